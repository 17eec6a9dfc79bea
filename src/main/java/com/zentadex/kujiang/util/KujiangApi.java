/*
 * Builds every request the app sends to the book server. Each method picks an endpoint, sometimes
 * switching it on an int or boolean argument, and fills RequestParams. It then calls one of
 * HttpHelper's get, post, getWithAuth, postWithAuth or postWithAuthCode. Some methods put
 * auth_code or the stored user id into the params themselves, while many getWithAuth and
 * postWithAuth calls add neither. The handler type decides how the reply is read:
 * JsonResponseHandler parses it into the named entity class, JsonHttpResponseHandler hands over
 * raw JSON, and the plainer loopj handlers leave parsing to the caller.
 */
package com.zentadex.kujiang.util;

import android.content.Context;

import com.zentadex.kujiang.entity.ActivityInfo;
import com.zentadex.kujiang.entity.BannerInfo;
import com.zentadex.kujiang.entity.BeanGiftInfo;
import com.zentadex.kujiang.entity.BeanRecordInfo;
import com.zentadex.kujiang.entity.BookDetailInfo;
import com.zentadex.kujiang.entity.BookListInfo;
import com.zentadex.kujiang.entity.BookStoreInfo;
import com.zentadex.kujiang.entity.CatalogInfo;
import com.zentadex.kujiang.entity.ChapterContentInfo;
import com.zentadex.kujiang.entity.ChapterInfo;
import com.zentadex.kujiang.entity.ChapterManageInfo;
import com.zentadex.kujiang.entity.ChapterReplyInfo;
import com.zentadex.kujiang.entity.ChargeRecordInfo;
import com.zentadex.kujiang.entity.ConfigInfo;
import com.zentadex.kujiang.entity.DailyGiftInfo;
import com.zentadex.kujiang.entity.DashangInfo;
import com.zentadex.kujiang.entity.FanValueInfo;
import com.zentadex.kujiang.entity.Fans;
import com.zentadex.kujiang.entity.FilterInfo;
import com.zentadex.kujiang.entity.FollowInfo;
import com.zentadex.kujiang.entity.GuardCardInfo;
import com.zentadex.kujiang.entity.GuardInfo;
import com.zentadex.kujiang.entity.GuardPInfo;
import com.zentadex.kujiang.entity.GuardRInfo;
import com.zentadex.kujiang.entity.GuildDetailInfo;
import com.zentadex.kujiang.entity.GuildInfo;
import com.zentadex.kujiang.entity.GuildRecordInfo;
import com.zentadex.kujiang.entity.MsgInfo;
import com.zentadex.kujiang.entity.MyGiftInfo;
import com.zentadex.kujiang.entity.NSMessageInfo;
import com.zentadex.kujiang.entity.NewRankInfo;
import com.zentadex.kujiang.entity.ProductDetailInfo;
import com.zentadex.kujiang.entity.ProductInfo;
import com.zentadex.kujiang.entity.RainGiftInfo;
import com.zentadex.kujiang.entity.RankInfo;
import com.zentadex.kujiang.entity.ReadContentInfo;
import com.zentadex.kujiang.entity.RecentInfo;
import com.zentadex.kujiang.entity.RenqiInfo;
import com.zentadex.kujiang.entity.ReplyInfo;
import com.zentadex.kujiang.entity.ReviewInfo;
import com.zentadex.kujiang.entity.RewardInfo;
import com.zentadex.kujiang.entity.SearchWordInfo;
import com.zentadex.kujiang.entity.ShequtwoReplyInfo;
import com.zentadex.kujiang.entity.ShequDetailInfo;
import com.zentadex.kujiang.entity.ShequInfo;
import com.zentadex.kujiang.entity.SiXinInfo;
import com.zentadex.kujiang.entity.SignInfo;
import com.zentadex.kujiang.entity.ThemeInfo;
import com.zentadex.kujiang.entity.TuHaoInfo;
import com.zentadex.kujiang.entity.TuiInfo;
import com.zentadex.kujiang.entity.TuiJianWeiInfo;
import com.zentadex.kujiang.entity.TvRoomInfo;
import com.zentadex.kujiang.entity.UnreadInfo;
import com.zentadex.kujiang.entity.UpdateInfo;
import com.zentadex.kujiang.entity.UserDetailInfo;
import com.zentadex.kujiang.entity.UserListInfo;
import com.zentadex.kujiang.entity.Userinfo;
import com.zentadex.kujiang.entity.VipInfo;
import com.zentadex.kujiang.entity.WaRecordInfo;
import com.zentadex.kujiang.entity.WorkInfo;
import com.zentadex.kujiang.entity.ZhoubianRecordInfo;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.ResponseHandlerInterface;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stateless static helpers: each method joins an endpoint path to baseUrl, fills a fresh
 * RequestParams and hands both to HttpHelper together with the handler. Nothing is returned, so
 * the caller sees the result only through the handler. Values that come from PrefStore (auth_code,
 * subsite, user id) are read at call time, so a change there applies from the next request on.
 */
public class KujiangApi {
	/**
	 * Every endpoint path below is joined with no separator, so this value must keep its trailing
	 * "/"; without it "home/get_hot_books" would run into the last path segment of the base.
	 */
	private static String baseUrl = System.getProperty("kujiang.api.base", "https://app.example/v1/");
	
	//首页推荐
	public static void getRecommendList(Context context,JsonResponseHandler<BookStoreInfo> handler){
		// Home recommendation list, parsed into BookStoreInfo. getHotBooks, getNewBookEmgs,
		// getWawaRank and getLiveRooms use the same shape, one subsite value sent through
		// HttpHelper.get, and differ only in path and, for getLiveRooms, in the reply type.
		String url = baseUrl+"home/get_recommend_list";
		// subsite is read on every call, so switching it in PrefStore affects the next home list
		// without any reset.
		String subsite = PrefStore.getSubsite(context);
		RequestParams params = new RequestParams();
		params.put("subsite", subsite);
		HttpHelper.get(context, url, params, handler);
	}
	
	//首页插页广告
	public static void getInterruptConfig(Context context,JsonResponseHandler<ConfigInfo> handler){
		// Unlike the other home/ requests around it, this one puts no subsite into its params. The
		// RequestParams handed to HttpHelper.get is empty, and the reply parses into ConfigInfo.
		String url = baseUrl+"home/interrupt_config";
		RequestParams params = new RequestParams();
		HttpHelper.get(context, url, params, handler);
	}
	
	//首页热门连载
	public static void getHotBooks(Context context,JsonResponseHandler<BookStoreInfo> handler){
		// Hot serial list, with the same shape as getRecommendList, so the same BookStoreInfo
		// handler class can serve both calls.
		String url = baseUrl+"home/get_hot_books";
		// If PrefStore has no subsite and returns null, loopj's RequestParams ignores a null
		// String value, so the subsite key is left out of the request rather than sent empty. The
		// same applies to every subsite read in this class.
		String subsite = PrefStore.getSubsite(context);
		RequestParams params = new RequestParams();
		params.put("subsite", subsite);
		HttpHelper.get(context, url, params, handler);
	}
	
	//首页每月经典
	public static void getNewBookEmgs(Context context,JsonResponseHandler<BookStoreInfo> handler){
		// Monthly classic list. It differs from getHotBooks only in its path, and both parse into
		// BookStoreInfo.
		String url = baseUrl+"home/get_new_book_emgs";
		String subsite = PrefStore.getSubsite(context);
		RequestParams params = new RequestParams();
		params.put("subsite", subsite);
		HttpHelper.get(context, url, params, handler);
	}
	
	//每周人气
	public static void getWeekPopularity(Context context,int page,JsonResponseHandler<RenqiInfo> handler){
		// Weekly popularity is paged, and unlike the other home lists it uses HttpHelper.post
		// rather than get, so the page and subsite travel through the post helper.
		String url = baseUrl+"home/look_week_popularity";
		String subsite = PrefStore.getSubsite(context);
		RequestParams params = new RequestParams();
		// RequestParams turns an int into its decimal text, so page 2 is sent as "2". Every int id
		// and counter in this class is sent the same way.
		params.put("page", page);
		params.put("subsite", subsite);
		HttpHelper.post(context, url, params, handler);
	}
	
	//全部热搜
	public static void getAllSearchWords(Context context,JsonResponseHandler<SearchWordInfo> handler){
		// Takes no arguments beyond the handler. The empty params are posted and the reply parses
		// into SearchWordInfo.
		String url = baseUrl+"book/get_all_search_words";
		RequestParams params = new RequestParams();
		HttpHelper.post(context, url, params, handler);
	}
	
	//专题列表
	public static void getThemeList(Context context,JsonResponseHandler<BookListInfo> handler){
		// Theme lists come back as BookListInfo, not BookStoreInfo, so a handler built for the
		// other book lists does not fit this call.
		String url = baseUrl+"book/get_theme_list";
		RequestParams params = new RequestParams();
		HttpHelper.get(context, url, params, handler);
	}
	
	//作品信息byId
	public static void getBookInfo(Context context,int bookId,JsonResponseHandler<BookDetailInfo> handler){
		String url = baseUrl+"book/get_info";
		// Same endpoint and keys as getBookInfoByQuery. This overload takes a numeric id, and the
		// other sends the id string unchanged.
		String authCode = PrefStore.getAuthCode(context);
		RequestParams params = new RequestParams();
		// Because the int is converted to text, getBookInfo(ctx, 42, h) and
		// getBookInfoByQuery(ctx, "42", h) post identical requests.
		params.put("book", bookId);
		params.put("auth_code", authCode);
		HttpHelper.postWithAuth(context, url, params, handler);
	}
	//作品信息(字符串id)
	public static void getBookInfoByQuery(Context context,String bookId,JsonResponseHandler<BookDetailInfo> handler){
		// Sends the id string as received, without converting it to int, to the same endpoint as
		// getBookInfo.
		String url = baseUrl+"book/get_info";
		String authCode = PrefStore.getAuthCode(context);
		RequestParams params = new RequestParams();
		params.put("book", bookId);
		params.put("auth_code", authCode);
		HttpHelper.postWithAuth(context, url, params, handler);
	}
	
	//用户专区 > 最帅守护者
	public static void getMaxGuardBook(Context context,JsonResponseHandler<BookDetailInfo> handler){
		// No book or user id is sent here. The params are empty and the call relies on getWithAuth
		// alone; the reply parses into BookDetailInfo, the same type getBookInfo uses.
		String url = baseUrl+"guard/max_guard_book";
		RequestParams params = new RequestParams();
		HttpHelper.getWithAuth(context, url, params, handler);
	}

	// 打赏列表
	public static void getDashangInfo(Context context, int book, JsonResponseHandler<RewardInfo> handler) {
		// The book id is the only value, posted without auth_code, unlike getFanValue just below,
		// which goes through getWithAuth.
		String url = baseUrl + "book/get_dashang_info";
		RequestParams params = new RequestParams();
		params.put("book", book);
		HttpHelper.post(context, url, params, handler);
	}

	public static void getFanValue(Context context, int book, JsonResponseHandler<FanValueInfo> handler) {
		// book/fans is separate from book/get_fans_value, which getFansValue calls. This one takes
		// only the book, parses into FanValueInfo and goes through getWithAuth. The other takes
		// auth_code as an argument, posts it and returns raw JSON.
		String url = baseUrl + "book/fans";
		RequestParams params = new RequestParams();
		params.put("book", book);
		HttpHelper.getWithAuth(context, url, params, handler);
	}
	
	//首页广告位
	public static void getHomeBanners(Context context,JsonResponseHandler<BannerInfo> handler){
		// subsite is read before the URL is built because it becomes part of the URL itself rather
		// than a form value.
		String subsite = PrefStore.getSubsite(context);
		// subsite goes into the query string by plain concatenation with no encoding, so it has to
		// be URL-safe already. The POST body carries no parameters.
		String url = baseUrl+"home/get_home_banners?subsite="+subsite;
		RequestParams params = new RequestParams();
		HttpHelper.post(context, url, params, handler);
	}
	
	//月度壕富榜
	public static void getTuhaoRank(Context context,JsonResponseHandler<TuHaoInfo> handler){
		// Sends no subsite, unlike getBiaoshengRank below, so this ranking request is the same
		// whichever subsite is stored. The reply parses into TuHaoInfo.
		String url = baseUrl+"rank/get_tuhao_rank";
		RequestParams params = new RequestParams();
		HttpHelper.post(context, url, params, handler);
	}
	
	//表盛榜
	public static void getBiaoshengRank(Context context,JsonResponseHandler<BookStoreInfo> handler){
		// Reaches the same path as getRankList type 5, but posts only subsite, without the type
		// and isweek values that getRankList adds, and uses post instead of getWithAuth.
		String url = baseUrl+"rank/get_biaosheng_rank";
		String subsite = PrefStore.getSubsite(context);
		RequestParams params = new RequestParams();
		params.put("subsite", subsite);
		HttpHelper.post(context, url, params, handler);
	}
	
	//完本
	public static void getFinishedBooks(Context context,int page,String query,JsonResponseHandler<BookStoreInfo> handler){
		// query is put as given; a null query is ignored by RequestParams, and then only page is
		// sent. getLibraryFinishedBooks lists finished books from library/finish and takes a
		// filter map instead of one query string.
		String url = baseUrl+"book/finish";
		RequestParams params = new RequestParams();
		params.put("page", page);
		params.put("query", query);
		HttpHelper.post(context, url, params, handler);
	}
	
	//完本,按筛选条件
	public static void getLibraryFinishedBooks(Context context,int page,HashMap<String, String> filters,JsonResponseHandler<BookStoreInfo> handler){
		// filters is only read, never stored or changed here, so the caller can keep the same map
		// and call again with the next page.
		String url = baseUrl+"library/finish";
		RequestParams params = new RequestParams();
		params.put("page", page);
		// Filter entries are added after page, so an entry with the key "page" replaces the page
		// argument. An empty map sends only page, and a null map throws NullPointerException.
		for (Map.Entry<String, String> entry : filters.entrySet()) {
			params.put(entry.getKey(), entry.getValue());
		}
		HttpHelper.getWithAuth(context, url, params, handler);
	}
	
