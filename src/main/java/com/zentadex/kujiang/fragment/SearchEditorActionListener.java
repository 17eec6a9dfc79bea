/*
 * Opens SearchActivity with the field's text as the keyword extra when the keyboard's search
 * action or Enter key fires.
 */
package com.zentadex.kujiang.fragment;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.zentadex.kujiang.SearchActivity;

class SearchEditorActionListener implements TextView.OnEditorActionListener {

    final NewSeeFragment fragment;

    SearchEditorActionListener(NewSeeFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        String keyword = "";
        // Any other action leaves the keyword empty, so no activity starts. Returning true
        // consumes the event in every case, whether or not a search was launched.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            keyword = v.getText().toString();
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) { // 回车
            keyword = v.getText().toString();
        }
        if (!"".equals(keyword) && keyword != null) {
            Intent intent = new Intent(fragment.activity, SearchActivity.class);
            intent.putExtra("keyword", keyword);
            fragment.startActivity(intent);
        }
        return true;
    }
}
