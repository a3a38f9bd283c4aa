/*
 * A countdown text button. A click while idle starts a 60-second countdown and then tells the
 * listener, and clicks during the countdown are ignored. A main-thread Handler posts tick again
 * every second. Each tick calls setJishuTemp with one less, which rewrites the label until
 * reaching zero restores the default text.
 */
package net.alvinor.base.widget.drview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

/**
 * 获取验证码按钮：点击后倒计时 60 秒，期间不可再点；setJishuTemp(n) 把剩余秒数设为 n，n <= 0 时立即恢复
 */
public class VerificationCodeButton extends AppCompatTextView {
    private static final int COUNT = 60;
    private static final String TEXT = "获取验证码";
    /**
     * Seconds remaining. Zero or below means the button is idle and can be clicked.
     */
    private int jishuTemp;
    private clickListener mCclickListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            setJishuTemp(jishuTemp - 1);
        }
    };

    public VerificationCodeButton(Context context) {
        this(context, null);
    }

    public VerificationCodeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Text from XML is kept, and the default only fills an empty label. After any countdown
        // the label always returns to the default text.
        if (getText().length() == 0) {
            setText(TEXT);
        }
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (jishuTemp > 0) {
                    return;
                }
                // The countdown starts before the listener runs, so a quick second tap is already
                // ignored.
                setJishuTemp(COUNT);
                if (mCclickListener != null) {
                    mCclickListener.onClick(v);
                }
            }
        });
    }

    public void setJishuTemp(int jishuTemp) {
        this.jishuTemp = jishuTemp;
        // Removing the pending tick first keeps two tick chains from running when the count is
        // reset mid-countdown.
        handler.removeCallbacks(tick);
        if (jishuTemp > 0) {
            setText(jishuTemp + "s后重发");
            handler.postDelayed(tick, 1000);
        } else {
            setText(TEXT);
        }
    }

    public void setmCclickListener(clickListener listener) {
        this.mCclickListener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping the chain on detach leaves no delayed tick holding on to the view.
        handler.removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    public interface clickListener {
        void onClick(View v);
    }
}
