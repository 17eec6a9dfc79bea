/*
 * Opens a chapter picked from the catalog list: it records the chapter id, hides the catalog and
 * asks the activity to load it.
 */
package com.zentadex.kujiang;

import android.view.View;
import android.widget.AdapterView;

import com.zentadex.kujiang.entity.Chapter;

class ChapterItemClickListener implements AdapterView.OnItemClickListener {
    final NewReadBookActivity activity;

    ChapterItemClickListener(NewReadBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the activity's chapters list directly, so that list must line up
        // with the catalog rows.
        Chapter chapter = activity.chapters.get(position);
        activity.currentChapterId = chapter.getChapter();
        activity.catalogLayout.setVisibility(View.GONE);
        // The page index and forward direction are set before loadCurrentChapter runs, so the load
        // sees them.
        activity.pageIndex = 0;
        activity.goingNext = true;
        activity.loadCurrentChapter();
    }
}
