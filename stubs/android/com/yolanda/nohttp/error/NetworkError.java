// Small replacement for NoHttp 1.0.x (com.yolanda.nohttp): failure when no network connection or the connection failed.
package com.yolanda.nohttp.error;

public class NetworkError extends Exception {
    public NetworkError(Throwable cause) {
        super(cause);
    }
}
