/*
 * Shares a web page to QQ through the Umeng share library. onCreate sets the title and hides the
 * menu. The send button builds a UMWeb link from the URL text view, adds the screen title, the app
 * icon as a thumbnail and a fixed description, and shares it. Progress goes to shareListener,
 * which logs each stage and shows toasts on error and on cancel.
 */
package net.alvinor.teacher.clean.presentation.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import net.alvinor.base.clean.presentation.BaseActivity;
import net.alvinor.base.control.ToastControl;
import net.alvinor.base.util.LoggerUtil;
import net.alvinor.teacher.R;

/**
 * 自定义添加校本
 */
public class CustomAddActivity extends BaseActivity {

    /**
     * Returns a plain intent with no extras; the caller starts it.
     */
    public static Intent getCallingIntent(Context context) {
        return new Intent(context,CustomAddActivity.class);
    }

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_menu)
    TextView tvMenu;
    @BindView(R.id.tv_url)
    TextView tvUrl;
    @BindView(R.id.btn_send)
    Button btnSend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_add);
        ButterKnife.bind(this);
        tvTitle.setText("添加校本");
        tvMenu.setVisibility(View.GONE);
    }

    @OnClick({R.id.iv_navigation, R.id.btn_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_navigation:
                // The back arrow behaves like the system back key.
                onBackPressed();
                break;
            case R.id.btn_send:
                UMWeb web = new UMWeb("http://"+tvUrl.getText().toString());
                web.setTitle(tvTitle.getText().toString());
                web.setThumb(new UMImage(this, R.mipmap.ic_student_logo));
                web.setDescription("简单4步，轻松定制专属校本");
                new ShareAction(this).setPlatform(SHARE_MEDIA.QQ)//传入平台
                        .withMedia(web)
                        .setCallback(shareListener)//回调监听器
                        .share();
                break;
        }
    }

    /**
     * The field initializer runs before onCreate, so the listener exists before send can be
     * clicked.
     */
    UMShareListener shareListener = new UMShareListener() {
        /**
         * @param platform 平台类型
         * @descrption 分享开始的回调
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            LoggerUtil.d("分享开始"+platform.toString());
        }

        /**
         * @param platform 平台类型
         * @descrption 分享成功的回调
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            LoggerUtil.d("分享结果"+platform.toString());
        }

        /**
         * @param platform 平台类型
         * @param t        错误原因
         * @descrption 分享失败的回调
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Errors whose text contains the not-installed message get a short fixed toast; any
            // other error shows the throwable's full toString.
            if(t.toString().contains("没有安装应用")) {
                ToastControl.showToast(CustomAddActivity.this, "未安装应用");
            }else {
                ToastControl.showToast(CustomAddActivity.this, t.toString());
            }
            LoggerUtil.d("分享错误"+platform.toString()+"   \n错误参数"+t.toString());
        }

        /**
         * @param platform 平台类型
         * @descrption 分享取消的回调
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastControl.showToast(CustomAddActivity.this, "分享被取消");
            LoggerUtil.d("分享取消"+platform.toString());
        }
    };
}
