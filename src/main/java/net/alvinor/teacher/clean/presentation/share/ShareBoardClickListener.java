/*
 * Handles a tap on a share-board item. The copyLink item puts url on the system clipboard and
 * shows a toast; any other item shares a web link card with the title, description and thumbnail
 * to the chosen platform through the social share library's ShareAction. All of these values come
 * from the constructor and are reused on every click.
 */
package net.alvinor.teacher.clean.presentation.share;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import net.alvinor.base.control.ToastControl;

public class ShareBoardClickListener implements ShareBoardlistener {

    String title, description, url;
    UMImage thumbImage;
    Activity activity;

    public ShareBoardClickListener(Activity activity, String title, String description, String url, UMImage thumbImage) {
        this.title = title;
        this.description = description;
        this.url = url;
        this.thumbImage = thumbImage;
        this.activity = activity;
    }


    @Override
    public void onclick(SnsPlatform shareBoardItem, SHARE_MEDIA share_media) {
        // Only the exact keyword copyLink takes the clipboard path; share_media is not used there.
        if (shareBoardItem.mKeyword.equals("copyLink")) {
            //获取剪贴板管理器：
            ClipboardManager cm = (ClipboardManager) activity.getSystemService(activity.CLIPBOARD_SERVICE);
            // 创建普通字符型ClipData
            ClipData mClipData = ClipData.newPlainText("copyLink", url);
            // 将ClipData内容放到系统剪贴板里。
            cm.setPrimaryClip(mClipData);
            ToastControl.showToast(activity, "已复制剪贴板");

        } else {
            UMWeb umWeb = new UMWeb(url);
            umWeb.setTitle(title);
            umWeb.setThumb(thumbImage);
            umWeb.setDescription(description);
            // Of the callback methods, only onError does anything; start, result and cancel are
            // left empty. withText adds a fixed text alongside the web media.
            new ShareAction(activity).withMedia(umWeb)
                    .setPlatform(share_media).setCallback(
                    new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {

                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {

                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                            // An error whose text contains the not-installed message gets a short
                            // toast; any other error shows its full toString.
                            if (throwable.toString().contains("没有安装应用")) {
                                ToastControl.showToast(activity, "未安装应用");
                            } else {
                                ToastControl.showToast(activity, throwable.toString());
                            }
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {

                        }
                    }).withText("多平台分享").share();

        }
    }
}
