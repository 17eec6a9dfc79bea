/*
 * Opens GuildDetailActivity for the tapped row of GuildActivity's list and passes that Guild's
 * getGuild() value as the "guild" extra.
 */
package com.zentadex.kujiang;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zentadex.kujiang.entity.Guild;

class GuildItemClickListener implements AdapterView.OnItemClickListener {
    final GuildActivity activity;

    GuildItemClickListener(GuildActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(activity, GuildDetailActivity.class);
        // The cast requires the adapter to hold Guild items; any other item type throws
        // ClassCastException.
        intent.putExtra("guild", ((Guild) activity.adapter.getItem(position)).getGuild());
        activity.startActivity(intent);
    }
}
