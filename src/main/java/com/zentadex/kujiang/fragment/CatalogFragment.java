/*
 * Fragment showing a book's chapter catalog as a list. Tapping a row passes the chapter's book id,
 * chapter id and row position to the registered CatalogListener, then removes the fragment with an
 * animation. A quick-jump button goes to the top or bottom, its direction tracked by the scroll
 * listener. The download button requires a stored auth code and, when cached user info exists,
 * membership; it then asks the host activity to start the download. Chapters and scroll position
 * can be set before the view exists; they are applied when the adapter is built and the view is
 * created.
 */
package com.zentadex.kujiang.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.zentadex.kujiang.LoginActivity;
import com.zentadex.kujiang.NewBookInfoActivity;
import com.zentadex.kujiang.R;
import com.zentadex.kujiang.adapter.CatalogAdapter;
import com.zentadex.kujiang.entity.Chapter;
import com.zentadex.kujiang.entity.Config;
import com.zentadex.kujiang.entity.User;
import com.zentadex.kujiang.util.MessagePopupWindow;
import com.zentadex.kujiang.util.PrefStore;
import com.zentadex.kujiang.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class CatalogFragment extends BaseFragment {
	private ListView listView;
	CatalogAdapter adapter;
	/**
	 * Starts as an empty list, so the adapter built in initViews gets a list even when setChapters
	 * was never called.
	 */
	List<Chapter> chapters = new ArrayList<Chapter>();
	private View rootView;
	Activity activity;
	private MessagePopupWindow vipDialog;
	ImageView quickGoButton;
	private int chapterIndex = 0;
	/**
	 * The listener must be set before any row is tapped, because the click handler calls it
	 * directly. Its second argument receives the chapter id.
	 */
	public static interface CatalogListener {
		void onItemSelected(String bookNum, String secret, int chapter);
	}

	CatalogListener listener = null;

	public CatalogListener getListener() {
		return listener;
	}

	public void setListener(CatalogListener listener) {
		this.listener = listener;
	}

	public int getChapterIndex() {
		return chapterIndex;
	}

	public void setChapterIndex(int chapterIndex) {
		this.chapterIndex = chapterIndex;
	}

	public List<Chapter> getChapters() {
		return chapters;
	}

	/**
	 * Before the view exists the adapter is null, so only the field is replaced; initViews later
	 * builds the adapter from it.
	 */
	public void setChapters(List<Chapter> chapters) {
		this.chapters = chapters;
		if (adapter != null) {
			adapter.setData(chapters);
			adapter.notifyDataSetChanged();
		}
	}

	private int listPosition = 0;

	public int getListPosition() {
		return listPosition;
	}

	/**
	 * When called before the view exists, the value is kept and applied by onCreateView's
	 * setSelection.
	 */
	public void setListPosition(int listPosition) {
		this.listPosition = listPosition;
		if (listView != null) {
			listView.setSelection(listPosition);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		activity = getActivity();
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.catalog_fragment, container,
					false);
			initViews();
		}
		// Default popup text, replaced below when a stored config exists. The replacement joins
		// the first member offer's hint, price and name, so a stored config must have at least one
		// member entry.
		vipDialog = new MessagePopupWindow(activity, "会员专享",
				"下载功能为会员专享，新用户18元即可开通1个月会员",
				"去开通");
		if (!StringUtil.isEmpty(PrefStore.getConfig(activity))) {
			Config config = JSON.parseObject(PrefStore.getConfig(activity),
					Config.class);
			vipDialog = new MessagePopupWindow(activity, "会员专享",
					"下载功能为会员专享，"+config.getMember().get(0).getHint()+config.getMember().get(0).getPrice_rmb()+"元"+config.getMember().get(0).getName(),
					"去开通");
		}
		vipDialog.setListener(new MessagePopupWindow.MessageListener() {

			@Override
			public void onFollow() {

			}

			@Override
			public void onClose() {

			}
		});

		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}

		// Re-applies the saved position on every view creation, including when the cached rootView
		// is reused.
		listView.setSelection(listPosition);
		return rootView;
	}

	private void initViews() {
		quickGoButton = (ImageView) rootView.findViewById(R.id.iv_quickgo);
		quickGoButton.setOnClickListener(this);
		listView = (ListView) rootView.findViewById(R.id.lv_catalog);
		adapter = new CatalogAdapter(getActivity(), chapters);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View arg1,
					int position, long arg3) {
				Chapter chapter = (Chapter) parent.getItemAtPosition(position);
				listener.onItemSelected(chapter.getBook_id(),
						chapter.getChapter_id(), position);
				closeFragment();
			}
		});
		rootView.findViewById(R.id.iv_back).setOnClickListener(this);
		rootView.findViewById(R.id.tv_download).setOnClickListener(this);
		// Example: 50 chapters with 10 rows visible. First visible 0 means top (button points
		// down). First visible 40 = 50 - 10 means bottom (button points up). Positions in between
		// leave the last state unchanged.
		listView.setOnScrollListener(new OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView arg0, int arg1) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				if (firstVisibleItem == 0) {
					reversedOrder = false;
					quickGoButton.setImageResource(R.drawable.arrow_down);
				} else if (firstVisibleItem == totalItemCount - visibleItemCount) {
					reversedOrder = true;
					quickGoButton.setImageResource(R.drawable.arrow_up);
				}
			}
		});
	}

	/**
	 * True once the list reached its bottom; quick-go then jumps to the first row instead of the
	 * last.
	 */
	boolean reversedOrder = false;

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_back:
			closeFragment();
			break;
		case R.id.iv_quickgo:
			if (reversedOrder) {
				listView.setSelection(0);
			} else {
				listView.setSelection(chapters.size() - 1);
			}
			break;
		case R.id.tv_download:
			// With no auth code the user is sent to login. When an auth code is present, the
			// membership check runs only if cached user info exists; with none, the download
			// starts directly. The host activity is cast to NewBookInfoActivity, so the fragment
			// must be hosted by it for downloads.
			if (StringUtil.isEmpty(PrefStore.getAuthCode(activity))) {
				Toast.makeText(activity, "请先登录", 2000).show();
				startActivity(new Intent(activity, LoginActivity.class));
			} else {
				if (!StringUtil.isEmpty(PrefStore.getUserInfo(getActivity()))) {
					User user = JSON.parseObject(
							PrefStore.getUserInfo(getActivity()), User.class);
					// Only the exact string "1" counts as a member; any other value shows the
					// upgrade popup and stops the download.
					if (!user.getIs_member().equals("1")) {
						vipDialog.show(quickGoButton);
						return;
					}
				}

				((NewBookInfoActivity) activity).startBookDownload();// 下载
			}
			break;
		default:
			break;
		}
	}

	/**
	 * A fragment must be removed through the manager that added it: the parent's child manager
	 * when nested, otherwise the activity's manager. Animations are set before remove so they
	 * apply to it.
	 */
	final void closeFragment() {
		FragmentTransaction transaction;
		if (getParentFragment() == null) {
			transaction = getActivity().getSupportFragmentManager().beginTransaction();
		} else {
			transaction = getParentFragment().getChildFragmentManager()
					.beginTransaction();
		}
		transaction.setCustomAnimations(R.anim.fragment_open,
				R.anim.fragment_close);
		transaction.remove(this);
		transaction.commit();
	}
}
