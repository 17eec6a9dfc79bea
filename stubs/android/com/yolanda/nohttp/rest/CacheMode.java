// Small replacement for NoHttp 1.0.x (com.yolanda.nohttp): cache modes; DEFAULT follows HTTP
// (a cached response is revalidated with If-None-Match / If-Modified-Since and reused on 304).
package com.yolanda.nohttp.rest;

public enum CacheMode {
    /**
     * Only DEFAULT exists here; NoHttp's CacheMode has more modes.
     */
    DEFAULT
}
