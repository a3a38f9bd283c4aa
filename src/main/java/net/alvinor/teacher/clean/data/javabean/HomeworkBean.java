/*
 * Represents one homework shown as a camera list row: it lays out the row with an optional date
 * header and formats counts and dates for the layout's bindings. The click listener set in the
 * constructor checks four runtime permissions. When all four are granted, it registers this
 * homework with the application, opens either the camera screen or the form screen, and then
 * closes the current activity. Without them it requests the permissions through RxPermissions and
 * opens the camera screen once all are granted.
 */
package net.alvinor.teacher.clean.data.javabean;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import net.alvinor.base.control.ToastControl;
import net.alvinor.base.util.date.BaseDate;
import net.alvinor.teacher.R;
import net.alvinor.teacher.TeacherApplication;
import net.alvinor.teacher.databinding.CameraListItemBinding;
import net.alvinor.teacher.clean.presentation.ui.activity.HWCameraActivity;
import net.alvinor.teacher.clean.presentation.ui.activity.HWFormActivity;

public class HomeworkBean extends T_BaseItem {

    private String pages;
    private String name;
    private int totalPeopleCount;
    private Long endTime;
    //未提交人数
    private int noHandInPeopleCount;
    private String className;
    private  String alias;
    private String bookName;
    private String workId;
    private long createDate;

    private String bookId;
    private String classId;

    private int needRemake;
    /**
     * Decides in onBind whether the row shows the date header and the extra divider spacing.
     */
    private boolean showTitle;

    public HomeworkBean(){
        // Dispatches on the clicked view's id; with permissions granted, an id other than
        // cl_camera or cl_re_camera does nothing.
        this.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkPermission(v.getContext())) {
                    switch (v.getId()) {
                        case R.id.cl_camera:
                            // The homework is registered with the application before the next
                            // screen starts, and the cast in finish() requires the view's context
                            // to be an Activity.
                            TeacherApplication.getInstance().createCurrentlyHomeworkCase(HomeworkBean.this);
                            Intent intent = HWCameraActivity.getCallingIntent(v.getContext());
                            v.getContext().startActivity(intent);
                            ((Activity) v.getContext()).finish();
                            break;
                        case R.id.cl_re_camera:
                            TeacherApplication.getInstance().createCurrentlyHomeworkCase(HomeworkBean.this);
                            v.getContext().startActivity(HWFormActivity.getCallingIntent(v.getContext()));
                            ((Activity) v.getContext()).finish();
                            break;
                    }

                } else {
                    // Missing permissions trigger a request instead of navigation, whichever
                    // button was pressed; the follow-up after granting always opens the camera
                    // screen, even for cl_re_camera.
                    requestPermissions(v.getContext());
                }
            }
        });
    }

    /**
     * requestEach emits one Permission result per requested permission, so accept runs once for
     * each of the four; the context must be an Activity both for the RxPermissions constructor and
     * for finish().
     */
    private void requestPermissions(final Context context) {
        new RxPermissions((Activity) context).requestEach(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA).subscribe(new Consumer<Permission>() {
            // opened belongs to this one subscription, so a later request builds a fresh consumer
            // that can open the screen again.
            private boolean opened;

            @Override
            public void accept(Permission permission) throws Exception {
                if (permission.granted) {
                    // All four are checked again on every grant, and the camera screen opens only
                    // once, on the first grant that finds all four granted.
                    if (!opened && checkPermission(context)) {
                        opened = true;
                        TeacherApplication.getInstance().createCurrentlyHomeworkCase(HomeworkBean.this);
                        Intent intent = HWCameraActivity.getCallingIntent(context);
                        context.startActivity(intent);
                        ((Activity) context).finish();
                    }
                } else if (permission.shouldShowRequestPermissionRationale) {
                    ToastControl.showToast(context, "需要开启相机权限");
                } else {
                    ToastControl.showToast(context, "需要开启相机权限");
                }
            }
        });
    }

    /**
     * Returns true only when CAMERA, READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE and
     * READ_EXTERNAL_STORAGE are all granted; any one missing makes it false.
     */
    public boolean checkPermission(Context mActivity) {
        boolean cameraPermissions = ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        boolean permissions1 = ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
        boolean permissions2 = ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        boolean permissions3 = ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;

        return cameraPermissions && permissions1 && permissions2 && permissions3;
    }

    @Override
    public int getLayout() {
        return R.layout.item_camera_list;
    }

    @Override
    public void onBind(ViewDataBinding item, int pos) {
        super.onBind(bind, pos);
        CameraListItemBinding binding = (CameraListItemBinding)  item;

        // The divider's top margin is reset to zero on every bind and raised only for title rows,
        // so a row bound earlier as a title row does not keep the extra gap.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.divider.getLayoutParams();


        int left = (int) binding.getRoot().getResources().getDimension(R.dimen.dp_40);
        params.setMargins(left, 0, 0, 0);//4个参数按顺序分别是左上右下
        binding.divider.setLayoutParams(params); //使layout更新

        BaseDate baseDate = new BaseDate(createDate);
         String date = baseDate.toDate();
        if (showTitle) {
            binding.dateText.setVisibility(View.VISIBLE);
            binding.roundImage.setVisibility(View.VISIBLE);
            binding.dateText.setText(date);



            ConstraintLayout.LayoutParams layoutParams =  (ConstraintLayout.LayoutParams)binding.divider.getLayoutParams();


            // Title rows push the divider down by dp_27 below the shown date text and round image,
            // keeping the same dp_40 left inset.
            int bottom = (int) binding.getRoot().getResources().getDimension(R.dimen.dp_27);
            layoutParams.setMargins(left, bottom, 0, 0);//4个参数按顺序分别是左上右下
            binding.divider.setLayoutParams(layoutParams); //使layout更新


        } else {
            // GONE rather than INVISIBLE takes the header out of the layout entirely for rows
            // without a title.
            binding.dateText.setVisibility(View.GONE);
            binding.roundImage.setVisibility(View.GONE);
        }
    }

    /**
     * With noHandInPeopleCount 8 and totalPeopleCount 60 this returns "待交：8人（共60人)".
     */
    public String getWaitCommit() {//待提交：8人（共60人）
        return "待交：" + noHandInPeopleCount + "人（共" + totalPeopleCount + "人)";
    }

    public String getEndDate() {
        // Formats endTime through BaseDate.toDate with a "截止：" prefix; getCreateDate formats
        // createDate the same way without a prefix.
        return "截止：" + new BaseDate(endTime).toDate();
    }

    public String getCreateDate() {
        return  new BaseDate(createDate).toDate();
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public int getNeedRemake() {
        return needRemake;
    }

    public void setNeedRemake(int needRemake) {
        this.needRemake = needRemake;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    /**
     * The setter is named setEndDate but stores endTime, which getEndDate reads.
     */
    public void setEndDate(Long endTime) {
        this.endTime = endTime;
    }

    public int getTotalPeopleCount() {
        return totalPeopleCount;
    }

    public void setTotalPeopleCount(int totalPeopleCount) {
        this.totalPeopleCount = totalPeopleCount;
    }

    public String getPages() {
        return pages;
    }

    public void setPages(String pages) {
        this.pages = pages;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getWorkId() {
        return workId;
    }

    public void setWorkId(String workId) {
        this.workId = workId;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public int getNoHandInPeopleCount() {
        return noHandInPeopleCount;
    }

    public void setNoHandInPeopleCount(int noHandInPeopleCount) {
        this.noHandInPeopleCount = noHandInPeopleCount;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }
}
