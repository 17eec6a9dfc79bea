/*
 * Hosts the bottom navigation and swaps fragments into fl_content, starting on NewSeeFragment.
 * onCreate registers a receiver for tab-switch and login/logout broadcasts, and onDestroy
 * unregisters it. It also shows an update dialog when a stored update names a newer version.
 * onResume refreshes the unread and official-news badge requests when logged in and reloads the
 * last-read chapter used by the read button. Every child of ll_nav routes to onClick, which
 * highlights the tab and either reuses a fragment or builds a new one when it is null or not
 * added.
 */
package com.zentadex.kujiang;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.zentadex.kujiang.database.ReadDao;
import com.zentadex.kujiang.entity.Chapter;
import com.zentadex.kujiang.entity.Update;
import com.zentadex.kujiang.fragment.CoolFragment;
import com.zentadex.kujiang.fragment.NewSeeFragment;
import com.zentadex.kujiang.fragment.ShequFragment;
import com.zentadex.kujiang.fragment.UserFragment;
import com.zentadex.kujiang.util.DisplayUtil;
import com.zentadex.kujiang.util.KujiangApi;
import com.zentadex.kujiang.util.PrefStore;
import com.zentadex.kujiang.util.StringUtil;
import com.zentadex.kujiang.util.UpdateDialog;
import com.umeng.analytics.MobclickAgent;

public class MainActivity extends BaseActivity {
    private Fragment shequFragment;
    public Fragment coolFragment;
    private Fragment userFragment;
    private Fragment otherFragment;
    private ViewGroup navLayout;
    private long lastBackPressTime = 0L;

    private Uri imageUri;

    /**
     * Read-history store; its last-read chapter is reloaded on each resume.
     */
    private ReadDao readHistory;
    private Chapter recentChapter;
    private String channel = "";
    private Fragment newSeeFragment;
    public Update update;

    private ActionReceiver receiver ;
    public static final String ACTION_RECEIVE_MESSAGE = "action_receive_message";
    public static final String ACTION_REQUEST = "action_request";
    public static final String ACTION_DELETE = "action_delete";
    public static final String ACTION_GO_COOL = "action_go_cool";
    public static final String ACTION_LOGOUT = "action_logout";
    public static final String ACTION_LOGIN = "action_login";

    /**
     * Set together with hasUnread by the badge handlers. updateDotVisibility shows the dot if
     * either is true.
     */
    public boolean hasNewOfficial;
    private View dotView;

    boolean hasUnread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        initNavigation();

        // A fragment saved under "mContent" is reused instead of creating a new NewSeeFragment.
        if (savedInstanceState != null) {
            newSeeFragment = getSupportFragmentManager().getFragment(savedInstanceState, "mContent");
        }

        if (newSeeFragment == null) {
            newSeeFragment = new NewSeeFragment();
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, newSeeFragment).commit();
        currentFragment = newSeeFragment;
        selectNavItem(R.id.ll_find,navLayout);
        channel = PrefStore.getSubsite(this);
        readHistory = new ReadDao(this);

