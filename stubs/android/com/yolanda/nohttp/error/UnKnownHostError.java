// Small replacement for NoHttp 1.0.x (com.yolanda.nohttp): failure when the host could not be resolved.
package com.yolanda.nohttp.error;

public class UnKnownHostError extends Exception {
    public UnKnownHostError(Throwable cause) {
        super(cause);
    }
}
