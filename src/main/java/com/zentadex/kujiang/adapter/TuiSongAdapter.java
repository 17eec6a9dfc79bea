/*
 * Binds a list of Tui items to rows that show a time, a title, an HTML brief and a picture loaded
 * by the shared ImageLoader. Rows are recycled through a cached view holder, and each picture's
 * height is fixed from the constructor's itemHeight.
 */
package com.zentadex.kujiang.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentadex.kujiang.R;
import com.zentadex.kujiang.entity.Tui;
import com.zentadex.kujiang.util.ImageOptionsFactory;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class TuiSongAdapter extends BaseAdapter {
	private List<Tui> data;
	private LayoutInflater inflater = null;
	private Context context;
	/**
	 * Set once in the constructor and applied to a row's picture when that row is inflated.
	 */
	private int itemHeight;

	public TuiSongAdapter(Context context, List<Tui> data, int itemHeight) {
		this.data = data;
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.itemHeight = itemHeight;
	}

	public List<Tui> getData() {
		return data;
	}

	public void setData(List<Tui> data) {
		this.data = data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		// There is no bounds check here, so a position past the end throws from the list.
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TuiViewHolder holder;
		if (convertView == null) {
			holder = new TuiViewHolder();
			convertView = inflater.inflate(R.layout.tui_item, null);
			holder.time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.brief = (TextView) convertView.findViewById(R.id.tv_brief);
			holder.briefImage = (ImageView) convertView
					.findViewById(R.id.iv_brief);
			// The height is set only on first inflation. Recycled rows keep it, so it is not
			// reapplied on each bind.
			ViewGroup.LayoutParams params = holder.briefImage.getLayoutParams();
			params.height = itemHeight;
			holder.briefImage.setLayoutParams(params);
			convertView.setTag(holder);
		} else {
			holder = (TuiViewHolder) convertView.getTag();
		}
		Tui tui = data.get(position);
		holder.time.setText(tui.getCreate_at());
		holder.title.setText(tui.getTitle());
		// The memo is parsed as HTML, so tags in it render as formatting.
		holder.brief.setText(Html.fromHtml(tui.getMemo()));
		// Each bind points the recycled image view at this row's picture.
		ImageLoader.getInstance().displayImage(tui.getPic(), holder.briefImage,
				ImageOptionsFactory.createExactScaleOptions());
		return convertView;
	}

	class TuiViewHolder {
		TextView time;
		TextView title;
		TextView brief;
		ImageView briefImage;
	}
}
