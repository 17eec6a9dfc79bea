/*
 * Shows five short book-ranking grids and links to the full ranking screens. onCreate wires the
 * views, works out a shared column width, then calls loadData, which asks KujiangApi.getIndexBang
 * for the rankings and hands the reply to a RankingHandler bound to this activity; showRankings
 * and showDevilTop3 fill the grids from a reply. Each grid's click listener holds that grid's own
 * adapter, so a tap opens the book detail screen for the item at that position. Swipe-to-refresh
 * reruns loadData unless loading is set.
 */
package com.zentadex.kujiang;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.zentadex.kujiang.adapter.RecommendAdapter;
import com.zentadex.kujiang.entity.BookDetail;
import com.zentadex.kujiang.entity.NewRank;
import com.zentadex.kujiang.entity.NewRankInfo;
import com.zentadex.kujiang.util.DisplayUtil;
import com.zentadex.kujiang.util.KujiangApi;

import java.util.ArrayList;
import java.util.List;

public class RankingActivity extends BaseActivity implements
		SwipeRefreshLayout.OnRefreshListener {
	private GridView renqiGrid, biaoshengGrid,gengxinGrid, devilGrid,newBookDevilGrid;
	private RecommendAdapter renqiAdapter = null, biaoshengAdapter = null,gengxinAdapter = null,newDevilAdapter = null;
	/**
	 * Not private, unlike the other adapters; showDevilTop3 checks it for null to choose between
	 * building an adapter and refilling this one.
	 */
	RecommendAdapter devilAdapter = null;
	SwipeRefreshLayout refreshLayout;
	/**
	 * Pixel width given to every RecommendAdapter; onCreate sets it before loadData so it is ready
	 * before any reply reaches showRankings or showDevilTop3.
	 */
	private int columnWidth;
	/**
	 * Set by loadData and cleared nowhere in this class, so while it stays true a swipe in
	 * onRefresh starts no new request.
	 */
	boolean loading = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ranking_activity);
		initViews();
		// Screen width minus 90dp, converted through DisplayUtil.dip2px, split over three columns
		// with integer division; a 1080px screen where 90dp comes to 270px gives (1080 - 270) / 3
		// = 270px per column.
		columnWidth = (DisplayUtil.getScreenWidth(this) - DisplayUtil.dip2px(
				this, 90.0F)) / 3;
		loadData();
	}

	private void loadData() {
		refreshLayout.setRefreshing(true);
		loading = true;
		KujiangApi.getIndexBang(this, new RankingHandler(this, NewRankInfo.class));
	}

	/**
	 * Replaces all five adapters with new ones built from the reply's lists and re-binds each
	 * grid's click listener to its new adapter, so tapped positions index the list that grid now
	 * shows.
	 */
	protected void showRankings(NewRank rank) {
		biaoshengAdapter = new RecommendAdapter(this, rank.getBiaosheng(), columnWidth);
		devilAdapter = new RecommendAdapter(this, rank.getDevilnut(), columnWidth);
		newDevilAdapter = new RecommendAdapter(this, rank.getNewDevilnut(), columnWidth);
		renqiAdapter = new RecommendAdapter(this, rank.getRenqi(), columnWidth);
		gengxinAdapter = new RecommendAdapter(this, rank.getGengxin(), columnWidth);
		biaoshengGrid.setAdapter(biaoshengAdapter);
		devilGrid.setAdapter(devilAdapter);
		newBookDevilGrid.setAdapter(newDevilAdapter);
		renqiGrid.setAdapter(renqiAdapter);
		gengxinGrid.setAdapter(gengxinAdapter);
		biaoshengGrid.setOnItemClickListener(new NewBookClickListener(biaoshengAdapter));
		devilGrid.setOnItemClickListener(new NewBookClickListener(devilAdapter));
		newBookDevilGrid.setOnItemClickListener(new NewBookClickListener(newDevilAdapter));
		renqiGrid.setOnItemClickListener(new NewBookClickListener(renqiAdapter));
		gengxinGrid.setOnItemClickListener(new NewBookClickListener(gengxinAdapter));
	}

	/**
	 * Shows only the first three books in the devil grid; a list with fewer than three entries
	 * makes books.get throw IndexOutOfBoundsException before any view changes. An existing adapter
	 * is refilled in place, otherwise one is created. Either way the grid's click listener becomes
	 * a RankingItemClickListener, replacing the NewBookClickListener that showRankings set.
	 */
	protected void showDevilTop3(List<BookDetail> books) {
		List<BookDetail> tops=new ArrayList<BookDetail>();
		for(int i=0;i<3;i++){
			tops.add(books.get(i));
		}
		if(devilAdapter==null){
			devilAdapter=new RecommendAdapter(this, tops, columnWidth);
			devilGrid.setAdapter(devilAdapter);
		}else{
			devilAdapter.setData(tops);
			devilAdapter.notifyDataSetChanged();
		}
		devilGrid.setOnItemClickListener(new RankingItemClickListener(this));
	}

	private void initViews() {
		setTitleText("排行榜");
		findViewById(R.id.iv_back).setVisibility(View.VISIBLE);
		findViewById(R.id.iv_back).setOnClickListener(this);
		findViewById(R.id.tv_biaosheng).setOnClickListener(this);
		findViewById(R.id.tv_renqi).setOnClickListener(this);
		findViewById(R.id.rl_zhuishu).setOnClickListener(this);
		findViewById(R.id.rl_lulu).setOnClickListener(this);
		findViewById(R.id.rl_dashang).setOnClickListener(this);
		findViewById(R.id.rl_wawa_pk).setOnClickListener(this);
		findViewById(R.id.rl_zishu).setOnClickListener(this);
		findViewById(R.id.rl_guard).setOnClickListener(this);
		findViewById(R.id.tv_devil).setOnClickListener(this);
		findViewById(R.id.tv_gengxin).setOnClickListener(this);
		findViewById(R.id.tv_new_book_devil).setOnClickListener(this);
		findViewById(R.id.tv_total_rank).setOnClickListener(this);
		renqiGrid = (GridView) findViewById(R.id.gv_renqi);
		gengxinGrid = (GridView) findViewById(R.id.gv_gengxin);
		devilGrid = (GridView) findViewById(R.id.gv_devil);
		biaoshengGrid = (GridView) findViewById(R.id.gv_biaosheng);
		newBookDevilGrid = (GridView) findViewById(R.id.gv_new_book_devil);
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
		refreshLayout.setColorSchemeResources(R.color.blue);
		refreshLayout.setProgressViewOffset(false, 0,
				DisplayUtil.dip2px(this, 24.0F));
		refreshLayout.setOnRefreshListener(this);
	}

	/**
	 * Each link opens a ranking screen, most with a "type" extra choosing which list that screen
	 * shows, so one target activity serves several links told apart only by that number; tv_devil
	 * and tv_total_rank pass no type.
	 */
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_biaosheng:// 飚升榜
			intent.setClass(this, BangActivity.class);
			intent.putExtra("type", 5);
			startActivity(intent);
			break;
		case R.id.tv_renqi://人气榜
			intent.setClass(this, BangActivity.class);
			intent.putExtra("type", 1);
			startActivity(intent);
			break;
		case R.id.rl_zhuishu:// 追书榜
			intent.setClass(this, BiaoShengActivity.class);
			intent.putExtra("type", 4);
			startActivity(intent);
			break;
		case R.id.rl_lulu:// 露露榜
			intent.setClass(this, BangActivity.class);
			intent.putExtra("type", 3);
			startActivity(intent);
			break;
		case R.id.rl_dashang: // 打赏榜
			intent.setClass(this, BangActivity.class);
			intent.putExtra("type", 4);
			startActivity(intent);
			break;
		case R.id.rl_wawa_pk: // 娃娃pk榜
			intent.setClass(this, BangActivity.class);
			intent.putExtra("type", 6);
			startActivity(intent);
			break;
		case R.id.tv_devil://魔石榜
			intent.setClass(this, DevilNutRankActivity.class);
			startActivity(intent);
			break;
		case R.id.tv_new_book_devil: // 新书魔石榜
			intent.setClass(this, DevilNutRankActivity.class);
			intent.putExtra("type", 1);
			startActivity(intent);
			break;
		case R.id.rl_zishu: // 字数榜
			intent.setClass(this, BiaoShengActivity.class);
			intent.putExtra("type", 5);
			startActivity(intent);
			break;
		case R.id.rl_guard: // 守护榜
			intent.setClass(this, BiaoShengActivity.class);
			intent.putExtra("type", 7);
			startActivity(intent);
			break;

		case R.id.tv_total_rank: // 总榜
			intent.setClass(this, NewRankingActivity.class);
			startActivity(intent);
			break;
		case R.id.tv_gengxin: //更新榜
			intent.setClass(this, BiaoShengActivity.class);
			intent.putExtra("type", 6);
			startActivity(intent);
			break;
		}
	}

	/**
	 * While loading is true a swipe is ignored and no second getIndexBang call is made.
	 */
	@Override
	public void onRefresh() {
		if (!loading)
			loadData();
	}

	class NewBookClickListener implements AdapterView.OnItemClickListener{
		private RecommendAdapter recommendAdapter;

		public NewBookClickListener(RecommendAdapter recommendAdapter) {
			this.recommendAdapter=recommendAdapter;
		}

		/**
		 * Reads the tapped item from the adapter this listener was built with and passes its book,
		 * vbook and bookcover values to NewBookInfoActivity; the cast assumes that adapter holds
		 * BookDetail items.
		 */
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Intent intent = new Intent(RankingActivity.this,
					NewBookInfoActivity.class);
			intent.putExtra("book", ((BookDetail) recommendAdapter.getItem(position)).getBook());
			intent.putExtra("vbook",
					((BookDetail) recommendAdapter.getItem(position)).getV_book());
			intent.putExtra("bookcover",
					((BookDetail) recommendAdapter.getItem(position)).getImg_url());
			startActivity(intent);
		}
		
	}
	

}