	//榜单列表,type-->1人气排行榜,3推荐排行榜,4打赏排行榜,5表盛榜,6更新榜<br>
	//isWeek-->是否是本周数据,true本周false全部<br>
	public static void getRankList(Context context,int type ,boolean isWeek,JsonResponseHandler<BookStoreInfo> handler){
		// All five candidate URLs are built up front and one is chosen below. Types 1, 3 and 4
		// choose respectively get_renqi_rank_new, get_recommend_rank_new and get_dashang_rank_new.
		String url = baseUrl+"rank/get_renqi_rank_new";
		String url3 = baseUrl+"rank/get_recommend_rank_new";
		String url4 = baseUrl+"rank/get_dashang_rank_new";
		String url5 = baseUrl+"rank/get_biaosheng_rank";
		String url6 = baseUrl+"rank/get_gxbang";
		String subsite = PrefStore.getSubsite(context);
		RequestParams params = new RequestParams();
		// Types 1, 3 and 4 only choose the URL. Type 5 adds a "type" value: "day" when isWeek is
		// true, "week" when false. Type 6 adds month=1 only when isWeek is true. Example: type=6
		// with isWeek=true sends get_gxbang with month=1, isweek=1 and subsite.
		switch (type) {
		case 1:
			break;
		case 3:
			url = url3;
			break;
		case 4:
			url = url4;
			break;
		// Example: type 5 with isWeek false sends get_biaosheng_rank with type=week, isweek=0 and
		// subsite.
		case 5:
			url = url5;
			if (isWeek) {
				params.put("type", "day");
			}else {
				params.put("type", "week");
			}
			break;
		case 6:
			url = url6;
			if (isWeek) {
				params.put("month", "1");
			}
			break;
		default:
			url = "";
			break;
		}
		// isweek and subsite are added after the switch, so every type sends them, including types
		// 5 and 6, which already carry their own period key.
		if (isWeek) {
			params.put("isweek", "1");
		}else {
			params.put("isweek", "0");
		}
		params.put("subsite", subsite);
		HttpHelper.getWithAuth(context, url, params, handler);
	}
	
	//榜单列表(字符串url)
	public static void getRankByPath(Context context,String path ,String isWeek,JsonResponseHandler<BookStoreInfo> handler){
		// path is appended to baseUrl as given, so it must be relative with no leading "/". isWeek
		// is sent exactly as passed, with no mapping from a boolean.
		String url = baseUrl+path;
		String subsite = PrefStore.getSubsite(context);
		RequestParams params = new RequestParams();
		// Unlike getRankList, isweek here can be any text. Passing "1" or "0" reproduces what
		// getRankList sends for true or false, and a null value leaves the key out.
		params.put("isweek", isWeek);
		params.put("subsite", subsite);
		HttpHelper.getWithAuth(context, url, params, handler);
	}
	
	/**
	 * book and since go out as decimal text together with the stored auth_code. The handler is a
	 * plain AsyncHttpResponseHandler, so the reply reaches it as raw bytes, with no JSON parsing
	 * in between.
	 */
	public static void downloadSync(Context context,int book,int since,com.loopj.android.http.AsyncHttpResponseHandler handler){
		String url = baseUrl+"sync/download";
		String authCode = PrefStore.getAuthCode(context);
		RequestParams params = new RequestParams();
		params.put("auth_code", authCode);
		params.put("book", book);
		params.put("since", since);
		// auth_code is also put into params explicitly, in addition to what the postWithAuthCode
		// variant does.
		HttpHelper.postWithAuthCode(context, url, params, handler);
	}
	
	public static void getSyncFile(Context context,String url,int sync_id,int since,com.loopj.android.http.AsyncHttpResponseHandler handler){
		HttpHelper.get(context, baseUrl+"sync/file", new RequestParams(), handler);
	}
	
	//过滤,分类标签
	public static void getLibraryTags(Context context,JsonHttpResponseHandler handler){
		// Tag lists arrive as raw JSON through JsonHttpResponseHandler. Nothing here maps them to
		// an entity class, so the caller reads the JSONObject itself.
		String url = baseUrl+"library/tags";
		RequestParams params = new RequestParams();
		HttpHelper.get(context, url, params, handler);
	}
	
	//首页关键词
	public static void getHomeTags(Context context,JsonHttpResponseHandler handler){
		// Sibling of getLibraryTags under home_tags, but this one adds subsite, so home keywords
		// follow the stored subsite while library tags do not.
		String url = baseUrl+"library/home_tags";
		String subsite = PrefStore.getSubsite(context);
		RequestParams params = new RequestParams();
		params.put("subsite", subsite);
		HttpHelper.get(context, url, params, handler);
	}
	
	//白金连载
	public static void getPlatinumList(Context context,ResponseHandlerInterface handler){
		// Accepts any ResponseHandlerInterface, so the caller decides whether the body is parsed.
		// getRankByType type 2 calls the same path with subsite through getWithAuth; this call
		// sends neither.
		String url = baseUrl+"home/get_platinum_list";
		RequestParams params = new RequestParams();
		HttpHelper.get(context, url, params, handler);
	}
	
	//章节
	public static void getCatalog(Context context,int bookId,JsonResponseHandler<CatalogInfo> handler){
		// Uses plain post and carries its own auth_code. getReadContent, which reads chapters of
		// the same book, also puts auth_code but goes through postWithAuth.
		String url = baseUrl+"book/catalog";
		String authCode = PrefStore.getAuthCode(context);
		RequestParams params = new RequestParams();
		params.put("auth_code", authCode);
		params.put("book", bookId);
		// The catalog is requested in ascending order. The manage chapter list asks for "desc", so
		// the two lists come back in opposite order.
		params.put("sort", "asc");
		HttpHelper.post(context, url, params, handler);
	}
	
	//正文
	public static void getReadContent(Context context,int book,int chapter,JsonResponseHandler<ReadContentInfo> handler){
		// The path is read_new, and both ids are ints sent as decimal text. The chapter-reply
		// calls further down take the chapter as a String instead.
		String url = baseUrl+"book/read_new";
		RequestParams params = new RequestParams();
		params.put("auth_code", PrefStore.getAuthCode(context));
		params.put("book", book);
		params.put("chapter", chapter);
		HttpHelper.postWithAuth(context, url, params, handler);
	}
	
	//娃榜
	public static void getWawaRank(Context context,JsonResponseHandler<BookStoreInfo> handler){
		// Same path as getRankByType type 3, which also sends subsite, but this call goes through
		// HttpHelper.get rather than getWithAuth.
		String url = baseUrl+"rank/get_wawa_rank";
		String subsite = PrefStore.getSubsite(context);
		RequestParams params = new RequestParams();
		params.put("subsite", subsite);
		HttpHelper.get(context, url, params, handler);
	}
	
	//榜单列表,type-->2白金连载,3娃榜,4追更榜,5规模榜全部,6规模榜周,7守护榜
	public static void getRankByType(Context context,int type,JsonResponseHandler<BookStoreInfo> handler){
		// Example: type 6 sends rank/get_sizebang with subsite and type=week, and type 4 sends
		// rank/get_zhui_rank_new with subsite and isweek=0.
		String url = baseUrl;
		String subsite = PrefStore.getSubsite(context);
		RequestParams params = new RequestParams();
		params.put("subsite", subsite);
		// subsite is added before the switch, so every type sends it. Types 5 and 6 share one
		// endpoint and differ only in type=all versus type=week. Type 4 always asks for isweek=0.
		switch (type) {
		case 2:
			url = baseUrl+"home/get_platinum_list";
			break;
		case 3:
			url = baseUrl+"rank/get_wawa_rank";
			break;
		case 4:
			url = baseUrl+"rank/get_zhui_rank_new";
			params.put("isweek", "0");
			break;
		// Types 5 and 6 reuse one path, and the server can tell them apart only by the type value
		// put next.
		case 5:
			url = baseUrl+"rank/get_sizebang";
			params.put("type", "all");
			break;
		case 6:
			url = baseUrl+"rank/get_sizebang";
			params.put("type", "week");
			break;
		case 7:
			url = baseUrl+"rank/get_guard_rank";
			break;
		default:
			break;
		}
		HttpHelper.getWithAuth(context, url, params, handler);
	}
	
	//qq/微博/微信/百度登录
	public static void loginThirdParty(Context context,Map<String,String> platformInfo,int loginMode,JsonHttpResponseHandler handler){
		String url = "";
		RequestParams params = new RequestParams();
		// loginMode chooses both the endpoint and the keys read from platformInfo. Keys missing from
		// the map come back as null from Map.get. A null platformInfo throws for modes 1 to 4. Any
		// other mode leaves url empty and adds no parameters.
		switch (loginMode) {
		case 1:
			url = baseUrl+"qq/login";
			// Every key in modes 1 to 4 is read with Map.get. RequestParams ignores null String
			// values, so an entry missing from platformInfo is simply absent from the form instead
			// of being sent empty.
			params.put("access_token", platformInfo.get("access_token"));
			params.put("openid", platformInfo.get("openid"));
			params.put("nickname", platformInfo.get("nickname"));
			params.put("ret", platformInfo.get("ret"));
			params.put("msg", platformInfo.get("msg"));
			params.put("figureurl_qq_2", platformInfo.get("figureurl_qq_2"));
			// Mode 1 reads only figureurl_qq_2 for the avatar and copies it into all five avatar
			// keys, so the map needs just that one image entry.
			params.put("figureurl", platformInfo.get("figureurl_qq_2"));
			params.put("figureurl_1", platformInfo.get("figureurl_qq_2"));
			params.put("figureurl_2", platformInfo.get("figureurl_qq_2"));
			params.put("figureurl_qq_1", platformInfo.get("figureurl_qq_2"));
			params.put("gender", platformInfo.get("gender"));
			break;
		case 2:
			url = baseUrl+"weibo/login";
			params.put("access_token", platformInfo.get("access_token"));
			params.put("weibo_uid", platformInfo.get("weibo_uid"));
			params.put("screen_name", platformInfo.get("screen_name"));
			params.put("location", platformInfo.get("location"));
			params.put("description", platformInfo.get("description"));
			params.put("profile_image_url", platformInfo.get("profile_image_url"));
			params.put("gender", platformInfo.get("gender"));
			break;
		case 3:
			url = baseUrl+"weixin/login";
			// Mode 3 sends only three values and no profile data. Its keys are spelled open_id and
			// union_id with underscores, while mode 1 uses openid.
			params.put("access_token", platformInfo.get("access_token"));
			params.put("open_id", platformInfo.get("open_id"));
			params.put("union_id", platformInfo.get("union_id"));
			break;
		case 4:
			url = baseUrl+"baidu/login";
			params.put("access_token", platformInfo.get("access_token"));
			// The Baidu mode sends sex and portrait where the QQ and Weibo modes send gender and
			// an image URL key, so each platform's map must use its own key names.
			params.put("baidu_uid", platformInfo.get("baidu_uid"));
			params.put("username", platformInfo.get("username"));
			params.put("sex", platformInfo.get("sex"));
			params.put("birthday", platformInfo.get("birthday"));
			params.put("portrait", platformInfo.get("portrait"));
			break;
		default:
			break;
		}
		HttpHelper.post(context, url, params, handler);
	}
	
	//个人资料
	public static void getUserInfo(Context context,JsonResponseHandler<Userinfo> handler){
		// auth_code is the only value sent. The reply parses into Userinfo, the same type
		// getUserInfoById uses when asking by user id instead.
		String url = baseUrl+"user/user_info";
		String authCode = PrefStore.getAuthCode(context);
		RequestParams params = new RequestParams();
		params.put("auth_code", authCode);
		HttpHelper.post(context, url, params, handler);
	}
	
	//搜索
	public static void searchBooks(Context context,String keyword,JsonResponseHandler<BookStoreInfo> handler){
		// Posts keyword as given, with no subsite and no paging, so every call asks for one result
		// set. A null keyword is ignored by RequestParams, leaving an empty form.
		String url = baseUrl+"book/search";
		RequestParams params = new RequestParams();
		params.put("keyword", keyword);
		HttpHelper.post(context, url, params, handler);
	}
	
	//账号登录
	public static void loginByAccount(Context context,String account,String password,JsonHttpResponseHandler handler){
		// The account name goes under v_user, the key isUserExists also uses. password is put into
		// the form exactly as passed, with no transformation in this method.
		String url = baseUrl+"login/index";
		RequestParams params = new RequestParams();
		params.put("v_user", account);
		params.put("password", password);
		HttpHelper.post(context, url, params, handler);
	}
	
	//追更状态,type-->1追更状态,2追更,3取消追更
	public static void updateZhuiStatus(Context context,int type ,String auth_code,int book,ResponseHandlerInterface handler){
		String url = baseUrl+"book/is_zhui";
		// url already holds the is_zhui path, so any type other than 2 or 3 (1 included) asks for
		// the status and changes nothing.
		switch (type) {
		case 1:
			url = baseUrl+"book/is_zhui";
			break;
		case 2:
			url = baseUrl+"book/zhui";
			break;
		case 3:
			url = baseUrl+"book/cancel_zhui";
			break;
		default:
			break;
		}
		RequestParams params = new RequestParams();
		// auth_code comes from the argument, not from PrefStore, so the caller supplies it.
		// sendLulu, signBook and getFansValue take it the same way, while sendExcavator and most
		// later calls read it themselves.
		params.put("auth_code", auth_code);
		params.put("book", book);
		HttpHelper.post(context, url, params, handler);
	}
	
	//赠送礼物
	public static void sendLulu(Context context,String auth_code,int book,JsonHttpResponseHandler handler){
		// One call posts one gift request. There is no quantity key, so several gifts mean several
		// calls.
		String url = baseUrl+"book/lulu";
		RequestParams params = new RequestParams();
		params.put("auth_code", auth_code);
		params.put("book", book);
		HttpHelper.post(context, url, params, handler);
	}
	
