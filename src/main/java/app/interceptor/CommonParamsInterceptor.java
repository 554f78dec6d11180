/*
 * OkHttp interceptor that rebuilds each outgoing request with a platform header and, when the
 * stored token is not blank, a token header, then passes it on.
 */
package app.interceptor;

import androidx.annotation.NonNull;

import java.io.IOException;

import app.util.StringUtils;
import app.util.UserPreferences;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds what every request carries: the platform, and the saved login token once there is one.
 */
public class CommonParamsInterceptor implements Interceptor {

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        // header() replaces any value of the same name already on the request.
        Request.Builder builder = chain.request().newBuilder().header("platform", "android");
        // Read for every request, so a changed token applies to the next call without rebuilding
        // the client.
        String token = UserPreferences.getToken();
        if (!StringUtils.isBlank(token)) {
            builder.header("token", token);
        }
        return chain.proceed(builder.build());
    }
}
