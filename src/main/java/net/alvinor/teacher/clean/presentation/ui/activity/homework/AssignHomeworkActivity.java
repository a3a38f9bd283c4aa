/*
 * Hosts one of three homework fragments, chosen by the int extra "type": 0 shows tasks, 1 shows
 * the school-based book list and 2 shows the tutoring book list. initTitle uses the same type to
 * set the title and, for 1 and 2, a right-hand action that opens the matching add screen. finish
 * is overridden so the task fragment can block leaving. In that case a bottom confirmation dialog
 * decides.
 */
package net.alvinor.teacher.clean.presentation.ui.activity.homework;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.presentation.base.T_BaseInitActivity;
import net.alvinor.teacher.clean.presentation.ui.activity.CustomAddActivity;
import net.alvinor.teacher.clean.presentation.ui.fragment.CustombookListFragment;
import net.alvinor.teacher.clean.presentation.ui.fragment.T_TaskHomeWorkFragment;
import net.alvinor.teacher.clean.presentation.ui.fragment.TutorBookListFragment;

/**
 * Function: 布置作业的首页
 */
public class AssignHomeworkActivity extends T_BaseInitActivity {
    private int selectedType;
    Fragment fragment = null;

    /**
     * Only 0, 1 and 2 pick a fragment and a title. Any other value leaves both unset.
     */
    public static Intent getCallingIntent(Context context, int type) {
        Intent intent = new Intent(context, AssignHomeworkActivity.class);
        intent.putExtra("type", type);
        return intent;
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_assign_homework);
        // The extra defaults to -1, which falls to the default case.
        selectedType = getIntent().getIntExtra("type", -1);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        switch (selectedType) {
            case 0:
                fragment = T_TaskHomeWorkFragment.newInstance();
                break;
            case 1:
                fragment = new CustombookListFragment();
                break;
            case 2:
                fragment = new TutorBookListFragment();
                break;
            default:
                break;
        }
        transaction.replace(R.id.fragment, fragment);
        transaction.commit();
    }

    @Override
    protected void initTitle() {
        switch (selectedType) {
            case 0:
                setTitleText("任务类作业");
                break;
            case 1:
                setTitleText("校本作业");
                titleRightText.setVisibility(View.VISIBLE);
                titleRightText.setText("创建校本作业");
                break;
            case 2:
                setTitleText("教辅作业");
                titleRightText.setVisibility(View.VISIBLE);
                titleRightText.setText("添加辅导书");
                break;
            default:
                break;
        }
        // Type 1 opens the custom add screen, and any other type opens AddTutorBookActivity. For
        // type 0 the right text is never made visible by this method.
        titleRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedType ==1) {
                    startActivity(CustomAddActivity.getCallingIntent(AssignHomeworkActivity.this));
                } else {
                    startActivity(new Intent(AssignHomeworkActivity.this,AddTutorBookActivity.class));
                }

            }
        });
    }

    /**
     * Built on the first call and reused after that, so the listeners are wired only once.
     */
    private Dialog exitDialog;

    public void showExitDialog() {
        if (exitDialog == null) {
            exitDialog = new Dialog(this, R.style.ActionSheetDialogStyle);

            //填充对话框的布局
            View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_camera_back_enter, null);
            TextView title = (TextView) inflate.findViewById(R.id.tv_title);
            TextView entetExit = (TextView) inflate.findViewById(R.id.tv_entet_exit);
            TextView cancel = (TextView) inflate.findViewById(R.id.tv_cancel);

            title.setText("作业尚未布置");
            entetExit.setText("确认退出");
            cancel.setText("继续布置");
            entetExit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    exitDialog.dismiss();
                    // Calls the inherited finish directly. The overridden finish would check
                    // canFinish again and reopen this dialog.
                    AssignHomeworkActivity.super.finish();

                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    exitDialog.dismiss();
                }
            });

            //将布局设置给Dialog
            exitDialog.setContentView(inflate);

            //获取Dialog所在的窗体
            Window dialogWindow = exitDialog.getWindow();
            //设置Dialog从窗体底部弹出
            dialogWindow.setGravity(Gravity.BOTTOM);
            //获得窗体的属性
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // With bottom gravity, y is the window's offset up from the screen bottom, in pixels.
            lp.y = 20;//设置Dialog距离底部的距离
            //将属性设置给窗体
            dialogWindow.setAttributes(lp);
            exitDialog.show();//显示对话框
        } else {
            exitDialog.show();//显示对话框
        }
    }

    @Override
    public void finish() {
        // Compares exact class names, so only T_TaskHomeWorkFragment itself is checked, not a
        // subclass.
        if (fragment != null && fragment.getClass().getName().equals(T_TaskHomeWorkFragment.class.getName())) {
            T_TaskHomeWorkFragment taskHomeWorkFragment = (T_TaskHomeWorkFragment) fragment;
            // While the task fragment says it cannot finish, leaving goes through the confirmation
            // dialog.
            if (!taskHomeWorkFragment.canFinish()) {
                showExitDialog();
                return;
            }

            super.finish();
            return;
        }
        super.finish();

    }
}
