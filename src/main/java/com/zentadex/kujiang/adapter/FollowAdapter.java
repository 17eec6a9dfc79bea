/*
 * Binds followed books to rows with cover, name, latest chapter, a sign-in button and an excavator
 * button, and forwards button taps to an optional OptionListener with the book id and row
 * position. The adapter holds the list by reference, and setData and setOptionListener only store
 * values. OnOptionListener lets a caller implement onWaClick instead of onRewardClick, because its
 * default onRewardClick forwards to it.
 */
package com.zentadex.kujiang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentadex.kujiang.R;
import com.zentadex.kujiang.entity.Follow;
import com.zentadex.kujiang.util.ImageOptionsFactory;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 追书列表适配器: 封面, 书名, 最新章节, 签到按钮和挖掘机按钮
 */
public class FollowAdapter extends BaseAdapter {
	List<Follow> data;
	Context context;
	OptionListener optionListener;
	private LayoutInflater inflater;

	public FollowAdapter(Context context, List<Follow> data) {
		this.context = context;
		this.data = data;
		inflater = LayoutInflater.from(context);
	}

	public void setData(List<Follow> data) {
		this.data = data;
	}

	public void setOptionListener(OptionListener optionListener) {
		this.optionListener = optionListener;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		// A position at or past the end returns null rather than throwing.
		return position >= data.size() ? null : data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.follow_item, null);
			holder.cover = (ImageView) convertView.findViewById(R.id.iv_bookcover);
			holder.name = (TextView) convertView.findViewById(R.id.tv_bookname);
			holder.update = (TextView) convertView.findViewById(R.id.tv_update);
			holder.sign = (TextView) convertView.findViewById(R.id.tv_sign);
			holder.wa = (TextView) convertView.findViewById(R.id.tv_wa);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final Follow follow = data.get(position);
		holder.name.setText(follow.getV_book());
		holder.update.setText("最新: " + follow.getV_u_chapter());
		ImageLoader.getInstance().displayImage(follow.getImg_url(), holder.cover, ImageOptionsFactory.createPlaceholderOptions());
		// 签过到的按钮为选中状态
		boolean signed = !"false".equals(follow.getSign_status());
		// signed is true for any status other than the exact string false, null included.
		holder.sign.setSelected(signed);
		// Selected state and label are set together on each bind, so recycled rows never mix them.
		holder.sign.setText(signed ? "已签到" : "签到");
		holder.wa.setText("挖掘机 " + follow.getExcvavtor_num());
		// New listeners capture this bind's follow and position, so a recycled row reports the
		// book it now shows.
		holder.sign.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Checked at tap time, so a listener set after binding still receives taps.
				if (optionListener != null) {
					optionListener.onSignClick(follow.getBook(), position);
				}
			}
		});
		holder.wa.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (optionListener != null) {
					// Passes the excavator count string exactly as it is shown on the button.
					optionListener.onRewardClick(follow.getExcvavtor_num(), follow.getBook(), position);
				}
			}
		});
		return convertView;
	}

	class ViewHolder {
		ImageView cover;
		TextView name;
		TextView update;
		TextView sign;
		TextView wa;
	}

	/** 追书行的按钮: 签到, 挖掘机(CoolFragment的名字) */
	public interface OptionListener {
		void onSignClick(String book, int position);

		void onRewardClick(String num, String book, int position);

		/** 点行内的书; 点整行由列表的OnItemClickListener处理, 所以默认不做事 */
		default void onBookClick(String book, int position) {
		}
	}

	/** 同一组按钮, 挖掘机按钮用MyFollowActivity的名字onWaClick */
	public interface OnOptionListener extends OptionListener {
		void onWaClick(String num, String book, int position);

		@Override
		default void onRewardClick(String num, String book, int position) {
			// A caller implementing OnOptionListener gets each onRewardClick as an onWaClick with
			// the same arguments.
			onWaClick(num, book, position);
		}
	}
}
