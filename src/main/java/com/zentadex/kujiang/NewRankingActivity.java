package com.zentadex.kujiang;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.zentadex.kujiang.adapter.BangAdapter;
import com.zentadex.kujiang.adapter.RankTabAdapter;
import com.zentadex.kujiang.entity.BookDetail;
import com.zentadex.kujiang.entity.BookStoreInfo;
import com.zentadex.kujiang.entity.Rank;
import com.zentadex.kujiang.entity.RankInfo;
import com.zentadex.kujiang.entity.RankTime;
import com.zentadex.kujiang.util.KujiangApi;
import com.zentadex.kujiang.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 总榜: 左边是榜单(rank/get_total_rank), 右边是所选榜单的书; 名字为空的榜单按年月看魔石榜
 */
public class NewRankingActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
	BangAdapter bookAdapter;
	RankTabAdapter rankAdapter;
	RankTabAdapter timeAdapter;
	List<Rank> rankList = new ArrayList<Rank>();
	Rank currentRank;
	String rankType = "1";
	View timeLayout;
	int year;
	int month;
	boolean isLoading = false;
	SwipeRefreshLayout refreshLayout;
	private List<BookDetail> books = new ArrayList<BookDetail>();
	private List<String> rankNames = new ArrayList<String>();
	private List<String> timeNames = new ArrayList<String>();
	private ListView timeList;
	private DatePicker datePicker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_ranking_activity);
		setTitleText("总榜");
		findViewById(R.id.iv_back).setOnClickListener(this);
		findViewById(R.id.tv_time).setOnClickListener(this);
		findViewById(R.id.btn_month).setOnClickListener(this);
		String[] dateStr = StringUtil.getCurrentDate().split("-");
		year = Integer.parseInt(dateStr[0]);
		month = Integer.parseInt(dateStr[1]);
		ListView rankListView = (ListView) findViewById(R.id.lv_tab);
		rankAdapter = new RankTabAdapter(this, rankNames);
		rankListView.setAdapter(rankAdapter);
		rankListView.setOnItemClickListener(new RankItemClickListener(this));
		timeLayout = findViewById(R.id.rl_time_filter);
		timeList = (ListView) findViewById(R.id.lv_time);
		timeAdapter = new RankTabAdapter(this, timeNames);
		timeList.setAdapter(timeAdapter);
		timeList.setOnItemClickListener(new RankTimeItemClickListener(this));
		datePicker = (DatePicker) findViewById(R.id.new_act_date_picker);
		datePicker.init(year, month - 1, 1, new RankDateChangedListener(this));
		ListView bookList = (ListView) findViewById(R.id.lv_bang);
		bookAdapter = new BangAdapter(this, books);
		bookList.setAdapter(bookAdapter);
		bookList.setOnItemClickListener(new RankBookItemClickListener(this));
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
		refreshLayout.setColorSchemeResources(R.color.blue);
		refreshLayout.setOnRefreshListener(this);
		KujiangApi.getTotalRank(this, new RankInfoResponseHandler(this, RankInfo.class));
	}

	void showRanks(List<Rank> ranks) {
		rankNames.clear();
		for (Rank rank : ranks) {
			rankNames.add(StringUtil.isEmpty(rank.getName()) ? "魔石榜" : rank.getTitle());
		}
		rankAdapter.setIndex(0);
		rankAdapter.notifyDataSetChanged();
	}

	/** 所选榜单的书, rankType为时间选项的值 */
	void loadBooks() {
		isLoading = true;
		refreshLayout.setRefreshing(true);
		KujiangApi.getRankByPath(this, currentRank.getName(), rankType, new RankBookStoreResponseHandler(this, BookStoreInfo.class));
	}

	/** 按年月的魔石榜 */
	void loadMonthRank() {
		clearBooks();
		isLoading = true;
		refreshLayout.setRefreshing(true);
		KujiangApi.getDevilnutBang(this, year + "-" + (month < 10 ? "0" + month : "" + month), 0,
				new RankBookStoreNullSafeHandler(this, BookStoreInfo.class));
	}

	void clearBooks() {
		books.clear();
		bookAdapter.notifyDataSetChanged();
	}

	void showBookStore(List<BookDetail> list) {
		books.clear();
		if (list != null) {
			books.addAll(list);
		}
		bookAdapter.notifyDataSetChanged();
	}

	/** 时间选项: 当前榜单的时间值; 魔石榜选年月 */
	private void showTimeLayout() {
		boolean monthRank = StringUtil.isEmpty(currentRank.getName());
		timeNames.clear();
		if (!monthRank && currentRank.getType() != null) {
			for (RankTime time : currentRank.getType()) {
				timeNames.add("1".equals(time.getValue()) ? "周榜" : "总榜");
			}
		}
		timeAdapter.notifyDataSetChanged();
		timeList.setVisibility(monthRank ? View.GONE : View.VISIBLE);
		datePicker.setVisibility(monthRank ? View.VISIBLE : View.GONE);
		findViewById(R.id.btn_month).setVisibility(monthRank ? View.VISIBLE : View.GONE);
		timeLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onRefresh() {
		if (isLoading || currentRank == null) {
			refreshLayout.setRefreshing(false);
		} else if (StringUtil.isEmpty(currentRank.getName())) {
			loadMonthRank();
		} else {
			loadBooks();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_time:
			if (currentRank != null) {
				if (timeLayout.getVisibility() == View.VISIBLE) {
					timeLayout.setVisibility(View.GONE);
				} else {
					showTimeLayout();
				}
			}
			break;
		case R.id.btn_month:
			timeLayout.setVisibility(View.GONE);
			((TextView) findViewById(R.id.tv_time)).setText(year + "-" + month);
			loadMonthRank();
			break;
		}
	}
}
