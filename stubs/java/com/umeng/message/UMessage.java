package com.umeng.message;

/**
 * Stand-in for a message from Umeng's push service: its title, text and custom payload.
 */
public class UMessage {

    public String title;
    public String text;
    public String custom;

    public UMessage(String title, String text, String custom) {
        this.title = title;
        this.text = text;
        this.custom = custom;
    }
}
