/*
 * Exercises StringUtil's helpers with fixed inputs and exact expected strings. The helpers cover
 * looking up chapters in a catalog, formatting word counts and durations, parsing dates, and
 * turning emoticon names in text into image spans. The current-date check compares against the
 * test's own Calendar.
 */
package com.zentadex.kujiang.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.keyboard.utils.DefEmoticons;
import com.zentadex.kujiang.entity.Chapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StringUtilTest {

    /**
     * Builds a chapter with only its id set, which is all the lookups compare.
     */
    static Chapter chapter(String id) {
        Chapter c = new Chapter();
        c.setChapter(id);
        return c;
    }

    @Test
    public void catalogLookupFindsTheChapterByIdAndItsPosition() {
        List<Chapter> catalog = Arrays.asList(chapter("101"), chapter("102"), chapter("103"));
        assertSame(catalog.get(1), StringUtil.findChapter("102", catalog));
        assertNull(StringUtil.findChapter("999", catalog));
        assertEquals(2, StringUtil.indexOfChapter("103", catalog));
        // A missing id gives index 0, the same as the first chapter, not -1.
        assertEquals(0, StringUtil.indexOfChapter("999", catalog));
    }

    @Test
    public void formattersForCountsCountdownsAndDates() {
        // Counts below ten thousand are printed plain. 123456 becomes 12.3456 in units of 万, shown
        // to one decimal as 12.3.
        assertEquals("3200字", StringUtil.formatWordCount("3200"));
        assertEquals("12.3万字", StringUtil.formatWordCount("123456"));
        // formatSize shows the same unit as formatWordCount, with a prefix, and keeps the decimal
        // even for a round 1.0.
        assertEquals("字数：1.0万字", StringUtil.formatSize("10000"));
        // 3723000 ms is 1 h 2 min 3 s. 59999 ms is truncated to 59 seconds, not rounded to a
        // minute.
        assertEquals("01:02:03", StringUtil.formatTime(3723000L));
        assertEquals("00:00:59", StringUtil.formatTime(59999L));

        Calendar at = Calendar.getInstance();
        at.clear();
        at.set(2024, Calendar.MAY, 3, 9, 0, 0);
        // Single-digit month, day and hour fields are parsed in the default time zone. Text that
        // does not parse gives 0.
        assertEquals(at.getTimeInMillis(), StringUtil.dateToMillis("2024-5-3 9:00:00"));
        assertEquals(0, StringUtil.dateToMillis("not a date"));

        // Only the year and the month of the current date are compared against Calendar.
        String[] today = StringUtil.getCurrentDate().split("-");
        Calendar now = Calendar.getInstance();
        assertEquals(now.get(Calendar.YEAR), Integer.parseInt(today[0]));
        assertEquals(now.get(Calendar.MONTH) + 1, Integer.parseInt(today[1]));
    }

    @Test
    public void everyEmojiNameShowsAsItsPictureEvenRightAfterAnother() {
        Context context = RuntimeEnvironment.getApplication();
        StringBuilder text = new StringBuilder("周末读书会");
        // The name before the comma in each emoticon entry is appended with no separator, so every
        // name sits right against the next.
        for (String emoji : DefEmoticons.emojiArray) {
            text.append(emoji.split(",")[0]);
        }
        Spanned shown = (Spanned) StringUtil.replaceEmotions(context, new TextView(context), text + "abc");
        // One ImageSpan per emoticon entry means every adjacent name was matched, and the leading
        // text and the trailing "abc" added none.
        assertEquals(DefEmoticons.emojiArray.length, shown.getSpans(0, shown.length(), ImageSpan.class).length);
    }
}
