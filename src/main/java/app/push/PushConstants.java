/*
 * Defines string keys for push message events as constants of an annotation type; SOURCE retention
 * keeps the annotation itself out of compiled classes.
 */
package app.push;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PushConstants {

    @Retention(RetentionPolicy.SOURCE)
    public @interface PushMessageType {

        String SHOW = "push_show";
        String NO_SHOW = "push_no_show";
        String READ_MESSAGE = "push_read_message";
        String CLICK = "push_click";
        String DELETE = "push_delete";

        //通知渠道错误
        String CHANNEL_NONE_IMPORTANCE = "push_channel_none_importance";
        //APP通知错误
        String APP_NO_SHOW = "push_app_no_show";
    }

}
