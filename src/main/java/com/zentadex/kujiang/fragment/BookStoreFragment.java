/*
 * Fragment that inflates the book store layout once and keeps it across view recreation. Each time
 * its view is created, it also reads one fixed file below the app data directory and decodes the
 * bytes as GBK text. A missing or unreadable file is only logged, and the layout is still
 * returned.
 */
package com.zentadex.kujiang.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zentadex.kujiang.R;
import com.zentadex.kujiang.util.FileUtils;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class BookStoreFragment extends BaseFragment {
	private View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater
					.inflate(R.layout.bookstore_fragment, container, false);
		}
		
		try {
			// The directory string is joined to the relative path with no separator added, so it
			// must already end with one.
			FileInputStream in = new FileInputStream(FileUtils.getAppDataDirectory(getActivity())+"book/"+"6606/18990/"+"121809");
			BufferedInputStream bis = new BufferedInputStream(in);
			// The buffer is sized from available(), the byte count the stream reports as readable
			// without blocking; for a local file this is its remaining length, read in one call.
			byte[] data= new byte[in.available()];
			bis.read(data);
			cz.msebera.android.httpclient.util.EncodingUtils.getString(data, "GBK");
			in.close();
			bis.close();			
			} catch (FileNotFoundException e) {
			e.printStackTrace();
			} catch (IOException e) {
			e.printStackTrace();
			}

		// Detaches the reused view from any earlier container before returning it, as the
		// framework cannot add a view that already has a parent.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}

		return rootView;
	}
}
