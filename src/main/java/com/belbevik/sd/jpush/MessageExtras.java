package com.belbevik.sd.jpush;

/**
 * What a push notification opens: its extras carry an opentype and its param.
 */
public class MessageExtras {
    private String opentype;
    private String param;

    public String getOpentype() {
        return opentype;
    }

    public String getParam() {
        return param;
    }
}
