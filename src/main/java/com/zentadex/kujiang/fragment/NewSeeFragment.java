/*
 * Builds and refreshes a book-browsing home screen with recommended, new, hot, live room,
 * popularity, banner, class tag and announcement sections. When the view is first created it binds
 * the views and shows whatever each section last stored in PrefStore. It then starts one
 * KujiangApi request per section, passing a handler built with this fragment. Each section has a
 * loading flag, and onRefresh skips any section whose flag is set. The popularity section loads
 * further pages from the scroll-bottom event, and banners auto-advance from a scheduled executor
 * that onStop shuts down and onStart rebuilds.
 */
package com.zentadex.kujiang.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zentadex.kujiang.ClassifyActivity;
import com.zentadex.kujiang.ClassifyMenuActivity;
import com.zentadex.kujiang.NewBookInfoActivity;
import com.zentadex.kujiang.NewReadBookActivity;
import com.zentadex.kujiang.R;
import com.zentadex.kujiang.RankingActivity;
import com.zentadex.kujiang.SchemeActivity;
import com.zentadex.kujiang.SearchActivity;
import com.zentadex.kujiang.adapter.BannerPagerAdapter;
import com.zentadex.kujiang.adapter.NewRecommendAdapter;
import com.zentadex.kujiang.adapter.SearchAdapter;
import com.zentadex.kujiang.adapter.TvAdapter;
import com.zentadex.kujiang.database.ReadDao;
import com.zentadex.kujiang.entity.Banner;
import com.zentadex.kujiang.entity.BannerInfo;
import com.zentadex.kujiang.entity.BookDetail;
import com.zentadex.kujiang.entity.BookStoreInfo;
import com.zentadex.kujiang.entity.NSMessage;
import com.zentadex.kujiang.entity.NSMessageInfo;
import com.zentadex.kujiang.entity.Renqi;
import com.zentadex.kujiang.entity.RenqiInfo;
import com.zentadex.kujiang.entity.Theme;
import com.zentadex.kujiang.entity.TvRoom;
import com.zentadex.kujiang.entity.TvRoomInfo;
import com.zentadex.kujiang.util.DisplayUtil;
import com.zentadex.kujiang.util.ImageOptionsFactory;
import com.zentadex.kujiang.util.KujiangApi;
import com.zentadex.kujiang.util.PrefStore;
import com.zentadex.kujiang.util.StringUtil;
import com.zentadex.kujiang.view.ActivityLinearLayout;
import com.zentadex.kujiang.view.BannerTouchListener;
import com.zentadex.kujiang.view.ClearEditText;
import com.zentadex.kujiang.view.ObservableScrollView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own listener for pull-to-refresh, banner clicks, live room row clicks and
 * scroll-edge events, and also receives the view clicks registered in bindViews.
 */
public class NewSeeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BannerPagerAdapter.OnBannerClickListener, TvAdapter.OnTvRoomClickListener,ObservableScrollView.OnBorderListener{
	SearchAdapter searchAdapter = null;
	View rootView;
	SwipeRefreshLayout refreshLayout;
	private TextView classText1, classText2, classText3, classText4;
	private View searchPanel;
	// search
	private ClearEditText searchInput;
	ListView searchList;
	android.app.Activity activity;

	private ActivityLinearLayout bookStoreLayout, recommendLayout;
	ActivityLinearLayout renqiLayout;
	private ActivityLinearLayout tvLayout;
	private ReadDao readDao;
	/**
	 * Page name reported to MobclickAgent by onResume and onPause.
	 */
	private String pageName = "看看";
	private List<TvRoom> tvRooms = new ArrayList<TvRoom>();
	private TvRoom currentTvRoom = new TvRoom();
	private TvAdapter tvAdapter = null;
	/**
	 * Each flag is set when its request starts, and onRefresh skips a section while its flag is
	 * true. Clearing a flag is therefore what allows that section to be reloaded.
	 */
	boolean newDevilLoading = false, hotBooksLoading = false, recommendLoading = false,
			tvLoading = false, tagsLoading = false;
	private ObservableScrollView scrollView;
	private TextView tvContent;
	private ImageView tvCover;
	private View boyTab;
	private View girlTab;
	private View channelIndicator;
	List<NSMessage> messages;
	View ggView;
	TextView ggMsgText;
	/**
	 * Index used when the announcement bar is clicked. It is wrapped by the message count, so
	 * messages must be non-null and non-empty at click time.
	 */
	int messageIndex = 0;
	private Theme theme;
	private ActivityLinearLayout newDevilLayout;

