/*
 * Collects the teacher's name and subject as the last registration step, then submits the
 * registration. initViews binds the views, builds a three-column subject grid and asks a
 * RegisterPresenter to load subjects for the region code held in its LocationManager. The
 * presenter calls back through updateSubjectList and toMainView. Subject taps and school choices
 * arrive as event-bus objects and are written into that same LocationManager, which register later
 * reads. The confirm button is switched off when a request starts and switched back on by
 * toMainView or by any showMessage.
 */
package net.alvinor.teacher.clean.presentation.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.alvinor.base.Constant;
import net.alvinor.base.control.EventBusControl;
import net.alvinor.base.util.AppUtils;
import net.alvinor.base.util.CollectionUtils;
import net.alvinor.base.util.ViewUtil;
import net.alvinor.base.widget.drview.DrEditTextState;
import net.alvinor.base.widget.drview.DrTextView;
import net.alvinor.base.widget.multiTypeAdapter.AdapterHelper;
import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.data.javabean.SchoolBean;
import net.alvinor.teacher.clean.data.javabean.T_SubjectBean;
import net.alvinor.teacher.clean.domain.LocationManager;
import net.alvinor.teacher.clean.presentation.presenter.RegisterPresenter;
import net.alvinor.teacher.clean.presentation.base.T_BaseInitActivity;
import net.alvinor.teacher.clean.presentation.view.SubjectView;

import org.greenrobot.eventbus.Subscribe;

/**
 * 输入姓名
 */

public class T_AddUserInfoActivity extends T_BaseInitActivity implements SubjectView {

    public static final int SUBJECT_QUESTCODE = 683;
    @BindView(R.id.tv_custom)
    TextView tv_custom;
    @BindView(R.id.et_name)
    DrEditTextState et_name;
    @BindView(R.id.tv_shool)
    TextView tv_shool;
    @BindView(R.id.tv_enter)
    DrTextView tv_enter;
    @BindView(R.id.root)
    View root;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * Wraps mRecyclerView and is created in initViews, so the subscribers and updateSubjectList
     * depend on initViews having run first.
     */
    private AdapterHelper adapterHelper;
    private static final int REQUEST_CODE = 2163;
    private RegisterPresenter presenter;

    /**
     * Stores the phone number under Constant.MOBILE and the password under the literal key
     * "password"; no code in this class reads either extra.
     */
    public static Intent getCallingIntent(Context context, String phone, String pass) {
        Intent intent = new Intent(context, T_AddUserInfoActivity.class);
        intent.putExtra(Constant.MOBILE, phone);
        intent.putExtra("password", pass);
        return intent;
    }

    /**
     * Variant that carries no extras.
     */
    public static Intent getCallingIntent(Context context) {
        return new Intent(context, T_AddUserInfoActivity.class);
    }


    @Override
    protected void initViews() {
        // setContentView and ButterKnife.bind must come before the adapter setup, because
        // AdapterHelper is handed mRecyclerView, which stays null until binding.
        setContentView(R.layout.activity_t__add_user_info);
        ButterKnife.bind(this);
        adapterHelper = new AdapterHelper(mRecyclerView, new GridLayoutManager(this, 3));
        presenter = new RegisterPresenter(this);
        // Loads subjects straight away for whatever region code the LocationManager already holds;
        // onResume repeats this whenever that code is non-empty.
        presenter.loadSubjects(presenter.getRegInfoCase().getRegionCode());
        // Installs the keyboard-hiding touch listeners over the whole layout, starting from its
        // root view.
        updateUI(root);

    }

    @Override
    protected void initTitle() {
        setTitleText("注册");
    }


