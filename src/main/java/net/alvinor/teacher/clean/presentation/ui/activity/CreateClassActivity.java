/*
 * Lets a teacher create a class by picking a grade from a row of buttons and typing a class
 * number. initViews asks CreateClassPresenter to load grades. setGrade fills the WrapLayout with
 * one button per grade, preselects the first, and keeps the chosen grade's name as cclass_nianji's
 * text and its code as that view's tag. The done button sends the name, the typed number and the
 * code to presenter.createClass2. goGeneated then replaces the logged-in user's class list with
 * the returned classes and moves on to T_GeneratedClassActivity.
 */
package net.alvinor.teacher.clean.presentation.ui.activity;

import am.widget.wraplayout.WrapLayout;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import net.alvinor.base.control.ToastControl;
import net.alvinor.base.util.AppUtils;
import net.alvinor.base.util.StringUtil;
import net.alvinor.teacher.R;
import net.alvinor.teacher.TeacherApplication;
import net.alvinor.teacher.clean.data.javabean.CreateClassBean;
import net.alvinor.teacher.clean.data.javabean.GradeBean;
import net.alvinor.teacher.clean.presentation.presenter.CreateClassPresenter;
import net.alvinor.teacher.clean.presentation.base.T_BaseInitActivity;

/**
 * 创建班级
 */
public class CreateClassActivity extends T_BaseInitActivity {

    CreateClassPresenter presenter;
    @BindView(R.id.cclass_wraplayout)
    WrapLayout cclass_wraplayout;
    @BindView(R.id.cclass_edit)
    public EditText cclass_edit;
    @BindView(R.id.cclass_done)
    TextView cclass_done;
    /**
     * Holds the current grade choice: the text is the grade name and the tag is the grade code.
     */
    @BindView(R.id.cclass_nianji)
    TextView cclass_nianji;
    @Override
    protected void initViews() {
        setContentView(R.layout.activity_create_class);
        ButterKnife.bind(this);
        presenter = new CreateClassPresenter(this);
        presenter.setActivity(this);
        presenter.loadGrades();

    }

    @OnClick({R.id.cclass_done})
    public void onViewClick(View view){
        switch (view.getId()){
            case R.id.cclass_done:
                // An empty class number shows a toast and breaks out before the analytics event
                // below.
                if (StringUtil.isEmpty(cclass_edit.getText().toString())){
                    ToastControl.showToast(CreateClassActivity.this,   "请填写班级号");
                    break;
                }else{
                    // The tag is null until setGrade has added at least one grade, so toString
                    // would throw, and this catch turns that into a retry message.
                    try {
                        String classesName = cclass_nianji.getText().toString();
                        presenter.createClass2(classesName, cclass_edit.getText().toString(), cclass_nianji.getTag().toString() );
                    }catch (Exception e){
                        showMessage("创建异常，请重试");
                        e.printStackTrace();
                    }
                }
                // Reached after the request or its caught exception, but not when the class number
                // check fails.
                AppUtils.umengEvent(this, "10028");
                break;
            default:
                break;
        }
    }

    /**
     * Clears the shared class list before adding the returned list, so the app-wide login data
     * then holds exactly result.classes. finish removes this form, so going back from the next
     * screen does not return to it.
     */
    public void goGeneated(CreateClassBean createClassBean) {
        TeacherApplication.getInstance().getTeacherCase().getLoginData().getClasses().clear();
        TeacherApplication.getInstance().getTeacherCase().getLoginData().getClasses().addAll(createClassBean.result.classes);
        Intent temp = new Intent(CreateClassActivity.this,T_GeneratedClassActivity.class);
        temp.putExtra("CreateClassBean",createClassBean);
        startActivity(temp);
        CreateClassActivity.this.finish();
    }

    @Override
    protected void initTitle() {
        setTitleText("创建班级");
    }

    /**
     * Adds one fixed-size button per grade. An empty list adds none and leaves cclass_nianji
     * without a tag.
     */
    public void setGrade(final List<GradeBean> classdata) {
        for (int i = 0; i < classdata.size(); i++) {
            final int position = i;
            TextView tv = (TextView) View.inflate(CreateClassActivity.this, R.layout.item_cclass_tv, null);
            tv.setText(classdata.get(i).name);
            tv.setLayoutParams(new ViewGroup.LayoutParams((int)getResources().getDimension(R.dimen.dp_124), (int)getResources().getDimension(R.dimen.dp_48)));
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Resets every child to the unselected look before highlighting the tapped
                    // one, so only one button looks selected.
                    for (int i = 0; i < cclass_wraplayout.getChildCount(); i++) {
                        cclass_wraplayout.getChildAt(i).setBackgroundResource(R.drawable.common_e9f8f5_8);
                        ((TextView) cclass_wraplayout.getChildAt(i)).setTextColor(ContextCompat.getColor(CreateClassActivity.this, R.color.fyt_black));
                    }
                    v.setBackgroundResource(R.drawable.common_25c4a5_8);
                    ((TextView)v).setTextColor(ContextCompat.getColor(CreateClassActivity.this, R.color.white));
                    cclass_nianji.setText(((TextView)v).getText().toString());
                    // position is a final copy of the loop index, so each listener records its own
                    // grade's code.
                    cclass_nianji.setTag(classdata.get(position).code);
                }
            });

            // The first grade is preselected, so done works without a tap on a grade.
            if (i == 0) {
                cclass_nianji.setText(tv.getText());
                cclass_nianji.setTag(classdata.get(i).code);
                tv.setBackgroundResource(R.drawable.common_25c4a5_8);
                tv.setTextColor(ContextCompat.getColor(CreateClassActivity.this, R.color.white));
            }
            cclass_wraplayout.addView(tv);

        }
    }
}
