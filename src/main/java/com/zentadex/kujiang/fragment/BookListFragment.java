/*
 * Fragment that shows book lists in a ListView. It inflates its layout and starts one theme-list
 * request the first time its view is created. The request is handed a BookListHandler built with
 * this fragment and BookListInfo.class. showBookList binds an adapter built from the first list it
 * is given.
 */
package com.zentadex.kujiang.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import android.support.v4.app.FragmentActivity;
import com.zentadex.kujiang.R;
import com.zentadex.kujiang.adapter.BookListAdapter;
import com.zentadex.kujiang.entity.BookList;
import com.zentadex.kujiang.entity.BookListInfo;
import com.zentadex.kujiang.util.KujiangApi;

import java.util.List;

public class BookListFragment extends BaseFragment {
	private View rootView;
	private BookListAdapter adapter;
	private ListView listView;
	private FragmentActivity activity;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		activity = getActivity();
		// rootView survives view recreation, so inflation and the network request run once per
		// fragment instance, not once per onCreateView.
		if (rootView == null) {
			rootView = inflater
					.inflate(R.layout.booklist_fragment, container, false);
			initViews();
			loadBookList();
		}

		// A cached view may still hang on its previous container; returning it while it has a
		// parent would make the framework's addView throw IllegalStateException, so it is detached
		// first.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}

		return rootView;
	}

	private void loadBookList() {
		KujiangApi.getThemeList(activity, new BookListHandler(this,
				BookListInfo.class));
	}

	protected void showBookList(List<BookList> books) {
		// Only the first call builds the adapter; a later call with a different list rebinds the
		// same adapter and its first list.
		if (adapter == null) {
			adapter = new BookListAdapter(activity, books);
		}
		listView.setAdapter(adapter);
	}

	private void initViews() {
		listView = (ListView) rootView.findViewById(R.id.lv_booklist);
	}
}
