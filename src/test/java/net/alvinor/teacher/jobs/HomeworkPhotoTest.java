/*
 * Drives the homework-photo flow end to end under Robolectric: a homework is published through the
 * app's API, the camera is reached from the home tabs, pages are shot, and the resulting form is
 * checked and submitted. A shadowed Camera gives the app a generated JPEG page. The static flag
 * blank decides whether that page carries ink, so a test sets it before the shots it cares about.
 * The helpers chain: openCamera returns the shooting screen, shoot returns it again after each
 * picture, and submit reports which reminder, if any, stopped the submission.
 */
package net.alvinor.teacher.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.app.AlertDialog;
import android.hardware.Camera;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import net.alvinor.teacher.AppHost;
import net.alvinor.teacher.R;
import net.alvinor.teacher.TeacherApplication;
import net.alvinor.teacher.clean.presentation.ui.activity.HWCameraListActivity;
import net.alvinor.teacher.clean.presentation.ui.activity.HWFormActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Photographing handed-in pages and submitting them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi", shadows = HomeworkPhotoTest.PhotoCamera.class)
public class HomeworkPhotoTest {

    /** The framework camera as Robolectric gives it, handing over a page the tester drew (or a blank one). */
    @Implements(Camera.class)
    public static class PhotoCamera extends ShadowCamera {
        /**
         * Static so that the shadow Robolectric attaches to any Camera sees the value a test sets;
         * it also persists between tests, so each test that shoots sets it before shooting.
         */
        static boolean blank;
        /**
         * Injected by Robolectric with the real Camera this shadow is attached to, and handed back
         * to the jpeg callback.
         */
        @RealObject
        Camera camera;

