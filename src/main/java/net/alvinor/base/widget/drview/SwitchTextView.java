/*
 * Two-option segmented switch: two TextViews from the same layout sit side by side, with tv1
 * selected at the start. Each click listener highlights its own view, clears the other and then
 * calls the matching ClickCallBack method, so the callback sees the click after the visual change.
 * Labels come from the tv1 and tv2 styleable attributes.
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

/**
 * 只支持两个控件的切换
 */
public class SwitchTextView extends LinearLayout {
    private TextView tv1, tv2;
    /**
     * The defaults "1" and "2" are overwritten in init with whatever the attributes hold,
     * including null when an attribute is absent.
     */
    private String tv1String = "1", tv2String = "2";
    ClickCallBack clickCallBack;

    /**
     * Field initializers run before the constructor body, but these listeners only touch tv1 and
     * tv2 on a click, after initView has assigned them.
     */
    View.OnClickListener tv1Click = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // The selected look is the highlight drawable with white text; the idle look is
            // fyt_25c4a5 text with the background removed, since resource 0 clears it.
            tv1.setBackgroundResource(R.drawable.common_25c4a5);
            tv1.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            tv2.setTextColor(ContextCompat.getColor(getContext(), R.color.fyt_25c4a5));
            tv2.setBackgroundResource(0);
            if (clickCallBack != null) {
                clickCallBack.tv1Click(v);
            }
        }
    };

    View.OnClickListener tv2Click = new OnClickListener() {
        @Override
        public void onClick(View v) {
            tv2.setBackgroundResource(R.drawable.common_25c4a5);
            tv2.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            tv1.setTextColor(ContextCompat.getColor(getContext(), R.color.fyt_25c4a5));
            tv1.setBackgroundResource(0);
            if (clickCallBack != null) {
                clickCallBack.tv2Click(v);
            }
        }
    };

    /**
     * Only constructors that take an AttributeSet exist, so code creating this view must pass one,
     * possibly null.
     */
    public SwitchTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public SwitchTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        //从AttributeSet中读取switchtextview的自定义属性
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.switchtextview, defStyleAttr, 0);
        tv1String = typedArray.getString(R.styleable.switchtextview_tv1);
        tv2String = typedArray.getString(R.styleable.switchtextview_tv2);
        typedArray.recycle();//用完回收TypedArray

        initView();

    }

    private void initView() {
        setOrientation(HORIZONTAL);
        setBackgroundResource(R.drawable.common_d5f7f0);
        // With attachToRoot false, inflate returns the TextView itself, which is why the cast
        // works; it is added explicitly below.
        tv1 = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.textview_switchtv, this, false);
        tv1.setText(tv1String);
        tv1.setBackgroundResource(R.drawable.common_25c4a5);
        tv1.setOnClickListener(tv1Click);

        tv2 = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.textview_switchtv, this, false);
        tv2.setText(tv2String);
        // tv2 only gets the idle text color, while tv1 gets the highlight background, matching a
        // start state where the first option is selected.
        tv2.setTextColor(ContextCompat.getColor(getContext(), R.color.fyt_25c4a5));
        tv2.setOnClickListener(tv2Click);

        // The add order puts tv1 on the left and tv2 on the right in the horizontal row.
        addView(tv1);
        addView(tv2);
    }

    public void setClickCallBack(ClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    public interface ClickCallBack {
        void tv1Click(View v);

        void tv2Click(View v);
    }

}
