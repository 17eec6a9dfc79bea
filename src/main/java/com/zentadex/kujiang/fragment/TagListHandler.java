/*
 * Fills the category tab labels from the tag list answer. Each tag code is recorded in the
 * fragment's classTags in the same order, and the raw answer is cached.
 */
package com.zentadex.kujiang.fragment;

import android.widget.TextView;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.zentadex.kujiang.util.PrefStore;

class TagListHandler extends JsonHttpResponseHandler {
	final NewSeeFragment fragment;

	TagListHandler(NewSeeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		try {
			if (response.getJSONObject("header").getInt("result") == 0) {
				JSONArray tagObjs = response.getJSONArray("body");
				fragment.classTags.clear();
				// Item i sets the text of the tab whose id is classTabIds[i] and stores its code
				// at index i, which after the clear is always the list's end.
				for (int i = 0; i < tagObjs.length(); i++) {
					TextView tabView = (TextView) fragment.rootView
							.findViewById(fragment.classTabIds[i]);
					tabView.setText(tagObjs.getJSONObject(i)
							.getString("tag_name"));
					fragment.classTags.add(i, tagObjs.getJSONObject(i)
							.getString("code"));
				}
				// The cache is written only after every tab is set. A JSONException part way
				// leaves the earlier tabs and codes changed and the cache untouched.
				PrefStore.setTags(fragment.activity, response.toString());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFinish() {
		// Runs after any answer, so tagsLoading is cleared even on failure.
		fragment.tagsLoading = false;
	}
}
