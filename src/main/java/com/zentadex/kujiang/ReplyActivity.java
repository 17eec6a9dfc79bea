/*
 * Shows one book review and its replies, with paging, a reply box, likes, pinning, deleting and
 * ban tools. The book and review ids come from the intent. onRefresh loads page 1 and
 * loadMoreReplies loads the next page; both requests return through ReplyInfoHandler, and
 * showReplies and showTopic render the results. The reply list sits inside a ScrollView, so its
 * height is set by hand to the sum of its rows. selectedReply is the reply that the popup actions,
 * the reply box and the ban form act on; tv_pinglun and resetReplyInput clear it.
 */
package com.zentadex.kujiang;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zentadex.kujiang.adapter.ReplyDetailAdapter;
import com.zentadex.kujiang.entity.Reply;
import com.zentadex.kujiang.entity.ReplyInfo;
import com.zentadex.kujiang.entity.Review;
import com.zentadex.kujiang.entity.User;
import com.zentadex.kujiang.util.ImageOptionsFactory;
import com.zentadex.kujiang.util.KujiangApi;
import com.zentadex.kujiang.util.PrefStore;
import com.zentadex.kujiang.util.ReviewPopupWindow;
import com.zentadex.kujiang.util.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 书评的回复页: 书评(extra review, 所在作品 book)和它的回复, 回复, 赞, 置顶, 删除, 封号
 */
