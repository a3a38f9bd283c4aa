/*
 * Builds one OkHttpClient and a Retrofit instance on it, exposing the generated RestApi. Each
 * request passes logging, then a header stage adding the token and the values given to register(),
 * then a connectivity stage that turns any failure into NoNetworkException. The network stage adds
 * Stetho and a redirect rewrite, and cookies are kept in memory per host. The header fields are
 * read on every request, so register should run before the first one. changeApiBaseUrl swaps
 * Retrofit and RestApi while keeping the same client.
 */
package net.alvinor.base.control;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import net.alvinor.base.clean.data.net.RestApi;
import net.alvinor.base.exception.NoNetworkException;
import net.alvinor.base.util.MathUtil;
import net.alvinor.base.util.NetWorkUtils;

import okhttp3.HttpUrl;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpControl {
    /**
     * Seconds, applied separately to connect, read and write.
     */
    private static final int TIMEOUT = 60;
    private Gson gson = new GsonBuilder().create();
    private OkHttpClient client;
    private RestApi restApi;
    private Retrofit retrofit;//请求接口
    LiveNetworkMonitor monitor;//网络监控

    String sToken;//网络请求token

    String appKey;//app
    private String versionCode;//版本号
    private String versionName;

    public HttpControl(Application context) {
        monitor = new LiveNetworkMonitor(context);
        init();
    }

    /**
     * Calling init again builds a new client with a new, empty cookie jar and resets the base URL
     * to the default, dropping any URL set through changeApiBaseUrl.
     */
    public HttpControl init() {
        //Retrofit+RxJava
        //日志拦截器
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        //OkHttpClient
        client = new OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)//打印请求日志
                .retryOnConnectionFailure(true)
                .connectTimeout(TIMEOUT, TimeUnit.SECONDS)//超时
                .readTimeout(TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT, TimeUnit.SECONDS)
                .addNetworkInterceptor(new StethoInterceptor())//调试网络库
                .addNetworkInterceptor(new RequestInterceptor())//拦截重定向
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Interceptor.Chain chain) throws IOException {
                        return setPublicParameters(chain);
                    }
                })
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Interceptor.Chain chain) throws IOException {
                        //当前网络可能没有连接，dns解析可能失败
                        boolean isConnectd = monitor.isConnected();
                        try {
                            return chain.proceed(chain.request());
                        } catch (Exception e) {
                            if (isConnectd) {
                                isDnsConnected();
                            }
                            // Every exception from the rest of the chain, timeouts included, is
                            // rethrown as this one, without the original as its cause.
                            throw new NoNetworkException("网络连接失败");
                        }
                    }
                })
                .cookieJar(new CookieJar() {
                    //按地址保存cookie，后续请求带上相同cookie
                    private final ConcurrentHashMap<String, ConcurrentHashMap<String, Cookie>> cookieStoreMap = new ConcurrentHashMap<>();
                    @Override
                    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                        String host = url.host();
                        if (!TextUtils.isEmpty(host)) {
                            ConcurrentHashMap<String, Cookie> cookieStore = cookieStoreMap.get(host);
                            if (cookies != null) {
                                for (Cookie cookie : cookies) {
                                    if (cookieStore == null) {//如果没有cookie集合
                                        cookieStore = new ConcurrentHashMap<>();
                                    }
                                    cookieStore.put(cookie.name(), cookie);
                                }
                                cookieStoreMap.put(host, cookieStore);

                            }
                        }
                    }

                    @Override
                    public List<Cookie> loadForRequest(HttpUrl url) {
                        String host = url.host();
                        List<Cookie> cookies = new ArrayList<>();
                        if (!TextUtils.isEmpty(host)) {
                            ConcurrentHashMap<String, Cookie> cookieStore = cookieStoreMap.get(host);

                            if (cookieStore != null) {
                                for (Cookie cookie : cookieStore.values()) {
                                    cookies.add(cookie);
                                }
                            }
                        }
                        return cookies;
                    }
                }).build();

        // Uses the teacher.api.url system property when set, otherwise the built-in default;
        // Retrofit needs the base URL to end in /.
        changeApiBaseUrl(System.getProperty("teacher.api.url", "http://api.service.example/"));
        return this;
    }

    private void isDnsConnected() {//检测网络是否可用
        // This Comparable is the callback handed to NetWorkUtils; when compareTo receives false,
        // NET_EXCEPTION is posted on the event bus.
        Comparable<Boolean> comparable = new Comparable<Boolean>() {
            @Override
            public int compareTo(@NonNull Boolean aBoolean) {
                if (!aBoolean) {//无网络
                    EventBusControl.post(NetBroadcastReceiver.NetState.NET_EXCEPTION);
                }
                return 0;
            }
        };
        NetWorkUtils.isNetWorkAvailableOfGet(comparable);
    }

    private Response setPublicParameters(Interceptor.Chain chain) throws IOException {
        // header() replaces any value the caller set under these names; with no token,
        // Authorization is sent with an empty value instead of a Bearer one.
        return chain.proceed(chain.request().newBuilder()
                .header("Authorization", TextUtils.isEmpty(sToken) ? "" : "Bearer " + sToken)
                .header("platform", "android")
                .header("appkey", appKey)
                .header("versionCode", versionCode)
                .header("versionName", versionName)
                .build());
    }

    /**
     * 网络状态监控接口
     */
    public interface NetworkMonitor {
        boolean isConnected();
    }

    /**
     * 封装网络状态监控
     */
    public class LiveNetworkMonitor implements NetworkMonitor {
        private final Context applicationContext;

        public LiveNetworkMonitor(Context context) {
            applicationContext = context.getApplicationContext();
        }

        @Override
        public boolean isConnected() {
            NetworkInfo info = ((ConnectivityManager) applicationContext
                    .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            return info != null && info.isConnectedOrConnecting();
        }
    }

    /**
     * 请求拦截器
     */
    public class RequestInterceptor implements Interceptor {
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Response response = chain.proceed(chain.request());
            if (response.code() == 302) {
                String url = response.header("Location");
                //替换特殊字符
                String s = MathUtil.regularReplaceAll(url, " ", "%20");
                response = response.newBuilder().removeHeader("Location").addHeader("Location", s).build();
            }
            return response;
        }

    }

    public RestApi getRestApi() {
        return restApi;
    }

    public OkHttpClient getClient() {
        return client;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    /**
     * 切换baseUrl
     *
     * @param baseUrl 基础Url
     */
    public void changeApiBaseUrl(String baseUrl) {
        retrofit = buildRetrofit(baseUrl);
        restApi = retrofit.create(RestApi.class);
    }

    /**
     * build Retrofit
     *
     * @param baseUrl baseUrl
     */
    private Retrofit buildRetrofit(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }

    /**
     * Takes effect on the next request, since the header stage reads sToken each time.
     */
    public void setsToken(String sToken) {
        this.sToken = sToken;
    }

    public void register(String appKey, String versionCode, String versionName) {
        this.appKey = appKey;
        this.versionCode = versionCode;
        this.versionName = versionName;
    }

}
