/*
 * Shows short toasts through the application context, so passing an Activity does not tie the
 * toast to it. The second method centers the toast instead of using the system's default position.
 */
package net.alvinor.base.control;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 提示
 */
public class ToastControl {

    public static void showToast(Context context, String message) {
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * 屏幕正中显示的系统样式提示
     */
    public static void showToastByOriginalIncenter(Context context, String message) {
        Toast toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
