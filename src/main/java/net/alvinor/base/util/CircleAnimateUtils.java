/*
 * Gives an ImageView a pop effect: it snaps to 60% scale, then animates back to full size over 250
 * ms.
 */
package net.alvinor.base.util;

import android.widget.ImageView;

public class CircleAnimateUtils {

    /**
     * 选中时图标先缩小再弹回
     */
    public static void handleAnimate(ImageView imageView) {
        imageView.setScaleX(0.6f);
        imageView.setScaleY(0.6f);
        imageView.animate().scaleX(1f).scaleY(1f).setDuration(250).start();
    }
}
