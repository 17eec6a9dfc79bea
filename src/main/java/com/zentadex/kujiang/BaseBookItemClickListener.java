/*
 * Opens NewBookInfoActivity for the book tapped in an adapter view of a BaseActivity, passing the
 * row's book ids and cover URL as extras.
 */
package com.zentadex.kujiang;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zentadex.kujiang.entity.BookDetail;

class BaseBookItemClickListener implements AdapterView.OnItemClickListener {

    final BaseActivity activity;

    BaseBookItemClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View arg1, int position, long id) {
        Intent intent = new Intent(activity.getApplicationContext(), NewBookInfoActivity.class);
        // Every row item must be a BookDetail; the keys "book", "vbook" and "bookcover" match
        // those RecommendBookClickListener sends.
        intent.putExtra("book", ((BookDetail) parent.getItemAtPosition(position)).getBook());
        intent.putExtra("vbook", ((BookDetail) parent.getItemAtPosition(position)).getV_book());
        intent.putExtra("bookcover", ((BookDetail) parent.getItemAtPosition(position)).getImg_url());
        activity.startActivity(intent);
    }

}
