/*
 * Hosts the grading screen. One of the two go2 overloads packs identifiers into an Intent.
 * initViews reads them back and adds a PeopleCorrectFragment built from them into mc_framelayout.
 * The title menu opens a drop-down panel where the user marks "all correct" (dui) or "all wrong"
 * (cuo). Each choice is held as a view tag of 1 or -1, loaded from SharedPreferences when the
 * panel opens and written back on confirm. After saving, a BaseEvent addressed to
 * "PeopleCorrectFragment" is posted so the fragment can react.
 */
package net.alvinor.teacher.clean.presentation.ui.activity.correct;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import net.alvinor.base.control.EventBusControl;
import net.alvinor.base.util.IntegerUtils;
import net.alvinor.base.util.SharedPreferencesUtils;
import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.data.javabean.WorkProgressBean;
import net.alvinor.teacher.clean.domain.event.BaseEvent;
import net.alvinor.teacher.clean.presentation.presenter.CorrectActivityPresenter;
import net.alvinor.teacher.clean.presentation.base.T_BaseInitActivity;

/**
 * 批改界面
 */
public class MainCorrectActivity extends T_BaseInitActivity {


    @BindView(R.id.mc_select_view)
    LinearLayout mc_select_view;
    @BindView(R.id.pcs_all_dui)
    LinearLayout pcs_all_dui;
    @BindView(R.id.pcs_dui_iv)
    ImageView pcs_dui_iv;
    @BindView(R.id.pcs_dui_tv)
    TextView pcs_dui_tv;
    @BindView(R.id.pcs_all_cuo)
    LinearLayout pcs_all_cuo;
    @BindView(R.id.pcs_cuo_iv)
    ImageView pcs_cuo_iv;
    @BindView(R.id.pcs_cuo_tv)
    TextView pcs_cuo_tv;
    @BindView(R.id.ma_shezhi_relat)
    RelativeLayout ma_shezhi_relat;
    @BindView(R.id.ma_close_sv)
    View ma_close_sv;

    /**
     * Keys shared by go2 and initViews; a key renamed on one side alone makes that extra read back
     * as null.
     */
    public static String EXTRA_WORKID = "workid";
    public static String EXTRA_CLASSID = "classid";
    public static String EXTRA_KSID = "ksid";
    public static String EXTRA_QID = "qid";
    public static String EXTRA_SDID = "sdid";
    public static String EXTRA_STUDENTID = "studentId";
    public static String EXTRA_QTITLE = "QTITLE";
    public static String EXTRA_QYNAME = "QYNAME";
    public static String LIST_BEANS = "listBeans";
    public static String EXTRA_POS = "pos";
    CorrectActivityPresenter presenter;

    public String CLASSID;
    public String QID;
    public String KSID;
    public String WORKID;

    /**
     * Both stay null when the question-based go2 was used. A null studentId is what makes
     * initTitle show the settings menu.
     */
    public String sdId = null;
    public String studentId = null;
    /**
     * Both are filled only by the question-based go2. Otherwise the bean is null and position
     * falls back to -1.
     */
    WorkProgressBean.QProgressListBean qProgressBean;
    int position;
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    PeopleCorrectFragment correctFragment;


    /**
     * Question-based entry. The bean is read back with getSerializableExtra, and pos is read back
     * with a default of -1.
     */
    public static void go2(Context context, String workid, String classid, String ksid, String qid, String QTITLE, String QYNAME, WorkProgressBean.QProgressListBean qProgressBean, int pos) {
        Intent intent = new Intent(context, MainCorrectActivity.class);
        intent.putExtra(EXTRA_WORKID, workid);
        intent.putExtra(EXTRA_CLASSID, classid);
        intent.putExtra(EXTRA_KSID, ksid);
        intent.putExtra(EXTRA_QID, qid);
        intent.putExtra(EXTRA_QTITLE, QTITLE);
        intent.putExtra(EXTRA_QYNAME, QYNAME);
        intent.putExtra(LIST_BEANS, qProgressBean);
        intent.putExtra(EXTRA_POS, pos);
        context.startActivity(intent);
    }

