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
import okhttp3.ab;
import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.n;
import okhttp3.u;
import okhttp3.x;

import retrofit2.adapter.rxjava2.g;
import retrofit2.m;

public class HttpControl {
    private static final int TIMEOUT = 60;
    private Gson gson = new GsonBuilder().create();
    private x client;
    private RestApi restApi;
    private m retrofit;//请求接口
    LiveNetworkMonitor monitor;//网络监控

    String sToken;//网络请求token

    String appKey;//app
    private String versionCode;//版本号
    private String versionName;

    public HttpControl(Application context) {
        monitor = new LiveNetworkMonitor(context);
        init();
    }

    public HttpControl init() {
        //Retrofit+RxJava
        //日志拦截器
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.a(HttpLoggingInterceptor.Level.BASIC);
        //OkHttpClient
        client = new x.a()
                .a(loggingInterceptor)//打印请求日志
                .c(true)
                .a(TIMEOUT, TimeUnit.SECONDS)//超时
                .b(TIMEOUT, TimeUnit.SECONDS)
                .c(TIMEOUT, TimeUnit.SECONDS)
                .b(new StethoInterceptor())//调试网络库
                .b(new RequestInterceptor())//拦截重定向
                .a(new u() {
                    @Override
                    public ab intercept(u.a chain) throws IOException {
                        return setPublicParameters(chain);
                    }
                })
                .a(new u() {
                    @Override
                    public ab intercept(u.a chain) throws IOException {
                        //当前网络可能没有连接，dns解析可能失败
                        boolean isConnectd = monitor.isConnected();
                        try {
                            ab response = chain.a(chain.a());
                            return response;
                        } catch (Exception e) {
                            if (isConnectd) {
                                isDnsConnected();
                            }
                            throw new NoNetworkException("网络连接失败");
                        }
                    }
                })
                .a(new n() {
                    //按地址保存cookie，后续请求带上相同cookie
                    private final ConcurrentHashMap<String, ConcurrentHashMap<String, okhttp3.m>> cookieStoreMap = new ConcurrentHashMap<>();
                    @Override
                    public void saveFromResponse(HttpUrl url, List<okhttp3.m> cookies) {
                        ArrayList<String> matches = MathUtil.regular(url.a().toString(), "^(http://).*[?]");
                        if (matches != null && matches.size() > 0) {
                            String host = matches.get(0);
                            ConcurrentHashMap<String, okhttp3.m> cookieStore = cookieStoreMap.get(host);
                            if (cookies != null) {
                                for (okhttp3.m cookie : cookies) {
                                    if (cookieStore == null) {//如果没有cookie集合
                                        cookieStore = new ConcurrentHashMap<>();
                                    }
                                    cookieStore.put(cookie.a(), cookie);
                                }
                                cookieStoreMap.put(host, cookieStore);

                            }
                        }
                    }

                    @Override
                    public List<okhttp3.m> loadForRequest(HttpUrl url) {
                        ArrayList<String> matches = MathUtil.regular(url.a().toString(), "^(http://).*[?]");
                        List<okhttp3.m> cookies = new ArrayList<>();
                        if (matches != null && matches.size() > 0) {
                            String host = matches.get(0);
                            ConcurrentHashMap<String, okhttp3.m> cookieStore = cookieStoreMap.get(host);

                            if (cookieStore != null) {
                                for (okhttp3.m cookie : cookieStore.values()) {
                                    cookies.add(cookie);
                                }
                            }
                        }
                        return cookies;
                    }
                }).c();

        changeApiBaseUrl("http://api.service.example/");
        return this;
    }

    private void isDnsConnected() {//检测网络是否可用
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

    private ab setPublicParameters(u.a chain) throws IOException {
        ab response = chain.a(chain.a().f()
                .a("Authorization", TextUtils.isEmpty(sToken) ? "" : "Bearer " + sToken)
                .a("platform", "android")
                .a("appkey", appKey)
                .a("versionCode", versionCode)
                .a("versionName", versionName)
                .d());
        return response;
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
    public class RequestInterceptor implements u {
        @Override
        public ab intercept(u.a chain) throws IOException {
            ab response = chain.a(chain.a());
            if (response.c() == 302) {
                String url = response.b("Location");
                //替换特殊字符
                String s = MathUtil.regularReplaceAll(url, " ", "%20");
                response = response.i().b("Location").b("Location", s).a();
            }
            return response;
        }

    }

    public RestApi getRestApi() {
        return restApi;
    }

    public x getClient() {
        return client;
    }

    public m getRetrofit() {
        return retrofit;
    }

    /**
     * 切换baseUrl
     *
     * @param baseUrl 基础Url
     */
    public void changeApiBaseUrl(String baseUrl) {
        retrofit = buildRetrofit(baseUrl);
        restApi = retrofit.a(RestApi.class);
    }

    /**
     * build Retrofit
     *
     * @param baseUrl baseUrl
     */
    private m buildRetrofit(String baseUrl) {
        m retrofit = new m.a()
                .a(baseUrl)
                .a(client)
                .a(g.a())
                .a(retrofit2.a.a.a.a(gson))
                .a();
        return retrofit;
    }

    public void setsToken(String sToken) {
        this.sToken = sToken;
    }

    public void register(String appKey, String versionCode, String versionName) {
        this.appKey = appKey;
        this.versionCode = versionCode;
        this.versionName = versionName;
    }

}
