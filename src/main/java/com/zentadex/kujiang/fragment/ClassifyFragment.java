/*
 * Fragment showing the library's category grid, loaded from the network on first view creation and
 * again on each pull-to-refresh. A successful response with a body array is shown and stored as
 * JSON text in PrefStore. A failed request falls back to that stored copy. In the body array, the
 * first entry fills the "all" header with its title, count and cover images; each later entry
 * becomes a grid cell. Tapping a cell or the header opens ClassifyActivity with the category
 * title. The visibility hint reports page start and end to analytics.
 */
package com.zentadex.kujiang.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zentadex.kujiang.ClassifyActivity;
import android.support.v4.app.FragmentActivity;
import com.zentadex.kujiang.R;
import com.zentadex.kujiang.adapter.ClassAdapter;
import com.zentadex.kujiang.entity.ClassItem;
import com.zentadex.kujiang.util.KujiangApi;
import com.zentadex.kujiang.util.PrefStore;
import com.zentadex.kujiang.util.StringUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClassifyFragment extends BaseFragment {
	private View rootView;
	FragmentActivity activity;
	private GridView classGrid;
	private TextView allTitleView;
	private TextView allCountView;
	PullToRefreshScrollView refreshScrollView;
	List<ClassItem> classItems = new ArrayList<ClassItem>();
	private ClassAdapter adapter = null;
	/**
	 * Order is reversed: image i goes to coverIds[i], so the first URL fills iv_cover6. A header
	 * entry may carry at most six images, as index 6 is past this array.
	 */
	private int[] coverIds = { R.id.iv_cover6, R.id.iv_cover5, R.id.iv_cover4,
			R.id.iv_cover3, R.id.iv_cover2, R.id.iv_cover1 };

	/**
	 * Set when a request starts and cleared in both the success and failure callbacks.
	 */
	boolean loading = false;
	/**
	 * Page name reported to analytics in setUserVisibleHint.
	 */
	private String pageName = "分类";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		activity = getActivity();
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.classify_fragment, container,
					false);
			initViews();
			requestData();
		}

		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}

		return rootView;
	}

	/**
	 * Rebuilds the grid from the last stored response; malformed stored text is only logged.
	 */
	private void loadCachedData() {
		if (!StringUtil.isEmpty(PrefStore.getClassify(activity))) {
			try {
				JSONObject response = new JSONObject(
						PrefStore.getClassify(activity));
				showClassData(response);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	private void initViews() {
		classGrid = (GridView) rootView.findViewById(R.id.gv_class);
		allTitleView = (TextView) rootView.findViewById(R.id.tv_all);
		allCountView = (TextView) rootView.findViewById(R.id.tv_all_count);
		rootView.findViewById(R.id.rl_all).setOnClickListener(this);
		classGrid.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				ClassItem item = (ClassItem) parent.getItemAtPosition(position);
				Intent intent = new Intent();
				intent.setClass(activity, ClassifyActivity.class);
				intent.putExtra("title", item.getClassName());
				startActivity(intent);
			}
		});
		refreshScrollView = (PullToRefreshScrollView) rootView
				.findViewById(R.id.sv);
		refreshScrollView
				.setOnRefreshListener(new OnRefreshListener<ScrollView>() {
					@Override
					public void onRefresh(
							PullToRefreshBase<ScrollView> refreshView) {
						requestData();
					}
				});
	}

	/**
	 * Used both on first load and by pull-to-refresh. Each callback ends the refresh animation so
	 * the pull indicator does not stay spinning.
	 */
	final void requestData() {
		loading = true;
		KujiangApi.getLibraryClasses(activity, new BaseJsonHttpResponseHandler<JSONObject>() {

			@Override
			public JSONObject parseResponse(String paramString,
					boolean paramBoolean) throws Throwable {
				// Turns the raw body into a JSONObject; text that is not a JSON object throws from
				// here.
				return new JSONObject(paramString);
			}

			@Override
			public void onFailure(int statusCode,
					cz.msebera.android.httpclient.Header[] headers,
					Throwable throwable, String rawJsonData,
					JSONObject errorResponse) {
				// On failure the cached copy is shown instead, so the grid reflects the last good
				// response rather than going empty.
				loadCachedData();
				loading = false;
				refreshScrollView.onRefreshComplete();
			}

			@Override
			public void onSuccess(int statusCode,
					cz.msebera.android.httpclient.Header[] headers,
					String rawJsonResponse, JSONObject response) {
				loading = false;
				refreshScrollView.onRefreshComplete();
				// A null result, or one without a body array (an error answer), leaves the current
				// grid and cache as they are.
				if (response == null || response.optJSONArray("body") == null)
					return;
				// The grid is updated before caching. The cache is written only here, after the
				// body-array check, so loadCachedData reads back a response that had one.
				showClassData(response);
				PrefStore.setClassify(activity, response.toString());
			}
		});
	}

	protected void showCovers(JSONArray imgs) {
		for (int i = 0; i < imgs.length(); i++) {
			try {
				ImageLoader.getInstance().displayImage(imgs.getString(i),
						(ImageView) rootView.findViewById(coverIds[i]));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * classItems is cleared first and refilled in place. An answer without a body array therefore
	 * shows an empty grid, while the header keeps its earlier text.
	 */
	protected void showClassData(JSONObject content) {
		classItems.clear();
		if (content != null) {
			JSONArray datas = null;
			try {
				datas = content.getJSONArray("body");
			} catch (JSONException e1) {
				e1.printStackTrace();
				// No body array (an error answer): nothing to show
				datas = new JSONArray();
			}
			for (int i = 0; i < datas.length(); i++) {
				ClassItem item = new ClassItem();
				List<String> urls = new ArrayList<String>();
				try {
					// Entry 0 is the header and is not added to the grid. Example: a body of 5
					// entries gives the header plus 4 cells.
					if (i == 0) {
						allTitleView.setText(datas.getJSONObject(0).getString(
								"class"));
						allCountView.setText(datas.getJSONObject(0).getString(
								"count"));
						showCovers(datas.getJSONObject(0).getJSONArray("imgs"));
					} else {
						item.setClassName(datas.getJSONObject(i).getString(
								"class"));
						item.setCount(datas.getJSONObject(i).getString("count"));
						for (int j = 0; j < datas.getJSONObject(i).getJSONArray(
								"imgs").length(); j++) {
							urls.add(datas.getJSONObject(i).getJSONArray("imgs")
									.getString(j));
						}
						// Reached only if every field of this entry parsed. A JSONException skips
						// just this entry, since the catch is inside the loop.
						classItems.add(item);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			// The adapter is built once. Later calls pass the same classItems list back and notify
			// it of the change.
			if (adapter == null) {
				adapter = new ClassAdapter(activity, classItems);
				classGrid.setAdapter(adapter);
			} else {
				adapter.setData(classItems);
				adapter.notifyDataSetChanged();
			}

		}
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		switch (view.getId()) {
		// The header row opens the same activity with the fixed title "全部" in place of a category
		// name.
		case R.id.rl_all:
			intent.setClass(activity, ClassifyActivity.class);
			intent.putExtra("title", "全部");
			startActivity(intent);
			break;
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			com.umeng.analytics.MobclickAgent.onPageStart(pageName);
		} else {
			com.umeng.analytics.MobclickAgent.onPageEnd(pageName);
		}
	}
}
