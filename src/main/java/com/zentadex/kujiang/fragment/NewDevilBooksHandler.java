/*
 * Handles the newdevil list reply. A result of 0 with a body shows the body through
 * showNewDevilBooks and saves the full response with PrefStore.setNewdevil. Any other reply
 * changes nothing but the loading flag.
 */
package com.zentadex.kujiang.fragment;

import com.alibaba.fastjson.JSON;
import com.zentadex.kujiang.entity.BookStoreInfo;
import com.zentadex.kujiang.util.JsonResponseHandler;
import com.zentadex.kujiang.util.PrefStore;

import java.lang.reflect.Type;

class NewDevilBooksHandler extends JsonResponseHandler<BookStoreInfo> {

    final NewSeeFragment fragment;

    NewDevilBooksHandler(NewSeeFragment fragment,Type type){
        super(type);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, BookStoreInfo response) {
        if (response == null) {
            return;
        }
        if (response.getHeader().getResult() == 0) {
            if (response.getBody() != null) {
                fragment.showNewDevilBooks(response.getBody()); // 展示新魔童推荐列表
                PrefStore.setNewdevil(fragment.activity,
                        JSON.toJSONString(response));
            }
        }
    }

    @Override
    public void onFinish() {
        // The flag cleared here is recommendLoading. onFinish runs on success and on failure
        // alike.
        fragment.recommendLoading = false;
    }

}
