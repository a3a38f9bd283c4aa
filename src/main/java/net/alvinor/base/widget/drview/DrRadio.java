/*
 * Image-based toggle that keeps its checked state in the view tag, "1" for checked and "-1" for
 * unchecked, and shows one of two mipmaps to match. A click flips the state and reports it to an
 * optional DrRadioListener; setRadioStatus sets it without notifying.
 */
package net.alvinor.base.widget.drview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import net.alvinor.base.R;

public class DrRadio extends DrImageViewSelectBg {
    DrRadioListener listener;

    public DrRadio(Context context) {
        super(context);
        initView();
    }

    public DrRadio(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DrRadio(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Each constructor calls this after super, so every instance starts unchecked with tag "-1".
     */
    private void initView() {
        setImageResource(R.mipmap.choose_0);
        setTag("-1");
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getTag() != null) {
                    // The tag is parsed as an integer and any value other than -1 counts as
                    // checked; a non-numeric tag set elsewhere would throw NumberFormatException.
                    if (Integer.valueOf(getTag().toString()) == -1) {//未选择
                        setTag("1");
                        setImageResource(R.mipmap.choose_1);
                        if (listener != null)
                            listener.clickStatus(true);
                    } else {//已经选择
                        setTag("-1");
                        setImageResource(R.mipmap.choose_0);
                        if (listener != null)
                            listener.clickStatus(false);
                    }
                }
            }
        });
    }

    /**
     * 设置radio选中状态
     *
     * @param tap 是否选中
     */
    public void setRadioStatus(boolean tap) {
        // The listener is not called, so changes made from code are silent.
        if (tap) {
            setTag("1");
            setImageResource(R.mipmap.choose_1);
        } else {
            setTag("-1");
            setImageResource(R.mipmap.choose_0);
        }
    }

    /**
     * Same rule as the click handler: checked means the tag parses to anything but -1.
     */
    public boolean getRadioSratus() {
        return Integer.valueOf(getTag().toString()) != -1;
    }


    public void setListener(DrRadioListener listener) {
        this.listener = listener;
    }

    public interface DrRadioListener {
        void clickStatus(boolean tap);
    }
}
