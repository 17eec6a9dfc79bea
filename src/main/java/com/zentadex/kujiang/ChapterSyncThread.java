/*
 * Runs off the UI thread to write a downloaded chapter list into the activity's chapterStore. It
 * then records the book's sync point, deletes the chapters the download lists for removal and
 * posts message 1 to the activity handler. Only chapters with status "0" and type "1" are saved.
 * Among those, the highest numeric chapter supplies the name stored with the book.
 */
package com.zentadex.kujiang;

import com.alibaba.fastjson.JSON;
import com.zentadex.kujiang.entity.Chapter;
import com.zentadex.kujiang.entity.Download;
import com.zentadex.kujiang.util.StringUtil;

import java.util.List;

class ChapterSyncThread extends Thread {

    final NewBookInfoActivity activity;
    private final List chapters;
    private final Download download;

    ChapterSyncThread(NewBookInfoActivity activity, List chapters, Download download) {
        super();
        this.activity = activity;
        this.chapters = chapters;
        this.download = download;
    }

    @Override
    public void run() {
        int lastChapter = 0;
        String lastChapterName = "";
        // Each chapter has its own try, so a bad entry is logged and skipped without stopping the
        // rest; a non-numeric chapter value throws before saveChapter.
        for (int i = 0; i < chapters.size(); i++) {
            try {
                if (((Chapter) chapters.get(i)).getStatus().equals("0")
                        && ((Chapter) chapters.get(i)).getType().equals("1")) {
                    // Example: chapters "3", "7" and "5" leave lastChapter at 7 and
                    // lastChapterName taken from chapter 7. An empty chapter value is still saved
                    // but never becomes the last chapter.
                    if (!StringUtil.isEmpty(((Chapter) chapters.get(i)).getChapter()) && Integer.parseInt(((Chapter) chapters.get(i)).getChapter()) > lastChapter) {
                        lastChapter = Integer.parseInt(((Chapter) chapters.get(i)).getChapter());
                        lastChapterName = ((Chapter) chapters.get(i)).getV_chapter();
                    }
                    activity.chapterStore.saveChapter(String.valueOf(activity.bookId),
                            ((Chapter) chapters.get(i)).getChapter(),
                            JSON.toJSONString(chapters.get(i)), "1");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The book record is written only when the list had at least one chapter, and sync_to must
        // parse as a long.
        if (chapters.size() > 0) {
            if (activity.bookDetail == null) {
                // Without a book detail the thread ends here, before the deletions and before
                // message 1 is sent.
                return;
            }
            activity.chapterStore.saveBook(activity.bookDetail.getBook(),
                    download.getV_book(), Long.parseLong(download.getSync_to()), lastChapterName);
        }
        for (int i = 0; i < download.getDelete_chapters().size(); i++) {
            Chapter chapter = download.getDelete_chapters().get(i);
            activity.chapterStore.deleteChapter(chapter.getChapter());
        }
        activity.activityHandler.sendEmptyMessage(1);
    }

}
