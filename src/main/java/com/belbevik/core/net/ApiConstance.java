package com.belbevik.core.net;

/**
 * Server addresses, all derived from one setting (system property "belbevik.api").
 */
public class ApiConstance {
    public static final String API_HOST = System.getProperty("belbevik.api", "http://127.0.0.1:8765/");
    public static final String API_CORE = API_HOST;
    public static final String API_DAGUAN = API_HOST + "daguan/";
    public static final String API_LOGIN_CARD_BASE = API_HOST + "card/";
}
