/*
 * Thread detail screen. loadPage fetches one page of the post and its replies. showDetail renders
 * the post as a list header and appends the replies to the TieziAdapter list. The adapter reports
 * taps through ShequOptionListener: option taps set selectedReply for the comment, like, ban and
 * delete callbacks, and reply taps set who the next comment answers. Every action uses a
 * ReloadHandler that toasts the server message and reloads page 1 on success.
 */
package com.zentadex.kujiang;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.zentadex.kujiang.adapter.ShequAdapter;
import com.zentadex.kujiang.adapter.TieziAdapter;
import com.zentadex.kujiang.entity.Shequ;
import com.zentadex.kujiang.entity.ShequtwoReplyInfo;
import com.zentadex.kujiang.entity.ShequDetail;
import com.zentadex.kujiang.entity.ShequDetailInfo;
import com.zentadex.kujiang.entity.ShequReply;
import com.zentadex.kujiang.entity.ShequtwoReply;
import com.zentadex.kujiang.util.DisplayUtil;
import com.zentadex.kujiang.util.JsonResponseHandler;
import com.zentadex.kujiang.util.KujiangApi;
import com.zentadex.kujiang.util.PrefStore;
import com.zentadex.kujiang.util.StringUtil;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.umeng.analytics.MobclickAgent;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 社区帖子详情: 主贴和它的回复, 回复/点赞/删除/禁言
 */
