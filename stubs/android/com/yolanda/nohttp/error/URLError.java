// Small replacement for NoHttp 1.0.x (com.yolanda.nohttp): failure when the URL is malformed.
package com.yolanda.nohttp.error;

public class URLError extends Exception {
    public URLError(Throwable cause) {
        super(cause);
    }
}
