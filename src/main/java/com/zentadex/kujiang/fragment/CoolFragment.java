/*
 * Shows the signed-in user's followed books as a paged, swipe-menu list under a header, with a
 * recommendation grid, per-book and one-key sign-in, and a reward screen that updates a book's
 * counter on return. onCreateView builds the view only once, caching rootView, and reads the
 * theme, token and user JSON from preferences. When a token exists it shows the cached follow list
 * first and then requests page 1 and the recommendations. Later pages come from onScrollBottom,
 * and the page, noMoreData, loading and endHintShown flags shared with appendFollows and onRefresh
 * decide whether to fetch. onResume re-reads the token so that logging in or out while away
 * updates the screen.
 */
package com.zentadex.kujiang.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.zentadex.kujiang.LoginActivity;
import com.zentadex.kujiang.MyDownLoadActivity;
import com.zentadex.kujiang.MyFollowActivity;
import com.zentadex.kujiang.R;
import com.zentadex.kujiang.RightWaActivity;
import com.zentadex.kujiang.adapter.FollowAdapter;
import com.zentadex.kujiang.adapter.RecommendAdapter;
import com.zentadex.kujiang.entity.BookStoreInfo;
import com.zentadex.kujiang.entity.Follow;
import com.zentadex.kujiang.entity.FollowInfo;
import com.zentadex.kujiang.entity.SignInfo;
import com.zentadex.kujiang.entity.Theme;
import com.zentadex.kujiang.entity.User;
import com.zentadex.kujiang.view.ObservableScrollView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class CoolFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, FollowAdapter.OptionListener, ObservableScrollView.OnBorderListener {
	/**
	 * Name under which page start and end are reported to the analytics agent in onResume and
	 * onPause.
	 */
	private String pageName = "我的追书";
	private SwipeMenuListView followList;
	FollowAdapter followAdapter = null;
	List<Follow> follows = new ArrayList<>();
	/**
	 * Set by appendFollows when a page comes back shorter than pageSize, and cleared by onRefresh;
	 * while true, scrolling to the bottom requests nothing.
	 */
	private boolean noMoreData = false;
	/**
	 * Set before each list request so onScrollBottom does not start a second one; nothing in this
	 * class clears it.
	 */
	boolean loading = false;
	/**
	 * Next page to request: it starts at 1, advances only when a page returns items, and goes back
	 * to 1 on refresh.
	 */
	int page = 1;
	/**
	 * Expected page size; a page with fewer items is taken as the last one.
	 */
	private int pageSize = 10;
	private int counter = 0;
	/**
	 * 被点击条目的位置
	 */
	private int clickedPosition;
	private String token;
	private View rootView;
	private View headerView;
	private View errorView;
	private TextView errorText;
	SwipeRefreshLayout refreshLayout;
	/**
	 * False once the screen has shown the logged-out message, so that onResume knows a token found
	 * later must trigger the first list load.
	 */
	private boolean loginChecked = true;
	/**
	 * Makes the "no more" toast appear once per list, until a refresh resets it.
	 */
	private boolean endHintShown = false;
	Activity activity;
	/**
	 * True from the moment a one-key sign starts, so repeated taps only show a toast.
	 */
	boolean signing = false;
	private ImageView signButton;
	private boolean isMember = false;
	private SignReceiver signReceiver;
	private Theme theme;
	public static final String ONE_SIGN_ACTION = "one_sign";
	/**
	 * Default header colour, replaced only by a stored theme whose start flag is "1".
	 */
	private String themeColor = "#08a4df";
	GridView recommendGrid;
	RecommendAdapter recommendAdapter;
	/**
	 * 打开RightWaActivity的请求码
	 */
	public static final int REQUEST_CODE = 1001;
	private int scrollOffset;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		activity = getActivity();
		// The view is inflated and wired only once; when the view is recreated the same rootView
		// is returned, and no request is made again.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.cool_fragment, container, false);
			if (!com.zentadex.kujiang.util.StringUtil.isEmpty(com.zentadex.kujiang.util.PrefStore.getTheme(getActivity()))) {
				theme = com.alibaba.fastjson.JSON.parseObject(com.zentadex.kujiang.util.PrefStore.getTheme(getActivity()), com.zentadex.kujiang.entity.Theme.class);
				// A theme applies only when it parsed and its start field is exactly "1";
				// otherwise the default colour stays.
				if (theme!=null && !com.zentadex.kujiang.util.StringUtil.isEmpty(theme.getStart()) && theme.getStart().equals("1")) {
					themeColor = theme.getColor();
				}
			}
			int statusbarHeight = com.zentadex.kujiang.util.DisplayUtil.getStatusBarHeight(getActivity());
			View view =   rootView.findViewById(R.id.rl_head_common);
			if (view != null) {
				view.setBackgroundColor(Color.parseColor(themeColor));
				// From KitKat on, the header is padded by the status bar height so its colour
				// shows behind a translucent status bar.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
					view.setPadding(0, statusbarHeight, 0, 0);
				}
			}
			token = com.zentadex.kujiang.util.PrefStore.getAuthCode(activity);
			if (!com.zentadex.kujiang.util.StringUtil.isEmpty(com.zentadex.kujiang.util.PrefStore.getUserInfo(activity))) {
				User user = com.alibaba.fastjson.JSON.parseObject(com.zentadex.kujiang.util.PrefStore.getUserInfo(activity), User.class);
				// Any is_member value other than "0" counts as a member, and initView uses this to
				// show the sign button.
				if (!user.getIs_member().equals("0")) {
					isMember = true;
				}
			}
			initView();
			IntentFilter filter = new IntentFilter();
			filter.addAction(ONE_SIGN_ACTION);
			if (signReceiver == null) {
				signReceiver = new SignReceiver();
			}
			// The receiver lets a later one-key-sign broadcast show or hide the sign button while
			// this fragment exists.
			activity.registerReceiver(signReceiver, filter);
			if (com.zentadex.kujiang.util.StringUtil.isEmpty(token)) {
				errorView.setVisibility(View.VISIBLE);
				errorText.setText("登录后，你就可以在这里统一查看你的追书了");
				loginChecked = false;
			}
            else{
                errorView.setVisibility(View.GONE);
				// The spinner is placed between 0 and 24dp, converted to pixels, so it is visible
				// during the first load.
				refreshLayout.setProgressViewOffset(false,
						0,
						com.zentadex.kujiang.util.DisplayUtil.dip2px(activity, 24f));
				refreshLayout.setRefreshing(true);
				loadRecommend();
				// The cached list is shown at once so the screen is not empty while the network
				// request for page 1 runs.
				loadCachedFollows();
                loadFollows();
			}
		}
		return rootView;
	}
	private void loadRecommend() {
		com.zentadex.kujiang.util.KujiangApi.getZhuishuList(getActivity(), new RecommendCallback(this, BookStoreInfo.class));
	}
	private void loadCachedFollows() {
		if (!com.zentadex.kujiang.util.StringUtil.isEmpty(com.zentadex.kujiang.util.PrefStore.getFollow(activity))) {
			FollowInfo followInfo = com.alibaba.fastjson.JSON.parseObject(com.zentadex.kujiang.util.PrefStore.getFollow(activity), FollowInfo.class);
			// The cached body becomes the shared follows list that appendFollows later adds to.
			follows = followInfo.getBody();
			followAdapter = new FollowAdapter(activity, followInfo.getBody());
			followAdapter.setOptionListener(this);
			followList.setAdapter(followAdapter);
		}
	}
	public void initView() {
		initTitle("我的追书", rootView);
		View header = LayoutInflater.from(activity).inflate(R.layout.my_follow_header, null);
		header.findViewById(R.id.rl_recent).setOnClickListener(this);
		header.findViewById(R.id.rl_download).setOnClickListener(this);
		refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_layout);
 		refreshLayout.setColorSchemeResources(R.color.blue);
		refreshLayout.setOnRefreshListener(this);
		rootView.findViewById(R.id.tv_login).setOnClickListener(this);
		signButton = (ImageView) rootView.findViewById(R.id.iv_search);
		signButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.one_key_sign));
		if (isMember) signButton.setVisibility(View.VISIBLE);
		signButton.setOnClickListener(this);
		errorView = rootView.findViewById(R.id.rl_error);
		errorText = (TextView) rootView.findViewById(R.id.tv_error);
		followList = (SwipeMenuListView) rootView.findViewById(R.id.listView);
		// The header with the recent and download rows scrolls as the list's first row, and this
		// fragment's onClick handles both rows.
		followList.addHeaderView(header);
		FollowMenuCreator creator = new FollowMenuCreator(this);
		followList.setMenuCreator(creator);
		followList.setOnMenuItemClickListener(new FollowMenuItemClickListener(this));
		 recommendGrid=(GridView)rootView.findViewById(R.id.gv_tuijian);
		recommendGrid.setOnItemClickListener(new RecommendItemClickListener(this));
		ObservableScrollView scrollView=(ObservableScrollView)rootView.findViewById(R.id.sv_home);
		scrollView.setOnBorderListener(this);
		followList.setOnItemClickListener(new FollowItemClickListener(this));
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
            case R.id.iv_search:
                // The signing flag turns a second tap during a running sign into a toast instead
                // of a second request.
                if (!signing) {
                    oneKeySign();
                }
                else {
                    showToast("正在一键签到，请稍后", activity);
                }
                break;
            case R.id.rl_recent:
                intent.setClass(getActivity(), MyFollowActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.rl_download:
                intent.setClass(getActivity(), MyDownLoadActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_login:
                intent.setClass(getActivity(), LoginActivity.class);
                startActivity(intent);
                break;
            default:
                break;
		}
	}
	/**
	 * 一键签到
	 */
	private void oneKeySign() {
		signing = true;
		com.zentadex.kujiang.util.KujiangApi.oneKeySign(activity, new OneKeySignCallback(this));
	}
	/**
	 * 加载追书列表
	 */
	private void loadFollows() {
		// The callback receives this fragment, together with the type to parse the response into.
		loading = true;
		com.zentadex.kujiang.util.KujiangApi.getUserZhuishu(activity, page, new FollowListCallback(this, FollowInfo.class));
	}
	/**
	 * @param follow
	 * @param position
	 */
	protected void cancelFollow(Follow follow, int position) {
		// The book id is stored as a string and parsed here; the list position goes to the
		// callback with this fragment.
		com.zentadex.kujiang.util.KujiangApi.updateZhuiStatus(activity, 3, com.zentadex.kujiang.util.PrefStore.getAuthCode(activity), Integer.parseInt(follow.getBook()), new CancelFollowCallback(this, position));
	}
	/**
	 * 对某本书签到
	 * @param book
	 * @param position
	 */
	private void signInBook(int book, int position) {
		com.zentadex.kujiang.util.KujiangApi.signBook(activity, token, book, new BookSignCallback(this, SignInfo.class, position));
	}
	/**
	 * 显示签到结果
	 * @param bonus 活跃值
	 * @param count 签到人数
	 * @param rank 排名
	 */
	protected void showSignDialog(String bonus, String count, String rank) {
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		@SuppressWarnings("static-access")
		View layout = inflater.inflate(R.layout.diaqiandao, null);
		TextView jifen = (TextView) layout.findViewById(R.id.huoyuezhi);
		TextView total = (TextView) layout.findViewById(R.id.qiandaocount);
		TextView rankNum = (TextView) layout.findViewById(R.id.qdsort);
			
		jifen.setText("+" + bonus);
		total.setText(count);
		// Ranks above 999 are capped for display, e.g. "1200" shows "999+" and "37" shows "37";
		// rank must be a numeric string.
		if (Integer.parseInt(rank) > 999) {
			rankNum.setText("999+");
		}
		else {
			rankNum.setText(rank);			
		}
		// A Toast with a custom view shows the result centred for a short time, without a dialog.
		Toast toast = new Toast(activity);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setView(layout);
		toast.show();


	}
	protected void appendFollows(List<Follow> moreFollows) {
		// Items are added to the shared list, then the page counter moves on only when something
		// arrived.
		follows.addAll(moreFollows);
		if (!moreFollows.isEmpty()) {
			page++;
		}
		if (followAdapter == null) {
			followAdapter = new FollowAdapter(activity, follows);
			followAdapter.setOptionListener(this);
			followList.setAdapter(followAdapter);
		}
		else {
			followAdapter.setData(follows);
			followAdapter.notifyDataSetChanged();
		}
		// With pageSize 10, a page of 7 items sets noMoreData while page still advances, e.g. 1 to
		// 2; a page of 10 leaves noMoreData false; an empty page leaves page unchanged and sets
		// noMoreData.
		if (moreFollows.size()<pageSize) {
			noMoreData = true;
		}
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(pageName);
	}
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(pageName);
		// The token is read again on each resume because the login screen may have stored one
		// while this fragment was hidden.
		token = com.zentadex.kujiang.util.PrefStore.getAuthCode(activity);
		// A new token after a logged-out state hides the message and loads the list; a missing
		// token keeps the message showing.
		if (!loginChecked) {
			if (com.zentadex.kujiang.util.StringUtil.isEmpty(token)) {
				errorView.setVisibility(View.VISIBLE);
				errorText.setText("登录后，你就可以在这里统一查看你的追书了");
			}
			else {
				errorView.setVisibility(View.GONE);
				loginChecked = true;
				loadFollows();
			}
		}
		else {
			// The token disappeared while the list was shown, so the login prompt returns and the
			// next token found triggers a reload.
			if (com.zentadex.kujiang.util.StringUtil.isEmpty(token)) {
				errorView.setVisibility(View.VISIBLE);
				errorText.setText("登录后，你就可以在这里统一查看你的追书了");
				loginChecked = false;
			}
		}
	}
	@Override
	public void onSignClick(String book, int position) {
		// Only a sign_status of exactly "false" sends a sign request; any other value is treated
		// as already signed.
		if (follows.get(position).getSign_status().equals("false")) {
			signInBook(Integer.parseInt(book), position);
		}
		else {
			showToast("已经签过到了", activity);
		}
	}
	@Override
	public void onRewardClick(String ownum, String book_id, int position) {
		clickedPosition = position;
		Intent intent = new Intent(activity, RightWaActivity.class);
		intent.putExtra("ownnum", ownum);
		intent.putExtra("book", Integer.parseInt(book_id));
		// An ownum of "0" opens the reward screen with type 1, and any other value with type 2.
		if (ownum.equals("0")) {
			intent.putExtra("type", 1);
		}
		else {
			intent.putExtra("type", 2);
		}
		startActivityForResult(intent, REQUEST_CODE);
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The branch depends only on the result code: 102 adds the returned num to the clicked
		// book's counter and 101 subtracts it, e.g. "5" with num 3 gives "8" or "2".
		switch (resultCode) {
            case 102:
                if (data != null) {
                    int num = data.getIntExtra("num", 0);
                    Follow follow = follows.get(clickedPosition);
                    // The counter is kept as a string, so it is parsed, changed and written back
                    // before the adapter is refreshed.
                    int fnum = Integer.parseInt(follow.getExcvavtor_num());
                    fnum += num;
                    follow.setExcvavtor_num(fnum+"");
                    follows.set(clickedPosition, follow);
                    followAdapter.setData(follows);
                    followAdapter.notifyDataSetChanged();
                }
                break;
            case 101:
                if (data != null && follows != null && follows.size() > 0) {
                    int num = data.getIntExtra("num", 0);
                    Follow follow = follows.get(clickedPosition);
                    int fnum = Integer.parseInt(follow.getExcvavtor_num());
                    fnum -= num;
                    follow.setExcvavtor_num(fnum+"");
                    follows.set(clickedPosition, follow);
                    followAdapter.setData(follows);
                    followAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
		}
		
	}
	@Override
	public void onRefresh() {
		// Without a token the spinner is stopped at once and the fragment is marked as logged out.
		if (com.zentadex.kujiang.util.StringUtil.isEmpty(token)) {
			errorView.setVisibility(View.VISIBLE);
			errorText.setText("请先登录~");
			refreshLayout.setRefreshing(false);
			loginChecked = false;
		}
		else {
			errorView.setVisibility(View.GONE);
			// A refresh starts the list again from page 1 and clears both end-of-list flags before
			// loading the list and the recommendations.
			page = 1;
			noMoreData = false;
			endHintShown = false;
			loadFollows();
			loadRecommend();
		}
	}
	@Override
	public void onScrollTop() {
	}
	@Override
	public void onDestroy() {
		// The receiver registered with the view in onCreateView goes with the fragment.
		if (signReceiver != null) {
			activity.unregisterReceiver(signReceiver);
		}
		super.onDestroy();
	}
	private class SignReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// An is_member extra of "0" hides the sign button; any other value shows it.
			if (intent.getAction().equals(ONE_SIGN_ACTION)) {
				if (intent.getStringExtra("is_member").equals("0")) {
					signButton.setVisibility(View.GONE);
				}
				else {
					signButton.setVisibility(View.VISIBLE);
				}
			}
		}
	}
	@Override
	public void onScrollBottom() {
		// The next page is loaded only when more data may exist and no request is running.
		if (!noMoreData && !loading) {
			refreshLayout.setRefreshing(true);
			loadFollows();
		}
        else if (noMoreData && !endHintShown){
			endHintShown = true;
			showToast("没有更多了~", activity);
		}
	}
 
}