	private ActivityLinearLayout hotBooksLayout;

	private NewRecommendAdapter recommendAdapter;

	private NewRecommendAdapter hotBooksAdapter;

	private NewRecommendAdapter newDevilAdapter;

	private NewRecommendAdapter renqiAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Assigned on every call, even when the cached rootView is returned, because the rest of
		// the class uses this field as the context for adapters, intents and API calls.
		activity = getActivity();
		// The view tree and all section loads are set up only once. Later calls return the same
		// rootView without reloading anything.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.new_see_fragment, container,
					false);

			// The stored theme replaces the default header color only when its start value is
			// exactly "1". A missing theme, a null parse result or any other start value keeps the
			// default.
			if (!StringUtil.isEmpty(PrefStore.getTheme(getActivity()))) {
				theme = JSON.parseObject(PrefStore.getTheme(getActivity()),
						Theme.class);
				if (theme != null && !StringUtil.isEmpty(theme.getStart())
						&& theme.getStart().equals("1")) {
					themeColor = theme.getColor();
				}
			}

			// On KitKat and later the header gets top padding equal to the status bar height and
			// the theme color as its background. Older versions leave the header as laid out.
			int statusBarHeight = DisplayUtil.getStatusBarHeight(getActivity());
			View headContainer = rootView.findViewById(R.id.rl_head_common);
			if (headContainer != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				headContainer.setPadding(0, statusBarHeight, 0, 0);
				headContainer.setBackgroundColor(Color.parseColor(themeColor));
			}

			readDao = new ReadDao(activity);
			// bindViews must run first, because updateChannelTab, the search listeners and every
			// show method use the views it assigns.
			bindViews();
			updateChannelTab();
			bindSearchListeners();
			// Cached sections are drawn before any request is sent, so the screen has content
			// while the network calls are pending.
			loadCachedRecommend();
			loadCachedHotBooks();
			loadCachedNewDevilBooks();
			loadCachedClassTags();

			// 加载缓存数据
			loadCachedTvRoom();
			loadCachedRenqi();
			

			// 加载服务端数据
			loadRecommendBooks();
			loadNewDevilBooks();
			loadHotBooks();
			loadBanners();
			loadClassTags();
			loadTvRoom();
			loadRenqi();
			loadNsMessages();
			
		}

		return rootView;

	}

	private void loadNewDevilBooks() {
		// Marks the section busy so onRefresh does not send a second request for it.
		newDevilLoading = true;
		KujiangApi.getNewBookEmgs(activity,
				new NewDevilBooksHandler(this, BookStoreInfo.class));
	}

	protected void showNewDevilBooks(List<BookDetail> bookList) {
		// The first call creates the adapter and fills rows for the whole list. Later calls clear
		// the old rows, swap the adapter's data and refill, so the layout shows exactly the latest
		// list.
		if (newDevilAdapter == null) {
			newDevilAdapter = new NewRecommendAdapter(activity, bookList);
			newDevilLayout.fillFromAdapter(newDevilAdapter, 0, bookList.size());
		} else {
			newDevilLayout.removeAllViews();
			newDevilAdapter.setData(bookList);
			newDevilLayout.fillFromAdapter(newDevilAdapter, 0,	bookList.size());
		}
	}

	private void loadCachedNewDevilBooks() {
		// The cached JSON is read from PrefStore twice, once for the emptiness check and once to
		// parse. A parsed body of null shows nothing and keeps the current rows.
		if (!StringUtil.isEmpty(PrefStore.getNewdevil(activity))) {
			BookStoreInfo result = JSON.parseObject(
					PrefStore.getNewdevil(activity), BookStoreInfo.class);
			if (result.getBody() != null) {
				showNewDevilBooks(result.getBody());
			}
		}
	}

	private void loadNsMessages() {
		KujiangApi.getAppLaba(activity,
				new MessageBannerHandler(this, NSMessageInfo.class));
	}

	private void updateChannelTab() {
		// Any subsite other than "m", including the "f" set by the girl tab, selects the girl tab
		// and the pink indicator.
		if (PrefStore.getSubsite(activity).equals("m")) {
			boyTab.setSelected(true);
			girlTab.setSelected(false);
			channelIndicator.setBackgroundColor(activity.getResources()
					.getColor(R.color.blue));
		} else {
			boyTab.setSelected(false);
			girlTab.setSelected(true);
			channelIndicator.setBackgroundColor(activity.getResources()
					.getColor(R.color.pink));
		}
	}

	private void loadCachedHotBooks() {
		// Same cache pattern as the new book section, reading the hot books entry instead.
		if (!StringUtil.isEmpty(PrefStore.getHot(activity))) {
			BookStoreInfo result = JSON.parseObject(
					PrefStore.getHot(activity), BookStoreInfo.class);
			if (result.getBody() != null) {
				showHotBooks(result.getBody());
			}
		}
	}

	private void loadHotBooks() {
		hotBooksLoading = true;
		KujiangApi.getHotBooks(activity,
				new HotBooksHandler(this, BookStoreInfo.class));
	}

	protected void showHotBooks(List<BookDetail> bookList) {
		// Mirrors showNewDevilBooks for the hot list: the adapter is created once, and later lists
		// replace all rows.
		if (hotBooksAdapter == null) {
			hotBooksAdapter = new NewRecommendAdapter(activity, bookList);
			hotBooksLayout.fillFromAdapter(hotBooksAdapter, 0,
					bookList.size());
		} else {
			hotBooksLayout.removeAllViews();
			hotBooksAdapter.setData(bookList);
			hotBooksLayout.fillFromAdapter(hotBooksAdapter, 0,
					bookList.size());
		}
	}

	private void loadClassTags() {
		tagsLoading  = true;
		KujiangApi.getHomeTags(activity,
				new TagListHandler(this));
	}

	/**
	 * Paging state for the popularity section. renqiBooks accumulates every page shown,
	 * renqiOffset counts how many of its entries already have rows, and renqiPage is the next page
	 * to request. renqiEnded stops paging once a short page arrives.
	 */
	boolean renqiLoading = false;
	private boolean renqiEnded = false;
	int renqiPage = 1;
	private int pageSize = 10;
	List<BookDetail> renqiBooks = new ArrayList<>();
	private int renqiOffset = 0;

	private void loadRenqi() {
		renqiLoading = true;
		// The spinner is shown for every popularity request, including pages loaded from
		// onScrollBottom.
		refreshLayout.setRefreshing(true);
		KujiangApi.getWeekPopularity(activity, renqiPage, new RenqiHandler(this,
				RenqiInfo.class));
	}

	protected void showRenqiBooks(List<Renqi> renqiList) {

		// Only the first entry of the response carries the paged book list, and it is appended to
		// renqiBooks rather than replacing it.
		renqiBooks.addAll(renqiList.get(0).getBook());
		// A page shorter than pageSize marks the end. For example, 7 books with pageSize 10 set
		// renqiEnded, and onScrollBottom stops requesting until onRefresh clears it.
		if (renqiList.get(0).getBook().size() < pageSize) {
			renqiEnded = true;
		}

		// A second entry with books is folded into one extra row placed after the page's books.
		// That row is a BookDetail whose bang data is the entry's book list and whose type is the
		// entry's type.
		if (renqiList.size()>1 && renqiList.get(1)!=null && !renqiList.get(1).getBook().isEmpty()){
			BookDetail bookDetail = new BookDetail();
			bookDetail.setBangData(renqiList.get(1).getBook());
			bookDetail.setType(renqiList.get(1).getType());
			renqiBooks.add(bookDetail);
		}
		// The first time, all rows are filled; later pages add only the rows past renqiOffset. For
		// example, a first page of 10 books plus a bang row sets the offset to 11. A second page
		// of the same shape then adds 11 rows, indices 11 to 21.
		if (renqiAdapter == null) {
			renqiAdapter = new NewRecommendAdapter(activity, renqiBooks);
			renqiLayout.fillFromAdapter(renqiAdapter, 0,renqiBooks.size());
		} else {
			renqiAdapter.setData(renqiBooks);
			renqiLayout.fillFromAdapter(renqiAdapter, renqiOffset, renqiBooks.size() - renqiOffset);
		}
		renqiOffset = renqiBooks.size();
		// An empty page leaves renqiPage unchanged, but it also sets renqiEnded above, so paging
		// stops there.
		if (!renqiList.get(0).getBook().isEmpty()) {
			renqiPage++;
		}
	}

	private List<Banner> banners = new ArrayList<Banner>();
	BannerPagerAdapter bannerAdapter = null;
	boolean bannersLoading = false;
	ViewPager bannerPager;
	int[] classTabIds={R.id.tv_class1,R.id.tv_class2,R.id.tv_class3,R.id.tv_class4};
	List<String> classTags = new ArrayList<>();

	private void loadBanners() {
		bannersLoading = true;
		KujiangApi.getHomeBanners(activity,
				new BannerHandler(this,
						BannerInfo.class));
	}

	protected void showBanners(List<Banner> bannerList) {
		// A null or empty list hides the pager. Otherwise the list is copied into banners and the
		// pager gets a fresh adapter over it.
		if (bannerList != null && bannerList.size() != 0) {
			bannerPager.setVisibility(View.VISIBLE);
			banners.clear();
			banners.addAll(bannerList);
			bannerAdapter = new BannerPagerAdapter(activity, banners);
			bannerAdapter.setListener(this);
			bannerPager.setAdapter(bannerAdapter);
			// The offscreen limit equals the banner count, so every banner page stays created
			// while swiping.
			bannerPager.setOffscreenPageLimit(banners.size());
			bannerPager.setOnPageChangeListener(new BannerPageChangeListener(this));
			// AutoScrollTask reads this tracker and skips automatic paging while the pager is
			// being touched.
			bannerTouchTracker = new BannerTouchListener();
			bannerPager.setOnTouchListener(bannerTouchTracker);
			// banner自动播放
			if (scheduler == null) {
				scheduler = Executors.newSingleThreadScheduledExecutor();
				scheduler.scheduleAtFixedRate(new AutoScrollTask(),
						1, 5, TimeUnit.SECONDS);
			}
		} else {
			bannerPager.setVisibility(View.GONE);
		}
	}

	private BannerTouchListener bannerTouchTracker;

	private ScheduledExecutorService scheduler;

	@Override
	public void onStop() {
		// Stops automatic banner paging when the fragment stops. shutdownNow also interrupts a
		// tick that is running.
		if (scheduler != null)
			scheduler.shutdownNow();
		super.onStop();
	}

	@Override
	public void onStart() {
		// Restarts paging only if banners already created a scheduler; before the first banner
		// response this does nothing and showBanners starts it instead. A running scheduler is
		// shut down first so two never tick at once, and the timing matches showBanners: 1000 ms,
		// then every 5000 ms.
		if (scheduler != null) {
			if (!scheduler.isShutdown()) {
				scheduler.shutdownNow();
			}
			scheduler = Executors.newSingleThreadScheduledExecutor();
			scheduler.scheduleAtFixedRate(new AutoScrollTask(),
					1 * 1000, 5 * 1000, TimeUnit.MILLISECONDS);
		}

		super.onStart();
	}

	class AutoScrollTask implements Runnable {
		final NewSeeFragment fragment = NewSeeFragment.this;

		@Override
		public void run() {
			// Runs on the scheduler thread, so it only checks the touch state and posts the actual
			// page step to handler. Ticks that fall during a touch are dropped, not queued.
			if (!bannerTouchTracker.isTouching()) {
				handler.post(new BannerAutoScrollTask(this));
			}
		}
	}

	private void loadRecommendBooks() {
		recommendLoading = true;

		KujiangApi.getRecommendList(activity,
				new RecommendBooksHandler(
						this, BookStoreInfo.class));

	}

	protected void showRecommendBooks(List<BookDetail> bookList) {
		if (recommendAdapter == null) {
			recommendAdapter = new NewRecommendAdapter(activity, bookList);
			recommendLayout.fillFromAdapter(recommendAdapter, 0,
					bookList.size());
		} else {
			recommendLayout.removeAllViews();
			recommendAdapter.setData(bookList);
			recommendLayout.fillFromAdapter(recommendAdapter, 0,
					bookList.size());
		}
	}





	/**
	 * Same cache pattern as the other book sections, reading the editor recommendation entry.
	 */
	protected void loadCachedRecommend() {
		if (!StringUtil.isEmpty(PrefStore.getEditorRecommend(activity))) {
			BookStoreInfo result = JSON.parseObject(
					PrefStore.getEditorRecommend(activity),
					BookStoreInfo.class);
			if (result.getBody() != null) {
				showRecommendBooks(result.getBody());
			}
		}
	}

	protected void loadCachedClassTags() {
		if (!StringUtil.isEmpty(PrefStore.getTags(activity))) {
			try {
				JSONObject jsonobj = new JSONObject(PrefStore.getTags(activity));
				JSONArray jsonArray = jsonobj.getJSONArray("body");
				// Each body entry sets the matching class tab text in order, and its code (an empty
				// one too, as TagListHandler keeps it) is stored at the same index.
				for (int i = 0; i < jsonArray.length(); i++) {
					((TextView) rootView.findViewById(classTabIds[i]))
					.setText(jsonArray.getJSONObject(i).getString("tag_name"));
					classTags.add(i,jsonArray.getJSONObject(i)
							.getString("code"));
				}
			} catch (JSONException e) {
				// A malformed cached tag list is only logged, and any tabs set before the bad
				// entry keep their new text.
				e.printStackTrace();
			}
		}
	}

	protected void loadCachedTvRoom() {
		if (!StringUtil.isEmpty(PrefStore.getTv(activity))) {
			TvRoomInfo result = JSON.parseObject(
					PrefStore.getTv(activity), TvRoomInfo.class);
			// Only a null parse result is skipped; showTvRoom itself reads the first room of the
			// body.
			if (result != null) {
				showTvRoom(result);
			}
		}
	}


	protected void loadCachedRenqi() {
		if (!StringUtil.isEmpty(PrefStore.getRenqi(activity))) {
			RenqiInfo result = JSON.parseObject(
					PrefStore.getRenqi(activity), RenqiInfo.class);
			if (result.getBody() != null) {
				// Builds the same rows as showRenqiBooks, but with a local list and adapter.
				// renqiBooks, renqiOffset, renqiPage and renqiAdapter are left as they were.
				List<Renqi> body = result.getBody();
				List<BookDetail> booklist = new ArrayList<>();
				booklist.addAll(body.get(0).getBook());
				if (body.size()>1 && body.get(1)!=null && !body.get(1).getBook().isEmpty()){
					BookDetail bookDetail = new BookDetail();
					bookDetail.setBangData(body.get(1).getBook());
					bookDetail.setType(body.get(1).getType());
					booklist.add(bookDetail);
				}
				NewRecommendAdapter adapter = new NewRecommendAdapter(activity, booklist);
				renqiLayout.fillFromAdapter(adapter, 0, booklist.size());
			}
		}
	}

	private void loadTvRoom() {
		tvLoading  = true;
		KujiangApi.getLiveRooms(activity,
				new TvRoomHandler(this, TvRoomInfo.class));
	}

	protected void showTvRoom(TvRoomInfo result) {
		// The first room becomes the featured one, shown with its cover and text, and is then
		// removed from the list so the rows show only the rest. For example, a body of 4 rooms
		// gives the featured room plus 3 rows.
		currentTvRoom = result.getBody().get(0);
		tvRooms = result.getBody();
		tvContent.setText(currentTvRoom.getContent());
		ImageLoader.getInstance()
				.displayImage(currentTvRoom.getImg_src(), tvCover,
						ImageOptionsFactory.createPlaceholderOptions());
		tvRooms.remove(0);
		if (tvAdapter == null) {
			tvAdapter = new TvAdapter(activity, tvRooms);
			tvAdapter.setOntvclick(this);
			tvLayout.fillFromAdapter(tvAdapter, 0, tvRooms.size());
		} else {
			tvLayout.removeAllViews();
			tvAdapter.setData(tvRooms);
			tvLayout.fillFromAdapter(tvAdapter, 0, tvRooms.size());
		}
	}

	/**
	 * 初始化视图
	 */
	private void bindViews() {
		// Each clickable view registered here goes to this fragment's onClick, which switches on
		// the view id.
		rootView.findViewById(R.id.iv_search).setVisibility(View.VISIBLE);
		rootView.findViewById(R.id.iv_search).setOnClickListener(this);
		rootView.findViewById(R.id.tv_cancel).setOnClickListener(this);
		rootView.findViewById(R.id.ll_tvroom).setOnClickListener(this);
		rootView.findViewById(R.id.rl_class1).setOnClickListener(this);
		rootView.findViewById(R.id.rl_class2).setOnClickListener(this);
		rootView.findViewById(R.id.rl_class3).setOnClickListener(this);
		rootView.findViewById(R.id.rl_class4).setOnClickListener(this);
		rootView.findViewById(R.id.rl_all_class).setOnClickListener(this);
		// onClick reads these four labels back as the title passed to ClassifyActivity.
		classText1 = (TextView) rootView.findViewById(R.id.tv_class1);
		classText2 = (TextView) rootView.findViewById(R.id.tv_class2);
		classText3 = (TextView) rootView.findViewById(R.id.tv_class3);
		classText4 = (TextView) rootView.findViewById(R.id.tv_class4);

		// 搜索
		searchPanel = rootView.findViewById(R.id.rl_search);
		searchInput = (ClearEditText) rootView.findViewById(R.id.et_search);
		searchList = (ListView) rootView.findViewById(R.id.lv_search);

		recommendLayout = (ActivityLinearLayout) rootView
				.findViewById(R.id.ll_recommend);
		newDevilLayout = (ActivityLinearLayout) rootView.findViewById(R.id.ll_new_devil_books);
		// 热门图书
		hotBooksLayout = (ActivityLinearLayout) rootView
				.findViewById(R.id.ll_hot_books);
		// 图书tv
		tvLayout = (ActivityLinearLayout) rootView.findViewById(R.id.lv_tv);
		rootView.findViewById(R.id.ll_tvroom).setOnClickListener(this);
		rootView.findViewById(R.id.tv_ranking).setOnClickListener(this);
		// 最热图书
		renqiLayout = (ActivityLinearLayout) rootView
				.findViewById(R.id.lv_renqi);
		scrollView = (ObservableScrollView) rootView
				.findViewById(R.id.sv_home);
		// The scroll view reports its edges to onScrollTop and onScrollBottom, and only the bottom
		// event loads more content.
		scrollView.setOnBorderListener(this);
		tvCover = (ImageView) rootView.findViewById(R.id.iv_tvcover);
		tvContent = (TextView) rootView.findViewById(R.id.tv_content);

		// 下拉刷新
		refreshLayout = (SwipeRefreshLayout) rootView
				.findViewById(R.id.swipe_refresh_layout);
		refreshLayout.setColorSchemeResources(R.color.blue);
		refreshLayout.setOnRefreshListener(this);

		bannerPager = (ViewPager) rootView.findViewById(R.id.vp_banner);
		// 双击返回顶部
		rootView.findViewById(R.id.head).setOnTouchListener(
				new DoubleTapListener());

		// updateChannelTab needs these three views, and onCreateView calls it right after this
		// method.
		boyTab = rootView.findViewById(R.id.rl_boy_tab);
		girlTab = rootView.findViewById(R.id.rl_girl_tab);
		channelIndicator = rootView.findViewById(R.id.v_channel);
		boyTab.setOnClickListener(this);
		girlTab.setOnClickListener(this);

		// 广告跑马灯
		ggView = rootView.findViewById(R.id.rl_gg);
		ggMsgText = (TextView) rootView.findViewById(R.id.tv_gg_msg);
		ggView.setOnClickListener(this);
	}

	/**
	 * Tap timing for DoubleTapListener is kept on the fragment, so it persists across its onTouch
	 * calls.
	 */
	private long firstTapTime;
	private long secondTapTime;
	private int tapCount;

	/**
	 * 双击监听标题栏回到顶部
	 * 
	 */
	class DoubleTapListener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Only ACTION_DOWN events count. A second down within 1000 ms of the first scrolls to
			// the top: downs at 0 and 700 ms scroll, while downs at 0 and 1500 ms do nothing.
			// Either way the count resets after the second down, so a late tap does not start a
			// new pair.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				tapCount++;
				if (tapCount == 1) {
					firstTapTime = System.currentTimeMillis();
				} else if (tapCount == 2) {
					secondTapTime = System.currentTimeMillis();
					if (secondTapTime - firstTapTime < 1 * 1000) {
						scrollView.fullScroll(View.FOCUS_UP);
					}
					tapCount = 0;
					firstTapTime = 0;
					secondTapTime = 0;
				}
			}
			// Returning true consumes every touch on the header, so it receives the rest of each
			// gesture.
			return true;
		}
	}

	@Override
	public void onClick(View view) {
		// One Intent is built up front and used only by the cases that start an activity.
		Intent intent = new Intent();
		switch (view.getId()) {
		case R.id.iv_search:
			intent.setClass(activity, SearchActivity.class);
			startActivity(intent);
			break;
		case R.id.tv_cancel:
			hideSearch();
			break;
		case R.id.rl_boy_tab:
			// Switching channel saves the subsite, updates the tab look and reloads every section
			// that is not already loading.
			PrefStore.setSubsite(activity, "m");
			updateChannelTab();
			onRefresh();
			break;
		case R.id.rl_girl_tab:
			PrefStore.setSubsite(activity, "f");
			updateChannelTab();
			onRefresh();
			break;
		case R.id.rl_gg:
			intent.setClass(activity, SchemeActivity.class);
			// Wraps the index to the message count. For example, 3 messages with messageIndex 7
			// open message 1.
			intent.putExtra("uri", messages.get(messageIndex%messages.size()).getUri());
			activity.startActivity(intent);
			break;
		case R.id.rl_class1:
			// Only emptiness is checked here. The tab's position selects the tag code at the same
			// index in classTags.
			if (!classTags.isEmpty()){
			intent.setClass(activity,
					ClassifyActivity.class);
			intent.putExtra("title", classText1.getText()
					.toString());
			intent.putExtra("tag",classTags.get(0));
			startActivity(intent);
			}
			break;
		case R.id.rl_class2:
			if (!classTags.isEmpty()){
			intent.setClass(activity,
					ClassifyActivity.class);
			intent.putExtra("title", classText2.getText()
					.toString());
			intent.putExtra("tag",classTags.get(1));
			startActivity(intent);
			}
			break;
		case R.id.rl_class3:
			if (!classTags.isEmpty()){
			intent.setClass(activity,
					ClassifyActivity.class);
			intent.putExtra("title", classText3.getText()
					.toString());
			intent.putExtra("tag",classTags.get(2));
			startActivity(intent);
			}
			break;
		case R.id.rl_class4:
			if (!classTags.isEmpty()){
			intent.setClass(activity,
					ClassifyActivity.class);
			intent.putExtra("title", classText4.getText()
					.toString());
			intent.putExtra("tag",classTags.get(3));
			startActivity(intent);
			}
			break;
		// 打开全部分类
		case R.id.rl_all_class:
			intent.setClass(activity,
					ClassifyMenuActivity.class);
			startActivity(intent);
			break;
		// 打开排行榜
		case R.id.tv_ranking:
			intent.setClass(activity,
					RankingActivity.class);
			startActivity(intent);
			break;
		case R.id.ll_tvroom:
			// A new platinum list is requested but not waited for; the room opened is the
			// currentTvRoom already held.
			refreshTvRoom();
			if (currentTvRoom != null) {
				openTvRoom(currentTvRoom);
			}
			break;
		}
	}

	private void openTvRoom(TvRoom room) {
		Intent intent = new Intent();
		// A room with an empty chapter opens nothing. Chapter "0" opens the book info screen with
		// the book, vbook and cover, and any other chapter opens the reader at that chapter.
		if (!StringUtil.isEmpty(room.getChapter())) {
			if (room.getChapter().equals("0")) {
				intent.setClass(activity,
						NewBookInfoActivity.class);
				intent.putExtra("book", room.getBook());
				intent.putExtra("vbook", room.getV_book());
				intent.putExtra("bookcover", room.getBook_face());
				startActivity(intent);
			} else {
				intent.setClass(activity,
						NewReadBookActivity.class);
				intent.putExtra("chapter", room.getChapter());
				intent.putExtra("book", room.getBook());
				intent.putExtra("vbook", room.getV_book());
				startActivity(intent);
			}
		}
	}

	/**
	 * 绑定事件监听器
	 */
	private void bindSearchListeners() {
		// Text changes and editor actions on the search input are handled by helper classes that
		// receive this fragment.
		searchInput.addTextChangedListener(new NewSeeSearchWatcher(this));
		searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
	}

	private void refreshTvRoom() {
		KujiangApi.getPlatinumList(activity,
				new NewSeeResponseHandler(this));
	}

	protected void searchBooks(String key) {
		KujiangApi.searchBooks(activity, key,
				new SearchSuggestionHandler(this, BookStoreInfo.class));

	}

	protected void showSearchResults(List<BookDetail> bookList) {
		// The adapter and list binding are created once, and later results replace the adapter
		// data and notify the list. The list is made visible and its item click listener is set
		// again on every call.
		if (searchAdapter == null) {
			searchAdapter = new SearchAdapter(activity, bookList);
			searchList.setAdapter(searchAdapter);

		} else {
			searchAdapter.setData(bookList);
			searchAdapter.notifyDataSetChanged();
		}

		searchList.setVisibility(View.VISIBLE);

		// 添加事件监听器
		searchList.setOnItemClickListener(new BookItemClickListener(this));

	}

	@Override
	public void onPause() {
		super.onPause();
		// Leaving the screen with search open closes it, which also clears the text and hides the
		// keyboard.
		if (searchPanel.isShown()) {
			hideSearch();
		}
		MobclickAgent.onPageEnd(pageName);
	}

	/**
	 * 隐藏搜索框并清空搜索文字
	 */
	private void hideSearch() {
		searchPanel.setVisibility(View.GONE);
		// 清空搜索内容
		searchInput.setText("");
		// 隐藏键盘
		InputMethodManager inputMethodManager = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (inputMethodManager != null) {
			// Uses the window token of the activity's decor view rather than a specific input
			// view.
			inputMethodManager.hideSoftInputFromWindow(activity.getWindow()
					.getDecorView().getWindowToken(), 0);
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		// Pairs with the onPageEnd call in onPause, using the same pageName.
		MobclickAgent.onPageStart(pageName);
	}

	@Override
	public void onRoomClick(TvRoom room) {
		if (room != null) {
			openTvRoom(room);
		}
	}

	Handler handler = new NewSeeHandler(this);

	/**
	 * Default header color. Field initializers run before onCreateView, so this value is in place
	 * when the theme check runs and stays if the stored theme is not started.
	 */
	private String themeColor = "#08a4df";

	/**
	 * Banner clicks are accepted but have no effect here.
	 */
	@Override
	public void onBannerClick(int index) {
	}

	@Override
	public void onRefresh() {
		// Clearing renqiEnded lets paging resume after a refresh, even if the last page was short.
		renqiEnded = false;
		if (!recommendLoading) {
			loadRecommendBooks();
		}
		if (!newDevilLoading) {
			loadNewDevilBooks();
		}
		if (!bannersLoading) {
			loadBanners();
		}
		if (!tvLoading) {
			loadTvRoom();
		}
		if (!hotBooksLoading) {
			loadHotBooks();
		}
		if (!tagsLoading){
			loadClassTags();
		}
		if (!renqiLoading) {
			// Paging restarts from page 1 with no rows counted as shown, but only when no
			// popularity request is in flight. Otherwise the running request's page is kept.
			renqiPage = 1;
			renqiOffset = 0;
			loadRenqi();
		}
		// Announcements have no loading flag and are requested on every refresh.
		loadNsMessages();
	}

	@Override
	public void onScrollTop() {

	}

	@Override
	public void onScrollBottom() {
		// Both guards are needed: renqiEnded stops requests after the last short page, and
		// renqiLoading prevents a duplicate request while a page is pending.
		if (!renqiEnded && !renqiLoading) {
			loadRenqi();
		}
	}
}
