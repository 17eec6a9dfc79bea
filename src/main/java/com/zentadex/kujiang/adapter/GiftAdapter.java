/*
 * Binds gifts to rows with image, name, price in 巡书券 and an exchange button whose text, enabled
 * state and countdown depend on whether the gift is locked and whether its start time has passed
 * nowTime. nowTime is captured when the adapter is built and changes only through setNowTime, so a
 * ticking countdown needs the caller to call setNowTime and then notify the adapter. Each bind
 * hands the lock flag, the start time and the position to a GiftClickListener.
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
import com.zentadex.kujiang.entity.BeanGift;
import com.zentadex.kujiang.util.ImageOptionsFactory;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 礼物列表(巡书券商城, 每日礼物): 到了时间且没换过的礼物才能兑换, 没到时间的显示倒计时
 */
public class GiftAdapter extends BaseAdapter {
	private LayoutInflater inflater = null;
	List<BeanGift> data;
	private Context context;
	/**
	 * In milliseconds, and compared against each gift's time in the same unit.
	 */
	long nowTime = System.currentTimeMillis();
	ChangeClickListener changeClickListener;

	public GiftAdapter(Context context, List<BeanGift> data) {
		this.data = data;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	public void setChangeClickListener(ChangeClickListener changeClickListener) {
		this.changeClickListener = changeClickListener;
	}

	public void setNowTime(long nowTime) {
		this.nowTime = nowTime;
	}

	public void setData(List<BeanGift> data) {
		this.data = data;
	}

	@Override
	public int getCount() {
		return data.size();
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
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.bean_gift_item, null);
			holder.img = (ImageView) convertView.findViewById(R.id.iv_gift);
			holder.name = (TextView) convertView.findViewById(R.id.tv_gift_name);
			holder.bean = (TextView) convertView.findViewById(R.id.tv_gift_bean);
			holder.countDown = (TextView) convertView.findViewById(R.id.tv_count_down);
			holder.change = (TextView) convertView.findViewById(R.id.tv_gift_change);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		BeanGift gift = data.get(position);
		// A null time becomes 0, which is never after nowTime, so the gift counts as already
		// started.
		long time = gift.getTime() == null ? 0L : gift.getTime();
		holder.name.setText(gift.getName());
		holder.bean.setText(gift.getBean() + "巡书券");
		ImageLoader.getInstance().displayImage(gift.getImg_url(), holder.img,
				ImageOptionsFactory.createExactScaleOptions());
		// Locked wins over time: a locked gift shows 已兑换 and no countdown even if it has not
		// started.
		if (gift.isLocked()) {
			holder.countDown.setText("");
			holder.change.setText("已兑换");
		} else if (time > nowTime) {
			// Remaining whole seconds, truncated.
			long left = (time - nowTime) / 1000;
			// Example: 3725 seconds left shows 01:02:05; hours are not wrapped, so 90000 seconds
			// shows 25:00:00.
			holder.countDown.setText(String.format("%02d:%02d:%02d", left / 3600, left / 60 % 60, left % 60));
			holder.change.setText("未开始");
		} else {
			holder.countDown.setText("");
			holder.change.setText("兑换");
		}
		// Enabled only when the gift is neither locked nor waiting, matching the 兑换 label above.
		holder.change.setEnabled(!gift.isLocked() && time <= nowTime);
		holder.change.setOnClickListener(new GiftClickListener(this, gift.isLocked(), time, position));
		return convertView;
	}

	public interface ChangeClickListener {
		void onChangeClick(BeanGift gift, int position);
	}

	class ViewHolder {
		ImageView img;
		TextView name;
		TextView bean;
		TextView countDown;
		TextView change;
	}
}
