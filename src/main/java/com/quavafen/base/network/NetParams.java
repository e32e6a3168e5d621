/*
 * Builds web URLs by joining a fixed base URL and a relative path, adding no slash between them.
 */
package com.quavafen.base.network;

public class NetParams {

    /**
     * Setting: the web front end's base URL.
     */
    public static final String WEB_BASE_URL = "http://localhost:8080/";

    public static String getWebUrl(String path) {
        return WEB_BASE_URL + path;
    }
}