public class ReplyActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
		ReviewPopupWindow.ReviewListener {
	/**
	 * Starts as an empty Review so the pin button can read getOrder before the review loads. Any
	 * order other than "1" counts as not pinned.
	 */
	Review topic = new Review();
	List<Reply> replyList = new ArrayList<Reply>();
	ReplyDetailAdapter replyAdapter;
	ListView replyListView;
	View replyLayout;
	EditText replyEdit;
	String replyContent;
	View emotionLayout;
	View operateLayout;
	TextView contentText;
	TextView zanCountText;
	TextView orderButton;
	ReviewPopupWindow managePopup;
	View anchorView;
	/**
	 * Stays an empty User when nothing is cached.
	 */
	User currentUser = new User();
	Reply selectedReply;
	boolean superRole;
	/**
	 * forbidType and selectedOption hold the ban form's current choices and are sent by
	 * tv_confirm. The reason starts at the first option.
	 */
	int forbidType = 1;
	String[] options = new String[] { "恶意灌水", "人身攻击", "广告", "其他" };
	String selectedOption = options[0];
	boolean loading;
	/**
	 * Set when a page comes back empty; onRefresh clears it together with noMoreDataShown.
	 */
	boolean noMoreData;
	boolean noMoreDataShown;
	SwipeRefreshLayout refreshLayout;
	private int bookId;
	private String reviewId;
	private int page = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reply_activity);
		bookId = getIntent().getIntExtra("book", 0);
		reviewId = getIntent().getStringExtra("review");
		if (!StringUtil.isEmpty(PrefStore.getUserInfo(this))) {
			currentUser = JSON.parseObject(PrefStore.getUserInfo(this), User.class);
		}
		initViews();
		onRefresh();
	}

	private void initViews() {
		setTitleText("书评详情");
		findViewById(R.id.iv_back).setOnClickListener(this);
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
		refreshLayout.setOnRefreshListener(this);
		ScrollView scrollView = (ScrollView) findViewById(R.id.sv_reply);
		scrollView.setOnTouchListener(new ReplyTouchListener(this, scrollView));
		anchorView = scrollView;
		contentText = (TextView) findViewById(R.id.tv_content);
		zanCountText = (TextView) findViewById(R.id.tv_zan);
		orderButton = (TextView) findViewById(R.id.tv_zhiding);
		findViewById(R.id.ll_zan).setOnClickListener(this);
		findViewById(R.id.ll_zhiding).setOnClickListener(this);
		findViewById(R.id.ll_delete).setOnClickListener(this);
		findViewById(R.id.tv_pinglun).setOnClickListener(this);
		replyListView = (ListView) findViewById(R.id.lv_reply);
		replyListView.setOnItemClickListener(new ReplyItemClickListener(this));
		replyLayout = findViewById(R.id.rl_reply);
		replyEdit = (EditText) findViewById(R.id.et_comment);
		findViewById(R.id.btn_send).setOnClickListener(this);
		emotionLayout = findViewById(R.id.ll_emotion_dashboard);
		operateLayout = findViewById(R.id.ll_block);
		((RadioGroup) findViewById(R.id.radioGroup1)).setOnCheckedChangeListener(new ReplyRadioListener(this));
		Spinner spinner = (Spinner) findViewById(R.id.sp_class);
		spinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, options));
		spinner.setOnItemSelectedListener(new ReplyItemSelectedListener(this));
		findViewById(R.id.tv_confirm).setOnClickListener(this);
		findViewById(R.id.tv_cancel).setOnClickListener(this);
		managePopup = new ReviewPopupWindow(this);
		managePopup.setListener(this);
	}

	@Override
	public void onRefresh() {
		// A refresh starts over at page 1 and forgets that the end of the list was reached.
		page = 1;
		noMoreData = false;
		noMoreDataShown = false;
		loadReplies();
	}

	final void loadMoreReplies() {
		// The page advances before the request, so after page 2 it asks for page 3. An empty page
		// only sets noMoreData and does not move page back.
		page++;
		loadReplies();
	}

	private void loadReplies() {
		loading = true;
		KujiangApi.getReplyList(this, bookId, reviewId, page, "0", new ReplyInfoHandler(this, ReplyInfo.class));
	}

	/** 第一页换掉列表, 后面的页接在后面; 空页表示没有更多 */
	final void showReplies(List<Reply> replies) {
		// Page 1 replaces the list and later pages append to it. A null or empty page sets
		// noMoreData and adds nothing; on page 1 the list has already been cleared by then.
		if (page == 1) {
			replyList.clear();
		}
		if (replies == null || replies.isEmpty()) {
			noMoreData = true;
		} else {
			replyList.addAll(replies);
		}
		// The adapter is created on the first result and reused afterwards. Later results hand the
		// same list back and notify the adapter.
		if (replyAdapter == null) {
			replyAdapter = new ReplyDetailAdapter(this, replyList);
			replyListView.setAdapter(replyAdapter);
			// 回复加上或删掉之后列表高度跟着变
			replyAdapter.registerDataSetObserver(new DataSetObserver() {
				@Override
				public void onChanged() {
					fitListHeight();
				}
			});
		} else {
			replyAdapter.setData(replyList);
			replyAdapter.notifyDataSetChanged();
		}
		// This call is needed for the first page, where nothing notifies the observer. On later
		// pages the observer has already fitted the height once, and this repeats it.
		fitListHeight();
	}

	/** 列表在ScrollView里, 高度按各行之和 */
	private void fitListHeight() {
		// Each row is freshly created and measured with no size limit, then its height plus one
		// divider is added up. For example, three rows of 120 px with a 2 px divider give 366 px.
		// Requires replyAdapter, which showReplies sets before calling this.
		int height = 0;
		for (int i = 0; i < replyAdapter.getCount(); i++) {
			View row = replyAdapter.getView(i, null, replyListView);
			row.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			height += row.getMeasuredHeight() + replyListView.getDividerHeight();
		}
		ViewGroup.LayoutParams params = replyListView.getLayoutParams();
		params.height = height;
		replyListView.setLayoutParams(params);
	}

	final void showTopic() {
		((TextView) findViewById(R.id.tv_name)).setText(topic.getV_user());
		((TextView) findViewById(R.id.tv_time)).setText(topic.getCreate_time());
		ImageLoader.getInstance().displayImage(topic.getImg_url(), (ImageView) findViewById(R.id.iv_head),
				ImageOptionsFactory.createPlaceholderOptions());
		// A pinned review (order "1") gets a red pin tag before its content. The HTML is parsed
		// first, and then StringUtil swaps in the emoticons.
		String order = "1".equals(topic.getOrder()) ? "<font color='red'>[置顶]</font>" : "";
		contentText.setText(StringUtil.replaceEmotions(this, contentText, Html.fromHtml(order + topic.getContent())));
		zanCountText.setText(topic.getZan_count());
		// The button offers the opposite of the current pin state.
		orderButton.setText("1".equals(topic.getOrder()) ? "取消置顶" : "置顶");
	}

	final void showKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(replyEdit, InputMethodManager.SHOW_IMPLICIT);
	}

	/**
	 * Clears the text, hint and selectedReply so that the next send targets the review itself, and
	 * hides the keyboard.
	 */
	final void resetReplyInput() {
		replyEdit.setText("");
		replyEdit.setHint("");
		selectedReply = null;
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(replyEdit.getWindowToken(), 0);
	}

	private void sendReply() {
		replyContent = replyEdit.getText().toString().trim();
		if (StringUtil.isEmpty(replyContent)) {
			return;
		}
		// With no reply selected, both target fields are empty and the reply goes to the review.
		// Otherwise it names the selected reply's user.
		String atUser = selectedReply == null ? "" : selectedReply.getV_reply_user();
		String byReplyUser = selectedReply == null ? "" : selectedReply.getReply_user();
		KujiangApi.addReviewReply(this, bookId, reviewId, atUser, byReplyUser, reviewId, "", replyContent, new ReplySubmitHandler(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.ll_zan:
			KujiangApi.addReviewZan(this, bookId, reviewId, new ReplyZanHandler(this));
			break;
		case R.id.ll_zhiding:
			// Sends 0 to unpin when order is "1", and 1 to pin otherwise.
			KujiangApi.setReviewTop(this, bookId, "1".equals(topic.getOrder()) ? 0 : 1, reviewId, new ReplyOrderToggleHandler(this));
			break;
		case R.id.ll_delete:
			KujiangApi.deleteReview(this, bookId, reviewId, new ReplyReviewDeleteHandler(this));
			break;
		case R.id.tv_pinglun:
			// Commenting from the bar targets the review itself, so any selected reply is dropped.
			selectedReply = null;
			replyLayout.setVisibility(View.VISIBLE);
			replyEdit.requestFocus();
			showKeyboard();
			break;
		case R.id.btn_send:
			sendReply();
			break;
		case R.id.tv_confirm:
			// Bans the selected reply's user with the reason and type chosen in the form. The form
			// only becomes visible through onBlock.
			KujiangApi.banUser(this, bookId, selectedReply.getReply_user(), selectedOption, String.valueOf(forbidType), new ReplyBanHandler(this));
			break;
		case R.id.tv_cancel:
			operateLayout.setVisibility(View.GONE);
			break;
		}
	}

	@Override
	public void onReply() {
		replyLayout.setVisibility(View.VISIBLE);
		replyEdit.requestFocus();
		// The hint shows the name of the user being answered.
		replyEdit.setHint("" + selectedReply.getV_reply_user());
		showKeyboard();
	}

	@Override
	public void onDelete() {
		// Deletes selectedReply by its reply id.
		KujiangApi.deleteReply(this, bookId, reviewId, selectedReply.getReply(), new ReplyDeleteHandler(this));
	}

	@Override
	public void onBlock() {
		operateLayout.setVisibility(View.VISIBLE);
	}
}
