/*
 * Lets a teacher enter a class number to join a class. initViews sets the layout, binds views and
 * creates a JoinClassPresenter that is given this activity. Tapping the done button checks the
 * input and passes it to the presenter.
 */
package net.alvinor.teacher.clean.presentation.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.alvinor.base.util.StringUtil;
import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.presentation.presenter.JoinClassPresenter;
import net.alvinor.teacher.clean.presentation.base.T_BaseInitActivity;

public class JoinClassActivity extends T_BaseInitActivity {
    @BindView(R.id.join_edit)
    EditText join_edit;

    JoinClassPresenter presenter;


    @Override
    protected void initViews() {
        setContentView(R.layout.activity_join_calss);
        ButterKnife.bind(this);
        presenter=new JoinClassPresenter(this);
        presenter.setActivity(this);
    }

    @Override
     protected void initTitle() {
        setTitleText("加入班级");

    }
    @OnClick({R.id.join_done})
    public void onViewClick(View view){
        switch (view.getId()){
            case R.id.join_done:
                  String edit_bianhao=join_edit.getText().toString();
                // Empty input only shows a prompt message and leaves the switch, so the presenter
                // is never called.
                if (StringUtil.isEmpty(edit_bianhao)){
                    showMessage("请填写班级号");
                    break;
                }

                presenter.joinClass2(edit_bianhao);
                break;
        }
    }
}
