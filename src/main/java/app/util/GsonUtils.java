/*
 * Wraps Gson for converting objects to and from JSON, with a new Gson built on every call.
 * fromJsonExposedOnly reads only fields marked @Expose.
 */
package app.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class GsonUtils {
    /**
     * 把对象转换成Json字符串
     */
    public static <T> String toJson(T src) {
        Gson gson = new GsonBuilder().create();
        return gson.toJson(src);
    }
    
    /**
     * 把Json字符串转换成对象
     */
    public static <T> T fromJson(String src,Class<T> clazz) {
        Gson gson = new GsonBuilder().create();
        // A TypeToken from a raw Class carries no generic arguments, so a List target gets
        // elements as Gson's default map and primitive types.
        Type mType = TypeToken.get(clazz).getType();
        return gson.fromJson(src, mType);
    }

    /**
     * 只使用了@Expose注解暴露的Field
     */
    public static <T> T fromJsonExposedOnly(String src,Class<T> clazz) {
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create(); //排除一些无@Exposed的字段
        Type mType = TypeToken.get(clazz).getType();
        return gson.fromJson(src, mType);
    }
}
