/*
 * Shows search suggestions in NewSeeFragment. A result-0 reply with a non-empty body goes to
 * showSearchResults. An error result, or a body that is missing or empty, hides searchList, so
 * results from an earlier query do not stay on screen.
 */
package com.zentadex.kujiang.fragment;

import android.view.View;

import com.zentadex.kujiang.entity.BookStoreInfo;
import com.zentadex.kujiang.util.JsonResponseHandler;

import java.lang.reflect.Type;

class SearchSuggestionHandler extends JsonResponseHandler<BookStoreInfo> {

    final NewSeeFragment fragment;

    SearchSuggestionHandler(NewSeeFragment fragment,Type type){
        super(type);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, BookStoreInfo response) {
        if (response.getHeader().getResult() == 0) {
            if (response.getBody() != null && response.getBody().size() != 0) {
                fragment.showSearchResults(
                        response.getBody());// 显示搜索结果
            }else{
                fragment.searchList.setVisibility(View.GONE);
            }
        } else {
            fragment.searchList.setVisibility(View.GONE);
        }
    }



}
