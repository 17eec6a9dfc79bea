/*
 * Shows a book's reviews on NewBookInfoActivity. On result 0, it sets superReviewer when the
 * body's superRole is "1", fills the review count text and passes the reviews on; other results
 * show a message. onFinish clears reviewLoading and stops the refresh spinner.
 */
package com.zentadex.kujiang;

import com.zentadex.kujiang.entity.ReviewInfo;
import com.zentadex.kujiang.util.JsonResponseHandler;
import com.zentadex.kujiang.util.StringUtil;

import java.lang.reflect.Type;

class ReviewListResponseHandler extends JsonResponseHandler<ReviewInfo> {

    final NewBookInfoActivity activity;

    ReviewListResponseHandler(NewBookInfoActivity activity, Type type) {
        super(type);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.reviewLoading = false;
        activity.refreshLayout.setRefreshing(false);
    }

    @Override
    public void onSuccess(int i, ReviewInfo reviewInfo) {
        if (reviewInfo.getHeader().getResult() == 0) {
            String superRole = reviewInfo.getBody().getSuperRole();
            if (!StringUtil.isEmpty(superRole) && superRole.equals("1")) {
                // This handler sets the flag but never clears it, so a later reply without the
                // role does not reset it.
                activity.superReviewer = true;
            }
            activity.reviewCountView.setText(String.valueOf(reviewInfo.getBody().getTotal_count()) + "");
            activity.showReviews(reviewInfo.getBody().getReviews());
        } else {
            activity.showMessage("", activity);
        }
    }

    @Override
    public void onFailure(int i, Throwable throwable) {
    }

}
