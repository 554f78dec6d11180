/*
 * Generic envelope whose data type the caller picks, e.g. BaseResponse<LoginBean>. Every field is
 * read-only with no setter.
 */
package com.beldario.passenger.bean.base;

/**
 * The server's envelope: code 200 carries data, 401 asks for login, any other code carries a
 * message.
 */
public class BaseResponse<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
