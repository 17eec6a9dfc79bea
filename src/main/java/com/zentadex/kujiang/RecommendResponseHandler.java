/*
 * Fills NewBookInfoActivity's recommendation list with at most the first three books of the reply.
 * The adapter is created and attached on the first reply, then reused with new data on later ones.
 * onFinish runs finishRecommendLoading and clears recommendLoading.
 */
package com.zentadex.kujiang;

import com.zentadex.kujiang.adapter.RecommendAdapter;
import com.zentadex.kujiang.entity.BookDetail;
import com.zentadex.kujiang.entity.BookStoreInfo;
import com.zentadex.kujiang.util.JsonResponseHandler;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

class RecommendResponseHandler extends JsonResponseHandler<BookStoreInfo> {

    final NewBookInfoActivity activity;

    RecommendResponseHandler(NewBookInfoActivity activity, Type type) {
        super(type);
        this.activity = activity;
    }

    @Override
    public void onSuccess(int i, BookStoreInfo bookStoreInfo) {
        List<BookDetail> data = new ArrayList<>();
        // Example: a body of five books keeps books 0 to 2. A body of three or fewer is passed on
        // as the same list object.
        if (bookStoreInfo.getBody().size() > 3) {
            for (int j = 0; j < 3; j++) {
                data.add(bookStoreInfo.getBody().get(j));
            }
        } else {
            data = bookStoreInfo.getBody();
        }
        if (activity.recommendAdapter == null) {
            activity.recommendAdapter = new RecommendAdapter(activity, data, activity.recommendItemWidth);
            activity.recommendList.setAdapter(activity.recommendAdapter);
        } else {
            activity.recommendAdapter.setData(data);
            activity.recommendAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFinish() {
        // finishRecommendLoading runs before the flag is cleared.
        activity.finishRecommendLoading();
        activity.recommendLoading = false;
    }

}
