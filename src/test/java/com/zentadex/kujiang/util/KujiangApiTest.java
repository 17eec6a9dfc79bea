/*
 * Calls KujiangApi and HttpHelper against a StubServer rebuilt before every test. Results are
 * collected by Result, a JsonResponseHandler that stores what its hooks receive. Because the HTTP
 * work finishes on another thread and reports through the main Looper, every test idles that
 * Looper in a polling loop until an answer arrives. Server-side refusals come back as onSuccess
 * with a non-zero header result, while bodies that are not JSON and refused connections go to
 * onFailure.
 */
package com.zentadex.kujiang.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.zentadex.kujiang.entity.BookDetailInfo;
import com.zentadex.kujiang.entity.ChapterInfo;
import com.zentadex.kujiang.TestServer;
import com.zentadex.kujiang.server.StubServer;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.lang.reflect.Type;

@RunWith(RobolectricTestRunner.class)
public class KujiangApiTest {
    /**
     * Static, and reassigned in startServer before each test; it supplies baseUrl for the direct
     * HttpHelper calls.
     */
    static StubServer server;
    /**
     * The Robolectric application serves as the context for every call, including the PrefStore
     * reads and writes.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        server = TestServer.fresh();
    }

    /** Keeps what loopj hands the hooks; await runs the main Looper until onFinish. */
    static class Result<T> extends JsonResponseHandler<T> {
        T data;
        Throwable error;
        /**
         * Set only by onFinish; await loops until it becomes true.
         */
        boolean finished;

        Result(Type type) {
            super(type);
        }

        @Override
        public void onSuccess(int statusCode, T data) {
            this.data = data;
        }

        @Override
        public void onFailure(int statusCode, Throwable error) {
            this.error = error;
        }

        @Override
        public void onFinish() {
            finished = true;
        }

        /**
         * Polls for up to 500 rounds, each running the main Looper's queue and then sleeping 20
         * ms, which is about 10 seconds in all. It fails with "no answer" if onFinish never ran.
         */
        Result<T> await() throws InterruptedException {
            for (int i = 0; i < 500 && !finished; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertTrue("no answer", finished);
            return this;
        }
    }

    @Test
    public void bookInfoIsParsedIntoItsEntityAndAMissingBookIsANonZeroResult() throws Exception {
        // The Type handed to Result's constructor is passed to JsonResponseHandler as the class to
        // parse the body into.
        Result<BookDetailInfo> found = new Result<BookDetailInfo>(BookDetailInfo.class);
        KujiangApi.getBookInfo(context, 1, found);
        found.await();
        assertNull(found.error);
        assertEquals(0, found.data.getHeader().getResult());
        assertEquals("星河剑歌", found.data.getBody().getV_book());
        assertEquals("writer", found.data.getBody().getV_author());

        Result<BookDetailInfo> missing = new Result<BookDetailInfo>(BookDetailInfo.class);
        KujiangApi.getBookInfo(context, 999, missing);
        missing.await();
        // An unknown book still arrives through onSuccess. The refusal shows only as a non-zero
        // header result with a message and a null body.
        assertNotEquals(0, missing.data.getHeader().getResult());
        assertEquals("作品不存在", missing.data.getHeader().getMessage());
        assertNull(missing.data.getBody());
    }

    @Test
    public void aBodyThatDoesNotParseAndARefusedConnectionGoToOnFailure() throws Exception {
        Result<BookDetailInfo> image = new Result<BookDetailInfo>(BookDetailInfo.class);
        // The stub serves an image here, and its body does not parse as JSON, so the handler ends
        // in onFailure with no data.
        HttpHelper.get(context, server.baseUrl() + "img/cover1.png", new RequestParams(), image);
        image.await();
        assertNull(image.data);
        assertNotNull(image.error);

        int closed;
        // Opening a socket on port 0 takes a free port, and closing it leaves nothing listening
        // there, so the request below is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        Result<BookDetailInfo> refused = new Result<BookDetailInfo>(BookDetailInfo.class);
        HttpHelper.get(context, "http://127.0.0.1:" + closed + "/v1/book/get_info", new RequestParams(), refused);
        refused.await();
        assertNull(refused.data);
        assertNotNull(refused.error);
    }

    @Test
    public void withAuthCallsSendTheAuthCodeKeptInPrefStore() throws Exception {
        final String[] code = new String[1];
        // A plain loopj handler is used so the raw body, which holds the auth code, can be read
        // directly.
        KujiangApi.loginByAccount(context, "reader", "reader123", new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                code[0] = response.optString("body");
            }
        });
        // This handler has no finished flag, so the loop waits for the code itself, with the same
        // 500 rounds of 20 ms.
        for (int i = 0; i < 500 && code[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull(code[0]);

        // Once PrefStore holds the code, getReadProgress sends it and the server returns the saved
        // progress, chapter "102".
        PrefStore.setAuthCode(context, code[0]);
        Result<ChapterInfo> progress = new Result<ChapterInfo>(ChapterInfo.class);
        KujiangApi.getReadProgress(context, "1", progress);
        assertEquals("102", progress.await().data.getBody().getChapter());

        // With an empty code, the call still reaches onSuccess, but the header carries the login
        // prompt instead of progress.
        PrefStore.setAuthCode(context, "");
        Result<ChapterInfo> anonymous = new Result<ChapterInfo>(ChapterInfo.class);
        KujiangApi.getReadProgress(context, "1", anonymous);
        assertEquals("请先登录", anonymous.await().data.getHeader().getMessage());
    }
}
