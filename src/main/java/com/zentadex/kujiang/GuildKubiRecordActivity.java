/*
 * Shows a guild's coin records as a paged list in two tabs, with pull-to-refresh. onCreate reads
 * the guild id from the intent and selects the tv_zc tab, which sets pay to false, then requests
 * page 1. GuildRecordHandler receives each response and is given this activity; showRecords merges
 * the list into records, advances pageNum, and creates or refreshes the adapter. The loading flag
 * gates tab switches and refreshes while a request is in flight.
 */
package com.zentadex.kujiang;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import com.zentadex.kujiang.adapter.GuildRecordAdapter;
import com.zentadex.kujiang.entity.GuildRecord;
import com.zentadex.kujiang.entity.GuildRecordInfo;
import com.zentadex.kujiang.util.DisplayUtil;
import com.zentadex.kujiang.util.KujiangApi;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 公会酷币记录的activity
 */

public class GuildKubiRecordActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{
    private String pageName = "";
    private int pageNum = 1;
    private String guildId;
    private ListView listView;
    private GuildRecordAdapter adapter;

    /**
     * Tab view ids: selectTab maps tv_zc to pay=false and any other id to pay=true, and pay is
     * sent with every request and passed to the adapter.
     */
    private int[] tabIds = new int[]{R.id.tv_zc,R.id.tv_jl};
    private boolean pay;
    SwipeRefreshLayout swipeRefresh;
    /**
     * One list shared with the adapter. Page 1 results replace its contents, and later pages are
     * appended to it.
     */
    private List<GuildRecord> records = new ArrayList<GuildRecord>();
    int totalItemCount = 0;
    boolean noMoreData = false;
    boolean loading = false;
    int lastVisibleItem;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guild_kubi_record_activity);

        guildId = getIntent().getStringExtra("guild");
        initViews();
        loadRecords();
    }

    /**
     * Marks a request as in flight and shows the spinner, then asks for page pageNum of the tab
     * chosen by pay.
     */
    final void loadRecords(){
        loading = true;
        swipeRefresh.setRefreshing(true);
        KujiangApi.getGuildIncome(this,guildId,pageNum,pay,new GuildRecordHandler(this,GuildRecordInfo.class));
    }

    /**
     * A response for page 1 replaces the list; a later page is appended. A non-empty page moves
     * pageNum on, and an empty page sets noMoreData instead. For example, 20 rows on page 1 leave
     * pageNum at 2; an empty page 2 then sets noMoreData and pageNum stays at 2.
     */
    protected void showRecords(List<GuildRecord> list) {
        if(pageNum == 1){
            records.clear();
        }
        records.addAll(list);
        if(!list.isEmpty()){
            pageNum++;
        }else{
            noMoreData = true;
        }
        // The adapter is built on the first response only. Later responses hand it the same list
        // and the current pay flag, so a tab switch also changes how rows are shown.
        if (adapter == null){
            adapter = new GuildRecordAdapter(this,records,pay);
            listView.setAdapter(adapter);
        }else {
            adapter.setData(records);
            adapter.setPay(pay);
            adapter.notifyDataSetChanged();
        }
    }

    private void initViews() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        for (int id : tabIds){
            findViewById(id).setOnClickListener(this);
        }
        selectTab(R.id.tv_zc);
        listView = (ListView) findViewById(R.id.lv_record);
        listView.setOnScrollListener(new GuildRecordScrollListener(this));

        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        swipeRefresh.setColorSchemeResources(R.color.blue);
        swipeRefresh.setProgressViewOffset(false, 0, DisplayUtil.dip2px(this,24.0F));
        swipeRefresh.setOnRefreshListener(this);
    }

    private void selectTab(int tabId) {
        for (int id : tabIds){
            if(id == tabId){
                findViewById(id).setSelected(true);
            }else {
                findViewById(id).setSelected(false);
            }
        }

        if(tabId == R.id.tv_zc){
            pay = false;
        }else {
            pay = true;
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_zc:
            case R.id.tv_jl:
                // Switching tabs is ignored while loading. Otherwise paging is reset and the old
                // tab's rows are cleared and redrawn away. selectTab runs before loadRecords so
                // the request carries the new tab's pay flag.
                if(!loading){
                    pageNum = 1;
                    noMoreData = false;
                    records.clear();
                    if(adapter != null){
                        adapter.notifyDataSetChanged();
                    }
                    selectTab(view.getId());
                    loadRecords();
                }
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


    @Override
    public void onRefresh() {
        // Only resets paging here. The old rows stay visible until showRecords receives page 1 and
        // clears them.
        if(!loading){
            pageNum = 1;
            noMoreData = false;
            loadRecords();
        }
    }
}
