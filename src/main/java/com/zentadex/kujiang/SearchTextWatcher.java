/*
 * Runs a search on each edit in SearchActivity's input. Non-empty text is trimmed and passed to
 * search, and clearing the field hides the result view.
 */
package com.zentadex.kujiang;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

// 文本变动监听
class SearchTextWatcher implements TextWatcher {

    final SearchActivity activity;

    SearchTextWatcher(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The length test runs before trimming, so input made only of spaces still calls search.
        if (editable.length() > 0) {
            String keyword = String.valueOf(editable).trim();
            activity.search(keyword);
        } else if (editable.length() <= 0) {
            activity.searchResultView.setVisibility(View.GONE);
        }
    }

}
