package net.alvinor.teacher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

import io.reactivex.plugins.RxJavaPlugins;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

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

    /** The first error the app's Rx chains raised; the app's own crash handler would hide it. */
    private static Throwable appError;

    private AppHost() {
    }

    /** The server stand-in, started afresh from its seed for each test's application. */
    public static synchronized TeacherServer server() {
        if (server == null || serverApp != RuntimeEnvironment.getApplication()) {
            // 停掉上一个服务，也可能是另一个沙箱（另一套 shadows）里的 AppHost 启动的
            Object running = System.getProperties().get("teacher.server.stop");
            if (running instanceof Runnable) {
                ((Runnable) running).run();
            }
            server = TeacherServer.start(URI.create(System.getProperty("teacher.api.url")).getPort());
            System.getProperties().put("teacher.server.stop", (Runnable) server::stop);
            serverApp = RuntimeEnvironment.getApplication();
            screens.clear();
        }
        return server;
    }

    /** Opens the app as the launcher does. */
    public static Activity launch() {
        Context context = RuntimeEnvironment.getApplication();
        return start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    /** Opens the app, passes the first-start guide and logs in as the seeded teacher. */
    public static Activity loggedIn() {
        Activity welcome = settle(launch(), 1000);
        welcome.findViewById(R.id.btn_open).performClick();
        Activity login = settle(welcome, 1000);
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000001");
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
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, intent).setup();
            screens.push(screen);
            return screen.get();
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
                top = back(top);
            }
        }
        return top;
    }

    /** The system's part when the top screen finishes: it goes, and the one below comes back (onPause, onResume). */
    private static Activity back(Activity top) {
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
