/*
 * A base fragment that gives subclasses a short toast helper, a title setter for layouts with
 * tv_title, and an empty click handler for them to override.
 */
package com.zentadex.kujiang.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zentadex.kujiang.R;

/**
 * 各Fragment的基类: 提示和公共标题栏(head_common)
 */
public class BaseFragment extends Fragment implements View.OnClickListener {

	public void showToast(String msg, Context context) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * root must contain a TextView with the id tv_title. Otherwise findViewById returns null and
	 * setText throws.
	 */
	public void initTitle(String title, View root) {
		((TextView) root.findViewById(R.id.tv_title)).setText(title);
	}

	@Override
	public void onClick(View v) {
	}
}
