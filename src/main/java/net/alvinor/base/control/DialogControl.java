/*
 * Static helpers that build and show Android dialogs and report the user's choice through a
 * Reactive Streams Subscriber. Each reporting handler sends one onNext with a string, either a
 * button label or the chosen item's text, and then onComplete. A subscriber therefore sees at most
 * one value per tap. Every subscriber may be null, in which case taps only close the dialog.
 * Methods that return the Dialog have already shown it, so the caller holds a live dialog it can
 * dismiss.
 */
package net.alvinor.base.control;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import net.alvinor.base.R;

import org.reactivestreams.Subscriber;

public class DialogControl {

    /**
     * 显示一个只有两个按钮的对话框
     *
     * @param context
     * @param title
     * @param message
     * @param positiveBtnText
     * @param negativeBtnText
     * @param subscriber
     */
    public static void showAlertDialog(@NonNull Context context, String title, String message, final String positiveBtnText,
                                       final String negativeBtnText, final Subscriber<String> subscriber) {
        // Dismissing with back or a touch outside calls neither button listener, so the subscriber
        // then gets neither a value nor onComplete.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        // Each button emits its own label, so the caller tells them apart by comparing the value
        // with positiveBtnText or negativeBtnText; if both labels are equal the two buttons cannot
        // be distinguished.
        builder.setPositiveButton(positiveBtnText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (subscriber != null) {
                    subscriber.onNext(positiveBtnText);
                    subscriber.onComplete();
                }
            }
        });
        builder.setNegativeButton(negativeBtnText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (subscriber != null) {
                    subscriber.onNext(negativeBtnText);
                    subscriber.onComplete();
                }
            }
        });
        builder.show();
    }

    /**
     * 显示一个自定义View的对话框
     *
     * @param context 上下文对象
     * @param view    需要在此对话框中显示的内容
     * @param width   对话框宽度
     * @param height  对话框高度
     */
    public static Dialog showCustomViewDialog(Context context, View view, int width, int height) {
        // The size is applied to the window after builder.show() has shown the dialog; width and
        // height are pixel values or the LayoutParams MATCH_PARENT and WRAP_CONTENT constants.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.mDialogStyle);
        builder.setView(view);//设置自定义view
        Dialog dialog = builder.show();
        WindowManager.LayoutParams params =
                dialog.getWindow().getAttributes();
        params.height = height;//设置宽高
        params.width = width;
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setLayout(width, height);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setCancelable(true);
        dialog.show();
        return dialog;
    }

    /**
     * Plain Dialog with the default theme; no size is set here, so the window takes its size from
     * the theme and the view's own layout params.
     */
    public static Dialog showCustomViewDialog(Context context, View view) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(view);
        dialog.show();
        dialog.setCancelable(true);
        return dialog;
    }

    /**
     * 显示一个单选一个组合的对话框
     *
     * @param context
     * @param title
     * @param data
     * @param defaultPosition
     * @param positiveBtnText
     * @param negativeBtnText
     * @param itemClickSubscriber
     * @param buttonSubscriber
     */
    public static void showSingleChoiceDialog(@NonNull Context context, String title, final String[] data, int defaultPosition,
                                              final String positiveBtnText, final String negativeBtnText,
                                              final Subscriber<String> itemClickSubscriber, final Subscriber<String> buttonSubscriber) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        // One listener serves the list and both buttons: a list tap passes the row index (0 or
        // more), while a button passes one of the negative DialogInterface.BUTTON_ constants,
        // which is how the branches tell them apart.
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            // Holds the selection across clicks and starts at defaultPosition, so pressing OK
            // without tapping returns the preselected row. For data {"A","B","C"} and
            // defaultPosition 0, tapping row 2 then OK sends "C" to itemClickSubscriber, then the
            // positive label to buttonSubscriber.
            private int index = defaultPosition;//默认选中项

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which >= 0) {//点击了某个条目
                    this.index = which;
                } else if (which == DialogInterface.BUTTON_POSITIVE) {//点击OK按钮时返回条目信息
                    // A defaultPosition of -1 means no row is checked; pressing OK without tapping
                    // then sends no item, but the button subscriber still gets the positive label.
                    if (itemClickSubscriber != null && index >= 0) {
                        itemClickSubscriber.onNext(data[index]);
                        itemClickSubscriber.onComplete();
                    }
                    if (buttonSubscriber != null) {
                        buttonSubscriber.onNext(positiveBtnText);
                        buttonSubscriber.onComplete();
                    }
                } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                    if (buttonSubscriber != null) {
                        buttonSubscriber.onNext(negativeBtnText);
                        buttonSubscriber.onComplete();
                    }
                }
            }
        };
        builder.setSingleChoiceItems(data, defaultPosition, listener);
        builder.setPositiveButton(positiveBtnText, listener);
        builder.setNegativeButton(negativeBtnText, listener);
        builder.show();
    }

    /**
     * 显示一个日期选择对话框
     *
     * @param context
     * @param year
     * @param month
     * @param dayOfMonth
     * @param subscriber
     */
    public static void showDataDialog(@NonNull Context context, int year, int month, int dayOfMonth, final Subscriber<String> subscriber) {
        // DatePickerDialog takes a zero-based month, so January is 0 and December 11, while
        // dayOfMonth starts at 1.
        new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            }
        }, year, month, dayOfMonth).show();
    }

    /**
     * 显示一个时间选择对话框
     *
     * @param context
     * @param hourOfDay
     * @param minute
     * @param is24HourView
     */
    public static void showTimeDialog(@NonNull Context context, int hourOfDay, int minute, final boolean is24HourView) {
        // is24HourView picks the clock format; hourOfDay is 0 to 23 either way.
        new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            }
        }, hourOfDay, minute, is24HourView).show();
    }

    /**
     * 显示一个单选提示对话框
     *
     * @param context
     * @param title
     * @param data
     * @param subscriber
     */
    public static void showChooseDialog(@NonNull Context context, String title, final String[] data, final Subscriber<String> subscriber) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        // Tapping a row of a plain items list closes the dialog and reports data[which], that
        // row's text. There are no buttons, so back or an outside touch is the only other way out,
        // and it reports nothing.
        builder.setItems(data, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (subscriber != null) {
                    subscriber.onNext(data[which]);
                    subscriber.onComplete();
                }
            }
        });
        builder.show();
    }

    /**
     * 显示一个单选提示图片及文字对话框
     *
     * @param context
     * @param title
     * @param data
     * @param positiveBtnText
     * @param negativeBtnText
     * @param subscriber
     */
    public static void showChooseWithIconDialog(@NonNull Context context, String title, final ChooseWithIconDialogItem[] data,
                                                final String positiveBtnText,
                                                final String negativeBtnText,
                                                final Subscriber<String> subscriber) {
        // The adapter fills android.R.id.text1 with each item's toString(), which is its text, and
        // getView then puts the item's icon to the left of that text.
        ArrayAdapter<ChooseWithIconDialogItem> adapter = new ArrayAdapter<ChooseWithIconDialogItem>(
                context, android.R.layout.simple_selectable_list_item, android.R.id.text1, data) {
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView textView = (TextView) view.findViewById(android.R.id.text1);
                // An icon of 0 sets no drawable and leaves a text-only row.
                textView.setCompoundDrawablesWithIntrinsicBounds(data[position].icon, 0, 0, 0);
                // 5dp 转换为像素
                float scale = context.getResources().getDisplayMetrics().density;
                // Rounds 5dp to pixels: density 2.0 gives (int)(10 + 0.5) = 10, density 1.5 gives
                // (int)(7.5 + 0.5) = 8.
                int dpAsPixels = (int) (5 * scale + 0.5f);
                textView.setCompoundDrawablePadding(dpAsPixels);
                return view;
            }
        };

        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle(title);
        // Row taps and both buttons report to the same subscriber, so a row whose text equals a
        // button label cannot be told apart from that button.
        dialog.setAdapter(adapter, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                if (subscriber != null) {
                    subscriber.onNext(data[which].toString());
                    subscriber.onComplete();
                }
            }
        });
        dialog.setPositiveButton(positiveBtnText, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                if (subscriber != null) {
                    subscriber.onNext(positiveBtnText);
                    subscriber.onComplete();
                }
            }
        });
        dialog.setNegativeButton(negativeBtnText, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                if (subscriber != null) {
                    subscriber.onNext(negativeBtnText);
                    subscriber.onComplete();
                }
            }
        });
        dialog.show();
    }

    /**
     * List entry for showChooseWithIconDialog: text is both shown and emitted, and icon is a
     * drawable resource id.
     */
    public static class ChooseWithIconDialogItem {
        public final String text;
        public final int icon;

        /**
         * icon is unboxed into the int field, so it must not be null.
         */
        public ChooseWithIconDialogItem(String text, Integer icon) {
            this.text = text;
            this.icon = icon;
        }

        @Override
        public String toString() {
            return text;
        }
    }

    /**
     * 创建对话框
     *
     * @param context
     * @param id
     * @return
     */
    public static Dialog createDialog(Context context, View id) {
        // Shows the given view full-screen on a transparent window, calling show() before
        // setContentView and setLayout. Any exception along the way is only printed, so the
        // returned dialog may be partly set up.
        Dialog dialog = new Dialog(context, R.style.dialog_bg_style);
        try {
            dialog.show();
            // ColorDrawable(0) is a fully transparent colour, so only the content view's own
            // drawing shows.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.setContentView(id);
            dialog.getWindow().setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }

    /**
     * 进入退出
     *
     * @param context       上下文
     * @param title         标题
     * @param enterText     退出
     * @param cancelText    取消
     * @param exitCallBack  退出回调 可传null
     */

    public static void showExitDialog(Context context, String title, String enterText, String cancelText, EntetExitCallBack exitCallBack) {
        // Bottom sheet built from dialog_camera_back_enter, whose tv_title, tv_entet_exit and
        // tv_cancel views take the three strings.
        final Dialog exitDialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        View inflater = LayoutInflater.from(context).inflate(R.layout.dialog_camera_back_enter, null);
        TextView tvTitle = (TextView) inflater.findViewById(R.id.tv_title);
        TextView tvEntetExit = (TextView) inflater.findViewById(R.id.tv_entet_exit);
        TextView tvCancel = (TextView) inflater.findViewById(R.id.tv_cancel);

        tvTitle.setText(title);
        tvEntetExit.setText(enterText);
        tvCancel.setText(cancelText);
        tvEntetExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is closed before the callback runs, so the callback can open another
                // dialog or leave the screen without this one still showing.
                exitDialog.dismiss();
                if (exitCallBack != null) {
                    exitCallBack.onClickEnterExit(view);
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel only closes; exitCallBack is not told.
                exitDialog.dismiss();
            }
        });
        exitDialog.setContentView(inflater);
        Window dialogWindow = exitDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // With Gravity.BOTTOM, y is an offset in pixels up from the bottom edge, so the sheet sits
        // 20 pixels above it.
        lp.y = 20;

        dialogWindow.setAttributes(lp);
        exitDialog.show();
    }

    /**
     * Receives the clicked confirm view, typed as Object.
     */
    public interface EntetExitCallBack {
        void onClickEnterExit(Object view);
    }

    /**
     * 显示封面对话框
     * @param context
     * @param id
     * @return
     */
    public static Dialog showImageDialog(Context context, int id){

        // Full-screen image that closes only when the image itself is tapped, since back and
        // outside touches are turned off below.
        final ImageView imageView = new ImageView(context);
        imageView.setImageResource(id);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        final Dialog dialog = new Dialog(context, R.style.dialog_bg_style3);

        dialog.setContentView(imageView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width=WindowManager.LayoutParams.MATCH_PARENT;
        params.height=WindowManager.LayoutParams.MATCH_PARENT;

        // Applies the full-screen width and height set on the attributes just above.
        dialog.onWindowAttributesChanged(params);

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        return dialog;
    }
}
