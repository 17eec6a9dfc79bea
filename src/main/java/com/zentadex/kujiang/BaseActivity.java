/*
 * Base for the app's screens. It provides toasts, a lazily created progress dialog, title bar
 * wiring that sends back and search taps to the subclass's onClick, and hide/show fragment
 * switching into fl_content. Subclasses must set a layout with the expected view ids before
 * calling setTitleText or initCommonViews.
 */
package com.zentadex.kujiang;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 各界面的基类: 提示, 加载框, 公共标题栏(head_common), 主界面的导航和Fragment切换
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {
	/** 当前显示的Fragment */
	protected Fragment currentFragment;
	/**
	 * Created on first use and reused, so repeated showLoading calls never stack dialogs.
	 * dismissLoading before any show does nothing.
	 */
	private ProgressDialog loadingDialog;

	public void showToast(String msg, Context context) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	public void showMessage(String msg, Context context) {
		showToast(msg, context);
	}

	public void showLoading() {
		if (loadingDialog == null) {
			loadingDialog = new ProgressDialog(this);
		}
		loadingDialog.show();
	}

	public void dismissLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * The current layout must contain tv_title, or findViewById returns null.
	 */
	public void setTitleText(String title) {
		((TextView) findViewById(R.id.tv_title)).setText(title);
	}

	/** 标题栏的返回和搜索按钮交给onClick */
	protected void initCommonViews() {
		findViewById(R.id.iv_back).setOnClickListener(this);
		findViewById(R.id.iv_search).setOnClickListener(this);
	}

	/** 导航栏中只选中id为id的一项 */
	protected void selectNavItem(int id, ViewGroup nav) {
		for (int i = 0; i < nav.getChildCount(); i++) {
			nav.getChildAt(i).setSelected(nav.getChildAt(i).getId() == id);
		}
	}

	/** 藏起当前的Fragment, 显示fragment(还没加的加到fl_content) */
	protected void switchFragment(Fragment fragment, boolean isAdded) {
		// Fragments are hidden rather than replaced, so each one keeps its views and state between
		// switches.
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		if (currentFragment != null) {
			transaction.hide(currentFragment);
		}
		// isAdded must match whether the fragment is already in the manager. show() only works on
		// a fragment that was added, and add() is for one that was not.
		if (isAdded) {
			transaction.show(fragment);
		} else {
			transaction.add(R.id.fl_content, fragment);
		}
		transaction.commit();
		// This is updated after commit, so the next switch hides this fragment.
		currentFragment = fragment;
	}

	/** 搜索框的关键字, 有搜索的界面重写 */
	protected void onSearch(String keyword) {
	}
}
