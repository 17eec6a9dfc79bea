/*
 * Hosts the all-categories screen as two fragments, the category grid in fl_content and the book
 * list in container, with a back button that closes it.
 */
package com.zentadex.kujiang;

import android.os.Bundle;
import android.view.View;

import com.zentadex.kujiang.fragment.BookListFragment;
import com.zentadex.kujiang.fragment.ClassifyFragment;

/**
 * 全部分类: 分类宫格(ClassifyFragment)和书单(BookListFragment)
 */
public class ClassifyMenuActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.faxian_fragment);
		setTitleText("全部分类");
		findViewById(R.id.iv_back).setOnClickListener(this);
		// Fragments are added only on a fresh start; after recreation the fragment manager
		// restores them, so adding them again would stack duplicates.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.fl_content, new ClassifyFragment())
					.add(R.id.container, new BookListFragment())
					.commit();
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.iv_back) {
			finish();
		}
	}
}
