/*
 * Maps a request failure to a fixed user message by its type, checked in order: an HTTP error with
 * its code, a socket timeout, a failed connect or unknown host, then a Gson parse error. Anything
 * else, including null, gets a generic message.
 */
package app.network;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * Turns a failed request into a message a user can read.
 */
public class ExceptionHandler {

    public static String getErrorMessage(Throwable e) {
        if (e instanceof HttpException) {
            return "服务器异常(" + ((HttpException) e).code() + ")";
        } else if (e instanceof SocketTimeoutException) {
            return "网络连接超时";
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return "网络连接失败";
        } else if (e instanceof JsonParseException) {
            return "数据解析错误";
        }
        return "请求失败";
    }
}
