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
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
        Intent book = new Intent(activity.getApplicationContext(), NewBookInfoActivity.class);
        book.putExtra("book", ((BookDetail) arg0.getItemAtPosition(position)).getBook());
        book.putExtra("vbook", ((BookDetail) arg0.getItemAtPosition(position)).getV_book());
        book.putExtra("bookcover", ((BookDetail) arg0.getItemAtPosition(position)).getImg_url());
        activity.startActivity(book);
    }

}
