/*
 * Full-screen popup of share targets for a book or an activity; any share tap starts ShareActivity
 * with the book fields, url, pic, activity name and intro as extras, plus an int type that
 * identifies the tapped target. The book comes one of three ways: fetched by id through KujiangApi
 * and stored into bookDetail by BookDetailCallback, passed in directly, or left as the default
 * object while activity fields are given. The fetch is asynchronous, so a tap before its reply
 * arrives reads the default BookDetail created with the popup.
 */
package com.zentadex.kujiang.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zentadex.kujiang.R;
import com.zentadex.kujiang.ShareActivity;
import com.zentadex.kujiang.entity.BookDetail;
import com.zentadex.kujiang.entity.BookDetailInfo;

public class SharePopup implements View.OnClickListener {
    /**
     * Starts as a fresh object so onClick has something to read; BookDetailCallback replaces it
     * when the fetch succeeds, and the BookDetail constructor overwrites it with the given value,
     * which may be null.
     */
    BookDetail bookDetail = new BookDetail();
    private String bookId;
    private String picUrl;
    /**
     * Empty rather than null, so book shares send an empty url extra; picUrl and the activity
     * fields stay null unless the activity constructor sets them.
     */
    private String shareUrl = "";
    private View view;
    private Context context;
    private PopupWindow popupWindow;
    private String activityName;
    private String activityIntro;

    public SharePopup(Context context, String bookId) {
        this.context = context;
        this.bookId = bookId;

        LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = mLayoutInflater.inflate(R.layout.share_popwindow, null);
        bindClickListeners();
        loadBookDetail();
    }

    private void loadBookDetail() {
        // Integer.parseInt throws NumberFormatException for a non-numeric bookId, which propagates
        // out of the constructor.
        KujiangApi.getBookInfo(context, Integer.parseInt(bookId), new BookDetailCallback(this, BookDetailInfo.class));
    }

    public SharePopup(Context context, BookDetail bookDetail) {
        this.context = context;
        this.bookDetail = bookDetail;

        LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = mLayoutInflater.inflate(R.layout.share_popwindow, null);
        bindClickListeners();
    }

    /**
     * Activity-share constructor: no book fetch is made and bookDetail keeps its fresh default.
     */
    public SharePopup(Context context, String picUrl, String shareUrl, String activityName, String activityIntro) {
        this.context = context;
        this.shareUrl = shareUrl;
        this.picUrl = picUrl;
        this.activityName = activityName;
        this.activityIntro = activityIntro;

        LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = mLayoutInflater.inflate(R.layout.share_popwindow, null);
        bindClickListeners();
    }

    private void bindClickListeners() {
        this.view.findViewById(R.id.tv_wechat).setOnClickListener(this);
        this.view.findViewById(R.id.tv_weibo).setOnClickListener(this);
        this.view.findViewById(R.id.tv_pyq).setOnClickListener(this);
        this.view.findViewById(R.id.tv_qq).setOnClickListener(this);
        this.view.findViewById(R.id.tv_qzone).setOnClickListener(this);
        this.view.findViewById(R.id.btn_cancel).setOnClickListener(this);
        this.view.findViewById(R.id.rl_bg).setOnClickListener(this);
    }

    public void show(View parent) {

        // The first call builds the focusable full-screen window and shows it; later calls reuse
        // the same window and show it again.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setAnimationStyle(R.style.optionPopupAnimation);

            if (popupWindow != null && !popupWindow.isShowing()) {
                popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);

            }

        } else {
            popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        }
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(context, ShareActivity.class);
        // Book extras are added only for a non-null bookDetail; the book id goes in as an int and
        // only when its string is non-empty, for example "123" becomes 123.
        if (bookDetail != null) {
            intent.putExtra("bookCover", bookDetail.getCover_img_url());
            intent.putExtra("bookName", bookDetail.getV_book());
            intent.putExtra("bookintro", bookDetail.getIntro());
            if (!StringUtil.isEmpty(bookDetail.getBook())) {
                intent.putExtra("book", Integer.parseInt(bookDetail.getBook()));
            }
        }
        intent.putExtra("url", shareUrl);
        intent.putExtra("pic", picUrl);
        intent.putExtra("activityName", activityName);
        intent.putExtra("activityIntro", activityIntro);
        // Targets map to type values: tv_wechat 1, tv_pyq 2, tv_weibo 3, tv_qzone 4, tv_qq 5; the
        // popup stays open after ShareActivity starts.
        switch (v.getId()) {
            case R.id.tv_wechat:
                intent.putExtra("type", 1);
                context.startActivity(intent);
                break;
            case R.id.tv_pyq:
                intent.putExtra("type", 2);
                context.startActivity(intent);
                break;
            case R.id.tv_weibo:
                intent.putExtra("type", 3);
                context.startActivity(intent);
                break;
            case R.id.tv_qzone:
                intent.putExtra("type", 4);
                context.startActivity(intent);
                break;
            case R.id.tv_qq:
                intent.putExtra("type", 5);
                context.startActivity(intent);
                break;
            case R.id.btn_cancel:
            // Cancel and the background both close the window; these views can only be tapped
            // while the window shows, so popupWindow has been built by then.
            case R.id.rl_bg:
                popupWindow.dismiss();
                break;
            default:
                break;
        }
    }

}
