// Small replacement for NoHttp 1.0.x (com.yolanda.nohttp): failure when the response could not be parsed.
package com.yolanda.nohttp.error;

public class ParseError extends Exception {
    public ParseError(Throwable cause) {
        super(cause);
    }
}
