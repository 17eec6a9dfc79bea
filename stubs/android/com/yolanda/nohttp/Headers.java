// Small replacement for NoHttp 1.0.x (com.yolanda.nohttp): the response headers' status code.
package com.yolanda.nohttp;

public interface Headers {
    int getResponseCode();
}
