/*
 * Adapts an RxJava Observer to CallBackMyObserver, passing each result, error and completion along
 * with the requestCode and obj given at construction. One callback can thus serve many requests
 * and tell them apart by code.
 */
package net.alvinor.base.clean.presentation;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 网络请求观察者：把结果连同 requestCode 和 obj 原样交给回调
 */
public class MyObserver implements Observer<Object> {
    private final CallBackMyObserver callBack;
    private final int requestCode;
    /**
     * Any caller value returned unchanged with every callback; null when the two-argument
     * constructor is used.
     */
    private final Object obj;

    public MyObserver(CallBackMyObserver callBack, int requestCode) {
        this(callBack, requestCode, null);
    }

    public MyObserver(CallBackMyObserver callBack, int requestCode, Object obj) {
        this.callBack = callBack;
        this.requestCode = requestCode;
        this.obj = obj;
    }

    /**
     * The Disposable is not stored here.
     */
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Object result) {
        callBack.onNext(result, requestCode, obj);
    }

    @Override
    public void onError(Throwable e) {
        callBack.onError(e, requestCode, obj);
    }

    @Override
    public void onComplete() {
        callBack.onComplete(requestCode, obj);
    }

    /**
     * This class calls only onNext, onError and onComplete; onRtnCodeSuccess and onRtnCodeError
     * are not called by it.
     */
    public interface CallBackMyObserver {
        void onNext(Object result, int requestCode, Object obj);

        void onError(Throwable e, int requestCode, Object obj);

        void onRtnCodeSuccess(Object result, int requestCode, Object obj);

        void onRtnCodeError(Object result, int requestCode, Object obj);

        void onComplete(int requestCode, Object obj);
    }
}
