/*
 * Drives the home page sections from one list of BookDetail items with two row types. An item with
 * a non-null getBangData() becomes a ranking block: a title chosen from its type, a "more" link,
 * and a grid filled by a RecommendAdapter over the ranked books. Any other item becomes a single
 * book row with cover, name, HTML-rendered intro, pen name and formatted word count.
 * getViewTypeCount and getItemViewType keep the two kinds of recycled views apart. As a result, a
 * convertView's tag always matches the holder class cast for that position.
 */
package com.zentadex.kujiang.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentadex.kujiang.R;
import com.zentadex.kujiang.entity.BookDetail;
import com.zentadex.kujiang.util.ImageOptionsFactory;
import com.zentadex.kujiang.util.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 首页各栏目的数据适配器: 一本书一行; 带bangData的一项是一个榜单宫格
 */
public class NewRecommendAdapter extends BaseAdapter {
	private LayoutInflater inflater = null;
	List<BookDetail> data;
	Context context;

	public NewRecommendAdapter(Context context, List<BookDetail> data) {
		this.data = data;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	public void setData(List<BookDetail> data) {
		this.data = data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		// Positions at or past the size return null instead of throwing.
		if (position >= data.size()) {
			return null;
		}
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// getItemViewType must return only values below this count, here 0 and 1. A larger value
		// would break ListView recycling.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Only bangData decides the type: a non-null list, even an empty one, makes the item a
		// ranking block (type 1).
		return data.get(position).getBangData() != null ? 1 : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BookDetail book = data.get(position);
		if (getItemViewType(position) == 1) {
			BangViewHolder bangHolder;
			if (convertView == null) {
				bangHolder = new BangViewHolder();
				convertView = inflater.inflate(R.layout.recommend_list_item, null);
				bangHolder.title = (TextView) convertView.findViewById(R.id.tv_title);
				bangHolder.more = (TextView) convertView.findViewById(R.id.tv_more);
				bangHolder.books = (GridView) convertView.findViewById(R.id.gv_book);
				convertView.setTag(bangHolder);
			} else {
				bangHolder = (BangViewHolder) convertView.getTag();
			}
			// A null type becomes empty so the equals calls below cannot throw. Any unmatched
			// value, including empty, gets the default 飙升榜 title.
			String type = book.getType() == null ? "" : book.getType();
			if (type.equals("quanben")) {
				bangHolder.title.setText("全本榜");
			} else if (type.equals("wawa")) {
				bangHolder.title.setText("娃榜");
			} else if (type.equals("guard")) {
				bangHolder.title.setText("守护榜");
			} else {
				bangHolder.title.setText("飙升榜");
			}
			// The guard ranking has its own "more" handler that takes no type. Every other ranking
			// passes its type string: "wawa" reaches NewRecommendBangClickListener as "wawa", and
			// a null type reaches it as "".
			if (type.equals("guard")) {
				bangHolder.more.setOnClickListener(new NewRecommendGuardClickListener(this));
			} else {
				bangHolder.more.setOnClickListener(new NewRecommendBangClickListener(this, type));
			}
			// A new grid adapter is set on every bind because the recycled block may have held a
			// different ranking.
			bangHolder.books.setAdapter(new RecommendAdapter(context, book.getBangData(), 0));
			// The listener keeps the outer position, so a tap inside the grid can be traced back
			// to the block it came from.
			bangHolder.books.setOnItemClickListener(new NewRecommendBookItemClickListener(this, position));
			return convertView;
		}
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.bang_item, null);
			viewHolder.cover = (ImageView) convertView.findViewById(R.id.iv_bookcover);
			viewHolder.name = (TextView) convertView.findViewById(R.id.tv_bookname);
			viewHolder.brief = (TextView) convertView.findViewById(R.id.tv_brief);
			viewHolder.writer = (TextView) convertView.findViewById(R.id.tv_writer);
			viewHolder.bookNum = (TextView) convertView.findViewById(R.id.tv_booknum);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.name.setText(book.getV_book());
		// A null intro shows empty text rather than being passed to Html.fromHtml; otherwise the
		// markup becomes styled text.
		viewHolder.brief.setText(book.getIntro() == null ? "" : Html.fromHtml(book.getIntro()));
		viewHolder.writer.setText(book.getPenname());
		viewHolder.bookNum.setText(StringUtil.formatWordCount(book.getPublic_size()));
		ImageLoader.getInstance().displayImage(book.getImg_url(), viewHolder.cover,
				ImageOptionsFactory.createPlaceholderOptions());
		// The listener is rebuilt on every bind with the position and cover URL, so a recycled row
		// always refers to the book it currently shows.
		convertView.setOnClickListener(new NewRecommendBookClickListener(this, position, book.getImg_url()));
		return convertView;
	}

	class ViewHolder {
		ImageView cover;
		TextView name;
		TextView brief;
		TextView writer;
		TextView bookNum;
	}

	class BangViewHolder {
		TextView title;
		TextView more;
		GridView books;
	}
}
