package com.zentadex.kujiang;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zentadex.kujiang.adapter.RecommendAdapter;
import com.zentadex.kujiang.adapter.ReviewAdapter;
import com.zentadex.kujiang.application.MainApplication;
import com.zentadex.kujiang.database.DownloadDao;
import com.zentadex.kujiang.entity.ActivityBody;
import com.zentadex.kujiang.entity.ActivityInfo;
import com.zentadex.kujiang.entity.BookDetail;
import com.zentadex.kujiang.entity.BookDetailInfo;
import com.zentadex.kujiang.entity.BookStoreInfo;
import com.zentadex.kujiang.entity.Catalog;
import com.zentadex.kujiang.entity.CatalogInfo;
import com.zentadex.kujiang.entity.Chapter;
import com.zentadex.kujiang.entity.DownLoadResponse;
import com.zentadex.kujiang.entity.Download;
import com.zentadex.kujiang.entity.Fan;
import com.zentadex.kujiang.entity.FanValueInfo;
import com.zentadex.kujiang.entity.GuardInfo;
import com.zentadex.kujiang.entity.GuardPInfo;
import com.zentadex.kujiang.entity.Product;
import com.zentadex.kujiang.entity.ProductInfo;
import com.zentadex.kujiang.entity.Reply;
import com.zentadex.kujiang.entity.Review;
import com.zentadex.kujiang.entity.ReviewInfo;
import com.zentadex.kujiang.entity.SignInfo;
import com.zentadex.kujiang.entity.User;
import com.zentadex.kujiang.entity.Volume;
import com.zentadex.kujiang.fragment.CatalogFragment;
import com.zentadex.kujiang.network.ChapterDownloader;
import com.zentadex.kujiang.network.RequestFactory;
import com.zentadex.kujiang.network.RequestManager;
import com.zentadex.kujiang.util.ActivityPopupWindow;
import com.zentadex.kujiang.util.DashangDialog;
import com.zentadex.kujiang.util.DevilDialog;
import com.zentadex.kujiang.util.DigDialog;
import com.zentadex.kujiang.util.DisplayUtil;
import com.zentadex.kujiang.util.GuardPurchaseDialog;
import com.zentadex.kujiang.util.ImageOptionsFactory;
import com.zentadex.kujiang.util.KujiangApi;
import com.zentadex.kujiang.util.OrderPopupWindow;
import com.zentadex.kujiang.util.PrefStore;
import com.zentadex.kujiang.util.SharePopup;
import com.zentadex.kujiang.util.SortPopupWindow;
import com.zentadex.kujiang.util.StringUtil;
import com.zentadex.kujiang.view.GiftRainView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 作品页: 作品信息, 追书和签到, 书评, 粉丝值和守护者, 周边, 同类推荐, 活动和礼物雨; 打赏, 投魔石, 挖掘机, 守护和目录(可下载)从这里打开.
 * extras: book(作品id), vbook, bookcover, chapter + isScheme(直接进阅读).
 */
