/*
 * Opens PictureGalleryActivity when a picture in a reply's grid is tapped, passing that reply's
 * image list as "imgs" and the grid position as "index". The reply is fixed when the row is bound,
 * and TieziAdapter replaces this listener on every bind.
 */
package com.zentadex.kujiang.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zentadex.kujiang.PictureGalleryActivity;
import com.zentadex.kujiang.entity.ShequReply;

class TieziPicItemClickListener implements AdapterView.OnItemClickListener {
	private final ShequReply reply;
	final TieziAdapter adapter;
	
	TieziPicItemClickListener(TieziAdapter adapter, ShequReply reply) {
		this.adapter = adapter;
		this.reply = reply;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		Intent intent = new Intent(this.adapter.context,
				PictureGalleryActivity.class);
		intent.putExtra("imgs", reply.getImg_url());
		intent.putExtra("index", position);
		this.adapter.context.startActivity(intent);
	}

}
