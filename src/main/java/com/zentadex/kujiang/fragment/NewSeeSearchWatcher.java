/*
 * Runs a book search in NewSeeFragment after every edit of the search field, and hides the result
 * list once the field is empty.
 */
package com.zentadex.kujiang.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class NewSeeSearchWatcher implements TextWatcher {

    final NewSeeFragment fragment;

    NewSeeSearchWatcher(NewSeeFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The length test runs before trimming, so a field holding only spaces still searches,
        // with an empty string.
        if (s.length() > 0) {
            String search = String.valueOf(s).trim();
            //调用查询方法
            fragment.searchBooks(search);
        } else {
            fragment.searchList.setVisibility(View.GONE);
        }
    }
}
