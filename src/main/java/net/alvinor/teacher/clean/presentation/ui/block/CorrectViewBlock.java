/*
 * Builds and updates the grading controls for one sub-question on a teacher's correction screen:
 * mark icons, a score field, choice options, voice clips, like and tell toggles, a drawing dialog
 * and an image upload. bindQuestionCorrect picks one of three input modes from the question bean
 * and passes work to showChoiceOptions, to bindScoreInput with showCorrectMark, or to the
 * mark-icon methods, and setMarkImage decides whether the stamp overlay shows. Results return
 * through ValueCallback2 listeners, and several paths also write fields of the SubQListBean they
 * were given. The instance shares a context, a dimming alpha and a processing flag, which stops
 * the drawing dialog from starting overlapping image reloads. Voice playback state lives in a
 * caller-owned list of animating icons, and stopVoicePlayback resets that list.
 */
package net.alvinor.teacher.clean.presentation.ui.block;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import net.ralsavik.paintview.PaintView;
import net.ralsavik.paintview.pojo.DrawShape;
import net.alvinor.base.clean.data.cache.FileManager;
import net.alvinor.base.clean.data.pojo.HttpResult;
import net.alvinor.base.control.DialogControl;
import net.alvinor.base.control.RecordControl;
import net.alvinor.base.control.ToastControl;
import net.alvinor.base.util.AppUtils;
import net.alvinor.base.util.CollectionUtils;
import net.alvinor.base.util.DisplayUtil;
import net.alvinor.base.util.DoubleUtils;
import net.alvinor.base.util.IntegerUtils;
import net.alvinor.base.util.LoggerUtil;
import net.alvinor.base.util.StringUtil;
import net.alvinor.base.widget.drview.DrLinearLayout;
import net.alvinor.base.widget.drview.DrTextView;
import net.alvinor.teacher.R;
import net.alvinor.teacher.TeacherApplication;
import net.alvinor.teacher.clean.data.javabean.QStudentListBean;
import net.alvinor.teacher.clean.presentation.ui.activity.correct.MarkedProgressActivity;
import net.alvinor.teacher.clean.presentation.ui.activity.correct.PeopleCorrectAdapter;

/**
 * 批改页面公共视图块类
 * 封装批改答题区域的公共 UI 展示逻辑
 */
public class CorrectViewBlock {
    /**
     * Every dimension, layout inflation, color lookup, system service and dialog in this class
     * goes through this context, so the views it creates belong to it.
     */
    private Context context;
    /**
     * The select*Mark methods apply this opacity to the two mark icons that are not chosen, and
     * resetMarkButtons puts all three back to 1.
     */
    float dimmedAlpha = 0.4f;

    public CorrectViewBlock(Context context) {
        this.context = context;
    }

