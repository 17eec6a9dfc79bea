/*
 * Shows the review list on a book's page. Each row has the avatar, name, time, pinned mark, like
 * count, HTML content, a grid of attached pictures and up to the top three replies. Clicks on the
 * avatar, name, pictures, replies, option button and more-replies link each go to a listener
 * object built from this adapter and the row position. The option strip is one view inflated in
 * the constructor and one popup created on first use, and both are reused for every review. Each
 * showOptionPop call rebinds the strip's click targets to the review in question.
 */
package com.zentadex.kujiang.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zentadex.kujiang.R;
import com.zentadex.kujiang.entity.Reply;
import com.zentadex.kujiang.entity.Review;
import com.zentadex.kujiang.util.DisplayUtil;
import com.zentadex.kujiang.util.ImageOptionsFactory;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 作品页的书评列表: 每条书评的头像, 名字, 内容, 图片和前三条回复; 更多选项(赞, 评论, 封, 删除, 置顶)在弹出的选项条里,
 * 点击交给optionListener.
 */
public class ReviewAdapter extends BaseAdapter {
	List<Review> data;
	Context context;
	/**
	 * Whether the viewer gets the manager-only options. setSuper changes it for later rows and
	 * later popups.
	 */
	boolean isSuper;
	OptionListener optionListener;
	private LayoutInflater inflater;
	/**
	 * Inflated once and shared by all rows. Its content and click targets are reset in
	 * showOptionPop before every show.
	 */
	private View optionView;
	private PopupWindow optionPopup;

	public ReviewAdapter(Context context, List<Review> data, boolean isSuper, OptionListener optionListener) {
		this.context = context;
		this.data = data;
		this.isSuper = isSuper;
		this.optionListener = optionListener;
		inflater = LayoutInflater.from(context);
		optionView = inflater.inflate(R.layout.review_option_view, null);
	}

	public void setData(List<Review> data) {
		this.data = data;
	}

