/*
 * Shows one guild, identified by the string id in the "guild" extra, and lets the user join it or
 * open its kubi record. loadDetail raises the loading flag, shows the spinner and requests the
 * detail with a GuildDetailHandler. showGuildDetail fills the name, member count, kubi total and
 * avatar from a Guild. Joining replies go to a GuildDetailStatusHandler, and the record screen
 * receives the same guild id.
 */
package com.zentadex.kujiang;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentadex.kujiang.entity.Guild;
import com.zentadex.kujiang.entity.GuildDetailInfo;
import com.zentadex.kujiang.util.DisplayUtil;
import com.zentadex.kujiang.util.ImageOptionsFactory;
import com.zentadex.kujiang.util.KujiangApi;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 公会详情, extra guild为公会id
 */
public class GuildDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
	private String guildId;
	Guild guildDetail;
	SwipeRefreshLayout swipeRefresh;
	TextView joinButton;
	/**
	 * Set by loadDetail before each request; while it is true, a pull-to-refresh starts no further
	 * request.
	 */
	boolean loading;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guilddetail_activity);
		guildId = getIntent().getStringExtra("guild");
		setTitleText("公会详情");
		findViewById(R.id.iv_back).setOnClickListener(this);
		findViewById(R.id.tv_guild_spend).setOnClickListener(this);
		joinButton = (TextView) findViewById(R.id.tv_join);
		joinButton.setOnClickListener(this);
		swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
		swipeRefresh.setColorSchemeResources(R.color.blue);
		swipeRefresh.setProgressViewOffset(false, 0, DisplayUtil.dip2px(this, 24.0F));
		swipeRefresh.setOnRefreshListener(this);
		loadDetail();
	}

	private void loadDetail() {
		loading = true;
		swipeRefresh.setRefreshing(true);
		KujiangApi.getGuildDetail(this, guildId, new GuildDetailHandler(this, GuildDetailInfo.class));
	}

	/**
	 * Looks each view up by id on every call, so it can run again after a refresh; values get a
	 * label prefix, for example a member count of 12 shows as "成员 12".
	 */
	void showGuildDetail(Guild guild) {
		((TextView) findViewById(R.id.tv_name)).setText(guild.getV_guild());
		((TextView) findViewById(R.id.tv_member_count)).setText("成员 " + guild.getMember_count());
		((TextView) findViewById(R.id.tv_kubinum)).setText("公会酷币 " + guild.getKubi());
		// Loads the image at the guild's image URL into iv_guild with display options built from
		// the guild_head drawable.
		ImageLoader.getInstance().displayImage(guild.getImg_url(), (ImageView) findViewById(R.id.iv_guild),
				ImageOptionsFactory.createPlaceholderOptionsWithRes(R.drawable.guild_head));
	}

	@Override
	public void onRefresh() {
		if (!loading) {
			loadDetail();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_join:
			// Sends a join request for this guild id; the reply goes to a GuildDetailStatusHandler
			// that is given this activity.
			KujiangApi.joinGuild(this, guildId, new GuildDetailStatusHandler(this));
			break;
		case R.id.tv_guild_spend:
			Intent intent = new Intent(this, GuildKubiRecordActivity.class);
			intent.putExtra("guild", guildId);
			startActivity(intent);
			break;
		}
	}
}
