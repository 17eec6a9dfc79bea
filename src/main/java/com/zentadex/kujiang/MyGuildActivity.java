/*
 * Lists the guilds the user belongs to, reloading them in every onResume so changes made on other
 * screens appear when the user returns. The option button opens the full guild list. Results
 * replace the guilds list in place, and an empty-state image shows when the list ends up empty.
 * onGuildClick opens a guild's detail screen by its id.
 */
package com.zentadex.kujiang;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zentadex.kujiang.adapter.MyGuildAdapter;
import com.zentadex.kujiang.entity.Guild;
import com.zentadex.kujiang.entity.GuildInfo;
import com.zentadex.kujiang.util.JsonResponseHandler;
import com.zentadex.kujiang.util.KujiangApi;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的公会
 */
public class MyGuildActivity extends BaseActivity {
	private List<Guild> guilds = new ArrayList<Guild>();
	private MyGuildAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myguild_activity);
		setTitleText("我的公会");
		findViewById(R.id.iv_back).setOnClickListener(this);
		findViewById(R.id.tv_option).setOnClickListener(this);
		((TextView) findViewById(R.id.tv_option)).setText("全部公会");
		adapter = new MyGuildAdapter(this, guilds);
		((ListView) findViewById(R.id.lv_guild)).setAdapter(adapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadGuilds();
	}

	private void loadGuilds() {
		KujiangApi.getMyGuild(this, new JsonResponseHandler<GuildInfo>(GuildInfo.class) {
			@Override
			public void onSuccess(int statusCode, GuildInfo guildInfo) {
				if (guildInfo.getHeader().getResult() == 0) {
					guilds.clear();
					guilds.addAll(guildInfo.getBody());
					adapter.notifyDataSetChanged();
				}
				// Runs after error replies too, so an error keeps the previous list and shows the
				// image only if that list was already empty.
				findViewById(R.id.iv_no_guild).setVisibility(guilds.isEmpty() ? View.VISIBLE : View.GONE);
			}
		});
	}

	/**
	 * Passes the guild's string id under "guild", the extra GuildDetailActivity reads.
	 */
	public void onGuildClick(Guild guild) {
		Intent intent = new Intent(this, GuildDetailActivity.class);
		intent.putExtra("guild", guild.getGuild());
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_option:
			startActivity(new Intent(this, GuildActivity.class));
			break;
		}
	}
}