    /**
     * Student-based entry. It sets no ksid, qid, bean or pos, so initViews reads null for KSID,
     * QID and the bean, and -1 for position.
     */
    public static void go2(Context context, String workid, String classid, String sdid, String STUDENT_ID, String QTITLE, String QYNAME) {
        Intent intent = new Intent(context, MainCorrectActivity.class);
        intent.putExtra(EXTRA_WORKID, workid);
        intent.putExtra(EXTRA_CLASSID, classid);
        intent.putExtra(EXTRA_SDID, sdid);
        intent.putExtra(EXTRA_STUDENTID, STUDENT_ID);
        intent.putExtra(EXTRA_QTITLE, QTITLE);
        intent.putExtra(EXTRA_QYNAME, QYNAME);
        context.startActivity(intent);
    }


    @Override
    protected void initViews() {
        setContentView(R.layout.activity_maincorrect);
        // Binding must follow setContentView, because it looks up views in the layout just set.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        intent.getStringExtra(EXTRA_WORKID);
        WORKID = getIntent().getStringExtra(EXTRA_WORKID);
        CLASSID = getIntent().getStringExtra(EXTRA_CLASSID);
        KSID = getIntent().getStringExtra(EXTRA_KSID);
        QID = getIntent().getStringExtra(EXTRA_QID);
        sdId = getIntent().getStringExtra(EXTRA_SDID);
        studentId = getIntent().getStringExtra(EXTRA_STUDENTID);
        String title = getIntent().getStringExtra(EXTRA_QTITLE);
        String name = getIntent().getStringExtra(EXTRA_QYNAME);
        qProgressBean = (WorkProgressBean.QProgressListBean) intent.getSerializableExtra(LIST_BEANS);
        // Takes -1 when the extra is absent, for example after the student-based go2.
        position = intent.getIntExtra(EXTRA_POS, -1);
        presenter = new CorrectActivityPresenter(this);
        presenter.setActivity(this);

        fragmentManager = getSupportFragmentManager();


        fragmentTransaction = fragmentManager.beginTransaction();
        // The fragment receives every value, including the nulls left by whichever go2 overload
        // was not used.
        correctFragment = PeopleCorrectFragment.newInstance(WORKID, CLASSID, KSID, QID, sdId, studentId, title, name, qProgressBean, position);
        fragmentTransaction.add(R.id.mc_framelayout, correctFragment);
        // commit() schedules the add rather than running it, so the fragment is not yet attached
        // when initViews returns.
        fragmentTransaction.commit();
    }


    @Override
    protected void initTitle() {
        setTitleText("批改");
        // Relies on studentId set in initViews. The "批改设置" menu appears only for entries without a
        // student id, such as the question-based go2.
        if (studentId == null) {
            tvMenu.setVisibility(View.VISIBLE);
            tvMenu.setText("批改设置");
        }
    }


    /**
     * 设置正确选项选择图片
     */
    private void setDuiSelected(int type) {
        // -1 draws the grey unselected state. Any other value draws the green selected state. The
        // tag is normalised to exactly 1 or -1, so later tag reads see only those two values.
        if (type == -1) {
            pcs_all_dui.setBackgroundResource(R.drawable.common_white_pade6e6e6_30);
            pcs_dui_iv.setImageResource(R.mipmap.qd_0);
            pcs_dui_tv.setTextColor(ContextCompat.getColor(this, R.color.fyt_grey));
            pcs_all_dui.setTag(-1);
        } else {
            pcs_all_dui.setBackgroundResource(R.drawable.common_white_pad25c4a5_30);
            pcs_dui_iv.setImageResource(R.mipmap.qd_1);
            pcs_dui_tv.setTextColor(ContextCompat.getColor(this, R.color.fyt_25c4a5));
            pcs_all_dui.setTag(1);
        }
    }

    /**
     * 设置错误选择图片
     */
    private void setCuoSelected(int type) {
        // Same two-state rule as setDuiSelected, applied to the "all wrong" button with its own
        // icons.
        if (type == -1) {
            pcs_all_cuo.setBackgroundResource(R.drawable.common_white_pade6e6e6_30);
            pcs_cuo_iv.setImageResource(R.mipmap.qc_0);
            pcs_cuo_tv.setTextColor(ContextCompat.getColor(this, R.color.fyt_grey));
            pcs_all_cuo.setTag(-1);
        } else {
            pcs_all_cuo.setBackgroundResource(R.drawable.common_white_pad25c4a5_30);
            pcs_cuo_iv.setImageResource(R.mipmap.qc_1);
            pcs_cuo_tv.setTextColor(ContextCompat.getColor(this, R.color.fyt_25c4a5));
            pcs_all_cuo.setTag(1);
        }
    }

