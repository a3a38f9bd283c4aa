package net.alvinor.teacher.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import android.support.v4.view.ViewPager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.ui.AlbumActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;

import net.alvinor.base.control.RecordControl;
import net.alvinor.teacher.AppHost;
import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.presentation.ui.activity.CreateClassActivity;
import net.alvinor.teacher.clean.presentation.ui.activity.ShcoolTeachingMaterialActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J12–J17: the publish dialog and its gates, task, tutor-book and school-based homework, the summary. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AssignHomeworkTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** 首页"布置作业"，在弹出的三种作业里点 option */
    private static Activity publish(Activity home, int option) {
        tile0(home);
        ShadowDialog.getLatestDialog().findViewById(option).performClick();
        return AppHost.settle(home, 1500);
    }

    /** 相册选好图片后，像相册那样把结果交给应用的回调 */
    private static void pickImages(int count) throws Exception {
        Intent album = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
        ArrayList<AlbumFile> files = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + i + ".jpg");
            Bitmap b = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
            b.eraseColor(Color.rgb(40 * i, 120, 200));
            try (FileOutputStream out = new FileOutputStream(f)) {
                b.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            AlbumFile a = new AlbumFile();
            a.setPath(f.getPath());
            a.setChecked(true);
            files.add(a);
        }
        AlbumActivity.sResult.onAction(0, files);
    }

    private static Activity tile0(Activity home) {
        ((GridView) home.findViewById(R.id.gv_tab)).getChildAt(0).findViewById(R.id.tv_tab).performClick();
        return AppHost.settle(home, 1000);
    }

    @Test
    public void aTeacherWithoutAClassIsStoppedAndSentToTheClassTab() {
        Activity home = AppHost.settle(AppHost.loggedIn("13800000003"), 1000);
        tile0(home);
        Dialog stop = ShadowDialog.getLatestDialog();
        assertEquals("未找到您的任教班级", text(stop.getWindow().getDecorView(), R.id.tv_title));
        stop.findViewById(R.id.btn_major).performClick();
        AppHost.settle(home, 300);
        assertEquals(2, ((ViewPager) home.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals(View.VISIBLE, home.findViewById(R.id.class_learlist_notdata_view).getVisibility());
    }

    @Test
    public void aTeacherWhoseClassesHaveFewerThanTenStudentsCannotPublish() {
        Activity home = AppHost.settle(AppHost.loggedIn("13800000002"), 1000);
        Dialog before = ShadowDialog.getLatestDialog();
        tile0(home);
        assertEquals("您的班级未满10位学生，暂时不能布置作业", ShadowToast.getTextOfLatestToast());
        assertEquals(before, ShadowDialog.getLatestDialog());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aTeacherWithAGradeWithoutTextbooksIsSentToBindThem() {
        Activity home = AppHost.settle(AppHost.loggedIn(), 1000);
        Activity create = AppHost.settle(AppHost.start(new Intent(home, CreateClassActivity.class)), 1000);
        ((ViewGroup) create.findViewById(R.id.cclass_wraplayout)).getChildAt(1).performClick();
        ((EditText) create.findViewById(R.id.cclass_edit)).setText("1");
        create.findViewById(R.id.cclass_done).performClick();
        AppHost.settle(create, 1000).finish();
        AppHost.settle(AppHost.back(home), 1000);

        assertEquals(ShcoolTeachingMaterialActivity.class, tile0(home).getClass());
        assertEquals("请先绑定教材", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTeacherPublishesATaskHomeworkWithTextImagesAndAVoiceNote() throws Exception {
        Activity home = AppHost.settle(AppHost.loggedIn(), 1000);
        Activity task = publish(home, R.id.publish_renwu);
        assertEquals("任务类作业", text(task.getWindow().getDecorView(), R.id.tv_title));
        ((EditText) task.findViewById(R.id.et_content)).setText("预习第一章，完成课后练习");
        RecyclerView images = (RecyclerView) task.findViewById(R.id.ll_img_list);
        images.getChildAt(0).performClick();
        pickImages(2);
        AppHost.settle(task, 2000);
        assertEquals(3, images.getChildCount());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        task.findViewById(R.id.ll_record).performClick();
        AppHost.settle(task, 1000);
        try (FileOutputStream out = new FileOutputStream(RecordControl.getInstance().getFilePath())) {
            out.write(new byte[2048]);   // 麦克风录下的声音
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_record).performClick();
        AppHost.settle(task, 300);
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_enter_record).performClick();
        AppHost.settle(task, 1000);
        assertEquals(View.VISIBLE, task.findViewById(R.id.iv_remove_record).getVisibility());

        task.findViewById(R.id.fl_camera_check).performClick();
        AppHost.settle(task, 100);
        task.findViewById(R.id.menuSwitch).performClick();
        AppHost.settle(task, 1000);
        ((EditText) task.findViewById(R.id.et_hw_title)).setText("第一章预习");
        ((RecyclerView) task.findViewById(R.id.classList)).getChildAt(0).performClick();
        AppHost.settle(task, 300);
        AppHost.screenshot(task, "b_task");
        task.findViewById(R.id.btn_complete).performClick();
        AppHost.settle(task, 1500);

        assertEquals("作业发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(task.isFinishing());
        assertEquals(1, ((ViewPager) home.findViewById(R.id.viewPager)).getCurrentItem());
        JsonObject work = new JsonParser().parse(AppHost.server().data("works")).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("第一章预习", work.get("name").getAsString());
        assertEquals("预习第一章，完成课后练习", work.get("content").getAsString());
        assertEquals(2, work.get("imgs").getAsString().split(",").length);
        assertTrue(work.get("audios").getAsString().startsWith("http"));
        assertEquals("3", work.get("replyType").getAsString());
        assertEquals("[\"c1\"]", work.get("classIds").toString());
        assertTrue(work.get("end").getAsLong() > System.currentTimeMillis());
    }

    @Test
    public void theTaskHomeworkRefusesNoContentNoTitleNoClassAndAPastEndTime() {
        Activity home = AppHost.settle(AppHost.loggedIn(), 1000);
        Activity task = publish(home, R.id.publish_renwu);
        task.findViewById(R.id.menuSwitch).performClick();
        assertEquals("请补充作业内容", ShadowToast.getTextOfLatestToast());
        AppHost.settle(task, 100);
        EditText content = (EditText) task.findViewById(R.id.et_content);
        content.setText("读课文\uD83D\uDE00");
        assertEquals("请输入有效内容（中文、英文、数字、标点符号）", ShadowToast.getTextOfLatestToast());
        content.setText("读课文");
        task.findViewById(R.id.menuSwitch).performClick();
        AppHost.settle(task, 1000);

        ((EditText) task.findViewById(R.id.et_hw_title)).setText(" ");
        task.findViewById(R.id.btn_complete).performClick();
        assertEquals("作业名称不能为空", ShadowToast.getTextOfLatestToast());
        AppHost.settle(task, 100);
        ((EditText) task.findViewById(R.id.et_hw_title)).setText("读课文");
        task.findViewById(R.id.btn_complete).performClick();
        assertEquals("请选择班级", ShadowToast.getTextOfLatestToast());
        AppHost.settle(task, 100);

        task.findViewById(R.id.tv_stop_time).performClick();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle(task, 100);
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle(task, 100);
        assertEquals("不能小于当前系统时间", ShadowToast.getTextOfLatestToast());
        assertTrue(AppHost.server().data("works").equals("[]"));

        task.onBackPressed();
        assertEquals("作业尚未布置", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_title));
        assertFalse(task.isFinishing());
    }
}
