// Small replacement for NoHttp 1.0.x (com.yolanda.nohttp): worker threads run the requests through
// HttpURLConnection and hand the results to the listener on the main Looper.
package com.yolanda.nohttp.rest;

import android.os.Handler;
import android.os.Looper;

import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.error.NetworkError;
import com.yolanda.nohttp.error.ParseError;
import com.yolanda.nohttp.error.TimeoutError;
import com.yolanda.nohttp.error.URLError;
import com.yolanda.nohttp.error.UnKnownHostError;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

public class RequestQueue {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final ExecutorService workers;
    private final Set<Object> live = ConcurrentHashMap.newKeySet();

    public RequestQueue(int threadPoolSize) {
        workers = Executors.newFixedThreadPool(threadPoolSize, r -> {
            Thread t = new Thread(r, "NoHttp");
            t.setDaemon(true);
            return t;
        });
    }

    public <T> void add(final int what, final Request<T> request, final OnResponseListener<T> listener) {
        final Object ticket = new Object();
        live.add(ticket);
        workers.execute(() -> {
            deliver(ticket, () -> listener.onStart(what));
            Response<T> response = perform(request);
            deliver(ticket, () -> {
                if (response.getException() == null) {
                    listener.onSucceed(what, response);
                } else {
                    listener.onFailed(what, response);
                }
            });
            deliver(ticket, () -> {
                listener.onFinish(what);
                live.remove(ticket);
            });
        });
    }

    /** Requests carry no cancel sign here (nothing in the app sets one), so no request matches. */
    public void cancelBySign(Object sign) {
    }

    /** The requests not yet finished call back no more. */
    public void cancelAll() {
        live.clear();
    }

    /** The workers stop; requests still waiting are not run. */
    public void stop() {
        workers.shutdownNow();
    }

    private void deliver(Object ticket, Runnable callback) {
        MAIN.post(() -> {
            if (live.contains(ticket)) {
                callback.run();
            }
        });
    }

    private static <T> Response<T> perform(Request<T> request) {
        File cache = null;
        // A request without setCacheKey is never cached here, whereas NoHttp falls back to the
        // request URL as the cache key when none is set.
        if (request.cacheKey != null && NoHttp.getContext() != null) {
            try {
                cache = new File(NoHttp.getContext().getCacheDir(), "nohttp-" + URLEncoder.encode(request.cacheKey, "UTF-8"));
            } catch (IOException ignored) {
            }
        }
        int code = 0;
        try {
            StringBuilder query = new StringBuilder();
            for (Map.Entry<String, String> param : request.params.entrySet()) {
                query.append(query.length() == 0 ? "" : "&").append(URLEncoder.encode(param.getKey(), "UTF-8"))
                        .append('=').append(URLEncoder.encode(param.getValue() == null ? "" : param.getValue(), "UTF-8"));
            }
            // Only POST sends the parameters as a form body here; every other method appends them
            // to the URL, whereas NoHttp also writes them as a body for PUT and PATCH.
            boolean post = request.method == RequestMethod.POST;
            String url = post || query.length() == 0 ? request.url : request.url + (request.url.contains("?") ? "&" : "?") + query;
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod(request.method.name());
            for (Map.Entry<String, String> header : request.headers.entrySet()) {
                if (header.getValue() != null) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            Object[] cached = null;
            if (cache != null && cache.exists()) {
                try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(cache))) {
                    cached = (Object[]) in.readObject();
                } catch (Exception unreadable) {
                    cache.delete();
                }
            }
            if (cached != null && cached[0] != null) connection.setRequestProperty("If-None-Match", (String) cached[0]);
            if (cached != null && cached[1] != null) connection.setRequestProperty("If-Modified-Since", (String) cached[1]);
            if (post) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(query.toString().getBytes("UTF-8"));
                }
            }
            code = connection.getResponseCode();
            if (code == HttpURLConnection.HTTP_NOT_MODIFIED && cached != null) {
                return parse(request, (byte[]) cached[3], (String) cached[2], true, code);
            }
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            String encoding = connection.getContentEncoding();
            if (in != null && "gzip".equalsIgnoreCase(encoding)) in = new GZIPInputStream(in);
            if (in != null && "deflate".equalsIgnoreCase(encoding)) in = new InflaterInputStream(in);
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
                in.close();
            }
            String type = connection.getContentType();
            String charset = type != null && type.contains("charset=") ? type.substring(type.indexOf("charset=") + 8).trim() : "UTF-8";
            if (cache != null && code == HttpURLConnection.HTTP_OK) {
                try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(cache))) {
                    out.writeObject(new Object[]{connection.getHeaderField("ETag"), connection.getHeaderField("Last-Modified"), charset, body.toByteArray()});
                }
            }
            connection.disconnect();
            return parse(request, body.toByteArray(), charset, false, code);
        } catch (MalformedURLException e) {
            return new Response<>(null, false, new URLError(e), code);
        } catch (UnknownHostException e) {
            return new Response<>(null, false, new UnKnownHostError(e), code);
        } catch (SocketTimeoutException e) {
            return new Response<>(null, false, new TimeoutError(e), code);
        } catch (Exception e) {
            return new Response<>(null, false, new NetworkError(e), code);
        }
    }

    private static <T> Response<T> parse(Request<T> request, byte[] body, String charset, boolean fromCache, int code) {
        try {
            return new Response<>(request.parse(body, charset), fromCache, null, code);
        } catch (Exception e) {
            return new Response<>(null, fromCache, new ParseError(e), code);
        }
    }
}