public class TieziActivity extends BaseActivity implements TieziAdapter.ShequOptionListener {
	String review;
	ListView replyList;
	TieziAdapter adapter;
	/**
	 * Shared with the adapter; showDetail clears it on page 1 and appends to it on later pages.
	 */
	List<ShequReply> replies = new ArrayList<ShequReply>();
	private FrameLayout headerContainer;
	EditText commentEdit;
	/** 弹出操作框的那条一级回复 */
	ShequReply selectedReply;
	/** 回复对象: 为null时回复主贴, 否则是一级回复replyone下回复用户targetUser */
	String targetReplyOne;
	String targetUser;
	private String pageName = "社区帖子页面";
	/** 已载入的回复页(每页20条), 滑到底载入下一页 */
	int page = 1;
	boolean noMoreData;
	/**
	 * Written by TieziScrollListener on each scroll and read by it when scrolling stops.
	 */
	int visibleEnd, itemCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tiezi_activity);
		review = getIntent().getStringExtra("review");
		setTitleText("帖子详情");
		findViewById(R.id.iv_back).setVisibility(View.VISIBLE);
		findViewById(R.id.iv_back).setOnClickListener(this);
		findViewById(R.id.tv_post).setOnClickListener(this);
		commentEdit = (EditText) findViewById(R.id.et_comment);
		replyList = (ListView) findViewById(R.id.lv_reply);
		headerContainer = new FrameLayout(this);
		// The header holder goes in before setAdapter, since older ListViews reject headers added
		// after an adapter is set.
		replyList.addHeaderView(headerContainer);
		// Each picture cell is a third of the screen width less 80dp; on a 1080px screen at 3x
		// density that is (1080 - 240) / 3 = 280px.
		int picWidth = (DisplayUtil.getScreenWidth(this) - DisplayUtil.dip2px(this, 80)) / 3;
		adapter = new TieziAdapter(this, replies, picWidth);
		adapter.setShequoption(this);
		replyList.setAdapter(adapter);
		replyList.setOnScrollListener(new TieziScrollListener(this));
		loadDetail();
	}

	void loadDetail() {
		loadPage(1);
	}

	void loadMore() {
		if (!noMoreData) {
			// Asks for the page after the last one loaded; page itself only advances when that
			// reply succeeds.
			loadPage(page + 1);
		}
	}

	private void loadPage(final int p) {
		KujiangApi.getCommunityReviewDetail(this, review, "", "", p,
				new JsonResponseHandler<ShequDetailInfo>(ShequDetailInfo.class) {
					@Override
					public void onSuccess(int statusCode, ShequDetailInfo info) {
						// A nonzero result or missing body leaves page unchanged, so the next
						// scroll retries the same page.
						if (info.getHeader().getResult() != 0 || info.getBody() == null) {
							showToast(info.getHeader().getMessage(), TieziActivity.this);
							return;
						}
						// Set before showDetail, which relies on it to tell a first-page load from
						// a later one.
						page = p;
						showDetail(info.getBody());
					}

					@Override
					public void onFailure(int statusCode, Throwable error) {
						showToast("加载失败", TieziActivity.this);
					}
				});
	}

	/** 主贴用社区列表的行显示在回复列表上方, 点楼主头像看大图 */
	void showDetail(final ShequDetail detail) {
		List<Shequ> one = Collections.<Shequ>singletonList(detail);
		// ShequDetail is a subtype of Shequ, so the post fits a one-item list and ShequAdapter
		// builds its row as the header.
		View header = new ShequAdapter(this, one).getView(0, null, headerContainer);
		// The old header view is removed first, so each load swaps it instead of stacking copies.
		headerContainer.removeAllViews();
		headerContainer.addView(header);
		header.findViewById(R.id.iv_head).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(TieziActivity.this, PictureViewerActivity.class);
				intent.putExtra("img", detail.getUser_avatar());
				startActivity(intent);
			}
		});
		if (page == 1) {
			replies.clear();
		}
		// Fewer than 20 replies marks the last page: 20 on page 2 keeps paging, 7 stops it, and a
		// null list also stops it.
		noMoreData = detail.getReply_list() == null || detail.getReply_list().size() < 20;
		if (detail.getReply_list() != null) {
			replies.addAll(detail.getReply_list());
		}
		adapter.setData(replies);
		adapter.notifyDataSetChanged();
	}

	/** 操作的结果: 提示服务器的话, 成功后重新加载 */
	class ReloadHandler extends JsonHttpResponseHandler {
		@Override
		public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
			// optJSONObject and optInt keep a malformed reply from throwing; with no header
			// nothing is shown, and a missing result reads as -1, so nothing reloads.
			JSONObject header = response.optJSONObject("header");
			if (header == null) {
				return;
			}
			showToast(header.optString("message"), TieziActivity.this);
			if (header.optInt("result", -1) == 0) {
				// Reloads from page 1, dropping later pages already shown.
				loadDetail();
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
			showToast("操作失败", TieziActivity.this);
		}
	}

	private void setTarget(String replyOne, String user, String name) {
		targetReplyOne = replyOne;
		targetUser = user;
		commentEdit.setHint("回复 " + name);
		commentEdit.requestFocus();
	}

	private void sendComment() {
		// Without a stored auth code the user is sent to LoginActivity and nothing is posted.
		if (StringUtil.isEmpty(PrefStore.getAuthCode(this))) {
			showToast("请先登录~", this);
			startActivity(new Intent(this, LoginActivity.class));
			return;
		}
		String content = commentEdit.getText().toString().trim();
		if (content.length() == 0) {
			showToast("请输入回复内容", this);
			return;
		}
		ReloadHandler handler = new ReloadHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				JSONObject header = response.optJSONObject("header");
				// On success the box and the target are reset before the shared handling runs, so
				// the next comment answers the post again.
				if (header != null && header.optInt("result", -1) == 0) {
					commentEdit.setText("");
					commentEdit.setHint("回复楼主");
					targetReplyOne = null;
					targetUser = null;
				}
				super.onSuccess(statusCode, headers, response);
			}
		};
		// A null targetReplyOne sends a first-level reply with no pictures; otherwise a
		// second-level reply under that reply, addressed to targetUser.
		if (targetReplyOne == null) {
			KujiangApi.addCommunityReplyOne(this, review, content, new String[0], handler);
		} else {
			KujiangApi.addCommunityReplyTwo(this, review, targetReplyOne, targetUser, content, handler);
		}
	}

	@Override
	public void onCommentClick() {
		// selectedReply stays null until an option tap, so these callbacks do nothing before one.
		if (selectedReply != null) {
			setTarget(selectedReply.getReplyone(), selectedReply.getUser(), selectedReply.getV_user());
		}
	}

	@Override
	public void onZanClick() {
		if (selectedReply != null) {
			KujiangApi.addCommunityZan(this, selectedReply.getReplyone(), review, new ReloadHandler());
		}
	}

	@Override
	public void onBlockClick() {
		if (selectedReply != null) {
			KujiangApi.setBanUser(this, "1", selectedReply.getUser(), new ReloadHandler());
		}
	}

	@Override
	public void onDeleteClick() {
		if (selectedReply != null) {
			KujiangApi.deleteCommunityReplyOne(this, selectedReply.getReplyone(), new ReloadHandler());
		}
	}

	@Override
	public void onReplyOptionClick(ShequReply reply, int index) {
		selectedReply = reply;
	}

	/** "更多N条回复": 取这条回复的全部二级回复显示在行内 */
	@Override
	public void onReplyClick(final ShequReply reply) {
		// Asks for page 1 only, and that page replaces the reply's inline second-level list.
		KujiangApi.getCommunityReplyList(this, review, reply.getReplyone(), 1,
				new JsonResponseHandler<ShequtwoReplyInfo>(ShequtwoReplyInfo.class) {
					@Override
					public void onSuccess(int statusCode, ShequtwoReplyInfo info) {
						if (info.getHeader().getResult() == 0 && info.getBody() != null) {
							reply.setReplytwo_list(info.getBody());
							// 全部已显示, 不再出"更多"
							reply.setReplytwo_count("0");
							adapter.notifyDataSetChanged();
						}
					}
				});
	}

	@Override
	public void onReplyTwoClick(ShequtwoReply replytwo) {
		// Answers the second-level reply's author under the first-level reply it belongs to.
		setTarget(replytwo.getReplyone(), replytwo.getUser(), replytwo.getV_user());
	}

	@Override
	public void onReplyTwoOptionClick(ShequtwoReply replytwo, String replyone) {
		// Here the first-level id comes from the adapter's argument, not from the second-level
		// reply.
		setTarget(replyone, replytwo.getUser(), replytwo.getV_user());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_post:
			sendComment();
			break;
		default:
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(pageName);
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(pageName);
		MobclickAgent.onPause(this);
	}
}
