/*
 * Shows one list that holds either the user's followed books (type extra 1, the default) or recent
 * reads (type 2). Followed books come in pages from getUserZhuishu as the list scrolls to its end
 * and are appended to follows; recent reads are fetched whole and replace recentChapters. Each row
 * of the followed list reports sign and wa taps through FollowAdapter.OnOptionListener. Sign-in
 * updates the row's sign status, while wa starts RightWaActivity for a result whose codes 101 and
 * 102 lower or raise the row's excavator count. selectedPosition links that result back to the row
 * it came from.
 */
package com.zentadex.kujiang;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;
import android.widget.Toast;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.zentadex.kujiang.adapter.FollowAdapter;
import com.zentadex.kujiang.adapter.RecentAdapter;
import com.zentadex.kujiang.database.ReadDao;
import com.zentadex.kujiang.entity.Chapter;
import com.zentadex.kujiang.entity.Follow;
import com.zentadex.kujiang.entity.FollowInfo;
import com.zentadex.kujiang.entity.RecentInfo;
import com.zentadex.kujiang.entity.SignInfo;
import com.zentadex.kujiang.util.JsonResponseHandler;
import com.zentadex.kujiang.util.DisplayUtil;
import com.zentadex.kujiang.util.KujiangApi;
import com.zentadex.kujiang.util.PrefStore;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.umeng.analytics.MobclickAgent;