	//作品签到
	public static void signBook(Context context,String auth_code,int book,JsonResponseHandler<SignInfo> handler){
		// Per-book sign-in, parsed into SignInfo. oneKeySign further down takes no book and no
		// auth_code argument.
		String url = baseUrl+"book/sign";
		RequestParams params = new RequestParams();
		params.put("auth_code", auth_code);
		params.put("book", book);
		HttpHelper.post(context, url, params, handler);
	}
	
	//粉丝值
	public static void getFansValue(Context context,String auth_code,int book,JsonHttpResponseHandler handler){
		// Both identifiers are arguments here, so nothing is read from PrefStore, and the reply
		// arrives as raw JSON.
		String url = baseUrl+"book/get_fans_value";
		RequestParams params = new RequestParams();
		params.put("auth_code", auth_code);
		params.put("book", book);
		HttpHelper.post(context, url, params, handler);
	}
	
	//挖掘机
	public static void sendExcavator(Context context,int book,JsonHttpResponseHandler handler){
		// Unlike sendLulu, auth_code is read from PrefStore here, so the caller passes only the
		// book.
		String url = baseUrl+"book/excavator";
		String auth_code = PrefStore.getAuthCode(context);
		RequestParams params = new RequestParams();
		params.put("auth_code", auth_code);
		params.put("book", book);
		HttpHelper.post(context, url, params, handler);
	}
	
	//铲子数量获取
	public static void getExcavatorQuantity(Context context,int book,JsonHttpResponseHandler handler){
		// Uses the _new path, as do both paths of castOrBuyExcavator, while sendExcavator above
		// posts to book/excavator without the suffix.
		String url = baseUrl+"book/get_excavator_quantity_new";
		String auth_code = PrefStore.getAuthCode(context);
		RequestParams params = new RequestParams();
		params.put("auth_code", auth_code);
		params.put("book", book);
		HttpHelper.post(context, url, params, handler);
	}
	
	//用户专区 > 谁在铲铲
	public static void getCastInfo(Context context,int book,JsonHttpResponseHandler handler){
		// Sends the same two values as getExcavatorQuantity: the stored auth_code and the book as
		// decimal text.
		String url = baseUrl+"book/cast_info";
		String auth_code = PrefStore.getAuthCode(context);
		RequestParams params = new RequestParams();
		params.put("auth_code", auth_code);
		params.put("book", book);
		HttpHelper.post(context, url, params, handler);
	}
	
	//追更列表
	public static void getUserZhuishu(Context context,int page,JsonResponseHandler<FollowInfo> handler){
		// Pages the followed-book list, parsed into FollowInfo. auth_code is put into params
		// although the call also goes through postWithAuth, and page is sent exactly as counted by
		// the caller.
		String url = baseUrl+"user/get_user_zhuishu";
		String auth_code = PrefStore.getAuthCode(context);
		RequestParams params = new RequestParams();
		params.put("auth_code", auth_code);
		params.put("page", page);
		HttpHelper.postWithAuth(context, url, params, handler);
	}
	
	//铲子相关,购买或者使用 type--->1使用2购买 bookId-->作品id quantity-->购买或者使用数量 
	public static void castOrBuyExcavator(Context context,int type,int bookId,int quantity,JsonHttpResponseHandler handler){
		String url = "";
		// Only type 1 uses excavators. Every other value, including 0 or a negative, goes to the
		// buy endpoint.
		if (type == 1) {
			url = baseUrl+"book/cast_excavator_new";
		}else {
			url = baseUrl+"book/buy_excavator_new";
		}
		String auth_code = PrefStore.getAuthCode(context);
		RequestParams params = new RequestParams();
		params.put("auth_code", auth_code);
		params.put("book", bookId);
		// quantity is sent as decimal text without any range check here, so 0 or a negative value
		// reaches the server unchanged.
		params.put("quantity", quantity);
		HttpHelper.post(context, url, params, handler);
	}
	
	//娃相关,bool-->true取消娃,false-->娃 book-->作品id 
	public static void setAutoWa(Context context,boolean ifWa,int bookId,JsonHttpResponseHandler handler){
		// ifWa is the current state: true cancels auto-wa and false turns it on. Example:
		// setAutoWa(ctx, true, 7, h) posts book/cancel_auto_wa with the stored auth_code and
		// book=7.
		String url = "";
		if (ifWa) {
			url = baseUrl+"book/cancel_auto_wa";
		}else {
			url = baseUrl+"book/auto_wa";
		}
		String auth_code = PrefStore.getAuthCode(context);
		RequestParams params = new RequestParams();
		params.put("auth_code", auth_code);
		params.put("book", bookId);
		HttpHelper.post(context, url, params, handler);
	}
	
	//用户打赏
	public static void sendReward(Context context,int book,String reward_type,
			String quantity,String content,JsonHttpResponseHandler handler){
		// reward_type, quantity and content are Strings passed through unchanged. subsite is added
		// here, while the other book/ actions around it send none.
		String url = baseUrl+"book/reward";
		String auth_code = PrefStore.getAuthCode(context);
		String subsite = PrefStore.getSubsite(context);
		RequestParams params = new RequestParams();
		params.put("auth_code", auth_code);
		params.put("book", book);
		params.put("subsite", subsite);
		params.put("reward_type", reward_type);
		params.put("quantity", quantity);
		params.put("content", content);
		HttpHelper.post(context, url, params, handler);
	}
	
	//注册查询账号
	public static void isUserExists(Context context,String v_user,JsonHttpResponseHandler handler){
		// Only v_user is sent. Nothing here needs a stored auth_code, and the answer comes back as
		// raw JSON.
		String url = baseUrl+"user/is_user";
		RequestParams params = new RequestParams();
		params.put("v_user", v_user);
		HttpHelper.post(context, url, params, handler);
	}
	
	//充值channal-->alipay
	public static void chargeByAlipay(Context context,String operator,String amount,JsonHttpResponseHandler handler){
		String url = baseUrl+"charge/alipay";
		// Charging identifies the account by user id from PrefStore, not by auth_code. amount is
		// sent as the string it arrives as.
		String user = PrefStore.getUserId(context);
		RequestParams params = new RequestParams();
		params.put("user", user);
		params.put("operator", operator);
		params.put("amount", amount);
		HttpHelper.post(context, url, params, handler);
	}
	
	//充值channal-->weixin
	public static void chargeByWeixin(Context context,String operator,String amount,JsonHttpResponseHandler handler){
		String url = baseUrl+"charge/weixin";
		// Same key set as chargeByAlipay: user id, operator and amount.
		String user = PrefStore.getUserId(context);
		RequestParams params = new RequestParams();
		params.put("user", user);
		params.put("operator", operator);
		params.put("amount", amount);
		HttpHelper.post(context, url, params, handler);
	}
	
	//购买月费会员-->alipay
	public static void buyMemberByAlipay(Context context,String member_type,JsonHttpResponseHandler handler){
		// member_type goes as given. This call and buyMemberByWeixin differ only in path, and both
		// put auth_code into params on top of using postWithAuth.
		String url = baseUrl+"user/buy_member_by_alipay";
		String auth_code = PrefStore.getAuthCode(context);
		RequestParams params = new RequestParams();
		params.put("auth_code", auth_code);
		params.put("member_type", member_type);
		HttpHelper.postWithAuth(context, url, params, handler);
	}
	
	//购买月费会员-->weixin
	public static void buyMemberByWeixin(Context context,String member_type,JsonHttpResponseHandler handler){
		// Mirror of buyMemberByAlipay; only the path differs.
		String url = baseUrl+"user/buy_member_by_weixin";
		String auth_code = PrefStore.getAuthCode(context);
		RequestParams params = new RequestParams();
		params.put("auth_code", auth_code);
		params.put("member_type", member_type);
		HttpHelper.postWithAuth(context, url, params, handler);
	}
	
	//alipay预支付
	public static void getAlipayOrder(Context context,String type,String amount,JsonHttpResponseHandler handler){
		// Example: type "2" with amount "30" posts operator=2 and amount=30 next to the stored
		// user id, to charge/get_alipay_order instead of charge/alipay.
		String url = baseUrl+"charge/get_alipay_order";
		String user = PrefStore.getUserId(context);
		RequestParams params = new RequestParams();
		params.put("user", user);
		// The argument named type is sent under the key "operator", matching the charge endpoints.
		params.put("operator", type);
		params.put("amount", amount);
		HttpHelper.post(context, url, params, handler);
	}
	
	//用户U币豆
	public static void getUserBean(Context context,JsonHttpResponseHandler handler){
		// One of several auth_code-only posts, along with getUserTaskList, isAuthor, finishAdTask,
		// buyMember and getMyGiftList. The stored auth_code is the only value sent.
		String url = baseUrl+"user/get_user_bean";
		String auth_code = PrefStore.getAuthCode(context);
		RequestParams params = new RequestParams();
		params.put("auth_code", auth_code);
		HttpHelper.post(context, url, params, handler);
	}
	
	//用户任务信息
	public static void getUserTaskList(Context context,JsonHttpResponseHandler handler){
		String url = baseUrl+"user/user_task_list";
		String auth_code = PrefStore.getAuthCode(context);
		RequestParams params = new RequestParams();
		params.put("auth_code", auth_code);
		HttpHelper.post(context, url, params, handler);
	}
	//任务列表信息
	public static void getUserTaskListInfo(Context context,JsonHttpResponseHandler handler){
		// Unlike getUserTaskList above, this call puts no auth_code. It goes through getWithAuth
		// with empty params.
		String url = baseUrl+"user/user_task_list_info";
		RequestParams params = new RequestParams();
		HttpHelper.getWithAuth(context, url, params, handler);
	}
	
	//一键签到
	public static void oneKeySign(Context context,JsonHttpResponseHandler handler){
		// No book is named in the params. OneKeySignCallback reads the reply's body as the number
		// of books signed and reloads its list when result is 0.
		String url = baseUrl+"book/one_key_sign";
		RequestParams params = new RequestParams();
		HttpHelper.getWithAuth(context, url, params, handler);
	}
	
	//获取月费会员定价
	public static void getMemberPrice(Context context,JsonResponseHandler<VipInfo> handler){
		// Price list parsed into VipInfo. The params are empty, so nothing here selects a member
		// type.
		String url = baseUrl+"user/get_member_price";
		RequestParams params = new RequestParams();
		HttpHelper.getWithAuth(context, url, params, handler);
	}
	
	//获取月票信息
	public static void getMonthlyTicket(Context context,JsonHttpResponseHandler handler){
		// Empty params through getWithAuth, returning raw JSON. castMonthlyTicket below sends a
		// book and a ticket count.
		String url = baseUrl+"user/get_monthly_ticket";
		RequestParams params = new RequestParams();
		HttpHelper.getWithAuth(context, url, params, handler);
	}
	
	//铲月票
	public static void castMonthlyTicket(Context context,String book,int ticket_num,JsonHttpResponseHandler handler){
		// book is a String here, and ticket_num is an int sent as decimal text. No auth_code is
		// put into params.
		String url = baseUrl+"user/cast_ticket_monthly";
		RequestParams params = new RequestParams();
		params.put("book", book);
		params.put("ticket_num", ticket_num);
		HttpHelper.postWithAuth(context, url, params, handler);
	}
	
	//购买android包月会员
	public static void buyMemberByAndroid(Context context,String memberType,JsonHttpResponseHandler handler){
		// Unlike the Alipay and WeChat member purchases, member_type is the only value; no
		// auth_code is put into params.
		String url = baseUrl+"user/buy_member_by_android";
		RequestParams params = new RequestParams();
		params.put("member_type", memberType);
		HttpHelper.postWithAuth(context, url, params, handler);
	}
	
	//换一换任务,每日任务传1,其余为连续任务
	public static void refreshTask(Context context,int type,int beforeTask,JsonHttpResponseHandler handler){
		// Example: type 2 with beforeTask 15 posts user/fresh_continue_task with the stored
		// auth_code and before_task=15, and type 1 with the same id posts fresh_daily_task.
		String url = "";
		if (type==1) {
			url = baseUrl+"user/fresh_daily_task";
		}else {
			url = baseUrl+"user/fresh_continue_task";
		}
		String auth_code = PrefStore.getAuthCode(context);
		RequestParams params = new RequestParams();
		params.put("auth_code", auth_code);
		params.put("before_task", beforeTask);
		HttpHelper.post(context, url, params, handler);
	}
	
	//完成任务领取豆
	public static void getBeanByTask(Context context,String type,int task,JsonHttpResponseHandler handler){
		// type is a String here, while refreshTask takes an int type. Values are passed on
		// unchanged, so callers must use the text form the server expects.
		String url = baseUrl+"user/get_bean_by_task";
		String auth_code = PrefStore.getAuthCode(context);
		RequestParams params = new RequestParams();
		params.put("auth_code", auth_code);
		params.put("type", type);
		params.put("task", task);
		HttpHelper.post(context, url, params, handler);
	}
	
	//用户登录获取积分
	public static void getUserLoginBean(Context context,String auth_code,JsonHttpResponseHandler handler){
		// auth_code comes from the argument, so this call can be given a code other than the one
		// currently stored in PrefStore.
		String url = baseUrl+"user/get_user_login_bean";
		RequestParams params = new RequestParams();
		params.put("auth_code", auth_code);
		HttpHelper.post(context, url, params, handler);
	}
	
	//获取用户消息总数
	public static void getTotalUnreadCount(Context context,JsonHttpResponseHandler handler){
		// The reply is raw JSON. getUnreadMessageCount further down uses a different path and
		// parses into UnreadInfo.
		String url = baseUrl+"message/get_total_unread_message_count";
		String auth_code = PrefStore.getAuthCode(context);
		RequestParams params = new RequestParams();
		params.put("auth_code", auth_code);
		HttpHelper.post(context, url, params, handler);
	}
	
	//搜索用户
	public static void searchFriends(Context context,String v_user,int page,JsonResponseHandler<UserListInfo> handler){
		// Search is by v_user text, with no auth_code or user id in the params.
		String url = baseUrl+"friend/search";
		RequestParams params = new RequestParams();
		params.put("v_user", v_user);
		params.put("page", page);
		// The page size is fixed at 10 here, so callers that page through results count in steps
		// of 10.
		params.put("page_size", 10);
		HttpHelper.post(context, url, params, handler);
	}
	
