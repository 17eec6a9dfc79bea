/*
 * Shows the seven-day login reward streak and asks the server for the reward. Day icons are lit
 * from the stored streak count. The pick button's state comes from whether the stored streak date
 * equals today. A reward request is sent as soon as the screen opens, and again whenever tv_pick
 * is clicked, using the stored auth code.
 */
package com.zentadex.kujiang;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentadex.kujiang.util.KujiangApi;
import com.zentadex.kujiang.util.PrefStore;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;

public class LoginTaskActivity extends BaseActivity {
    /**
     * Parallel arrays: index i pairs day i+1's ImageView with its lit drawable, so both must keep
     * seven entries in the same order.
     */
    int[] dayIconIds = {R.id.iv_1,R.id.iv_2,R.id.iv_3,R.id.iv_4,R.id.iv_5,R.id.iv_6,R.id.iv_7};
    int[] dayIconResIds = {R.drawable.l_1,R.drawable.l_2,R.drawable.l_3,R.drawable.l_4,R.drawable.l_5,R.drawable.l_6,R.drawable.l_7};
    TextView pickButton;
    String pageName = "LoginTaskActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.logintask_activity);

        initViews();
    }

    private void initViews() {
        setTitleText("每日登录奖励");
        findViewById(R.id.iv_back).setVisibility(View.VISIBLE);
        findViewById(R.id.iv_back).setOnClickListener(this);

        pickButton = (TextView) findViewById(R.id.tv_pick);
        // The button starts hidden even though refreshDays sets its enabled state just below.
        pickButton.setVisibility(View.GONE);
        pickButton.setOnClickListener(this);
        refreshDays();
        // Sends the reward request immediately on opening, without waiting for a click.
        pickReward(PrefStore.getAuthCode(this));
    }

    /**
     * 控制按钮是否能用
     */
    final void refreshDays(){
        // Caps the count at 7 so the arrays are not overrun. A stored 9 lights all seven icons and
        // 3 lights the first three; zero or a negative value lights none.
        int dayCount = PrefStore.getContinueNum(this) < 7 ? PrefStore.getContinueNum(this) : 7;
        //点亮这些图标
        for (int i = 0;i<dayCount;i++){
            ((ImageView)findViewById(dayIconIds[i])).setImageDrawable(getResources().getDrawable(dayIconResIds[i]));
        }

        // Today's local date in the same yyyy-MM-dd form that is compared with the stored streak
        // date.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String date = sdf.format(new Date());

        //不能多拿
        if(!PrefStore.getContinueDate(this).equals(date)){
            // A stored date other than today makes the button selected and clickable; a match
            // disables it.
            pickButton.setSelected(true);
            pickButton.setClickable(true);
            pickButton.setText("");
        }else {
            pickButton.setSelected(false);
            pickButton.setClickable(false);
            pickButton.setText("");
        }

    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_pick:
                pickReward(PrefStore.getAuthCode(this));
                break;
        }
    }

    /**
     * 领取任务奖励
     */
    protected void pickReward(String authcode) {
        // The stored auth code is sent, and the result goes to LoginTaskHandler, which is given
        // this activity.
        KujiangApi.getUserLoginBean(this,authcode,new LoginTaskHandler(this));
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
