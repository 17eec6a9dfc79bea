/*
 * Exercises DownloadDao on the Robolectric application's database: books and their chapters are
 * saved under a book id, read back, replaced by key and deleted. Each chapter row holds the
 * fastjson text of a Chapter built by chapter(), plus a flag. The reads treat "1" as downloaded
 * and "0" as only cached.
 */
package com.zentadex.kujiang.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.zentadex.kujiang.entity.BookDetail;
import com.zentadex.kujiang.entity.Chapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DownloadDaoTest {
    /**
     * The DAO is built on the Robolectric application, so it uses that application's database.
     */
    private final DownloadDao dao = new DownloadDao(RuntimeEnvironment.getApplication());

    /**
     * Only the id and the content are set; the JSON string is the row payload handed to
     * saveChapter.
     */
    static String chapter(String id, String content) {
        Chapter c = new Chapter();
        c.setChapter(id);
        c.setContent(content);
        return JSON.toJSONString(c);
    }

    @Test
    public void downloadedBookAndChaptersReadBack() {
        // The arguments are the book id, the name, a sync time of 100, and the last chapter's
        // title.
        assertEquals(DownloadDao.SUCCESS, dao.saveBook("7", "Book", 100, "Chapter 12"));
        dao.saveChapter("7", "12", chapter("12", "twelve"), "1");
        dao.saveChapter("7", "9", chapter("9", "nine"), "1");
        dao.saveChapter("7", "5", chapter("5", "cached"), "0");

        List<BookDetail> books = dao.getAllBooks();
        assertEquals(1, books.size());
        assertEquals("Book", books.get(0).getV_book());
        assertEquals("Chapter 12", books.get(0).getLastChapter());
        assertTrue(dao.hasBook("7"));
        // The sync time is stored as an int but comes back as the string "100".
        assertEquals("100", dao.getSyncTime("7"));
        // Only downloaded chapters, in numeric order; a cached one is still found by id.
        List<Chapter> chapters = dao.getChapters("7");
        assertEquals(2, chapters.size());
        // "9" comes before "12", which proves the order is numeric; as strings, "12" would sort
        // first.
        assertEquals("nine", chapters.get(0).getContent());
        assertEquals("twelve", chapters.get(1).getContent());
        assertEquals("cached", dao.getChapter("5").getContent());
    }

    @Test
    public void sameKeyReplacesDeleteRemovesMissingRowsReadEmpty() {
        dao.saveBook("7", "Book", 100, "Chapter 1");
        dao.saveBook("8", "Other", 150, "Chapter 1");
        // Saving book 7 again replaces its row instead of adding one: there are still two books,
        // and book 7 keeps first place with the new last chapter.
        dao.saveBook("7", "Book", 200, "Chapter 2");
        List<BookDetail> books = dao.getAllBooks();
        assertEquals(2, books.size());
        assertEquals("7", books.get(0).getBook());
        assertEquals("Chapter 2", books.get(0).getLastChapter());

        dao.saveChapter("7", "1", chapter("1", "old"), "1");
        dao.saveChapter("7", "1", chapter("1", "new"), "1");
        dao.saveChapter("7", "2", chapter("2", "two"), "1");
        dao.saveChapter("8", "3", chapter("3", "three"), "1");
        // getChapter looks a chapter up by its chapter id alone, so the second save of chapter 1
        // replaced the first one.
        assertEquals("new", dao.getChapter("1").getContent());
        dao.deleteChapter("2");
        assertEquals(1, dao.getChapters("7").size());

        // Deleting book 7 also removes its chapters and sync time but leaves book 8's chapter.
        // Missing rows read back as null or as an empty list.
        assertEquals(DownloadDao.SUCCESS, dao.deleteBook("7"));
        assertFalse(dao.hasBook("7"));
        assertTrue(dao.getChapters("7").isEmpty());
        assertEquals(1, dao.getChapters("8").size());
        assertNull(dao.getChapter("1"));
        assertNull(dao.getSyncTime("7"));
    }
}