        //起个广播
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_RECEIVE_MESSAGE);
        filter.addAction(ACTION_REQUEST);
        filter.addAction(ACTION_DELETE);
        filter.addAction(ACTION_GO_COOL);
        filter.addAction(ACTION_LOGOUT);
        filter.addAction(ACTION_LOGIN);
        // The receiver handles only the tab-switch, login and logout actions, but all six actions
        // are registered. It is unregistered in onDestroy, so it is registered here once per
        // activity instance.
        if (receiver == null){
            receiver = new ActionReceiver();
        }
        //注册广播
        registerReceiver(receiver, filter);
        checkUpdate();
    }

    /**
     * 进这次app需要检查版本
     */
    private void checkUpdate() {
        // Update info is stored as JSON. Nothing is shown when it is empty or names a version that
        // is not newer.
        if(!StringUtil.isEmpty(PrefStore.getUpdateInfo(this))){
            update = JSON.parseObject(PrefStore.getUpdateInfo(this), Update.class);
        }
        // A negative compareVersion result is taken to mean the installed version is older. For
        // example, installed 1.2.0 against 1.3.0 shows the dialog.
        if(update != null && DisplayUtil.compareVersion(DisplayUtil.getVersionName(this,false), update.getVersion()) < 0 ){
            //需要更新
            String versionLimit = "1.0.0";
            // The minimum version defaults to "1.0.0" unless version_limit is present, in which
            // case its "android" key is used.
            if(!StringUtil.isEmpty(update.getVersion_limit())){
                versionLimit = JSON.parseObject(update.getVersion_limit()).getString("android");
            }
            new UpdateDialog(this, update.getDownload_link(), update.getMemo(),update.getVersion(),versionLimit).show();
        }
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Both badge requests need a login. When logged out, the dot is hidden without any
        // request.
        if(!StringUtil.isEmpty(PrefStore.getAuthCode(this))){
            loadUnreadCount();
            loadNewestOfficial();
        }else {
            dotView.setVisibility(View.GONE);
        }
        // Reloaded on each resume so the read button opens the chapter read most recently.
        recentChapter = readHistory.getLastReadChapter();
        MobclickAgent.onResume(this);
    }
    private void loadNewestOfficial() {
        KujiangApi.getNewestOfficial(this, new MainOfficialHandler(this));
    }

    private void loadUnreadCount() {
        KujiangApi.getTotalUnreadCount(this,new MainUnreadHandler(this));
    }

    final void updateDotVisibility() {
        if (hasUnread || hasNewOfficial) {
            dotView.setVisibility(View.VISIBLE);
        }else {
            dotView.setVisibility(View.GONE);
        }
    }

    private void initNavigation() {
        //找到fr_nav里面的ll_nav
        navLayout = (ViewGroup) findViewById(R.id.fr_nav).findViewById(R.id.ll_nav);
        int count = navLayout.getChildCount();
        // Every child of ll_nav gets this listener, so each child id must match a case in onClick.
        for (int i = 0;i<count;i++){
            //为这玩意的所有子布局都加上了点击事件
            navLayout.getChildAt(i).setOnClickListener(this);
        }
        dotView = findViewById(R.id.v_dot);
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        // The highlight stays put when a logged-out user taps ll_my, because that opens the login
        // screen. It also stays put for ll_toread, which opens the reader.
        if (StringUtil.isEmpty(PrefStore.getAuthCode(this)) && view.getId() == R.id.ll_my ) {

        }else if(view.getId() != R.id.ll_toread){
            selectNavItem(view.getId(), navLayout);
        }
        switch (view.getId()){
            case R.id.ll_cool:
                // A fragment is rebuilt when it is null or detached. switchFragment receives
                // isAdded so an attached fragment can be shown again rather than added twice.
                if(coolFragment == null || !coolFragment.isAdded()){
                    coolFragment = new CoolFragment();
                }
                switchFragment(coolFragment,coolFragment.isAdded());
                break;
            case R.id.ll_my:
                if(StringUtil.isEmpty(PrefStore.getAuthCode(this))){
                    intent.setClass(this, LoginActivity.class);
                    startActivity(intent);
                }else {
                    if(userFragment == null || !userFragment.isAdded()){
                        userFragment = new UserFragment();
                    }
                    switchFragment(userFragment,userFragment.isAdded());
                }
                break;
            case R.id.ll_find:
                if(newSeeFragment == null || !newSeeFragment.isAdded()){
                    newSeeFragment = new NewSeeFragment();
                }
                switchFragment(newSeeFragment,newSeeFragment.isAdded());
                break;
            case R.id.ll_shequ:
                if(shequFragment == null || !shequFragment.isAdded()){
                    shequFragment = new ShequFragment();
                }
                switchFragment(shequFragment,shequFragment.isAdded());
                break;
            case R.id.ll_toread:
                // The reader gets the book, vbook and chapter of the last read chapter, with an
                // open animation.
                if(recentChapter == null){
                    showToast("暂无最近阅读，快去发现",this);
                }else {
                    intent.setClass(this,NewReadBookActivity.class);
                    intent.putExtra("book",recentChapter.getBook());
                    intent.putExtra("vbook",recentChapter.getV_book());
                    intent.putExtra("chapter",recentChapter.getChapter());
                    startActivity(intent);
                    overridePendingTransition(R.anim.activity_open,0);
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            // The first back press, or one more than 2000 ms after the last, shows a toast and
            // records the time. A second press within 2000 ms kills the process. Presses at 0 ms
            // and 1500 ms exit; presses at 0 ms and 2500 ms show the toast again.
            if (System.currentTimeMillis() - this.lastBackPressTime > 2000L) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                this.lastBackPressTime = System.currentTimeMillis();
            }else {
                android.os.Process.killProcess(android.os.Process.myPid());
                finish();
            }
            // Returning true consumes the back key, so the default finish never runs here.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        if (receiver != null){
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    public static void killBackgroundProcess(Context context, String packageName) {
        // killBackgroundProcesses needs the KILL_BACKGROUND_PROCESSES permission.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        am.killBackgroundProcesses(packageName);
    }

    /**
     * 处理切换页面和登录登出的广播
     */
    private class ActionReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Each action is tested separately, and each one selects the matching tab highlight
            // before swapping the fragment.
            if (action.equals(ACTION_GO_COOL)){
                selectNavItem(R.id.ll_cool,navLayout);
                if(coolFragment == null || !coolFragment.isAdded()){
                    coolFragment = new CoolFragment();
                }
                switchFragment(coolFragment,coolFragment.isAdded());
            }

            if (action.equals(ACTION_LOGOUT)){
                // Logout clears the channel and drops an attached cool fragment so the next visit
                // builds a fresh one, then returns to the find tab.
                setChannel("");
                if(coolFragment != null && coolFragment.isAdded()){
                    coolFragment = null;
                }
                selectNavItem(R.id.ll_find,navLayout);
                if(newSeeFragment == null || !newSeeFragment.isAdded()){
                    newSeeFragment = new NewSeeFragment();
                }
                switchFragment(newSeeFragment,newSeeFragment.isAdded());
            }

            if(action.equals(ACTION_LOGIN)){
                Log.i("","i'm login");
                // Login moves to the my tab, reusing the user fragment if it is still attached.
                selectNavItem(R.id.ll_my,navLayout);
                if(userFragment == null || !userFragment.isAdded()){
                    userFragment = new UserFragment();
                }
                switchFragment(userFragment,userFragment.isAdded());
            }

        }
    }
}