    /**
     * Walks the view tree recursively and gives every view that is not an EditText a touch
     * listener that hides the soft keyboard. Returning false lets the touch go on to normal click
     * handling. EditTexts are skipped so that tapping a field still opens the keyboard. For
     * example, a ViewGroup holding a TextView and an EditText gets listeners on itself and on the
     * TextView only.
     */
    public void updateUI(View view) {
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    hideSoftKeyboard();
                    return false;
                }
            });
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                updateUI(innerView);
            }
        }
    }

    /**
     * The window token comes from the focused view, so when nothing has focus the keyboard is left
     * as it is.
     */
    public void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(
                INPUT_METHOD_SERVICE);
        View focusedView = getCurrentFocus();
        if (focusedView != null) {
            imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }
    }

    /**
     * Runs for each posted T_SubjectBean. The presenter records the choice, the whole grid is
     * redrawn so the check marks follow it, and the subject is saved into the shared
     * LocationManager for registration.
     */
    @Subscribe
    public void itemUpdateCheck(T_SubjectBean subjectBean) {
        presenter.chooseSubject(subjectBean);
        adapterHelper.getAdapter().notifyDataSetChanged();
        presenter.getRegInfoCase().setSubject(subjectBean);
    }

    /**
     * The null checks cover a resume before initViews has created the presenter. Subjects are
     * reloaded whenever a non-empty region code is stored, so every return to this screen
     * refreshes the grid.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null && presenter.getRegInfoCase() != null) {
            LocationManager manager = presenter.getRegInfoCase();
            if (!TextUtils.isEmpty(manager.getSchoolName()))
                et_name.getEditText().setText(manager.getSchoolName());
            if (!TextUtils.isEmpty(manager.getRegionCode())) {
                presenter.loadSubjects(manager.getRegionCode());
            }
        }
    }


    /**
     * The confirm path checks for empty text first and then AppUtils.checkName. Only when both
     * pass is the button switched off and register started, so another tap cannot start a second
     * request until toMainView or showMessage switches the button back on.
     */
    @OnClick({R.id.rl_school, R.id.tv_enter, R.id.tv_custom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_school://进入选择学校
                startActivity(T_ChooseSchoolActivity.getCallingIntent(this));
                break;
            case R.id.tv_enter://确认完成注册 进入主页
                if (TextUtils.isEmpty(et_name.getText())) {
                    showMessage("教师名字不能为空");
                    return;
                }
                if (AppUtils.checkName(this, et_name.getText().toString())) {
                    presenter.getRegInfoCase().setSchoolName(et_name.getText().toString());
                    ViewUtil.updateBtnState(tv_enter, false);
                    presenter.register();
                    AppUtils.umengEvent(this, "10027");
                }

                break;
            case R.id.tv_custom:
                AppUtils.callPhone(this, getString(R.string.service_tel));
                break;
        }
    }

    /**
     * Switches the confirm button back on for every message. Presenter error messages therefore
     * restore it after a failed register, and the empty-name message passes through here too.
     */
    @Override
    public void showMessage(String message) {
        super.showMessage(message);
        ViewUtil.updateBtnState(tv_enter, true);
    }

    /**
     * Called once the presenter has subjects. A freshly loaded list carries no choice, so each
     * subject whose code equals the stored subject's code is flagged as chosen before the list
     * goes to the adapter. With no stored subject or an empty list, the items go in unmarked.
     */
    @Override
    public void updateSubjectList() {
        if (CollectionUtils.isNotEmpty(presenter.getSubjects()) && presenter.getRegInfoCase().getSubject() != null) {
            for (T_SubjectBean subjectBean : presenter.getSubjects()) {
                if (subjectBean.getCode().equals(presenter.getRegInfoCase().getSubject().getCode()))
                    subjectBean.setChoose(true);
            }
        }
        adapterHelper.setItemsAndComplete(presenter.getSubjects());


    }


    /**
     * The button is switched back on whatever the outcome. Only on success does this open
     * HomeTabActivity, post "loginsucess", show a message and finish this screen.
     */
    @Override
    public void toMainView(boolean isSuccessEnd) {
        ViewUtil.updateBtnState(tv_enter, true);
        if (isSuccessEnd) {
            startActivity(HomeTabActivity.getCallingIntent(T_AddUserInfoActivity.this));
            EventBusControl.post("loginsucess");
            showMessage("注册成功");
            finish();
        }

    }

    /**
     * Runs when a SchoolBean is posted. It shows the school name stored in the LocationManager and
     * reloads subjects for its region code.
     */
    @Subscribe
    public void clickSchool(SchoolBean schoolBean) {
        if (presenter != null && schoolBean != null) {
            tv_shool.setText(presenter.getRegInfoCase().getSchool().getSchoolName());
            presenter.loadSubjects(presenter.getRegInfoCase().getRegionCode());
        }
    }
}