        /**
         * Only the jpeg callback is called, and synchronously, so the picture reaches the app
         * before takePicture returns; the shutter and raw callbacks are never invoked.
         */
        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            jpeg.onPictureTaken(page(blank), camera);
        }
    }

    /** A photographed page as JPEG: lines of writing, or nothing on it. */
    static byte[] page(boolean blank) {
        // A 300 by 400 px sheet; ARGB_8888 keeps the white fill and the default black strokes as
        // ordinary colour.
        Bitmap page = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(page);
        canvas.drawColor(Color.WHITE);
        Paint ink = new Paint();
        ink.setStrokeWidth(6);
        // With ink the loop draws six slanted strokes at y = 40, 100, 160, 220, 280 and 340, each
        // dropping 10 px from x 30 to x 270; with blank set the condition fails at once and the
        // page stays white.
        for (int y = 40; y < 400 && !blank; y += 60) {
            canvas.drawLine(30, y, 270, y + 10, ink);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 90; the camera shadow and handIn send these same bytes.
        page.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** Publishes a tutor-book homework (pages 12 and 13: q101, q201, q202) to class 100701 through the app's own API. */
    public static String publish() {
        // qIds is spliced between quotes inside a JSON array, so the text q101","q201","q202
        // becomes ["q101","q201","q202"] in qTplList.
        return publish("q101\",\"q201\",\"q202");
    }

    public static String publish(String qIds) {
        // The due time is now plus seven days in milliseconds (7 × 86 400 000); blockingFirst
        // waits for the reply, and the new work's id is read from bizData under workId.
        return TeacherApplication.getInstance().getTeacherAPI().commitHomeWork("b1", "SX", "", "第12-13页练习", 0, 0L, System.currentTimeMillis() + 7 * 86400000L, "",
                "[{\"qTplList\":[\"" + qIds + "\"]}]", "[{\"classId\":\"c1\"}]", "", 0).blockingFirst().getBizData().get("workId");
    }

    /** Hands in one photographed page for a student through the app's own upload call. */
    public static void handIn(String workId, String studentId, int pageNo, boolean blank) {
        // The page goes as a multipart part named payfile of type image/jpeg, after an empty
        // request body; blockingFirst makes the hand-in finish before the test moves on.
        TeacherApplication.getInstance().getTeacherAPI().handin(workId, studentId, pageNo, RequestBody.create(null, ""),
                MultipartBody.Part.createFormData("payfile", "page.jpg", RequestBody.create(MediaType.parse("image/jpeg"), page(blank))))
                .blockingFirst();
    }

    /** From the home tabs: the Me tab's 作业拍照 tile, the homework's 拍照 behind the permission gate, past the start page. */
    static Activity openCamera(Activity home) {
        ((GridView) home.findViewById(R.id.gv_tab)).getChildAt(1).findViewById(R.id.tv_tab).performClick();
        // The activity settle returns is used as the screen the tap opened, here the homework
        // list.
        Activity list = AppHost.settle(home, 1000);
        View row = ((RecyclerView) list.findViewById(R.id.listview)).getChildAt(0);
        row.findViewById(R.id.cl_camera).performClick();
        AppHost.settle(list, 300);
        // Without camera permission the first tap is refused with this toast, which proves the
        // gate before any permission is granted.
        assertEquals("需要开启相机权限", ShadowToast.getTextOfLatestToast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The same row is tapped again now that the permissions are granted, which opens the
        // camera's start page.
        row.findViewById(R.id.cl_camera).performClick();
        Activity camera = AppHost.settle(list, 1000);
        camera.findViewById(R.id.btn_next).performClick();
        return AppHost.settle(camera, 500);
    }

    /**
     * Takes one picture and returns the screen after half a second, so calls chain as
     * shoot(shoot(...)).
     */
    static Activity shoot(Activity camera) {
        camera.findViewById(R.id.btn_camera).performClick();
        return AppHost.settle(camera, 500);
    }

    /**
     * student and page are positions among the laid-out child views of the outer list and of that
     * student's inner list, not adapter positions.
     */
    static View page(Activity form, int student, int page) {
        RecyclerView rows = form.findViewById(R.id.rv_listview);
        return ((RecyclerView) rows.getChildAt(student).findViewById(R.id.rv_listview)).getChildAt(page);
    }

    /** Taps 确认提交; returns the reminder's title, or null when it submitted. */
    static String submit(Activity form, int button) {
        // The latest dialog is compared by identity before and after the tap; if no new one
        // appeared, the form submitted without a reminder.
        Dialog before = ShadowDialog.getLatestDialog();
        form.findViewById(R.id.tv_menu).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == before) {
            return null;
        }
        // The title is read after the button is pressed, from the same dialog object.
        d.findViewById(button).performClick();
        return ((TextView) d.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void photographsTwoStudentsRetakesDeletesAndSubmits() throws Exception {
        PhotoCamera.blank = false;
        Activity home = AppHost.loggedIn();
        publish();
        Activity camera = shoot(shoot(shoot(openCamera(home))));
        AppHost.screenshot(camera, "photo_camera");
        camera.findViewById(R.id.tv_menu).performClick();
        Activity form = AppHost.settle(camera, 3000);
        assertEquals(HWFormActivity.class, form.getClass());
        // The first submission after three shots meets the missing-pages reminder.
        assertEquals("部分学生作业有缺少\n请补交后再提交", submit(form, R.id.btn_major));

        // Retake: the second student's second page opens a screen whose fab_camera shoots that
        // page again.
        page(form, 1, 1).performClick();
        Activity retake = AppHost.settle(form, 500);
        retake.findViewById(R.id.fab_camera).performClick();
        AppHost.settle(retake, 3000);
        AppHost.screenshot(form, "photo_form");
        // The first student's second page is then deleted from its info screen, after the
        // AlertDialog is confirmed.
        page(form, 0, 1).performClick();
        Activity info = AppHost.settle(form, 1000);
        AppHost.screenshot(info, "photo_info");
        info.findViewById(R.id.ll_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.settle(info, 1000);

        // After the retake and the deletion no reminder appears, and the app returns to the
        // homework list, whose pending-students count is then checked.
        assertEquals(null, submit(form, R.id.btn_major));
        Activity list = AppHost.settle(form, 1000);
        assertEquals(HWCameraListActivity.class, list.getClass());
        AppHost.screenshot(list, "photo_list");
        assertTrue(AppHost.texts(list.getWindow().getDecorView()).contains("待交：10人"));
    }

    @Test
    public void afterAStudentsLastPageTheNextOneStillToPhotographFollows() {
        PhotoCamera.blank = false;
        Activity home = AppHost.loggedIn();
        String work = publish();
        handIn(work, "s102", 1, false);
        handIn(work, "s102", 2, false);
        AppHost.settle(shoot(shoot(shoot(openCamera(home)))), 3000);
        String shots = AppHost.server().data("shots");
        // Occurrences are counted as split pieces minus one, so text holding the pattern twice
        // splits into three pieces. The check expects s101 to get two shots and the third to go to
        // s103, skipping s102, which has already handed in.
        assertEquals(2, shots.split("\"student\":\"s101\"").length - 1);
        assertTrue(shots.contains("\"student\":\"s103\""));
    }

    @Test
    public void submitWaitsForProcessingAndWarnsOfUnreadPages() {
        Activity home = AppHost.loggedIn();
        publish();
        // The first shot is blank and the second is inked, so one page cannot be read.
        PhotoCamera.blank = true;
        Activity camera = shoot(openCamera(home));
        PhotoCamera.blank = false;
        shoot(camera).findViewById(R.id.tv_menu).performClick();
        Activity form = AppHost.settle(camera, 500);
        // Submitting at 500 ms meets the still-processing reminder.
        assertEquals("照片处理中\n请稍后提交", submit(form, R.id.btn_major));

        AppHost.settle(form, 3000);
        // After 3000 ms processing is done and the blank page raises the unread-pages warning;
        // btn_minor, labelled 仍然提交, submits anyway and the list returns.
        assertEquals("部分照片解读失败\n建议重拍上传", submit(form, R.id.btn_minor));
        assertEquals("仍然提交", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.btn_minor)).getText().toString());
        assertEquals(HWCameraListActivity.class, AppHost.settle(form, 1000).getClass());
    }
}
