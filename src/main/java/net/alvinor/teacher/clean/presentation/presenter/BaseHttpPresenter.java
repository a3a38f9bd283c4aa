/*
 * Base for presenters that make network calls through the application's shared API and send each
 * answer back to one view. Subclasses start a call with subscribe3 or subscribe2. The call is
 * wrapped in a MyObserver that holds this presenter, a request code and, for subscribe2, an extra
 * object. onNext hides the loading indicator and then checks the result's return code. A code of
 * zero goes to onRtnCodeSuccess; any other code goes to onRtnCodeError and then shows the server
 * message. Subclasses override those two hooks and switch on the request code to tell their calls
 * apart.
 */
package net.alvinor.teacher.clean.presentation.presenter;

import android.content.res.AssetManager;
import android.text.TextUtils;

import com.renvatec.network.vo.req.AbstractReq;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import net.alvinor.base.clean.data.pojo.HttpResult;
import net.alvinor.base.clean.presentation.BaseView;
import net.alvinor.base.clean.presentation.MyObserver;
import net.alvinor.base.clean.presentation.Presenter;
import net.alvinor.base.util.GsonUtils;
import net.alvinor.teacher.R;
import net.alvinor.teacher.TeacherApplication;
import net.alvinor.teacher.clean.data.net.TeacherAPI;

public abstract class BaseHttpPresenter<V extends BaseView> implements MyObserver.CallBackMyObserver, Presenter {
    /**
     * When a call's extra object equals this tag, onNext leaves the loading indicator up; null or
     * any other value lets it hide.
     */
    public String notHideLoadingTag="notHideLoading";
    public V view;
    public final TeacherAPI teacherAPI;
    public TeacherApplication app;
    public BaseHttpPresenter(V view) {
        teacherAPI = TeacherApplication.getInstance().getTeacherAPI();
        this.view = view;
        this.app = TeacherApplication.getInstance();
    }
    /**
     * The request code is handed to MyObserver and comes back in each callback, so a subclass can
     * tell several calls apart.
     */
    public void subscribe3(io.reactivex.Observable keyVals, int requestCode) {
        app.subscribe(keyVals, new MyObserver(this, requestCode));
    }
    /**
     * Same as subscribe3, but obj is also handed to MyObserver and comes back as the third
     * callback argument; passing notHideLoadingTag keeps loading visible after the answer.
     */
    public void subscribe2(io.reactivex.Observable keyVals, int requestCode, Object obj) {
        app.subscribe(keyVals, new MyObserver(this, requestCode, obj));
    }
    @Override
    public void resume() {
    }
    @Override
    public void pause() {
    }
    @Override
    public void destroy() {
    }
    @Override
    public void onNext(Object result, int requestCode, Object obj) {
        // With view set to null, the answer is dropped and neither hook runs.
        if (view != null) {
            if(obj==null || (obj !=null&&!obj.equals(notHideLoadingTag))){
                view.hideLoading();
            }
            // The cast expects every observable to emit an HttpResult; any other type throws
            // ClassCastException here.
            HttpResult qpRespHttpResult = (HttpResult) result;
            // Only zero takes the success path; every other value, negatives included, takes the
            // error path.
            if (qpRespHttpResult.getRtnCode() == 0) {
                onRtnCodeSuccess(result, requestCode, obj);
            } else {
                // The subclass hook runs before the message is shown, and an empty or null message
                // shows nothing.
                onRtnCodeError(result, requestCode, obj);
                String message = qpRespHttpResult.getMsg();
                if (!TextUtils.isEmpty(message)) {
                    view.showMessage(message);
                }
            }
        }
    }
    @Override
    public void onError(Throwable e, int requestCode, Object obj) {
        if (view != null) {
            // Transport failures show the generic network-error string and never reach either
            // return-code hook.
            view.showMessage(app.getResources().getString(R.string.net_err));
            view.hideLoading();
            e.printStackTrace();
        }
    }
    @Override
    public void onRtnCodeSuccess(Object result, int requestCode, Object obj) {

    }
    @Override
    public void onRtnCodeError(Object result, int requestCode, Object obj) {
    }
    @Override
    public void onComplete(int requestCode, Object obj) {
    }

    /**
     * 组装成网络请求bodyParams
     */
    public okhttp3.RequestBody buildJsonBody(Object reqJavaBean) {
        // Only AbstractReq instances get the device type set before serialization; any other bean
        // is sent exactly as Gson writes it.
        if (reqJavaBean instanceof AbstractReq) {
            ((AbstractReq) reqJavaBean).setDevType("android");
        }
        String json = GsonUtils.toJson(reqJavaBean);
        okhttp3.RequestBody body = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), json);
        return body;
    }

    /**
     * The text is read line by line and appended with no separator, so line breaks disappear, and
     * both ends are then trimmed: lines "a" and "b " give "ab". If an IOException occurs, the text
     * read so far is discarded and an empty string is returned.
     */
    public String readAssetText(String fileName) {
        StringBuilder buf = new StringBuilder();
        try {
            AssetManager assetManager = app.getAssets();

            BufferedReader in =
                    new BufferedReader(
                            new InputStreamReader(assetManager.open(fileName)));
            String str;
            while ((str = in.readLine()) != null) {
                buf.append(str);
            }
        }  catch (IOException e) {
            e.printStackTrace();
            buf.delete(0,buf.length());
        }
        return buf.toString().trim();
    }
}
