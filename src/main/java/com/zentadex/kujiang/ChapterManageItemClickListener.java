/*
 * Opens CreateChapterActivity for the tapped chapter, after recording that chapter and its
 * position as the activity's selection.
 */
package com.zentadex.kujiang;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class ChapterManageItemClickListener implements AdapterView.OnItemClickListener {
    final ChapterManageActivity activity;

    ChapterManageItemClickListener(ChapterManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // The stored object is what ChapterDeleteResponseHandler later removes from the list, so
        // it must come from this same list.
        activity.selectedChapter = activity.chapters.get(position);
        activity.selectedPosition = position;
        Intent intent = new Intent(activity, CreateChapterActivity.class);

        intent.putExtra("chapter", activity.chapters.get(position).getChapter());
        intent.putExtra("vchapter", activity.chapters.get(position).getV_chapter());
        intent.putExtra("book", activity.book);
        intent.putExtra("status", activity.chapters.get(position).getStatus());
        intent.putExtra("page", activity.page);
        intent.putExtra("optionPosition", position);
        intent.putExtra("isFinish", activity.isFinish);
        // The whole list goes along with the page and tapped index; the cast only passes at
        // runtime if the list object is Serializable, and 102 is the request code returned with
        // the result.
        intent.putExtra("data", (Serializable) activity.chapters);
        activity.startActivityForResult(intent, 102);
    }
}
