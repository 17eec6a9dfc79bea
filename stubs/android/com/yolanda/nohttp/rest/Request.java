// Small replacement for NoHttp 1.0.x (com.yolanda.nohttp): a request's URL, method, headers,
// parameters and cache settings; subclasses turn the body into T.
package com.yolanda.nohttp.rest;

import com.yolanda.nohttp.RequestMethod;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class Request<T> {
    final String url;
    final RequestMethod method;
    final Map<String, String> headers = new LinkedHashMap<>();
    final Map<String, String> params = new LinkedHashMap<>();
    String cacheKey;
    CacheMode cacheMode = CacheMode.DEFAULT;

    public Request(String url, RequestMethod method) {
        this.url = url;
        this.method = method;
    }

    protected abstract T parse(byte[] body, String charset) throws Exception;

    public void setUserAgent(String userAgent) {
        headers.put("User-Agent", userAgent);
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public void add(String key, String value) {
        params.put(key, value);
    }

    public void setCacheKey(String key) {
        cacheKey = key;
    }

    public void setCacheMode(CacheMode mode) {
        cacheMode = mode;
    }
}
