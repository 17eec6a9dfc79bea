// Small replacement for SwipeMenuListView (com.baoyz.swipemenulistview, not served): a ListView whose
// rows show the creator's menu items beside the adapter's view and report the items' clicks.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

public class SwipeMenuListView extends ListView {
    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener menuItemClickListener;

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    public SwipeMenuListView(Context context) {
        super(context);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    @Override
    public void setAdapter(final ListAdapter adapter) {
        // Every row built here shows its menu items all the time, beside the adapter's view; the
        // library keeps them hidden until the row is swiped open, and this class has no swipe
        // handling.
        super.setAdapter(adapter == null ? null : new BaseAdapter() {
            public int getCount() { return adapter.getCount(); }
            public Object getItem(int position) { return adapter.getItem(position); }
            public long getItemId(int position) { return adapter.getItemId(position); }
            public int getViewTypeCount() { return adapter.getViewTypeCount(); }
            public int getItemViewType(int position) { return adapter.getItemViewType(position); }
            public boolean hasStableIds() { return adapter.hasStableIds(); }
            public boolean isEnabled(int position) { return adapter.isEnabled(position); }
            public void registerDataSetObserver(DataSetObserver observer) { adapter.registerDataSetObserver(observer); }
            public void unregisterDataSetObserver(DataSetObserver observer) { adapter.unregisterDataSetObserver(observer); }

            public View getView(int position, View convertView, ViewGroup parent) {
                LinearLayout row = convertView instanceof LinearLayout && convertView.getTag() instanceof SwipeMenu
                        ? (LinearLayout) convertView : null;
                View content = adapter.getView(position, row == null ? null : row.getChildAt(0), parent);
                if (row == null) {
                    row = newRow();
                } else {
                    row.removeViewAt(0);
                }
                row.addView(content, 0, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                return row;
            }
        });
    }

    private LinearLayout newRow() {
        final LinearLayout row = new LinearLayout(getContext());
        final SwipeMenu menu = new SwipeMenu();
        if (menuCreator != null) {
            menuCreator.create(menu);
        }
        row.setTag(menu);
        for (int i = 0; i < menu.items.size(); i++) {
            SwipeMenuItem item = menu.items.get(i);
            TextView view = new TextView(getContext());
            view.setBackground(item.background);
            view.setText(item.title);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.titleSize);
            view.setTextColor(item.titleColor);
            view.setGravity(Gravity.CENTER);
            final int index = i;
            view.setOnClickListener(v -> {
                if (menuItemClickListener != null) {
                    // The listener's boolean result is dropped, since no menu is ever open to
                    // close; in the library, a false result closes the swiped-open menu after the
                    // click.
                    menuItemClickListener.onMenuItemClick(getPositionForView(row), menu, index);
                }
            });
            row.addView(view, new LinearLayout.LayoutParams(item.width, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return row;
    }
}
