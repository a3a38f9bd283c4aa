/*
 * Static Android helpers that validate and filter user input, mask and dial phone numbers, open a
 * multi-select image picker, send analytics events and adjust the current window. The shared
 * static emoji pattern is read by emojiFilter, and setEditTextEmojiFilter installs that filter on
 * an EditText together with a length cap. The input checks show a toast through ToastControl when
 * they reject input. Window changes act on the Activity passed in, and setNoTitleBar is bound by
 * Android's rule that requestWindowFeature runs before the content view is set.
 */
package net.alvinor.base.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.ImageMultipleWrapper;
import com.yanzhenjie.album.api.widget.Widget;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.alvinor.base.FYTApplication;
import net.alvinor.base.control.ToastControl;

public class AppUtils {
    //emjo表情过滤
    public static Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
            Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

    /**
     * Returning "" discards the whole inserted text once any emoji is found, so pasting "ab"
     * followed by an emoji drops all of it, not only the emoji; returning null keeps the input
     * unchanged.
     */
    public static InputFilter emojiFilter = new InputFilter() {
        public CharSequence filter(CharSequence source, int start,
                   int end, Spanned dest, int dstart, int dend) {
            // The matcher scans all of source, not just the start..end range being inserted.
            Matcher emojiMatcher = emoji.matcher(source);
            if (emojiMatcher.find()) {
                ToastControl.showToast(FYTApplication.getInstance(),"请输入有效内容（中文、英文、数字、标点符号）");
                return "";
            }
            return null;
        }
    };

    /**
     * 电话中间四位用*号代替
     * @param phone
     * @return
     */
    public static String showPhone(String phone){
        // The pattern is not anchored, so the first run of 11 digits is masked wherever it sits.
        // For example, "13812345678" becomes "138****5678", and a shorter number is returned
        // unchanged.
        return phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }

    /**
     * 拨打电话
     * @param mContext
     * @param phone
     */
    public static void callPhone(Context mContext,String phone){
        // The dialer opens only when SystemUtil.isTelephonyEnabled reports true. ACTION_DIAL fills
        // in the number but leaves the user to place the call.
        if (SystemUtil.isTelephonyEnabled(mContext)) {
            // A null phone falls back to the fixed service number written here.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + ((phone==null)?"400-0000-000":phone)));
            mContext.startActivity(intent);
        } else {
            ToastControl.showToast(mContext,"该设备不支持拨打电话");
        }
    }
    /**
     * 判断姓名
     *
     * @return true 默认为姓名正常
     */
    public static boolean checkName(Context mContext, String name) {
        // A valid name has 1 to 10 characters, each an ASCII letter, a digit or a CJK ideograph in
        // U+4E00–U+9FA5, and may not start with a digit. For example, "张三" passes, while "3abc",
        // an empty string and an 11-character name fail.
        boolean isName = Pattern.compile("^(?![0-9])[a-zA-Z0-9\\u4e00-\\u9fa5]{1,10}+$").matcher(name).matches();
        if (!isName) {
            ToastControl.showToast(mContext, "请输入真实姓名，10位以内中文或英文字母");
        }
        return isName;
    }


    /**
     * 显示默认相册弹窗
     * @param context
     * @param maxCount  允许选择的图片张数
     * @param albumFiles
     * @param subColor  toolbar 与 背景颜色
     * @param mActionImages
     */
    public static void showDefaultAlbum(Context context, int maxCount, ArrayList<AlbumFile> albumFiles,
                                        @ColorRes int subColor, Action<ArrayList<AlbumFile>> mActionImages){
        // Opens a three-column picker with a camera entry, allows up to maxCount images and
        // pre-checks albumFiles. The colour resource subColor is resolved once per use for the
        // status bar, the toolbar and the checked state of both selectors, with white as the
        // unchecked colour. Selections go to mActionImages, and cancelling does nothing.
        Album.image(context)
                .multipleChoice()
                .camera(true)
                .columnCount(3)
                .selectCount(maxCount)
                .checkedList(albumFiles)
                .widget(
                        Widget.newDarkBuilder(context)
                                .statusBarColor(ContextCompat.getColor(context, subColor))
                                .toolBarColor(ContextCompat.getColor(context, subColor))
                                .mediaItemCheckSelector(Color.WHITE, ContextCompat.getColor(context, subColor))
                                .bucketItemCheckSelector(Color.WHITE, ContextCompat.getColor(context, subColor))
                                .build()
                )
                .onResult(mActionImages)
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(int requestCode, @NonNull String result) {
                        // 取消时不做处理
                    }
                })
                .start();
    }

    /**
     * 友盟统计事件
     * @param eventId
     */
    public static void umengEvent(Context mContext, String eventId){
        // Forwards the event id unchanged to Umeng's MobclickAgent.
        MobclickAgent.onEvent(mContext, eventId);
    }

    /**
     * 输入框过滤表情字符
     * @param edtxt
     * @param length
     */
    public static void setEditTextEmojiFilter(EditText edtxt, int length) {
        // setFilters replaces any filters already on the field, so callers lose earlier filters.
        // The emoji check runs before the length cap.
        edtxt.setFilters(new InputFilter[]{emojiFilter, new InputFilter.LengthFilter(length)});
    }


    /**
     * 设置添加屏幕的背景透明度
     */
    public static void backgroundAlpha(Activity mContext, float bgAlpha) {
        // Alpha applies to the whole window, from 0 (transparent) to 1 (opaque). The attributes
        // object must be written back with setAttributes for the change to show.
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        mContext.getWindow().setAttributes(lp);
    }

    public static void setAlpha(View view,float alpha) {
        // Any exception is printed and swallowed, so callers never see a failure.
        try {
            view.setAlpha(alpha);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 去除标题栏
     * @param mContext
     */
    public static void setNoTitleBar(Activity mContext){
        // Must be called before the Activity sets its content view, or Android throws.
        mContext.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * 设置全屏
     * @param mContext
     */
    public static void setFullScreen(Activity mContext) {
        // Passing the same value and mask turns FLAG_FULLSCREEN on without touching other window
        // flags.
        mContext.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN , WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 去除全屏
     * @param mContext
     */
    public static void cancelFullScreen(Activity mContext) {
        mContext.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

}