	//获取融云token
	public static void getRongcloudToken(Context context,String userId,JsonHttpResponseHandler handler){
		// The user id is an argument here, not read from PrefStore, so the caller must pass the id
		// it wants a token for.
		String url = baseUrl+"user/get_rongcloud_token";
		RequestParams params = new RequestParams();
		params.put("user", userId);
		HttpHelper.post(context, url, params, handler);
	}
	
	//添加好友或者接受好友 type-->1:接受,其余:添加
	public static void addOrAgreeFriend(Context context,String user2,int type,JsonHttpResponseHandler handler){
		// Example: type 1 posts friend/agree_friend_relation; 0, 2 or any other value posts
		// add_friend_relation. Both send user1 and user2.
		String url = "";
		if (type==1) {
			url = baseUrl+"friend/agree_friend_relation";
		}else {
			url = baseUrl+"friend/add_friend_relation";
		}
		// user1 is always the logged-in user taken from PrefStore; callers supply only the other
		// party.
		String user1 = PrefStore.getUserId(context);
		RequestParams params = new RequestParams();
		params.put("user1", user1);
		params.put("user2", user2);
		HttpHelper.post(context, url, params, handler);
	}
	
	//友尽
	public static void deleteFriendRelation(Context context,String user2,JsonHttpResponseHandler handler){
		String url = baseUrl+"friend/delete_friend_relation";
		// user1 comes from PrefStore, the same as in addOrAgreeFriend.
		String user1 = PrefStore.getUserId(context);
		RequestParams params = new RequestParams();
		params.put("user1", user1);
		params.put("user2", user2);
		HttpHelper.post(context, url, params, handler);
	}
	
	//用户详情(个人主页)
	public static void getUserInfoById(Context context,String userId,JsonResponseHandler<Userinfo> handler){
		// Takes the user id as an argument and sends no auth_code. The reply uses the same
		// Userinfo type as getUserInfo.
		String url = baseUrl+"user/user_info_by_id";
		RequestParams params = new RequestParams();
		params.put("user", userId);
		HttpHelper.post(context, url, params, handler);
	}
	
	//好友列表
	public static void getFriendList(Context context,String userId,JsonResponseHandler<UserListInfo> handler){
		// getFriendList, getFriendQuestList and getFriendGuildList share one shape: only the user
		// id is posted, and the path alone chooses the list. The friend and request lists parse
		// into UserListInfo, the guild list into GuildInfo.
		String url = baseUrl+"friend/get_friend_list";
		RequestParams params = new RequestParams();
		params.put("user", userId);
		HttpHelper.post(context, url, params, handler);
	}
	
	//待确认好友列表
	public static void getFriendQuestList(Context context,String userId,JsonResponseHandler<UserListInfo> handler){
		String url = baseUrl+"friend/get_quest_list";
		RequestParams params = new RequestParams();
		params.put("user", userId);
		HttpHelper.post(context, url, params, handler);
	}
	
	//公会列表
	public static void getFriendGuildList(Context context,String userId,JsonResponseHandler<GuildInfo> handler){
		String url = baseUrl+"friend/get_guild_list";
		RequestParams params = new RequestParams();
		params.put("user", userId);
		HttpHelper.post(context, url, params, handler);
	}
	
	//是否好友
	public static void isFriend(Context context,String user2,JsonHttpResponseHandler handler){
		String url = baseUrl+"friend/is_friend";
		// user1 comes from PrefStore, so the check is always made from the current user's side.
		String user1 = PrefStore.getUserId(context);
		RequestParams params = new RequestParams();
		params.put("user1", user1);
		params.put("user2", user2);
		HttpHelper.post(context, url, params, handler);
	}
	
	//购买会员
	public static void buyMember(Context context,JsonHttpResponseHandler handler){
		// No member type is sent, unlike the buyMemberBy* calls, which each take one.
		String url = baseUrl+"user/buy_member";
		String auth_code = PrefStore.getAuthCode(context);
		RequestParams params = new RequestParams();
		params.put("auth_code", auth_code);
		HttpHelper.post(context, url, params, handler);
	}
	
	//tv频道列表
	public static void getLiveRooms(Context context,JsonResponseHandler<TvRoomInfo> handler){
		// Subsite-only request. The reply parses into TvRoomInfo, the type TvRoomHandler is
		// declared for.
		String url = baseUrl+"home/live";
		String subsite = PrefStore.getSubsite(context);
		RequestParams params = new RequestParams();
		params.put("subsite", subsite);
		HttpHelper.get(context, url, params, handler);
	}
	
	//首页追书榜
	public static void getZhuishuList(Context context,JsonResponseHandler<BookStoreInfo> handler){
		// Same subsite-only shape as the other home lists, but sent through getWithAuth instead of
		// get.
		String url = baseUrl+"home/get_zhuishu_list";
		String subsite = PrefStore.getSubsite(context);
		RequestParams params = new RequestParams();
		params.put("subsite", subsite);
		HttpHelper.getWithAuth(context, url, params, handler);
	}
	
	//获取章节评论数
	public static void getChapterReplyCount(Context context,String book,String chapter,JsonHttpResponseHandler handler){
		// book and chapter are both Strings here, sent as given, and there is no auth_code.
		String url = baseUrl+"review/get_book_chapter_reply_count";
		RequestParams params = new RequestParams();
		params.put("book", book);
		params.put("chapter", chapter);
		HttpHelper.post(context, url, params, handler);
	}
	
	//好友资料
	public static void getFriendInfo(Context context,String user,JsonResponseHandler<UserDetailInfo> handler){
		// Parsed into UserDetailInfo rather than Userinfo, so it needs a different handler from
		// getUserInfoById even though both take a user id.
		String url = baseUrl+"friend/info";
		RequestParams params = new RequestParams();
		params.put("user", user);
		HttpHelper.post(context, url, params, handler);
	}
	
	//充值记录
	public static void getChargeLog(Context context,int page,int timeType,JsonResponseHandler<ChargeRecordInfo> handler){
		// getChargeLog, getRewardLog and getWaLog post the same three keys: the stored auth_code,
		// page and time_type. They differ only in path and reply type, with getRewardLog returning
		// raw JSON.
		String url = baseUrl+"user/get_charge_log";
		String auth_code = PrefStore.getAuthCode(context);
		RequestParams params = new RequestParams();
		params.put("auth_code", auth_code);
		params.put("page", page);
		params.put("time_type", timeType);
		HttpHelper.post(context, url, params, handler);
	}
	
	//周边记录
	public static void getRelatedUserLogs(Context context,int page,JsonResponseHandler<ZhoubianRecordInfo> handler){
		// getRelatedUserLogs, getGuardBuyLog and getSealLog page with a single page key through
		// getWithAuth and put no time_type or auth_code.
		String url = baseUrl+"related/related_user_logs";
		RequestParams params = new RequestParams();
		params.put("page", page);
		HttpHelper.getWithAuth(context, url, params, handler);
	}
	
	//守护购买记录
	public static void getGuardBuyLog(Context context,int page,JsonResponseHandler<BookStoreInfo> handler){
		String url = baseUrl+"guard/get_user_guard_buy_log";
		RequestParams params = new RequestParams();
		params.put("page", page);
		HttpHelper.getWithAuth(context, url, params, handler);
	}
	
	//封号记录
	public static void getSealLog(Context context,int page,JsonResponseHandler<BookStoreInfo> handler){
		String url = baseUrl+"seal/get_user_seal_log";
		RequestParams params = new RequestParams();
		params.put("page", page);
		HttpHelper.getWithAuth(context, url, params, handler);
	}
	
	//打赏记录
	public static void getRewardLog(Context context,int page,int timeType,JsonHttpResponseHandler handler){
		String url = baseUrl+"user/get_reward_log";
		String auth_code = PrefStore.getAuthCode(context);
		RequestParams params = new RequestParams();
		params.put("auth_code", auth_code);
		params.put("page", page);
		params.put("time_type", timeType);
		HttpHelper.post(context, url, params, handler);
	}
	
	//娃记录
	public static void getWaLog(Context context,int page,int timeType,JsonResponseHandler<WaRecordInfo> handler){
		String url = baseUrl+"user/get_wa_log";
		String auth_code = PrefStore.getAuthCode(context);
		RequestParams params = new RequestParams();
		params.put("auth_code", auth_code);
		params.put("page", page);
		params.put("time_type", timeType);
		HttpHelper.post(context, url, params, handler);
	}
	
	//编辑个人资料
	public static void setUserInfo(Context context,String mobile,String v_user,String im,JsonHttpResponseHandler handler){
		// All three fields are put every time. RequestParams ignores a null String, so passing
		// null for mobile or im leaves that key out instead of sending it empty.
		String url = baseUrl+"user/set_user_info";
		String auth_code = PrefStore.getAuthCode(context);
		RequestParams params = new RequestParams();
		params.put("auth_code", auth_code);
		params.put("mobile", mobile);
		params.put("im", im);
		params.put("v_user", v_user);
		HttpHelper.postWithAuth(context, url, params, handler);
	}
	
