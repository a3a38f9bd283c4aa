/*
 * Segmented switch with any number of options: the strings attribute is split on "#-#" and one
 * TextView is inflated per part, with the first one selected. Clicking an option clears every
 * child's highlight, highlights the clicked one and reports its index, stored as a string tag, to
 * ClickCallBack. setCountItem selects an option from code by simulating a click.
 */
package net.alvinor.base.widget.drview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.alvinor.base.R;
import net.alvinor.base.util.IntegerUtils;

/**
 * 支持多个控件的切换，文字以"#-#"分隔
 */
public class SwitchTextViewMore extends LinearLayout {
    ClickCallBack clickCallBack;

    /**
     * initView calls split on this directly, so the strings attribute has to be present.
     */
    private String strings = null;

    public SwitchTextViewMore(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public SwitchTextViewMore(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        //从AttributeSet中读取switchtextview的自定义属性
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.switchtextview, defStyleAttr, 0);
        strings = typedArray.getString(R.styleable.switchtextview_strings);
        typedArray.recycle();//用完回收TypedArray

        initView();

    }

    private void initView() {
        setOrientation(HORIZONTAL);
        setBackgroundResource(R.drawable.common_d5f7f0);
        // "Day#-#Week#-#Month" yields three options tagged "0", "1" and "2"; adjacent separators
        // give an empty label, and split drops trailing empty parts.
        String[] strings1 = strings.split("#-#");
        for (int i = 0; i < strings1.length; i++) {
            final TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.textview_switchtv, this, false);
            tv.setText(strings1[i]);
            // The tag is the index as a String, so callbacks receive "2", not an Integer.
            tv.setTag(i + "");
            if (i == 0) {
                tv.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                tv.setBackgroundResource(R.drawable.common_25c4a5);
            } else {
                tv.setTextColor(ContextCompat.getColor(getContext(), R.color.fyt_25c4a5));
                tv.setBackgroundResource(0);
            }

            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every child is cast to TextView, so only TextViews may be added to this
                    // layout.
                    for (int i = 0; i < getChildCount(); i++) {
                        TextView tempTv = (TextView) getChildAt(i);
                        tempTv.setTextColor(ContextCompat.getColor(getContext(), R.color.fyt_25c4a5));
                        tempTv.setBackgroundResource(0);
                    }
                    tv.setBackgroundResource(R.drawable.common_25c4a5);
                    tv.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                    if (clickCallBack != null) {
                        // The callback runs after the colors change and gets the clicked view and
                        // its string index tag.
                        clickCallBack.tvClick(v, tv.getTag());
                    }
                }
            });
            addView(tv);
        }
    }

    public void setClickCallBack(ClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    /**
     * Does nothing unless a callback is set. performClick runs the same listener as a tap, so the
     * highlight and the callback both happen. An index outside the children makes getChildAt
     * return null, and performClick then throws.
     */
    public void setCountItem(int countItem) {
        if (clickCallBack != null) {
            getChildAt(IntegerUtils.valueOf(countItem)).performClick();
        }

    }

    public interface ClickCallBack {
        void tvClick(View v, Object object);
    }

}
