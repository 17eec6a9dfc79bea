/*
 * Collects a guild name and submits it with the book id from the intent. Clicking tv_option
 * validates the text and, if it passes, sends a create request whose handler is given this
 * activity. The swipe layout serves only as a busy indicator: the submit path turns it on, and a
 * pull gesture turns it straight back off.
 */
package com.zentadex.kujiang;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zentadex.kujiang.util.DisplayUtil;
import com.zentadex.kujiang.util.KujiangApi;
import com.zentadex.kujiang.util.StringUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 创建公会名字的时候这个activity
 */
public class GuildNameActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener  {
    private String pageName = "";
    SwipeRefreshLayout swipeRefresh;
    /**
     * Book id from the "book" extra, or 0 when the extra is absent.
     */
    int bookId;
    String guildName;
    private EditText nameInput;
    /**
     * Set when a request is sent; onClick drops further submit taps while it is true.
     */
    boolean submitting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guildname_activity);

        bookId = getIntent().getIntExtra("book", 0);
        initViews();
    }

    private void initViews() {
        setTitleText("");

        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        swipeRefresh.setColorSchemeResources(R.color.blue);
        swipeRefresh.setProgressViewOffset(false, 0, DisplayUtil.dip2px(this, 24.0F));
        swipeRefresh.setOnRefreshListener(this);

        findViewById(R.id.iv_back).setVisibility(View.VISIBLE);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_option).setVisibility(View.VISIBLE);
        findViewById(R.id.tv_option).setOnClickListener(this);
        ((TextView)findViewById(R.id.tv_option)).setText("");

        nameInput = (EditText) findViewById(R.id.et_name);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_option:
                if(!submitting){
                    submitName();
                }
                break;
        }
    }

    /**
     * Empty input and input shorter than two characters each stop with a toast and send nothing.
     * "A" is rejected and "AB" passes. length() counts UTF-16 chars, so two Chinese characters
     * also pass.
     */
    private void submitName() {
        guildName = nameInput.getText().toString();
        if(StringUtil.isEmpty(guildName)){
            showToast("公会名称不能为空",this);
            return;
        }else if(guildName.length() < 2){
            showToast("公会名称不能少于两个字",this);
            return;
        }else{
            swipeRefresh.setRefreshing(true);
            submitting = true;
            KujiangApi.createGuildName(this,bookId,guildName,new GuildNameCheckHandler(this));
        }
    }

    @Override
    public void onResume(){
        super.onResume();
        MobclickAgent.onPageStart(pageName);
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause(){
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Closes this screen when an activity started with request code 1 returns result code 200.
        if(requestCode == 1 && resultCode == 200){
            finish();
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh has nothing to reload here, so the indicator is hidden at once.
        swipeRefresh.setRefreshing(false);
    }
}
