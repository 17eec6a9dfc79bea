// Small replacement for NoHttp 1.0.x (com.yolanda.nohttp): the request methods used.
package com.yolanda.nohttp;

public enum RequestMethod {
    GET, POST
}
