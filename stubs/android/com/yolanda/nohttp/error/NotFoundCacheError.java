// Small replacement for NoHttp 1.0.x (com.yolanda.nohttp): failure when no cached response is found
// (only a read-cache-only mode raises it; the app uses none).
package com.yolanda.nohttp.error;

public class NotFoundCacheError extends Exception {
}
