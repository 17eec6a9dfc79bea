/*
 * A horizontal AdapterView. Each time the adapter is set or its data changes, every item view is
 * rebuilt. Children are laid out left to right, shifted by a drag offset. A short tap on lift is
 * reported through performItemClick.
 */
package com.zentadex.kujiang.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * 横向列表: 适配器的各项从左到右排开, 横向拖动, 点一项报给OnItemClickListener
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
	private ListAdapter adapter;
	/**
	 * Pixels scrolled to the right, kept between 0 and the overflow computed on move.
	 */
	private int offsetX;
	private float lastX;
	private float downX;
	/**
	 * Any data change rebuilds all children from scratch.
	 */
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			fillChildren();
		}
	};

	public HorizontalListView(Context context) {
		super(context);
	}

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The old adapter is unregistered first, so its changes stop rebuilding this view.
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		offsetX = 0;
		fillChildren();
	}

	private void fillChildren() {
		// Every item view is created fresh with a null convertView, and none are recycled.
		removeAllViewsInLayout();
		if (adapter != null) {
			for (int i = 0; i < adapter.getCount(); i++) {
				View child = adapter.getView(i, null, this);
				LayoutParams params = child.getLayoutParams();
				if (params == null) {
					params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				}
				// addViewInLayout skips a layout request per child; the single requestLayout below
				// covers them all.
				addViewInLayout(child, -1, params, true);
			}
		}
		requestLayout();
		invalidate();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	/**
	 * Selection is not supported: getSelectedView returns null and this does nothing.
	 */
	@Override
	public void setSelection(int position) {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int height = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Children are measured with no limit, so each takes its natural size; the tallest
			// sets the height unless the parent fixed it exactly.
			child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			height = Math.max(height, child.getMeasuredHeight());
		}
		if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
			setMeasuredDimension(getMeasuredWidth(), height + getPaddingTop() + getPaddingBottom());
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		// Children start at the left padding moved left by offsetX, so their getLeft/getRight
		// already include scrolling.
		int x = getPaddingLeft() - offsetX;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(x, getPaddingTop(), x + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
			x += child.getMeasuredWidth();
		}
	}

	private int contentWidth() {
		int width = 0;
		for (int i = 0; i < getChildCount(); i++) {
			width += getChildAt(i).getMeasuredWidth();
		}
		return width;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = event.getX();
			return true;
		case MotionEvent.ACTION_MOVE:
			// Example: content 1200, width 500, padding 10+10 gives max 720, so the last child's
			// right edge stops at 490, the inner right edge.
			int max = Math.max(0, contentWidth() - getWidth() + getPaddingLeft() + getPaddingRight());
			offsetX = Math.max(0, Math.min(max, offsetX + (int) (lastX - event.getX())));
			lastX = event.getX();
			requestLayout();
			return true;
		case MotionEvent.ACTION_UP:
			// 没怎么拖动算点击
			if (Math.abs(event.getX() - downX) < 10) {
				// A move under 10 px counts as a tap; child bounds already include the offset, so
				// the raw touch x can be compared directly.
				for (int i = 0; i < getChildCount(); i++) {
					View child = getChildAt(i);
					if (event.getX() >= child.getLeft() && event.getX() < child.getRight()) {
						performItemClick(child, i, adapter.getItemId(i));
						break;
					}
				}
			}
			return true;
		default:
			return super.onTouchEvent(event);
		}
	}
}