	//修改用户头像
	public static void updateUserAvatar(Context context,File file,JsonHttpResponseHandler handler){
		String url = baseUrl+"user/update_user_avatar";
		String auth_code = PrefStore.getAuthCode(context);
		RequestParams params = new RequestParams();
		params.put("auth_code", auth_code);
		// If the file cannot be opened, the exception is only logged and the request is still
		// sent, with auth_code but without the uploadfile part.
		try {
			params.put("uploadfile", file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		HttpHelper.postWithAuth(context, url, params, handler);
	}
	
	//修改作品封面
	public static void updateBookCover(Context context,File file,String book,JsonHttpResponseHandler handler){
		String url = baseUrl+"manage/update_book_cover";
		RequestParams params = new RequestParams();
		params.put("book", book);
		// As with the avatar upload, a file that cannot be opened is logged and the request goes
		// out carrying only the book id.
		try {
			params.put("uploadfile", file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		HttpHelper.postWithAuth(context, url, params, handler);
	}
	
	//判断是否作者
	public static void isAuthor(Context context,JsonHttpResponseHandler handler){
		// Same auth_code-only shape as getUserBean.
		String url = baseUrl+"user/is_author";
		String auth_code = PrefStore.getAuthCode(context);
		RequestParams params = new RequestParams();
		params.put("auth_code", auth_code);
		HttpHelper.post(context, url, params, handler);
	}
	
	//添加作者
	public static void createAuthor(Context context,String penname,String qq,String mobile,JsonHttpResponseHandler handler){
		// No value is checked or trimmed here; penname, qq and mobile each go into the form as
		// passed.
		String url = baseUrl+"user/create_author";
		String auth_code = PrefStore.getAuthCode(context);
		RequestParams params = new RequestParams();
		params.put("auth_code", auth_code);
		params.put("penname", penname);
		params.put("qq", qq);
		params.put("mobile", mobile);
		HttpHelper.post(context, url, params, handler);
	}
	
	//同类书籍
	public static void getSameBooks(Context context,String bookId,JsonResponseHandler<BookStoreInfo> handler){
		// The book id is a String here, while getBookInfo takes an int. Both reach RequestParams
		// as text.
		String url = baseUrl+"book/get_same_books";
		RequestParams params = new RequestParams();
		params.put("book", bookId);
		HttpHelper.post(context, url, params, handler);
	}
	
	//获取app版本
	public static void getAppVersion(Context context,JsonResponseHandler<UpdateInfo> handler){
		// Empty params through plain get, so neither auth_code nor subsite is sent. The reply
		// parses into UpdateInfo.
		String url = baseUrl+"home/get_version";
		RequestParams params = new RequestParams();
		HttpHelper.get(context, url, params, handler);
	}
	
	//获取公会信息
	public static void getGuildInfo(Context context,String guild,JsonHttpResponseHandler handler){
		// Posts the guild id under the key guild. getGuildDetail further down sends it as guild_id
		// through getWithAuth and parses into GuildDetailInfo.
		String url = baseUrl+"friend/get_guild_info";
		RequestParams params = new RequestParams();
		params.put("guild", guild);
		HttpHelper.post(context, url, params, handler);
	}
	
	//获取广告任务(task）奖励(bean)
	public static void finishAdTask(Context context,JsonHttpResponseHandler handler){
		// Same auth_code-only shape as getUserBean.
		String url = baseUrl+"user/finish_ad_task";
		String auth_code = PrefStore.getAuthCode(context);
		RequestParams params = new RequestParams();
		params.put("auth_code", auth_code);
		HttpHelper.post(context, url, params, handler);
	}
	
	//礼物列表
	public static void getGiftList(Context context,JsonResponseHandler<BeanGiftInfo> handler){
		// getGiftList and getAllGiftList both parse into BeanGiftInfo and put the stored
		// auth_code, but only the all-gifts version takes a page.
		String url = baseUrl+"user/get_gift_list";
		String auth_code = PrefStore.getAuthCode(context);
		RequestParams params = new RequestParams();
		params.put("auth_code", auth_code);
		HttpHelper.post(context, url, params, handler);
	}
	
	//每日礼物列表
	public static void getDailyGiftList(Context context,JsonResponseHandler<DailyGiftInfo> handler){
		// No auth_code is put, unlike getGiftList above. The params stay empty and the call goes
		// through postWithAuth.
		String url = baseUrl+"user/get_bean_daily_list";
		RequestParams params = new RequestParams();
		HttpHelper.postWithAuth(context, url, params, handler);
	}
	
	//购买每日礼物
	public static void buyBeanDaily(Context context,String id,JsonHttpResponseHandler handler){
		// The daily gift id is sent under the key id, as the String passed in.
		String url = baseUrl+"user/buy_bean_daily";
		RequestParams params = new RequestParams();
		params.put("id", id);
		HttpHelper.postWithAuth(context, url, params, handler);
	}
	
	//全部礼物列表
	public static void getAllGiftList(Context context,int page,JsonResponseHandler<BeanGiftInfo> handler){
		String url = baseUrl+"user/get_all_gift_list";
		String auth_code = PrefStore.getAuthCode(context);
		RequestParams params = new RequestParams();
		params.put("auth_code", auth_code);
		params.put("page", page);
		HttpHelper.post(context, url, params, handler);
	}
	
	//酷豆使用记录
	public static void getBeanRecords(Context context,int page, JsonResponseHandler<BeanRecordInfo> handler) {
		// Paged with the stored auth_code, parsed into BeanRecordInfo.
		String url = baseUrl+"user/bean_records";
		String auth_code = PrefStore.getAuthCode(context);
		RequestParams params = new RequestParams();
		params.put("auth_code", auth_code);
		params.put("page", page);
		HttpHelper.post(context, url, params, handler);
	}
	
	//兑换礼品
	public static void exchangeGift(Context context,String giftId,JsonHttpResponseHandler handler){
		// The gift id argument is sent under gift_id, the same key the updateGift* calls below
		// use.
		String url = baseUrl+"user/exchange";
		String auth_code = PrefStore.getAuthCode(context);
		RequestParams params = new RequestParams();
		params.put("auth_code", auth_code);
		params.put("gift_id", giftId);
		HttpHelper.post(context, url, params, handler);
	}
	
	//我的礼物
	public static void getMyGiftList(Context context,JsonResponseHandler<MyGiftInfo> handler){
		String url = baseUrl+"user/get_my_gift_list";
		String auth_code = PrefStore.getAuthCode(context);
		RequestParams params = new RequestParams();
		params.put("auth_code", auth_code);
		HttpHelper.post(context, url, params, handler);
	}
	
	//获取书评列表,type==2时为章评列表
	public static void getReviewList(Context context,int book,int page,int type,String sort,JsonResponseHandler<ReviewInfo> handler){
		// Example: type 1 with sort "hot" posts review/get_review_list with type=hot, auth_code,
		// book, subsite and page. Type 2 posts get_chapter_review_list with the same keys except
		// type.
		String url = baseUrl+"review/get_review_list";
		// type==2 switches to the chapter review endpoint and leaves out the sort value. For every
		// other type the sort argument goes out under the key "type", not "sort".
		if (type==2) {
			url = baseUrl+"review/get_chapter_review_list";
		}
		String auth_code = PrefStore.getAuthCode(context);
		String subsite = PrefStore.getSubsite(context);
		RequestParams params = new RequestParams();
		if (type!=2) {
			// The sort argument reaches the server under the key "type".
			params.put("type", sort);
		}
		params.put("auth_code", auth_code);
		params.put("book", book);
		params.put("subsite", subsite);
		params.put("page", page);
		HttpHelper.post(context, url, params, handler);
	}
	
	//获取某章书评
	public static void getReviewByChapter(Context context,int book,String chapter,JsonHttpResponseHandler handler){
		// No page and no auth_code: one request per chapter, with the book as an int and the
		// chapter as a String.
		String url = baseUrl+"review/get_review_by_chapter";
		RequestParams params = new RequestParams();
		params.put("book", book);
		params.put("chapter", chapter);
		HttpHelper.post(context, url, params, handler);
	}
	
	//获取书评回复列表
	public static void getReplyList(Context context,int book,String review,int page,String isActivityTop,JsonResponseHandler<ReplyInfo> handler){
		// review names the parent review whose replies are listed. Both auth_code and subsite are
		// read from PrefStore at call time, and page is sent as decimal text.
		String url = baseUrl+"review/get_reply_list";
		String auth_code = PrefStore.getAuthCode(context);
		String subsite = PrefStore.getSubsite(context);
		RequestParams params = new RequestParams();
		params.put("auth_code", auth_code);
		params.put("subsite", subsite);
		params.put("book", book);
		params.put("page", page);
		params.put("review", review);
		// isActivityTop is sent as the string it is given, with no conversion.
		params.put("is_activity_top", isActivityTop);
		HttpHelper.post(context, url, params, handler);
	}
	
	//获取某章的回复列表
	public static void getReplysByChapter(Context context,String book,String chapter,int page,JsonResponseHandler<ChapterReplyInfo> handler){
		// Both book and chapter are Strings, unlike getReviewByChapter, whose book is an int. No
		// auth_code is sent.
		String url = baseUrl+"review/get_replys_by_chapter";
		RequestParams params = new RequestParams();
		params.put("book", book);
		params.put("page", page);
		params.put("chapter", chapter);
		HttpHelper.post(context, url, params, handler);
	}
	
	//书评点赞
	public static void addReviewZan(Context context,int book,String review,JsonHttpResponseHandler handler){
		// auth_code, book and review form the common key set for acting on one review.
		// setReviewTop, setReviewRenshe and deleteReview send exactly these three as well.
		String url = baseUrl+"review/add_zan";
		String auth_code = PrefStore.getAuthCode(context);
		RequestParams params = new RequestParams();
		params.put("auth_code", auth_code);
		params.put("book", book);
		params.put("review", review);
		HttpHelper.post(context, url, params, handler);
	}
	
	//书评置顶
	public static void setReviewTop(Context context,int book,int is_top,String review,JsonHttpResponseHandler handler){
		String url = baseUrl+"review/set_order_to_top";
		// Only is_top==1 pins the review. Any other value, such as 0 or 2, sends the cancel
		// request.
		if (is_top!=1) {
			url = baseUrl+"review/cancel_set_order_to_top";
		}
		String auth_code = PrefStore.getAuthCode(context);
		RequestParams params = new RequestParams();
		params.put("auth_code", auth_code);
		params.put("book", book);
		params.put("review", review);
		HttpHelper.post(context, url, params, handler);
	}
	
	//设置仁社
	public static void setReviewRenshe(Context context,int book,String review,JsonHttpResponseHandler handler){
		String url = baseUrl+"review/set_renshe";
		String auth_code = PrefStore.getAuthCode(context);
		RequestParams params = new RequestParams();
		params.put("auth_code", auth_code);
		params.put("book", book);
		params.put("review", review);
		HttpHelper.post(context, url, params, handler);
	}
	
	//删除书评
	public static void deleteReview(Context context,int book,String review,JsonHttpResponseHandler handler){
		String url = baseUrl+"review/del_review";
		String auth_code = PrefStore.getAuthCode(context);
		RequestParams params = new RequestParams();
		params.put("auth_code", auth_code);
		params.put("book", book);
		params.put("review", review);
		HttpHelper.post(context, url, params, handler);
	}
	
	//删除回复
	public static void deleteReply(Context context,int book,String review,String reply,JsonHttpResponseHandler handler){
		// The parent review is sent together with the reply id, so both must be known to delete a
		// reply.
		String url = baseUrl+"review/del_reply";
		String auth_code = PrefStore.getAuthCode(context);
		RequestParams params = new RequestParams();
		params.put("auth_code", auth_code);
		params.put("book", book);
		params.put("review", review);
		params.put("reply", reply);
		HttpHelper.post(context, url, params, handler);
	}
	
	//添加书评
	public static void addReview(Context context,int book,String content,JsonHttpResponseHandler handler){
		// Text-only review with an int book. addReviewWithImages posts to the same path with a
		// String book and optional image parts.
		String url = baseUrl+"review/add_review";
		String auth_code = PrefStore.getAuthCode(context);
		RequestParams params = new RequestParams();
		params.put("auth_code", auth_code);
		params.put("book", book);
		params.put("content", content);
		HttpHelper.post(context, url, params, handler);
	}
	
	//消息提示
	public static void getUnreadMessageCount(Context context,JsonResponseHandler<UnreadInfo> handler){
		// Parsed into UnreadInfo. getTotalUnreadCount instead returns raw JSON from
		// get_total_unread_message_count.
		String url = baseUrl+"message/get_unread_message_count";
		String auth_code = PrefStore.getAuthCode(context);
		RequestParams params = new RequestParams();
		params.put("auth_code", auth_code);
		HttpHelper.post(context, url, params, handler);
	}
	
	//封号
	public static void banUser(Context context,int book,String to_feng_user,String reason
			,String feng_time,JsonHttpResponseHandler handler){
		// reason and feng_time are Strings passed as given. The user being acted on goes under
		// to_feng_user, and the book goes as an int.
		String url = baseUrl+"review/fenghao";
		String auth_code = PrefStore.getAuthCode(context);
		RequestParams params = new RequestParams();
		params.put("auth_code", auth_code);
		params.put("book", book);
		params.put("to_feng_user", to_feng_user);
		params.put("reason", reason);
		params.put("feng_time", feng_time);
		HttpHelper.post(context, url, params, handler);
	}
	
	//添加书评回复
	public static void addReviewReply(Context context,int book,String review,String atuser,String by_reply_user,String old_reply,String chapter,String content,JsonHttpResponseHandler handler){
		// Every reference argument is put on each call. RequestParams ignores null Strings, so
		// passing null for atuser, by_reply_user, old_reply or chapter leaves that key out of the
		// form.
		String url = baseUrl+"review/add_reply";
		String auth_code = PrefStore.getAuthCode(context);
		RequestParams params = new RequestParams();
		params.put("auth_code", auth_code);
		params.put("book", book);
		params.put("content", content);
		params.put("review", review);
		params.put("atuser", atuser);
		params.put("by_reply_user", by_reply_user);
		params.put("old_reply", old_reply);
		params.put("chapter", chapter);
		HttpHelper.post(context, url, params, handler);
	}
	
	//添加公会回复
	public static void addGuildReply(Context context,String book,String review,String by_reply_user,String old_reply,String guild,String content,JsonHttpResponseHandler handler){
		// Same shape as addReviewReply, except that book is a String, a guild id takes the place
		// of chapter, and there is no atuser.
		String url = baseUrl+"guild/add_reply";
		String auth_code = PrefStore.getAuthCode(context);
		RequestParams params = new RequestParams();
		params.put("auth_code", auth_code);
		params.put("book", book);
		params.put("content", content);
		params.put("review", review);
		params.put("by_reply_user", by_reply_user);
		params.put("old_reply", old_reply);
		params.put("guild", guild);
		HttpHelper.post(context, url, params, handler);
	}
	
	//添加打赏书评
	public static void addRewardReview(Context context,int book,String mid,String by_reply_user,String reward_content,String content,String old_content,JsonHttpResponseHandler handler){
		// reward_content and old_content travel separately from content, and all of them are
		// Strings passed unchanged.
		String url = baseUrl+"review/add_review_by_reward";
		String auth_code = PrefStore.getAuthCode(context);
		RequestParams params = new RequestParams();
		params.put("auth_code", auth_code);
		params.put("book", book);
		params.put("content", content);
		params.put("mid", mid);
		params.put("by_reply_user", by_reply_user);
		params.put("reward_content", reward_content);
		params.put("old_content", old_content);
		HttpHelper.post(context, url, params, handler);
	}
	
	//添加章评
	public static void addChapterReply(Context context,int book,String atuser,String by_reply_user,String old_reply,String chapter,String content,JsonHttpResponseHandler handler){
		// Like addReviewReply without the review key: the chapter is the only anchor for this
		// reply.
		String url = baseUrl+"review/add_chapter_reply";
		String auth_code = PrefStore.getAuthCode(context);
		RequestParams params = new RequestParams();
		params.put("auth_code", auth_code);
		params.put("book", book);
		params.put("content", content);
		params.put("atuser", atuser);
		params.put("by_reply_user", by_reply_user);
		params.put("old_reply", old_reply);
		params.put("chapter", chapter);
		HttpHelper.post(context, url, params, handler);
	}
	
	//填写收礼人信息,手机号
	public static void updateGiftMobile(Context context,String gift_id,String mobile,ResponseHandlerInterface handler){
		// The three updateGift* calls share auth_code and gift_id and differ only in the contact
		// fields. They accept any ResponseHandlerInterface.
		String url = baseUrl+"user/update_gift_mobile";
		String auth_code = PrefStore.getAuthCode(context);
		RequestParams params = new RequestParams();
		params.put("auth_code", auth_code);
		params.put("gift_id", gift_id);
		params.put("mobile", mobile);
		HttpHelper.post(context, url, params, handler);
	}
	
	//填写收礼人信息,邮箱
	public static void updateGiftEmail(Context context,String gift_id,String email,ResponseHandlerInterface handler){
		String url = baseUrl+"user/update_gift_email";
		String auth_code = PrefStore.getAuthCode(context);
		RequestParams params = new RequestParams();
		params.put("auth_code", auth_code);
		params.put("gift_id", gift_id);
		params.put("email", email);
		HttpHelper.post(context, url, params, handler);
	}
	
	//填写收礼人信息,地址
	public static void updateGiftAddress(Context context,String gift_id,String mobile,String name,
			String address,ResponseHandlerInterface handler){
		// mobile, name and address are sent together. Any of them passed as null is left out of
		// the form.
		String url = baseUrl+"user/update_gift_address";
		String auth_code = PrefStore.getAuthCode(context);
		RequestParams params = new RequestParams();
		params.put("auth_code", auth_code);
		params.put("gift_id", gift_id);
		params.put("mobile", mobile);
		params.put("name", name);
		params.put("address", address);
		HttpHelper.post(context, url, params, handler);
	}
	
	//是否拥有免费挖掘机
	public static void isFreeWajuejiAvailable(Context context,JsonHttpResponseHandler handler){
		// Checks with auth_code only. songFreeWajueji below then posts the stored auth_code and a
		// book to the _new path.
		String url = baseUrl+"book/is_get_free_wajueji";
		String auth_code = PrefStore.getAuthCode(context);
		RequestParams params = new RequestParams();
		params.put("auth_code", auth_code);
		HttpHelper.post(context, url, params, handler);
	}
	
	//送免费挖掘机
	public static void songFreeWajueji(Context context,String book,JsonHttpResponseHandler handler){
		String url = baseUrl+"book/song_free_wajueji_new";
		String auth_code = PrefStore.getAuthCode(context);
		RequestParams params = new RequestParams();
		params.put("auth_code", auth_code);
		params.put("book", book);
		HttpHelper.post(context, url, params, handler);
	}
	
	//消息列表
	public static void getMessageList(Context context,String type,int page,JsonResponseHandler<MsgInfo> handler){
		// type is passed as text. Example: type "1" and page 2 post type=1 and page=2 together
		// with the stored auth_code and subsite.
		String url = baseUrl+"message/get_message_list";
		String auth_code = PrefStore.getAuthCode(context);
		String subsite = PrefStore.getSubsite(context);
		RequestParams params = new RequestParams();
		params.put("auth_code", auth_code);
		params.put("type", type);
		params.put("subsite", subsite);
		params.put("page", page);
		HttpHelper.post(context, url, params, handler);
	}
	
	//公会通知回复
	public static void joinGuildByAgreeOrDisagree(Context context,String type,String guild,String msg_id,String receiver,String option,JsonHttpResponseHandler handler){
		// All five arguments besides the context and handler are Strings and go out unchanged,
		// along with the stored auth_code.
		String url = baseUrl+"guild/join_guild_by_agree_or_disagree";
		String auth_code = PrefStore.getAuthCode(context);
		RequestParams params = new RequestParams();
		params.put("auth_code", auth_code);
		params.put("type", type);
		params.put("guild", guild);
		params.put("msg_id", msg_id);
		params.put("receiver", receiver);
		params.put("option", option);
		HttpHelper.post(context, url, params, handler);
	}
	
	//私信详情detail
	public static void getLetterDetail(Context context,String sender,int page,JsonResponseHandler<SiXinInfo> handler){
		// Paged by page, with the sender id and the stored auth_code, and parsed into SiXinInfo.
		String url = baseUrl+"message/get_letter_detail";
		String auth_code = PrefStore.getAuthCode(context);
		RequestParams params = new RequestParams();
		params.put("auth_code", auth_code);
		params.put("sender", sender);
		params.put("page", page);
		HttpHelper.post(context, url, params, handler);
	}
	
	//添加私信
	public static void addLetter(Context context,String receiver,String content,JsonHttpResponseHandler handler){
		// receiver and content are the whole message. content goes out at whatever length it has.
		String url = baseUrl+"message/add_letter";
		String auth_code = PrefStore.getAuthCode(context);
		RequestParams params = new RequestParams();
		params.put("auth_code", auth_code);
		params.put("receiver", receiver);
		params.put("content", content);
		HttpHelper.post(context, url, params, handler);
	}
	
	//获取社区主贴
	public static void getCommunityReviewList(Context context,int page,JsonResponseHandler<ShequInfo> handler){
		// Paged community post list, parsed into ShequInfo, with the stored auth_code.
		String url = baseUrl+"community/get_review_list";
		String auth_code = PrefStore.getAuthCode(context);
		RequestParams params = new RequestParams();
		params.put("auth_code", auth_code);
		params.put("page", page);
		HttpHelper.post(context, url, params, handler);
	}
	
	//获取社区主贴详情
	public static void getCommunityReviewDetail(Context context,String review,String sort,String review_user,int page,JsonResponseHandler<ShequDetailInfo> handler){
		// Here sort goes out under its own key, sort, whereas getReviewList sends its sort
		// argument under type.
		String url = baseUrl+"community/get_review_detail";
		String auth_code = PrefStore.getAuthCode(context);
		RequestParams params = new RequestParams();
		params.put("auth_code", auth_code);
		params.put("page", page);
		params.put("review", review);
		params.put("sort", sort);
		params.put("review_user", review_user);
		HttpHelper.post(context, url, params, handler);
	}
	
	//社区主贴回复二级
	public static void addCommunityReplyTwo(Context context,String review,String reply_one,String reply_user,
			String content,JsonHttpResponseHandler handler){
		// A second-level reply sends both the post (review) and the first-level reply (reply_one)
		// it belongs under, plus reply_user.
		String url = baseUrl+"community/add_reply_two";
		String auth_code = PrefStore.getAuthCode(context);
		RequestParams params = new RequestParams();
		params.put("auth_code", auth_code);
		params.put("review", review);
		params.put("reply_one", reply_one);
		params.put("reply_user", reply_user);
		params.put("content", content);
		HttpHelper.post(context, url, params, handler);
	}
	
	//社区主贴置顶
	public static void setCommunityReviewTop(Context context,String review,boolean isTop,JsonHttpResponseHandler handler){
		String url = baseUrl+"community/set_review_top";
		// isTop is the current state of the review: true sends the untop request and false sends
		// the top request.
		if (isTop) {
			url = baseUrl+"community/set_review_untop";
		}
		String auth_code = PrefStore.getAuthCode(context);
		RequestParams params = new RequestParams();
		params.put("auth_code", auth_code);
		params.put("review", review);
		HttpHelper.post(context, url, params, handler);
	}
	
	//删除回复一级
	public static void deleteCommunityReplyOne(Context context,String replyone,JsonHttpResponseHandler handler){
		// The key is replyone, with no underscore, while addCommunityReplyTwo sends reply_one.
		// deleteCommunityReplyTwo likewise uses replytwo.
		String url = baseUrl+"community/delete_reply_one";
		String auth_code = PrefStore.getAuthCode(context);
		RequestParams params = new RequestParams();
		params.put("auth_code", auth_code);
		params.put("replyone", replyone);
		HttpHelper.post(context, url, params, handler);
	}
	
	//社区回复点赞
	public static void addCommunityZan(Context context,String replyone,String review,JsonHttpResponseHandler handler){
		// A like sends the first-level reply id under replyone and the post id under review.
		String url = baseUrl+"community/add_zan";
		String auth_code = PrefStore.getAuthCode(context);
		RequestParams params = new RequestParams();
		params.put("auth_code", auth_code);
		params.put("replyone", replyone);
		params.put("review", review);
		HttpHelper.post(context, url, params, handler);
	}
	
	//删除回复二级
	public static void deleteCommunityReplyTwo(Context context,String replytwo,JsonHttpResponseHandler handler){
		String url = baseUrl+"community/delete_reply_two";
		String auth_code = PrefStore.getAuthCode(context);
		RequestParams params = new RequestParams();
		params.put("auth_code", auth_code);
		params.put("replytwo", replytwo);
		HttpHelper.post(context, url, params, handler);
	}
	
	//删除社区帖子
	public static void deleteCommunityReview(Context context,String review,JsonHttpResponseHandler handler){
		String url = baseUrl+"community/delete_review";
		String auth_code = PrefStore.getAuthCode(context);
		RequestParams params = new RequestParams();
		params.put("auth_code", auth_code);
		params.put("review", review);
		HttpHelper.post(context, url, params, handler);
	}
	
	//社区提交主贴
	public static void addCommunityReview(Context context,String title,String content,String[] pic,JsonHttpResponseHandler handler){
		// title and content are Strings. RequestParams ignores a null Object value, so a post
		// without pictures can pass null for pic and send no pic key.
		String url = baseUrl+"community/add_review";
		String auth_code = PrefStore.getAuthCode(context);
		RequestParams params = new RequestParams();
		params.put("auth_code", auth_code);
		params.put("title", title);
		params.put("content", content);
		// pic is handed to RequestParams as a whole String array.
		params.put("pic", pic);
		HttpHelper.post(context, url, params, handler);
	}
	
	//社区回复主贴
	public static void addCommunityReplyOne(Context context,String review,String content,String[] pic,JsonHttpResponseHandler handler){
		// Same picture handling as addCommunityReview, with review naming the post being answered.
		String url = baseUrl+"community/add_reply_one";
		String auth_code = PrefStore.getAuthCode(context);
		RequestParams params = new RequestParams();
		params.put("auth_code", auth_code);
		params.put("review", review);
		params.put("content", content);
		params.put("pic", pic);
		HttpHelper.post(context, url, params, handler);
	}
	
	//添加书评+图片
	public static void addReviewWithImages(Context context,String book,String content,List<File> images,JsonHttpResponseHandler handler){
		String url = baseUrl+"review/add_review";
		String auth_code = PrefStore.getAuthCode(context);
		RequestParams params = new RequestParams();
		params.put("auth_code", auth_code);
		params.put("book", book);
		params.put("content", content);
		// Each file goes into its own part, named after its list index: image_0, image_1 and so
		// on. A file that cannot be opened is logged and skipped, but its index is still used up.
		// Three images with the second one missing are therefore sent as image_0 and image_2. A
		// null or empty list sends the same request as a text-only review.
		if (images!=null&&images.size()>0) {
			for (int i = 0; i < images.size(); i++) {
				try {
					params.put("image_"+i, images.get(i));
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
			}
		}
		HttpHelper.post(context, url, params, handler);
	}
	
	//社区获取回复二级
	public static void getCommunityReplyList(Context context,String review,String reply_one,int page,JsonResponseHandler<ShequtwoReplyInfo> handler){
		// The reply_one argument is sent under replyone, the spelling the delete and like calls
		// use, not the reply_one key that addCommunityReplyTwo sends.
		String url = baseUrl+"community/get_reply_list";
		String auth_code = PrefStore.getAuthCode(context);
		RequestParams params = new RequestParams();
		params.put("auth_code", auth_code);
		params.put("review", review);
		params.put("replyone", reply_one);
		params.put("page", page);
		HttpHelper.post(context, url, params, handler);
	}
	
	//获取公告列表
	public static void getOfficialMessages(Context context,int page,JsonResponseHandler<TuiInfo> handler){
		// Paged without auth_code, so the notice list request is the same for every user.
		// saveOfficialLog below sends auth_code together with a notice id.
		String url = baseUrl+"message/get_official_list";
		RequestParams params = new RequestParams();
		params.put("page", page);
		HttpHelper.post(context, url, params, handler);
	}
	
	//公告记录
	public static void saveOfficialLog(Context context,String official,JsonHttpResponseHandler handler){
		String url = baseUrl+"message/save_official_log";
		String auth_code = PrefStore.getAuthCode(context);
		RequestParams params = new RequestParams();
		params.put("auth_code", auth_code);
		params.put("official", official);
		HttpHelper.post(context, url, params, handler);
	}
	
	//获取最新公告
	public static void getNewestOfficial(Context context,JsonHttpResponseHandler handler){
		// Empty params through plain get, returning raw JSON.
		String url = baseUrl+"message/get_newest_official";
		RequestParams params = new RequestParams();
		HttpHelper.get(context, url, params, handler);
	}
	
	//解封
	public static void unsealChapter(Context context,int book,String id,String seal_type,JsonHttpResponseHandler handler){
		String url = baseUrl+"seal/unseal_chapter";
		RequestParams params = new RequestParams();
		// A null or empty seal_type leaves the "type" key out entirely instead of sending it
		// blank.
		if (!StringUtil.isEmpty(seal_type)) {
			params.put("type", seal_type);
		}
		// book is an int, and the id argument is sent under the key chapter.
		params.put("book", book);
		params.put("chapter", id);
		HttpHelper.postWithAuth(context, url, params, handler);
	}
	
	//获取最新活动
	public static void getNewestActivity(Context context,JsonResponseHandler<ActivityInfo> handler){
		// Empty params through plain get, parsed into ActivityInfo.
		String url = baseUrl+"activity/get_newest_activity";
		RequestParams params = new RequestParams();
		HttpHelper.get(context, url, params, handler);
	}
	
	//发送红包
	public static void sendHongbao(Context context,int book,String hongbaoId,String name,String price,JsonHttpResponseHandler handler){
		// hongbaoId goes under id, and name and price travel as Strings exactly as given. No
		// auth_code is put into params.
		String url = baseUrl+"activity/song_hongbao";
		RequestParams params = new RequestParams();
		params.put("book", book);
		params.put("id", hongbaoId);
		params.put("name", name);
		params.put("price", price);
		HttpHelper.postWithAuth(context, url, params, handler);
	}
	
	//上传图片
	public static void uploadReplyImage(Context context,File file,JsonHttpResponseHandler handler){
		String url = baseUrl+"community/upload_img";
		String auth_code = PrefStore.getAuthCode(context);
		RequestParams params = new RequestParams();
		params.put("auth_code", auth_code);
		// A file that cannot be opened is logged and the request still goes out, carrying only
		// auth_code.
		try {
			params.put("reply_img", file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		HttpHelper.post(context, url, params, handler);
	}
	
	//我的全部作品
	public static void getMyAllBooks(Context context,JsonResponseHandler<BookStoreInfo> handler){
		// No params at all. The list depends on postWithAuth alone and parses into BookStoreInfo,
		// the type most book lists here share.
		String url = baseUrl+"manage/get_my_all_book";
		RequestParams params = new RequestParams();
		HttpHelper.postWithAuth(context, url, params, handler);
	}
	
	//作品章节列表
	public static void getChapterList(Context context,String book,int page,int page_size,JsonResponseHandler<ChapterManageInfo> handler){
		// Paging is explicit: page and page_size both come from the caller. Example: page 3 with
		// page_size 20 asks for that slice, in descending order.
		String url = baseUrl+"manage/get_chapter_list";
		RequestParams params = new RequestParams();
		params.put("book", book);
		params.put("page", page);
		params.put("page_size", page_size);
		// Descending order, the reverse of the reader catalog in getCatalog.
		params.put("sort", "desc");
		HttpHelper.postWithAuth(context, url, params, handler);
	}
	
	//作品信息
	public static void getManageBookInfo(Context context,String book,JsonResponseHandler<WorkInfo> handler){
		// Author-side book info, parsed into WorkInfo rather than the BookDetailInfo that
		// getBookInfo returns.
		String url = baseUrl+"manage/get_book_info";
		RequestParams params = new RequestParams();
		params.put("book", book);
		HttpHelper.postWithAuth(context, url, params, handler);
	}
	
	//创建作品
	public static void createBook(Context context,String v_book,String class_a,String inviter,Object[] tags
			,String intro,String zhengwen,JsonHttpResponseHandler handler){
		String url = baseUrl+"manage/create_book";
		RequestParams params = new RequestParams();
		params.put("v_book", v_book);
		params.put("class_a", class_a);
		// tags is handed to RequestParams as a whole Object array.
		params.put("tags", tags);
		params.put("intro", intro);
		params.put("inviter", inviter);
		// intro and zhengwen go as plain Strings. If inviter is null, RequestParams leaves it out.
		params.put("zhengwen", zhengwen);
		HttpHelper.postWithAuth(context, url, params, handler);
	}
	
	//修改作品信息
	public static void updateBookInfo(Context context,String book,String v_book,String class_a,Object[] tags,String intro,JsonHttpResponseHandler handler){
		// Sends book first, which createBook has no value for. No inviter or zhengwen is sent on
		// update.
		String url = baseUrl+"manage/update_book_info";
		RequestParams params = new RequestParams();
		params.put("book", book);
		params.put("v_book", v_book);
		params.put("class_a", class_a);
		// tags is passed as an Object array, the same as in createBook.
		params.put("tags", tags);
		params.put("intro", intro);
		HttpHelper.postWithAuth(context, url, params, handler);
	}
	
	//删除作品
	public static void deleteBook(Context context,String book,JsonHttpResponseHandler handler){
		// deleteBook and publishBook both post only the book id, so the path alone decides which
		// action runs.
		String url = baseUrl+"manage/delete_book";
		RequestParams params = new RequestParams();
		params.put("book", book);
		HttpHelper.postWithAuth(context, url, params, handler);
	}
	
	//发布作品
	public static void publishBook(Context context,String book,JsonHttpResponseHandler handler){
		String url = baseUrl+"manage/public_book";
		RequestParams params = new RequestParams();
		params.put("book", book);
		HttpHelper.postWithAuth(context, url, params, handler);
	}

	//章节信息
	public static void getChapterInfo(Context context,String book,String chapter,JsonResponseHandler<ChapterContentInfo> handler){
		// Author-side chapter content, parsed into ChapterContentInfo. Both ids are Strings.
		String url = baseUrl+"manage/get_chapter_info";
		RequestParams params = new RequestParams();
		params.put("book", book);
		params.put("chapter", chapter);
		HttpHelper.postWithAuth(context, url, params, handler);
	}
	
	//删除作品章节
	public static void deleteChapter(Context context,String book,String chapter,JsonHttpResponseHandler handler){
		// deleteChapter and publishChapterDirectly post the same book and chapter pair; only the
		// path differs.
		String url = baseUrl+"manage/delete_chapter";
		RequestParams params = new RequestParams();
		params.put("book", book);
		params.put("chapter", chapter);
		HttpHelper.postWithAuth(context, url, params, handler);
	}
	
	//直接发布章节
	public static void publishChapterDirectly(Context context,String book,String chapter,JsonHttpResponseHandler handler){
		String url = baseUrl+"manage/direct_public_chapter";
		RequestParams params = new RequestParams();
		params.put("book", book);
		params.put("chapter", chapter);
		HttpHelper.postWithAuth(context, url, params, handler);
	}
	
	//保存章节草稿
	public static void saveChapterDraft(Context context,String book,String chapter,String v_chapter,String content,String ps,JsonHttpResponseHandler handler){
		// saveChapterDraft, editPublicChapter and editPublicTiming share the five keys book,
		// chapter, v_chapter, content and ps. The timing variant adds start_date and hour, both
		// Strings passed as given.
		String url = baseUrl+"manage/edit_save_draft";
		RequestParams params = new RequestParams();
		params.put("book", book);
		params.put("chapter", chapter);
		params.put("v_chapter", v_chapter);
		params.put("content", content);
		params.put("ps", ps);
		HttpHelper.postWithAuth(context, url, params, handler);
	}
	
	//发布章节
	public static void editPublicChapter(Context context,String book,String chapter,String v_chapter,String content, String ps,JsonHttpResponseHandler handler){
		String url = baseUrl+"manage/edit_public_chapter";
		RequestParams params = new RequestParams();
		params.put("book", book);
		params.put("chapter", chapter);
		params.put("v_chapter", v_chapter);
		params.put("content", content);
		params.put("ps", ps);
		HttpHelper.postWithAuth(context, url, params, handler);
	}
	
	//定时发布章节
	public static void editPublicTiming(Context context,String book,String chapter,String v_chapter,String content
			,String ps,String start_date,String hour,JsonHttpResponseHandler handler){
		String url = baseUrl+"manage/edit_public_timing";
		RequestParams params = new RequestParams();
		params.put("book", book);
		params.put("chapter", chapter);
		params.put("v_chapter", v_chapter);
		params.put("content", content);
		params.put("ps", ps);
		params.put("start_date", start_date);
		params.put("hour", hour);
		HttpHelper.postWithAuth(context, url, params, handler);
	}
	
	//保存修改章节
	public static void saveChapter(Context context,String book,String chapter,String v_chapter,String content,
			String ps,String link,String timing,String op_type,String afterChapter,JsonHttpResponseHandler handler){
		// Sends the draft keys plus link, timing, op_type and after_chapter. afterChapter goes out
		// under after_chapter, the same key moveChapter uses.
		String url = baseUrl+"manage/save_chapter";
		RequestParams params = new RequestParams();
		params.put("book", book);
		params.put("chapter", chapter);
		params.put("v_chapter", v_chapter);
		params.put("content", content);
		params.put("ps", ps);
		params.put("link", link);
		params.put("timing", timing);
		params.put("op_type", op_type);
		params.put("after_chapter", afterChapter);
		HttpHelper.postWithAuth(context, url, params, handler);
	}
	
	//作品完结,boolean-->true取消完结,false-->作品完结
	public static void setBookFinished(Context context,String id,boolean state,JsonHttpResponseHandler handler){
		// state is the current finished flag: true sends cancel_book_finish and false sends
		// set_book_finish. Example: setBookFinished(ctx, "9", false, h) posts book=9 to
		// manage/set_book_finish.
		String url = baseUrl+"manage/set_book_finish";
		if (state) {
			url = baseUrl+"manage/cancel_book_finish";
		}
		RequestParams params = new RequestParams();
		params.put("book", id);
		HttpHelper.postWithAuth(context, url, params, handler);
	}
	
	//章节位置移动
	public static void moveChapter(Context context,String book,String chapter,String afterChapter,JsonHttpResponseHandler handler){
		// Both chapter and afterChapter are ids passed as Strings, and no numeric position is
		// sent.
		String url = baseUrl+"manage/move_chapter";
		RequestParams params = new RequestParams();
		params.put("book", book);
		params.put("chapter", chapter);
		params.put("after_chapter", afterChapter);
		HttpHelper.postWithAuth(context, url, params, handler);
	}
	
	//书籍邀请码
	public static void getBookInviter(Context context,String book,JsonHttpResponseHandler handler){
		// book becomes a path segment, not a query value, and is not encoded, so it must contain
		// no "/" or "?".
		String url = baseUrl+"manage/book_inviter/"+book;
		RequestParams params = new RequestParams();
		HttpHelper.getWithAuth(context, url, params, handler);
	}
	
	//守护商品列表
	public static void getGuardProducts(Context context,JsonResponseHandler<GuardInfo> handler){
		// Empty params through getWithAuth, parsed into GuardInfo.
		String url = baseUrl+"guard/get_guard_products";
		RequestParams params = new RequestParams();
		HttpHelper.getWithAuth(context, url, params, handler);
	}
	
	//作品守护者列表
	public static void getBookGuards(Context context,String book,JsonResponseHandler<GuardPInfo> handler){
		// book is a path segment here, the same as in getBookInviter.
		String url = baseUrl+"guard/get_book_guards/"+book;
		RequestParams params = new RequestParams();
		HttpHelper.getWithAuth(context, url, params, handler);
	}
	
	//购买守护
	public static void buyGuard(Context context,String book,String code,int count,JsonHttpResponseHandler handler){
		// book goes into the path, while code and count go as form values.
		String url = baseUrl+"guard/buy_guard/"+book;
		RequestParams params = new RequestParams();
		params.put("code", code);
		// count is an int sent as decimal text, while guildBuyGuard takes its count as a String.
		params.put("count", count);
		HttpHelper.postWithAuth(context, url, params, handler);
	}
	
	//作品签约状态
	public static void getBookSignStatus(Context context,String book,JsonHttpResponseHandler handler){
		// book is a path segment and is not encoded.
		String url = baseUrl+"manage/book_sign_status/"+book;
		RequestParams params = new RequestParams();
		HttpHelper.getWithAuth(context, url, params, handler);
	}
		
	//推荐位
	public static void getReadTuijianwei(Context context,String book,JsonResponseHandler<TuiJianWeiInfo> handler){
		// book is a path segment and is not encoded.
		String url = baseUrl+"book/read_tuijianwei/"+book;
		RequestParams params = new RequestParams();
		HttpHelper.getWithAuth(context, url, params, handler);
	}
	
	//申请作品签约
	public static void applyBookSign(Context context,String book,String code,JsonHttpResponseHandler handler){
		String url = baseUrl+"manage/book_sign_apply";
		RequestParams params = new RequestParams();
		params.put("inviter", code);
		// The code argument is sent under the key "inviter".
		params.put("book", book);
		HttpHelper.postWithAuth(context, url, params, handler);
	}
	
	//闪屏广告
	public static void getAppSplash(Context context,JsonHttpResponseHandler handler){
		// Empty params through getWithAuth, returning raw JSON.
		String url = baseUrl+"app/get_appsplash";
		RequestParams params = new RequestParams();
		HttpHelper.getWithAuth(context, url, params, handler);
	}
	
	//鬼斧神工榜
	public static void getDevilnutBang(Context context,String timeString,int isNoVip,JsonResponseHandler<BookStoreInfo> handler){
		// The month value is concatenated into the query string without encoding. Only isNoVip==1
		// selects the new-book list; any other value uses the main list. subsite still travels in
		// params.
		String url = baseUrl+"rank/get_devilnutbang?month="+timeString;
		if (isNoVip==1) {
			url = baseUrl+"rank/get_new_book_devilnutbang?month="+timeString;
		}
		String subsite = PrefStore.getSubsite(context);
		RequestParams params = new RequestParams();
		params.put("subsite", subsite);
		HttpHelper.getWithAuth(context, url, params, handler);
	}
	
	//获取分类标签
	public static void getLibraryClasses(Context context,ResponseHandlerInterface handler){
		// Accepts any ResponseHandlerInterface and sends empty params through getWithAuth.
		String url = baseUrl+"library/classes";
		RequestParams params = new RequestParams();
		HttpHelper.getWithAuth(context, url, params, handler);
	}
	
	//获取打赏类型
	public static void getRewardTypes(Context context,String type,JsonResponseHandler<DashangInfo> handler){
		// type is a path segment; subsite goes separately as a parameter.
		String url = baseUrl+"book/reward_types/"+type;
		String subsite = PrefStore.getSubsite(context);
		RequestParams params = new RequestParams();
		params.put("subsite", subsite);
		HttpHelper.getWithAuth(context, url, params, handler);
	}
	
	//获取总的排行榜
	public static void getTotalRank(Context context,JsonResponseHandler<RankInfo> handler){
		// Parsed into RankInfo. No subsite is sent, unlike getIndexBang and the other rank lists
		// that add one.
		String url = baseUrl+"rank/get_total_rank";
		RequestParams params = new RequestParams();
		HttpHelper.getWithAuth(context, url, params, handler);
	}
	
	//获取最新正文
	public static void getLastZhengwen(Context context,JsonHttpResponseHandler handler){
		// Empty params through getWithAuth, returning raw JSON.
		String url = baseUrl+"manage/get_last_zhengwen";
		RequestParams params = new RequestParams();
		HttpHelper.getWithAuth(context, url, params, handler);
	}

	//单行喇叭消息接口
	public static void getAppLaba(Context context,JsonResponseHandler<NSMessageInfo> handler){
		// Empty params through getWithAuth, parsed into NSMessageInfo.
		String url = baseUrl+"app/getAppLaba";
		RequestParams params = new RequestParams();
		HttpHelper.getWithAuth(context, url, params, handler);
	}
	
	//获取作品周边商品
	public static void getBookProducts(Context context,int page,String bookId,JsonResponseHandler<ProductInfo> handler){
		// Here the book id goes under book_id, not book, and as a String; page is an int.
		String url = baseUrl+"related/getBookProducts";
		RequestParams params = new RequestParams();
		params.put("book_id", bookId);
		params.put("page", page);
		HttpHelper.getWithAuth(context, url, params, handler);
	}
	
	//获取周边商品详情
	public static void getProductDetail(Context context,String productId,JsonResponseHandler<ProductDetailInfo> handler){
		String url = baseUrl+"related/getProductDetail";
		RequestParams params = new RequestParams();
		params.put("product_id", productId);
		HttpHelper.getWithAuth(context, url, params, handler);
	}
	
	//添加订单
	public static void addOrder(Context context,String productId,int buyNum,int kubiTotal,int kubiPay,String beanOff,
			int bean,String[] userInfo,JsonResponseHandler<ProductDetailInfo> handler){
		String url = baseUrl+"related/addOrder";
		RequestParams params = new RequestParams();
		params.put("product_id", productId);
		// buy_num, kubi_total, kubi_pay and bean are ints sent as decimal text, while bean_off is
		// a String passed unchanged.
		params.put("buy_num", buyNum);
		params.put("kubi_total", kubiTotal);
		params.put("kubi_pay", kubiPay);
		params.put("bean_off", beanOff);
		params.put("bean", bean);
		// userInfo is read by position: 0 is the name, 1 the phone and 2 the address. An array
		// shorter than three throws ArrayIndexOutOfBoundsException before any request is made, and
		// a null array throws NullPointerException.
		params.put("user_name", userInfo[0]);//收货人
		params.put("user_tel", userInfo[1]);//收货电话
		params.put("user_address", userInfo[2]);//收货地址
		HttpHelper.postWithAuth(context, url, params, handler);
	}
	
	//作品守护记录
	public static void getGuardRecord(Context context,int bookId,JsonResponseHandler<GuardRInfo> handler){
		// Sends the book as an int under the key book. getBookGuards puts the book into the path
		// instead.
		String url = baseUrl+"book/get_guard_record";
		RequestParams params = new RequestParams();
		params.put("book", bookId);
		HttpHelper.postWithAuth(context, url, params, handler);
	}
	
	//英雄榜
	public static void getIndexBang(Context context,JsonResponseHandler<NewRankInfo> handler){
		// Subsite-only, through getWithAuth, parsed into NewRankInfo.
		String url = baseUrl+"rank/get_index_bang";
		String subsite = PrefStore.getSubsite(context);
		RequestParams params = new RequestParams();
		params.put("subsite", subsite);
		HttpHelper.getWithAuth(context, url, params, handler);
	}
	
	//公会列表
	public static void getGuildList(Context context,int book,String type,JsonResponseHandler<GuildInfo> handler){
		// book is an int and type a String, and both go through getWithAuth.
		String url = baseUrl+"guild/guildList";
		RequestParams params = new RequestParams();
		params.put("book", book);
		params.put("type", type);
		HttpHelper.getWithAuth(context, url, params, handler);
	}
	
	//我的公会
	public static void getMyGuild(Context context,JsonResponseHandler<GuildInfo> handler){
		String url = baseUrl+"guild/getMyGuild";
		RequestParams params = new RequestParams();
		HttpHelper.getWithAuth(context, url, params, handler);
	}
	
	//公会详情
	public static void getGuildDetail(Context context,String guildId,JsonResponseHandler<GuildDetailInfo> handler){
		// guildId goes under guild_id here, while getGuildInfo above sends a guild id under the
		// key guild.
		String url = baseUrl+"guild/guildDetail";
		RequestParams params = new RequestParams();
		params.put("guild_id", guildId);
		HttpHelper.getWithAuth(context, url, params, handler);
	}
	
	//加入公会
	public static void joinGuild(Context context,String guildId,JsonHttpResponseHandler handler){
		// joinGuild and exitGuild each send only guild_id.
		String url = baseUrl+"guild/joinGuild";
		RequestParams params = new RequestParams();
		params.put("guild_id", guildId);
		HttpHelper.postWithAuth(context, url, params, handler);
	}
	
	//创建公会名
	public static void createGuildName(Context context,int book,String guildName,JsonHttpResponseHandler handler){
		String url = baseUrl+"guild/createGuildName";
		RequestParams params = new RequestParams();
		params.put("guild_name", guildName);
		params.put("book", book);
		// This creation-time name request goes through getWithAuth, so its values travel in the
		// query string, not a form body.
		HttpHelper.getWithAuth(context, url, params, handler);
	}
	
	//公会图片上传
	public static void uploadGuildImage(Context context,File file,JsonHttpResponseHandler handler){
		String url = baseUrl+"guild/uploadGuild";
		RequestParams params = new RequestParams();
		// A file that cannot be opened is logged and the request still goes out, with an empty
		// parameter set.
		try {
			params.put("uploadfile", file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		HttpHelper.postWithAuth(context, url, params, handler);
	}
	
	//创建公会
	public static void createGuild(Context context,int book,String guildName,String intro,String imgKey,JsonHttpResponseHandler handler){
		// img_key is sent as a String value, not as a file part, next to the guild name, intro and
		// an int book.
		String url = baseUrl+"guild/createGuild";
		RequestParams params = new RequestParams();
		params.put("guild_name", guildName);
		params.put("intro", intro);
		params.put("img_key", imgKey);
		params.put("book", book);
		HttpHelper.postWithAuth(context, url, params, handler);
	}
	
	//公会增加酷币
	public static void increaseGuildKubi(Context context,String guildId,String payKubi,String bookId,JsonHttpResponseHandler handler){
		// pay_kubi is a String passed as given. Example: payKubi "100" goes out as pay_kubi=100
		// with guild_id and book_id.
		String url = baseUrl+"guild/increase_guild_kubi";
		RequestParams params = new RequestParams();
		params.put("guild_id", guildId);
		params.put("pay_kubi", payKubi);
		params.put("book_id", bookId);
		HttpHelper.postWithAuth(context, url, params, handler);
	}
	
	//公会打赏
	public static void guildBuyReward(Context context,String guildId,String rewardType,String bookId,String quantity ,JsonHttpResponseHandler handler){
		// Guild counterpart of sendReward: it sends guild_id and book_id instead of auth_code and
		// book, and no content or subsite.
		String url = baseUrl+"reward/guild_buy_reward";
		RequestParams params = new RequestParams();
		params.put("guild_id", guildId);
		params.put("reward_type", rewardType);
		params.put("book_id", bookId);
		params.put("quantity", quantity);
		HttpHelper.postWithAuth(context, url, params, handler);
	}
	
	//公会守护
	public static void guildBuyGuard(Context context,String guildId,String code,String bookId,String count ,JsonHttpResponseHandler handler){
		// Guild counterpart of buyGuard: the book goes in the form as book_id instead of in the
		// path, and count is a String.
		String url = baseUrl+"guard/guild_buy_guard";
		RequestParams params = new RequestParams();
		params.put("guild_id", guildId);
		params.put("code", code);
		params.put("book_id", bookId);
		params.put("count", count);
		HttpHelper.postWithAuth(context, url, params, handler);
	}
	
	//公会进出账
	public static void getGuildIncome(Context context,String guildId,int page,boolean isPay,JsonResponseHandler<GuildRecordInfo> handler){
		String url = baseUrl+"guild/get_guild_income";
		// isPay picks between the pay and income lists. Both use the same guild_id and page keys.
		if (isPay) {
			url = baseUrl+"guild/get_guild_pay";
		}
		RequestParams params = new RequestParams();
		params.put("guild_id", guildId);
		params.put("page", page);
		HttpHelper.getWithAuth(context, url, params, handler);
	}
	
	//公会解封列表
	public static void getGuildSealList(Context context,String bookId,JsonHttpResponseHandler handler){
		// Raw JSON list for one book_id, posted through postWithAuth.
		String url = baseUrl+"seal/guild_seal_list";
		RequestParams params = new RequestParams();
		params.put("book_id", bookId);
		HttpHelper.postWithAuth(context, url, params, handler);
	}
	
	//解除章节封号
	public static void guildUnsealChapter(Context context,String bookId,String guildId,String num,JsonHttpResponseHandler handler){
		// num is a String passed unchanged. Unlike unsealChapter, this call names a guild and a
		// count instead of a chapter id.
		String url = baseUrl+"seal/guild_unseal_chapter";
		RequestParams params = new RequestParams();
		params.put("book_id", bookId);
		params.put("guild_id", guildId);
		params.put("num", num);
		HttpHelper.postWithAuth(context, url, params, handler);
	}
	
	//解散公会
	public static void dismissGuild(Context context,String bookId,String guildId,JsonHttpResponseHandler handler){
		// Here the book id goes under book, while increaseGuildKubi, guildBuyReward and
		// guildBuyGuard use book_id.
		String url = baseUrl+"guild/dismissGuild";
		RequestParams params = new RequestParams();
		params.put("book", bookId);
		params.put("guild_id", guildId);
		HttpHelper.postWithAuth(context, url, params, handler);
	}
	
	//退出公会
	public static void exitGuild(Context context,String guildId,JsonHttpResponseHandler handler){
		String url = baseUrl+"guild/exitGuild";
		RequestParams params = new RequestParams();
		params.put("guild_id", guildId);
		HttpHelper.postWithAuth(context, url, params, handler);
	}
	
	//招募成员
	public static void recruitMember(Context context,String guildId,String userName,JsonHttpResponseHandler handler){
		// Recruits by user name rather than by id: userName goes under user_name.
		String url = baseUrl+"guild/recruit_member";
		RequestParams params = new RequestParams();
		params.put("guild_id", guildId);
		params.put("user_name", userName);
		HttpHelper.postWithAuth(context, url, params, handler);
	}
	
	//获取内容字数
	public static void getChapterSize(Context context,String content,JsonHttpResponseHandler handler){
		// The whole content text is posted to be counted, so a long chapter makes a request of the
		// same size.
		String url = baseUrl+"app/get_chapter_size";
		RequestParams params = new RequestParams();
		params.put("content", content);
		HttpHelper.postWithAuth(context, url, params, handler);
	}
	
	//粉丝排行
	public static void getFansRank(Context context,JsonResponseHandler<Fans> handler){
		// Same endpoint as getTuhaoRank, but this one goes through getWithAuth and parses into
		// Fans.
		String url = baseUrl+"rank/get_tuhao_rank";
		RequestParams params = new RequestParams();
		HttpHelper.getWithAuth(context, url, params, handler);
	}
	
	//获取用户贡献值
	public static void getUserGxBang(Context context,String book_id,JsonResponseHandler<FanValueInfo> handler){
		// Parsed into FanValueInfo, the same type getFanValue uses.
		String url = baseUrl+"rank/get_user_gxbang";
		RequestParams params = new RequestParams();
		params.put("book_id", book_id);
		HttpHelper.postWithAuth(context, url, params, handler);
	}
		
	//获取成就卡信息
	public static void getDressCards(Context context,JsonResponseHandler<GuardCardInfo> handler){
		// Empty params, parsed into GuardCardInfo. getCardInfo, getDressBooks and dressBook then
		// each take one card_id.
		String url = baseUrl+"book/get_dress_card";
		RequestParams params = new RequestParams();
		HttpHelper.getWithAuth(context, url, params, handler);
	}
	
	//获取单个卡信息
	public static void getCardInfo(Context context,String card_id,JsonHttpResponseHandler handler){
		String url = baseUrl+"book/get_card_info";
		RequestParams params = new RequestParams();
		params.put("card_id", card_id);
		HttpHelper.postWithAuth(context, url, params, handler);
	}
	
	//获取成就卡可佩戴作品
	public static void getDressBooks(Context context,String card_id,JsonResponseHandler<BookStoreInfo> handler){
		String url = baseUrl+"book/get_dress_book";
		RequestParams params = new RequestParams();
		params.put("card_id", card_id);
		HttpHelper.postWithAuth(context, url, params, handler);
	}
	
	//佩戴成就卡
	public static void dressBook(Context context,String book_id,String card_id,JsonHttpResponseHandler handler){
		// card_id and book_id are separate keys, so the order of these two puts makes no
		// difference.
		String url = baseUrl+"book/dress_book";
		RequestParams params = new RequestParams();
		params.put("card_id", card_id);
		params.put("book_id", book_id);
		HttpHelper.postWithAuth(context, url, params, handler);
	}
	
	//设置禁言
	public static void setBanUser(Context context,String type,String banUser,JsonHttpResponseHandler handler){
		// type and ban_user are Strings. Unlike banUser, this call uses the community path and
		// sends no book or reason.
		String url = baseUrl+"community/set_ban";
		RequestParams params = new RequestParams();
		params.put("type", type);
		params.put("ban_user", banUser);
		HttpHelper.postWithAuth(context, url, params, handler);
	}
	
	//获取活动
	public static void getHongbaoyuActivity(Context context,JsonHttpResponseHandler handler){
		// The three hongbaoyu calls put the stored auth_code into params and also go through
		// postWithAuth.
		String url = baseUrl+"activity/get_hongbaoyu_act";
		String auth_code = PrefStore.getAuthCode(context);
		RequestParams params = new RequestParams();
		params.put("auth_code", auth_code);
		HttpHelper.postWithAuth(context, url, params, handler);
	}
	
	//获取中奖列表
	public static void getHongbaoyuLuckyUsers(Context context,String actId,JsonHttpResponseHandler handler){
		String url = baseUrl+"activity/get_hongbaoyu_luckey_user";
		String auth_code = PrefStore.getAuthCode(context);
		RequestParams params = new RequestParams();
		params.put("auth_code", auth_code);
		params.put("act_id", actId);
		HttpHelper.postWithAuth(context, url, params, handler);
	}
	
	//获取我的奖励
	public static void getHongbaoyuMyReward(Context context,JsonResponseHandler<RainGiftInfo> handler){
		String url = baseUrl+"activity/get_hongbaoyu_my_reward";
		String auth_code = PrefStore.getAuthCode(context);
		RequestParams params = new RequestParams();
		params.put("auth_code", auth_code);
		HttpHelper.postWithAuth(context, url, params, handler);
	}
	
	//获取阅读进度
	public static void getReadProgress(Context context,String book_id,JsonResponseHandler<ChapterInfo> handler){
		// Parsed into ChapterInfo. Only book_id is sent, while saveReadProgress also sends
		// auth_code, chapter_id and platform.
		String url = baseUrl+"book/get_read_progress";
		RequestParams params = new RequestParams();
		params.put("book_id", book_id);
		HttpHelper.postWithAuth(context, url, params, handler);
	}
	
	//保存阅读进度
	public static void saveReadProgress(Context context,String book_id,String chapter_id,JsonHttpResponseHandler handler){
		String url = baseUrl+"book/save_read_progress";
		RequestParams params = new RequestParams();
		String auth_code = PrefStore.getAuthCode(context);
		params.put("book_id", book_id);
		params.put("auth_code", auth_code);
		params.put("chapter_id", chapter_id);
		// The platform value is fixed to "android" here, and in getReadRecent and getAppTheme.
		params.put("platform", "android");
		HttpHelper.postWithAuth(context, url, params, handler);
	}
	
	//获取最近阅读
	public static void getReadRecent(Context context,String recent_log,JsonResponseHandler<RecentInfo> handler){
		// recent_log is one String passed unchanged, and no auth_code is put into params.
		String url = baseUrl+"book/get_read_recent";
		RequestParams params = new RequestParams();
		params.put("recent_log", recent_log);
		params.put("platform", "android");
		HttpHelper.postWithAuth(context, url, params, handler);
	}
	
	//获取主题色
	public static void getAppTheme(Context context,JsonResponseHandler<ThemeInfo> handler){
		String url = baseUrl+"app/get_app_theme";
		RequestParams params = new RequestParams();
		params.put("platform", "android");
		HttpHelper.postWithAuth(context, url, params, handler);
	}
	
	/**
	 * url is used exactly as given and is not joined to baseUrl, so callers must pass an absolute
	 * address.
	 */
	public static void fetchUrl(Context context,String url,com.loopj.android.http.AsyncHttpResponseHandler handler){
		HttpHelper.get(context, url, new RequestParams(), handler);
	}
	
	public static void fetchTestIndex(Context context,TextHttpResponseHandler handler){
		// This request uses its own fixed host instead of baseUrl, so changing baseUrl does not
		// affect it.
		String url = "https://cdn.example/test/index";
		HttpHelper.getWithAuth(context, url, new RequestParams(), handler);
	}
}
