/*
 * Binds reply rows, each with author, HTML content, a picture grid and a nested reply list, and
 * owns one option popup shared by all rows. getView attaches new listener objects to each bound
 * row, and those listeners call back into this adapter's data, context, shequoption and
 * optionPopup, and into showOptionPop. The popup's buttons carry no reply of their own, so the
 * host learns which reply they act on through onReplyOptionClick, which TieziOptionClickListener
 * calls before it opens the popup.
 */
package com.zentadex.kujiang.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zentadex.kujiang.R;
import com.zentadex.kujiang.entity.ShequReply;
import com.zentadex.kujiang.entity.ShequtwoReply;
import com.zentadex.kujiang.util.DisplayUtil;
import com.zentadex.kujiang.util.ImageOptionsFactory;
import com.zentadex.kujiang.util.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class TieziAdapter extends BaseAdapter implements View.OnClickListener {
	List<ShequReply> data;
	Context context;
	private LayoutInflater inflater = null;
	private View optionView;
	PopupWindow optionPopup;
	/**
	 * Row whose inline option layout is shown. The value -10 matches no position, so none is
	 * shown; a new value takes effect when rows are next bound.
	 */
	private int optionIndex = -10;
	ShequOptionListener shequoption;
	/**
	 * Width handed to each ShequPicAdapter built for a row's picture grid.
	 */
	private int itemWidth;
	View zanV;
	TextView zancountTv;
	public int getOptionIndex() {
		return optionIndex;
	}
	public void setOptionIndex(int optionIndex) {
		this.optionIndex = optionIndex;
	}
	public ShequOptionListener getShequoption() {
		return shequoption;
	}
	public void setShequoption(ShequOptionListener shequoption) {
		this.shequoption = shequoption;
	}
	/**
	 * The popup's content view is inflated once here, and its four buttons route to this adapter's
	 * onClick, so every row shares one popup.
	 */
	public TieziAdapter(Context context, List<ShequReply> data, int width) {
		this.data = data;
		this.context = context;
		inflater = LayoutInflater.from(context);
		itemWidth = width;
		LayoutInflater inflate = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		optionView = inflate.inflate(R.layout.shequ_option_view, null);
		optionView.findViewById(R.id.tv_pinglun).setOnClickListener(this);
		optionView.findViewById(R.id.ll_delete).setOnClickListener(this);
		optionView.findViewById(R.id.ll_block).setOnClickListener(this);
		zanV = optionView.findViewById(R.id.ll_zan);
		zanV.setOnClickListener(this);
		zancountTv = (TextView) optionView.findViewById(R.id.tv_zan_num);
	}

	public List<ShequReply> getData() {
		return data;
	}

	public void setData(List<ShequReply> data) {
		this.data = data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null past the end instead of throwing.
		return position >= data.size() ? null : data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TieziViewHolder holder;
		// Views are looked up once per inflated row and cached in the tag. Recycled rows reuse the
		// holder, so every field below is reset on each bind.
		if (convertView == null) {
			holder = new TieziViewHolder();
			convertView = inflater.inflate(R.layout.tiezi_item, null);
			holder.avatar = (ImageView) convertView.findViewById(R.id.iv_head);
			holder.name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.host = (TextView) convertView.findViewById(R.id.tv_host);
			holder.time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.floor = (TextView) convertView.findViewById(R.id.tv_floor);
			holder.content = (TextView) convertView
					.findViewById(R.id.tv_content);
			holder.replyList = (ListView) convertView
					.findViewById(R.id.lv_reply);
			holder.optionLayout = convertView.findViewById(R.id.ll_option);
			holder.optionIcon = convertView.findViewById(R.id.iv_option);
			holder.deleteLayout = convertView.findViewById(R.id.ll_delete);
			holder.pinglunLayout = convertView.findViewById(R.id.tv_pinglun);
			holder.picGrid = (GridView) convertView.findViewById(R.id.gv_pic);
			holder.moreReply = (TextView) convertView
					.findViewById(R.id.tv_more_reply);
			holder.divider = convertView.findViewById(R.id.v_divide);
			convertView.setTag(holder);
		} else {
			holder = (TieziViewHolder) convertView.getTag();
		}

		final ShequReply reply = data.get(position);
		holder.name.setText(Html.fromHtml(reply.getV_user()));
		// A null content becomes an empty string before HTML parsing and emotion replacement.
		holder.content.setText(StringUtil.replaceEmotions(context, holder.content, Html.fromHtml(reply.getContent() == null ? "" : reply
				.getContent())));
		holder.time.setText(reply.getTime());
		holder.floor.setText(reply.getFloor_num() + "楼");
		// Only the last row hides its divider.
		if (position == data.size() - 1) {
			holder.divider.setVisibility(View.GONE);
		} else {
			holder.divider.setVisibility(View.VISIBLE);
		}
		ImageLoader.getInstance().displayImage(reply.getUser_avatar(), holder.avatar,
				ImageOptionsFactory.createExactScaleOptions());
		// Three nested replies count as already shown, and the link offers the rest: a count of
		// "5" puts 2 in its text.
		if (Integer.parseInt(reply.getReplytwo_count()) > 3) {
			holder.moreReply.setVisibility(View.VISIBLE);
			holder.moreReply.setText("更多"
					+ (Integer.parseInt(reply.getReplytwo_count()) - 3) + "条回复...");
		} else {
			holder.moreReply.setVisibility(View.GONE);
		}
		if (reply.isIs_can_manage_reply_one()) {
			holder.deleteLayout.setVisibility(View.VISIBLE);
		} else {
			holder.deleteLayout.setVisibility(View.GONE);
		}

		if (position == optionIndex) {
			holder.optionLayout.setVisibility(View.VISIBLE);
		} else {
			holder.optionLayout.setVisibility(View.GONE);
		}
		if (reply.isIs_host()) {
			holder.host.setVisibility(View.VISIBLE);
		} else {
			holder.host.setVisibility(View.GONE);
		}
		// A new ShequPicAdapter is built on every bind; rows without pictures only hide the grid.
		if (reply.getImg_url() != null) {
			ShequPicAdapter picAdapter = new ShequPicAdapter(context,
					reply.getImg_url(), itemWidth, 1, "0");
			holder.picGrid.setAdapter(picAdapter);
			holder.picGrid.setVisibility(View.VISIBLE);
		} else {
			holder.picGrid.setVisibility(View.GONE);
		}
		// Listeners are replaced on every bind, so a recycled row never reports the reply or
		// position it showed before.
		holder.picGrid.setOnItemClickListener(new TieziPicItemClickListener(this, reply));
		if (reply.getReplytwo_list() != null) {
			ShequtwoReplyAdapter replyAdapter = new ShequtwoReplyAdapter(
					context, reply.getReplytwo_list());
			holder.replyList.setAdapter(replyAdapter);
			holder.replyList.setVisibility(View.VISIBLE);
			// Nested option and delete taps flow through TieziReplyOptionListener, either to this
			// adapter's listener or to a delete request.
			replyAdapter.setOptionListener(new TieziReplyOptionListener(this, reply));
		} else {
			holder.replyList.setVisibility(View.GONE);
		}
		holder.replyList.setOnItemClickListener(new TieziReplyItemClickListener(this, position));
		// One listener serves both the option icon and the more-replies text, and it tells them
		// apart by view id.
		TieziOptionClickListener optClickListener = new TieziOptionClickListener(this, reply, position);
		holder.optionIcon
				.setOnClickListener(optClickListener);
		holder.moreReply.setOnClickListener(optClickListener);
		return convertView;
	}

	class TieziViewHolder {
		ImageView avatar;
		TextView name;
		TextView host;
		TextView time, floor;
		TextView content;
		ListView replyList;
		View optionLayout;
		View optionIcon;
		View deleteLayout;
		View pinglunLayout;
		GridView picGrid;
		TextView moreReply;
		View divider;
	}

	/**
	 * Creates the shared popup on first use, shows delete and block only for replies the user may
	 * manage, fills in the zan count and anchors the popup at view. The x offset is negative, so
	 * the popup sits left of the anchor, and the offset grows when the two extra entries are
	 * visible.
	 */
	final void showOptionPop(View view, boolean isAuthor, ShequReply reply) {
		int xOffset = -DisplayUtil.dip2px(context, 40)
				- DisplayUtil.spToPx(context, 36);
		if (optionPopup == null) {
			optionPopup = new PopupWindow(optionView,
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, true);
			// With a background set and outside touch on, touching outside closes the popup.
			optionPopup.setBackgroundDrawable(new BitmapDrawable());
			optionPopup.setOutsideTouchable(true);
			optionPopup.setAnimationStyle(R.style.optionPopupAnimation);
		}
		if (isAuthor) {
			optionView.findViewById(R.id.ll_delete).setVisibility(View.VISIBLE);
			optionView.findViewById(R.id.ll_block).setVisibility(View.VISIBLE);
			xOffset = -DisplayUtil.dip2px(context, 80)
					- DisplayUtil.spToPx(context, 84);
		} else {
			optionView.findViewById(R.id.ll_delete).setVisibility(View.GONE);
			optionView.findViewById(R.id.ll_block).setVisibility(View.GONE);
		}
		// A zan count of "0" shows as blank rather than as a zero.
		if (reply.getZan_num().equals("0")) {
			zancountTv.setText("");
		} else {
			zancountTv.setText(reply.getZan_num());
		}
		// The y offset of minus the anchor height lifts the popup so that its top lines up with
		// the anchor's top instead of its bottom.
		optionPopup.showAsDropDown(view, xOffset, -view.getHeight());
	}

	/**
	 * Closes the popup before dispatching. The callbacks take no arguments, so the host acts on
	 * the reply it last got from onReplyOptionClick; shequoption is not null-checked and must be
	 * set before any popup button is tapped.
	 */
	@Override
	public void onClick(View v) {
		if (optionPopup != null)
			optionPopup.dismiss();
		switch (v.getId()) {
		case R.id.ll_zan:
			shequoption.onZanClick();
			break;
		case R.id.tv_pinglun:
			shequoption.onCommentClick();
			break;
		case R.id.ll_delete:
			shequoption.onDeleteClick();
			break;
		case R.id.ll_block:
			shequoption.onBlockClick();
			break;
		default:
			break;
		}
	}

	/**
	 * Callbacks for the host screen. The four argument-less ones come from the popup, and the rest
	 * come from row and nested-row listeners.
	 */
	public interface ShequOptionListener {
		void onCommentClick();

		void onZanClick();
		
		void onBlockClick();

		void onDeleteClick();

		void onReplyOptionClick(ShequReply reply, int index);

		void onReplyClick(ShequReply reply);

		void onReplyTwoClick(ShequtwoReply replytwo);

		void onReplyTwoOptionClick(ShequtwoReply replytwo, String replyone);

	}
}
