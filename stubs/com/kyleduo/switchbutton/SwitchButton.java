// Stand-in for kyleduo SwitchButton (not served by the registry): hands on to android.widget.Switch.
package com.kyleduo.switchbutton;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.Switch;

/**
 * The real SwitchButton draws its own thumb and track; here the platform Switch draws them.
 */
public class SwitchButton extends Switch {
    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Colour of the track behind the thumb.
     */
    public void setBackColorRes(int backColorRes) {
        setTrackTintList(ContextCompat.getColorStateList(getContext(), backColorRes));
    }
}
