/*
 * Opens NewBookInfoActivity for a tapped row of the fragment's search results, reading the
 * BookDetail at that position from searchAdapter.
 */
package com.zentadex.kujiang.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zentadex.kujiang.NewBookInfoActivity;
import com.zentadex.kujiang.entity.BookDetail;

class BookItemClickListener implements AdapterView.OnItemClickListener {

    final NewSeeFragment fragment;

    BookItemClickListener(NewSeeFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent intent = new Intent(fragment.activity, NewBookInfoActivity.class);

        // Passes three extras under the keys book, vbook and bookcover. The adapter item at the
        // tapped position must be a BookDetail, or the cast throws.
        intent.putExtra("book",((BookDetail) fragment.searchAdapter.getItem(position)).getBook());
        intent.putExtra("vbook",((BookDetail) fragment.searchAdapter.getItem(position)).getV_book());
        intent.putExtra("bookcover", ((BookDetail) fragment.searchAdapter.getItem(position)).getImg_url());
        fragment.startActivity(intent);
    }
}
