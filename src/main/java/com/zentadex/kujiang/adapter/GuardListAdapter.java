/*
 * Renders achievement-card groups, where each outer row shows a group title above a GridView. The
 * grid gets a new inner CardAdapter over that group's own card list. CardAdapter is a non-static
 * inner class, so it shares the outer LayoutInflater. Taps in a grid go to a
 * GuardListItemClickListener that is built with this adapter and the outer row position. The
 * handler therefore knows which group the tapped card belongs to.
 */
package com.zentadex.kujiang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentadex.kujiang.R;
import com.zentadex.kujiang.entity.GuardCard;
import com.zentadex.kujiang.util.ImageOptionsFactory;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 成就卡列表: 每行一组, 组里的卡放在网格中
 */
public class GuardListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * Each element is a group: its getTitle() heads the row and its getData() feeds that row's
	 * grid.
	 */
	List<GuardCard> data;
	Context context;

	public GuardListAdapter(Context context, List<GuardCard> data) {
		this.context = context;
		this.data = data;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.guard_card_item, parent, false);
			holder = new ViewHolder();
			holder.titleText = (TextView) convertView.findViewById(R.id.tv_title);
			holder.cardGrid = (GridView) convertView.findViewById(R.id.gv_card);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.titleText.setText(data.get(position).getTitle());
		// A new grid adapter and click listener are set on every bind because a recycled row may
		// have shown another group. Keeping the old adapter would leave that group's cards on
		// screen.
		holder.cardGrid.setAdapter(new CardAdapter(data.get(position).getData()));
		holder.cardGrid.setOnItemClickListener(new GuardListItemClickListener(this, position));
		return convertView;
	}

	static class ViewHolder {
		TextView titleText;
		GridView cardGrid;
	}

	/** 一组里的卡 */
	class CardAdapter extends BaseAdapter {
		/**
		 * The list belongs to the group item passed in; a null list gives an empty grid.
		 */
		private final List<GuardCard> cards;

		CardAdapter(List<GuardCard> cards) {
			this.cards = cards;
		}

		@Override
		public int getCount() {
			return cards == null ? 0 : cards.size();
		}

		@Override
		public Object getItem(int position) {
			return cards.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Card cells keep no holder, so findViewById runs on every bind. The image request is
			// asynchronous, and repeating it on a recycled ImageView replaces the request left
			// from its previous card.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.guard_card_item_item, parent, false);
			}
			((TextView) convertView.findViewById(R.id.tv_name)).setText(cards.get(position).getCard_name());
			ImageLoader.getInstance().displayImage(cards.get(position).getImg_url(),
					(ImageView) convertView.findViewById(R.id.iv_card), ImageOptionsFactory.createPlaceholderOptions());
			return convertView;
		}
	}
}
