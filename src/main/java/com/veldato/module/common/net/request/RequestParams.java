/*
 * Collects query parameters in insertion order and writes them onto a URL.
 */
package com.veldato.module.common.net.request;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Query parameters of a GET request.
 */
public class RequestParams {
    /**
     * Putting an existing key again replaces its value but keeps its first position.
     */
    private final Map<String, String> params = new LinkedHashMap<>();

    public void put(String key, String value) {
        params.put(key, value);
    }

    /**
     * Uri.Builder percent-encodes each pair; for example a=1 then b=x y on the path /p gives
     * /p?a=1&b=x%20y.
     */
    public String appendTo(String url) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().toString();
    }
}
