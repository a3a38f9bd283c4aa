/*
 * Shows a focusable popup at the bottom of the screen. It stacks the caller's inflated layout
 * above a multi-line EditText filled with text and a confirm button. Confirming passes the edited
 * text to the callback and then dismisses the popup. popWiw returns the window so the caller can
 * also close it some other way.
 */
package net.alvinor.base.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

/**
 * 底部弹出的文字编辑框，确定后把文字交给 CallBackText
 */
public class BaseSelectPopupWindow {
    private final Context context;
    private final int layoutId;

    public BaseSelectPopupWindow(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
    }

    public PopupWindow popWiw(Activity activity, View anchor, String text, final CallBackText callBackText) {
        // Inflated with a null parent, so the root LayoutParams from the layout file are not
        // applied.
        View content = LayoutInflater.from(context).inflate(layoutId, null);
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackgroundColor(0xFFFFFFFF);
        container.addView(content);
        final EditText editText = new EditText(context);
        editText.setText(text);
        editText.setMinLines(3);
        container.addView(editText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Button confirm = new Button(context);
        confirm.setText("确定");
        container.addView(confirm);

        // The last argument makes the window focusable, which the EditText needs to receive
        // keyboard input.
        final PopupWindow popupWindow = new PopupWindow(container, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // ADJUST_RESIZE makes the window resize for the soft keyboard, so the keyboard doesn't
        // cover the EditText.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback gets the current text even when it is unchanged or empty.
                callBackText.backText(editText.getText().toString());
                popupWindow.dismiss();
            }
        });
        // Placed at the bottom edge of the activity's decor view with no offset.
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        return popupWindow;
    }

    public interface CallBackText {
        void backText(String text);
    }
}
