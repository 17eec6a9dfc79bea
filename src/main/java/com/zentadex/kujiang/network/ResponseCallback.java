package com.zentadex.kujiang.network;

import com.yolanda.nohttp.rest.Response;

/**
 * 二次封装响应回调
 */
public interface ResponseCallback<T> {
    /**
     * 请求失败时回调
     */
    public void onFailed(int what, Response<T> response);

    /**
     * 请求成功时回调
     */
    public void onSucceed(int what, Response<T> response);
}
