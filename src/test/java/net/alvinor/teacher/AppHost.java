package net.alvinor.teacher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.URI;
import java.time.Duration;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.ArrayDeque;
import java.util.Deque;

import butterknife.internal.DebouncingOnClickListener;
import io.reactivex.plugins.RxJavaPlugins;

import net.alvinor.teacher.clean.domain.UserSession;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import server.TeacherServer;

/**
 * Plays the system's part around the app under Robolectric: starts the server stand-in at the
 * address the build gives in {@code teacher.api.url}, opens the manifest's launcher activity and
 * each activity the app starts, and lets background requests finish on the main looper.
 */
public final class AppHost {

    private static TeacherServer server;
    private static Object serverApp;
    private static final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();

    /** The controller of each activity opened for the current application. */
    private static final Map<Activity, ActivityController<? extends Activity>> opened = new IdentityHashMap<>();

    /** The first error the app's Rx chains raised; the app's own crash handler would hide it. */
    private static Throwable appError;

    private AppHost() {
    }

    /** The server stand-in, started afresh from its seed for each test's application. */
    public static synchronized TeacherServer server() {
        if (server == null || serverApp != RuntimeEnvironment.getApplication()) {
            // The previous test's server may belong to another Robolectric sandbox (a test class with
            // another configuration has its own AppHost), so its stop is kept where every sandbox sees it.
            Object running = System.getProperties().remove("teacher.server.stop");
            if (running instanceof Runnable) {
                ((Runnable) running).run();
            }
            server = TeacherServer.start(URI.create(System.getProperty("teacher.api.url")).getPort());
            System.getProperties().put("teacher.server.stop", (Runnable) server::stop);
            serverApp = RuntimeEnvironment.getApplication();
            freshProcess();
            opened.clear();
            screens.clear();
        }
        return server;
    }

    /**
     * A new process starts without the login the last test's process kept in static fields, and
     * with ButterKnife's click debouncing open (the last test's looper may have dropped the
     * runnable that opens it again).
     */
    private static void freshProcess() {
        TeacherApplication.getInstance().setTeacherCase(null);
        try {
            Field loginData = UserSession.class.getDeclaredField("loginData");
            loginData.setAccessible(true);
            loginData.set(null, null);
            Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Opens the app as the launcher does. */
    public static Activity launch() {
        Context context = RuntimeEnvironment.getApplication();
        return start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    /** Opens the app, passes the first-start guide and logs in as the seeded teacher. */
    public static Activity loggedIn() {
        return loggedIn("13800000001");
    }

    /** The same as a seeded teacher with another phone (13800000002 has no class, textbook or homework). */
    public static Activity loggedIn(String mobile) {
        Activity welcome = settle(launch(), 1000);
        welcome.findViewById(R.id.btn_open).performClick();
        Activity login = settle(welcome, 1000);
        ((EditText) login.findViewById(R.id.et_phone)).setText(mobile);
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        return settle(login, 3000);
    }

    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) {
        server();
        appError = null;
        RxJavaPlugins.setErrorHandler(e -> {
            if (appError == null) {
                appError = e;
            }
        });
        try {
            Class<? extends Activity> type =
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            opened.put(controller.get(), controller);
            screens.push(controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the main looper for {@code millis} of app time, in real time too so that requests on
     * background threads come back, opening each activity the app starts; returns the top one.
     */
    public static Activity settle(Activity top, long millis) {
        for (long spent = 0; spent < millis; spent += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (appError != null) {
                throw new AssertionError("the app failed", appError);
            }
            if (next != null && next.getComponent() != null) {
                top = start(next);
            }
            if (top.isFinishing()) {
                top = uncover(top);
            }
        }
        return top;
    }

    /**
     * Does the system's part once {@code done} has finished (by Back or by itself): destroys it, hands
     * its result to {@code below} if below started it for one, and brings below to the front again
     * (stop, restart, resume); returns below after settling.
     */
    public static Activity back(Activity done, Activity below) {
        ActivityController<? extends Activity> controller = opened.remove(done);
        if (controller != null && !done.isDestroyed()) {
            controller.pause().stop().destroy();
        }
        ShadowActivity.IntentForResult sent = shadowOf(below).getNextStartedActivityForResult();
        if (sent != null) {
            shadowOf(below).receiveResult(sent.intent, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        }
        opened.get(below).pause().stop().restart().resume();
        return settle(below, 500);
    }

    /** The user leaves a screen and the system destroys it at once, before the replies it waits for come back. */
    public static void close(Activity done) {
        done.finish();
        ActivityController<? extends Activity> controller = opened.remove(done);
        screens.remove(controller);
        controller.pause().stop().destroy();
    }

    /** Taps the middle of a view with touch events, as a finger would (for lists that listen to touches). */
    public static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Comes back to an activity the app opened, as when the screen above it closes: it pauses and resumes. */
    public static Activity back(Activity below) {
        opened.get(below).pause().resume();
        return below;
    }

    /** The system's part when the top screen finishes: it goes, and the one below comes back (onPause, onResume). */
    private static Activity uncover(Activity top) {
        while (!screens.isEmpty() && screens.peek().get().isFinishing()) {
            screens.pop().pause().stop().destroy();
        }
        if (screens.isEmpty()) {
            return top;
        }
        return screens.peek().pause().resume().get();
    }

    /** Every text shown under the view, one a line (what a person reads on the screen). */
    public static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            return text.length() == 0 ? "" : text + "\n";
        }
        StringBuilder sb = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    /** Draws the activity's window into a PNG file under target/. */
    public static File screenshot(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target", name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
