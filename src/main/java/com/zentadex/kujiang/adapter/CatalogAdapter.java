/*
 * Shows a book's chapter catalog in rows of R.layout.catalog_item, marking chapters that have a
 * local copy and highlighting the chapter set through setChapter. For each row getView asks
 * DownloadDao for the stored chapter, picks the title color from that result and the current
 * chapter, and shows a visit count and a divider as needed. Drawing the current chapter's row also
 * records its position in chapterIndex, which callers can read back.
 */
package com.zentadex.kujiang.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentadex.kujiang.R;
import com.zentadex.kujiang.database.DownloadDao;
import com.zentadex.kujiang.entity.Chapter;
import com.zentadex.kujiang.util.StringUtil;

import java.util.List;

/**
 * 阅读章节目录数据适配器
 *
 */
public class CatalogAdapter extends BaseAdapter {
	private LayoutInflater inflater = null;
	private List<Chapter> data;
	private DownloadDao downLoadDao;
	private Context context;
	/**
	 * Stays -1 until the row whose chapter matches chapter has been drawn by getView.
	 */
	private int chapterIndex = -1;
	/**
	 * Chapter id of the one to highlight; empty means no row is highlighted.
	 */
	private String chapter = "";

	public int getChapterIndex() {
		return chapterIndex;
	}

	public void setChapterIndex(int chapterIndex) {
		this.chapterIndex = chapterIndex;
	}

	public String getChapter() {
		return chapter;
	}

	public void setChapter(String chapter) {
		this.chapter = chapter;
	}

	public CatalogAdapter(Context context, List<Chapter> data) {
		this.data = data;
		this.context = context;
		downLoadDao = new DownloadDao(context);
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return data.size();
	}

	public List<Chapter> getData() {
		return data;
	}

	public void setData(List<Chapter> data) {
		this.data = data;
	}

	public LayoutInflater getInflater() {
		return inflater;
	}

	public void setInflater(LayoutInflater inflater) {
		this.inflater = inflater;
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.catalog_item, null);
			viewHolder.title = (TextView) convertView.findViewById(R.id.tv_catalog);
			viewHolder.visitNum = (TextView) convertView.findViewById(R.id.tv_visitnum);
			viewHolder.downloaded = (TextView) convertView.findViewById(R.id.tv_downloaded);
			viewHolder.divider = convertView.findViewById(R.id.divider);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// The visit count is hidden when empty or exactly "0"; any other text is shown as is.
		if(StringUtil.isEmpty(data.get(position).getVisitbuy()) || data.get(position).getVisitbuy().equals("0")) {
			viewHolder.visitNum.setVisibility(View.GONE);
		}else{
			viewHolder.visitNum.setVisibility(View.VISIBLE);
			viewHolder.visitNum.setText(data.get(position).getVisitbuy());
		}
		viewHolder.title.setText(Html.fromHtml(data.get(position).getV_chapter()));

		// A chapter counts as downloaded only if the DAO returns it with non-empty content; the
		// lookup is made twice for the same chapter here.
		if (getContentByLocal(data.get(position).getChapter()) != null && !StringUtil.isEmpty(getContentByLocal(data.get(position).getChapter()).getContent())) {
			viewHolder.downloaded.setVisibility(View.VISIBLE);
			// The current chapter is blue whether or not it is stored; other rows are black when
			// stored and light gray when not.
			if ((!StringUtil.isEmpty(chapter)) && chapter.equals(data.get(position).getChapter())) {
				chapterIndex = position;
				viewHolder.title.setTextColor(context.getResources().getColor(R.color.blue));
			}else{
				viewHolder.title.setTextColor(context.getResources().getColor(R.color.black_text));
			}
		}else{
			viewHolder.downloaded.setVisibility(View.GONE);
			if ((!StringUtil.isEmpty(chapter)) && chapter.equals(data.get(position).getChapter())) {
				chapterIndex = position;
				viewHolder.title.setTextColor(context.getResources().getColor(R.color.blue));
			}else{
				viewHolder.title.setTextColor(context.getResources().getColor(R.color.light_gray_text));
			}
		}
		// Hiding the divider on the last row only, and showing it on all others, keeps a recycled
		// last row from carrying a hidden divider into a middle row.
		if (position == data.size()-1) {
			viewHolder.divider.setVisibility(View.GONE);
		}else{
			viewHolder.divider.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	private Chapter getContentByLocal(String chapter) {
		return downLoadDao.getChapter(chapter);
	}

	class ViewHolder {
		ImageView cover;
		TextView title;
		TextView subtitle;
		TextView extraText;
		TextView visitNum;
		TextView downloaded;
		View divider;
	}


}