    /**
     * 显示得分弹出菜单
     * @param anchorView
     * @param contentTagText
     * @param scaleCallback
     */
    public void showScalePopup(View anchorView, final ImageView contentTagText, final ScaleCallback scaleCallback) {
        PopupWindow popupWindow;
        View popupView;
        // The popup size comes from dimension resources in pixels, and the int cast truncates any
        // fraction.
        int width = (int) context.getResources().getDimension(R.dimen.dp_216);
        int height = (int) context.getResources().getDimension(R.dimen.dp_79);
        popupView = View.inflate(context, R.layout.popup_duicuo_view, null);
        popupWindow = new PopupWindow(popupView, width, height);
        // Focusable lets the popup take key events such as back while it is open.
        popupWindow.setFocusable(true);
        // Shown at once below the anchor and shifted right by dp_16.
        popupWindow.showAsDropDown(anchorView, (int) context.getResources().getDimension(R.dimen.dp_16), 0);

        ImageView p75 = (ImageView) popupView.findViewById(R.id.pup_75);

        ImageView p50 = (ImageView) popupView.findViewById(R.id.pup_50);

        ImageView p25 = (ImageView) popupView.findViewById(R.id.pup_25);

        // Each of the three options dismisses the popup before it reports its fraction as a string
        // ("0.75", "0.5" or "0.25"). selectPartialMark accepts these same strings. With a null
        // callback a tap only closes the popup.
        p75.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if (scaleCallback != null) {
                    scaleCallback.onScale("0.75");
                }
            }
        });
        p50.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if (scaleCallback != null) {
                    scaleCallback.onScale("0.5");
                }
            }
        });
        p25.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if (scaleCallback != null) {
                    scaleCallback.onScale("0.25");
                }
            }
        });
    }

    /**
     * 选中对号
     * @param duicuoDui
     * @param duicuoBan
     * @param duicuoCuo
     */
    public void selectCorrectMark(ImageView duicuoDui, ImageView duicuoBan, ImageView duicuoCuo) {
            // Shows the check icon as selected at full opacity and swaps the half and cross icons
            // to their unselected images.
            duicuoDui.setImageResource(R.mipmap.apc_dui_1);
            AppUtils.setAlpha(duicuoDui, 1f);
            duicuoBan.setImageResource(R.mipmap.apc_ban_0);
            duicuoCuo.setImageResource(R.mipmap.apc_cuo_0);
            // A failure while dimming is printed and ignored, so the image swaps above still
            // stand.
            try {
                duicuoBan.setAlpha(dimmedAlpha);
                duicuoCuo.setAlpha(dimmedAlpha);
            } catch (Exception e) {
                e.printStackTrace();
            }

    }

    /**
     * 选中半对图片
     * @param duicuoDui
     * @param duicuoBan
     * @param duicuoCuo
     * @param t
     */
    public void selectPartialMark(ImageView duicuoDui, ImageView duicuoBan, ImageView duicuoCuo, Object t) {
            // Clears the check and cross images first, then picks the half-mark variant from t.
            duicuoDui.setImageResource(R.mipmap.apc_dui_0);
            duicuoCuo.setImageResource(R.mipmap.apc_cuo_0);
            AppUtils.setAlpha(duicuoBan, 1f);
            // t is compared as text in both fraction and percent form, so popup values such as
            // "0.5" and correctRate strings such as "50" from bindQuestionCorrect both work. Any
            // other value, for example "30", keeps the current half image at full opacity. A null
            // t throws here.
            if (t.toString().equals("0.25") || t.toString().equals("25")) {
                duicuoBan.setImageResource(R.mipmap.apc_ban_25);
            } else if (t.toString().equals("0.5") || t.toString().equals("50")) {
                duicuoBan.setImageResource(R.mipmap.apc_ban_50);
            } else if (t.toString().equals("0.75") || t.toString().equals("75")) {
                duicuoBan.setImageResource(R.mipmap.apc_ban_75);
            }
            try {
                // The other two icons are dimmed to dimmedAlpha, so only the half mark looks
                // active.
                duicuoDui.setAlpha(dimmedAlpha);
                duicuoCuo.setAlpha(dimmedAlpha);
            } catch (Exception e) {
                e.printStackTrace();
            }

    }

    /**
     * 选中错号
     * @param duicuoDui
     * @param duicuoBan
     * @param duicuoCuo
     */
    public void selectWrongMark(ImageView duicuoDui, ImageView duicuoBan, ImageView duicuoCuo) {
            // Mirrors selectCorrectMark: the cross is selected at full opacity, and the check and
            // half icons are shown unselected and dimmed.
            duicuoDui.setImageResource(R.mipmap.apc_dui_0);
            duicuoBan.setImageResource(R.mipmap.apc_ban_0);
            duicuoCuo.setImageResource(R.mipmap.apc_cuo_1);
            AppUtils.setAlpha(duicuoCuo, 1f);
            try {
                duicuoBan.setAlpha(dimmedAlpha);
                duicuoDui.setAlpha(dimmedAlpha);
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    /**
     * 重置对错半对图标为未选中状态
     * @param duicuoDui
     * @param duicuoBan
     * @param duicuoCuo
     */
    public void resetMarkButtons(ImageView duicuoDui, ImageView duicuoBan, ImageView duicuoCuo) {
        // Used when the bean has no grade (correctRate -1): every icon shows its unselected image,
        // and the dimming left by an earlier select call is undone.
        duicuoDui.setImageResource(R.mipmap.apc_dui_0);
        duicuoBan.setImageResource(R.mipmap.apc_ban_0);
        duicuoCuo.setImageResource(R.mipmap.apc_cuo_0);
        AppUtils.setAlpha(duicuoCuo, 1f);//1.0
        AppUtils.setAlpha(duicuoDui, 1f);//1.0
        AppUtils.setAlpha(duicuoBan, 1f);//1.0
    }

    /**
     * 设置得分输入框的文本以及监听得分的输入
     * @param apc_ap_value
     * @param subQListBean
     * @param valueCallback
     */
    public void bindScoreInput(final EditText apc_ap_value, final QStudentListBean.SubQListBean subQListBean, final ValueCallback2 valueCallback) {
        // The keyboard shows a done key. The listener hides the soft keyboard on done or on
        // IME_NULL (a hardware enter) and returns false, so default editor handling still runs.
        apc_ap_value.setImeOptions(EditorInfo.IME_ACTION_DONE);
        apc_ap_value.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_DONE) {
                    InputMethodManager imm = (InputMethodManager) context
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                return false;
            }

        });
        // The previous watcher is kept in the view tag, so binding the same field again removes it
        // first. Otherwise the setText below would fire the old watcher and write into the bean of
        // the earlier binding.
        if (apc_ap_value.getTag() != null && apc_ap_value.getTag() instanceof TextWatcher) {
            TextWatcher mTextWatcher = (TextWatcher) apc_ap_value.getTag();
            apc_ap_value.removeTextChangedListener(mTextWatcher);
        }
        // The stored score is shown, or the field is emptied so no earlier text stays. This
        // happens before the new watcher is added, so filling the field does not call
        // valueCallback.
        if (StringUtil.isNotBlank(subQListBean.score)) {
            apc_ap_value.setText(subQListBean.score);
        }else{
            apc_ap_value.setText("");
        }
        TextWatcher tw = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LoggerUtil.d("beforeTextChanged : " + s.toString());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LoggerUtil.d("onTextChanged : " + s.toString() + ",i :" + start + " ,i1: " + before + ",i2:" + count);
                try {
                    // StringUtil.editNumber gets the text, the field and totalScore. When it
                    // returns true nothing is reported, and only a false result passes the field's
                    // text to valueCallback.
                    boolean result = StringUtil.editNumber(s, apc_ap_value, subQListBean.totalScore);
                    if (result) {

                    } else {
                        // The value is read back from the field rather than from s, so it holds
                        // whatever the field contains after editNumber ran.
                        String score = apc_ap_value.getText().toString();
                        if (valueCallback != null)
                            valueCallback.onValue(score);
                    }
                } catch (Exception e) {
                    // Any exception during a keystroke is printed and dropped, so typing continues
                    // with no callback for that change.
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                LoggerUtil.d("afterTextChanged : " + apc_ap_value.getText().toString());

            }
        };
        // The new watcher is attached and then saved in the tag, where the next call to this
        // method finds and removes it.
        apc_ap_value.addTextChangedListener(tw);
        apc_ap_value.setTag(tw);
    }

    /**
     * 显示画笔弹出窗
     * @param bitmap
     * @param questionImageLoader
     * @param subQListBean
     * @param valueCallback
     */
    public void showPaintDialog(final Bitmap bitmap,
                                final QuestionImageLoader questionImageLoader,
                                final QStudentListBean.SubQListBean subQListBean,
                                final ValueCallback2 valueCallback) {
        //初始化画笔
        View leaveMessageView = LayoutInflater.from(context).inflate(R.layout.dialog_correct_bj, null, false);
        // Drawing gestures on the paint view are turned off and the background is white before the
        // question image is set.
        final PaintView mPaintView = (PaintView) leaveMessageView.findViewById(R.id.dialog_cb_paint);
        mPaintView.setGestureEnable(false);
        mPaintView.setBgColorFromRes(R.color.white);
        final RelativeLayout relateLayout = (RelativeLayout) leaveMessageView.findViewById(R.id.dialog_cb_relate);
        final ImageView close = (ImageView) leaveMessageView.findViewById(R.id.dialog_iv_close);
        DrTextView save = (DrTextView) leaveMessageView.findViewById(R.id.cbj_save);
        LinearLayout refresh = (LinearLayout) leaveMessageView.findViewById(R.id.dialog_correct_qc);
        final DrLinearLayout cancel = (DrLinearLayout) leaveMessageView.findViewById(R.id.dialog_correct_ch);
        // The initial bitmap is fitted to the screen, and the layout height follows it. If that
        // fails, the dialog still opens with an empty canvas.
        try {
            //根据大小显示
            Bitmap scaledBitmap = scaleBitmapToLayout(bitmap, relateLayout);

            mPaintView.setBitmap(scaledBitmap);//展示当前的图片
        } catch (Exception e) {
            e.printStackTrace();
        }
        //重置作答区域
        questionImageLoader.setCallback(new QuestionImageLoader.ImageCallback() {
            @Override
            public void onBitmapReady(Bitmap bitmap) {
                try {
                    //根据大小显示
                    Bitmap scaledBitmap = scaleBitmapToLayout(bitmap, relateLayout);
                    mPaintView.setViewOnlyBitmap(scaledBitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                processing = false;
            }
        });

        // Strokes are red with width 3 by default.
        mPaintView.setColor(ContextCompat.getColor(context, R.color.red));//画笔默认红色
        mPaintView.setStrokeWidth(3);
        // After every stroke the undo button is enabled only while stroke history exists. It
        // starts disabled (see the last line of this method).
        mPaintView.setOnDrawListener(new PaintView.OnDrawListener() {
            @Override
            public void onUndoRedoChanged(int undoNum, int redoNum) {

            }

            @Override
            public void afterEachPaint(ArrayList<DrawShape> historys) {
                if (CollectionUtils.isNotEmpty(historys)) {
                    cancel.setEnabled(true);
                } else {
                    cancel.setEnabled(false);
                }
            }
        });
        // The dialog is full width and as tall as its content. Because it is not cancelable, back
        // and outside touches do nothing, and only the close or save buttons dismiss it.
        final Dialog dialog = DialogControl.showCustomViewDialog(context, leaveMessageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Dismissing clears processing, so a reload still in progress when the dialog closes does
        // not block refresh in the next dialog from this instance.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                processing = false;
            }
        });
        // Save goes through the close button, so the dialog is dismissed first. The annotated
        // bitmap is then passed to valueCallback as a Bitmap object.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close.performClick();
                //输出批注图片
                if (valueCallback != null) {
                    valueCallback.onValue(mPaintView.getBitmap(true));
                }
            }
        });
        // Refresh always wipes the strokes, but it asks the loader for a fresh image only when no
        // reload is in progress. Otherwise it shows a "processing" toast, and the canvas stays
        // cleared on the current image.
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //清除画笔
                mPaintView.clear();//清除绘制内容
                if (!processing) {
                    processing = true;
                    //重新加载图片
                    questionImageLoader.loadQuestionImageTo(subQListBean, relateLayout);
                } else {
                    ToastControl.showToast(context, "图片处理中");
                }
            }
        });
        // Each tap undoes one stroke. afterEachPaint keeps this button's enabled state in step
        // with the history.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPaintView.undo();
            }
        });
        // Disabled until the first stroke, since there is nothing to undo yet.
        cancel.setEnabled(false);
    }

    /**
     * 根据大小显示
     * @param bitmap
     * @param relateLayout
     * @throws Exception
     */
    public Bitmap scaleBitmapToLayout(Bitmap bitmap, RelativeLayout relateLayout) throws Exception {
        // With a null bitmap or layout, null is returned and the layout is left alone.
        // showPaintDialog then passes that null to the paint view.
        if (bitmap == null || relateLayout == null)
            return null;
        int widths = bitmap.getWidth();
        int heights = bitmap.getHeight();
        // The available area is the screen size in pixels minus dp_48 across and dp_303 down,
        // which leaves room for the dialog chrome.
        int maxWidth = DisplayUtil.getScreenWidth(context) - (int) context.getResources().getDimension(R.dimen.dp_48);
        int maxHeights = DisplayUtil.getScreenHeight(context) - (int) context.getResources().getDimension(R.dimen.dp_303);
        // Scaling only happens when the bitmap is taller than the space left on screen. A shorter
        // bitmap is returned as is, and only the layout height is adjusted. Example: a 400x1000
        // bitmap with maxWidth 1000 and maxHeights 800 gives 600x1500 after the 1.5 factor. 600
        // fits, so the width limit becomes 600. 1500 does not fit, so the width becomes
        // (int)(800/1500f*600) = 320, and the target is 320x800.
        if (heights > maxHeights) {
            // Both sides are enlarged by 1.5 and truncated to int before the fit checks.
            int mulWidths = (int) (widths * 1.5);
            int mulHeight = (int) (heights * 1.5);
            //验证宽度
            if (mulWidths > maxWidth) {
                // When the enlarged width overflows, the enlarged height is rescaled by the same
                // proportion. Example: 800x1000 with maxWidth 1000 gives proportion 1000/1200
                // and mulHeight 1250.
                float proportion = maxWidth / (float) mulWidths;
                mulHeight = (int) (proportion * mulHeight);
            } else {
                maxWidth = mulWidths;
            }
            //验证高度
            if (mulHeight > maxHeights) {
                // After this step the target height is maxHeights or the enlarged height. The
                // width has been shrunk by the same ratio, so the aspect ratio holds up to int
                // truncation.
                float proportion = maxHeights / (float) mulHeight;
                maxWidth = (int) (proportion * maxWidth);
            } else {
                maxHeights = mulHeight;
            }
            // Scales to the final maxWidth by maxHeights.
            bitmap = net.ralsavik.paintview.util.BitmapUtils.scale(bitmap, maxWidth, maxHeights);
        }
        // Runs for both the scaled and the unscaled bitmap, so the drawing area always follows the
        // bitmap height.
        adjustLayoutHeight(bitmap, relateLayout);
        return bitmap;
    }

    /**
     * 调整大小
     * @param bitmap
     * @param relateLayout
     * @throws Exception
     */
    private void adjustLayoutHeight(Bitmap bitmap, final RelativeLayout relateLayout) throws Exception {
        // The layout height becomes the bitmap height but never less than dp_212 in pixels. For
        // example, a 900-pixel bitmap gives a 900-pixel layout whenever that is more than dp_212.
        int height = bitmap.getHeight();
        if (height > (int) context.getResources().getDimension(R.dimen.dp_212)) {
            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, bitmap.getHeight());
            // The new params are posted to the main looper because this path is also reached from
            // the image loader callback. The change therefore takes effect on a later main-thread
            // turn, not during this call.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    relateLayout.setLayoutParams(params);
                }
            });
        } else {
            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) context.getResources().getDimension(R.dimen.dp_212));
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    relateLayout.setLayoutParams(params);
                }
            });
        }
    }


    /**
     * 添加新录音
     *
     * @param localAudioPath 录音地址
     * @param luyinLayout
     * @param animationViewList
     * @param luyingDialog
     */
    public void addVoiceRecord(final File localAudioPath, LinearLayout luyinLayout,
                               final List<ImageView> animationViewList, final VoiceRecordDialog luyingDialog) {
        // Adds one clip row for a fresh recording. The row is inflated without attaching and added
        // at the end of the method.
        luyinLayout.setVisibility(View.VISIBLE);
        View luyingItem = LayoutInflater.from(context).inflate(R.layout.item_correct_luying_view, luyinLayout, false);
        TextView textView = (TextView) luyingItem.findViewById(R.id.luyin_tv);
        // Duration comes from the record control's usedTime in milliseconds, divided as a long.
        // For example, 4500 ms shows 4".
        textView.setText(luyingDialog.getRecordControl().usedTime / 1000L + "\"");
        final ImageView animationView = (ImageView) luyingItem.findViewById(R.id.luyin_iv);
        luyingItem.findViewById(R.id.luyin_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // A tap first stops every playing clip and resets its icon, which empties the list. That
        // makes the tag stored next "0" for this icon before it is registered and animated.
        luyingItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //播放錄音
                stopVoicePlayback(animationViewList);
                animationView.setTag(animationViewList.size() + "");
                animationViewList.add(animationView);
                animationView.setImageResource(R.drawable.animation_audio_play);
                AnimationDrawable animationDrawable = (AnimationDrawable) animationView.getDrawable();
                animationDrawable.start();
                // The local file plays through the dialog's record control. On completion, the
                // entry at the index in the tag is removed and the idle icon returns, and errors
                // in that step are only printed.
                luyingDialog.getRecordControl().startPlaying(localAudioPath,
                        new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                try {
                                    animationViewList.remove(IntegerUtils.valueOf(animationView.getTag()));
                                    animationView.setImageResource(R.mipmap.yuyin_0);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        });
        luyinLayout.addView(luyingItem);
    }

    /**
     * 显示录音列表
     * @param itemData
     * @param luyinLayout
     * @param animationViewList
     * @param valueCallback
     */
    public void showVoiceRecords(final QStudentListBean.SubQListBean itemData, final LinearLayout luyinLayout,
                                 final List<ImageView> animationViewList, final ValueCallback2 valueCallback) {
        // qAudios is a comma-separated list of clip paths. A blank value clears and hides the
        // container.
        if (StringUtil.isNotBlank(itemData.qAudios)) {
            luyinLayout.removeAllViews();
            luyinLayout.setVisibility(View.VISIBLE);
            final String[] qAudios = itemData.qAudios.split(",");
            // One VoiceRecordDialog is created per call and shared by every row, so its record
            // control plays, stops and reports the current file for all rows.
            final VoiceRecordDialog luyingDialog = new VoiceRecordDialog(context);
            // At most the first three clips get rows. Entries after the third stay in qAudios and
            // are not shown.
            for (int i = 0; i < qAudios.length && i < 3; i++) {
                final String qaudio = qAudios[i];
                final View luyingItem = LayoutInflater.from(context).inflate(R.layout.item_correct_luying_view, luyinLayout, false);
                //計算秒數
                int length = 0;
                try {
                    // The duration in milliseconds is read between the first "-" and the last "."
                    // of the path. For example, "rec-2500.mp3" gives "2500", which becomes 2
                    // seconds. If extracting or parsing throws, length stays 0.
                    String leth = qaudio.substring(qaudio.indexOf("-") + 1, qaudio.lastIndexOf("."));
                    length = IntegerUtils.valueOf(leth) / 1000;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Anything under one second, including a failed parse or 999 ms, is shown as 1".
                if (length < 1) {
                    length = 1;
                }
                //顯示秒數
                TextView textView = (TextView) luyingItem.findViewById(R.id.luyin_tv);
                textView.setText(length + "\"");
                final ImageView animationView = (ImageView) luyingItem.findViewById(R.id.luyin_iv);
                //刪除時候處理
                luyingItem.findViewById(R.id.luyin_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        luyingDialog.getRecordControl().stopPlaying();//停止播放音頻
                        luyinLayout.removeView(luyingItem);//刪除當前音頻
                        if (luyinLayout.getChildCount() == 0) {
                            luyinLayout.setVisibility(View.GONE);
                        }
                        //重置qAudio的數據
                        String newQaudios = "";
                        // The split uses the current itemData.qAudios, not the array captured
                        // above, so earlier deletions are kept. Every entry equal to this path is
                        // dropped, including duplicates and entries beyond the first three.
                        String[] deleteQaudios = itemData.qAudios.split(",");
                        for (int j = 0; j < deleteQaudios.length; j++) {
                            String temAudios = deleteQaudios[j];
                            if (!StringUtil.isEquals(qaudio, temAudios)) {
                                // A comma is added only once something has been collected, so
                                // "a,b,c" without "b" becomes "a,c", and removing the only clip
                                // gives "".
                                if (StringUtil.isNotBlank(newQaudios)) {
                                    newQaudios = newQaudios + "," + temAudios;
                                } else {
                                    newQaudios = newQaudios + temAudios;
                                }
                            }
                        }
                        // The bean is updated before valueCallback receives the new list.
                        itemData.qAudios = newQaudios;
                        //返回所有的錄音的數據
                        if (valueCallback != null) {
                            valueCallback.onValue(itemData.qAudios);
                        }
                    }
                });
                // This works as a toggle. Tapping the clip that is playing now (the player is
                // playing and its file path equals this clip) stops it. Any other tap stops
                // everything, registers this icon at index 0 and starts this clip.
                luyingItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //播放錄音
                        if (luyingDialog.getRecordControl().getmMediaPlayer() != null && luyingDialog.getRecordControl().getmMediaPlayer().isPlaying() &&
                                StringUtil.isEquals(qaudio, luyingDialog.getRecordControl().getFilePath())) {
                            stopVoicePlayback(animationViewList);
                        } else {
                            stopVoicePlayback(animationViewList);
                            animationView.setTag(animationViewList.size() + "");
                            animationViewList.add(animationView);
                            animationView.setImageResource(R.drawable.animation_audio_play);
                            AnimationDrawable animationDrawable = (AnimationDrawable) animationView.getDrawable();
                            animationDrawable.start();
                            luyingDialog.getRecordControl().startPlaying(qaudio,
                                    new MediaPlayer.OnCompletionListener() {
                                        @Override
                                        public void onCompletion(MediaPlayer mp) {
                                            try {
                                                // On completion the entry at the index held in the
                                                // tag is removed, and the icon goes back to the idle
                                                // image.
                                                animationViewList.remove(IntegerUtils.valueOf(animationView.getTag()));
                                                animationView.setImageResource(R.mipmap.yuyin_0);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                        }
                    }
                });
                luyinLayout.addView(luyingItem);
            }
        } else {
            luyinLayout.removeAllViews();
            luyinLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 停止语音播放
     */
    public void stopVoicePlayback(List<ImageView> animationViewList) {
        // Every registered icon returns to the idle image and the list is emptied, so the tag
        // indexes assigned later start from 0 again. Playback on the RecordControl instance is
        // then stopped.
        for (int i = 0; i < animationViewList.size(); i++) {
            animationViewList.get(i).setImageResource(R.mipmap.yuyin_0);
        }
        animationViewList.clear();
        RecordControl.getInstance().stopPlaying();
    }

    /**
     * 显示选择题/判断题答案列表
     * @param subQListBean
     * @param optionsContainer
     * @param canSelectMultiple
     * @param valueCallback
     */
    public void showChoiceOptions(final QStudentListBean.SubQListBean subQListBean, final LinearLayout optionsContainer, final boolean canSelectMultiple, final ValueCallback2 valueCallback) {
        // With no options the container is left as it is. Otherwise it is rebuilt with one row per
        // option.
        if (!CollectionUtils.isEmpty(subQListBean.qAnswerList)) {
            optionsContainer.removeAllViews();
            for (int i = 0; i < subQListBean.qAnswerList.size(); i++) {
                final View xuanzeView = LayoutInflater.from(context).inflate(R.layout.item_xuanze_view, optionsContainer, false);
                final TextView xvTv = (TextView) xuanzeView.findViewById(R.id.xv_tv);

                final String tv = subQListBean.qAnswerList.get(i);
                xvTv.setText(tv);
                // An option starts selected when the stored answer contains its text as a
                // substring, so "A,C" preselects "A" and "C". The tag ("1" selected, "0" not) is
                // the state that later clicks read and write.
                if (!StringUtil.isEmpty(subQListBean.answer) && subQListBean.answer.contains(tv)) {
                    xuanzeView.setTag("1");
                    xuanzeView.setBackgroundResource(R.drawable.common_ffb330_8);
                    xvTv.setTextColor(ContextCompat.getColor(context, R.color.white));
                } else {
                    xuanzeView.setTag("0");
                    xuanzeView.setBackgroundResource(R.drawable.common_white_padffb330_8);
                    xvTv.setTextColor(ContextCompat.getColor(context, R.color.fyt_ffb330));
                }
                // The click updates the tags and colors first, so reportAnswer reads the new
                // selection.
                xuanzeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updateSelection(v);
                        reportAnswer(v);
                    }

                    private void reportAnswer(View v) {
                        // In multiple mode, the texts of all rows tagged "1" are joined with
                        // commas in container order. For example, A and C selected give "A,C", and
                        // nothing selected gives "". In single mode the tapped option's text is
                        // reported, even when it was already selected.
                        if (canSelectMultiple) {
                            StringBuilder answer = new StringBuilder();
                            for (int j = 0; j < optionsContainer.getChildCount(); j++) {
                                View child = optionsContainer.getChildAt(j);
                                if (StringUtil.isEquals(child.getTag().toString(), "1")) {
                                    if (StringUtil.isNotBlank(answer.toString())) {
                                        answer.append(",");
                                    }
                                    String answAString = ((TextView) child.findViewById(R.id.xv_tv)).getText().toString();
                                    answer.append(answAString);
                                }
                            }
                            if (valueCallback != null) {
                                valueCallback.onValue(answer.toString());
                            }
                        } else {
                            if (valueCallback != null)
                                valueCallback.onValue(((TextView) v.findViewById(R.id.xv_tv)).getText().toString());
                        }
                    }

                    /**
                     * 更新选中元素状态
                     * @param v
                     */
                    private void updateSelection(View v) {
                        // Only an unselected row is selected here. In multiple mode the notDoLabel
                        // option first clears every row, while any other option clears only the
                        // last row in the container before being selected.
                        if (StringUtil.isEquals("0", v.getTag().toString())) {
                            if (canSelectMultiple) {
                                //【本题不做】选项处理 把之前选择的全部清除
                                if (StringUtil.isEquals(subQListBean.notDoLabel, xvTv.getText().toString())) {
                                    for (int j = 0; j < optionsContainer.getChildCount(); j++) {
                                        View child = optionsContainer.getChildAt(j);
                                        child.setBackgroundResource(R.drawable.common_white_padffb330_8);
                                        ((TextView) child.findViewById(R.id.xv_tv)).setTextColor(ContextCompat.getColor(v.getContext(), R.color.fyt_ffb330));
                                        //初始化所有选中状态
                                        child.setTag("0");
                                    }
                                } else {
                                    //清除最后一项的选中状态
                                    View child = optionsContainer.getChildAt(optionsContainer.getChildCount() - 1);
                                    child.setBackgroundResource(R.drawable.common_white_padffb330_8);
                                    ((TextView) child.findViewById(R.id.xv_tv)).setTextColor(ContextCompat.getColor(v.getContext(), R.color.fyt_ffb330));
                                    child.setTag("0");
                                }
                            } else {
                                //单选处理 选中前清除之前的选中项
                                for (int j = 0; j < optionsContainer.getChildCount(); j++) {//全部设置状态为未选中的颜色
                                    View child = optionsContainer.getChildAt(j);
                                    child.setBackgroundResource(R.drawable.common_white_padffb330_8);
                                    ((TextView) child.findViewById(R.id.xv_tv)).setTextColor(ContextCompat.getColor(v.getContext(), R.color.fyt_ffb330));
                                    child.setTag("0");
                                }
                            }
                            v.setTag("1");
                            xvTv.setTextColor(ContextCompat.getColor(v.getContext(), R.color.white));
                            v.setBackgroundResource(R.drawable.common_ffb330_8);
                        } else {
                            // A selected row is deselected only in multiple mode. In single mode
                            // the tap changes nothing, so once an option is chosen one always
                            // stays selected.
                            if (canSelectMultiple) {
                                v.setTag("0");
                                xvTv.setTextColor(ContextCompat.getColor(v.getContext(), R.color.fyt_ffb330));
                                v.setBackgroundResource(R.drawable.common_white_padffb330_8);
                            } else {
                                //不可以恢复成不选状态 ,点击另外一个恢复
                            }
                        }
                    }
                });
                optionsContainer.addView(xuanzeView);
            }
        }
    }

    /**
     * 显示赞赏状态
     * @param subQListBean
     */
    public void showLikeAndTellState(QStudentListBean.SubQListBean subQListBean,
                                     final LinearLayout zanLayout,
                                     final ImageView zanIcon,
                                     final TextView zanTv,
                                     final LinearLayout jiangLayout,
                                     final ImageView jiangIcon,
                                     final TextView jiangTv) {
        // tagBit is compared as an exact string. Three patterns map to the like and tell pairs
        // shown in the comments, and anything else, null included, turns both off. Each branch
        // also writes like and tell back to the bean, so the bean matches the display.
        if (StringUtil.isEquals(subQListBean.tagBit, "1000000000")) {//赞
            setLikeState(zanLayout, zanIcon, zanTv, true);
            setTellState(jiangLayout, jiangIcon, jiangTv, false);
            subQListBean.like = true;
            subQListBean.tell = false;
        } else if (StringUtil.isEquals(subQListBean.tagBit, "0100000000")) {//讲
            setLikeState(zanLayout, zanIcon, zanTv, false);
            setTellState(jiangLayout, jiangIcon, jiangTv, true);
            subQListBean.like = false;
            subQListBean.tell = true;
        } else if (StringUtil.isEquals(subQListBean.tagBit, "1100000000")) {//赞 + 讲
            setLikeState(zanLayout, zanIcon, zanTv, true);
            setTellState(jiangLayout, jiangIcon, jiangTv, true);
            subQListBean.like = true;
            subQListBean.tell = true;
        } else {
            setLikeState(zanLayout, zanIcon, zanTv, false);
            setTellState(jiangLayout, jiangIcon, jiangTv, false);
            subQListBean.like = false;
            subQListBean.tell = false;
        }
    }

    /**
     * 设置赞状态
     * @param zanLayout
     * @param zanIcon
     * @param zanTv
     * @param isSel
     */
    public void setLikeState(LinearLayout zanLayout, ImageView zanIcon, TextView zanTv, boolean isSel) {
        // Selected uses the green outlined background, the _1 icon and green text. Unselected uses
        // the grey outline, the _0 icon and grey text.
        if (isSel) {
            zanLayout.setBackgroundResource(R.drawable.common_white_pad25c4a5_30);
            zanIcon.setImageResource(R.mipmap.zan_1);
            zanTv.setTextColor(ContextCompat.getColor(context, R.color.fyt_25c4a5));
        } else {
            zanLayout.setBackgroundResource(R.drawable.common_white_pade6e6e6_30);
            zanIcon.setImageResource(R.mipmap.zan_0);
            zanTv.setTextColor(ContextCompat.getColor(context, R.color.fyt_grey));
        }
    }

    /**
     * 设置讲状态
     *
     * @param jiangLayout
     * @param jiangIcon
     * @param jiangTv
     * @param isSel
     */
    public void setTellState(LinearLayout jiangLayout, ImageView jiangIcon, TextView jiangTv, boolean isSel) {
        // Same two visual states as setLikeState, applied to the tell controls.
        if (isSel) {
            jiangLayout.setBackgroundResource(R.drawable.common_white_pad25c4a5_30);
            jiangIcon.setImageResource(R.mipmap.jiang_1);
            jiangTv.setTextColor(ContextCompat.getColor(context, R.color.fyt_25c4a5));
        } else {
            jiangLayout.setBackgroundResource(R.drawable.common_white_pade6e6e6_30);
            jiangIcon.setImageResource(R.mipmap.jiang_0);
            jiangTv.setTextColor(ContextCompat.getColor(context, R.color.fyt_grey));
        }
    }

    /**
     * 封装子题的批改输入元素
     *
     * @param qSonItem
     */
    public void bindQuestionCorrect(final QStudentListBean.SubQListBean qSonItem,
                                    final LinearLayout xuanzeLayout,
                                    final LinearLayout apApLayout,
                                    final LinearLayout apDuicuoLayout,
                                    final LinearLayout apYvLeft,
                                    final EditText apcApphValue,
                                    final PeopleCorrectAdapter adapter,
                                    final ImageView allfbCorrect) {
        // tkQtypeInner 1 or 2 selects choice mode, where 1 is single choice and 2 is multiple
        // choice because canSelectMultiple is tkQtypeInner != 1. Otherwise a non-null totalScore
        // selects score mode, and the rest use the mark buttons. Each branch makes exactly one of
        // the three layouts visible.
        if (qSonItem.tkQtypeInner == 1 || qSonItem.tkQtypeInner == 2) {
            //显示选中题型
            xuanzeLayout.setVisibility(View.VISIBLE);
            apApLayout.setVisibility(View.GONE);
            apDuicuoLayout.setVisibility(View.GONE);
            allfbCorrect.setVisibility(View.GONE);
            showChoiceOptions(qSonItem, apYvLeft, qSonItem.tkQtypeInner != 1, new ValueCallback2() {
                @Override
                public void onValue(Object t) {
                    // The chosen answer is written to the bean before the adapter saves it.
                    qSonItem.answer = t.toString();
                    adapter.saveAnswer(qSonItem, t.toString());
                }
            });
        } else if (qSonItem.totalScore != null) {//显示计分数字
            //设置选中的属性显示值
            xuanzeLayout.setVisibility(View.GONE);
            apApLayout.setVisibility(View.VISIBLE);
            apDuicuoLayout.setVisibility(View.GONE);
            ((TextView) apApLayout.findViewById(R.id.apc_ap_manfen)).setText("满分" + qSonItem.totalScore + "分");
            allfbCorrect.setVisibility(View.GONE);
            bindScoreInput(apcApphValue, qSonItem, new ValueCallback2() {
                @Override
                public void onValue(Object t) {

                    // Empty input hides the stamp and leaves qSonItem.score unchanged. Any other
                    // value is stored as typed, but a trailing dot is removed before the adapter
                    // save: "3." stays "3." in the bean and is saved as "3".
                    String value = t.toString();
                    if (StringUtil.isEmpty(value)) {
                        allfbCorrect.setVisibility(View.GONE);
                    } else {
                        qSonItem.score = value;
                        if (value.lastIndexOf(".") == value.length() - 1) {
                            adapter.saveScore(qSonItem, value.substring(0, value.length() - 1), allfbCorrect);
                        } else {
                            adapter.saveScore(qSonItem, value, allfbCorrect);
                        }
                        //对错 保存更新图片展示
                        showCorrectMark(qSonItem, allfbCorrect);
                    }
                }
            });
            // Shows the stamp for the stored score right away, before any typing.
            showCorrectMark(qSonItem, allfbCorrect);
        } else {//显示对错标识
            //设置选中的属性显示值
            xuanzeLayout.setVisibility(View.GONE);
            apApLayout.setVisibility(View.GONE);
            apDuicuoLayout.setVisibility(View.VISIBLE);
            ImageView apduicuoDui = (ImageView) apDuicuoLayout.findViewById(R.id.duicou_dui);
            ImageView apduicuoBan = (ImageView) apDuicuoLayout.findViewById(R.id.duicou_ban);
            ImageView apduicuoCuo = (ImageView) apDuicuoLayout.findViewById(R.id.duicou_cuo);
            // correctRate -1 resets the buttons and hides the stamp. Otherwise 100 selects the
            // check, 0 the cross, and any other rate the half mark with the rate as text. For
            // example, 75 becomes "75", which picks apc_ban_75.
            if (qSonItem.correctRate != -1) {
                if (qSonItem.correctRate == 100) {
                    selectCorrectMark(apduicuoDui, apduicuoBan, apduicuoCuo);
                    setMarkImage(qSonItem, allfbCorrect, R.mipmap.correct_dui);
                } else if (qSonItem.correctRate == 0) {
                    selectWrongMark(apduicuoDui, apduicuoBan, apduicuoCuo);
                    setMarkImage(qSonItem, allfbCorrect, R.mipmap.correct_cuo);
                } else {
                    selectPartialMark(apduicuoDui, apduicuoBan, apduicuoCuo, qSonItem.correctRate + "");
                    setMarkImage(qSonItem, allfbCorrect, R.mipmap.correct_bdc);
                }
            } else {
                resetMarkButtons(apduicuoDui, apduicuoBan, apduicuoCuo);
                allfbCorrect.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置对错批注
     * 处理得分情况
     */
    public void showCorrectMark(QStudentListBean.SubQListBean subQListBean, ImageView allfbCorrect) {
        // A stamp is considered only when correctRate is not -1 and a score exists. The score and
        // totalScore are compared as doubles, so "5" and "5.0" count as equal.
        if (subQListBean.correctRate != -1 && !StringUtil.isEmpty(subQListBean.score)) {
            // Full marks are checked before zero, so with totalScore "0" and score "0" the check
            // stamp is chosen.
            if (DoubleUtils.strToDouble(subQListBean.score).doubleValue() == DoubleUtils.strToDouble(subQListBean.totalScore).doubleValue()) {
                setMarkImage(subQListBean, allfbCorrect, R.mipmap.correct_dui);
            } else if (DoubleUtils.strToDouble(subQListBean.score).doubleValue() == 0.0) {
                setMarkImage(subQListBean, allfbCorrect, R.mipmap.correct_cuo);
            } else {
                setMarkImage(subQListBean, allfbCorrect, R.mipmap.correct_bdc);
            }
        } else {
            allfbCorrect.setVisibility(View.GONE);
        }
    }

    /**
     * 显示批改标识图片，仅在开启水印标识且已批改时显示
     *
     * @param allfbCorrect
     */
    private void setMarkImage(QStudentListBean.SubQListBean subQListBean,
                              ImageView allfbCorrect,
                              @DrawableRes int resId) {
        // The static MarkedProgressActivity.isWaterMark must equal "1" and the bean must be
        // graded. Otherwise the stamp is hidden whatever resId was passed.
        if (StringUtil.isEquals(MarkedProgressActivity.isWaterMark, "1") && subQListBean.correctRate != -1) {
            allfbCorrect.setImageResource(resId);
            allfbCorrect.setVisibility(View.VISIBLE);
        } else {
            allfbCorrect.setVisibility(View.GONE);
        }
    }
    /**
     * *上传图片
     */
    public void uploadBitmap(final Bitmap bitmap, String fileType, String fileCategory, final ValueCallback2 valueCallback) {
        try {
            // The school id comes from the login data. The bitmap is sent as a multipart body with
            // fileType and fileCategory, and the subscription runs through the application's
            // subscribe helper.
            String schoolId = TeacherApplication.getInstance().getTeacherCase().getLoginData().getSchoolId();
            Observable<HttpResult<LinkedHashMap<String, String>>>
                    observe = TeacherApplication.getInstance().getTeacherAPI().upload(schoolId, fileType, fileCategory, FileManager.bitmapToBodyPart(bitmap));
            TeacherApplication.getInstance().subscribe(observe, new DisposableObserver<HttpResult<LinkedHashMap<String, String>>>() {
                @Override
                public void onNext(HttpResult<LinkedHashMap<String, String>> responseBody) {
                    handleResult(responseBody);
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onComplete() {
                }

                /**
                 * handle result
                 *
                 * @param response
                 */
                public void handleResult(HttpResult<LinkedHashMap<String, String>> response) {
                    // The callback fires only when rtnCode is 0, bizData is present, its "code"
                    // entry equals "0" and a "result" entry exists. That result string is then
                    // passed on. onError and onComplete do nothing, so no callback is made on
                    // other outcomes.
                    if (response != null && response.getRtnCode() == 0) {
                        if (response.getBizData() != null) {
                            LinkedHashMap<String, String> map = response.getBizData();
                            if (map != null) {
                                if (("0").equals(map.get("code").toString())) {
                                    if (map.containsKey("result")) {
                                        if (valueCallback != null)
                                            valueCallback.onValue(map.get("result").toString());
                                    }
                                }
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Errors while building the request, such as missing login data, are printed and no
            // callback is made.
            e.printStackTrace();
        }
    }

    /**
     * Set by refresh in showPaintDialog before a reload and cleared by the loader callback or by
     * dialog dismissal. It is shared by all paint dialogs opened from this instance.
     */
    boolean processing;

    /**
     * 响应的回调方法
     * 用于得分和批注效果
     */
    public interface ScaleCallback {
        /**
         * Receives the fraction string from the option tapped in showScalePopup.
         */
        void onScale(Object obj);//值更新时候回调
    }

    /**
     * The value type depends on the caller: a String for scores, answers, audio lists and upload
     * results, and a Bitmap from the paint dialog's save.
     */
    public interface ValueCallback2 {
        void onValue(Object obj);//值更新时候回调
    }
    /**
     * *动画效果
     */
    public void animateShow(View view) {
        // The view is made visible before the 500 ms Landing animation, so the animation plays on
        // a visible view.
        view.setVisibility(View.VISIBLE);
        YoYo.with(Techniques.Landing).duration(500).playOn(view);
    }
}
