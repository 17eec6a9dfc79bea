/*
 * Marks the tapped chapter in ChapterOrderActivity as chosen: it shows its v_chapter, highlights
 * the row, and stores its chapter value and position.
 */
package com.zentadex.kujiang;

import android.view.View;
import android.widget.AdapterView;

class ChapterOrderItemClickListener implements AdapterView.OnItemClickListener {
    final ChapterOrderActivity activity;

    ChapterOrderItemClickListener(ChapterOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        activity.chapterText.setText(activity.chapters.get(position).getV_chapter());
        activity.adapter.setSelectPosition(position);
        // Without this notify, the highlight set on the line above would not redraw.
        activity.adapter.notifyDataSetChanged();
        activity.selectedChapter = activity.chapters.get(position).getChapter();
        activity.selectedPosition = position;
    }

}
