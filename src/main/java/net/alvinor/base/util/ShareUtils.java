/*
 * Shares a web link through the Umeng share SDK. Each urlShare call wraps url, title, description
 * and a drawable thumbnail in a UMWeb. It then sends that to one platform with a new ShareAction
 * on the stored activity. One overload takes the caller's listener; the other uses the built-in
 * listener, whose only work is toasting share errors.
 */
package net.alvinor.base.util;

import android.app.Activity;
import android.support.annotation.DrawableRes;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import net.alvinor.base.control.ToastControl;

public class ShareUtils {
    /**
     * Default listener for the shorter urlShare overload. It reads the activity field, which the
     * constructor sets before any share can run.
     */
    UMShareListener umShareListener=new UMShareListener() {
        //分享开始的回调
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        //分享成功的回调
        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        //分享失败的回调
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // A throwable whose text contains the not-installed phrase gets a short fixed toast;
            // any other error shows its full toString.
            if(t.toString().contains("没有安装应用")){
                ToastControl.showToast(activity,"未安装应用");
            }else{
                ToastControl.showToast(activity,t.toString());
            }
        }

        //分享取消的回调
        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };
    private Activity activity;

    public ShareUtils(Activity activity){
        this.activity=activity;
    }

    /**
     * The listener parameter shadows the field, so the built-in error toast is not used by this
     * overload.
     */
    public void urlShare(String url, String descripte, String title, @DrawableRes int drawableRes, SHARE_MEDIA share_media,UMShareListener umShareListener){
        UMWeb web = new UMWeb(url);
        web.setDescription(descripte);//描述
        web.setThumb(new UMImage(activity, drawableRes));//分享图标
        web.setTitle(title);//标题
        new ShareAction(activity).setPlatform(share_media)//传入平台
                .withMedia(web)
                .setCallback(umShareListener)//回调监听器
                .share();
    }

    public void urlShare(String url, String descripte, String title, @DrawableRes int drawableRes, SHARE_MEDIA share_media){
        UMWeb web = new UMWeb(url);
        web.setDescription(descripte);//描述
        web.setThumb(new UMImage(activity, drawableRes));//分享图标
        web.setTitle(title);//标题
        new ShareAction(activity).setPlatform(share_media)//传入平台
                .withMedia(web)
                .setCallback(umShareListener)//回调监听器
                .share();
    }
}
