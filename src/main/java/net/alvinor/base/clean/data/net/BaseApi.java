package net.alvinor.base.clean.data.net;

import io.reactivex.w;

import net.alvinor.base.clean.data.javaBean.UpdateVersionBean;
import net.alvinor.base.clean.data.pojo.HttpResult;

import retrofit2.b.f;
import retrofit2.b.o;
import retrofit2.b.t;

/**
 * 基本数据结构
 */
public interface BaseApi {
    /**
     * Relative path prefix. Each endpoint path is this plus the action name, for example
     * "api/checkversion".
     */
    String CONNECTOR = "api/";

    /**
     * 更新
     */
    @f(a = CONNECTOR + "checkversion")
    w<HttpResult<UpdateVersionBean>> checkversion(@t(a = "appkey") String appkey, @t(a = "version_code") int versionCode, @t(a = "os") String os);

    /**
     * Same path and query parameters as checkversion, differing only in the request annotation.
     */
    @o(a = CONNECTOR + "checkversion")
    w<HttpResult<UpdateVersionBean>> checkversion_post(@t(a = "appkey") String appkey, @t(a = "version_code") int versionCode, @t(a = "os") String os);
}
