/*
 * Each endpoint is built once, when the class loads, by prefixing HOST, so the property must be
 * set before the class is first used.
 */
package com.veldato.module.common.Model;

/**
 * The server's address (setting dejiang.server, loopback by default) and its endpoints.
 */
public class RequestUrl {
    /**
     * The default ends with a slash, which is why the paths below start without one.
     */
    public static final String HOST = System.getProperty("dejiang.server", "http://127.0.0.1:8090/");
    public static final String listInfoType = HOST + "city/listInfoType";
    public static final String listInfoTypePage = HOST + "city/listInfoTypePage";
    public static final String userAuthInfo = HOST + "user/userAuthInfo";
    public static final String resourceSTSAuthInfo = HOST + "oss/resourceSTSAuthInfo";
    public static final String submitCityWide = HOST + "city/submitCityWide";
}
