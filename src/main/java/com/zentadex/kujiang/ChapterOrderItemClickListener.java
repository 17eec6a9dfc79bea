package com.zentadex.kujiang;

import android.view.View;
import android.widget.AdapterView;

import com.zentadex.kujiang.entity.Chapter;

class ChapterOrderItemClickListener implements AdapterView.OnItemClickListener {
    final ChapterOrderActivity activity;

    ChapterOrderItemClickListener(ChapterOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        activity.chapterText.setText(((Chapter) activity.chapters.get(position)).getV_chapter());
        activity.adapter.setSelectPosition(position);
        activity.adapter.notifyDataSetChanged();
        activity.selectedChapter = ((Chapter) activity.chapters.get(position)).getChapter();
        activity.selectedPosition = position;
    }

};
