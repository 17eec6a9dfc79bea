// Small replacement for the app's backend (https://app.example/v1/ in util/KujiangApi and
// network/RequestFactory), which can't be had here: a plain HTTP server on loopback that answers the
// paths the app calls from the data in seed.json (beside this file) and keeps every change in memory
// for the run; every img/ path answers a small placeholder PNG (a cover, img/cover..., a cover-sized 300×400 one), every files/ path (the update APK) a few bytes. Payment orders are created and never paid.
package com.zentadex.kujiang.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class StubServer {
	private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
	private static final byte[] PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAADAAAABACAAAAAB5S6uaAAAAJElEQVR42u3LMQEAAAwCIPtnM5QZdg9+0qMIgiAIgiAIgvA1DHr7kIhIRTbBAAAAAElFTkSuQmCC");
	private static final byte[] COVER = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAASwAAAGQCAAAAAAxHgKnAAACKElEQVR42u3QMQEAAAwCIPtnM5QV9u2BCKScRYEsWbJkyZKlQJYsWbJkyVIgS5YsWbJkKZAlS5YsWbIUyJIlS5YsWQpkyZIlS5YsBbJkyZIlS5YCWbJkyZIlS4EsWbJkyZKlQJYsWbJkyVIgS5YsWbJkKZAlS5YsWbIUyJIlS5YsWQpkyZIlS5YsBbJkyZIlS5YCWbJkyZIlS4EsWbJkyZKlQJYsWbJkyVIgS5YsWbJkKZAlS5YsWbIUyJIlS5YsWQpkyZIlS5YsBbJkyZIlS5YCWbJkyZIlS4EsWbJkyZKlQJYsWbJkyVIgS5YsWbJkKZAlS5YsWbIUyJIlS5YsWQpkyZIlS5YsBbJkyZIlS5YCWbJkyZIlS4EsWbJkyZKlQJYsWbJkyVIgS5YsWbJkKZAlS5YsWbIUyJIlS5YsWQpkyZIlS5YsBbJkyZIlS5YCWbJkyZIlS4EsWbJkyZKlQJYsWbJkyVIgS5YsWbJkKZAlS5YsWbIUyJIlS5YsWQpkyZIlS5YsBbJkyZIlS5YCWbJkyZIlS4EsWbJkyZKlQJYsWbJkyVIgS5YsWbJkKZAlS5YsWbIUyJIlS5YsWQpkyZIlS5YsBbJkyZIlS5YCWbJkyZIlS4EsWbJkyZKlQJYsWbJkyVIgS5YsWbJkKZAlS5YsWbIUyJIlS5YsWQpkyZIlS5YsBbJkyZIlS5YCWbJkyZIlS4EsWbJkyZKlQJYsWbJkyVIgS9a3AT7yntwlknqiAAAAAElFTkSuQmCC");

	interface Handler {
		Object handle(Req r);
	}

	/** A refusal: answered as a non-zero header result with its message. */
	static class Fail extends RuntimeException {
		final int code;

		Fail(int code, String message) {
			super(message);
			this.code = code;
		}
	}

	/** One request: query and form values, the auth-code header and the path's last segment. */
	final class Req {
		final Map<String, String> p = new HashMap<String, String>();
		String path, arg = "", header = "";

		String s(String k) {
			String v = p.get(k);
			return v == null ? "" : v.trim();
		}

		String need(String k) {
			if (s(k).isEmpty()) throw new Fail(-1, "缺少参数" + k);
			return s(k);
		}

		int n(String k) {
			try {
				return Integer.parseInt(need(k));
			} catch (NumberFormatException e) {
				throw new Fail(-1, "参数错误" + k);
			}
		}

		int page() {
			int page = p.containsKey("page") ? n("page") : 1;
			if (page < 1) throw new Fail(-1, "参数错误page");
			return page;
		}

		JSONObject user() {
			String code = s("auth_code").isEmpty() ? header : s("auth_code");
			String id = code.isEmpty() ? null : sub(db, "sessions").getString(code);
			return id == null ? null : find("users", "user", id);
		}

		JSONObject me() {
			JSONObject u = user();
			if (u == null) throw new Fail(-1, "请先登录");
			return u;
		}

		JSONObject book(String k) {
			return found(find("books", "book", need(k)), "作品");
		}
	}

	private final Map<String, Handler> routes = new HashMap<String, Handler>();
	private HttpServer http;
	private String base;
	private JSONObject db;
	private int seq = 10000;

	/** Starts on 127.0.0.1 at the port (0 picks a free one); its base URL is {@link #baseUrl()}. */
	public static StubServer start(int port) throws IOException {
		StubServer s = new StubServer();
		s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		s.base = "http://127.0.0.1:" + s.http.getAddress().getPort() + "/v1/";
		s.db = load(s.base);
		s.routes();
		s.http.createContext("/", s::serve);
		// a slow or stalled request doesn't hold up the others; the data is changed one request at a time
		s.http.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
		s.http.start();
		return s;
	}

	public static void main(String[] args) throws IOException {
		System.out.println("stand-in backend at " + start(args.length > 0 ? Integer.parseInt(args[0]) : 0).baseUrl());
	}

	/** "http://127.0.0.1:PORT/v1/", the value the app's base URL setting takes. */
	public String baseUrl() {
		return base;
	}

	public void stop() {
		http.stop(0);
	}

	/** Back to the seed: tests that share one server start each from the same data. */
	public synchronized void reset() throws IOException {
		db = load(base);
	}

	/** The server's data as it stands (the seed with the run's changes), for tests to read. */
	public JSONObject data() {
		return db;
	}

	/** Reads seed.json, putting the base URL for {base} and times relative to now for {now+Nd}/{now-Nd}. */
	private static JSONObject load(String base) throws IOException {
		String seed;
		try (InputStream in = StubServer.class.getResourceAsStream("seed.json")) {
			seed = new String(readAll(in), "UTF-8");
		}
		Matcher m = Pattern.compile("\\{now([+-]\\d+)d\\}").matcher(seed.replace("{base}", base));
		StringBuffer text = new StringBuffer();
		while (m.find()) m.appendReplacement(text, LocalDateTime.now().plusDays(Integer.parseInt(m.group(1))).format(TIME));
		m.appendTail(text);
		return JSON.parseObject(text.toString(), Feature.OrderedField);
	}

	private void serve(HttpExchange ex) throws IOException {
		int status = 200;
		String type = "application/json; charset=UTF-8";
		Object answer;
		Req r = new Req();
		try {
			String path = ex.getRequestURI().getPath();
			if (!path.startsWith("/v1/")) throw new Fail(-1, "接口不存在");
			r.path = path.substring(4).trim();
			query(ex.getRequestURI().getRawQuery(), r.p);
			String ctype = ex.getRequestHeaders().getFirst("Content-Type");
			if ("POST".equals(ex.getRequestMethod()) && ctype != null && ctype.startsWith("multipart/form-data")) multipart(readAll(ex.getRequestBody()), ctype, r.p);
			else if ("POST".equals(ex.getRequestMethod())) query(new String(readAll(ex.getRequestBody()), "UTF-8"), r.p);
			String auth = ex.getRequestHeaders().getFirst("auth-code");
			r.header = auth == null ? "" : auth.trim();
			Handler h = routes.get(r.path);
			int slash = r.path.lastIndexOf('/');
			if (h == null && slash > 0) {
				r.arg = r.path.substring(slash + 1);
				h = routes.get(r.path.substring(0, slash));
			}
			if (r.path.startsWith("img/")) {
				answer = r.path.startsWith("img/cover") ? COVER : PNG;
				type = "image/png";
			} else if (r.path.startsWith("files/")) {
				answer = ("APK " + r.path).getBytes("UTF-8");
				type = "application/vnd.android.package-archive";
			} else if (h == null) {
				status = 404;
				answer = answer(-1, "接口不存在", null);
			} else {
				synchronized (this) {
					Object body = h.handle(r);
					answer = body instanceof JSONObject && ((JSONObject) body).containsKey("header") ? body : answer(0, "ok", body);
					answer = JSON.toJSONString(answer, SerializerFeature.WriteMapNullValue, SerializerFeature.DisableCircularReferenceDetect);
				}
			}
		} catch (Fail f) {
			answer = answer(f.code, f.getMessage(), null);
		} catch (RuntimeException e) {
			status = 500;
			answer = answer(-1, String.valueOf(e), null);
		}
		byte[] out = answer instanceof byte[] ? (byte[]) answer : answer instanceof String ? ((String) answer).getBytes("UTF-8")
				: JSON.toJSONString(answer, SerializerFeature.WriteMapNullValue, SerializerFeature.DisableCircularReferenceDetect).getBytes("UTF-8");
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[8192];
		for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
		return buf.toByteArray();
	}

	private static void query(String q, Map<String, String> into) throws IOException {
		if (q == null || q.isEmpty()) return;
		for (String pair : q.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
	}

	/** A multipart form (uploads): text parts as values, a file part as "file:" and its file name. */
	private static void multipart(byte[] body, String ctype, Map<String, String> into) throws IOException {
		String boundary = "--" + ctype.substring(ctype.indexOf("boundary=") + 9).replace("\"", "");
		for (String part : new String(body, "ISO-8859-1").split(Pattern.quote(boundary))) {
			int end = part.indexOf("\r\n\r\n");
			Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
			if (end < 0 || !name.find()) continue;
			Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, end));
			String value = part.substring(end + 4).replaceAll("\r\n$", "");
			into.put(name.group(1), file.find() ? "file:" + file.group(1) : new String(value.getBytes("ISO-8859-1"), "UTF-8"));
		}
	}

	// ---- small helpers: answers, data access, paging, money, time ----

	/** The {"header":{"result","message"},"body"} answer; "status" and extra keys sit beside them. */
	static JSONObject answer(int result, String message, Object body, Object... extra) {
		JSONObject a = o("header", o("result", result, "message", message), "body", body, "status", result == 0 ? 200 : 400);
		for (int i = 0; i < extra.length; i += 2) a.put((String) extra[i], extra[i + 1]);
		return a;
	}

	static JSONObject o(Object... kv) {
		JSONObject o = new JSONObject(true);
		for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
		return o;
	}

	@SuppressWarnings("unchecked")
	static List<JSONObject> rows(JSONObject o, String key) {
		if (o.getJSONArray(key) == null) o.put(key, new JSONArray());
		return (List<JSONObject>) (List<?>) o.getJSONArray(key);
	}

	static JSONArray arr(JSONObject o, String key) {
		if (o.getJSONArray(key) == null) o.put(key, new JSONArray());
		return o.getJSONArray(key);
	}

	static JSONObject sub(JSONObject o, String key) {
		if (o.getJSONObject(key) == null) o.put(key, new JSONObject(true));
		return o.getJSONObject(key);
	}

	JSONObject find(String list, String key, String value) {
		for (JSONObject x : rows(db, list)) if (value.equals(x.getString(key))) return x;
		return null;
	}

	static JSONObject found(JSONObject x, String what) {
		if (x == null) throw new Fail(-1, what + "不存在");
		return x;
	}

	static <T> List<T> page(List<T> l, int page, int size) {
		int from = Math.min(l.size(), (page - 1) * size);
		return new ArrayList<T>(l.subList(from, Math.min(l.size(), from + size)));
	}

	static List<JSONObject> top(List<JSONObject> l, String key) {
		List<JSONObject> s = new ArrayList<JSONObject>(l);
		s.sort((a, b) -> b.getIntValue(key) - a.getIntValue(key));
		return s;
	}

	static List<JSONObject> newest(List<JSONObject> l, String key) {
		List<JSONObject> s = new ArrayList<JSONObject>(l);
		s.sort((a, b) -> b.getString(key).compareTo(a.getString(key)));
		return s;
	}

	static List<JSONObject> since(List<JSONObject> l, String key, int days) {
		String from = LocalDateTime.now().minusDays(days).format(TIME);
		return l.stream().filter(x -> x.getString(key).compareTo(from) >= 0).collect(Collectors.toList());
	}

	static String now() {
		return LocalDateTime.now().format(TIME);
	}

	static String today() {
		return LocalDate.now().toString();
	}

	String next() {
		return String.valueOf(++seq);
	}

	static void pay(JSONObject u, int coins) {
		if (coins <= 0) throw new Fail(-1, "数量错误");
		if (u.getIntValue("amount") < coins) throw new Fail(1, "余额不足");
		u.put("amount", u.getIntValue("amount") - coins);
	}

	static void add(JSONObject o, String key, int n) {
		o.put(key, o.getIntValue(key) + n);
	}

	static boolean member(JSONObject u) {
		return u != null && u.getString("member_until") != null && u.getString("member_until").compareTo(now()) >= 0;
	}

	private String login(JSONObject u) {
		String code = UUID.randomUUID().toString().replace("-", "");
		sub(db, "sessions").put(code, u.getString("user"));
		return code;
	}

	private JSONObject chapter(JSONObject b, String id) {
		for (JSONObject c : rows(b, "chapters")) if (c.getString("chapter").equals(id)) return c;
		throw new Fail(-1, "章节不存在");
	}

	private List<JSONObject> books(Req r) {
		String site = r.s("subsite");
		return rows(db, "books").stream().filter(b -> site.isEmpty() || site.equals(b.getString("subsite"))).collect(Collectors.toList());
	}

	private JSONArray out(List<JSONObject> books, JSONObject u) {
		JSONArray a = new JSONArray();
		for (JSONObject b : books) a.add(bookOut(b, u));
		return a;
	}

	private String className(JSONObject b) {
		JSONObject c = find("classes", "code", b.getString("class_a"));
		return c == null ? "" : c.getString("name");
	}

	private List<JSONObject> sameBooks(JSONObject b) {
		List<JSONObject> l = top(rows(db, "books"), "follow_count");
		l.remove(b);
		l.sort((x, y) -> (y.getString("class_a").equals(b.getString("class_a")) ? 1 : 0) - (x.getString("class_a").equals(b.getString("class_a")) ? 1 : 0));
		return l;
	}

	/** A book as the BookDetail and Follow entities read it; with a user, that user's sign and download state. */
	private JSONObject bookOut(JSONObject b, JSONObject u) {
		List<JSONObject> ch = rows(b, "chapters");
		JSONObject last = ch.get(ch.size() - 1), author = find("users", "user", b.getString("author"));
		String cover = b.getString("img_url"), id = b.getString("book");
		int size = 0;
		for (JSONObject c : ch) size += c.getString("content").length();
		List<JSONObject> guards = rows(db, "guard_log").stream().filter(g -> id.equals(g.getString("book"))).collect(Collectors.toList());
		JSONObject o = o("book", id, "book_id", id, "v_book", b.get("v_book"), "author", b.get("penname"), "v_author", author == null ? "" : author.get("v_user"),
				"penname", b.get("penname"), "intro", b.get("intro"), "class_a", className(b), "tags", b.get("tags"), "status", b.get("status"),
				"fullflag", b.get("fullflag"), "isfree", b.get("isfree"), "free_book_status", b.get("isfree"), "img_url", cover, "cover_img_url", cover,
				"big_cover_img_url", cover, "img", cover, "size", size, "public_size", size, "chapter_num", ch.size(), "u_chapter", last.get("chapter"),
				"v_u_chapter", last.get("v_chapter"), "new_chapter", last.get("v_chapter"), "lastChapter", last.get("v_chapter"), "u_time", last.get("time"),
				"follow_count", b.getIntValue("follow_count"), "ticket_count", b.getIntValue("ticket_count"), "ticket_monthly", b.getIntValue("ticket_monthly"),
				"recommend_count", b.getIntValue("recommend_count"), "wa_count", b.getIntValue("wa_count"), "gx_val", b.getIntValue("gx"),
				"total_review_count", rows(db, "reviews").stream().filter(v -> id.equals(v.getString("book"))).count(),
				"guild_count", rows(db, "guilds").stream().filter(g -> id.equals(g.getString("book"))).count(), "sign_status", false);
		List<Object> types = rows(db, "guard_products").stream().map(g -> g.get("label_type")).distinct().collect(Collectors.toList());
		for (int i = 0; i < types.size(); i++) {
			Object type = types.get(i);
			o.put("guard_gp0" + (i + 1), guards.stream().filter(g -> type.equals(g.get("label_type"))).count());
		}
		if (u != null) {
			JSONArray days = sub(b, "signs").getJSONArray(u.getString("user"));
			o.put("sign_status", days != null && days.contains(today()));
			o.put("continue_sign", days == null ? 0 : streak(days));
			JSONArray down = sub(u, "downloads").getJSONArray(id);
			o.put("downLoadProgress", down == null ? 0 : down.size());
		}
		return o;
	}

	/** The books by a measure, highest first; a week list by the measure's dated records of the last 7 days, the total breaking ties. */
	private List<JSONObject> ranked(List<JSONObject> books, String key, boolean week) {
		String from = week ? LocalDateTime.now().minusDays(7).format(TIME) : "";
		books.sort((x, y) -> measure(y, key, "") - measure(x, key, ""));
		if (week) books.sort((x, y) -> measure(y, key, from) - measure(x, key, from));
		return books;
	}

	/**
	 * A book's measure from records dated since a time ("" all time): words of the chapters published, new follows,
	 * lulu gifts (one date a giver), tips and red envelopes; the book's count for all time or a measure kept undated.
	 */
	private int measure(JSONObject b, String key, String from) {
		String id = b.getString("book");
		if (key.equals("size")) return rows(b, "chapters").stream().filter(c -> c.getString("time").compareTo(from) >= 0).mapToInt(c -> c.getString("content").length()).sum();
		if (from.isEmpty()) return b.getIntValue(key);
		if (key.equals("follow_count")) return (int) rows(db, "users").stream().map(u -> sub(u, "follows").getString(id)).filter(t -> t != null && t.compareTo(from) >= 0).count();
		if (key.equals("recommend_count")) return (int) sub(b, "lulu").values().stream().filter(t -> t.toString().compareTo(from) >= 0).count();
		if (!key.equals("gx")) return b.getIntValue(key);
		int gx = 0;
		for (String[] log : new String[][] { { "rewards", "amount" }, { "hongbao_log", "price" } })
			for (JSONObject x : rows(db, log[0])) if (id.equals(x.getString("book")) && x.getString("time").compareTo(from) >= 0) gx += x.getIntValue(log[1]);
		return gx;
	}

	private static String updated(JSONObject b) {
		return rows(b, "chapters").get(rows(b, "chapters").size() - 1).getString("time");
	}

	private static int streak(JSONArray days) {
		int n = 0;
		while (days.contains(LocalDate.now().minusDays(n).toString())) n++;
		return n;
	}

	private JSONObject userOut(JSONObject u, boolean self) {
		JSONObject o = o("user", u.get("user"), "v_user", u.get("v_user"), "img_url", u.get("avatar"), "avatar", u.get("avatar"),
				"is_member", member(u) ? "1" : "0", "member_type", member(u) ? u.getString("member_type") : "0", "is_vip", member(u) ? "1" : "0",
				"group", member(u) ? "1" : "0", "pay_level", u.getIntValue("pay_level"), "penname", u.get("v_user"), "join_date", u.get("join_date"));
		if (self) {
			o.put("amount", String.valueOf(u.getIntValue("amount")));
			o.put("excavators", u.getIntValue("excavators"));
			o.put("tickets", u.getIntValue("tickets"));
			o.put("beans", u.getIntValue("beans"));
			o.put("member_until", u.get("member_until"));
			o.put("mobile", u.getString("mobile"));
			o.put("im", u.getString("im"));
		}
		return o;
	}

	private int access(JSONObject u, JSONObject b, JSONObject c) {
		if ("1".equals(c.getString("vip")) && !member(u)) return 2;
		boolean bought = u != null && arr(sub(u, "bought"), b.getString("book")).contains(c.getString("chapter"));
		return c.getIntValue("price") > 0 && leftSeconds(c) > 0 && !bought ? 3 : 0;
	}

	private static long leftSeconds(JSONObject c) {
		String at = c.getString("free_at");
		return at == null ? 0 : Math.max(0, Duration.between(LocalDateTime.now(), LocalDateTime.parse(at, TIME)).getSeconds());
	}

	/** A chapter as the Chapter entity reads it; its text only when the reader may have it. */
	private JSONObject chapterOut(JSONObject b, JSONObject c, boolean content) {
		List<JSONObject> ch = rows(b, "chapters");
		int i = ch.indexOf(c);
		String id = c.getString("chapter");
		List<JSONObject> buys = rows(db, "seal_log").stream().filter(s -> id.equals(s.getString("chapter"))).collect(Collectors.toList());
		JSONObject o = o("book", b.get("book"), "book_id", b.get("book"), "v_book", b.get("v_book"), "bookCover", b.get("img_url"),
				"book_status", b.get("status"), "chapter", id, "chapter_id", id, "v_chapter", c.get("v_chapter"), "volumn", c.get("volumn"),
				"is_vip", c.get("vip"), "isvip", c.get("vip"), "price", c.getString("price"), "ispublic", "1", "status", "1",
				"size", c.getString("content").length(), "order", i + 1, "chapter_time", c.get("time"), "update_time", c.get("time"),
				"public_time", c.get("time"), "prev_chapter", i > 0 ? ch.get(i - 1).get("chapter") : "0",
				"next_chapter", i < ch.size() - 1 ? ch.get(i + 1).get("chapter") : "0", "visitbuy", buys.size());
		if (content) {
			o.put("content", c.get("content"));
			o.put("ps", c.get("ps"));
			if (c.getString("link") != null) o.put("link", JSON.toJSONString(o("book", c.get("link"))));
			JSONObject first = buys.isEmpty() ? null : find("users", "user", buys.get(0).getString("user"));
			if (first != null) o.put("unseal_info", o("seal_type", buys.get(0).get("type"), "user", first.get("user"), "v_user", first.get("v_user"), "avatar", first.get("avatar")));
		}
		return o;
	}

	/** book/read_new and book/cache_chapter: the text, or result 2 (members only) or 3 (to unseal). */
	private Object read(Req r, boolean cache) {
		JSONObject u = r.user(), b = r.book("book"), c = chapter(b, r.need("chapter"));
		int a = access(u, b, c);
		JSONObject ch = chapterOut(b, c, a == 0);
		if (a == 3) {
			ch.put("rc_count", String.valueOf(u == null ? 0 : sub(u, "cards").getIntValue(b.getString("book"))));
			ch.put("left_seconds", String.valueOf(leftSeconds(c)));
		}
		if (a != 0) return answer(a, a == 2 ? "本章节为VIP章节,只有会员才能看" : "本章节需解封印", ch);
		add(b, "clicks", 1);
		JSONArray down = u == null ? null : arr(sub(u, "downloads"), b.getString("book"));
		if (cache && down != null && !down.contains(c.getString("chapter"))) down.add(c.getString("chapter"));
		return ch;
	}

	private JSONObject sign(JSONObject u, JSONObject b) {
		JSONArray days = arr(sub(b, "signs"), u.getString("user"));
		if (days.contains(today())) throw new Fail(1, "今天已经签过到了");
		days.add(today());
		int score = 5 * Math.min(streak(days), 7);
		add(sub(b, "active"), u.getString("user"), score);
		long signers = sub(b, "signs").values().stream().filter(d -> ((JSONArray) d).contains(today())).count();
		return o("continuous", streak(days), "active_value", sub(b, "active").getIntValue(u.getString("user")), "sign_score", score,
				"signner_num", signers, "sort", signers, "sign_status", "true");
	}

	private JSONObject memberType(String type) {
		return found(find("members", "member_type", type), "会员类型");
	}

	/** A payment order, kept unpaid: nothing here or elsewhere marks it paid. */
	private JSONObject order(String channel, String payer, String user, String what, String yuan) {
		try {
			if (Double.parseDouble(yuan) <= 0) throw new NumberFormatException();
		} catch (NumberFormatException e) {
			throw new Fail(-1, "参数错误amount");
		}
		JSONObject o = o("order_id", "KJ" + next(), "channel", channel, "payer", payer, "user", user, "subject", what, "amount", yuan, "paid", false, "create_time", now());
		rows(db, "orders").add(o);
		return o;
	}

	private static String alipay(JSONObject o) {
		// This order string carries sign_type but no sign field. A real Alipay app payment string
		// has its fields signed with the merchant's RSA key, and Alipay checks that signature
		// before it takes a payment.
		return "out_trade_no=\"" + o.get("order_id") + "\"&subject=\"" + o.get("subject") + "\"&total_fee=\"" + o.get("amount") + "\"&sign_type=\"RSA\"";
	}

	private static JSONObject weixin(JSONObject o) {
		String nonce = Integer.toHexString(o.getString("order_id").hashCode());
		// Both prepay_id and sign are made up here. WeChat Pay issues prepay_id from its unified
		// order call. Its sign is an MD5 or HMAC-SHA256 digest of the parameters with the merchant
		// key, not a String.hashCode in hex.
		return o("return_code", "SUCCESS", "prepay_id", "wx" + o.get("order_id"), "nonce_str", nonce,
				"timestamp", (int) (System.currentTimeMillis() / 1000), "sign", Integer.toHexString((o.getString("order_id") + nonce).hashCode()).toUpperCase());
	}

	private JSONObject reviewOut(JSONObject v) {
		JSONObject u = find("users", "user", v.getString("user"));
		JSONArray top3 = new JSONArray();
		for (JSONObject p : page(rows(v, "replies"), 1, 3)) top3.add(replyOut(p));
		return o("review", v.get("review"), "book", v.get("book"), "chapter", v.get("chapter"), "user", u.get("user"), "v_user", u.get("v_user"),
				"img_url", u.get("avatar"), "is_member", member(u), "member_type", u.get("member_type"), "pay_level", u.getString("pay_level"),
				"content", v.get("content"), "create_time", v.get("create_time"), "zan_count", String.valueOf(arr(v, "zan").size()),
				"reply_count", rows(v, "replies").size(), "is_ban", false, "reply_top3", top3);
	}

	/** The review that r's "review" names, in the book that r's "book" names. */
	private JSONObject bookReview(Req r) {
		String book = r.book("book").getString("book"), id = r.need("review");
		for (JSONObject v : rows(db, "reviews")) if (id.equals(v.getString("review")) && book.equals(v.getString("book"))) return v;
		throw new Fail(-1, "书评不存在");
	}

	private JSONObject replyOut(JSONObject p) {
		JSONObject u = find("users", "user", p.getString("user"));
		return o("reply", p.get("reply"), "reply_user", u.get("user"), "v_reply_user", u.get("v_user"), "img_url", u.get("avatar"), "content", p.get("content"), "create_time", p.get("create_time"));
	}

	private JSONObject review(JSONObject b, String id) {
		JSONObject v = found(find("reviews", "review", id), "书评");
		if (!b.get("book").equals(v.get("book"))) throw new Fail(-1, "书评不存在");
		return v;
	}

	/** A card as the GuardCard entity reads it, with the book the user wears it on. */
	private JSONObject cardOut(JSONObject c, JSONObject u) {
		String book = sub(u, "dressed").getString(c.getString("card_id"));
		return o("card_id", c.get("card_id"), "card_name", c.get("card_name"), "img_url", c.get("img_url"), "intro", c.get("intro"), "book", book == null ? "" : book);
	}

	private List<JSONObject> chapterReviews(String book, String chapter) {
		return rows(db, "reviews").stream().filter(v -> book.equals(v.getString("book")) && chapter.equals(v.getString("chapter"))).collect(Collectors.toList());
	}

	private JSONObject threadOut(JSONObject t) {
		JSONObject u = find("users", "user", t.getString("user"));
		int replies = 0;
		for (JSONObject one : rows(t, "replies")) replies += 1 + rows(one, "replytwo").size();
		return o("review", t.get("review"), "user", u.get("user"), "v_user", u.get("v_user"), "user_avatar", u.get("avatar"), "title", t.get("title"),
				"content", t.get("content"), "content_img", t.get("imgs"), "time", t.get("create_time"), "create_time", t.get("create_time"),
				"reply_count", replies, "zan_num", arr(t, "zan").size(), "is_top", t.getBooleanValue("top"));
	}

	/** The book named by "book", refused unless the caller wrote it. */
	private JSONObject myBook(Req r) {
		JSONObject u = r.me(), b = r.book("book");
		if (!u.get("user").equals(b.get("author"))) throw new Fail(1, "不是该作品的作者");
		return b;
	}

	private JSONObject thread(String id) {
		return found(find("threads", "review", id), "帖子");
	}

	private static JSONObject replyOne(JSONObject t, String id) {
		for (JSONObject one : rows(t, "replies")) if (id.equals(one.getString("replyone"))) return one;
		throw new Fail(-1, "回复不存在");
	}

	private JSONObject twoOut(JSONObject t, JSONObject one, JSONObject two, JSONObject me) {
		JSONObject u = find("users", "user", two.getString("user"));
		return o("replytwo", two.get("replytwo"), "replyone", one.get("replyone"), "user", u.get("user"), "v_user", u.get("v_user"),
				"content", two.get("content"), "time", two.get("create_time"),
				"is_can_manage_reply_two", me != null && (me.get("user").equals(two.get("user")) || me.get("user").equals(t.get("user"))));
	}

	/** The poster, refused while banned from the community. */
	private JSONObject unbanned(Req r) {
		JSONObject u = r.me();
		if (arr(db, "community_bans").contains(u.getString("user"))) throw new Fail(1, "你已被禁言");
		return u;
	}

	/** The picture addresses sent as pic, pic[], pic[0]... */
	private static JSONArray pics(Req r) {
		JSONArray a = new JSONArray();
		for (Map.Entry<String, String> e : new java.util.TreeMap<String, String>(r.p).entrySet())
			if ((e.getKey().equals("pic") || e.getKey().startsWith("pic[")) && !e.getValue().trim().isEmpty()) a.add(e.getValue().trim());
		return a;
	}

	private JSONObject guildOut(JSONObject g) {
		JSONObject b = find("books", "book", g.getString("book"));
		return o("guild", g.get("guild"), "v_guild", g.get("v_guild"), "img_url", g.get("img_url"), "book", g.get("book"), "v_book", b == null ? "" : b.get("v_book"),
				"owner", g.get("owner"), "member_count", arr(g, "members").size(), "kubi", g.getIntValue("kubi"));
	}

	/** The user's current task of a type (1 daily, 2 continuous): the one chosen last, or the first. */
	private JSONObject currentTask(JSONObject u, String type) {
		String id = sub(u, "task_now").getString(type);
		for (JSONObject t : rows(db, "tasks")) if (type.equals(t.getString("type")) && (id == null || id.equals(t.getString("task")))) return t;
		throw new Fail(-1, "参数错误type");
	}

	/** 0 not done, 1 done and not yet claimed, 2 claimed (a daily task today, a continuous one ever). */
	private int taskState(JSONObject u, JSONObject t) {
		String got = sub(u, "task_got").getString(t.getString("task"));
		if (got != null && (got.equals("done") || got.equals(today()))) return 2;
		String me = u.getString("user"), check = t.getString("check");
		boolean done = check.equals("login") ? arr(u, "login_days").contains(today())
				: check.equals("sign") ? rows(db, "books").stream().anyMatch(b -> arr(sub(b, "signs"), me).contains(today()))
				: check.equals("follow") ? sub(u, "follows").size() >= t.getIntValue("count")
				: rows(db, "reviews").stream().anyMatch(v -> me.equals(v.getString("user")));
		return done ? 1 : 0;
	}

	private JSONObject taskOut(JSONObject u, String type) {
		JSONObject t = currentTask(u, type);
		return o("task", t.getIntValue("task"), "name", t.get("name"), "bean", t.getIntValue("bean"), "state", taskState(u, t));
	}

	/** Pays a gift's beans and puts the gift in the user's gift list, waiting for delivery details. */
	private void takeBeans(JSONObject u, JSONObject g) {
		if (u.getIntValue("beans") < g.getIntValue("bean")) throw new Fail(1, "巡书券不足");
		add(u, "beans", -g.getIntValue("bean"));
		rows(u, "gifts").add(o("gift_id", "g" + next(), "type", g.get("type"), "name", "", "mobile", "", "email", "", "address", "", "title", g.get("name"), "is_complete", false));
	}

	/** Today's opening time of a daily gift, in milliseconds. */
	private static long dailyTime(JSONObject g) {
		return LocalDate.now().atTime(g.getIntValue("hour"), 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
	}

	/** A log row with the book it names, as the BookDetail-typed record lists read it. */
	private JSONObject logOut(JSONObject row, JSONObject u) {
		JSONObject o = bookOut(found(find("books", "book", row.getString("book")), "作品"), u);
		o.putAll(row);
		return o;
	}

	private JSONArray logs(String list, Req r, int size) {
		String me = r.me().getString("user");
		JSONArray a = new JSONArray();
		for (JSONObject row : page(newest(rows(db, list), "time").stream().filter(x -> me.equals(x.getString("user"))).collect(Collectors.toList()), r.page(), size))
			a.add(logOut(row, null));
		return a;
	}

	// ---- the routing table: KujiangApi's and RequestFactory's paths ----

	private void on(String paths, Handler h) {
		for (String p : paths.split(" ")) routes.put(p, h);
	}

	private void routes() {
		// 首页与书单
		on("home/get_recommend_list", r -> out(top(books(r), "recommend_count"), r.user()));
		on("home/get_hot_books", r -> out(top(books(r), "clicks"), r.user()));
		on("home/get_new_book_emgs", r -> out(top(books(r), "ticket_monthly"), r.user()));
		on("home/get_platinum_list", r -> out(top(books(r), "ticket_count").stream().filter(b -> "0".equals(b.getString("isfree"))).collect(Collectors.toList()), r.user()));
		on("home/get_zhuishu_list", r -> {
			JSONObject u = r.user();
			return out(top(books(r), "follow_count").stream().filter(b -> u == null || !sub(u, "follows").containsKey(b.getString("book"))).collect(Collectors.toList()), u);
		});
		on("home/look_week_popularity", r -> {
			List<JSONObject> all = top(books(r), "follow_count");
			String type = r.page() % 2 == 1 ? "wawa" : "quanben";
			List<JSONObject> bang = type.equals("wawa") ? top(all, "wa_count") : all.stream().filter(b -> "1".equals(b.getString("fullflag"))).collect(Collectors.toList());
			return Arrays.asList(o("type", "renqi", "book", out(page(all, r.page(), 10), null)), o("type", type, "book", out(page(bang, 1, 3), null)));
		});
		on("home/get_home_banners", r -> rows(db, "banners").stream().filter(x -> r.s("subsite").isEmpty() || r.s("subsite").equals(x.getString("subsite"))).collect(Collectors.toList()));
		on("home/live", r -> {
			JSONArray a = new JSONArray();
			for (JSONObject t : rows(db, "tv")) {
				JSONObject b = found(find("books", "book", t.getString("book")), "作品"), o = o("v_book", b.get("v_book"), "book_face", b.get("img_url"));
				o.putAll(t);
				a.add(o);
			}
			return a;
		});
		on("home/interrupt_config", r -> o("interrupt", sub(db, "config").get("interrupt"), "member", db.get("members"), "guard", db.get("guard_products")));
		on("home/get_version", r -> sub(db, "app").get("version"));
		on("app/get_app_theme", r -> sub(db, "app").get("theme"));
		on("app/get_appsplash", r -> sub(db, "app").get("splash"));
		on("app/getAppLaba", r -> newest(rows(db, "officials"), "create_at").stream().map(x -> o("title", x.get("title"), "uri", x.get("uri"))).collect(Collectors.toList()));
		on("library/home_tags", r -> page(rows(db, "classes"), 1, 4).stream().map(c -> o("tag_name", c.get("name"), "code", c.get("code"))).collect(Collectors.toList()));
		on("library/classes", r -> {
			JSONArray a = new JSONArray();
			a.add(o("class", "全部", "code", "", "count", rows(db, "books").size(), "imgs", top(rows(db, "books"), "follow_count").stream().limit(3).map(b -> b.get("img_url")).collect(Collectors.toList())));
			for (JSONObject c : rows(db, "classes")) {
				List<JSONObject> l = top(rows(db, "books"), "follow_count").stream().filter(b -> c.getString("code").equals(b.getString("class_a"))).collect(Collectors.toList());
				a.add(o("class", c.get("name"), "code", c.get("code"), "count", l.size(), "imgs", l.stream().limit(3).map(b -> b.get("img_url")).collect(Collectors.toList())));
			}
			return a;
		});
		on("book/get_theme_list", r -> rows(db, "themes").stream().map(t -> o("theme", t.get("theme"), "v_theme", t.get("v_theme"), "user_count", t.get("user_count"),
				"img_url", t.get("img_url"), "books", t.get("books"))).collect(Collectors.toList()));
		on("rank/get_index_bang", r -> {
			List<JSONObject> all = books(r);
			return o("biaosheng", out(top(all, "gx"), null), "devilnut", out(top(all, "ticket_count"), null), "newDevilnut", out(top(page(newest(all, "create_time"), 1, 3), "ticket_count"), null),
					"renqi", out(top(all, "follow_count"), null), "gengxin", out(all.stream().sorted((x, y) -> updated(y).compareTo(updated(x))).collect(Collectors.toList()), null));
		});

		// 榜单: 每个榜的书按一个字段从高到低; 周榜(isweek=1, 字数榜type=week)按近7天的记录
		String[][] bangs = { { "rank/get_renqi_rank_new rank/get_zhui_rank_new", "follow_count" }, { "rank/get_recommend_rank_new", "recommend_count" },
				{ "rank/get_dashang_rank_new rank/get_gxbang rank/get_guard_rank", "gx" }, { "rank/get_biaosheng_rank", "clicks" },
				{ "rank/get_wawa_rank", "wa_count" }, { "rank/get_devilnutbang", "ticket_monthly" } };
		for (String[] bang : bangs) on(bang[0], r -> out(ranked(books(r), bang[1], "1".equals(r.s("isweek"))), null));
		on("rank/get_sizebang", r -> out(ranked(books(r), "size", "week".equals(r.s("type"))), null));
		on("rank/get_new_book_devilnutbang", r -> out(top(page(newest(books(r), "create_time"), 1, 3), "ticket_monthly"), null));
		// 总榜的榜单: name是榜单的路径(getRankByPath), title是显示的榜名, type是时间选项(isweek); name为空的是按月的魔石榜
		on("rank/get_total_rank", r -> {
			JSONArray a = new JSONArray();
			String[] titles = { "人气榜", "推荐榜", "打赏榜" }, paths = { "rank/get_renqi_rank_new", "rank/get_recommend_rank_new", "rank/get_dashang_rank_new" };
			for (int i = 0; i < paths.length; i++)
				a.add(o("name", paths[i], "title", titles[i], "type", Arrays.asList(o("value", "1"), o("value", "0"))));
			a.add(o("name", "", "type", new JSONArray()));
			return a;
		});
		// 书库: 筛选条件和按条件(class分类名或代码, tag, fullflag)分页的书
		on("library/tags", r -> {
			List<JSONObject> classes = new ArrayList<JSONObject>();
			classes.add(o("code", "", "tag_name", "全部"));
			for (JSONObject c : rows(db, "classes")) classes.add(o("code", c.get("code"), "tag_name", c.get("name")));
			return Arrays.asList(o("type", "class", "name", "分类", "data", classes), o("type", "fullflag", "name", "状态",
					"data", Arrays.asList(o("code", "", "tag_name", "全部"), o("code", "0", "tag_name", "连载"), o("code", "1", "tag_name", "完本"))));
		});
		on("library/finish", r -> out(page(top(rows(db, "books"), "follow_count").stream()
				.filter(b -> r.s("class").isEmpty() || r.s("class").equals(b.getString("class_a")) || r.s("class").equals(className(b)))
				.filter(b -> r.s("tag").isEmpty() || r.s("tag").equals(b.getString("class_a")) || Arrays.asList(b.getString("tags").split(" ")).contains(r.s("tag")))
				.filter(b -> r.s("fullflag").isEmpty() || r.s("fullflag").equals(b.getString("fullflag"))).collect(Collectors.toList()), r.page(), 10), null));

		// 作品
		on("book/search", r -> {
			String k = r.need("keyword");
			return out(top(rows(db, "books"), "follow_count").stream().filter(b -> (b.getString("v_book") + b.getString("penname") + b.getString("tags") + className(b)).contains(k)).collect(Collectors.toList()), null);
		});
		on("book/get_info", r -> bookOut(r.book("book"), r.user()));
		on("book/get_same_books", r -> out(page(sameBooks(r.book("book")), 1, 3), null));
		on("book/read_tuijianwei", r -> {
			r.p.put("book", r.arg);
			List<JSONObject> same = sameBooks(r.book("book"));
			if (same.isEmpty()) throw new Fail(1, "暂无推荐");
			return o("url", "read/" + same.get(0).get("book") + "/" + rows(same.get(0), "chapters").get(0).get("chapter"));
		});
		on("book/catalog", r -> {
			JSONObject b = r.book("book");
			List<JSONObject> all = new ArrayList<JSONObject>();
			for (JSONObject c : rows(b, "chapters")) all.add(chapterOut(b, c, false));
			if ("desc".equals(r.s("sort"))) Collections.reverse(all);
			Map<Object, JSONArray> volumes = new LinkedHashMap<Object, JSONArray>();
			for (JSONObject c : all) volumes.computeIfAbsent(c.get("volumn"), v -> new JSONArray()).add(c);
			JSONArray catalog = new JSONArray();
			for (Map.Entry<Object, JSONArray> v : volumes.entrySet()) catalog.add(o("volumn", v.getKey(), "chapters", v.getValue()));
			return o("catalog", catalog, "chapterlistup", all.stream().filter(c -> "0".equals(c.getString("is_vip")) && c.getIntValue("price") == 0).collect(Collectors.toList()),
					"chapterlist", all.stream().filter(c -> !"0".equals(c.getString("is_vip")) || c.getIntValue("price") > 0).collect(Collectors.toList()),
					"latest_chapter_order", String.valueOf(rows(b, "chapters").size()));
		});
		on("book/read_new", r -> read(r, false));
		on("book/cache_chapter", r -> read(r, true));
		on("sync/download", r -> {
			JSONObject u = r.user();
			if (u == null) return answer(-1, "请先登录", null, "status", 401);
			JSONObject b = r.book("book");
			String since = LocalDateTime.ofInstant(Instant.ofEpochSecond(r.n("since")), ZoneId.systemDefault()).format(TIME);
			JSONArray data = new JSONArray();
			for (JSONObject c : rows(b, "chapters"))
				if (c.getString("time").compareTo(since) > 0 && access(u, b, c) == 0) data.add(chapterOut(b, c, true));
			JSONArray contents = new JSONArray();
			for (Object c : data) contents.add(o().fluentPutAll((JSONObject) c).fluentPut("status", "0").fluentPut("type", "1"));
			JSONObject body = o("v_book", b.get("v_book"), "sync_to", String.valueOf(Instant.now().getEpochSecond()), "delete_chapters", new JSONArray(),
					"latest_chapter", rows(b, "chapters").get(rows(b, "chapters").size() - 1).get("chapter"), "contents", contents);
			return answer(0, "ok", body, "single_charge", String.join(",", arr(sub(u, "bought"), b.getString("book")).toJavaList(String.class)),
					"sync_time", String.valueOf(Instant.now().getEpochSecond()),
					"latest_chapter", rows(b, "chapters").get(rows(b, "chapters").size() - 1).get("chapter"), "data", data);
		});
		on("book/is_zhui book/zhui book/cancel_zhui", r -> {
			JSONObject u = r.me(), b = r.book("book"), follows = sub(u, "follows");
			String id = b.getString("book");
			boolean following = follows.containsKey(id);
			if (r.path.equals("book/is_zhui")) return following ? answer(1, "已追书", true) : answer(0, "未追书", false);
			if (r.path.equals("book/zhui") == following) throw new Fail(1, following ? "已经追过了" : "还没有追这本书");
			if (following) follows.remove(id);
			else follows.put(id, now());
			add(b, "follow_count", following ? -1 : 1);
			return answer(0, following ? "取消追书成功" : "追书成功", true, "sign_status", String.valueOf(bookOut(b, u).getBooleanValue("sign_status")),
					"excvavtor_num", String.valueOf(u.getIntValue("excavators")));
		});
		on("user/get_user_zhuishu", r -> {
			JSONObject u = r.me();
			List<JSONObject> l = new ArrayList<JSONObject>();
			for (Map.Entry<String, Object> e : sub(u, "follows").entrySet()) {
				JSONObject o = bookOut(found(find("books", "book", e.getKey()), "作品"), u);
				o.putAll(o("user", u.get("user"), "v_user", u.get("v_user"), "create_at", e.getValue(), "modify_at", e.getValue(),
						"sign_status", String.valueOf(o.getBooleanValue("sign_status")), "excvavtor_num", String.valueOf(u.getIntValue("excavators"))));
				l.add(o);
			}
			return page(newest(l, "create_at"), r.page(), 10);
		});
		on("book/sign", r -> sign(r.me(), r.book("book")));
		on("book/one_key_sign", r -> {
			JSONObject u = r.me();
			if (!member(u)) throw new Fail(1, "一键签到为会员专享");
			int n = 0;
			for (String id : sub(u, "follows").keySet()) {
				JSONObject b = find("books", "book", id);
				if (b != null && !arr(sub(b, "signs"), u.getString("user")).contains(today())) {
					sign(u, b);
					n++;
				}
			}
			return n;
		});
		on("book/reward_types", r -> {
			r.p.put("book", r.arg);
			r.book("book");
			return db.get("reward_types");
		});
		on("book/reward", r -> {
			JSONObject u = r.me(), b = r.book("book"), t = found(find("reward_types", "type", r.need("reward_type")), "打赏类型");
			int q = r.n("quantity");
			pay(u, q * t.getIntValue("price"));
			add(b, "gx", q * t.getIntValue("price"));
			rows(db, "rewards").add(o("user", u.get("user"), "book", b.get("book"), "reward_type", t.get("type"), "name", t.get("name"), "quantity", q,
					"amount", q * t.getIntValue("price"), "content", r.s("content"), "time", now()));
			return true;
		});
		// 挖掘机
		on("book/get_excavator_quantity_new", r -> {
			r.book("book");
			return r.me().getIntValue("excavators");
		});
		on("book/cast_info", r -> {
			JSONObject u = r.me(), b = r.book("book");
			int cast = rows(db, "wa_log").stream().filter(w -> u.get("user").equals(w.get("user")) && b.get("book").equals(w.get("book"))).mapToInt(w -> w.getIntValue("amount")).sum();
			return o("free_count", today().equals(u.getString("free_wa")) ? 1 : 0, "bonus_count", cast, "wa_count", b.getIntValue("wa_count"),
					"auto", arr(u, "auto_wa").contains(b.getString("book")));
		});
		on("book/is_get_free_wajueji", r -> !today().equals(r.me().getString("free_wa")));
		on("book/song_free_wajueji_new", r -> {
			JSONObject u = r.me();
			r.book("book");
			if (today().equals(u.getString("free_wa"))) throw new Fail(1, "今天已经领过了");
			u.put("free_wa", today());
			add(u, "excavators", 1);
			return u.getIntValue("excavators");
		});
		on("book/auto_wa book/cancel_auto_wa", r -> {
			JSONArray auto = arr(r.me(), "auto_wa");
			String id = r.book("book").getString("book");
			auto.remove(id);
			if (r.path.equals("book/auto_wa")) auto.add(id);
			return auto.contains(id);
		});
		on("book/cast_excavator_new book/buy_excavator_new", r -> {
			JSONObject u = r.me(), b = r.book("book");
			int q = r.n("quantity");
			if (q <= 0) throw new Fail(-1, "数量错误");
			if (r.path.equals("book/buy_excavator_new")) {
				pay(u, q * sub(db, "app").getIntValue("excavator_price"));
				add(u, "excavators", q);
			} else {
				if (u.getIntValue("excavators") < q) throw new Fail(1, "挖掘机数量不足");
				add(u, "excavators", -q);
				add(b, "wa_count", q);
				rows(db, "wa_log").add(o("user", u.get("user"), "book", b.get("book"), "v_book", b.get("v_book"), "amount", q, "time", now()));
			}
			return u.getIntValue("excavators");
		});
		// 书评与章评
		on("review/get_review_by_chapter", r -> {
			List<JSONObject> l = chapterReviews(r.book("book").getString("book"), r.need("chapter"));
			return o("superRole", "0", "total_count", String.valueOf(l.size()), "reviews", newest(l, "create_time").stream().map(this::reviewOut).collect(Collectors.toList()));
		});
		// 作品页: 书评列表(chapter为"0"的), 点赞, 置顶, 仁社, 删除, 封号; 作品的作者管理书评
		on("review/get_review_list", r -> {
			JSONObject u = r.user(), b = r.book("book");
			List<JSONObject> l = newest(rows(db, "reviews").stream().filter(v -> b.getString("book").equals(v.getString("book")) && "0".equals(v.getString("chapter"))
					&& (!"renshe".equals(r.s("type")) || v.getBooleanValue("renshe"))).collect(Collectors.toList()), "create_time");
			if ("hot".equals(r.s("type"))) l.sort((x, y) -> arr(y, "zan").size() - arr(x, "zan").size());
			l.sort((x, y) -> (y.getBooleanValue("top") ? 1 : 0) - (x.getBooleanValue("top") ? 1 : 0));
			JSONArray a = new JSONArray();
			for (JSONObject v : page(l, r.page(), 20)) {
				JSONObject o = reviewOut(v);
				o.put("order", v.getBooleanValue("top") ? "1" : "0");
				o.put("renshe_status", v.getBooleanValue("renshe") ? "1" : "0");
				a.add(o);
			}
			return o("superRole", u != null && u.getString("user").equals(b.getString("author")) ? "1" : "0", "total_count", String.valueOf(l.size()), "reviews", a);
		});
		on("review/add_zan", r -> {
			JSONObject u = r.me(), v = bookReview(r);
			if (arr(v, "zan").contains(u.getString("user"))) throw new Fail(1, "已经赞过了");
			arr(v, "zan").add(u.getString("user"));
			return true;
		});
		on("review/set_order_to_top review/cancel_set_order_to_top review/set_renshe", r -> {
			JSONObject u = r.me(), v = bookReview(r), b = r.book("book");
			if (!u.getString("user").equals(b.getString("author"))) throw new Fail(1, "没有权限");
			if (r.path.equals("review/set_renshe")) v.put("renshe", !v.getBooleanValue("renshe"));
			else v.put("top", r.path.equals("review/set_order_to_top"));
			return true;
		});
		on("review/fenghao", r -> {
			JSONObject u = r.me(), b = r.book("book"), to = found(find("users", "user", r.need("to_feng_user")), "用户");
			if (!u.getString("user").equals(b.getString("author"))) throw new Fail(1, "没有权限");
			sub(b, "bans").put(to.getString("user"), o("reason", r.s("reason"), "feng_time", r.need("feng_time"), "time", now()));
			return true;
		});
		on("review/del_review", r -> {
			JSONObject u = r.me(), v = bookReview(r), b = r.book("book");
			if (!u.getString("user").equals(b.getString("author")) && !u.getString("user").equals(v.getString("user"))) throw new Fail(1, "没有权限");
			rows(db, "reviews").remove(v);
			return true;
		});
		on("review/get_replys_by_chapter", r -> {
			List<JSONObject> all = new ArrayList<JSONObject>();
			for (JSONObject v : chapterReviews(r.book("book").getString("book"), r.need("chapter"))) {
				all.add(v);
				all.addAll(rows(v, "replies"));
			}
			all.sort((x, y) -> x.getString("create_time").compareTo(y.getString("create_time")));
			return page(all, r.page(), 20).stream().map(this::replyOut).collect(Collectors.toList());
		});
		on("review/get_book_chapter_reply_count", r -> String.valueOf(chapterReviews(r.book("book").getString("book"), r.need("chapter")).stream().mapToInt(v -> 1 + rows(v, "replies").size()).sum()));
		on("review/add_chapter_reply", r -> {
			JSONObject u = r.me(), b = r.book("book");
			String content = r.need("content"), chapter = chapter(b, r.need("chapter")).getString("chapter");
			if (!r.s("old_reply").isEmpty()) {
				JSONObject v = found(find("reviews", "review", r.s("old_reply")), "书评");
				rows(v, "replies").add(o("reply", next(), "user", u.get("user"), "atuser", r.s("atuser"), "content", content, "create_time", now()));
			} else {
				rows(db, "reviews").add(o("review", next(), "book", b.get("book"), "chapter", chapter, "user", u.get("user"), "content", content,
						"create_time", now(), "zan", new JSONArray(), "replies", new JSONArray()));
			}
			return true;
		});
		// 书评回复页
		on("review/get_reply_list", r -> {
			JSONObject u = r.user(), b = r.book("book"), v = review(b, r.need("review"));
			JSONObject o = reviewOut(v);
			o.put("order", v.getBooleanValue("top") ? "1" : "0");
			o.put("superRole", u != null && u.get("user").equals(b.get("author")) ? "1" : "0");
			o.put("replys", page(rows(v, "replies"), r.page(), 20).stream().map(this::replyOut).collect(Collectors.toList()));
			return o;
		});
		on("review/add_reply", r -> {
			JSONObject u = r.me(), v = review(r.book("book"), r.need("review"));
			rows(v, "replies").add(o("reply", next(), "user", u.get("user"), "atuser", r.s("atuser"), "content", r.need("content"), "create_time", now()));
			return true;
		});
		on("review/del_reply", r -> {
			JSONObject u = r.me(), b = r.book("book"), v = review(b, r.need("review"));
			String id = r.need("reply");
			for (JSONObject p : rows(v, "replies"))
				if (id.equals(p.getString("reply"))) {
					if (!u.get("user").equals(p.get("user")) && !u.get("user").equals(b.get("author"))) throw new Fail(1, "没有权限删除");
					rows(v, "replies").remove(p);
					return true;
				}
			throw new Fail(-1, "回复不存在");
		});
		// 守护记录,成就卡,周边
		on("book/get_guard_record", r -> {
			String id = r.book("book").getString("book");
			return newest(rows(db, "guard_log"), "time").stream().filter(g -> id.equals(g.getString("book"))).map(g -> {
				JSONObject u = find("users", "user", g.getString("user")), b = find("books", "book", id);
				return o("user", u.get("user"), "v_user", u.get("v_user"), "img_url", u.get("avatar"), "pay_level", u.getString("pay_level"), "book", id,
						"v_book", b.get("v_book"), "title", g.get("label_type"), "amount", g.get("cost"), "update_on", g.get("time"));
			}).collect(Collectors.toList());
		});
		on("book/get_dress_card", r -> {
			JSONObject u = r.me();
			Map<Object, JSONArray> groups = new LinkedHashMap<Object, JSONArray>();
			for (JSONObject c : rows(db, "cards")) groups.computeIfAbsent(c.get("group"), g -> new JSONArray()).add(cardOut(c, u));
			JSONArray a = new JSONArray();
			for (Map.Entry<Object, JSONArray> g : groups.entrySet()) a.add(o("title", g.getKey(), "data", g.getValue()));
			return a;
		});
		on("book/get_card_info", r -> cardOut(found(find("cards", "card_id", r.need("card_id")), "成就卡"), r.me()));
		on("book/get_dress_book", r -> {
			JSONObject u = r.me();
			found(find("cards", "card_id", r.need("card_id")), "成就卡");
			return out(sub(u, "follows").keySet().stream().map(b -> find("books", "book", b)).filter(b -> b != null).collect(Collectors.toList()), u);
		});
		on("book/dress_book", r -> {
			JSONObject u = r.me(), c = found(find("cards", "card_id", r.need("card_id")), "成就卡"), b = r.book("book_id");
			if (!sub(u, "follows").containsKey(b.getString("book"))) throw new Fail(1, "只能佩戴到追的作品上");
			sub(u, "dressed").put(c.getString("card_id"), b.getString("book"));
			return true;
		});
		on("related/getProductDetail", r -> found(find("products", "id", r.need("product_id")), "商品"));
		on("related/addOrder", r -> {
			JSONObject u = r.me(), p = found(find("products", "id", r.need("product_id")), "商品");
			int num = r.n("buy_num"), total = r.n("kubi_total");
			if (num <= 0) throw new Fail(-1, "数量错误");
			if (total != num * p.getIntValue("bean_kubi") || r.n("kubi_pay") != total) throw new Fail(-1, "参数错误kubi_total");
			JSONObject order = o("product", p.get("id"), "buy_num", String.valueOf(num), "kubi_total", String.valueOf(total), "kubi_pay", String.valueOf(total),
					"user_name", r.need("user_name"), "user_tel", r.need("user_tel"), "user_address", r.need("user_address"), "create_at", now());
			pay(u, total);
			rows(u, "product_orders").add(order);
			JSONObject o = o();
			o.putAll(p);
			o.putAll(order);
			return o;
		});
		// 阅读进度
		on("book/get_read_progress", r -> {
			JSONObject p = sub(r.me(), "progress").getJSONObject(r.book("book_id").getString("book"));
			if (p == null) throw new Fail(1, "没有云端阅读进度");
			JSONObject b = r.book("book_id"), c = chapterOut(b, chapter(b, p.getString("chapter")), false);
			c.put("time", p.get("time"));
			return c;
		});
		on("book/save_read_progress", r -> {
			JSONObject u = r.me(), b = r.book("book_id");
			String chapter = chapter(b, r.need("chapter_id")).getString("chapter");
			sub(u, "progress").put(b.getString("book"), o("chapter", chapter, "time", now()));
			return true;
		});
		on("book/get_read_recent", r -> {
			JSONObject u = r.me();
			List<JSONObject> l = new ArrayList<JSONObject>();
			for (Map.Entry<String, Object> e : sub(u, "progress").entrySet()) {
				JSONObject b = found(find("books", "book", e.getKey()), "作品"), p = (JSONObject) e.getValue(), c = chapterOut(b, chapter(b, p.getString("chapter")), false);
				c.put("time", p.get("time"));
				c.put("own_num", String.valueOf(u.getIntValue("excavators")));
				l.add(c);
			}
			return newest(l, "time");
		});
		// 解封印,守护,魔石,活动
		on("seal/unseal_chapter", r -> {
			JSONObject u = r.me(), b = r.book("book"), c = chapter(b, r.need("chapter"));
			if (access(u, b, c) != 3) throw new Fail(1, "本章节无需解封印");
			String type = r.s("type"), id = b.getString("book");
			if (type.equals("2")) {
				if (sub(u, "cards").getIntValue(id) <= 0) throw new Fail(1, "解封卡不足");
				add(sub(u, "cards"), id, -1);
			} else pay(u, c.getIntValue("price"));
			arr(sub(u, "bought"), id).add(c.getString("chapter"));
			rows(db, "seal_log").add(o("user", u.get("user"), "book", id, "chapter", c.get("chapter"), "v_chapter", c.get("v_chapter"),
					"type", type.equals("2") ? "解封卡" : "酷币", "cost", type.equals("2") ? "0" : c.getString("price"), "time", now()));
			return chapterOut(b, c, true);
		});
		on("seal/get_user_seal_log", r -> logs("seal_log", r, 20));
		on("guard/get_guard_products", r -> db.get("guard_products"));
		on("guard/buy_guard", r -> {
			JSONObject u = r.me();
			r.p.put("book", r.arg);
			JSONObject b = r.book("book"), g = found(find("guard_products", "prog_code", r.need("code")), "守护");
			if (r.n("count") != g.getIntValue("prog_count")) throw new Fail(-1, "参数错误count");
			int cost = (int) (Double.parseDouble(g.getString("label_price")) * sub(db, "app").getIntValue("coin_per_yuan"));
			pay(u, cost);
			rows(db, "guard_log").add(o("user", u.get("user"), "book", b.get("book"), "label_type", g.get("label_type"), "label_name", g.get("label_name"),
					"months", g.get("prog_count"), "cost", String.valueOf(cost), "time", now()));
			return true;
		});
		on("guard/get_user_guard_buy_log", r -> logs("guard_log", r, 20));
		on("user/get_monthly_ticket", r -> o("ticket_count", String.valueOf(r.me().getIntValue("tickets"))));
		on("user/cast_ticket_monthly", r -> {
			JSONObject u = r.me(), b = r.book("book");
			int n = r.n("ticket_num");
			if (n <= 0) throw new Fail(-1, "数量错误");
			if (u.getIntValue("tickets") < n) throw new Fail(1, "魔石不足");
			add(u, "tickets", -n);
			add(b, "ticket_count", n);
			add(b, "ticket_monthly", n);
			return true;
		});
		// 作品页: 粉丝值, 守护者, 周边, 送礼物(每天一次), 最新活动, 红包雨(进行中时banner出现, 雨后按先来先得分礼物)
		on("book/fans", r -> {
			JSONObject u = r.me(), b = r.book("book");
			int amount = 0;
			for (String list : new String[]{"rewards", "hongbao_log"})
				for (JSONObject x : rows(db, list))
					if (u.getString("user").equals(x.getString("user")) && b.getString("book").equals(x.getString("book"))) amount += x.getIntValue(list.equals("rewards") ? "amount" : "price");
			return o("user", u.get("user"), "v_user", u.get("v_user"), "user_name", u.get("v_user"), "img_url", u.get("avatar"), "book", b.get("book"), "v_book", b.get("v_book"),
					"amount", String.valueOf(amount), "level", amount / 1000, "pay_level", String.valueOf(u.getIntValue("pay_level")), "title", amount >= 1000 ? "铁粉" : "粉丝");
		});
		on("guard/get_book_guards", r -> {
			r.p.put("book", r.arg);
			String id = r.book("book").getString("book");
			JSONArray a = new JSONArray();
			List<String> seen = new ArrayList<String>();
			for (JSONObject g : newest(rows(db, "guard_log"), "time")) {
				JSONObject u = find("users", "user", g.getString("user"));
				if (!id.equals(g.getString("book")) || u == null || seen.contains(u.getString("user"))) continue;
				seen.add(u.getString("user"));
				a.add(o("user", u.get("user"), "v_user", u.get("v_user"), "user_name", u.get("v_user"), "img_url", u.get("avatar"), "book", id, "title", g.get("label_type"), "update_on", g.get("time")));
			}
			return a;
		});
		on("related/getBookProducts", r -> page(rows(db, "products").stream().filter(x -> r.need("book_id").equals(x.getString("book"))).collect(Collectors.toList()), r.page(), 20));
		on("book/lulu", r -> {
			JSONObject u = r.me(), b = r.book("book");
			if (today().equals(sub(b, "lulu").getString(u.getString("user")))) throw new Fail(1, "今天已经送过了");
			sub(b, "lulu").put(u.getString("user"), today());
			add(b, "recommend_count", 1);
			return true;
		});
		on("activity/get_newest_activity", r -> db.get("activity"));
		on("activity/get_hongbaoyu_act", r -> {
			JSONObject act = sub(db, "hongbaoyu");
			boolean on = act.getString("start").compareTo(now()) <= 0 && act.getString("end").compareTo(now()) >= 0;
			return o("status", on ? 1 : 0, "act_id", act.get("act_id"));
		});
		on("activity/get_hongbaoyu_luckey_user", r -> {
			JSONObject u = r.me(), act = sub(db, "hongbaoyu");
			if (!act.getString("act_id").equals(r.need("act_id"))) throw new Fail(-1, "活动不存在");
			JSONObject lucky = sub(act, "lucky");
			if (!lucky.containsKey(u.getString("user"))) {
				JSONArray gifts = arr(act, "gifts");
				lucky.put(u.getString("user"), lucky.size() < gifts.size() ? gifts.get(lucky.size()) : "");
			}
			String name = lucky.getString(u.getString("user"));
			return o("status", name.isEmpty() ? "0" : "1", "name", name);
		});
		on("activity/song_hongbao", r -> {
			JSONObject u = r.me(), b = r.book("book");
			String name = r.need("name"), id = r.need("id");
			int price = r.n("price");
			pay(u, price);
			add(b, "gx", price);
			rows(db, "hongbao_log").add(o("user", u.get("user"), "book", b.get("book"), "id", id, "name", name, "price", price, "time", now()));
			return "赠送" + name + "成功,花费" + price + "酷币";
		});
		// 账号
		on("login/index", r -> {
			JSONObject u = find("users", "v_user", r.need("v_user"));
			String password = r.need("password");
			if (u == null) throw new Fail(1, "账号不存在");
			if (!password.equals(u.getString("password"))) throw new Fail(1, "密码错误");
			return login(u);
		});
		on("qq/login weibo/login weixin/login baidu/login", r -> {
			String platform = r.path.substring(0, r.path.indexOf('/')), uid = "";
			for (String k : new String[]{"openid", "weibo_uid", "open_id", "union_id", "baidu_uid"}) uid = uid.isEmpty() ? r.s(k) : uid;
			r.need("access_token");
			if (uid.isEmpty()) throw new Fail(-1, "缺少参数uid");
			JSONObject u = find("users", "bind", platform + ":" + uid);
			if (u == null) {
				String name = (r.s("nickname") + r.s("screen_name") + r.s("username")).isEmpty() ? platform + uid : r.s("nickname") + r.s("screen_name") + r.s("username");
				String avatar = (r.s("figureurl_qq_2") + r.s("profile_image_url") + r.s("portrait")).isEmpty() ? base + "img/avatar.png" : r.s("figureurl_qq_2") + r.s("profile_image_url") + r.s("portrait");
				u = o("user", next(), "v_user", name, "bind", platform + ":" + uid, "avatar", avatar, "amount", 0, "join_date", today());
				rows(db, "users").add(u);
			}
			return login(u);
		});
		on("user/is_user", r -> found(find("users", "v_user", r.need("v_user")), "账号").getString("user"));
		on("user/user_info", r -> userOut(r.me(), true));
		on("user/user_info_by_id", r -> userOut(found(find("users", "user", r.need("user")), "用户"), false));
		// 个人资料和头像: the app's ProfileUpdateHandler and ProfileAvatarHandler read result 1 as done.
		on("user/set_user_info", r -> {
			JSONObject u = r.me(), other = r.s("v_user").isEmpty() ? null : find("users", "v_user", r.s("v_user"));
			if (other != null && other != u) throw new Fail(-1, "昵称已被使用");
			if (!r.s("v_user").isEmpty()) u.put("v_user", r.s("v_user"));
			u.put("mobile", r.s("mobile"));
			u.put("im", r.s("im"));
			return answer(1, "修改成功", null, "status", 200);
		});
		on("user/update_user_avatar", r -> {
			JSONObject u = r.me();
			u.put("avatar", base + "img/avatar" + u.getString("user") + "-" + next() + ".png");
			return answer(1, "头像已更新", null, "status", 200);
		});
		on("user/get_user_login_bean", r -> {
			JSONObject u = r.me();
			JSONArray days = arr(u, "login_days");
			if (!days.contains(today())) {
				days.add(today());
				add(u, "beans", 10 * Math.min(streak(days), 7));
			}
			return o("continue_days", streak(days), "last_date", today());
		});
		on("user/is_author", r -> {
			String me = r.me().getString("user");
			return rows(db, "books").stream().anyMatch(b -> me.equals(b.getString("author")));
		});
		on("user/get_rongcloud_token", r -> {
			JSONObject u = found(find("users", "user", r.need("user")), "用户");
			// The token here is a hash of the user id. RongCloud issues its tokens through its own
			// server API, and its client's connect refuses a token that RongCloud did not issue.
			return "rc" + Integer.toHexString(("rongcloud:" + u.get("user")).hashCode());
		});
		on("friend/info", r -> {
			JSONObject u = found(find("users", "user", r.need("user")), "用户"), o = userOut(u, false);
			String id = u.getString("user");
			o.put("my_guilds", rows(db, "guilds").stream().filter(g -> arr(g, "members").contains(id)).map(this::guildOut).collect(Collectors.toList()));
			o.put("author_book", out(rows(db, "books").stream().filter(b -> id.equals(b.getString("author"))).collect(Collectors.toList()), null));
			o.put("zhui_book", out(sub(u, "follows").keySet().stream().map(b -> find("books", "book", b)).filter(b -> b != null).collect(Collectors.toList()), null));
			return o;
		});
		on("friend/get_friend_list", r -> arr(found(find("users", "user", r.need("user")), "用户"), "friends").stream()
				.map(f -> userOut(find("users", "user", (String) f), false)).collect(Collectors.toList()));
		on("friend/get_guild_list", r -> {
			String id = found(find("users", "user", r.need("user")), "用户").getString("user");
			return rows(db, "guilds").stream().filter(g -> arr(g, "members").contains(id)).map(this::guildOut).collect(Collectors.toList());
		});
		// 消息
		on("message/get_total_unread_message_count", r -> {
			String me = r.me().getString("user");
			return rows(db, "messages").stream().filter(m -> me.equals(m.getString("user")) && !m.getBooleanValue("read")).count();
		});
		on("message/get_newest_official", r -> newest(rows(db, "officials"), "create_at").stream().findFirst()
				.map(x -> LocalDateTime.parse(x.getString("create_at"), TIME).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()).orElse(0L));
		on("message/get_official_list", r -> {
			List<JSONObject> l = page(newest(rows(db, "officials"), "create_at"), r.page(), 10);
			Collections.reverse(l);
			return l;
		});
		on("message/get_unread_message_count", r -> {
			String me = r.me().getString("user");
			JSONObject counts = o();
			for (JSONObject m : rows(db, "messages"))
				if (me.equals(m.getString("user")) && !m.getBooleanValue("read")) counts.put(m.getString("type"), String.valueOf(counts.getIntValue(m.getString("type")) + 1));
			return counts;
		});
		on("message/get_message_list", r -> {
			String me = r.me().getString("user"), type = r.need("type");
			List<JSONObject> l = page(newest(rows(db, "messages").stream().filter(m -> me.equals(m.getString("user")) && type.equals(m.getString("type")))
					.collect(Collectors.toList()), "create_time"), r.page(), 20);
			List<JSONObject> out = l.stream().map(m -> o("id", m.get("id"), "type", m.get("type"), "content", m.get("content"),
					"create_time", m.get("create_time"), "read", m.getBooleanValue("read"))).collect(Collectors.toList());
			for (JSONObject m : l) m.put("read", true);
			return out;
		});
		// 记录与礼物
		on("user/get_charge_log", r -> {
			List<JSONObject> l = since(rows(r.me(), "charges"), "create_time", r.n("time_type"));
			return o("charge_list", page(newest(l, "create_time"), r.page(), 20), "total_amount1", String.valueOf(l.stream().mapToInt(c -> c.getIntValue("amount")).sum()));
		});
		on("user/get_reward_log user/get_wa_log", r -> {
			String me = r.me().getString("user");
			boolean wa = r.path.equals("user/get_wa_log");
			List<JSONObject> l = since(rows(db, wa ? "wa_log" : "rewards"), "time", r.n("time_type")).stream().filter(x -> me.equals(x.getString("user"))).collect(Collectors.toList());
			JSONArray a = new JSONArray();
			for (JSONObject x : page(newest(l, "time"), r.page(), 20)) a.add(logOut(x, null));
			// 挖掘记录's total is in coins: the excavators at the excavator price
			int price = wa ? sub(db, "app").getIntValue("excavator_price") : 1;
			return o("total_amount", String.valueOf(price * l.stream().mapToInt(x -> x.getIntValue("amount")).sum()), wa ? "wa_list" : "reward_list", a);
		});
		on("related/related_user_logs", r -> page(newest(rows(r.me(), "product_orders"), "create_at"), r.page(), 20).stream().map(x -> {
			JSONObject o = o();
			o.putAll(found(find("products", "id", x.getString("product")), "商品"));
			o.putAll(x);
			return o;
		}).collect(Collectors.toList()));
		on("user/get_my_gift_list", r -> rows(r.me(), "gifts"));
		on("user/update_gift_mobile user/update_gift_email user/update_gift_address", r -> {
			JSONObject g = null;
			for (JSONObject x : rows(r.me(), "gifts")) if (x.getString("gift_id").equals(r.need("gift_id"))) g = x;
			found(g, "礼物");
			for (String k : r.path.endsWith("email") ? new String[]{"email"} : r.path.endsWith("mobile") ? new String[]{"mobile"} : new String[]{"mobile", "name", "address"})
				r.need(k);
			for (String k : new String[]{"email", "mobile", "name", "address"}) if (!r.s(k).isEmpty()) g.put(k, r.s(k));
			g.put("is_complete", true);
			return true;
		});
		// 任务与巡书券
		on("user/user_task_list", r -> {
			JSONObject u = r.me();
			return o("beans", u.getIntValue("beans"), "daily", taskOut(u, "1"), "continue", taskOut(u, "2"));
		});
		on("user/fresh_daily_task user/fresh_continue_task", r -> {
			JSONObject u = r.me();
			String type = r.path.endsWith("daily_task") ? "1" : "2";
			List<JSONObject> l = rows(db, "tasks").stream().filter(t -> type.equals(t.getString("type"))).collect(Collectors.toList());
			JSONObject now = currentTask(u, type);
			if (!now.getString("task").equals(r.need("before_task"))) throw new Fail(-1, "参数错误before_task");
			sub(u, "task_now").put(type, l.get((l.indexOf(now) + 1) % l.size()).getString("task"));
			return true;
		});
		on("user/get_bean_by_task", r -> {
			JSONObject u = r.me(), t = currentTask(u, r.need("type"));
			if (!t.getString("task").equals(r.need("task"))) throw new Fail(-1, "参数错误task");
			int state = taskState(u, t);
			if (state == 0) throw new Fail(1, "任务还没有完成");
			if (state == 2) throw new Fail(1, "奖励已经领过了");
			sub(u, "task_got").put(t.getString("task"), t.getString("type").equals("1") ? today() : "done");
			add(u, "beans", t.getIntValue("bean"));
			return u.getIntValue("beans");
		});
		on("user/get_user_bean", r -> r.me().getIntValue("beans"));
		on("user/get_gift_list", r -> {
			r.me();
			return rows(db, "bean_gifts").stream().map(g -> o("id", g.get("id"), "name", g.get("name"), "img_url", g.get("img_url"), "bean", g.getString("bean"),
					"time", 0, "locked", false)).collect(Collectors.toList());
		});
		on("user/exchange", r -> {
			JSONObject u = r.me(), g = found(find("bean_gifts", "id", r.need("gift_id")), "礼物");
			takeBeans(u, g);
			return true;
		});
		on("user/get_bean_daily_list", r -> {
			JSONObject u = r.me();
			return rows(db, "daily_gifts").stream().map(g -> o("id", g.get("id"), "name", g.get("name"), "img_url", g.get("img_url"), "bean", g.getString("bean"),
					"time", dailyTime(g), "locked", today().equals(sub(u, "daily_bought").getString(g.getString("id"))))).collect(Collectors.toList());
		});
		on("user/buy_bean_daily", r -> {
			JSONObject u = r.me(), g = found(find("daily_gifts", "id", r.need("id")), "礼物");
			if (dailyTime(g) > System.currentTimeMillis()) throw new Fail(1, "还没有开始");
			if (today().equals(sub(u, "daily_bought").getString(g.getString("id")))) throw new Fail(1, "今天已经买过了");
			takeBeans(u, g);
			sub(u, "daily_bought").put(g.getString("id"), today());
			return true;
		});
		on("activity/get_hongbaoyu_my_reward", r -> rows(r.me(), "rain_gifts"));
		// 社区与公会
		on("community/get_review_list", r -> page(rows(db, "threads").stream().sorted((x, y) -> x.getBooleanValue("top") != y.getBooleanValue("top")
				? (x.getBooleanValue("top") ? -1 : 1) : y.getString("create_time").compareTo(x.getString("create_time"))).collect(Collectors.toList()), r.page(), 20)
				.stream().map(this::threadOut).collect(Collectors.toList()));
		on("community/delete_reply_two", r -> {
			JSONObject u = r.me();
			String id = r.need("replytwo");
			for (JSONObject t : rows(db, "threads"))
				for (JSONObject one : rows(t, "replies"))
					for (JSONObject two : rows(one, "replytwo"))
						if (id.equals(two.getString("replytwo"))) {
							if (!u.get("user").equals(two.get("user")) && !u.get("user").equals(t.get("user"))) throw new Fail(1, "没有权限删除");
							rows(one, "replytwo").remove(two);
							return true;
						}
			throw new Fail(-1, "回复不存在");
		});
		on("community/get_review_detail", r -> {
			JSONObject t = thread(r.need("review")), me = r.user(), o = threadOut(t);
			JSONArray a = new JSONArray();
			List<JSONObject> ones = rows(t, "replies");
			for (JSONObject one : page(ones, r.page(), 20)) {
				JSONObject u = find("users", "user", one.getString("user"));
				JSONArray twos = new JSONArray();
				for (JSONObject two : page(rows(one, "replytwo"), 1, 3)) twos.add(twoOut(t, one, two, me));
				a.add(o("replyone", one.get("replyone"), "user", u.get("user"), "v_user", u.get("v_user"), "user_avatar", u.get("avatar"),
						"content", one.get("content"), "time", one.get("create_time"), "floor_num", String.valueOf(ones.indexOf(one) + 2),
						"replytwo_count", String.valueOf(rows(one, "replytwo").size()), "zan_num", String.valueOf(arr(one, "zan").size()),
						"is_host", u.get("user").equals(t.get("user")), "img_url", arr(one, "imgs").isEmpty() ? null : arr(one, "imgs"),
						"is_can_manage_reply_one", me != null && (me.get("user").equals(one.get("user")) || me.get("user").equals(t.get("user"))),
						"replytwo_list", twos));
			}
			o.put("reply_list", a);
			return o;
		});
		on("community/get_reply_list", r -> {
			JSONObject t = thread(r.need("review")), one = replyOne(t, r.need("replyone")), me = r.user();
			return page(rows(one, "replytwo"), r.page(), 20).stream().map(two -> twoOut(t, one, two, me)).collect(Collectors.toList());
		});
		on("community/add_review", r -> {
			JSONObject u = unbanned(r);
			JSONObject t = o("review", next(), "user", u.get("user"), "title", r.need("title"), "content", r.need("content"), "imgs", pics(r),
					"create_time", now(), "top", false, "zan", new JSONArray(), "replies", new JSONArray());
			rows(db, "threads").add(t);
			return true;
		});
		on("community/add_reply_one", r -> {
			JSONObject u = unbanned(r), t = thread(r.need("review"));
			rows(t, "replies").add(o("replyone", next(), "user", u.get("user"), "content", r.need("content"), "imgs", pics(r), "create_time", now(),
					"zan", new JSONArray(), "replytwo", new JSONArray()));
			return true;
		});
		on("community/add_reply_two", r -> {
			JSONObject u = unbanned(r), one = replyOne(thread(r.need("review")), r.need("reply_one"));
			rows(one, "replytwo").add(o("replytwo", next(), "user", u.get("user"), "reply_user", r.s("reply_user"), "content", r.need("content"), "create_time", now()));
			return true;
		});
		on("community/add_zan", r -> {
			String me = r.me().getString("user");
			JSONArray zan = arr(replyOne(thread(r.need("review")), r.need("replyone")), "zan");
			if (zan.contains(me)) throw new Fail(1, "已经赞过了");
			zan.add(me);
			return true;
		});
		on("community/delete_reply_one", r -> {
			JSONObject u = r.me();
			String id = r.need("replyone");
			for (JSONObject t : rows(db, "threads"))
				for (JSONObject one : rows(t, "replies"))
					if (id.equals(one.getString("replyone"))) {
						if (!u.get("user").equals(one.get("user")) && !u.get("user").equals(t.get("user"))) throw new Fail(1, "没有权限删除");
						rows(t, "replies").remove(one);
						return true;
					}
			throw new Fail(-1, "回复不存在");
		});
		on("community/set_ban", r -> {
			JSONObject u = r.me(), who = found(find("users", "user", r.need("ban_user")), "用户");
			if (u.get("user").equals(who.get("user"))) throw new Fail(1, "不能禁言自己");
			JSONArray bans = arr(db, "community_bans");
			bans.remove(who.getString("user"));
			if ("1".equals(r.need("type"))) bans.add(who.getString("user"));
			return true;
		});
		on("community/upload_img", r -> {
			r.me();
			if (!r.need("reply_img").startsWith("file:")) throw new Fail(-1, "参数错误reply_img");
			return base + "img/upload" + next() + ".png";
		});
		// 公会可以不属于作品: book 0 (从全部公会创建) 不查作品
		on("guild/createGuildName", r -> {
			r.me();
			if (!"0".equals(r.s("book"))) r.book("book");
			String name = r.need("guild_name");
			if (name.length() < 2) throw new Fail(-1, "公会名至少两个字");
			if (find("guilds", "v_guild", name) != null) throw new Fail(1, "公会名已存在");
			return true;
		});
		on("guild/get_guild_income guild/get_guild_pay", r -> {
			r.me();
			JSONObject g = found(find("guilds", "guild", r.need("guild_id")), "公会");
			return page(newest(rows(g, r.path.endsWith("pay") ? "pay" : "income"), "create_time"), r.page(), 20).stream().map(x -> {
				JSONObject o = o("v_user", found(find("users", "user", x.getString("user")), "用户").get("v_user"));
				o.putAll(x);
				return o;
			}).collect(Collectors.toList());
		});
		on("guild/guildList", r -> rows(db, "guilds").stream().filter(g -> r.s("book").isEmpty() || "0".equals(r.s("book")) || r.s("book").equals(g.getString("book")))
				.map(this::guildOut).collect(Collectors.toList()));
		on("guild/getMyGuild", r -> {
			String me = r.me().getString("user");
			return rows(db, "guilds").stream().filter(g -> arr(g, "members").contains(me)).map(this::guildOut).collect(Collectors.toList());
		});
		on("guild/guildDetail", r -> guildOut(found(find("guilds", "guild", r.need("guild_id")), "公会")));
		on("guild/joinGuild", r -> {
			String me = r.me().getString("user");
			JSONArray members = arr(found(find("guilds", "guild", r.need("guild_id")), "公会"), "members");
			if (members.contains(me)) throw new Fail(1, "已经是公会成员");
			members.add(me);
			return answer(0, "加入公会成功", true);
		});
		on("guild/uploadGuild", r -> {
			r.me();
			return o("img_key", "guild" + next());
		});
		on("guild/createGuild", r -> {
			JSONObject u = r.me(), b = "0".equals(r.s("book")) ? o("book", "0") : r.book("book");
			String name = r.need("guild_name"), key = r.need("img_key");
			if (find("guilds", "v_guild", name) != null) throw new Fail(1, "公会名已存在");
			JSONObject g = o("guild", next(), "v_guild", name, "book", b.get("book"), "owner", u.get("user"), "members", new JSONArray(Collections.singletonList(u.get("user"))),
					"kubi", 0, "img_url", base + "img/" + key + ".png", "intro", r.s("intro"), "income", new JSONArray(), "pay", new JSONArray());
			rows(db, "guilds").add(g);
			return answer(0, "公会创建成功", guildOut(g));
		});
		// 作者
		on("manage/book_inviter", r -> {
			r.p.put("book", r.arg);
			JSONObject u = r.me(), b = r.book("book");
			if (!u.get("user").equals(b.get("author"))) throw new Fail(1, "不是该作品的作者");
			return o("inviter", b.getString("inviter") == null ? "" : b.getString("inviter"));
		});
		on("manage/book_sign_apply", r -> {
			JSONObject u = r.me(), b = r.book("book");
			if (!u.get("user").equals(b.get("author"))) throw new Fail(1, "不是该作品的作者");
			if (!arr(db, "inviters").contains(r.need("inviter"))) throw new Fail(1, "邀请码无效");
			b.put("inviter", r.s("inviter"));
			b.put("sign_apply", now());
			return true;
		});
		on("manage/get_my_all_book", r -> {
			String me = r.me().getString("user");
			return out(rows(db, "books").stream().filter(b -> me.equals(b.getString("author"))).collect(Collectors.toList()), null);
		});
		on("manage/get_chapter_list", r -> {
			JSONObject b = myBook(r);
			List<JSONObject> all = new ArrayList<JSONObject>();
			int size = 0;
			for (JSONObject c : rows(b, "chapters")) {
				JSONObject o = chapterOut(b, c, false);
				o.put("settime", c.get("timing"));
				all.add(o);
				size += c.getString("content").length();
			}
			Collections.reverse(all);
			return o("public_size", String.valueOf(size), "catalog", page(all, r.page(), r.p.containsKey("page_size") ? r.n("page_size") : 20));
		});
		on("manage/get_chapter_info", r -> {
			JSONObject b = myBook(r);
			return chapterOut(b, chapter(b, r.need("chapter")), true);
		});
		on("manage/delete_chapter", r -> {
			JSONObject b = myBook(r), c = chapter(b, r.need("chapter"));
			if (rows(b, "chapters").size() == 1) throw new Fail(1, "作品至少保留一章");
			rows(b, "chapters").remove(c);
			return answer(0, "删除成功", true);
		});
		on("manage/direct_public_chapter", r -> {
			JSONObject c = chapter(myBook(r), r.need("chapter"));
			c.remove("timing");
			c.put("time", now());
			return answer(0, "发布成功", true);
		});
		on("manage/edit_public_chapter manage/edit_public_timing", r -> {
			JSONObject c = chapter(myBook(r), r.need("chapter"));
			String timing = r.path.endsWith("timing") ? r.need("start_date") + " " + String.format("%02d", r.n("hour")) + ":00:00" : null;
			c.put("v_chapter", r.need("v_chapter"));
			c.put("content", r.need("content"));
			c.put("ps", r.s("ps"));
			c.put("time", now());
			if (timing == null) c.remove("timing");
			else c.put("timing", timing);
			return answer(0, timing == null ? "发布成功" : "已设置定时发布", true);
		});
		on("manage/move_chapter", r -> {
			List<JSONObject> ch = rows(myBook(r), "chapters");
			JSONObject c = chapter(myBook(r), r.need("chapter")), after = chapter(myBook(r), r.need("after_chapter"));
			if (c == after) throw new Fail(1, "不能移到自己后面");
			ch.remove(c);
			ch.add(ch.indexOf(after) + 1, c);
			return answer(0, "移动成功", true);
		});
		// 充值与会员: orders are created, never paid
		on("charge/alipay charge/weixin", r -> {
			JSONObject to = found(find("users", "user", r.need("operator")), "账号");
			JSONObject o = order(r.path.substring(7), r.s("user").isEmpty() ? to.getString("user") : r.s("user"), to.getString("user"), "酷币充值", r.need("amount"));
			return r.path.equals("charge/alipay") ? alipay(o) : weixin(o);
		});
		on("user/buy_member_by_alipay user/buy_member_by_weixin", r -> {
			JSONObject u = r.me(), m = memberType(r.need("member_type"));
			JSONObject o = order(r.path.endsWith("alipay") ? "alipay" : "weixin", u.getString("user"), u.getString("user"), m.getString("name"), m.getString("price_rmb"));
			return r.path.endsWith("alipay") ? alipay(o) : weixin(o);
		});
		on("user/buy_member_by_android user/buy_member", r -> {
			// user/buy_member (the wallet's) buys the first member type
			JSONObject u = r.me(), m = r.path.equals("user/buy_member") ? rows(db, "members").get(0) : memberType(r.need("member_type"));
			pay(u, (int) (Double.parseDouble(m.getString("price_rmb")) * sub(db, "app").getIntValue("coin_per_yuan")));
			LocalDateTime from = member(u) ? LocalDateTime.parse(u.getString("member_until"), TIME) : LocalDateTime.now();
			u.put("member_until", from.plusDays(m.getIntValue("days")).format(TIME));
			u.put("member_type", m.get("member_type"));
			return true;
		});
		on("user/get_member_price", r -> db.get("members"));
	}
}
