// Small replacement for NoHttp 1.0.x (com.yolanda.nohttp): failure when the connection or read timed out.
package com.yolanda.nohttp.error;

public class TimeoutError extends Exception {
    public TimeoutError(Throwable cause) {
        super(cause);
    }
}
