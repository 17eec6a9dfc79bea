/*
 * Handles taps on the product list. Without a stored auth code, it sends the user to LoginActivity
 * instead of the product. Otherwise it opens ProductDetailActivity with the tapped product's id.
 */
package com.zentadex.kujiang;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zentadex.kujiang.util.PrefStore;
import com.zentadex.kujiang.util.StringUtil;

class ProductItemClickListener implements AdapterView.OnItemClickListener {

    final NewBookInfoActivity activity;

    ProductItemClickListener(NewBookInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (StringUtil.isEmpty(PrefStore.getAuthCode(activity))) {
            Intent i = new Intent();
            i.setClass(activity, LoginActivity.class);
            activity.startActivity(i);
        } else {
            Intent intent = new Intent(activity, ProductDetailActivity.class);
            // position indexes activity.productList directly, so that list must stay in the same
            // order as the rows the list view shows.
            intent.putExtra("product_id", activity.productList.get(position).getId());
            activity.startActivity(intent);
        }
    }

}