public class NewBookInfoActivity extends BaseActivity implements GuardPurchaseDialog.GuardPurchaseCallback,
        ReviewAdapter.OptionListener, CatalogFragment.CatalogListener {

    int bookId;
    String bookName;
    BookDetail bookDetail;
    Map<String, String> bookCache = new HashMap<String, String>();
    SharePopup sharePopup;
    GuardPurchaseDialog guardDialog;
    Handler activityHandler = new ActivityMessageHandler(this);
    DownloadDao chapterStore;

    SwipeRefreshLayout refreshLayout;
    ImageView coverImage, shareButton, downloadButton, devilImage, loadingImage;
    AnimationDrawable devilAnim, loadingAnimation;
    View followButton, unfollowButton, signInButton, loadingView, activityBanner;
    TextView signInCount, reviewCountView;
    View rewardLayout, rewardEmpty, rewardIcon, rewardInfo;
    TextView rewardName;
    GiftRainView giftRainView;
    GridView recommendList;

    boolean detailLoading, catalogLoading, reviewLoading, fanLoading, recommendLoading, rewardLoading;
    boolean isLoading, requestFailed, refreshOnLoad = true;
    boolean following, followRequesting, signedIn, superReviewer;
    boolean downloadFailed, chaptersReady;

    List<Review> reviewList = new ArrayList<Review>();
    int reviewTotal;
    ReviewAdapter reviewAdapter;
    ReviewRows reviewContainer, reviewView;
    private String reviewSort = "";

    List<Product> productList = new ArrayList<Product>();
    RecommendAdapter recommendAdapter;
    /** 同类推荐每格的宽度, 交给RecommendAdapter */
    int recommendItemWidth;

    String activityId;
    DownLoadResponse downloadKey;
    ChapterDownloader downloadItem;
    int downloadProgress;
    String currentChapterId;

    private List<Chapter> chapters = new ArrayList<Chapter>();
    private CatalogFragment catalogFragment;
    private ScrollView scrollView;
    private View header;
    private ListView productListView;
    private LinearLayout guardLayout;
    private TextView fanValueView;
    private SortPopupWindow sortPopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_bookinfo_activity);
        Intent intent = getIntent();
        String book = intent.getStringExtra("book");
        bookId = StringUtil.isEmpty(book) ? 0 : Integer.parseInt(book.trim());
        bookName = intent.getStringExtra("vbook");
        if (intent.getBooleanExtra("isScheme", false)) {
            openReader(intent.getStringExtra("chapter"));
        }
        chapterStore = new DownloadDao(this);
        recommendItemWidth = (DisplayUtil.getScreenWidth(this) - DisplayUtil.dip2px(this, 90.0F)) / 3;
        initViews();
        if (!StringUtil.isEmpty(bookName)) {
            ((TextView) findViewById(R.id.tv_bookname)).setText(bookName);
        }
        ImageLoader.getInstance().displayImage(intent.getStringExtra("bookcover"),
                (ImageView) findViewById(R.id.iv_bookcover), ImageOptionsFactory.createPlaceholderOptions());
        refreshLayout.setRefreshing(true);
        loadDetail();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadFollowStatus();
    }

    private void initViews() {
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshOnLoad = true;
                loadDetail();
            }
        });
        scrollView = (ScrollView) findViewById(R.id.scrollview);
        header = findViewById(R.id.rl_bookcover);
        coverImage = (ImageView) findViewById(R.id.iv_bookbg);
        shareButton = (ImageView) findViewById(R.id.iv_share);
        downloadButton = (ImageView) findViewById(R.id.iv_download);
        followButton = findViewById(R.id.tv_follow);
        unfollowButton = findViewById(R.id.tv_zhuishu);
        signInButton = findViewById(R.id.tv_sign);
        signInCount = (TextView) findViewById(R.id.tv_signconti);
        devilImage = (ImageView) findViewById(R.id.btn_devil);
        loadingImage = (ImageView) findViewById(R.id.iv_gift);
        loadingView = findViewById(R.id.rl_download);
        activityBanner = findViewById(R.id.iv_activity);
        rewardLayout = findViewById(R.id.rl_reward_recent);
        rewardEmpty = findViewById(R.id.v_no_gift);
        rewardIcon = findViewById(R.id.iv_gift_head);
        rewardInfo = findViewById(R.id.v_gift);
        rewardName = (TextView) findViewById(R.id.tv_gift_name);
        giftRainView = (GiftRainView) findViewById(R.id.gift_rain_view);
        giftRainView.setListener(new GiftRainListener(this));
        reviewCountView = (TextView) findViewById(R.id.tv_review_count);
        reviewContainer = new ReviewRows((LinearLayout) findViewById(R.id.ll_review_container));
        reviewView = reviewContainer;
        recommendList = (GridView) findViewById(R.id.gv_recommend);
        recommendList.setOnItemClickListener(new RecommendBookClickListener(this));
        productListView = (ListView) findViewById(R.id.lv_zb);
        productListView.setOnItemClickListener(new ProductItemClickListener(this));
        guardLayout = (LinearLayout) findViewById(R.id.ll_guard_people);
        fanValueView = (TextView) findViewById(R.id.tv_myfans_value);
        int[] clickIds = {R.id.iv_back, R.id.iv_share, R.id.iv_download, R.id.tv_follow, R.id.tv_zhuishu, R.id.tv_sign,
                R.id.iv_read, R.id.tv_catalog, R.id.btn_dashang, R.id.btn_devil, R.id.btn_wajueji, R.id.iv_gift,
                R.id.tv_guard, R.id.rl_guardrecord, R.id.iv_activity, R.id.tv_gift_activity, R.id.tv_sort};
        for (int id : clickIds) {
            findViewById(id).setOnClickListener(this);
        }
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                activityHandler.sendEmptyMessage(scrollView.getScrollY() > header.getHeight() / 2 ? 3 : 4);
            }
        });
    }

    private boolean loggedIn() {
        if (StringUtil.isEmpty(PrefStore.getAuthCode(this))) {
            startActivity(new Intent(this, LoginActivity.class));
            return false;
        }
        return true;
    }

    private void loadDetail() {
        if (detailLoading) {
            return;
        }
        detailLoading = true;
        KujiangApi.getBookInfo(this, bookId, new BookDetailResponseHandler(this, BookDetailInfo.class));
    }

    /** 作品信息到了之后加载的其余部分: 书评, 粉丝值, 守护, 周边, 同类推荐, 活动 */
    void loadExtraInfo() {
        refreshOnLoad = false;
        loadReviews();
        if (!fanLoading && !StringUtil.isEmpty(PrefStore.getAuthCode(this))) {
            fanLoading = true;
            KujiangApi.getFanValue(this, bookId, new FanValueResponseHandler(this, FanValueInfo.class));
        }
        KujiangApi.getBookGuards(this, String.valueOf(bookId), new GuardPInfoResponseHandler(this, GuardPInfo.class));
        KujiangApi.getGuardProducts(this, new GuardInfoResponseHandler(this, GuardInfo.class));
        if (!isLoading) {
            isLoading = true;
            requestFailed = false;
            KujiangApi.getBookProducts(this, 1, String.valueOf(bookId), new ProductInfoResponseHandler(this, ProductInfo.class));
        }
        if (!recommendLoading) {
            recommendLoading = true;
            KujiangApi.getSameBooks(this, String.valueOf(bookId), new RecommendResponseHandler(this, BookStoreInfo.class));
        }
        KujiangApi.getHongbaoyuActivity(this, new ActivityStatusJsonHandler(this));
    }

    private void loadReviews() {
        if (reviewLoading) {
            return;
        }
        reviewLoading = true;
        KujiangApi.getReviewList(this, bookId, 1, 1, reviewSort, new ReviewListResponseHandler(this, ReviewInfo.class));
    }

    private void loadFollowStatus() {
        String authCode = PrefStore.getAuthCode(this);
        if (!StringUtil.isEmpty(authCode) && !followRequesting) {
            followRequesting = true;
            KujiangApi.updateZhuiStatus(this, 1, authCode, bookId, new FollowStatusResponseHandler(this, 1));
        }
    }

    void showBookDetail(BookDetail detail) {
        bookName = detail.getV_book();
        ((TextView) findViewById(R.id.tv_bookname)).setText(detail.getV_book());
        ((TextView) findViewById(R.id.tv_writer)).setText(detail.getPenname());
        ((TextView) findViewById(R.id.tv_classname)).setText(detail.getClass_a() + " | " + detail.getStatus());
        ((TextView) findViewById(R.id.tv_intro)).setText(detail.getIntro());
        ((TextView) findViewById(R.id.tv_lastchapter)).setText("最新: " + detail.getV_u_chapter());
        ImageLoader.getInstance().displayImage(detail.getCover_img_url(), (ImageView) findViewById(R.id.iv_bookcover),
                ImageOptionsFactory.createPlaceholderOptions(), new CoverImageLoadListener(this, detail));
        signedIn = detail.isSign_status();
        if (signedIn) {
            signInButton.setVisibility(View.GONE);
            signInCount.setVisibility(View.VISIBLE);
            signInCount.setText("已连续签到" + detail.getContinue_sign() + "天");
        } else {
            signInButton.setVisibility(View.VISIBLE);
            signInCount.setVisibility(View.GONE);
        }
    }

    void showCatalog(Catalog catalog) {
        chapters = new ArrayList<Chapter>();
        if (catalog.getCatalog() != null) {
            for (Volume volume : catalog.getCatalog()) {
                if (volume.getChapters() != null) {
                    chapters.addAll(volume.getChapters());
                }
            }
        }
        if (catalogFragment != null) {
            catalogFragment.setChapters(chapters);
        }
    }

    void showReviews(List<Review> reviews) {
        reviewList = reviews == null ? new ArrayList<Review>() : reviews;
        reviewTotal = reviewList.size();
        if (reviewAdapter == null) {
            reviewAdapter = new ReviewAdapter(this, reviewList, superReviewer, this);
        } else {
            reviewAdapter.setData(reviewList);
            reviewAdapter.setSuper(superReviewer);
        }
        reviewContainer.showAll();
    }

    void showFanValue(Fan fan) {
        fanValueView.setText("我的粉丝值: " + fan.getAmount() + (StringUtil.isEmpty(fan.getTitle()) ? "" : " " + fan.getTitle()));
    }

    void showGuardP(List<Fan> guards) {
        guardLayout.removeAllViews();
        findViewById(R.id.rl_no_guard).setVisibility(guards == null || guards.isEmpty() ? View.VISIBLE : View.GONE);
        if (guards == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(this);
        for (Fan guard : guards) {
            View item = inflater.inflate(R.layout.guard_item, guardLayout, false);
            ImageLoader.getInstance().displayImage(guard.getImg_url(), (ImageView) item.findViewById(R.id.iv_head),
                    ImageOptionsFactory.createExactScaleOptions());
            ((TextView) item.findViewById(R.id.tv_name)).setText(guard.getUser_name());
            ((TextView) item.findViewById(R.id.tv_level)).setText(guard.getTitle());
            guardLayout.addView(item);
        }
    }

    void showProduct(List<Product> products) {
        productList = products == null ? new ArrayList<Product>() : products;
        findViewById(R.id.rl_zhoubian).setVisibility(productList.isEmpty() ? View.GONE : View.VISIBLE);
        productListView.setAdapter(new ArrayAdapter<Product>(this, R.layout.product_item, productList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.product_item, parent, false);
                }
                Product product = getItem(position);
                ((TextView) convertView.findViewById(R.id.tv_name)).setText(product.getProduct_name());
                ((TextView) convertView.findViewById(R.id.tv_gift_bean)).setText(product.getBean_kubi() + "酷币");
                ImageLoader.getInstance().displayImage(product.getImg(), (ImageView) convertView.findViewById(R.id.iv_product),
                        ImageOptionsFactory.createExactScaleOptions());
                return convertView;
            }
        });
        productListView.getLayoutParams().height = productList.size() * DisplayUtil.dip2px(this, 80);
    }

    void finishRecommendLoading() {
        refreshLayout.setRefreshing(false);
    }

    void showSignIn(String activeValue, String continuous, String sort) {
        showMessage("签到成功, 活跃值" + activeValue + ", 连续签到" + continuous + "天, 今日第" + sort + "位", this);
    }

    void showActivityInfo(ActivityBody body) {
        new ActivityPopupWindow(this, body, bookId).show(activityBanner);
    }

    /** 同步下载的回答(后台线程): 存章节, 完了由activityHandler收尾 */
    void showDownload(Download download) {
        if (download == null) {
            downloadFailed = true;
            activityHandler.sendEmptyMessage(1);
            return;
        }
        new ChapterSyncThread(this, download.getContents(), download).start();
    }

    void onGiftRainFinished() {
        if (StringUtil.isEmpty(activityId) || !loggedIn()) {
            return;
        }
        rewardLoading = true;
        KujiangApi.getHongbaoyuLuckyUsers(this, activityId, new RewardInfoResponseHandler(this));
    }

    void deleteReview(Review review, int position) {
        KujiangApi.deleteReview(this, bookId, review.getReview(), new ReviewDeleteResponseHandler(this, review, position));
    }

    /** 目录的下载: 整本书的同步下载(sync/download), 进度见showDownload */
    public void startBookDownload() {
        if (!chaptersReady && loadingView.getVisibility() == View.VISIBLE) {
            showMessage("正在下载, 请稍后", this);
            return;
        }
        loadingView.setVisibility(View.VISIBLE);
        downloadFailed = false;
        downloadKey = new DownLoadResponse();
        MainApplication.getInstance().getDownloadResponses().add(downloadKey);
        KujiangApi.downloadSync(this, bookId, 0, new DownloadTask(this));
    }

    private void openReader(String chapter) {
        Intent intent = new Intent(this, NewReadBookActivity.class);
        intent.putExtra("book", String.valueOf(bookId));
        intent.putExtra("chapter", chapter);
        intent.putExtra("vbook", bookName);
        startActivity(intent);
    }

    private void openReplies(Review review) {
        Intent intent = new Intent(this, ReplyActivity.class);
        intent.putExtra("book", bookId);
        intent.putExtra("review", review.getReview());
        startActivity(intent);
    }

    private void showCatalogDrawer() {
        if (catalogFragment == null) {
            catalogFragment = new CatalogFragment();
            catalogFragment.setListener(this);
            catalogFragment.setChapters(chapters);
        }
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.fragment_open, R.anim.fragment_close)
                .replace(R.id.fl_content, catalogFragment).commit();
        if (!catalogLoading) {
            catalogLoading = true;
            RequestManager.getInstance().request(this, 0, RequestFactory.catalogRequest(this, String.valueOf(bookId)),
                    new CatalogResponseHandler(this, CatalogInfo.class), false, true);
        }
    }

    private void download() {
        if (!loggedIn()) {
            return;
        }
        if (!StringUtil.isEmpty(PrefStore.getUserInfo(this))) {
            User user = JSON.parseObject(PrefStore.getUserInfo(this), User.class);
            if (!"1".equals(user.getIs_member())) {
                showMessage("下载功能为会员专享", this);
                return;
            }
        }
        startBookDownload();
    }

    @Override
    public void onClick(View v) {
        String authCode = PrefStore.getAuthCode(this);
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                if (sharePopup != null) {
                    sharePopup.show(v);
                }
                break;
            case R.id.iv_download:
                download();
                break;
            case R.id.tv_follow:
                if (loggedIn() && !followRequesting) {
                    followRequesting = true;
                    KujiangApi.updateZhuiStatus(this, 2, authCode, bookId, new FollowStatusResponseHandler(this, 2));
                }
                break;
            case R.id.tv_zhuishu:
                if (loggedIn() && !followRequesting) {
                    followRequesting = true;
                    KujiangApi.updateZhuiStatus(this, 3, authCode, bookId, new FollowStatusResponseHandler(this, 3));
                }
                break;
            case R.id.tv_sign:
                if (loggedIn() && !signedIn) {
                    KujiangApi.signBook(this, authCode, bookId, new SignInResponseHandler(this, SignInfo.class));
                }
                break;
            case R.id.iv_read:
                openReader(chapters.isEmpty() ? null : chapters.get(0).getChapter());
                break;
            case R.id.tv_catalog:
                showCatalogDrawer();
                break;
            case R.id.btn_dashang:
                if (loggedIn()) {
                    new DashangDialog(this, bookId).show(v);
                }
                break;
            case R.id.btn_devil:
                if (loggedIn()) {
                    DevilDialog devilDialog = new DevilDialog(this, bookId);
                    devilDialog.setListener(new DevilAnimReadyCallback(this));
                    devilDialog.show(v);
                }
                break;
            case R.id.btn_wajueji:
                if (loggedIn()) {
                    new DigDialog(this, bookId).show(v);
                }
                break;
            case R.id.iv_gift:
                if (loggedIn()) {
                    KujiangApi.sendLulu(this, authCode, bookId, new SendGiftResponseHandler(this));
                }
                break;
            case R.id.tv_guard:
                if (loggedIn() && guardDialog != null) {
                    guardDialog.showPopup(v);
                }
                break;
            case R.id.rl_guardrecord:
                intent.setClass(this, GuardRecordActivity.class);
                intent.putExtra("book", bookId);
                startActivity(intent);
                break;
            case R.id.iv_activity:
                giftRainView.startRain();
                break;
            case R.id.tv_gift_activity:
                KujiangApi.getNewestActivity(this, new ActivityInfoResponseHandler(this, ActivityInfo.class));
                break;
            case R.id.tv_sort:
                if (sortPopup == null) {
                    sortPopup = new SortPopupWindow(this);
                    sortPopup.setListener(new OrderPopupWindow.OrderListener() {
                        @Override
                        public void onSortSelected(String sort) {
                            reviewSort = sort;
                            loadReviews();
                        }
                    });
                }
                sortPopup.show(v);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPurchaseSucceeded() {
        showMessage("购买成功", this);
        KujiangApi.getBookGuards(this, String.valueOf(bookId), new GuardPInfoResponseHandler(this, GuardPInfo.class));
    }

    @Override
    public void onPurchaseFailed(String errorMsg) {
        showMessage(errorMsg, this);
    }

    @Override
    public void onItemSelected(String bookNum, String chapterId, int chapterIndex) {
        openReader(chapterId);
    }

    @Override
    public void onLikeClick(Review review, int position) {
        reviewAdapter.dismissOptionPop();
        if (loggedIn()) {
            KujiangApi.addReviewZan(this, bookId, review.getReview(), new ReviewLikeResponseHandler(this, review));
        }
    }

    @Override
    public void onCommentClick(Review review, int position) {
        reviewAdapter.dismissOptionPop();
        if (loggedIn()) {
            openReplies(review);
        }
    }

    @Override
    public void onBanClick(Review review, int position) {
        reviewAdapter.dismissOptionPop();
        KujiangApi.banUser(this, bookId, review.getUser(), "", "1", new BookInfoJsonHandler(this));
    }

    @Override
    public void onDeleteClick(Review review, int position) {
        reviewAdapter.dismissOptionPop();
        new AlertDialog.Builder(this).setMessage("确定删除这条书评吗？")
                .setPositiveButton("删除", new ReviewDeleteClickListener(this, review, position))
                .setNegativeButton("取消", new DialogCancelListener(this)).show();
    }

    @Override
    public void onStickClick(Review review, int position) {
        reviewAdapter.dismissOptionPop();
        KujiangApi.setReviewTop(this, bookId, "1".equals(review.getOrder()) ? 0 : 1, review.getReview(),
                new ReviewOrderResponseHandler(this, review, position));
    }

    @Override
    public void onMoreReplyClick(Review review, int position) {
        openReplies(review);
    }

    @Override
    public void onReplyClick(Review review, int position, Reply reply, int index) {
        if (loggedIn()) {
            openReplies(review);
        }
    }

    /** 书评排在页面的ll_review_container里(页面本身滚动), 每行由reviewAdapter绑定 */
    class ReviewRows {
        final LinearLayout layout;

        ReviewRows(LinearLayout layout) {
            this.layout = layout;
        }

        void showAll() {
            layout.removeAllViews();
            for (int i = 0; i < reviewAdapter.getCount(); i++) {
                layout.addView(reviewAdapter.getView(i, null, layout));
            }
        }

        void removeViewAt(int position) {
            layout.removeViewAt(position);
            showAll();
        }

        void refreshItem(int position) {
            reviewAdapter.getView(position, layout.getChildAt(position), layout);
        }

        void refreshReviewAt(int position) {
            refreshItem(position);
        }
    }
}