	public void setSuper(boolean isSuper) {
		this.isSuper = isSuper;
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
			convertView = inflater.inflate(R.layout.review_item, null);
			holder.avatar = (ImageView) convertView.findViewById(R.id.iv_head);
			holder.name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.stick = convertView.findViewById(R.id.tv_zhiding);
			holder.content = (TextView) convertView.findViewById(R.id.tv_content);
			holder.picGrid = (GridView) convertView.findViewById(R.id.gv_img);
			holder.replyList = (ListView) convertView.findViewById(R.id.lv_reply);
			holder.moreReply = (TextView) convertView.findViewById(R.id.tv_more_reply);
			holder.option = convertView.findViewById(R.id.iv_option);
			holder.zanCount = (TextView) convertView.findViewById(R.id.tv_zan_num);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Review review = data.get(position);
		// A null user or null content is replaced with an empty string before Html.fromHtml, which
		// keeps the HTML parse away from null.
		holder.name.setText(Html.fromHtml(review.getV_user() == null ? "" : review.getV_user()));
		holder.time.setText(review.getCreate_time());
		holder.content.setText(Html.fromHtml(review.getContent() == null ? "" : review.getContent()));
		// The pinned mark is shown only when the order field is exactly the string "1". A null or
		// any other value hides it.
		holder.stick.setVisibility("1".equals(review.getOrder()) ? View.VISIBLE : View.GONE);
		holder.zanCount.setText(review.getZan_count());
		ImageLoader.getInstance().displayImage(review.getImg_url(), holder.avatar,
				ImageOptionsFactory.createExactScaleOptions());
		holder.avatar.setOnClickListener(new ReviewUserClickListener(this, position));
		holder.name.setOnClickListener(new ReviewUserNameClickListener(this, position));
		if (review.getContent_img() != null && review.getContent_img().length > 0) {
			// A fresh adapter is made on every bind. It makes each grid cell an ImageView of 80dp
			// by 80dp, loaded from the review's picture URLs, instead of the text item the base
			// layout would give.
			holder.picGrid.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1,
					Arrays.asList(review.getContent_img())) {
				@Override
				public View getView(int index, View view, ViewGroup grid) {
					if (view == null) {
						view = new ImageView(context);
						view.setLayoutParams(new GridView.LayoutParams(DisplayUtil.dip2px(context, 80), DisplayUtil.dip2px(context, 80)));
					}
					ImageLoader.getInstance().displayImage(getItem(index), (ImageView) view,
							ImageOptionsFactory.createExactScaleOptions());
					return view;
				}
			});
			holder.picGrid.setVisibility(View.VISIBLE);
		} else {
			holder.picGrid.setVisibility(View.GONE);
		}
		// The picture listener is set even when the grid is hidden, so it always carries the
		// current position.
		holder.picGrid.setOnItemClickListener(new ReviewPictureItemClickListener(this, position));
		// Each reply becomes one "user: content" line. A null top-three list gives an empty list,
		// which hides the reply area.
		List<String> replies = new ArrayList<String>();
		if (review.getReply_top3() != null) {
			for (Reply reply : review.getReply_top3()) {
				replies.add(reply.getV_reply_user() + ": " + reply.getContent());
			}
		}
		holder.replyList.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, replies));
		// The list is given a fixed height of one 48dp row per reply, since it sits inside another
		// list row. Three replies give three times the px value of 48dp.
		holder.replyList.getLayoutParams().height = replies.size() * DisplayUtil.dip2px(context, 48);
		holder.replyList.setVisibility(replies.isEmpty() ? View.GONE : View.VISIBLE);
		holder.replyList.setOnItemClickListener(new ReviewReplyItemClickListener(this, position));
		// One listener object serves both the option button and the more-replies text, so both
		// report the same position.
		ReviewOptionClickListener optionClick = new ReviewOptionClickListener(this, position);
		holder.option.setOnClickListener(optionClick);
		holder.moreReply.setOnClickListener(optionClick);
		return convertView;
	}

	class ViewHolder {
		ImageView avatar;
		TextView name, time, content, moreReply, zanCount;
		View stick, option;
		GridView picGrid;
		ListView replyList;
	}

	/**
	 * 在view左边弹出这条书评的选项条; 封, 删除和置顶只给管理者(isSuper).
	 */
	final void showOptionPop(View view, boolean isSuper, Review review, int position) {
		if (optionPopup == null) {
			optionPopup = new PopupWindow(optionView, ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, true);
			optionPopup.setBackgroundDrawable(new BitmapDrawable());
			optionPopup.setOutsideTouchable(true);
			optionPopup.setAnimationStyle(R.style.optionPopupAnimation);
		}
		int visibility = isSuper ? View.VISIBLE : View.GONE;
		optionView.findViewById(R.id.ll_feng).setVisibility(visibility);
		optionView.findViewById(R.id.ll_delete).setVisibility(visibility);
		optionView.findViewById(R.id.ll_zhiding).setVisibility(visibility);
		((TextView) optionView.findViewById(R.id.tv_zan_num)).setText(review.getZan_count());
		ReviewOptionClickListener optionClick = new ReviewOptionClickListener(this, position);
		int[] ids = {R.id.ll_zan, R.id.tv_pinglun, R.id.ll_feng, R.id.ll_delete, R.id.ll_zhiding};
		for (int id : ids) {
			optionView.findViewById(id).setOnClickListener(optionClick);
		}
		optionPopup.showAsDropDown(view, -DisplayUtil.dip2px(context, 200), -view.getHeight());
	}

	/** 选项条里的一项点过之后关掉它 */
	public void dismissOptionPop() {
		if (optionPopup != null) {
			optionPopup.dismiss();
		}
	}

	/** 书评各项操作的回调, 作品页实现 */
	public interface OptionListener {
		void onLikeClick(Review review, int position);

		void onCommentClick(Review review, int position);

		void onBanClick(Review review, int position);

		void onDeleteClick(Review review, int position);

		void onStickClick(Review review, int position);

		void onMoreReplyClick(Review review, int position);

		void onReplyClick(Review review, int position, Reply reply, int index);
	}
}
