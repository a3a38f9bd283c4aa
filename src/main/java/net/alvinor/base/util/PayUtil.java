/*
 * Starts WeChat and Alipay payments from one lazily built singleton. The constructor stores the
 * activity and copies both keys into static fields. It also registers an IWXAPI with the WeChat
 * key. callWeChatPayments fills a PayReq, takes its appId from that static key, and sends it
 * through the registered API. callAliPayments wraps the blocking Alipay PayTask call in an RxJava
 * Observable and hands it, with an observer, to FYTApplication.subscribe.
 */
package net.alvinor.base.util;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.observers.DisposableObserver;

import java.util.Map;

import net.alvinor.base.FYTApplication;

public class PayUtil {
    /**
     * Public and static, and overwritten by the constructor, so these hold the keys of the one
     * instance that gets built.
     */
    public static String WECHAT_PAYAPPKEY;
    public static String ALIPAY_APPKEY;
    Activity mActivity;
    private static PayUtil instance;

    /** 微信支付 */
    private final IWXAPI weChatPayApi;

    private PayUtil(Activity activity, String wechatappKey, String alipayappKey) {
        this.mActivity = activity;
        WECHAT_PAYAPPKEY = wechatappKey;
        ALIPAY_APPKEY = alipayappKey;
        weChatPayApi = WXAPIFactory.createWXAPI(mActivity, null);
        weChatPayApi.registerApp(wechatappKey);
    }

    /**
     * Double-checked locking builds the instance only once. On later calls the activity and keys
     * passed in are ignored and the first instance is returned.
     */
    public static PayUtil getInstance(Activity activity, String wechatappKey, String alipayappKey) {
        if (instance == null) {
            synchronized (PayUtil.class) {
                if (instance == null) {
                    instance = new PayUtil(activity, wechatappKey, alipayappKey);
                }
            }
        }
        return instance;
    }

    /**
     * 调起微信支付
     */
    public void callWeChatPayments(String partnerId, String prepayId, String nonceStr,String timeStamp,String sign){
        PayReq req = new PayReq();
        // Read from the static field, so the appId matches the key registered in the constructor.
        req.appId 			= WECHAT_PAYAPPKEY;
        req.partnerId 		= partnerId; // 商家ID。
        req.prepayId 		= prepayId;
        req.packageValue 	= "Sign=WXPay";
        req.nonceStr 		= nonceStr;
        req.timeStamp 		= timeStamp;
        req.sign 			= sign;
        weChatPayApi.sendReq(req);
    }

    /**
     * 支付宝
     *
     * @param info
     */
    public void callAliPayments(final String info) {
        Observable<Map<String, String>> observable = Observable.create(new ObservableOnSubscribe<Map<String, String>>() {

            @Override
            public void subscribe(ObservableEmitter<Map<String, String>> emitter) throws Exception {
                try {
                    // 调用支付接口，获取支付结果
                    emitter.onNext(new PayTask(mActivity).payV2(info, true));
                } catch (Exception e) {
                    emitter.onError(e);
                }
                emitter.onComplete();
            }
        });
        DisposableObserver<Map<String, String>> disposableObserver = new DisposableObserver<Map<String, String>>() {
            @Override
            public void onNext(Map<String, String> result) {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {

            }
        };
        // Subscription and its scheduling are left to FYTApplication.subscribe.
        FYTApplication.getInstance().subscribe(observable, disposableObserver);
    }
}
