/*
 * Lists received gifts, each row with a name and one action text. The action text's label and
 * selected state depend on whether the shipping details are complete. A MyGiftClickListener is
 * rebuilt on every bind with this adapter and the row position. The ChangeClickListener set on the
 * adapter offers two callbacks, one to edit the address and one to view it.
 */
package com.zentadex.kujiang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentadex.kujiang.R;
import com.zentadex.kujiang.entity.MyGift;

import java.util.List;

/**
 * 我的礼物: 已填收货信息的查看, 没填的去填写
 */
public class MyGiftAdapter extends BaseAdapter {
	private LayoutInflater inflater = null;
	List<MyGift> data;
	private Context context;
	/**
	 * Package-visible and set through setChangeClickListener; it stays null until that is called.
	 */
	ChangeClickListener changeClickListener;

	public MyGiftAdapter(Context context, List<MyGift> data) {
		this.data = data;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	public void setChangeClickListener(ChangeClickListener listener) {
		this.changeClickListener = listener;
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
			convertView = inflater.inflate(R.layout.my_gift_item, null);
			holder.name = (TextView) convertView.findViewById(R.id.tv_gift_name);
			holder.check = (TextView) convertView.findViewById(R.id.tv_gift_check);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		MyGift gift = data.get(position);
		holder.name.setText(gift.getTitle());
		holder.check.setText(gift.isIs_complete() ? "查看收货信息" : "填写收货信息");
		// The selected state follows the same flag as the label, so any selector on the view can
		// style completed gifts differently.
		holder.check.setSelected(gift.isIs_complete());
		// The listener is replaced on every bind so a recycled row never keeps its previous
		// position.
		holder.check.setOnClickListener(new MyGiftClickListener(this, position));
		return convertView;
	}

	public interface ChangeClickListener {
		void onEditAddress(MyGift gift, int position);

		void onShowAddress(MyGift gift, int position);
	}

	class ViewHolder {
		TextView name;
		TextView check;
	}
}
