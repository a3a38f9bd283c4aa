// Stand-in for the PaintView library's bitmap helper (not served by the registry): scaling and view snapshots.
package net.ralsavik.paintview.a;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public class a {

    /**
     * Scales the bitmap to exactly width x height.
     */
    public static Bitmap a(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * Scales the bitmap to fit inside width x height, keeping its aspect ratio.
     */
    public static Bitmap b(Bitmap bitmap, int width, int height) {
        float scale = Math.min(width / (float) bitmap.getWidth(), height / (float) bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    /**
     * What the view shows now, at its laid-out size.
     */
    public static Bitmap a(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
