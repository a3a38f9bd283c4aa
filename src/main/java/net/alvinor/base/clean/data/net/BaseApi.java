/*
 * Retrofit service for the version check: both methods send appkey, version_code and os as query
 * parameters to the api/checkversion path, one by GET and one by POST. Each emits the wrapped
 * UpdateVersionBean result as an RxJava Observable.
 */
package net.alvinor.base.clean.data.net;

import io.reactivex.Observable;

import net.alvinor.base.clean.data.javaBean.UpdateVersionBean;
import net.alvinor.base.clean.data.pojo.HttpResult;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 基本数据结构
 */
public interface BaseApi {
    String CONNECTOR = "api/";

    /**
     * 更新
     */
    @GET(CONNECTOR + "checkversion")
    Observable<HttpResult<UpdateVersionBean>> checkversion(@Query("appkey") String appkey, @Query("version_code") int versionCode, @Query("os") String os);

    @POST(CONNECTOR + "checkversion")
    Observable<HttpResult<UpdateVersionBean>> checkversion_post(@Query("appkey") String appkey, @Query("version_code") int versionCode, @Query("os") String os);
}
