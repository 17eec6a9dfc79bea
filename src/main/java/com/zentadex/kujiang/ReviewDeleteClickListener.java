/*
 * Dialog confirm listener that asks NewBookInfoActivity to delete the review it was built with,
 * passing that review's position in the container along. The index of the clicked button is
 * ignored.
 */
package com.zentadex.kujiang;

import android.content.DialogInterface;

import com.zentadex.kujiang.entity.Review;

class ReviewDeleteClickListener implements DialogInterface.OnClickListener {

    final NewBookInfoActivity activity;
    private final Review review;
    private final int position;

    ReviewDeleteClickListener(NewBookInfoActivity activity, Review review, int position) {
        this.activity = activity;
        this.review = review;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.deleteReview(review, position);
    }

}
