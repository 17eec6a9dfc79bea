/*
 * Exercises ReadDao on the Robolectric application's database. It covers reading progress per
 * book, the recent-reading list, a saved book detail, a chapter menu and the search history. Rows
 * are saved from JSON text built with fastjson and read back as entities. Missing rows read as
 * null and a cleared history reads as empty.
 */
package com.zentadex.kujiang.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.zentadex.kujiang.entity.BookDetail;
import com.zentadex.kujiang.entity.Chapter;
import com.zentadex.kujiang.entity.SearchWord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReadDaoTest {
    private final ReadDao dao = new ReadDao(RuntimeEnvironment.getApplication());

    /**
     * Builds a chapter for the given book and id, with fixed content, and serialises it as the
     * saved row.
     */
    static String chapter(String book, String id) {
        Chapter c = new Chapter();
        c.setBook(book);
        c.setChapter(id);
        c.setContent("text");
        return JSON.toJSONString(c);
    }

    @Test
    public void readChaptersAndBookReadBackLastAndRecentFirst() {
        // The third argument is a timestamp string. The saves arrive out of time order, so the
        // reads must sort by this value and not by insertion order.
        dao.saveReadChapter("1", chapter("1", "10"), "20240101100000");
        dao.saveReadChapter("2", chapter("2", "20"), "20240101120000");
        dao.saveReadChapter("1", chapter("1", "11"), "20240101110000");
        BookDetail detail = new BookDetail();
        detail.setV_book("Book one");
        assertEquals(ReadDao.SUCCESS, dao.saveReadBook("1", JSON.toJSONString(detail)));

        // The last read chapter is the one with the latest time ("20" for book 2), not the most
        // recently saved one ("11").
        assertEquals("20", dao.getLastReadChapter().getChapter());
        List<Chapter> recent = dao.getRecentChapters();
        // There is one entry per book: book 1's later save replaced "10" with "11". Entries come
        // newest first, and the content comes back empty even though "text" was saved.
        assertEquals(2, recent.size());
        assertEquals("20", recent.get(0).getChapter());
        assertEquals("11", recent.get(1).getChapter());
        assertEquals("20240101110000", recent.get(1).getChapter_time());
        assertEquals("", recent.get(1).getContent());
        assertEquals("11", dao.getReadChapter("1").getChapter());
        assertEquals("Book one", dao.getBookDetail("1").getV_book());
    }

    @Test
    public void searchHistoryKeepsOneRowPerWordNewestFirstAtMostTen() {
        // Saves twelve words with times "010" to "021". All times have three digits, so string
        // order matches numeric order.
        for (int i = 10; i < 22; i++) {
            dao.saveSearchWord("word" + i, "0" + i);
        }
        // Saving word10 again with the later time "099" moves it to the top instead of adding a
        // second row. Only ten of the twelve words are returned.
        dao.saveSearchWord("word10", "099");
        List<SearchWord> words = dao.getSearchHistory();
        assertEquals(10, words.size());
        assertEquals("word10", words.get(0).getSearch_word());
        assertEquals("word21", words.get(1).getSearch_word());
        dao.clearSearchHistory();
        assertTrue(dao.getSearchHistory().isEmpty());
    }

    @Test
    public void deleteAndMissingRowsReadNull() {
        // With nothing saved, every single-row read gives null rather than an empty object.
        assertNull(dao.getLastReadChapter());
        assertNull(dao.getReadChapter("1"));
        assertNull(dao.getBookDetail("1"));
        assertNull(dao.getMenu("1"));
        dao.saveReadChapter("1", chapter("1", "10"), "20240101100000");
        // Deleting a book's read chapters also removes that book from the recent list.
        dao.deleteReadChapters("1");
        assertNull(dao.getReadChapter("1"));
        assertTrue(dao.getRecentChapters().isEmpty());
        dao.saveMenu("1", "[" + chapter("1", "1") + "]");
        // A second saveMenu for the same book replaces the first, so the menu holds 2 chapters,
        // not 3.
        dao.saveMenu("1", "[" + chapter("1", "1") + "," + chapter("1", "2") + "]");
        assertEquals(2, dao.getMenu("1").size());
    }
}
