/*
 * Passes a good book list answer, result code 0 with a body, to the fragment for display, and
 * other answers change nothing.
 */
package com.zentadex.kujiang.fragment;

import com.zentadex.kujiang.entity.BookListInfo;
import com.zentadex.kujiang.util.JsonResponseHandler;

import java.lang.reflect.Type;

class BookListHandler extends JsonResponseHandler<BookListInfo> {
	final BookListFragment fragment;

	BookListHandler(BookListFragment fragment,Type type) {
		super(type);
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(int statusCode, BookListInfo info) {
		if (info == null) {
			return;
		}
		if (info.getHeader().getResult() == 0 && info.getBody() != null) {
			fragment.showBookList(info.getBody());
		}

	}

}
