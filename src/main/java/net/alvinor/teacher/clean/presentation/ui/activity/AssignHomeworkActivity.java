/*
 * Hosts one of three homework screens in R.id.fragment, chosen by the "type" int extra that
 * getCallingIntent sets: 0 is task homework, 1 school-based homework and 2 tutor books. initViews
 * chooses and commits the fragment, and initTitle sets the title and, for types 1 and 2, a menu
 * text whose click opens an add screen. finish is overridden so that leaving the task-homework
 * screen without a record first asks for confirmation in a bottom dialog. The dialog's exit button
 * bypasses that check by calling the base finish directly.
 */
package net.alvinor.teacher.clean.presentation.ui.activity;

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
import net.alvinor.teacher.clean.presentation.ui.fragment.CustombookListFragment;
import net.alvinor.teacher.clean.presentation.ui.fragment.T_TaskHomeWorkFragment;
import net.alvinor.teacher.clean.presentation.ui.fragment.TutorBookListFragment;

/**
 * 布置作业的Activity,根据type显示三个fragment之一
 *
 */
public class AssignHomeworkActivity extends T_BaseInitActivity {
    private int type;
    Fragment fragment = null;
    private Dialog exitDialog;

    public static Intent getCallingIntent(Context context, int type) {
        Intent callingIntent = new Intent(context, AssignHomeworkActivity.class);
        callingIntent.putExtra("type", type);
        return callingIntent;
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_assign_homework);
        // A missing extra gives -1, which matches no case below and leaves fragment null.
        type = getIntent().getIntExtra("type", -1);
        FragmentManager fm = getSupportFragmentManager();

        FragmentTransaction transaction = fm.beginTransaction();
        switch (type) {
            case 0://任务类作业
                fragment = T_TaskHomeWorkFragment.newInstance();
                break;
            case 1://校本作业
                fragment = new CustombookListFragment();
                break;
            case 2://辅导书
                fragment = new TutorBookListFragment();
                break;
            default:
                break;
        }

        // replace rather than add, so whatever fragment sits in R.id.fragment is swapped for the
        // chosen one.
        transaction.replace(R.id.fragment, fragment);
        transaction.commit();
    }

    @Override
    protected void initTitle() {
        switch (type) {
            case 0://任务类作业
                setTitleText("任务类作业");
                break;
            case 1://校本作业
                setTitleText("校本作业");
                // Only types 1 and 2 make the menu text visible here, each with its own label.
                tvMenu.setVisibility(View.VISIBLE);
                tvMenu.setText("创建校本作业");
                break;
            case 2://辅导书
                setTitleText("辅导作业");
                tvMenu.setVisibility(View.VISIBLE);
                tvMenu.setText("添加辅导书");
                break;
            default:

                break;

        }
        // The click opens the school-based add screen for type 1 and the add-tutor-book screen for
        // every other type.
        tvMenu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (type == 1) {
                    startActivity(CustomAddActivity.getCallingIntent(AssignHomeworkActivity.this));
                } else {
                    startActivity(new Intent(AssignHomeworkActivity.this, AddTutorBookActivity.class));
                }

            }
        });
    }

    @Override
    public void finish() {
        // Only the task-homework fragment is checked, matched by class name; when it reports
        // hasRecord() the activity closes, otherwise the dialog is shown and the activity stays
        // open.
        if(fragment!=null&&fragment.getClass().getName().equals(T_TaskHomeWorkFragment.class.getName())){
            if(((T_TaskHomeWorkFragment)fragment).hasRecord()){
                super.finish();
            }else{
                showExitDialog();
            }
        }else{
            super.finish();
        }
    }
    public void showExitDialog(){
        // The dialog is built and wired on the first call only, and later calls just show it
        // again.
        if (this.exitDialog == null) {
            this.exitDialog = new Dialog(this, R.style.ActionSheetDialogStyle);

            LayoutInflater inflater = LayoutInflater.from(this);
            View layout = inflater.inflate(R.layout.dialog_camera_back_enter, null);
            TextView tv_title=(TextView)layout.findViewById(R.id.tv_title);
            TextView tv_entet_exit=(TextView)layout.findViewById(R.id.tv_entet_exit);
            TextView tv_cancel=(TextView)layout.findViewById(R.id.tv_cancel);
            tv_title.setText("作业尚未布置");
            tv_entet_exit.setText("确认退出");
            tv_cancel.setText("继续布置");
            tv_entet_exit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exitDialog.dismiss();
                    // Calls the base finish directly, since this.finish would run the record check
                    // again and reopen the dialog.
                    AssignHomeworkActivity.super.finish();
                }
            });
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exitDialog.dismiss();
                }
            });
            this.exitDialog.setContentView(layout);
            Window window = this.exitDialog.getWindow();
            // The sheet sits at the bottom of the screen, lifted 20 px by params.y.
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.y = 20;
            window.setAttributes(params);
            exitDialog.show();
        } else {
            this.exitDialog.show();
        }
    }
}