    @OnClick({R.id.tv_menu, R.id.pcs_all_dui, R.id.pcs_all_cuo, R.id.ma_close_sv, R.id.pc_ok})
    public void onViewClick(View view) {
        // Dispatches every bound click by view id. Only tv_menu, the two choice buttons, the close
        // view and pc_ok reach this method.
        switch (view.getId()) {
            case R.id.tv_menu:
                // A GONE panel means it is closed, so this branch opens it. Any other visibility,
                // including the visible state during the hide animation, closes it.
                if (mc_select_view.getVisibility() == View.GONE) {//切换状态
                    // -1 is returned when nothing was saved yet, so a first opening shows both
                    // choices unselected. The "pcs_alldui" value drives the dui button and
                    // "pcs_allcuo" drives the cuo button.
                    int tag_all_cuo = SharedPreferencesUtils.getIntParam(this, "pcs_alldui", -1);
                    int tag_all_dui = SharedPreferencesUtils.getIntParam(this, "pcs_allcuo", -1);
                    setDuiSelected(tag_all_cuo);
                    setCuoSelected(tag_all_dui);
                    mc_select_view.setVisibility(View.VISIBLE);
                    ma_shezhi_relat.setVisibility(View.VISIBLE);
                    // Both animations run 500 ms, matching the length of the hide animation.
                    YoYo.with(Techniques.FadeInDown).duration(500).playOn(mc_select_view);
                    YoYo.with(Techniques.Landing).duration(500).playOn(ma_close_sv);
                } else {
                    hideSelectMenu();
                }
                break;
            case R.id.pcs_all_dui:
                // The two choices exclude each other. Example: dui -1 and cuo 1; tapping dui gives
                // dui 1 and cuo -1. Tapping dui again gives dui -1, leaving both off.
                if (IntegerUtils.valueOf(pcs_all_dui.getTag()) == -1) {
                    setDuiSelected(1);
                    setCuoSelected(-1);
                } else {
                    setDuiSelected(-1);
                }
                break;
            case R.id.pcs_all_cuo:
                if (IntegerUtils.valueOf(pcs_all_cuo.getTag()) == -1) {
                    setCuoSelected(1);
                    setDuiSelected(-1);
                } else {
                    setCuoSelected(-1);
                }
                break;
            case R.id.ma_close_sv:
                hideSelectMenu();
                break;
            case R.id.pc_ok:
                // Confirming closes the panel first, then saves. Any tag other than -1 is stored
                // as 1, so the preference only ever holds 1 or -1.
                hideSelectMenu();
                if (IntegerUtils.valueOf(pcs_all_dui.getTag()) == -1) {
                    SharedPreferencesUtils.setParam(this, "pcs_alldui", -1);
                } else {
                    SharedPreferencesUtils.setParam(this, "pcs_alldui", 1);
                }
                if (IntegerUtils.valueOf(pcs_all_cuo.getTag()) == -1) {
                    SharedPreferencesUtils.setParam(this, "pcs_allcuo", -1);
                } else {
                    SharedPreferencesUtils.setParam(this, "pcs_allcuo", 1);
                }
                //发送消息给Fragment
                EventBusControl.post(new BaseEvent("PeopleCorrectFragment", BaseEvent.EventAction.UPADTE));

                break;
        }

    }


    /**
     * 隐藏下拉菜单
     */
    private void hideSelectMenu() {
        // Visibility turns GONE only when the 500 ms fade ends. Until then, onViewClick still sees
        // the panel as visible.
        YoYo.with(Techniques.FadeOutUp).duration(500).onEnd(new YoYo.AnimatorCallback() {
            @Override
            public void call(Animator animator) {
                mc_select_view.setVisibility(View.GONE);
                ma_shezhi_relat.setVisibility(View.GONE);
            }

        }).playOn(mc_select_view);
        YoYo.with(Techniques.TakingOff).duration(500).playOn(ma_close_sv);

    }


}
