/*
 * A two-segment horizontal switch configured through chained setters and then created by build,
 * which makes the two TextViews anew each time. Tapping a segment highlights it through setCheck
 * and then tells the listener its index, 0 for left or 1 for right. Calling setCheck alone
 * repaints without notifying. The selected index survives a rebuild because build reapplies
 * checkIndex.
 */
package net.alvinor.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.alvinor.base.R;

/**
 * 左右两段的切换按钮：setLeftText/setRightText/setClickListener 后 build，选中段为主色底白字
 */
public class ToggleButton extends LinearLayout {
    private String leftText;
    private String rightText;
    private ClickListener clickListener;
    /**
     * The two segments from the last build, null until build runs, which setCheck allows for.
     */
    private final TextView[] items = new TextView[2];
    /**
     * Defaults to 0, so the left segment starts out selected.
     */
    private int checkIndex;

    public ToggleButton(Context context) {
        this(context, null);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public ToggleButton setLeftText(String leftText) {
        this.leftText = leftText;
        return this;
    }

    public ToggleButton setRightText(String rightText) {
        this.rightText = rightText;
        return this;
    }

    public ToggleButton setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public void build() {
        // Clearing the old segments keeps repeated build calls from piling up views.
        removeAllViews();
        String[] texts = {leftText, rightText};
        for (int i = 0; i < 2; i++) {
            final int index = i;
            TextView item = new TextView(getContext());
            item.setText(texts[i]);
            item.setGravity(Gravity.CENTER);
            // 12 dp converted to pixels, with half that as vertical padding: 24 px and 12 px at
            // density 2.
            int padding = (int) (getResources().getDisplayMetrics().density * 12);
            item.setPadding(padding, padding / 2, padding, padding / 2);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCheck(index);
                    if (clickListener != null) {
                        clickListener.onClick(index);
                    }
                }
            });
            items[i] = item;
            // Zero width with weight 1 splits the width evenly between the two segments.
            addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        setCheck(checkIndex);
    }

    /**
     * 只改变显示，不回调 ClickListener
     */
    public void setCheck(int index) {
        checkIndex = index;
        int green = getResources().getColor(R.color.fyt_25c4a5);
        int white = getResources().getColor(R.color.white);
        for (int i = 0; i < 2; i++) {
            // An index other than 0 or 1 leaves both segments unhighlighted.
            if (items[i] != null) {
                items[i].setBackgroundColor(i == index ? green : white);
                items[i].setTextColor(i == index ? white : green);
            }
        }
    }

    public interface ClickListener {
        void onClick(int checkIndex);
    }
}
