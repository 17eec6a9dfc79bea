/*
 * Opens the guild detail screen for a tapped row in a PersonDetailActivity list. The guild id is
 * taken from the activity's guilds list at the same position, so that list must stay in step with
 * the rows the list view shows.
 */
package com.zentadex.kujiang;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 用户详情页的公会条: 点公会打开公会详情
 */
class GuildClickListener implements AdapterView.OnItemClickListener {
	final PersonDetailActivity activity;

	GuildClickListener(PersonDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, GuildDetailActivity.class);
		intent.putExtra("guild", activity.guilds.get(position).getGuild());
		activity.startActivity(intent);
	}
}
