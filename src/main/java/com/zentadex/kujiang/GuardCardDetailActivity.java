/*
 * Shows one card, the book currently wearing it, and the books it can be put on, then applies it
 * to the chosen book. onCreate starts two requests, answered by GuardCardDataHandler and
 * BookStoreHandler, which both receive this activity. bindGuardCard shows guardCard and then
 * fetches the details of the book wearing it, and showBookStore lists the candidate books.
 * selectedIndex is shared by the row click listener, the TabAdapter highlight and the done button,
 * which sends dressBook for the book at that index.
 */
package com.zentadex.kujiang;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zentadex.kujiang.entity.BookDetail;
import com.zentadex.kujiang.entity.BookDetailInfo;
import com.zentadex.kujiang.entity.BookStoreInfo;
import com.zentadex.kujiang.entity.GuardCard;
import com.zentadex.kujiang.util.ImageOptionsFactory;
import com.zentadex.kujiang.util.KujiangApi;
import com.zentadex.kujiang.util.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 成就卡详情 (extra id): 卡, 佩戴它的作品, 可佩戴的作品中选一部佩戴
 */
public class GuardCardDetailActivity extends BaseActivity {
	/**
	 * Must be set before bindGuardCard is called, since it is read there without a null check.
	 */
	GuardCard guardCard;
	TextView bookName;
	TextView intro;
	TextView size;
	TextView author;
	ImageView cover;
	View errorView;
	/**
	 * Candidate books; the done button uses them with selectedIndex and does nothing while this is
	 * null.
	 */
	List<BookDetail> bookStore;
	/**
	 * Index into bookStore. It starts at 0, so the first book is highlighted and chosen until
	 * another row is picked.
	 */
	int selectedIndex;
	TabAdapter tabAdapter;
	private ListView tabList;
	private String cardId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guard_card_detail_activity);
		cardId = getIntent().getStringExtra("id");
		setTitleText("成就卡");
		findViewById(R.id.iv_back).setOnClickListener(this);
		findViewById(R.id.tv_done).setOnClickListener(this);
		bookName = (TextView) findViewById(R.id.tv_bookname);
		intro = (TextView) findViewById(R.id.tv_intro);
		size = (TextView) findViewById(R.id.tv_zishu_lable);
		author = (TextView) findViewById(R.id.tv_bookwriter);
		cover = (ImageView) findViewById(R.id.iv_cover);
		errorView = findViewById(R.id.rl_no_set);
		tabList = (ListView) findViewById(R.id.lv_tab);
		tabList.setOnItemClickListener(new GuardCardItemClickListener(this));
		KujiangApi.getCardInfo(this, cardId, new GuardCardDataHandler(this));
		KujiangApi.getDressBooks(this, cardId, new BookStoreHandler(this, BookStoreInfo.class));
	}

	final void bindGuardCard() {
		((TextView) findViewById(R.id.tv_name)).setText(guardCard.getCard_name());
		((TextView) findViewById(R.id.tv_des)).setText(guardCard.getIntro());
		ImageLoader.getInstance().displayImage(guardCard.getImg_url(), (ImageView) findViewById(R.id.iv_card),
				ImageOptionsFactory.createPlaceholderOptions());
		// A card with no book shows the not-worn view instead of fetching book details.
		if (StringUtil.isEmpty(guardCard.getBook())) {
			errorView.setVisibility(View.VISIBLE);
		} else {
			errorView.setVisibility(View.GONE);
			KujiangApi.getBookInfoByQuery(this, guardCard.getBook(), new BookDetailHandler(this, BookDetailInfo.class));
		}
	}

	final void showBookStore(List<BookDetail> books) {
		tabAdapter = new TabAdapter(this, books);
		// The current selection is carried into the new adapter so the highlight matches what the
		// done button would send.
		tabAdapter.setIndex(selectedIndex);
		tabList.setAdapter(tabAdapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_done: // 佩戴到选中的作品
			// The bounds check stops an index past the list, e.g. 3 with only 2 books, from
			// sending anything.
			if (bookStore != null && selectedIndex < bookStore.size()) {
				KujiangApi.dressBook(this, bookStore.get(selectedIndex).getBook(), cardId, new GuardCardStatusHandler(this));
			}
			break;
		}
	}

	/** 可佩戴的作品, 选中的一行标蓝 */
	static class TabAdapter extends BaseAdapter {
		private final Context context;
		private final List<BookDetail> books;
		/**
		 * Row to highlight; 0 by default, so the first row is blue until setIndex gives another
		 * value.
		 */
		private int index;

		TabAdapter(Context context, List<BookDetail> books) {
			this.context = context;
			this.books = books;
		}

		/**
		 * Only stores the index; rows already drawn keep their colour until the list is redrawn.
		 */
		void setIndex(int index) {
			this.index = index;
		}

		@Override
		public int getCount() {
			// A null list shows as empty instead of failing.
			return books == null ? 0 : books.size();
		}

		@Override
		public Object getItem(int position) {
			return books.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.guard_book_item, parent, false);
			}
			TextView nameText = (TextView) convertView.findViewById(R.id.tv_bookname);
			nameText.setText(books.get(position).getV_book());
			// The colour is set on every bind, in both directions, because a recycled row may
			// still carry the highlight from another position.
			nameText.setTextColor(context.getResources().getColor(position == index ? R.color.blue : R.color.black_text));
			return convertView;
		}
	}
}