import cz.msebera.android.httpclient.Header;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class MyFollowActivity extends BaseActivity implements FollowAdapter.OnOptionListener {
	
	private SwipeMenuListView listView;
	private String userId;
	private ReadDao bookDatabase;
	int unreadCount;
	int checkedCount = 0;
	/**
	 * Set once a page returns fewer than pageSize items; after that the scroll listener stops
	 * requesting pages.
	 */
	boolean reachedEnd = false;
	/**
	 * Guards against a second page request while one is pending, since onScroll fires many times
	 * per scroll.
	 */
	boolean loading = false;
	FollowAdapter followAdapter = null;
	private RecentAdapter recentAdapter = null;
	List<Follow> follows = new ArrayList<Follow>();
	List<Chapter> recentChapters = new ArrayList<Chapter>();
	private View noNetLayout;
	private TextView netProblemText;
	/**
	 * Page to request next, starting at 1 and advanced only after a non-empty page.
	 */
	private int pageNumber = 1;
	private int pageSize = 10;
	int listType = 1;// 1-追书 2-最近阅读
	private String pageName = "MyFollowActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.follow_activity);
		Intent intent = getIntent();
		listType = intent.getIntExtra("type", 1);
		bookDatabase = new ReadDao(this);
		userId = PrefStore.getAuthCode(this);
		initViews();
		initCommonViews();
		loadData();
	}

	/**
	 * Type 2 requests the recent reads. Followed books (type 1) arrive through the scroll listener's
	 * paging.
	 */
	private void loadData() {
		if (listType == 2) {
			loadRecent();
		}
	}
	
	
	/**
	 * A null list is treated as empty. recentChapters is cleared and refilled in place, and the
	 * adapter is created on the first call and refreshed on later ones.
	 */
	final void showRecent(List<Chapter> readRecents) {
		if(readRecents == null || readRecents.size() == 0) {
			showToast("您尚无阅读记录，去看看发现好文", this);
			noNetLayout.setVisibility(View.VISIBLE);
		} else {
			noNetLayout.setVisibility(View.GONE);
		}
		recentChapters.clear();
		if (readRecents != null) {
			recentChapters.addAll(readRecents);
		}
		if (recentAdapter == null) {
			recentAdapter = new RecentAdapter(this, recentChapters);
			listView.setAdapter(recentAdapter);
		} else {
			recentAdapter.setData(recentChapters);
			recentAdapter.notifyDataSetChanged();
		}
		
	}

	private void initViews() {
		if(listType == 1) {
			setTitleText("我的追书");
		} else {
			setTitleText("最近阅读");
		}
		noNetLayout = findViewById(R.id.no_net_lay);
		netProblemText = (TextView) findViewById(R.id.tv_net_problem);
		netProblemText.setText("空空如也~");
		findViewById(R.id.iv_back).setVisibility(View.VISIBLE);
		findViewById(R.id.iv_back).setOnClickListener(this);
		// The magnifier reloads the recent reads, so only their list (type 2) shows it.
		if (listType == 2) {
			findViewById(R.id.iv_search).setVisibility(View.VISIBLE);
		}
		listView = (SwipeMenuListView) findViewById(R.id.listView);
		
		// the menu creator is built but not attached to the list
		new SwipeMenuCreator() {

			@Override
			public void create(SwipeMenu menu) {
				// create "delete" item
				SwipeMenuItem openItem = new SwipeMenuItem(
						getApplicationContext());
				// set item background
				openItem.setBackground(new ColorDrawable(Color.rgb(0xC9, 0xC9,
						0xCE)));
				// set item width
				openItem.setWidth(DisplayUtil.dip2px(getApplicationContext(), 90));
				// set item title
				openItem.setTitle("删除");
				// set item title fontsize
				openItem.setTitleSize(18);
				// set item title font color
				openItem.setTitleColor(Color.WHITE);
				// add to menu
				menu.addMenuItem(openItem);
			}
		};
		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// position indexes follows or recentChapters depending on listType, matching
				// whichever adapter was set on the list.
				if(listType==1){
					// 查看书籍详情
					Follow follow = follows.get(position);
					Intent intent = new Intent(MyFollowActivity.this,NewBookInfoActivity.class);
					intent.putExtra("book", follow.getBook());
					startActivity(intent);
				} else {
					Chapter chapter = recentChapters.get(position);
					Intent readIntent = new Intent(MyFollowActivity.this,
							NewReadBookActivity.class);
					readIntent.putExtra("book", chapter.getBook());
					readIntent.putExtra("chapter", chapter.getChapter());
					readIntent.putExtra("vbook", chapter.getV_book());
					readIntent.putExtra("ownNum",
							String.valueOf(chapter.getOwn_num()));
					startActivity(readIntent);
				}
				
			}
		});
		listView.setOnScrollListener(new OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// setOnScrollListener reports a scroll right away, and with 0 visible of 0 total
				// the end test holds, which loads the first page of followed books. loading is set
				// before the 500 ms delay so scroll events in that gap do not queue more requests.
				if (!reachedEnd && !loading
						&& (firstVisibleItem + visibleItemCount >= totalItemCount)
						&& listType != 2) {
					// 延迟加载
					loading = true;
					new Handler().postDelayed(new Runnable() {

						@Override
						public void run() {
							loadFollows();
						}

					}, 500);
				}

			}
		});
	}
	
	
	/**
	 * Removes every stored read chapter of that book, then the row at position.
	 */
	protected void deleteRecent(Chapter chapter, int position) {
		bookDatabase.deleteReadChapters(chapter.getBook());
		recentChapters.remove(position);
		recentAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Sends status 3 for the book. On status 200 the row at the position captured at call time
	 * takes the returned sign_status and excvavtor_num; any other status or a parse error only
	 * toasts.
	 */
	protected void signIn(Follow follow, final int position) {
		KujiangApi.updateZhuiStatus(this, 3, PrefStore.getAuthCode(this), Integer.parseInt(follow.getBook()), new AsyncHttpResponseHandler() {
			
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				try {
					JSONObject json = new JSONObject(new String(responseBody));
					int status = json.getInt("status");
					if(status == 200) {
						showToast("追书成功", MyFollowActivity.this);
						Follow item = follows.get(position);
						item.setSign_status(json.getString("sign_status"));
						item.setExcvavtor_num(json.getString("excvavtor_num"));
						follows.set(position, item);
						followAdapter.setData(follows);
						followAdapter.notifyDataSetChanged();
					} else {
						showToast("追书失败", MyFollowActivity.this);
					}
				} catch(Exception e) {
					showToast("追书失败", MyFollowActivity.this);
				}
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				showToast("追书失败", MyFollowActivity.this);
			}
		});
	}

	/**
	 * On failure loading is cleared but pageNumber and reachedEnd stay, so the next scroll to the
	 * end asks for the same page again.
	 */
	final void loadFollows() {
		loading = true;
		showLoading();
		KujiangApi.getUserZhuishu(this, pageNumber, new JsonResponseHandler<FollowInfo>(FollowInfo.class) {

			@Override
			public void onSuccess(int statusCode, FollowInfo info) {
				loading = false;
				dismissLoading();
				showFollows(info.getBody());
			}

			@Override
			public void onFailure(int statusCode, Throwable error) {
				loading = false;
				dismissLoading();
			}
		});
	}

	/**
	 * With pageSize 10 and a page of 7 items, the items are appended, pageNumber goes from 1 to 2
	 * and reachedEnd becomes true. An empty page appends nothing, keeps pageNumber and also sets
	 * reachedEnd.
	 */
	protected void showFollows(List<Follow> items) {
		follows.addAll(items);
		if (!items.isEmpty()) {
			pageNumber++;
		}
		if (followAdapter == null) {
			followAdapter = new FollowAdapter(this, follows);
			followAdapter.setOptionListener(this);
			listView.setAdapter(followAdapter);
		} else {
			followAdapter.setData(follows);
			followAdapter.notifyDataSetChanged();
		}
		if (items.size() < pageSize) {
			reachedEnd = true;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.iv_search:
			loadRecent();
			break;
		}
	}

	private void loadRecent() {
		// Only success is handled; on failure the list keeps its current rows.
		KujiangApi.getReadRecent(this, "", new JsonResponseHandler<RecentInfo>(RecentInfo.class) {

			@Override
			public void onSuccess(int statusCode, RecentInfo info) {
				showRecent(info.getBody());
			}
		});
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

	public static final int REQUEST_CODE_RIGHT = 1001;
	private int selectedPosition;

	@Override
	public void onSignClick(String book, int position) {
		// Only a sign status of exactly "false" sends a sign-in request; any other value toasts
		// instead.
		if (follows.get(position).getSign_status().equals("false")) {
			requestSignIn(Integer.parseInt(book), position);
		} else {
			showToast("已经签过到了", MyFollowActivity.this);
		}
	}

	@Override
	public void onWaClick(String excavatorNum, String book, int position) {
		// Saved so onActivityResult knows which row to update.
		selectedPosition = position;
		Intent intent = new Intent(this, RightWaActivity.class);
		intent.putExtra("ownnum", excavatorNum);
		intent.putExtra("book", Integer.parseInt(book));
		if (excavatorNum.equals("0")) {
			intent.putExtra("type", 1);// 挖
		} else {
			intent.putExtra("type", 2);// 填
		}
		startActivityForResult(intent, REQUEST_CODE_RIGHT);
	}

	/**
	 * On success shows the score toast and stores the returned sign status on the row at position;
	 * failure only toasts.
	 */
	private void requestSignIn(int book, final int position) {
		KujiangApi.signBook(this, userId, book,
				new JsonResponseHandler<SignInfo>(SignInfo.class) {

					@Override
					public void onSuccess(int statusCode, SignInfo info) {
						// 弹出一个toast显示签到结果
						showSignInToast(info.getBody().getSign_score(),
								info.getBody().getSignner_num(), info.getBody().getSort());
						Follow follow = follows.get(position);
						follow.setSign_status(info.getBody().getSign_status());
						follows.set(position, follow);
						followAdapter.setData(follows);
						followAdapter.notifyDataSetChanged();
					}

					@Override
					public void onFailure(int statusCode, Throwable error) {
						showToast("追书失败", MyFollowActivity.this);
					}
				});
	}

	protected void showSignInToast(String addHuoyuezhi, String addQiandao,
			String rank) {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View toastView = inflater.inflate(R.layout.diaqiandao, null);
		TextView huoyuezhi = (TextView) toastView.findViewById(R.id.huoyuezhi);
		TextView qiandao = (TextView) toastView.findViewById(R.id.qiandaocount);
		TextView sort = (TextView) toastView.findViewById(R.id.qdsort);
		huoyuezhi.setText("+" + addHuoyuezhi);
		qiandao.setText(addQiandao);
		// Ranks above 999 show as "999+"; parseInt throws if rank is not numeric.
		if (Integer.parseInt(rank) > 999) {
			sort.setText("999+");
		} else {
			sort.setText(rank);
		}
		Toast toast = new Toast(MyFollowActivity.this);
		toast.setDuration(2000);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setView(toastView);
		toast.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Branches on resultCode, not requestCode. With a stored count of "5", result 101 with num
		// 2 leaves "3" and result 102 with num 2 leaves "7". A missing num defaults to 0 and
		// leaves the count unchanged.
		switch (resultCode) {
		case 101:
			if (data != null && follows != null && follows.size() > 0) {
				int num = data.getIntExtra("num", 0);
				Follow follow = follows.get(selectedPosition);
				int excavatorCount = Integer.parseInt(follow.getExcvavtor_num());
				excavatorCount = excavatorCount - num;
				follow.setExcvavtor_num(excavatorCount + "");
				follows.set(selectedPosition, follow);
				followAdapter.setData(follows);
				followAdapter.notifyDataSetChanged();
			}
			break;
		case 102:
			if (data != null) {
				int num = data.getIntExtra("num", 0);
				Follow follow = follows.get(selectedPosition);
				int excavatorCount = Integer.parseInt(follow.getExcvavtor_num());
				excavatorCount += num;
				follow.setExcvavtor_num(excavatorCount + "");
				follows.set(selectedPosition, follow);
				followAdapter.setData(follows);
				followAdapter.notifyDataSetChanged();
			}
			break;
		}
	}
}
