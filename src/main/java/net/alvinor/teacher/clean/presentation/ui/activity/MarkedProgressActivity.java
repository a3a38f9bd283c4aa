/*
 * Shows grading progress for one homework in one class. go2 passes the work and class ids.
 * initView binds views, creates the presenter, reads the ids and shows a loading state. onResume
 * asks the presenter to load every time the screen comes to the front. The result arrives through
 * initRecycleView, which fills three title lines and a per-question progress list. A detail button
 * opens DetailHWActivity with the same ids.
 */
package net.alvinor.teacher.clean.presentation.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.data.javabean.WorkProgressBean;
import net.alvinor.teacher.clean.presentation.presenter.MarkedProgressPresenter;
import net.alvinor.teacher.clean.presentation.base.T_BaseInitActivity;
import net.alvinor.teacher.clean.presentation.ui.adapter.MarkedprogressAdapter;
import net.alvinor.teacher.clean.presentation.view.MarkedProgressView;

public class MarkedProgressActivity extends T_BaseInitActivity implements MarkedProgressView {
    private MarkedProgressPresenter presenter;
    public String workId;
    public String classId;
    @BindView(R.id.mp_recycleview)
    RecyclerView mp_recycleview;
    @BindView(R.id.mpa_title1)
    TextView mpa_title1;
    @BindView(R.id.mpa_title2)
    TextView mpa_title2;
    @BindView(R.id.mpa_title3)
    TextView mpa_title3;


    /**
     * Uses the keys "workId" and "classId", which initView reads back.
     */
    public static void go2(Context context, String test, String strClass) {
        Intent inten = new Intent(context, MarkedProgressActivity.class);
        inten.putExtra("workId", test);
        inten.putExtra("classId", strClass);
        context.startActivity(inten);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_marked_progress);
        // The unbinder is stored in an inherited field.
        unbinder = ButterKnife.bind(this);
        presenter = new MarkedProgressPresenter(this);
        workId = getIntent().getStringExtra("workId");
        // Only the loading state starts here; the actual request is made from onResume.
        classId = getIntent().getStringExtra("classId");showLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume refreshes progress after returning from detail or grading
        // screens.
        presenter.loadData(workId, classId);
    }

    @OnClick(R.id.mp_detail_bt)
    public void bClick(View view) {
        switch (view.getId()) {
            case R.id.mp_detail_bt:
                startActivity(DetailHWActivity.getCallingIntent(this, workId, classId));
                break;

        }
    }

    @Override
    protected void initTitle() {
    }

    /**
     * Takes a View so it can serve as a click handler.
     */
    public void goBack(View view) {
        back();
    }

    @Override
    public void initRecycleView() {
        // Any exception while filling the screen is caught and printed, leaving the titles and
        // list as they were.
        try {
            WorkProgressBean workProgressBean = presenter.getWorkProgress();

            mpa_title1.setText(workProgressBean.className);
            mpa_title2.setText(workProgressBean.workName);
            mpa_title3.setText(workProgressBean.bookName);
            mp_recycleview.setLayoutManager(new LinearLayoutManager(this));
            // The adapter gets the progress bean, both ids and the presenter; its rows are then
            // set from the per-question progress list.
            MarkedprogressAdapter markedprogressAdapter = new MarkedprogressAdapter(workProgressBean, workId, classId, presenter);
            mp_recycleview.setAdapter(markedprogressAdapter);
            markedprogressAdapter.set(workProgressBean.qProgressList);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
