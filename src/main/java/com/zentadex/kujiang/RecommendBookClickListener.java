/*
 * Opens another NewBookInfoActivity for the recommended book at the tapped position, reading it
 * from the activity's recommendAdapter rather than from the clicked view's parent.
 */
package com.zentadex.kujiang;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zentadex.kujiang.entity.BookDetail;

class RecommendBookClickListener implements AdapterView.OnItemClickListener {

    final NewBookInfoActivity activity;

    RecommendBookClickListener(NewBookInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
        Intent intent = new Intent(activity, NewBookInfoActivity.class);
        // Adapter items must be BookDetail; the same three extras used by the main book list carry
        // the book ids and the cover URL.
        intent.putExtra("book", ((BookDetail) activity.recommendAdapter.getItem(position)).getBook());
        intent.putExtra("vbook", ((BookDetail) activity.recommendAdapter.getItem(position)).getV_book());
        intent.putExtra("bookcover", ((BookDetail) activity.recommendAdapter.getItem(position)).getImg_url());
        activity.startActivity(intent);
    }

}
