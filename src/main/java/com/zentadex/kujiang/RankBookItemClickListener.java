/*
 * Opens the book info screen for a book tapped in the ranking list, passing that book's id, v_book
 * value and cover URL as intent extras.
 */
package com.zentadex.kujiang;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zentadex.kujiang.entity.BookDetail;

class RankBookItemClickListener implements AdapterView.OnItemClickListener {
    final NewRankingActivity activity;

    RankBookItemClickListener(NewRankingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this.activity, NewBookInfoActivity.class);
        // The adapter item at the tapped position is fetched and cast to BookDetail once per
        // extra. The keys book, vbook and bookcover are the names the receiving screen gets.
        intent.putExtra("book", ((BookDetail) this.activity.bookAdapter.getItem(position)).getBook());
        intent.putExtra("vbook", ((BookDetail) this.activity.bookAdapter.getItem(position)).getV_book());
        intent.putExtra("bookcover", ((BookDetail) this.activity.bookAdapter.getItem(position)).getImg_url());
        this.activity.startActivity(intent);
    }
}
