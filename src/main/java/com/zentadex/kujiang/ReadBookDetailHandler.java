/*
 * Receives a book's detail for the reader. On result 0 with a body, it sets the activity's
 * bookDetail and saves it as JSON in ReadDao under the activity's bookId. Failed or empty
 * responses leave both unchanged.
 */
package com.zentadex.kujiang;

import com.alibaba.fastjson.JSON;
import com.zentadex.kujiang.database.ReadDao;
import com.zentadex.kujiang.entity.BookDetailInfo;
import com.zentadex.kujiang.util.JsonResponseHandler;

import java.lang.reflect.Type;

/**
 * 阅读界面的作品信息: 章末面板用它判断是否完本; 存进ReadDao, 我的下载打开时由此带上书名.
 */
class ReadBookDetailHandler extends JsonResponseHandler<BookDetailInfo> {
    final NewReadBookActivity activity;

    ReadBookDetailHandler(NewReadBookActivity activity, Type type) {
        super(type);
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, BookDetailInfo response) {
        if (response != null && response.getHeader().getResult() == 0 && response.getBody() != null) {
            activity.bookDetail = response.getBody();
            new ReadDao(activity).saveReadBook(activity.bookId, JSON.toJSONString(activity.bookDetail));
        }
    }
}
