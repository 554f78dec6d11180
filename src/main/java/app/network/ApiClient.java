/*
 * Builds one lazily created, process-wide Retrofit instance over an OkHttp client with fixed
 * timeouts, retry on connection failure and two application interceptors, and hands out service
 * proxies from it. The first getInstance call builds everything once, so getApi and createService
 * all share the same client and base URL.
 */
package app.network;

import app.api.ApiService;
import app.interceptor.CommonParamsInterceptor;
import app.interceptor.LoggingInterceptor;
import app.util.LogUtils;

import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ApiClient {
    /**
     * Volatile so that a thread passing the unsynchronized null check sees a fully constructed
     * instance, not one still being initialised.
     */
    private static volatile ApiClient instance;
    private Retrofit retrofit = null;
    /**
     * Timeouts are in milliseconds: 10 s to connect, 20 s per read and 30 s per write.
     */
    public static final long CONNECT_TIMEOUT_MS = 10000;
    public static final long READ_TIMEOUT_MS = 20000;
    public static final long WRITE_TIMEOUT_MS = 30000;
    public static final String BASE_URL = "https://api.example/PassengerApp/1.0/";


    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    private ApiClient() {
        initRetrofit();
    }

    private void initRetrofit() {
        // Built but never added to the client
        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(@NotNull String s) {
                LogUtils.info(s);
            }
        });
        logInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        // OkHttp runs application interceptors in the order they are added, so
        // CommonParamsInterceptor handles each request before LoggingInterceptor sees it.
        OkHttpClient client = new OkHttpClient.Builder()
                    .retryOnConnectionFailure(true)
                    .connectTimeout(CONNECT_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                    .readTimeout(READ_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                    .writeTimeout(WRITE_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                    .addInterceptor(new CommonParamsInterceptor())
                    .addInterceptor(new LoggingInterceptor())
                    .build();

        // The base URL is read only here, so setting api.base.url after the first getInstance call
        // has no effect. Scalars is registered before Gson because Retrofit uses the first
        // converter that accepts a type, which keeps String and primitive bodies out of Gson.
        retrofit = new Retrofit.Builder().baseUrl(getBaseUrl())
                .client(client).addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build();
    }



    /**
     * The server the app talks to: BASE_URL, unless the system property api.base.url names
     * another.
     */
    public static String getBaseUrl() {
        return System.getProperty("api.base.url", BASE_URL);
    }

    public ApiService getApi() {
        return retrofit.create(ApiService.class);
    }


    public <T> T createService(Class<T> service) {
        return retrofit.create(service);
    }

}
