/*
 * Loads product details for the book info screen. It shows them on result 0 and sets requestFailed
 * otherwise.
 */
package com.zentadex.kujiang;

import com.zentadex.kujiang.entity.ProductInfo;
import com.zentadex.kujiang.util.JsonResponseHandler;

import java.lang.reflect.Type;

class ProductInfoResponseHandler extends JsonResponseHandler<ProductInfo> {
    final NewBookInfoActivity activity;

    ProductInfoResponseHandler(NewBookInfoActivity activity, Type type) {
        super(type);
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, ProductInfo response) {
        if (response.getHeader().getResult() == 0) {
            activity.showProduct(response.getBody());
        } else {
            activity.requestFailed = true;
        }
    }

    /**
     * Clears the loading flag and stops the pull-to-refresh spinner whatever onSuccess decided, so
     * a nonzero result does not leave them set.
     */
    @Override
    public void onFinish() {
        activity.isLoading = false;
        activity.refreshLayout.setRefreshing(false);
    }
}
