package app.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 推送常量
 */
public class PushConstants {

    /**
     * 推送类型
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PushType {

        /**
         * 推送注册
         */
        String REGISTER_KEY = "push_register";
        /**
         * 推送透传
         */
        String TRANSMIT_KEY = "push_transmit";
    }
}
