/*
 * Shows the grading progress of one work for one class. Every onResume asks WorkProgressPresenter
 * to load the progress. initRecycleView, part of the RecycleView view interface, then reads
 * presenter.getProgress() to fill the header, the self-rating row, the watermark switch and a list
 * of per-question rows. Toggling the switch sends setWaterMark to the presenter and mirrors the
 * choice into the static isWaterMark string. onDestroy resets that string to null.
 */
package net.alvinor.teacher.clean.presentation.ui.activity.correct;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.alvinor.base.control.DialogControl;
import net.alvinor.base.util.AppUtils;
import net.alvinor.base.widget.drview.DrRadio;
import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.data.javabean.WorkProgressBean;
import net.alvinor.teacher.clean.presentation.presenter.WorkProgressPresenter;
import net.alvinor.teacher.clean.presentation.base.T_BaseInitActivity;
import net.alvinor.teacher.clean.presentation.ui.activity.DetailHWActivity;
import net.alvinor.teacher.clean.presentation.ui.adapter.MarkedprogressAdapter;
import net.alvinor.teacher.clean.presentation.view.RecycleView;

/**
 * 批改进度页面
 */
public class MarkedProgressActivity extends T_BaseInitActivity implements RecycleView {

    /**
     * Static state shared across the app. It holds "1" or "0" once a progress has been shown or
     * the switch toggled, and null before that and after onDestroy.
     */
    public static String isWaterMark = null;

    @BindView(R.id.map_radio)
    DrRadio map_radio;
    @BindView(R.id.mpa_shili)
    TextView mpa_shili;
    @BindView(R.id.mpa_title1)
    TextView mpa_title1;
    @BindView(R.id.mpa_title2)
    TextView mpa_title2;
    @BindView(R.id.mpa_title3)
    TextView mpa_title3;
    @BindView(R.id.mpa_isziping)
    RelativeLayout mpa_isziping;
    @BindView(R.id.mp_recycleview)
    RecyclerView mp_recycleview;

    public String workId;
    public String classId;


    public static void go2(Context context, String workId, String classId) {
        Intent intent = new Intent(context, MarkedProgressActivity.class);
        intent.putExtra("workId", workId);
        intent.putExtra("classId", classId);
        context.startActivity(intent);
    }

    private WorkProgressPresenter presenter;


    @Override
    protected void initViews() {
        setContentView(R.layout.activity_marked_progress);
        // Stores the unbinder in the field inherited from the base activity.
        unbinder = ButterKnife.bind(this);
        presenter = new WorkProgressPresenter(this);
        workId = getIntent().getStringExtra("workId");
        classId = getIntent().getStringExtra("classId");

        mpa_shili.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        showLoading();
        // A checked switch sends 1 to the presenter and records "1". An unchecked switch sends 0
        // and records "0".
        map_radio.setListener(new DrRadio.DrRadioListener() {
            @Override
            public void clickStatus(boolean checked) {
                presenter.setWaterMark(workId, checked ? 1 : 0, classId);
                isWaterMark = checked ? "1" : "0";
            }
        });


    }

    @OnClick({R.id.mp_detail_bt, R.id.map_tv, R.id.mpa_shili})
    public void bClick(View view) {
        switch (view.getId()) {
            case R.id.mpa_shili:
                //试例点击查看
                DialogControl.showImageDialog(MarkedProgressActivity.this, R.mipmap.mpa_dialog_tips);
                break;
            case R.id.map_tv:
                // A tap on the label is forwarded to the switch through performClick.
                map_radio.performClick();
                break;
            case R.id.mp_detail_bt:
                //详情
                startActivity(DetailHWActivity.getCallingIntent(MarkedProgressActivity.this, workId, classId));
                // Reports an analytics event under a fixed id.
                AppUtils.umengEvent(MarkedProgressActivity.this, "10010");
                break;
        }
    }


    @Override
    protected void initTitle() {

    }

    public void goBack(View view) {
        back();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads on every resume, not only on first creation, so returning from the detail screen
        // refreshes the progress.
        presenter.loadWorkProgress(workId, classId);

    }

    @Override
    public void initRecycleView() {
        // Any exception here, for example from a null progress, is only printed. Steps already
        // done stay applied and the remaining steps are skipped.
        try {
            WorkProgressBean workProgressBean = presenter.getProgress();
            mpa_title1.setText(workProgressBean.className);
            mpa_title2.setText(workProgressBean.workName);
            mpa_title3.setText(workProgressBean.bookName);
            // 0 hides the self-rating row. Any other value shows it.
            if (workProgressBean.selfRating == 0) {
                mpa_isziping.setVisibility(View.GONE);
            } else {
                mpa_isziping.setVisibility(View.VISIBLE);
            }

            // The switch and the static string follow the server value: 0 gives off and "0", and
            // any other value gives on and "1".
            if (workProgressBean.isWaterMark == 0) {
                map_radio.setRadioStatus(false);
                isWaterMark = "0";
            } else {
                map_radio.setRadioStatus(true);
                isWaterMark = "1";
            }

            // Each call builds a new layout manager and adapter, replacing those set by the
            // previous load.
            mp_recycleview.setLayoutManager(new LinearLayoutManager(this));


            MarkedprogressAdapter adapter = new MarkedprogressAdapter(workProgressBean, workId, classId, presenter);
            mp_recycleview.setAdapter(adapter);

            // The adapter gets the bean, ids and presenter at construction, and only then the
            // question list.
            adapter.set(workProgressBean.qProgressList);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reset after the superclass has run, so screens opened later do not see this screen's
        // watermark value.
        isWaterMark = null;
    }
}
