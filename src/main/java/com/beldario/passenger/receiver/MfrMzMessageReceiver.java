package com.beldario.passenger.receiver;

import org.android.agoo.mezu.MeizuPushReceiver;

/**
 * 魅族平台消息接收类。
 * {@link org.android.agoo.mezu.MeizuPushReceiver}
 *
 */
public class MfrMzMessageReceiver extends MeizuPushReceiver {
}
