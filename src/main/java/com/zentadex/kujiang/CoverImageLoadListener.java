/*
 * Once the cover image has loaded, builds a blurred header background for NewBookInfoActivity from
 * the book's cover_img_url image. The other loading callbacks are left empty.
 */
package com.zentadex.kujiang;

import android.graphics.Bitmap;
import android.view.View;

import com.zentadex.kujiang.entity.BookDetail;
import com.zentadex.kujiang.util.BlurUtil;
import com.zentadex.kujiang.util.DisplayUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class CoverImageLoadListener implements ImageLoadingListener {

    final NewBookInfoActivity activity;
    private final BookDetail detail;

    CoverImageLoadListener(NewBookInfoActivity activity, BookDetail detail) {
        this.activity = activity;
        this.detail = detail;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // A second image is fetched synchronously from cover_img_url; the loadedImage passed to
        // this callback is not used.
        Bitmap blurBmp = ImageLoader.getInstance().loadImageSync(detail.getCover_img_url());
        // Scales 204dp of screen width to the bitmap's own width. Example: if 204dp is 612px on a
        // 1080px-wide screen and the image is 540px wide, then 612 * 540 / 1080 = 306 rows.
        int blurHeight = DisplayUtil.dip2px(activity, 204.0F) * blurBmp.getWidth() / DisplayUtil.getScreenWidth(activity);
        // The crop starts 30 pixels down, so the image must be at least 30 + blurHeight pixels
        // tall.
        Bitmap bitmap = Bitmap.createBitmap(blurBmp, 0, 30, blurBmp.getWidth(), blurHeight);
        // Only the cropped strip, not the whole image, is blurred and becomes the cover
        // background.
        bitmap = BlurUtil.blur(bitmap, 30, false);
        activity.coverImage.setImageBitmap(bitmap);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }

}
