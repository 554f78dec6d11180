/*
 * OkHttp interceptor that times chain.proceed and logs the method, URL, status code and elapsed
 * milliseconds through LogUtils.info.
 */
package app.interceptor;

import androidx.annotation.NonNull;

import java.io.IOException;

import app.util.LogUtils;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request with its answer's code and time.
 */
public class LoggingInterceptor implements Interceptor {

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        // Integer division truncates the nanoseconds: 250,900,000 ns logs as 250ms. If proceed
        // throws, nothing is logged.
        LogUtils.info(request.method() + " " + request.url() + " -> " + response.code()
                + " (" + (System.nanoTime() - start) / 1000000 + "ms)");
        return response;
    }
}
