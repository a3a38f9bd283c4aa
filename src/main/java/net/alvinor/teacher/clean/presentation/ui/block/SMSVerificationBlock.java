/*
 * Runs the SMS-code login step. One button asks the presenter to send a code, another submits the
 * typed code, and a countdown keeps the send button disabled until the wait runs out.
 * startCountdown stores the seconds and starts a Timer whose task decrements the count each second
 * and posts a message to CountdownHandler. The handler updates the button on its own thread and
 * cancels the timer when the count reaches zero. showRemind shows text in tvRemind once the views
 * are bound.
 */
package net.alvinor.teacher.clean.presentation.ui.block;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Timer;
import java.util.TimerTask;

import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.presentation.presenter.LoginPresenter;

public class SMSVerificationBlock extends kale.ui.uiblock.UiBlock {

    LoginPresenter presenter;
    @BindView(R.id.et_auth_code)
    EditText etAuthCode;
    @BindView(R.id.btn_get_auth_code)
    Button btnGetAuthCode;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_remind)
    TextView tvRemind;

    private Timer timer;
    /**
     * Decremented by the timer thread and read by the handler.
     */
    int countdownSeconds;

    public SMSVerificationBlock(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    public void showRemind(String msg) {
        // Calls made before bindViews has set tvRemind are ignored.
        if (tvRemind != null) {
            tvRemind.setVisibility(View.VISIBLE);
            tvRemind.setText(msg);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.block_login_verfiy_code;
    }

    @Override
    protected void bindViews(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    protected void setViews() {
    }

    @OnClick({R.id.btn_get_auth_code, R.id.btn_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_get_auth_code:
                presenter.sendVerifyCode();
                break;
            case R.id.btn_login:
                // The typed code is trimmed of surrounding whitespace before verification.
                presenter.verifyCode( etAuthCode.getText().toString().trim());
                break;
        }
    }

    /**
     * time is in seconds. For example, startCountdown(60): the first tick, after 100 ms, makes 59
     * and shows it on the button. Later ticks count down to 1, and the tick that reaches 0
     * restores the button and cancels the timer.
     */
    public void startCountdown(int time) {
        countdownSeconds = time;
        startTimer();
    }

    public void startTimer() {
        // A Handler made with no arguments binds to the calling thread's Looper, so startTimer
        // must run on a Looper thread (normally the UI thread) for the button updates to happen
        // there.
        final CountdownHandler handler = new CountdownHandler();
        timer = new Timer();
        TimerTask task = new TimerTask() {
            public void run() {
                countdownSeconds--;
                Message message = handler.obtainMessage();
                message.what = 1;
                handler.sendMessage(message);
            }

        };
        // The first tick comes after a 100 ms delay, then one every 1000 ms.
        timer.schedule(task, 100, 1000);
    }

    class CountdownHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (countdownSeconds > 0) {//正在倒计时
                        btnGetAuthCode.setEnabled(false);
                        btnGetAuthCode.setText("重新获取(" + countdownSeconds + ")");
                        btnGetAuthCode.setTextSize(14);
                        btnGetAuthCode.setTextColor(Color.BLACK);
                        btnGetAuthCode.setBackgroundColor(Color.GRAY);
                    } else {//倒计时结束
                        // Cancelling stops further ticks, ending this countdown.
                        timer.cancel();
                        btnGetAuthCode.setText("获取动态码");
                        btnGetAuthCode.setEnabled(true);
                        btnGetAuthCode.setTextSize(14);
                        btnGetAuthCode.setTextColor(btnGetAuthCode.getResources().getColor(R.color.fyt_green));
                        btnGetAuthCode.setBackground(btnGetAuthCode.getResources().getDrawable(R.drawable.bg_with_line_green_linght));
                    }
            }
        }
    }
}
