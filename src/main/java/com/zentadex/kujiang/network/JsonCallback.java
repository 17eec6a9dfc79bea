/*
 * Turns a String response into an object of the given type with fastjson and hands it to onParsed,
 * which subclasses override; parse errors go to onFailed.
 */
package com.zentadex.kujiang.network;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.zentadex.kujiang.entity.CatalogInfo;
import com.yolanda.nohttp.rest.Response;

import java.lang.reflect.Type;

/**
 * Json回调帮助类
 *
 */
public class JsonCallback <T> implements ResponseCallback<String> {
    private Type type;

    public JsonCallback(Type type) {
        this.type = type;
    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        try {
            T obj = JSON.parseObject(response.get(), type);
            String from = response.isFromCache() ? "缓存" : "来自网络";
            if (obj instanceof CatalogInfo){
                Log.i("wenzi", from);
            }
            onParsed(what, obj);
        } catch (Throwable e) {
            // This also catches anything thrown inside onParsed, so a subclass error arrives in
            // onFailed with the original response.
            onFailed(what, response);
        }
    }

    public void onParsed(int what, T obj) {
    }

    @Override
    public void onFailed(int what, Response<String> response) {
    }
}
