package net.alvinor.teacher.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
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
import com.yanzhenjie.album.ui.AlbumActivity;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Calendar;

import net.alvinor.base.control.RecordControl;
import net.alvinor.teacher.AppHost;
import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.presentation.ui.activity.CreateClassActivity;
import net.alvinor.teacher.clean.presentation.ui.activity.DetailHWActivity;
import net.alvinor.teacher.clean.presentation.ui.activity.correct.MarkedProgressActivity;
import net.alvinor.teacher.clean.presentation.ui.activity.HWRCompleteActivity;
import net.alvinor.teacher.clean.presentation.ui.activity.HomeTabActivity;
import net.alvinor.teacher.clean.presentation.ui.activity.ShcoolTeachingMaterialActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The publish dialog and its gates, task, tutor-book and school-based homework, the summary. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AssignHomeworkTest {

    /** ButterKnife 的防连点是全局的，点击后要让它恢复（见 AppHost） */
    @After
    public void idle() {
        // Runs only what is already queued on the main looper, without moving its clock forward,
        // so that work left from the last click runs before the next test's application starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The cast makes a missing id or a view that is not a TextView fail the test with an exception
     * instead of comparing a wrong value.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** 首页"布置作业"，在弹出的三种作业里点 option */
    private static Activity publish(Activity home, int option) {
        // tile0 has already settled for 1 s, so the latest dialog is taken to be the dialog with
        // the three homework choices that the tile opened.
        tile0(home);
        ShadowDialog.getLatestDialog().findViewById(option).performClick();
        // Returns whatever screen the choice opened, or home itself if nothing was started within
        // 1.5 s.
        return AppHost.settle(home, 1500);
    }

    /** 相册读的是系统的媒体库：系统里放进 count 张照片，点添加图片的格子，在相册里勾选它们并确定 */
    private static void pickImages(Activity task, View tile, int count) throws Exception {
        ContentResolver media = RuntimeEnvironment.getApplication().getContentResolver();
        for (int i = 0; i < count; i++) {
            ContentValues photo = new ContentValues();
            photo.put(MediaStore.Images.Media.DISPLAY_NAME, "photo" + i + ".jpg");
            photo.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            Bitmap b = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
            // The red part grows with the index, so every photo differs: i = 0 gives rgb(0, 120,
            // 200) and i = 1 gives rgb(40, 120, 200). The value stays within 255 only while i is
            // at most 6.
            b.eraseColor(Color.rgb(40 * i, 120, 200));
            try (OutputStream out = media.openOutputStream(media.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photo))) {
                b.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        // Granted before the tap, so the album can read the media store without a permission
        // prompt blocking it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tile.performClick();
        Activity album = AppHost.settle(task, 1500);
        assertEquals(AlbumActivity.class, album.getClass());
        RecyclerView grid = album.findViewById(R.id.rv_content_list);
        // With count 2, children 1 and 2 are checked. This relies on the grid having laid out at
        // least count + 1 children, or getChildAt returns null.
        for (int i = 1; i <= count; i++) {   // 第一格是拍照
            grid.getChildAt(i).findViewById(R.id.layout_album_check).performClick();
        }
        // Writes target/album.png. It is not compared against anything.
        AppHost.screenshot(album, "album");
        album.findViewById(R.id.album_menu_finish).performClick();
        // Finishing the album must uncover the task screen again. Settle returns that screen only
        // if the album finished and was popped.
        assertEquals(task, AppHost.settle(album, 2000));
    }

    /**
     * Returns the top activity after 1 s. This is a new screen when the tile starts one (as in the
     * textbook case), and home itself when the tile only shows a dialog or a toast.
     */
    private static Activity tile0(Activity home) {
        ((GridView) home.findViewById(R.id.gv_tab)).getChildAt(0).findViewById(R.id.tv_tab).performClick();
        return AppHost.settle(home, 1000);
    }

    @Test
    public void aTeacherWithoutAClassIsStoppedAndSentToTheClassTab() throws Exception {
        // The dialog's text says that no teaching class was found for this teacher.
        Activity home = AppHost.settle(AppHost.loggedIn("13800000006"), 1000);
        tile0(home);
        Dialog stop = ShadowDialog.getLatestDialog();
        assertEquals("未找到您的任教班级", text(stop.getWindow().getDecorView(), R.id.tv_title));
        // The dialog's main button must switch home to page 2 of its pager and show the class
        // list's empty view.
        stop.findViewById(R.id.btn_major).performClick();
        AppHost.settle(home, 300);
        assertEquals(2, ((ViewPager) home.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals(View.VISIBLE, home.findViewById(R.id.class_learlist_notdata_view).getVisibility());
    }

    @Test
    public void aTeacherWhoseClassesHaveFewerThanTenStudentsCannotPublish() throws Exception {
        Activity home = AppHost.settle(AppHost.loggedIn("13800000005"), 1000);
        // Taken before the tap, so that the equality below shows that the tile opened no new
        // dialog and only showed the toast that the classes have fewer than 10 students.
        Dialog before = ShadowDialog.getLatestDialog();
        tile0(home);
        assertEquals("您的班级未满10位学生，暂时不能布置作业", ShadowToast.getTextOfLatestToast());
        assertEquals(before, ShadowDialog.getLatestDialog());
        // The tile must not start any activity either. getNextStartedActivity would return the
        // intent if one had been started.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aTeacherWithAGradeWithoutTextbooksIsSentToBindThem() throws Exception {
        Activity home = AppHost.settle(AppHost.loggedIn(), 1000);
        // Creates a class on the create-class screen (second option of the wrap layout, field set
        // to "1") before the tile is tapped. The steps below expect the tile to then open the
        // school textbook screen.
        Activity create = AppHost.settle(AppHost.start(new Intent(home, CreateClassActivity.class)), 1000);
        ((ViewGroup) create.findViewById(R.id.cclass_wraplayout)).getChildAt(1).performClick();
        ((EditText) create.findViewById(R.id.cclass_edit)).setText("1");
        create.findViewById(R.id.cclass_done).performClick();
        // The create screen is finished by the test, and home is brought back with a pause and
        // resume before the tile is used.
        AppHost.settle(create, 1000).finish();
        AppHost.settle(AppHost.back(home), 1000);

        // The toast asks the teacher to bind a textbook first.
        Activity school = tile0(home);
        assertEquals(ShcoolTeachingMaterialActivity.class, school.getClass());
        assertEquals("请先绑定教材", ShadowToast.getTextOfLatestToast());

        // 再点一次，回复到达之前就离开了首页
        school.finish();
        // Home is resumed before the second tap, so that the tap goes to a live screen.
        AppHost.back(home);
        ((GridView) home.findViewById(R.id.gv_tab)).getChildAt(0).findViewById(R.id.tv_tab).performClick();
        // Destroys home at once while the tile's reply is still on its way. The settle below must
        // not end on the textbook screen, so a reply that arrives after destruction must not start
        // it.
        AppHost.close(home);
        assertFalse(AppHost.settle(home, 1000) instanceof ShcoolTeachingMaterialActivity);
    }

    @Test
    public void aTeacherPublishesATaskHomeworkWithTextImagesAndAVoiceNote() throws Exception {
        Activity home = AppHost.settle(AppHost.loggedIn(), 1000);
        // publish_renwu is the task choice. The title checked next is that of the task homework
        // screen.
        Activity task = publish(home, R.id.publish_renwu);
        assertEquals("任务类作业", text(task.getWindow().getDecorView(), R.id.tv_title));
        ((EditText) task.findViewById(R.id.et_content)).setText("预习第一章，完成课后练习");
        RecyclerView images = (RecyclerView) task.findViewById(R.id.ll_img_list);
        // Child 0 of the image list is the add-image cell that opens the album.
        pickImages(task, images.getChildAt(0), 2);
        AppHost.settle(task, 2000);
        // Two photos were picked and three children are expected, so one more cell stays beside
        // the photos.
        assertEquals(3, images.getChildCount());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // RECORD_AUDIO is granted first, so the record tap opens its dialog without a permission
        // request.
        task.findViewById(R.id.ll_record).performClick();
        AppHost.settle(task, 1000);
        // Written after the record tap has settled for 1 s, when RecordControl has a file path to
        // return. The 2048 bytes are all zero.
        try (FileOutputStream out = new FileOutputStream(RecordControl.getInstance().getFilePath())) {
            out.write(new byte[2048]);   // 麦克风录下的声音
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_record).performClick();
        AppHost.settle(task, 300);
        // iv_record and then iv_enter_record are tapped in that order. The remove-record button
        // showing afterwards is the sign that a recording is attached.
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_enter_record).performClick();
        AppHost.settle(task, 1000);
        assertEquals(View.VISIBLE, task.findViewById(R.id.iv_remove_record).getVisibility());
        AppHost.screenshot(task, "task_content");

        // This check is toggled before moving on. The stored work later carries replyType "3".
        task.findViewById(R.id.fl_camera_check).performClick();
        AppHost.settle(task, 100);
        // menuSwitch leads from the content step to the step with the title, the class list and
        // the complete button.
        task.findViewById(R.id.menuSwitch).performClick();
        AppHost.settle(task, 1000);
        ((EditText) task.findViewById(R.id.et_hw_title)).setText("第一章预习");
        ((RecyclerView) task.findViewById(R.id.classList)).getChildAt(0).performClick();
        AppHost.settle(task, 300);
        AppHost.screenshot(task, "task");
        task.findViewById(R.id.btn_complete).performClick();
        AppHost.settle(task, 1500);

        assertEquals("作业发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(task.isFinishing());
        // After a successful publish the task screen finishes and home is left on page 1 of its
        // pager.
        assertEquals(1, ((ViewPager) home.findViewById(R.id.viewPager)).getCurrentItem());
        // The server's works data is a JSON array. The newest publish is expected at index 0,
        // since this test publishes only one work.
        JsonObject work = new JsonParser().parse(AppHost.server().data("works")).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("第一章预习", work.get("name").getAsString());
        assertEquals("预习第一章，完成课后练习", work.get("content").getAsString());
        // Images are stored as one comma-separated string, so two picked photos give two parts.
        assertEquals(2, work.get("imgs").getAsString().split(",").length);
        // The voice note must reach the server as an uploaded URL, not as the local file path.
        assertTrue(work.get("audios").getAsString().startsWith("http"));
        assertEquals("3", work.get("replyType").getAsString());
        assertEquals("[\"c1\"]", work.get("classIds").toString());
        // No end time was chosen, so the default end must already lie in the future.
        assertTrue(work.get("end").getAsLong() > System.currentTimeMillis());
    }

    @Test
    public void theTaskHomeworkRefusesNoContentNoTitleNoClassAndAPastEndTime() throws Exception {
        Activity home = AppHost.settle(AppHost.loggedIn(), 1000);
        Activity task = publish(home, R.id.publish_renwu);
        // The toast is checked before settling, because it is shown on the click itself. Here it
        // asks for the homework content.
        task.findViewById(R.id.menuSwitch).performClick();
        assertEquals("请补充作业内容", ShadowToast.getTextOfLatestToast());
        AppHost.settle(task, 100);
        EditText content = (EditText) task.findViewById(R.id.et_content);
        // The surrogate pair is one emoji outside the allowed characters. The content is rejected
        // as soon as the text changes, with no button pressed.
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
        // With content and title valid, the next gate is the missing class.
        assertEquals("请选择班级", ShadowToast.getTextOfLatestToast());
        AppHost.settle(task, 100);

        task.findViewById(R.id.tv_stop_time).performClick();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MONTH is zero-based, which is the same form DatePickerDialog.updateDate takes,
        // so no adjustment is needed.
        date.updateDate(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle(task, 100);
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle(task, 100);
        assertEquals("不能小于当前系统时间", ShadowToast.getTextOfLatestToast());
        // None of the refused steps may have stored a work.
        assertTrue(AppHost.server().data("works").equals("[]"));

        task.onBackPressed();
        // Back on an unpublished task asks for confirmation with a dialog saying the homework is
        // not yet assigned, and the screen stays open.
        assertEquals("作业尚未布置", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_title));
        assertFalse(task.isFinishing());
    }

    /** 屏幕画出几帧（抽屉靠绘制滑开，题图画出后才能点选题目） */
    private static Activity frames(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // A decor that has not been laid out has zero width or height, and createBitmap then
        // throws, so this must run after the screen is shown.
        Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        // Six draws with 100 ms of settling each give the screen 600 ms of app time.
        for (int i = 0; i < 6; i++) {
            decor.draw(new Canvas(screen));
            AppHost.settle(activity, 100);
        }
        return activity;
    }

    /** 在书页图上点一下题框 [x, y, w, h]（书页图 600×800）的中间 */
    private static void tapQuestion(View page, int x, int y, int w, int h) {
        View image = page.findViewById(R.id.img_view);
        Rect bounds = ((ImageView) image).getDrawable().getBounds();
        // The page image is 600 wide, so scale maps page units to drawn pixels. A drawable drawn
        // 300 wide gives 0.5, and the box (40, 60, 520, 110) has its centre (300, 115) drawn at
        // (150, 57.5) plus the centring offsets.
        float scale = bounds.width() / 600f;
        // The offsets assume the drawable is centred in the view: half of the leftover width and
        // height is added before the scaled point.
        float px = (image.getWidth() - bounds.width()) / 2f + (x + w / 2f) * scale;
        float py = (image.getHeight() - bounds.height()) / 2f + (y + h / 2f) * scale;
        long t = SystemClock.uptimeMillis();
        image.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, px, py, 0));
        // UP follows DOWN at the same point 50 ms later, so the view sees a short tap and not a
        // drag.
        image.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, px, py, 0));
    }

    /**
     * Presses one key on the keypad held in the latest pop-up window.
     */
    private static void typePage(Activity topic, int key) {
        ((ViewGroup) ((PopupWindow) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()).getContentView())
                .findViewById(key).performClick();
    }

    @Test
    public void aTeacherPublishesQuestionsFromTwoPagesOfATutorBookAndSeesTheSummary() throws Exception {
        Activity home = AppHost.settle(AppHost.loggedIn(), 1000);
        // publish_jiaofu is the tutor-book choice.
        Activity books = publish(home, R.id.publish_jiaofu);
        assertEquals("辅导作业", text(books.getWindow().getDecorView(), R.id.tv_title));
        RecyclerView list = (RecyclerView) books.findViewById(R.id.listview);
        // Child 0 of the list is the grade header and child 1 is the book row.
        assertEquals("七年级", text(list.getChildAt(0), R.id.tv_title));
        assertEquals("七年级数学上册 同步练习\n", AppHost.texts(list.getChildAt(1)));   // 书名，没布置过的书不说上次布置到哪页
        AppHost.screenshot(books, "tutor_books");
        list.getChildAt(1).performClick();
        // frames lets the page images draw, since questions can only be tapped once they are
        // drawn.
        Activity topic = frames(AppHost.settle(books, 2000));
        topic.findViewById(R.id.topic_fabu).performClick();
        // Publishing with nothing selected is refused with a toast.
        assertEquals("请先选择题目", ShadowToast.getTextOfLatestToast());
        AppHost.settle(topic, 100);
        ViewPager pages = (ViewPager) topic.findViewById(R.id.viewPager);
        // Selects the one question box on page 0.
        tapQuestion(pages.getChildAt(0), 40, 60, 520, 110);
        AppHost.settle(topic, 300);

        topic.findViewById(R.id.tv_page).performClick();
        typePage(topic, R.id.sudoku_9);
        typePage(topic, R.id.sudoku_go);
        // Page 9 is refused as beyond the book's pages.
        assertEquals("已超出本书页码,请确认页码输入无误", ShadowToast.getTextOfLatestToast());
        typePage(topic, R.id.sudoku_3);
        typePage(topic, R.id.sudoku_go);
        AppHost.settle(topic, 500);
        // The test expects that typing 3 and go after the refused 9 lands on index 2, the third
        // page.
        assertEquals(2, pages.getCurrentItem());
        // Selecting all on the third page adds its two questions, so together with the one from
        // page 0 the count below is 3.
        pages.getChildAt(2).findViewById(R.id.ctv_all_choose).performClick();
        AppHost.settle(topic, 300);

        topic.findViewById(R.id.topic_fabu).performClick();
        frames(topic);
        assertEquals("3道", text(topic.getWindow().getDecorView(), R.id.tv_topic_count));
        ((EditText) topic.findViewById(R.id.et_hw_title)).setText("第一页和第三页");
        ((RecyclerView) topic.findViewById(R.id.classList)).getChildAt(1).performClick();
        AppHost.settle(topic, 100);
        topic.findViewById(R.id.topic_fabu).performClick();
        Activity done = AppHost.settle(topic, 1500);
        AppHost.screenshot(done, "published");

        assertEquals(HWRCompleteActivity.class, done.getClass());
        // The summary lists each question as book page, page number and question number, in the
        // order they were chosen.
        assertEquals("P12·第1页-第1题\nP14·第3页-第1题\nP14·第3页-第2题", text(done.getWindow().getDecorView(), R.id.tvHomeWork));
        assertEquals("七年级(2)班", text(done.getWindow().getDecorView(), R.id.tvClasses));
        JsonObject work = new JsonParser().parse(AppHost.server().data("works")).getAsJsonArray().get(0).getAsJsonObject();
        // The server keeps the question ids in the same order as the summary.
        assertEquals("[\"q101\",\"q301\",\"q302\"]", work.get("qIds").toString());
        assertEquals("[\"c2\"]", work.get("classIds").toString());

        done.findViewById(R.id.tv_cory_like).performClick();
        ClipboardManager clip = (ClipboardManager) done.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text must carry the id the server gave to this work.
        assertTrue(clip.getPrimaryClip().getItemAt(0).getText().toString().contains("workId=" + work.get("id").getAsString()));
        AppHost.settle(done, 100);
        done.findViewById(R.id.tvBack).performClick();
        // The back button of the summary screen must lead to home.
        home = AppHost.settle(done, 1500);
        assertEquals(HomeTabActivity.class, home.getClass());

        // 班级页：七年级(2)班最近的作业，点开详情和批改进度
        ((ViewPager) home.findViewById(R.id.viewPager)).setCurrentItem(2);
        AppHost.settle(home, 300);
        // Page 2 of home's pager is the class tab. Child 1 of its list is the class the work went
        // to.
        ViewGroup classes = (ViewGroup) ((ViewGroup) home.findViewById(R.id.viewPager)).getChildAt(2).findViewById(R.id.listview);
        ViewGroup recent = (ViewGroup) classes.getChildAt(1).findViewById(R.id.ll_content);
        assertEquals("最近1次作业", text(recent.getChildAt(0), R.id.tv_lately));
        assertEquals("第一页和第三页", text(recent.getChildAt(1), R.id.tv_book_title));
        recent.getChildAt(1).findViewById(R.id.content_rootview).performClick();
        // getNextStartedActivity removes the intent it returns, so the settle that follows does
        // not open the detail screen and home stays on top.
        assertEquals(DetailHWActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        AppHost.settle(home, 100);
        recent.getChildAt(1).findViewById(R.id.tv_correcting).performClick();
        assertEquals(MarkedProgressActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // Opening the tutor books again shows that the book row now remembers the last page
        // assigned, 14.
        list = (RecyclerView) publish(home, R.id.publish_jiaofu).findViewById(R.id.listview);
        assertEquals("七年级数学上册 同步练习\n上次布置到14页\n", AppHost.texts(list.getChildAt(1)));
    }

    /** 在下拉框里选第 position 项 */
    private static void pick(Activity activity, int spinner, int position) {
        activity.findViewById(spinner).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The spinner's pop-up content is either the list itself or a group whose first child is
        // the list.
        ListView items = popup instanceof ListView ? (ListView) popup : (ListView) ((ViewGroup) popup).getChildAt(0);
        // The position is passed as both the index and the item id.
        items.performItemClick(items.getChildAt(position), position, position);
        AppHost.settle(activity, 1000);
    }

    @Test
    public void aTeacherAddsATutorBookAndRemovesIt() throws Exception {
        Activity home = AppHost.settle(AppHost.loggedIn(), 1000);
        Activity books = publish(home, R.id.publish_jiaofu);
        RecyclerView list = (RecyclerView) books.findViewById(R.id.listview);
        // Two children: the grade header and the one book already in use.
        assertEquals(2, list.getChildCount());
        books.findViewById(R.id.tv_menu).performClick();
        Activity add = AppHost.settle(books, 1500);
        assertEquals("添加教辅书", text(add.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("七年级", text(add.getWindow().getDecorView(), R.id.spinner_nianji));
        RecyclerView shelf = (RecyclerView) add.findViewById(R.id.listview);
        // The shelf for the first volume of this grade offers two books. The first is the one
        // already in use.
        assertEquals(2, shelf.getChildCount());
        assertTrue(AppHost.texts(shelf.getChildAt(0)).contains("七年级数学上册 同步练习"));
        shelf.getChildAt(1).performClick();
        AppHost.screenshot(add, "add_tutor_book");
        // Tapping the second shelf book adds it, as the toast confirms.
        assertEquals("已添加教辅书", ShadowToast.getTextOfLatestToast());
        AppHost.settle(add, 500);
        pick(add, R.id.spinner_sc, 1);
        assertEquals("下册", text(add.getWindow().getDecorView(), R.id.spinner_sc));
        assertEquals(1, shelf.getChildCount());   // 下册没有教辅书

        add.finish();
        AppHost.settle(AppHost.back(books), 1000);
        // Back on the book list, the added book makes three children.
        assertEquals(3, list.getChildCount());
        books.findViewById(R.id.tv_menu).performClick();
        add = AppHost.settle(books, 1500);
        // Reopening the add screen keeps the volume chosen last time.
        assertEquals("下册", text(add.getWindow().getDecorView(), R.id.spinner_sc));
        pick(add, R.id.spinner_sc, 0);
        ((RecyclerView) add.findViewById(R.id.listview)).getChildAt(1).performClick();
        // Tapping a book that is already in use takes it out of use. The list then drops back to
        // two children.
        assertEquals("教辅书移出使用", ShadowToast.getTextOfLatestToast());
        AppHost.settle(add, 500).finish();
        AppHost.settle(AppHost.back(books), 1000);
        assertEquals(2, list.getChildCount());
    }

    @Test
    public void aTeacherPublishesASchoolBasedHomeworkAndSharesItsPdf() throws Exception {
        Activity home = AppHost.settle(AppHost.loggedIn(), 1000);
        // publish_xiaoben is the school-based choice. The grade shown comes from the teacher's
        // class.
        Activity school = publish(home, R.id.publish_xiaoben);
        assertEquals("校本作业", text(school.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("七年级", text(school.getWindow().getDecorView(), R.id.tv_class));
        AppHost.screenshot(school, "school_books");
        school.findViewById(R.id.tv_menu).performClick();
        Activity custom = AppHost.settle(school, 500);
        ((EditText) custom.findViewById(R.id.tv_url)).setText("school.example/make");   // 老师输入的链接
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // Registers a package under that name, so the app's check for the installed app finds it
        // and the send goes ahead.
        shadowOf(custom.getPackageManager()).installPackage(qq);
        custom.findViewById(R.id.btn_send).performClick();
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("http://school.example/make", sent.getStringExtra(Intent.EXTRA_TEXT));   // 交给 QQ 的链接
        custom.finish();

        RecyclerView list = (RecyclerView) school.findViewById(R.id.listview);
        assertEquals(1, list.getChildCount());
        list.getChildAt(0).performClick();
        Activity book = AppHost.settle(school, 1500);
        AppHost.screenshot(book, "school_book");

        book.findViewById(R.id.tv_download).performClick();
        // No package was registered for this share choice, so the app reports the app as not
        // installed instead of starting it.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_wechat).performClick();
        assertEquals("未安装应用", ShadowToast.getTextOfLatestToast());
        AppHost.settle(book, 100);
        book.findViewById(R.id.menuSwitch).performClick();
        frames(book);
        // The title field is prefilled with the book's name.
        assertEquals("七年级数学 校本练习（一）", text(book.getWindow().getDecorView(), R.id.et_hw_title));
        ((RecyclerView) book.findViewById(R.id.classList)).getChildAt(0).performClick();
        AppHost.settle(book, 100);
        // The second menuSwitch tap publishes: the first opened the title and class step.
        book.findViewById(R.id.menuSwitch).performClick();
        Activity done = AppHost.settle(book, 1500);

        assertEquals(HWRCompleteActivity.class, done.getClass());
        assertEquals("七年级数学 校本练习（一）", text(done.getWindow().getDecorView(), R.id.tvHomeWork));
        // The summary of a school-based work also offers its download area.
        assertEquals(View.VISIBLE, done.findViewById(R.id.ll_download).getVisibility());
        JsonObject work = new JsonParser().parse(AppHost.server().data("works")).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("b2", work.get("bookId").getAsString());
        // The stored work refers to the book and to its two question ids in order.
        assertEquals("[\"s101\",\"s102\"]", work.get("qIds").toString());
        done.findViewById(R.id.tv_cory_like).performClick();
        ClipboardManager clip = (ClipboardManager) done.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clip.getPrimaryClip().getItemAt(0).getText().toString().contains("workId=" + work.get("id").getAsString()));
    }
}
