// Small replacement for NoHttp 1.0.x (com.yolanda.nohttp): a request's result.
package com.yolanda.nohttp.rest;

import com.yolanda.nohttp.Headers;

public class Response<T> {
    private final T result;
    private final boolean fromCache;
    private final Exception exception;
    private final int code;

    Response(T result, boolean fromCache, Exception exception, int code) {
        this.result = result;
        this.fromCache = fromCache;
        this.exception = exception;
        this.code = code;
    }

    public T get() {
        return result;
    }

    public boolean isFromCache() {
        return fromCache;
    }

    public Exception getException() {
        return exception;
    }

    public Headers getHeaders() {
        return () -> code;
    }
}
