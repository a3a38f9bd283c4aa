/*
 * Adds nothing to ShareBoardClickListener; it only forwards the activity, title, description, link
 * and thumbnail to that constructor.
 */
package net.alvinor.teacher.clean.presentation.share;

import android.app.Activity;

import com.umeng.socialize.media.UMImage;

/**
 * 网页分享面板的点击回调，与ShareBoardClickListener相同：复制链接或分享网页到所选平台
 */
public class ShareBoardCallback extends ShareBoardClickListener {

    public ShareBoardCallback(Activity activity, String title, String description, String url, UMImage thumbImage) {
        super(activity, title, description, url, thumbImage);
    }
}
