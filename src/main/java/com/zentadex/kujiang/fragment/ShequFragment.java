/*
 * Shows the community list with pull-to-refresh and paging. On first creation it applies the theme
 * color, shows cached entries and requests page 1; ShequInfoHandler hands each good answer to
 * appendShequs, which grows the shared shequList and advances pageIndex. Reaching the bottom while
 * idle asks for the next page unless the last page came up short or a request is running. The post
 * button slides away on downward scrolls, and a double tap on the header jumps to the top.
 */
package com.zentadex.kujiang.fragment;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.zentadex.kujiang.LoginActivity;
import com.zentadex.kujiang.PostTieziActivity;
import com.zentadex.kujiang.R;
import com.zentadex.kujiang.adapter.ShequAdapter;
import com.zentadex.kujiang.entity.Shequ;
import com.zentadex.kujiang.entity.ShequInfo;
import com.zentadex.kujiang.entity.Theme;
import com.zentadex.kujiang.util.DisplayUtil;
import com.zentadex.kujiang.util.KujiangApi;
import com.zentadex.kujiang.util.PrefStore;
import com.zentadex.kujiang.util.StringUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区Fragment
 */
public class ShequFragment extends BaseFragment implements
		 OnRefreshListener, OnScrollListener {

	private View rootView;
	Activity activity;
	private View postButton;
	SwipeRefreshLayout refreshLayout;

	private static final int REQUEST_CODE_POST = 101;

	private ListView listView;
	/**
	 * One past the last visible row, set in onScroll; it equals totalItemCount when the list's end
	 * is on screen.
	 */
	private int lastVisibleItem;
	/**
	 * Last visible position recorded when a touch scroll starts, compared at idle to tell the
	 * scroll direction.
	 */
	private int savedLastPosition;
	private int tapCount;
	private long firstTapTime;
	private long secondTapTime;
	// 是否主题色
	private Theme theme;

	private String pageName = "社区列表页面";

	private ShequAdapter adapter;
	List<Shequ> shequList = new ArrayList<Shequ>();
	String userToken;

	/**
	 * Next page to request, starting at 1; the handler reads it to tell a first page from later
	 * ones.
	 */
	int pageIndex = 1;
	private int pageSize = 20;
	private int totalItemCount = 0;
	/**
	 * Set once a page returns fewer than pageSize entries, and cleared only by onRefresh.
	 */
	private boolean noMoreData = false;
	/**
	 * True from requestData until ShequInfoHandler.onFinish, and checked before a scroll-triggered
	 * load.
	 */
	boolean loading = false;

	
	private String themeColor = "#08a4df";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		activity = getActivity();
		// rootView is kept, so inflation, theming and the first load happen once per fragment
		// instance, and later calls return the same view.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.new_shequ_activity, container,
					false);
			
			// 判断是否主题色
			if (!StringUtil.isEmpty(PrefStore.getTheme(getActivity()))) {
				theme = JSON.parseObject(PrefStore.getTheme(getActivity()),
						Theme.class);
				if (theme != null) {
					if (!StringUtil.isEmpty(theme.getStart())) {
						if (theme.getStart().equals("1")) {
							themeColor = theme.getColor();
						} 
					} 

				}
			}


			int statusBarHeight = DisplayUtil.getStatusBarHeight(getActivity());//获得状态栏高度
			View titleBar =  rootView.findViewById(R.id.rl_head_common);
			if(titleBar != null){
				titleBar.setBackgroundColor(Color.parseColor(themeColor));
				// On KitKat and later the title bar is padded by the status bar height so its
				// content sits below the status bar.
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT ) {
					titleBar.setPadding(0, statusBarHeight, 0, 0);
				}    
			}

			
			// initViews must come first because it assigns refreshLayout and listView, which the
			// next lines and loadCachedData use.
			initViews();
			refreshLayout.setProgressViewOffset(false, 0, DisplayUtil.dip2px(activity, 24));
			refreshLayout.setRefreshing(true);
			// Cached entries show at once while page 1 loads, and a good page 1 then clears and
			// replaces them.
			loadCachedData();
			requestData();
		}
		return rootView;
	}
	


	// 加载缓存数据
	private void loadCachedData() {
		if (!StringUtil.isEmpty(PrefStore.getShequ(activity))) {
			ShequInfo info = JSON.parseObject(PrefStore.getShequ(activity),
					ShequInfo.class);
			List<Shequ> cachedList = info.getBody();
			if (cachedList != null) {
				// shequList becomes the cached list, so entries appended later join the cached
				// ones until a good page 1 clears them.
				shequList = cachedList;
				adapter = new ShequAdapter(activity, info.getBody());
				listView.setAdapter(adapter);
			}
		}

	}

	// 请求数据
	private void requestData() {
		loading = true;
		KujiangApi.getCommunityReviewList(activity, pageIndex,
				new ShequInfoHandler(this, ShequInfo.class));
	}

	/**
	 * Called with each good page. With pageSize 20, a page of 13 entries or an empty page sets
	 * noMoreData and stops further loads; only a non-empty page advances pageIndex.
	 */
	void appendShequs(List<Shequ> list) {
		shequList.addAll(list);
		if (!list.isEmpty()) {
			pageIndex++;
		}
		// The adapter is created on the first page when no cache filled it; afterwards the same
		// adapter gets the grown list and is notified.
		if (adapter == null) {
			adapter = new ShequAdapter(activity,
					shequList);
			listView.setAdapter(adapter);
		} else {
			adapter.setData(shequList);
			adapter.notifyDataSetChanged();
		}

		if (list.size() < pageSize) {
			noMoreData = true;
		}
		refreshLayout.setRefreshing(false);
	}

	// 初始化View
	private void initViews() {
		initTitle("社区", rootView);
		rootView.findViewById(R.id.iv_back).setVisibility(View.GONE);
		rootView.findViewById(R.id.iv_post).setOnClickListener(this);
		rootView.findViewById(R.id.iv_search).setOnClickListener(this);

		refreshLayout = (SwipeRefreshLayout) rootView
				.findViewById(R.id.swipe_refresh_layout);
		refreshLayout.setColorSchemeResources(R.color.blue);
		refreshLayout.setOnRefreshListener(this);

		postButton= rootView.findViewById(R.id.iv_post);
		listView = (ListView) rootView.findViewById(R.id.lv_shequ);
		listView.setOnScrollListener(this);
		listView.setOnItemClickListener(new ShequItemClickListener(this));

		rootView.findViewById(R.id.head).setOnTouchListener(
				new DoubleTapListener());
	}

	// 双击标题栏回到列表顶部
	class DoubleTapListener implements OnTouchListener {

		@Override
		public boolean onTouch(View view, MotionEvent motion) {
			// Only touch-downs count. If the second one comes 1000 ms or more after the first,
			// nothing scrolls, but the counter still resets, so the next tap starts a new pair;
			// returning true consumes the header's touches.
			if (motion.getAction() == MotionEvent.ACTION_DOWN) {
				tapCount++;
				if (tapCount == 1) {
					firstTapTime = System.currentTimeMillis();
				} else if (tapCount == 2) {
					secondTapTime = System.currentTimeMillis();
					if (secondTapTime - firstTapTime < 1000
							&& !shequList.isEmpty()) {
						listView.setSelection(0);
					}
					tapCount = 0;
					firstTapTime = 0;
					secondTapTime = 0;
				}
			}
			return true;
		}

	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.iv_post:
			// userToken is read in onResume, so a login made on another screen counts once this
			// fragment resumes.
			if (StringUtil.isEmpty(userToken)) {
				showToast("请先登录~", activity);
				intent.setClass(activity, LoginActivity.class);
				startActivity(intent);
			} else {
				intent.setClass(activity, PostTieziActivity.class);
				// Started for a result so onActivityResult can reload the list after a post.
				startActivityForResult(intent, REQUEST_CODE_POST);
			}
			break;
		case R.id.iv_search:
			// 社区网页版
			intent.setClass(activity, com.zentadex.kujiang.ShequActivity.class);
			startActivity(intent);
			break;

		default:
			break;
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
		userToken = PrefStore.getAuthCode(activity);
		MobclickAgent.onPageStart(pageName);
	}

	@Override
	public void onRefresh() {
		// Paging goes back to page 1 and the list is emptied at once, so the old rows vanish
		// before the new page arrives.
		pageIndex = 1;
		shequList.clear();
		if(adapter!=null){
			adapter.notifyDataSetChanged();
		}
		noMoreData = false;
		requestData();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// For example, first 15 with 5 visible gives 20, and with 20 rows in total the list's end
		// is on screen.
		this.lastVisibleItem = firstVisibleItem + visibleItemCount;
		this.totalItemCount = totalItemCount;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

		switch (scrollState) {
		// 当不滚动时
		case OnScrollListener.SCROLL_STATE_IDLE:
			// Compared with the position saved at touch start: the same or further down slides the
			// button out by its height plus 30dp, and further up returns it to 0.
			if (view.getLastVisiblePosition() >= savedLastPosition) {
				ObjectAnimator
						.ofFloat(
								postButton,
								"translationY",
								new float[] { postButton.getHeight()
										+ DisplayUtil.dip2px(activity, 30) })
						.setDuration(300).start();
			} else {
				ObjectAnimator
						.ofFloat(
								postButton,
								"translationY",
								new float[] { 0})
						.setDuration(300).start();
			}
			break;
		case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:// 滚动时
			savedLastPosition = view.getLastVisiblePosition();
			break;
		case OnScrollListener.SCROLL_STATE_FLING:
			// 是当用户由于之前划动屏幕并抬起手指，屏幕产生惯性滑动时
			break;
		default:
			break;
		}

		// Loads the next page only when idle at the list's end, with more data expected and no
		// request running.
		if (lastVisibleItem == totalItemCount
				&& scrollState == OnScrollListener.SCROLL_STATE_IDLE
				&& !noMoreData && !loading) {
			refreshLayout.setRefreshing(true);
			requestData();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a post that returns RESULT_OK reloads the list from page 1.
		if (requestCode == REQUEST_CODE_POST && resultCode == Activity.RESULT_OK) {
			onRefresh();
		}
	}

}
