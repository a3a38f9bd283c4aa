/*
 * Reuses the choose-school screen as an add-school form. It hides the inherited search bar and
 * result list and shows a name field, an add button and a hint. Tapping add sends the typed name
 * with the presenter's school and region codes to addSchool. showSchoolAlreadyExistsDialog lets
 * the user pick an existing school, which is stored in the registration info, posted on the event
 * bus and followed by onEnter. onEnter returns RESULT_OK and closes the screen, and a
 * "loginsucess" bus string also closes it.
 */
package net.alvinor.teacher.clean.presentation.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.alvinor.base.clean.presentation.view.FYTIconTextView;
import net.alvinor.base.control.DialogControl;
import net.alvinor.base.control.EventBusControl;
import net.alvinor.base.util.StringUtil;
import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.data.javabean.SchoolBean;
import net.alvinor.teacher.clean.presentation.view.SchoolView;

import org.greenrobot.eventbus.Subscribe;

public class T_AddSchoolActivity extends T_ChooseSchoolActivity implements SchoolView {


    @BindView(R.id.hint_tv)
    TextView hint_tv;
    @BindView(R.id.ftv_phone_clear)
    FYTIconTextView ftv_phone_clear;
    @BindView(R.id.et_chool_linear)
    LinearLayout et_chool_linear;

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, T_AddSchoolActivity.class);
    }


    @Override
    protected void initTitle() {
        setTitleText("添加学校");
    }

    @Override
    protected void initViews() {
        // The superclass must inflate and bind its views first. The visibility changes below
        // override its defaults.
        super.initViews();
        rl_seach.setVisibility(View.GONE);
        et_school.setVisibility(View.VISIBLE);
        tv_add.setVisibility(View.VISIBLE);
        vLine.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        not_data_linear.setVisibility(View.GONE);
        et_chool_linear.setVisibility(View.VISIBLE);
        hint_tv.setVisibility(View.VISIBLE);
        // The clear icon follows the field's content after each edit: visible while any text is
        // present, gone when the field is empty.
        et_school.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtil.isEmpty(et_school.getText().toString())) {
                    ftv_phone_clear.setVisibility(View.GONE);
                } else {
                    ftv_phone_clear.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void showSchoolAlreadyExistsDialog(final SchoolBean bean) {

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_homework_commit, null);
        final Dialog dialog = DialogControl.showCustomViewDialog(this, view);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvMsg = (TextView) view.findViewById(R.id.tv_msg);
        tvMsg.setText("该学校已存在");
        tvMsg.setVisibility(View.VISIBLE);
        tvTitle.setText(bean.getSchoolName() + "\n" + presenter.getRegInfoCase().getProvince().getName() + "-" + presenter.getRegInfoCase().getCity().getName() + "-" + presenter.getRegInfoCase().getArea().getName());


        Button minor = (Button) view.findViewById(R.id.btn_minor);
        Button major = (Button) view.findViewById(R.id.btn_major);
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
        // Only the major button is offered; the minor one is hidden.
        minor.setVisibility(View.GONE);
        major.setText("选择该学校");
        major.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(T_AddUserInfoActivity.getCallingIntent(T_AddSchoolActivity.this));
                dialog.dismiss();
            }
        });
        // Choosing the school stores it in the registration info, dismisses the dialog, posts the
        // bean so subscribers learn the selection, and ends the screen through onEnter.
        major.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.getRegInfoCase().setSchool(bean);
                dialog.dismiss();
                EventBusControl.post(bean);
                onEnter();
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    @OnClick({R.id.tv_add, R.id.ftv_phone_clear})
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.ftv_phone_clear:
                et_school.setText("");
                break;
            case R.id.tv_add:
                // Names that fail StringUtil.isNotBlank get a message and send no request.
                if (StringUtil.isNotBlank(et_school.getText().toString())) {
                    presenter.addSchool(presenter.getSelectedSchoolCode(), presenter.getProvinceCode(), presenter.getCityCode(), presenter.getDistrictCode(), et_school.getText().toString());
                } else {
                    showMessage("学校名称不能为空");
                }

                break;
        }
    }

    @Override
    public void onEnter() {
        showMessage("添加成功");
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Receives string events from the event bus. Only the exact string "loginsucess" closes the
     * screen; any other string is ignored.
     */
    @Subscribe
    public void loginSucees(String s) {
        if (s.equals("loginsucess")) {
            this.finish();
        }
    }

}
