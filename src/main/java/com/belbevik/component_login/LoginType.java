package com.belbevik.component_login;

/** Variant of the login screen, sent as the extra "type". */
public enum LoginType {
    PHONE_LOGIN("短信登录"),
    PASSWD_LOGIN("密码登录"),
    USER_REGISTER("注册"),
    FIND_PASSWD("找回密码"),
    BIND_PHONE("绑定手机号");

    private final String title;

    LoginType(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
