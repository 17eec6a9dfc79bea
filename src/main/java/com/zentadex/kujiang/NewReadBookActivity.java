/*
 * Displays one book's text and handles the reading controls around it. Text comes either from a
 * local file, shown as plain pages, or chapter by chapter from the DownloadDao cache or the
 * network. Chapters appear as horizontal ViewPager pages when readMode is 0 and as a vertical
 * pull-to-refresh scroll when it is 1. Taps, swipes, pulls and volume keys all turn chapters
 * through goToAdjacentChapter, which moves currentChapterId and reloads through loadCurrentChapter
 * and renderChapter. ClockThread and DanmuThread reach the UI only by posting messages to handler.
 * pageIndex, pageCount, goingNext and isLoadingChapter are shared by the listeners and callbacks.
 * onResume and onPause acquire and release the wake lock and battery receiver as a pair.
 */
package com.zentadex.kujiang;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zentadex.kujiang.adapter.CatalogAdapter;
import com.zentadex.kujiang.adapter.ReadAdapter;
import com.zentadex.kujiang.application.MainApplication;
import com.zentadex.kujiang.database.DownloadDao;
import com.zentadex.kujiang.database.ReadDao;
import com.zentadex.kujiang.entity.BaseHeader;
import com.zentadex.kujiang.entity.BookDetail;
import com.zentadex.kujiang.entity.BookDetailInfo;
import com.zentadex.kujiang.entity.Catalog;
import com.zentadex.kujiang.entity.CatalogInfo;
import com.zentadex.kujiang.entity.Chapter;
import com.zentadex.kujiang.entity.ChapterInfo;
import com.zentadex.kujiang.entity.ChapterReplyInfo;
import com.zentadex.kujiang.entity.Config;
import com.zentadex.kujiang.entity.ConfigInfo;
import com.zentadex.kujiang.entity.GuardInfo;
import com.zentadex.kujiang.entity.Link;
import com.zentadex.kujiang.entity.ReadContentInfo;
import com.zentadex.kujiang.entity.TanmuBean;
import com.zentadex.kujiang.entity.TuiJianWei;
import com.zentadex.kujiang.entity.TuiJianWeiInfo;
import com.zentadex.kujiang.entity.User;
import com.zentadex.kujiang.entity.Userinfo;
import com.zentadex.kujiang.network.ChapterDownloader;
import com.zentadex.kujiang.network.RequestFactory;
import com.zentadex.kujiang.network.RequestManager;
import com.zentadex.kujiang.util.DashangDialog;
import com.zentadex.kujiang.util.DisplayUtil;
import com.zentadex.kujiang.util.GuardPurchaseDialog;
import com.zentadex.kujiang.util.ImageOptionsFactory;
import com.zentadex.kujiang.util.KujiangApi;
import com.zentadex.kujiang.util.MessagePopupWindow;
import com.zentadex.kujiang.util.PrefStore;
import com.zentadex.kujiang.util.SharePopup;
import com.zentadex.kujiang.util.StringUtil;
import com.zentadex.kujiang.view.AnimationFactory;
import com.zentadex.kujiang.view.BatteryView;
import com.zentadex.kujiang.view.PageBuilder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NewReadBookActivity extends BaseActivity implements GuardPurchaseDialog.GuardPurchaseCallback {

    /**
     * Single page that stands in for a locked chapter in paged mode. initVipViews finds the pay
     * views inside it when readMode is 0, and showVipChapter installs it as the pager's only page.
     */
    View blockView;
    private ViewPager viewPager;
    ReadContentInfo readContent;
    private ReadAdapter readAdapter;
    private TextView progressView;
    private TextView chapterTitleView;
    PullToRefreshScrollView scrollReader;
    /**
     * ClockThread posts what 3 once a second, DanmuThread posts 4 with the item index in arg1 and
     * 5 after a large batch, and goToAdjacentChapter removes pending 6 messages when the chapter
     * changes.
     */
    Handler handler = new ReadBookHandler(this);
    public DashangDialog rewardHelper;
    private SharePopup shareHelper;
    View syncLayout;
    private LinearLayout readerLayout;
    TextView syncMessageView;
    private LayoutInflater inflater = null;
    private View guardLayout;
    private View breakLayout;
    /**
     * Number of pages built for what is on screen. It is 1 while the block page is shown, which
     * makes PageTouchListener treat every touch as a tap.
     */
    private int pageCount = 0;
    String bookId;
    String bookName;
    Chapter currentChapter;
    String currentChapterId;
    private ReadDao chapterStore;
    DownloadDao chapterCache;
    /**
     * Zero-based page in paged mode. The tap and volume-key handlers briefly push it to -1 or to
     * pageCount, and goToAdjacentChapter takes that as the signal to change chapter.
     */
    int pageIndex = 0;
    /**
     * Page index kept in ReadDao with the last read chapter. onCreate copies it into pageIndex so
     * a reopened book lands on that page.
     */
    private int savedIndex = 0;
    /**
     * 1 for day and 2 for night. It is used as themeIndex - 1 into textColors and
     * dayNightDrawables, so only these two values index the arrays.
     */
    private int themeIndex = 1;
    /**
     * Brightness percentage from 0 to 100, the range of the sb_lumin seek bar. setBrightness turns
     * it into a window fraction.
     */
    private int brightness = 50;
    private String pageName = "阅读页面";
    /**
     * Text size in dp for PageBuilder. The font buttons hold it between 15 and 24, and
     * initSettings replaces a stored value above 24 with 18.
     */
    private int fontSize = 18;
    /**
     * 0 shows pages in viewPager, 1 stacks them in readerLayout inside scrollReader. The value is
     * kept through PrefStore.setFlipModel.
     */
    private int readMode;
    private RelativeLayout backgroundLayout;
    private RelativeLayout optionLayout;
    private RelativeLayout optionHeadLayout;
    private LinearLayout fontSettingLayout;
    private TextView horizontalButton;
    private TextView verticalButton;
    private ImageView dayNightButton;
    BatteryView batteryView;
    TextView timeView;
    RelativeLayout catalogLayout;
    private ListView catalogList;
    private CatalogAdapter catalogAdapter;
    List<Chapter> chapters = new ArrayList<>();
    ImageView quickGoButton;
    private boolean volumeKeyPaging;
    private int screenWidth;
    private int statusBarHeight;
    private View commentView;
    private EditText commentInput;
    private MessagePopupWindow backDialog;
    GuardPurchaseDialog rewardDialog;
    PopupWindow commentPopup;
    private int textColor;
    /**
     * colorButtonIds and bgColors are parallel arrays. The index of the chosen button is what
     * PrefStore.setBgColor stores and applyTheme reads back.
     */
    private int[] colorButtonIds = {R.id.iv_color1, R.id.iv_color2, R.id.iv_color3};
    private int[] bgColors = {R.color.white, R.color.read_yellow, R.color.read_green};
    /**
     * textColors and dayNightDrawables are indexed by themeIndex - 1: the first entry is for day
     * and the second for night.
     */
    private int[] textColors = {R.color.black_text, R.color.light_gray_text};
    private int[] dayNightDrawables = {R.drawable.night, R.drawable.day};
    private TextView buyVipButton;
    private ImageView vipImage;
    private TextView vipTipView;
    private View vipPayLayout;
    TextView countDownView;
    private int itemWidth;
    /**
     * X coordinate of the last ACTION_DOWN on the pager. PageTouchListener compares it with the
     * lift position to tell a tap from a swipe.
     */
    private float touchDownX = 0;
    TextView commentButton;
    RelativeLayout danmuContainer;
    private ImageView tucaoButton;
    private ImageView tucaoInputButton;
    long startTime;
    /**
     * Chooses what the buy button does. 0 means a members-only chapter that leads to VipActivity;
     * 1 means a paid chapter that is bought or recharged for.
     */
    private int vipState;
    private String userToken = "";
    /**
     * When true, the quick-go button jumps to the top of the catalog list; otherwise it jumps to
     * the last chapter.
     */
    boolean catalogReversed = false;
    /**
     * Set by requestChapter only for the chapter being opened. While it is true,
     * goToAdjacentChapter moves currentChapterId but starts no load.
     */
    boolean isLoadingChapter = false;
    /**
     * Direction of the latest chapter turn, true for forwards. renderChapter reads it to decide
     * whether a chapter reached by going back opens on its last page.
     */
    boolean goingNext = false;
    /**
     * When true, leaving the reader skips the add-to-shelf dialog. A book opened from a file sets
     * it at once.
     */
    boolean backConfirmed = false;
    /**
     * True between onPause and onResume. DanmuThread stops posting while it is set, and onResume
     * uses it to start a fresh thread.
     */
    private boolean paused = false;
    /**
     * A single worker, so DanmuThread runs restarted on resume never overlap each other.
     */
    ExecutorService executor = Executors.newSingleThreadExecutor();
    private boolean isMember = false;
    private String balance = "";
    private String buyType;
    TanmuBean danmuConfig;
    /**
     * Page of chapter replies to request next. It is reset to 1 on a chapter turn or a danmu
     * toggle, and DanmuThread advances it once per batch.
     */
    private int danmuPage = 1;
    /**
     * A batch with at least this many items makes DanmuThread post message 5 after showing them.
     */
    private int danmuMinCount = 10;
    private int danmuHeight;
    private int danmuRowCount;
    /**
     * Top margins already in use by danmu on screen. nextDanmuTop adds to it; its entries are
     * matched to views through the tag showDanmu sets.
     */
    Set<Integer> usedRows = new HashSet<>();
    TuiJianWei recommend;
    private boolean danmuEnabled = false;
    int pendingIndex;
    boolean breakEnabled = true;
    /**
     * Counts chapter turns from 1 up to interruptCount. The break screen shows when the counter
     * equals interruptCount, and the counter then goes back to 1.
     */
    private int chapterReadCount = 1;
    private int[] breakBgs = {R.drawable.break_bg_1, R.drawable.break_bg_2, R.drawable.break_bg_3, R.drawable.break_bg_4};
    /**
     * Defaults of 10 chapters between breaks and 10 seconds per break. loadConfig replaces them
     * with the cached configuration when one exists.
     */
    int interruptCount = 10;
    int interruptShowTime = 10;
    TextView guardPriceView;
    private TextView encourageText;
    private TextView breakCountDownView;
    private ImageView breakBgView;
    BookDetail bookDetail;
    private TextView completeText;
    private boolean unusedFlag;
    Config config;
    /**
     * Built in loadConfig from interruptShowTime. It drives the break screen's countdown and hides
     * the break screen when it runs out.
     */
    private BreakCountDownTimer breakTimer;
    MessagePopupWindow memberDialog;
    boolean isNewBook;
    /**
     * Registered for ACTION_BATTERY_CHANGED in onResume and unregistered in onPause. The two calls
     * must stay paired, because unregistering a receiver that is not registered throws.
     */
    private BroadcastReceiver batteryReceiver = new BatteryReceiver(this);
    PowerManager.WakeLock wakeLock;
    /**
     * Chapter id offered by the sync panel; tv_done_sync jumps to it from the first page.
     */
    String syncChapter;
    ChapterDownloader cacheTask;
    /**
     * Started once in initSettings and interrupted in onDestroy, which ends its loop.
     */
    private ClockThread clockThread = new ClockThread();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.readbook_activity);
        inflater = LayoutInflater.from(this);
        chapterStore = new ReadDao(this);
        chapterCache = new DownloadDao(this);
        backDialog = new MessagePopupWindow(this, "追书", "追书方便下次阅读，确定追书吗？", "确定");
        backDialog.setListener(new AddShelfConfirmListener(this));
        memberDialog = new MessagePopupWindow(this, "会员专享", "下载功能为会员专享，新用户18元即可开通1个月会员", "去开通");
        memberDialog.setListener(new VipConfirmListener(this));
        // Screen width is needed later for the tap thirds in PageTouchListener. The status bar
        // height pads the option header because the window is laid out with no limits.
        screenWidth = DisplayUtil.getScreenWidth(this);
        itemWidth = (screenWidth - DisplayUtil.dip2px(this, 60)) / 5;
        statusBarHeight = DisplayUtil.getStatusBarHeight(this);
        userToken = PrefStore.getAuthCode(this);
        Intent intent = getIntent();
        // Extras read here: "book" is the book id, "chapter" the starting chapter, "vbook" the
        // title, and "new" skips restoring the saved place.
        bookId = intent.getStringExtra("book");
        currentChapterId = intent.getStringExtra("chapter");
        bookName = intent.getStringExtra("vbook");
        isNewBook = intent.getBooleanExtra("new", false);
        // A local file (data URI, no "book" extra, as a file manager opens it) reads as book 0.
        if (bookId == null && intent.getData() != null) bookId = "0";
        shareHelper = new SharePopup(this, bookId);
        // bookId is parsed as an int here and in several requests below, so it must hold digits.
        rewardHelper = new DashangDialog(this, Integer.parseInt(bookId));
        // initViews must run before initSettings, because initSettings selects and pads views that
        // initViews looks up. It also calls initVipViews, which searches blockView, and initViews
        // inflates blockView.
        initViews();
        initSettings();
        Uri data = intent.getData();
        if (data != null) {
            // A file is no book to follow, so leaving it asks nothing.
            backConfirmed = true;
            loadFromFile(data.getPath());
        } else {
            loadUserInfo();
            loadRecommend();
            // Sends flag 1 for this book. syncReadingProgress sends nothing when no auth code is
            // stored.
            syncReadingProgress(1);
            if (!isNewBook) {
                // A chapter saved in ReadDao replaces the intent's "chapter" extra, and its saved
                // page becomes the start page.
                loadLastReadChapter(bookId);
                pageIndex = savedIndex;
            }
            // Forwards, so renderChapter keeps the restored pageIndex instead of jumping to the
            // chapter's last page.
            goingNext = true;
            // Without a chapter (none given, none kept) the first one of the catalog opens.
            if (currentChapterId != null) {
                openChapter();
            }
            // These requests run alongside the chapter load. The catalog response can open the
            // first chapter when currentChapterId is still null.
            loadCatalog();
            loadChapterInfo(bookId);
            loadGuard();
            loadBookDetail();
            loadConfig();
        }
    }

    private void loadConfig() {
        // Only a cached configuration is applied here. Its first guard entry and first member
        // entry set the guard price label and rebuild memberDialog's text.
        if (!StringUtil.isEmpty(PrefStore.getConfig(this))) {
            config = JSON.parseObject(PrefStore.getConfig(this), Config.class);
            guardPriceView.setText(config.getGuard().get(0).getLabel_price() + "元" + config.getGuard().get(0).getLabel_name());
            memberDialog = new MessagePopupWindow(this, "会员专享", "下载功能为会员专享，" + config.getMember().get(0).getHint() + config.getMember().get(0).getPrice_rmb() + "元" + config.getMember().get(0).getName(), "去开通");
            memberDialog.setListener(new ConfigVipConfirmListener(this));
            interruptCount = config.getInterrupt().getCount_chapter_interrupt();
            interruptShowTime = config.getInterrupt().getInterrupt_show_time();
        }
        // The configuration is requested from the server only when none was cached.
        if (config == null) {
            KujiangApi.getInterruptConfig(this, new ConfigInfoResponseHandler(this, ConfigInfo.class));
        }
        // Uses interruptShowTime as it stands now; for example, 10 gives a 10000 ms countdown
        // ticking every 1000 ms.
        breakTimer = new BreakCountDownTimer(interruptShowTime * 1000, 1000);
    }

    private void loadBookDetail() {
        KujiangApi.getBookInfoByQuery(this, bookId, new ReadBookDetailHandler(this, BookDetailInfo.class));
    }

    private void loadGuard() {
        KujiangApi.getGuardProducts(this, new ReadBookGuardHandler(this, GuardInfo.class));
    }

    /**
     * Requests danmuPage of the replies to currentChapterId; ChapterReplyHandler receives them.
     */
    final void loadDanmu() {
        KujiangApi.getReplysByChapter(this, bookId, currentChapterId, danmuPage, new ChapterReplyHandler(this, ChapterReplyInfo.class));
    }

    private void loadRecommend() {
        KujiangApi.getReadTuijianwei(this, bookId, new TuiJianWeiResponseHandler(this, TuiJianWeiInfo.class));
    }

    /**
     * Asks for the reply count of currentChapterId; it loads no chapter text.
     */
    private void loadChapter() {
        KujiangApi.getChapterReplyCount(this, bookId, currentChapterId, new ReadBookCountJsonHandler(this));
    }

    /**
     * flag is passed through both to the server and to ReadBookStatusJsonHandler. bookId must
     * parse as an int.
     */
    private void syncReadingProgress(final int flag) {
        String token = PrefStore.getAuthCode(this);
        if (StringUtil.isEmpty(token)) return;
        KujiangApi.updateZhuiStatus(this, flag, token, Integer.parseInt(bookId), new ReadBookStatusJsonHandler(this, flag));
    }

    private void initSettings() {
        danmuConfig = new TanmuBean();
        clockThread.start();
        // Balance and membership come from the cached user JSON. With no cache, balance stays
        // empty and isMember stays false.
        if (!StringUtil.isEmpty(PrefStore.getUserInfo(this))) {
            User user = JSON.parseObject(PrefStore.getUserInfo(this), User.class);
            balance = user.getAmount();
            isMember = user.getIs_member().equals("1");
        }
        // The reader starts fullscreen and draws under the system bars. On KitKat and later, the
        // navigation bar is hidden in sticky immersive mode.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        volumeKeyPaging = PrefStore.isKeyturn(this);
        readMode = PrefStore.getFlipModel(this);
        if (readMode == 0) {
            horizontalButton.setSelected(true);
            verticalButton.setSelected(false);
        } else {
            horizontalButton.setSelected(false);
            verticalButton.setSelected(true);
        }
        initVipViews();
        // Dim wake lock that keeps the screen on while reading. onResume acquires it and onPause
        // releases it.
        wakeLock = ((PowerManager) getSystemService(POWER_SERVICE)).newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "ReaderApp");
        // Brightness is set on the window only when a value was stored; otherwise the window keeps
        // its default and the bar starts at 50.
        if (!StringUtil.isEmpty(PrefStore.getBright(this))) {
            brightness = Integer.parseInt(PrefStore.getBright(this));
            setBrightness(brightness);
        }

        // A stored size above 24 falls back to 18; for example, 30 gives 18. Sizes of 24 or below
        // are kept as they are.
        fontSize = PrefStore.getFontSize(this) > 24 ? 18 : PrefStore.getFontSize(this);
        themeIndex = PrefStore.getReadModel(this);
        applyTheme();
        danmuEnabled = PrefStore.isDanmuOn(this);
        tucaoButton.setSelected(danmuEnabled);
        if (danmuEnabled) {
            tucaoInputButton.setVisibility(View.VISIBLE);
        } else {
            tucaoInputButton.setVisibility(View.GONE);
        }
        // Selects the colour button whose index matches the stored background index.
        for (int i = 0; i < bgColors.length; i++) {
            if (i == PrefStore.getBgColor(this)) {
                findViewById(colorButtonIds[i]).setSelected(true);
            }
        }
        if (readMode == 0) {
            horizontalButton.setSelected(true);
            verticalButton.setSelected(false);
        } else {
            horizontalButton.setSelected(false);
            verticalButton.setSelected(true);
        }
        // Top padding equal to the status bar keeps the header from sitting under the bar once
        // showOptionPanel shows it.
        optionHeadLayout.setPadding(0, statusBarHeight, 0, 0);
        SeekBar brightnessBar = ((SeekBar) findViewById(R.id.sb_lumin));
        brightnessBar.setProgress(brightness);
        brightnessBar.setOnSeekBarChangeListener(new ReadBookSeekBarListener(this));
    }

    void setBrightness(int value) {
        // A value of 0 is raised to 1, so the darkest setting gives 0.01 rather than 0.
        if (value == 0) {
            value++;
        }
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Converts a percentage to the window fraction: 50 gives 0.5 and 100 gives 1.0.
        lp.screenBrightness = Float.valueOf(value) * (1f / 100f);
        getWindow().setAttributes(lp);
    }

    protected void showPlainText(String text) {
        // The indicator shown by loadFromFile is dismissed even when the text is empty. Empty text
        // leaves the pager as it was.
        dismissLoading();
        if (!StringUtil.isEmpty(text)) {
            // File text always uses 15dp black text and no chapter data, so no chapter navigation
            // or prefetch follows.
            PageBuilder builder = new PageBuilder(this, DisplayUtil.dip2px(this, 15), R.color.black_text, text, "", "", null, null);
            List<View> pages = builder.createViews();
            pageCount = pages.size();
            readAdapter = new ReadAdapter(pages);
            viewPager.setAdapter(readAdapter);
            progressView.setText("1/" + pageCount);
        }
    }

    private void loadFromFile(final String path) {
        showLoading();
        // ContentDecodeThread receives the path and runs apart from the main thread.
        new ContentDecodeThread(this, path).start();
    }

    private void initViews() {
        setTitleText(bookName);
        LayoutInflater inflate = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // The comment popup's view is inflated with no parent. showCommentInput later wraps it in
        // a PopupWindow.
        commentView = inflate.inflate(R.layout.tucao_view, null);
        commentView.findViewById(R.id.tv_cancel).setOnClickListener(this);
        commentView.findViewById(R.id.tv_ensure).setOnClickListener(this);
        commentInput = (EditText) commentView.findViewById(R.id.et_comment);

        danmuContainer = (RelativeLayout) findViewById(R.id.tanmu_container);
        tucaoButton = (ImageView) findViewById(R.id.iv_tucao);
        tucaoInputButton = (ImageView) findViewById(R.id.iv_tucao_input);
        tucaoButton.setOnClickListener(this);
        tucaoInputButton.setOnClickListener(this);
        viewPager = (ViewPager) findViewById(R.id.vp_reader);
        progressView = (TextView) findViewById(R.id.tv_progress);
        chapterTitleView = (TextView) findViewById(R.id.tv_chapter);
        // Paging is driven by two listeners. The touch listener handles taps, and the page-change
        // listener catches drags past either end.
        viewPager.setOnPageChangeListener(new PageChangeListener());
        viewPager.setOnTouchListener(new PageTouchListener());
        backgroundLayout = (RelativeLayout) findViewById(R.id.rl_bg);
        backgroundLayout.setOnClickListener(this);
        optionLayout = (RelativeLayout) findViewById(R.id.rl_option);
        optionHeadLayout = (RelativeLayout) findViewById(R.id.rl_option_head);
        fontSettingLayout = (LinearLayout) findViewById(R.id.ll_fontsetting);
        for (int id : colorButtonIds) {
            findViewById(id).setOnClickListener(this);
        }
        horizontalButton = (TextView) findViewById(R.id.tv_h);
        verticalButton = (TextView) findViewById(R.id.tv_v);
        horizontalButton.setOnClickListener(this);
        verticalButton.setOnClickListener(this);

        quickGoButton = (ImageView) findViewById(R.id.iv_quickgo);
        quickGoButton.setOnClickListener(this);
        commentButton = (TextView) findViewById(R.id.tv_comment);
        commentButton.setOnClickListener(this);
        findViewById(R.id.tv_fontmin).setOnClickListener(this);
        findViewById(R.id.iv_comment).setOnClickListener(this);

        findViewById(R.id.tv_fontmax).setOnClickListener(this);
        findViewById(R.id.btn_settings).setOnClickListener(this);
        findViewById(R.id.btn_menu).setOnClickListener(this);
        findViewById(R.id.iv_catback).setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_share).setOnClickListener(this);
        findViewById(R.id.iv_dashang).setOnClickListener(this);

        findViewById(R.id.btn_download).setOnClickListener(this);
        findViewById(R.id.tv_download).setOnClickListener(this);
        dayNightButton = (ImageView) findViewById(R.id.btn_daynight);
        dayNightButton.setOnClickListener(this);
        batteryView = (BatteryView) findViewById(R.id.battery_view);
        timeView = (TextView) findViewById(R.id.tv_time);
        catalogLayout = (RelativeLayout) findViewById(R.id.rl_cat);
        catalogList = (ListView) findViewById(R.id.lv_catalog);
        catalogList.setOnItemClickListener(new ChapterItemClickListener(this));
        catalogList.setOnScrollListener(new ReadBookScrollListener(this));
        scrollReader = (PullToRefreshScrollView) findViewById(R.id.sc_reader);
        // Pulling down past the top or up past the bottom turns to the previous or next chapter.
        // ReadBookRefreshListener handles the pull.
        scrollReader.setMode(PullToRefreshBase.Mode.BOTH);
        scrollReader.getLoadingLayoutProxy(true, false).setPullLabel("上一章");
        scrollReader.getLoadingLayoutProxy(false, true).setPullLabel("下一章");
        scrollReader.getLoadingLayoutProxy(true, true).setReleaseLabel("释放加载");
        scrollReader.setOnRefreshListener(new ReadBookRefreshListener(this));
        // Inflated once and reused. showVipChapter puts this same view into a new ReadAdapter each
        // time.
        blockView = inflater.inflate(R.layout.block, null);
        syncLayout = findViewById(R.id.sync);
        syncLayout.setOnClickListener(this);
        syncMessageView = (TextView) syncLayout.findViewById(R.id.tv_updatemessage);
        syncLayout.findViewById(R.id.tv_cancel_sync).setOnClickListener(this);
        syncLayout.findViewById(R.id.tv_done_sync).setOnClickListener(this);
        readerLayout = (LinearLayout) findViewById(R.id.ll_reader);
        readerLayout.setOnClickListener(this);
        guardLayout = findViewById(R.id.rl_guard);
        guardLayout.setOnClickListener(this);
        breakLayout = findViewById(R.id.rl_break);
        breakLayout.setOnClickListener(this);
        findViewById(R.id.rl_break_close).setOnClickListener(this);
        countDownView = (TextView) findViewById(R.id.tv_count_down);
        breakBgView = (ImageView) findViewById(R.id.iv_break_bg);
        breakCountDownView = (TextView) findViewById(R.id.tv_break_count_down);
        encourageText = (TextView) findViewById(R.id.tv_udo);
        completeText = (TextView) findViewById(R.id.tv_hedo);
        guardPriceView = (TextView) findViewById(R.id.tv_guard_price);
        findViewById(R.id.tv_guard).setOnClickListener(this);
        findViewById(R.id.tv_guard_close).setOnClickListener(this);
        findViewById(R.id.tv_break_buy).setOnClickListener(this);
    }

    @Override
    public void finish() {
        // When the reader is the only activity in its task, as when it is opened from a file or
        // link, the main screen is started first, so finishing leaves the user in the app.
        if (isTaskRoot()) {
            Intent intent = new Intent();
            intent.setClass(this, MainActivity.class);
            startActivity(intent);
        }
        super.finish();
    }

    private void loadUserInfo() {
        KujiangApi.getUserInfo(this, new UserinfoResponseHandler(this, Userinfo.class));
    }

    final void loadCurrentChapter() {
        // A cached chapter counts only if it has content. Each getCachedChapter call is a fresh
        // DownloadDao lookup.
        if (getCachedChapter(currentChapterId) != null && !StringUtil.isEmpty(getCachedChapter(currentChapterId).getContent())) {
            currentChapter = getCachedChapter(currentChapterId);
            String vip = currentChapter.getIs_vip();
            // A cached VIP chapter for a non-member gets a locally built response with result 2.
            // showVipChapter then shows the members-only prompt as if the server had sent it.
            if (!StringUtil.isEmpty(vip) && vip.equals("1") && !isMember) {
                readContent = new ReadContentInfo();
                BaseHeader header = new BaseHeader();
                header.setResult(2);
                readContent.setHeader(header);
                readContent.setBody(currentChapter);
                showVipChapter();
            } else {
                renderChapter();
            }
        } else {
            // A cache miss, or cached content that is empty, goes to the network.
            // ReadContentResponseHandler receives the chapter.
            requestChapter(currentChapterId);
        }
    }

    final void renderChapter() {
        vipPayLayout.setVisibility(View.GONE);
        vipImage.setVisibility(View.GONE);
        List<View> pages;
        if (readMode == 0) {
            scrollReader.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
            progressView.setVisibility(View.VISIBLE);
            // Pages are built from fontSize and textColor, so any change to either needs another
            // renderChapter to take effect.
            PageBuilder builder = new PageBuilder(this, DisplayUtil.dip2px(this, fontSize), textColor, currentChapter, recommend, readMode);
            pages = builder.createViews();
            pageCount = pages.size();
            readAdapter = new ReadAdapter(pages);
            viewPager.setAdapter(readAdapter);
            // pageIndex is capped at pageCount, and ViewPager clamps an item past its end to its
            // last page.
            pageIndex = pageIndex < pageCount ? pageIndex : pageCount;
            // When going back to a chapter of several pages, the reader opens at its end. For
            // example, with 5 pages and pageIndex 0, pageIndex becomes 5 and the pager shows page
            // index 4.
            if (pageIndex == 0 && !goingNext && pageCount > 1) {
                pageIndex = pageCount;
            }
            viewPager.setCurrentItem(pageIndex);
            progressView.setText((pageIndex + 1) + "/" + pageCount);
        } else if (readMode == 1) {
            viewPager.setVisibility(View.GONE);
            PageBuilder builder = new PageBuilder(this, DisplayUtil.dip2px(this, fontSize), textColor, currentChapter, recommend, readMode);
            pages = builder.createViews();
            pageCount = pages.size();
            // In scroll mode every page is stacked in readerLayout, and the scroll jumps to the
            // top. No page index is kept.
            readerLayout.removeAllViews();
            for (View view : pages) {
                readerLayout.addView(view);
            }
            scrollReader.setVisibility(View.VISIBLE);
            progressView.setVisibility(View.GONE);
            scrollReader.getRefreshableView().fullScroll(ScrollView.FOCUS_UP);
        }
        chapterTitleView.setText(currentChapter.getV_chapter());
        // Prefetch the neighbouring chapters that are not cached yet
        if (!StringUtil.isEmpty(currentChapter.getPrev_chapter()) && !currentChapter.getPrev_chapter().equals("0")) {
            if (getCachedChapter(currentChapter.getPrev_chapter()) == null) {
                requestChapter(currentChapter.getPrev_chapter());
            }
        }
        if (!StringUtil.isEmpty(currentChapter.getNext_chapter()) && !currentChapter.getNext_chapter().equals("0")) {
            if (getCachedChapter(currentChapter.getNext_chapter()) == null) {
                requestChapter(currentChapter.getNext_chapter());
            }
        }
    }

    private Chapter getCachedChapter(String chapterId) {
        return chapterCache.getChapter(chapterId);
    }

    private void requestChapter(String chapterId) {
        // Only the chapter being opened marks the loading and shows its indicator. Prefetches of
        // neighbours run silently, so a turn made while one is pending still loads its chapter.
        if (chapterId.equals(currentChapterId)) {
            isLoadingChapter = true;
            showLoading();
        }
        // The chapter id is handed to the response handler, so each response can be matched to its
        // chapter even when several requests are in flight.
        RequestManager.getInstance().request(this, 0, RequestFactory.readRequest(this, bookId, chapterId), new ReadContentResponseHandler(this, ReadContentInfo.class, chapterId), false, true);
    }

    protected void showVipChapter() {
        // Does nothing when readContent is null. Otherwise it reads the header result: 2 means
        // members-only and 3 means a paid chapter.
        if (readContent != null) {
            progressView.setVisibility(View.GONE);
            chapterTitleView.setText(readContent.getBody().getV_chapter());
            if (readContent.getHeader().getResult() == 2) {
                vipPayLayout.setVisibility(View.VISIBLE);
                countDownView.setVisibility(View.GONE);
                buyVipButton.setText("立即升级");
                vipTipView.setText("本章节为VIP章节\n只有网站会员才能看");
                vipImage.setVisibility(View.GONE);
                vipTipView.setVisibility(View.VISIBLE);
                vipState = 0;
            } else if (readContent.getHeader().getResult() == 3) {
                String price = readContent.getBody().getPrice();
                vipPayLayout.setVisibility(View.VISIBLE);
                vipImage.setVisibility(View.VISIBLE);
                countDownView.setVisibility(View.VISIBLE);
                // LeftSecondsTimerTask starts one second from now; it is posted only for paid
                // chapters.
                handler.postDelayed(new LeftSecondsTimerTask(this), 1000);
                String rcCount = readContent.getBody().getRc_count();
                // An rc_count of "0" means no unlock cards. The price is then shown in red and
                // paid with coins, and buyType becomes "". Otherwise one card is offered and
                // buyType becomes "2".
                if (rcCount.equals("0")) {
                    vipTipView.setText(Html.fromHtml("<font color='red'>" + price + "</font>酷币解封印"));
                    // An empty balance counts as enough. A known balance below the price turns the
                    // button into the recharge label, which onClick matches by its exact text.
                    if (!StringUtil.isEmpty(balance) && Integer.parseInt(balance) < Integer.parseInt(price)) {
                        buyVipButton.setText("余额不足立即充值");
                    } else {
                        buyVipButton.setText("立即购买");
                        buyType = "";
                    }
                } else {
                    vipTipView.setText(Html.fromHtml("我有<font color='red'>" + rcCount + "</font>张本书解封卡可立即解封"));
                    buyVipButton.setText("使用1张");
                    buyType = "2";
                }
                vipState = 1;
            }
            // In paged mode the block page becomes the only page and the pager is reset to index
            // 0. In scroll mode readerLayout is emptied, and the pay views from the activity
            // layout show instead.
            if (readMode == 0) {
                scrollReader.setVisibility(View.GONE);
                viewPager.setVisibility(View.VISIBLE);
                List<View> pages = new ArrayList<>();
                pageIndex = 0;
                pageCount = 1;
                pages.add(blockView);
                readAdapter = new ReadAdapter(pages);
                viewPager.setAdapter(readAdapter);
            } else {
                scrollReader.setVisibility(View.VISIBLE);
                viewPager.setVisibility(View.GONE);
                readerLayout.removeAllViews();
            }
        }
    }

    private void loadCatalog() {
        RequestManager.getInstance().request(this, 0, RequestFactory.catalogRequest(this, bookId), new ReaderCatalogHandler(this, CatalogInfo.class), false, true);
    }

    protected void onCatalogLoaded(Catalog catalog) {
        // Volumes are flattened into one ordered list, and only chapters with ispublic "1" are
        // kept. goToAdjacentChapter, the catalog list and the cache task all use this list.
        chapters.clear();
        for (int i = 0; i < catalog.getCatalog().size(); i++) {
            if (catalog.getCatalog().get(i).getChapters() != null && catalog.getCatalog().get(i).getChapters().size() > 0) {
                for (Chapter chapter : catalog.getCatalog().get(i).getChapters()) {
                    if (chapter.getIspublic().equals("1")) {
                        chapters.add(chapter);
                    }
                }
            }
        }
        // The adapter is created on the first load and refreshed on later loads. An empty list
        // changes nothing and opens nothing.
        if (chapters != null && chapters.size() != 0) {
            if (catalogAdapter == null) {
                catalogAdapter = new CatalogAdapter(this, chapters);
                catalogList.setAdapter(catalogAdapter);
            } else {
                catalogAdapter.setData(chapters);
                catalogAdapter.notifyDataSetChanged();
            }
            // When neither the intent nor ReadDao named a chapter, the first public chapter opens.
            if (currentChapterId == null) {
                currentChapterId = chapters.get(0).getChapter();
                openChapter();
            }
        }
    }

    /** The reading screen's first chapter: its counts, its danmu when shown, and its text. */
    private void openChapter() {
        loadChapter();
        if (danmuEnabled) {
            loadDanmu();
        }
        loadCurrentChapter();
    }

    private void loadLastReadChapter(String bookId) {
        // currentChapter is taken from ReadDao even before any content loads, so a chapter turn
        // made early has a chapter to move from.
        currentChapter = chapterStore.getReadChapter(bookId);
        if (currentChapter != null && !StringUtil.isEmpty(currentChapter.getChapter())) {
            currentChapterId = currentChapter.getChapter();
            savedIndex = currentChapter.getIndex();
        }
    }

    private void loadChapterInfo(String bookId) {
        KujiangApi.getReadProgress(this, bookId, new ChapterInfoResponseHandler(this, ChapterInfo.class));
    }

    void saveChapter(String chapterId, Chapter chapter) {
        // The chapter is stored as JSON under this book and chapter id with the flag "0".
        // getCachedChapter reads it back from the same DownloadDao.
        chapterCache.saveChapter(this.bookId, chapterId, JSON.toJSONString(chapter), "0");
    }

    private void saveReadingState() {
        // Nothing is saved before a chapter exists, as with a local file. The current page, title
        // and book id are written into the chapter before it is stored, so loadLastReadChapter can
        // restore them.
        if (currentChapter != null) {
            String readTime = new Date().getTime() + "";
            currentChapter.setIndex(pageIndex);
            currentChapter.setV_book(bookName);
            currentChapter.setBook(bookId);
            chapterStore.saveReadChapter(bookId, JSON.toJSONString(currentChapter), readTime);
            // The server copy of the progress is sent with a default handler, so its result is not
            // examined.
            KujiangApi.saveReadProgress(this, bookId, currentChapter.getChapter(), new com.loopj.android.http.JsonHttpResponseHandler());
        }
    }

    private void applyTheme() {
        // Sets the colours PageBuilder will use next. The paged view is rebuilt only when the
        // caller renders again.
        dayNightButton.setImageDrawable(getResources().getDrawable(dayNightDrawables[themeIndex - 1]));
        progressView.setTextColor(getResources().getColor(textColors[themeIndex - 1]));
        chapterTitleView.setTextColor(getResources().getColor(textColors[themeIndex - 1]));
        vipTipView.setTextColor(getResources().getColor(textColors[themeIndex - 1]));
        countDownView.setTextColor(getResources().getColor(textColors[themeIndex - 1]));
        textColor = textColors[themeIndex - 1];
        // Day uses the stored background colour; night uses the black_text colour as the
        // background.
        if (themeIndex == 1) {
            backgroundLayout.setBackgroundColor(getResources().getColor(bgColors[PrefStore.getBgColor(this)]));
        } else {
            backgroundLayout.setBackgroundColor(getResources().getColor(R.color.black_text));
        }
    }

    private void initVipViews() {
        // Paged mode uses the pay views inside blockView, and scroll mode uses those in the
        // activity layout. Switching modes calls this again, so the fields point at the set that
        // will be shown.
        if (readMode == 0) {
            vipPayLayout = blockView.findViewById(R.id.rl_vip_pay);
            buyVipButton = (TextView) blockView.findViewById(R.id.btn_buy_vip);
            vipImage = (ImageView) blockView.findViewById(R.id.iv_fybj);
            vipTipView = (TextView) blockView.findViewById(R.id.tv_vip_tip);
            countDownView = (TextView) blockView.findViewById(R.id.tv_count_down);
        } else {
            vipPayLayout = findViewById(R.id.rl_vip_pay);
            buyVipButton = (TextView) findViewById(R.id.btn_buy_vip);
            vipImage = (ImageView) findViewById(R.id.iv_fybj);
            vipTipView = (TextView) findViewById(R.id.tv_vip_tip);
            countDownView = (TextView) findViewById(R.id.tv_count_down);
            // Only the scroll-mode pay area takes clicks; onClick toggles the menu for it in that
            // mode only.
            vipPayLayout.setOnClickListener(this);
        }
        buyVipButton.setOnClickListener(this);
    }

    public void goToAdjacentChapter() {
        // A local file, or a book whose first chapter has not arrived yet, has no chapter to
        // turn to: the reader stays on the page it shows.
        if (currentChapter == null) {
            // Keeps pageIndex inside the pages that exist: 0 for a backwards turn, or the last
            // page for a forwards one, and never below 0.
            pageIndex = goingNext ? Math.max(pageCount - 1, 0) : 0;
            return;
        }
        if (goingNext) {
            // A chapter's own next id of "0" is not trusted as the end. The catalog entry for the
            // chapter is checked, and only a catalog next of "0" ends the book. For example, next
            // "0" with catalog next "1234" opens chapter 1234.
            if (!StringUtil.isEmpty(currentChapter.getNext_chapter())) {
                currentChapterId = currentChapter.getNext_chapter();
                if (!StringUtil.isEmpty(currentChapterId) && currentChapterId.equals("0")) {
                    Chapter catalogChapter = StringUtil.findChapter(currentChapter.getChapter(), chapters);
                    if (catalogChapter != null && !StringUtil.isEmpty(catalogChapter.getNext_chapter())) {
                        if (catalogChapter.getNext_chapter().equals("0")) {
                            showToast("已经是最后一章了", this);
                            showBookEnd();
                            return;
                        }
                        currentChapterId = catalogChapter.getNext_chapter();
                    }
                }
            } else {
                // With no next id on the chapter itself, the catalog entry alone decides the next
                // chapter or the end of the book.
                Chapter catalogChapter = StringUtil.findChapter(currentChapter.getChapter(), chapters);
                if (catalogChapter != null && !StringUtil.isEmpty(catalogChapter.getNext_chapter())) {
                    if (catalogChapter.getNext_chapter().equals("0")) {
                        showToast("已经是最后一章了", this);
                        showBookEnd();
                        return;
                    }
                    currentChapterId = catalogChapter.getNext_chapter();
                }
            }
        } else {
            // Going back, a previous id of "0" on the chapter itself ends the turn at once without
            // checking the catalog.
            if (!StringUtil.isEmpty(currentChapter.getPrev_chapter())) {
                currentChapterId = currentChapter.getPrev_chapter();
                if (!StringUtil.isEmpty(currentChapterId) && currentChapterId.equals("0")) {
                    showToast("已经是第一章了", this);
                    return;
                }
            } else {
                Chapter catalogChapter = StringUtil.findChapter(currentChapter.getChapter(), chapters);
                if (catalogChapter != null && !StringUtil.isEmpty(catalogChapter.getPrev_chapter())) {
                    if (catalogChapter.getPrev_chapter().equals("0")) {
                        showToast("已经是第一章了", this);
                        return;
                    }
                    currentChapterId = catalogChapter.getPrev_chapter();
                }
            }
        }
        // currentChapterId has already moved by this point. While the shown chapter's own request
        // is pending, no read count, break screen, chapter load or danmu reload happens here.
        if (!isLoadingChapter) {
            pageIndex = 0;
            // Cancels any pending message 6 left from the chapter being left.
            handler.removeMessages(6);
            if (breakEnabled) {
                // With a show time of 0, both the break screen and the chapter count are skipped.
                // With interruptCount 10, the 10th counted turn shows the break and the counter
                // returns to 1.
                if (interruptShowTime > 0) {
                    // Show the break screen after every interruptCount chapters
                    if (chapterReadCount == interruptCount) {
                        breakLayout.setVisibility(View.VISIBLE);
                        breakTimer.start();
                        breakBgView.setImageDrawable(getResources().getDrawable(breakBgs[new Random().nextInt(4)]));
                    }
                    chapterReadCount = chapterReadCount < interruptCount ? chapterReadCount + 1 : 1;
                }
            }
            // Counts, text and, when shown, danmu are reloaded for the new chapter. The danmu
            // start again from page 1.
            loadChapter();
            loadCurrentChapter();
            danmuPage = 1;
            if (danmuEnabled) loadDanmu();
        }
    }

    private void showBookEnd() {
        // Without book details the panel shows with its layout's default text. fullflag "0" asks
        // the reader to encourage the author; any other value says the book is finished.
        if (bookDetail != null) {
            if (bookDetail.getFullflag().equals("0")) {
                encourageText.setText("鼓励作者");
                completeText.setText("加更哦");
            } else {
                encourageText.setText("作品已");
                completeText.setText("完本");
            }
        }
        guardLayout.setVisibility(View.VISIBLE);
    }

    protected void toggleOptionPanel() {
        if (optionLayout.isShown()) {
            hideOptionPanel();
        } else {
            showOptionPanel();
        }
    }

    private void hideOptionPanel() {
        // Restores the fullscreen flag that showOptionPanel cleared, so the status bar hides
        // again.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(lp);
        optionLayout.setVisibility(View.GONE);
    }

    private void showOptionPanel() {
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // Clearing fullscreen shows the status bar above the option header. The navigation bar
        // stays hidden, using sticky immersive mode on KitKat and later and plain hiding on Ice
        // Cream Sandwich.
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attrs);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        optionLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        // Progress is saved each time the screen leaves the foreground, not only on exit.
        saveReadingState();
        unregisterReceiver(batteryReceiver);
        // Release pairs with the acquire in onResume. Display preferences are written here so the
        // next session starts with them.
        wakeLock.release();
        PrefStore.setReadModel(this, themeIndex);
        PrefStore.setFontSize(this, fontSize);
        PrefStore.setDanmuOn(this, tucaoButton.isSelected());
        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clockThread.interrupt();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A DanmuThread stops posting once paused is set. On returning, a new one is started only
        // if one may have been cut short. The first resume after onCreate starts none.
        if (paused && danmuEnabled) {
            executor.execute(new DanmuThread());
        }
        paused = false;
        wakeLock.acquire();
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        MobclickAgent.onPageStart(pageName);
        MobclickAgent.onResume(this);
    }

    private void selectBgColor(int select) {
        for (int id : colorButtonIds) {
            // Only the tapped button stays selected. Its id maps to an index into bgColors, and
            // unknown ids map to 0.
            if (select == id) {
                findViewById(id).setSelected(true);
            } else {
                findViewById(id).setSelected(false);
            }
        }
        int bgIndex;
        switch (select) {
            case R.id.iv_color1:
            default:
                bgIndex = 0;
                break;
            case R.id.iv_color2:
                bgIndex = 1;
                break;
            case R.id.iv_color3:
                bgIndex = 2;
                break;
        }
        PrefStore.setBgColor(this, bgIndex);
        backgroundLayout.setBackgroundColor(getResources().getColor(bgColors[bgIndex]));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The smallest size the shrink button allows.
        int step = 15;
        Intent intent = new Intent();
        switch (id) {
            case R.id.rl_bg:
            case R.id.tv_content:
            case R.id.ll_reader:
                if (!fontSettingLayout.isShown()) {
                    toggleOptionPanel();
                } else {
                    fontSettingLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.rl_vip_pay:
                if (readMode == 1) {
                    if (!fontSettingLayout.isShown()) {
                        toggleOptionPanel();
                    } else {
                        fontSettingLayout.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.btn_buy_vip:
                Intent vipIntent = new Intent();
                // Each branch that opens another screen also finishes the reader. Logged-out users
                // go to login first; buying with coins or a card stays here.
                if (StringUtil.isEmpty(PrefStore.getAuthCode(this))) {
                    vipIntent.setClass(this, LoginActivity.class);
                    startActivity(vipIntent);
                    finish();
                } else {
                    if (vipState == 0) {
                        vipIntent.setClass(this, VipActivity.class);
                        startActivity(vipIntent);
                        finish();
                    } else {
                        if (buyVipButton.getText().toString().equals("余额不足立即充值")) {
                            vipIntent.setClass(this, RechargeActivity.class);
                            startActivity(vipIntent);
                            finish();
                        } else {
                            buyChapter();
                        }
                    }
                }
                break;
            case R.id.btn_back:
                hideOptionPanel();
                // A logged-in user who has not confirmed is asked to add the book to the shelf
                // before leaving.
                if (!backConfirmed && !StringUtil.isEmpty(userToken)) {
                    backDialog.show(progressView);
                } else {
                    finish();
                }
                break;
            case R.id.iv_dashang:
                hideOptionPanel();
                if (rewardDialog != null) {
                    rewardDialog.showPopup(progressView);
                }
                break;
            case R.id.tv_comment:
            case R.id.iv_comment:
                hideOptionPanel();
                if (StringUtil.isEmpty(PrefStore.getAuthCode(this))) {
                    intent.setClass(this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    openComment();
                }
                break;
            case R.id.iv_catback:
                catalogLayout.setVisibility(View.GONE);
                break;
            case R.id.iv_quickgo:
                // Jumps to whichever end of the list the current order puts last.
                if (catalogReversed) {
                    catalogList.setSelection(0);
                } else {
                    catalogList.setSelection(chapters.size() - 1);
                }
                break;
            case R.id.tv_cancel:
                if (commentPopup != null) {
                    commentPopup.dismiss();
                }
                break;
            case R.id.btn_download:
            case R.id.tv_download:
                startCache();
                break;
            case R.id.tv_ensure:
                if (StringUtil.isEmpty(commentInput.getText().toString())) {
                    showToast("弹幕内容不能为空", this);
                } else {
                    sendComment();
                }
                break;
            case R.id.tv_car:
                if (currentChapter != null) {
                    if (!StringUtil.isEmpty(currentChapter.getLink())) {
                        Link link = JSON.parseObject(currentChapter.getLink(), Link.class);
                        if (link != null) {
                            intent = new Intent();
                            intent.setClass(this, NewBookInfoActivity.class);
                            intent.putExtra("book", link.getBook());
                            startActivity(intent);
                            finish();
                        }
                    }
                } else {
                    showToast("数据错误", this);
                }
                break;
            case R.id.btn_menu:
                hideOptionPanel();
                if (catalogAdapter != null) {
                    catalogAdapter.setChapter(currentChapterId);
                    catalogAdapter.notifyDataSetChanged();
                    catalogLayout.setVisibility(View.VISIBLE);
                    // The catalog opens with the current chapter marked and scrolled to.
                    catalogList.setSelection(StringUtil.indexOfChapter(currentChapterId, chapters));
                }
                break;
            case R.id.rl_tvroom:
                // The recommendation URL's last two path segments are taken as book and chapter;
                // for example, ".../123/456" opens book 123 at chapter 456.
                String[] parts = recommend.getUrl().split("/");
                intent = new Intent();
                intent.setClass(this, NewBookInfoActivity.class);
                intent.putExtra("book", parts[parts.length - 2]);
                intent.putExtra("chapter", parts[parts.length - 1]);
                intent.putExtra("isScheme", true);
                startActivity(intent);
                finish();
                break;
            case R.id.iv_tucao:
                // The button's selected state and danmuEnabled flip together. Turning danmu on
                // reloads from page 1; turning it off just hides the input button.
                tucaoButton.setSelected(!danmuEnabled);
                danmuEnabled = !danmuEnabled;
                if (danmuEnabled) {
                    tucaoInputButton.setVisibility(View.VISIBLE);
                    danmuPage = 1;
                    loadDanmu();
                } else {
                    tucaoInputButton.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_tucao_input:
                if (StringUtil.isEmpty(PrefStore.getAuthCode(this))) {
                    intent.setClass(this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    showCommentInput();
                }
                break;
            case R.id.btn_share:
                hideOptionPanel();
                shareHelper.show(chapterTitleView);
                break;
            case R.id.btn_settings:
                hideOptionPanel();
                fontSettingLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_daynight:
                if (themeIndex == 1) {
                    themeIndex = 2;
                } else {
                    themeIndex = 1;
                }
                applyTheme();
                // Pages carry their text colour from when they were built, so paged mode is
                // rebuilt. Scroll mode keeps its built views.
                if (readMode == 0) {
                    renderChapter();
                }
                break;
            case R.id.tv_fontmin:
                // One dp per tap, limited to 15 to 24: shrinking 15 stays 15, and growing 24 stays
                // 24. Each change rebuilds the chapter.
                fontSize = fontSize > 15 ? fontSize - 1 : step;
                renderChapter();
                break;
            case R.id.tv_fontmax:
                fontSize = fontSize < 24 ? fontSize + 1 : 24;
                renderChapter();
                break;
            case R.id.tv_h:
                readMode = 0;
                // The page is reset, because page indexes do not carry over from a scroll layout.
                // The pay views are then re-bound for paged mode.
                pageIndex = 0;
                PrefStore.setFlipModel(this, 0);
                verticalButton.setSelected(false);
                horizontalButton.setSelected(true);
                initVipViews();
                // A chapter with content is rebuilt for the new mode; otherwise it goes through
                // loadCurrentChapter, which also covers locked chapters.
                if (currentChapter != null && !StringUtil.isEmpty(currentChapter.getContent())) {
                    renderChapter();
                } else {
                    loadCurrentChapter();
                }
                fontSettingLayout.setVisibility(View.GONE);
                break;
            case R.id.tv_v:
                readMode = 1;
                PrefStore.setFlipModel(this, 1);
                verticalButton.setSelected(true);
                horizontalButton.setSelected(false);
                initVipViews();
                if (currentChapter != null && !StringUtil.isEmpty(currentChapter.getContent())) {
                    renderChapter();
                } else {
                    loadCurrentChapter();
                }
                fontSettingLayout.setVisibility(View.GONE);
                break;
            case R.id.iv_color1:
            case R.id.iv_color2:
            case R.id.iv_color3:
                // Background colours apply only in day theme; night always uses its dark
                // background.
                if (themeIndex == 1) {
                    selectBgColor(view.getId());
                }
                break;
            case R.id.tv_guard:
                showRewardPanel();
                break;
            case R.id.tv_guard_close:
                guardLayout.setVisibility(View.GONE);
                break;
            case R.id.rl_break_close:
                breakLayout.setVisibility(View.GONE);
                // Closing early also cancels the countdown so it does not run on in the
                // background.
                breakTimer.cancel();
                break;
            case R.id.tv_break_buy:
                intent.setClass(this, VipActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_award:
                hideOptionPanel();
                rewardHelper.show(chapterTitleView);
                break;
            case R.id.tv_cancel_sync:
                syncLayout.setVisibility(View.GONE);
                break;
            case R.id.tv_done_sync:
                syncLayout.setVisibility(View.GONE);
                // Opens the synced chapter from its first page.
                this.currentChapterId = syncChapter;
                this.pageIndex = 0;
                this.loadCurrentChapter();
                break;
            default:
                break;
        }
    }

    private void showRewardPanel() {
        if (rewardDialog != null) {
            // rl_qt_1 is selected before the tips are shown.
            rewardDialog.selectGuard(R.id.rl_qt_1);
            rewardDialog.showTips();
        }
    }

    private void openComment() {
        KujiangApi.getReviewByChapter(this, Integer.parseInt(bookId), currentChapterId, new ReviewResponseHandler(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // Back closes the topmost overlay first, in this order: options, font settings,
            // catalog, guard panel. Only when none is shown does it leave or ask to add to the
            // shelf.
            if (optionLayout.isShown()) {
                optionLayout.setVisibility(View.GONE);
                hideOptionPanel();
            } else if (fontSettingLayout.isShown()) {
                fontSettingLayout.setVisibility(View.GONE);
                hideOptionPanel();
            } else if (catalogLayout.isShown()) {
                catalogLayout.setVisibility(View.GONE);
            } else if (guardLayout.isShown()) {
                guardLayout.setVisibility(View.GONE);
            } else {
                if (!backConfirmed && !StringUtil.isEmpty(userToken)) {
                    backDialog.show(progressView);
                } else {
                    finish();
                }
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN && volumeKeyPaging) {
            if (readMode == 0) {
                // pageIndex moves one page forward; from the last page it becomes pageCount. For
                // example, at index 4 of 5 it becomes 5, which turns to the next chapter instead
                // of moving the pager.
                pageIndex = pageIndex <= pageCount - 1 ? pageIndex + 1 : pageIndex;
                if (pageIndex == pageCount) {
                    goingNext = true;
                    goToAdjacentChapter();
                } else {
                    viewPager.setCurrentItem(pageIndex, false);
                }
            } else {
                goingNext = true;
                goToAdjacentChapter();
            }
            // Returning true consumes the key, so the media volume does not change while volume
            // keys turn pages.
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP && volumeKeyPaging) {
            if (readMode == 0) {
                // pageIndex moves one page back; from the first page it becomes -1, which turns to
                // the previous chapter.
                pageIndex = pageIndex >= 0 ? pageIndex - 1 : pageIndex;
                if (pageIndex == -1) {
                    goingNext = false;
                    goToAdjacentChapter();
                } else {
                    viewPager.setCurrentItem(pageIndex, false);
                }
            } else {
                goingNext = false;
                goToAdjacentChapter();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private class PageTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchDownX = event.getX();
                    break;
                case MotionEvent.ACTION_UP:
                    // A tap: middle third toggles the menu, left/right thirds turn the page
                    if ((touchDownX > event.getX() - 10 && touchDownX < event.getX() + 10) || pageCount == 1) {
                        // Thirds of the screen width; for example, at 1080px below 360 goes back
                        // and above 720 goes forward. The middle third only toggles menus.
                        if (touchDownX > screenWidth / 3 && touchDownX < screenWidth * 2 / 3) {
                            if (fontSettingLayout.isShown()) {
                                fontSettingLayout.setVisibility(View.GONE);
                            } else {
                                toggleOptionPanel();
                            }
                            break;
                        } else if (touchDownX < screenWidth / 3) {
                            pageIndex = pageIndex >= 0 ? pageIndex - 1 : pageIndex;
                            if (pageIndex == -1) {
                                goingNext = false;
                                goToAdjacentChapter();
                                return false;
                            }
                        } else if (touchDownX > screenWidth * 2 / 3) {
                            pageIndex = pageIndex <= pageCount - 1 ? pageIndex + 1 : pageIndex;
                            if (pageIndex == pageCount) {
                                goingNext = true;
                                goToAdjacentChapter();
                                return false;
                            }
                        }
                        viewPager.setCurrentItem(pageIndex, false);
                    }
                    break;
                default:
                    break;
            }
            // Consuming touches on a single page keeps the pager from dragging it. With more
            // pages, the pager still gets the event and handles swipes.
            return pageCount == 1;
        }
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        private boolean pendingSwitch;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Any scroll movement hides the option panel.
            hideOptionPanel();
        }

        @Override
        public void onPageSelected(int position) {
            // Keeps pageIndex and the progress text matched to swipes and to setCurrentItem calls.
            pageIndex = position;
            progressView.setText((position + 1) + "/" + pageCount);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Dragging sets pendingSwitch, and settling clears it. Reaching idle while it is still
            // set means the drag ended without the pager moving, as at the first or last page.
            if (state == ViewPager.SCROLL_STATE_SETTLING) {
                pendingSwitch = false;
            } else if (state == ViewPager.SCROLL_STATE_IDLE && pendingSwitch) {
                // Dragged past the first or last page without settling: switch chapter
                if (pageIndex == pageCount - 1 && pageCount > 1) {
                    goingNext = true;
                } else if (pageIndex == 0 && pageCount > 1) {
                    goingNext = false;
                }
                goToAdjacentChapter();
            } else {
                pendingSwitch = true;
            }
        }
    }

    private class PageSlideTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            if (position < -1.0f) {
                page.setAlpha(0f);
            } else if (position <= 1.0f) {
                page.setAlpha(1.0f);
                page.setTranslationX(page.getWidth() * -position);
                float yPosition = position * page.getHeight();
                page.setTranslationY(yPosition);
            } else {
                page.setAlpha(0f);
            }
        }
    }

    class DanmuThread extends Thread {
        @Override
        public void run() {
            // With no items, danmu is switched off for the session instead of waiting.
            if (danmuConfig.getItems() != null) {
                int count = danmuConfig.getItems().size();
                // danmuPage is advanced before showing, so the next request fetches the following
                // page.
                danmuPage++;
                for (int i = 0; i < count; i++) {
                    if (!paused && danmuEnabled) {
                        // Each item is posted as message 4 with its index in arg1, two seconds
                        // apart. Posting stops if the screen pauses or danmu is turned off.
                        handler.obtainMessage(4, i, 0).sendToTarget();
                        SystemClock.sleep(2000);
                    }
                }
                if (count >= danmuMinCount) {
                    if (!paused && danmuEnabled) {
                        handler.sendEmptyMessage(5);
                    }
                }
            } else {
                danmuEnabled = false;
            }
        }
    }

    void showDanmu(String text, String head, float textSize, int color) {
        View v = inflater.inflate(R.layout.danmu_view, null);
        TextView danmu = (TextView) v.findViewById(R.id.tv_danmu);
        ImageView headView = (ImageView) v.findViewById(R.id.iv_head);

        // Emotion codes in the HTML text are replaced for display by StringUtil.replaceEmotions.
        danmu.setText(StringUtil.replaceEmotions(this, danmu, Html.fromHtml(text)));
        ImageLoader.getInstance().displayImage(head, headView, ImageOptionsFactory.createExactScaleOptions());

        int right = DisplayUtil.getScreenWidth(this);
        int top = nextDanmuTop();
        // The view's tag keeps its row's top margin, which is the value that was added to
        // usedRows.
        v.setTag(Integer.valueOf(top));
        RelativeLayout.LayoutParams flp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        flp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        flp.topMargin = top;
        v.setLayoutParams(flp);
        // Moves from the right edge of the screen to one screen width past the left edge, so the
        // item crosses fully.
        Animation animation = AnimationFactory.createTranslateAnimation(this, right, -DisplayUtil.getScreenWidth(this));
        animation.setAnimationListener(new DanmuAnimationListener(this, v));
        v.startAnimation(animation);
        // Exceptions from adding the view are swallowed, so one failed item does not stop the
        // rest.
        try {
            danmuContainer.addView(v);
        } catch (Exception exception) {
        }
    }

    // Picks a random row that is not taken by another danmu and returns its top margin
    private int nextDanmuTop() {
        // The 300dp band and the row count are worked out once and kept in fields.
        if (danmuHeight == 0) {
            danmuHeight = DisplayUtil.dip2px(this, 300);
        }
        if (danmuRowCount == 0) {
            // Row height is the largest text size, minTextSize × (1 + range) in dp. For example,
            // 12 with range 0.5 gives 18dp rows, and 300dp / 18dp gives 16 rows.
            danmuRowCount = danmuHeight / DisplayUtil.dip2px(this, (float) (danmuConfig.getMinTextSize() * (1 + danmuConfig.getRange())));
            if (danmuRowCount == 0) {
                throw new RuntimeException("Not enough space to show text.");
            }
        }
        int margin;
        // Random rows are drawn until a free one turns up, and the row chosen is marked as used.
        do {
            int index = (int) (Math.random() * danmuRowCount);
            margin = index * (danmuHeight / danmuRowCount);
        } while (usedRows.contains(margin));
        usedRows.add(margin);
        return margin;
    }

    // Posts a clock tick to the handler once per second
    class ClockThread extends Thread {
        @Override
        public void run() {
            while (true) {
                try {
                    Thread.sleep(1000);
                    // A new Message is built on each tick and sent to handler.
                    Message message = new Message();
                    message.what = 3;
                    handler.sendMessage(message);
                } catch (InterruptedException e) {
                    // Interrupted when the reading screen is destroyed.
                    return;
                }
            }
        }
    }

    private void showCommentInput() {
        // The popup is built once and reused. Setting a background drawable lets it close on
        // outside touches and Back on older platforms.
        if (commentPopup == null) {
            commentPopup = new PopupWindow(commentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            commentPopup.setBackgroundDrawable(new BitmapDrawable());
            commentPopup.setAnimationStyle(R.style.optionPopupAnimation);
        }
        hideOptionPanel();
        commentPopup.showAtLocation(chapterTitleView, Gravity.CENTER, 0, 0);
    }

    private void sendComment() {
        // The reply is sent against the current chapter with the text typed in commentInput.
        // CommentResponseHandler receives the result.
        KujiangApi.addChapterReply(this, Integer.parseInt(bookId), "", "", "", currentChapterId + "", commentInput.getText().toString(), new CommentResponseHandler(this));
    }

    private void buyChapter() {
        // buyType was set by showVipChapter: "" for buying with coins or "2" for using an unlock
        // card.
        KujiangApi.unsealChapter(this, Integer.parseInt(bookId), currentChapterId, buyType, new BuyChapterResponseHandler(this));
    }

    private void startCache() {
        // Caching requires login. When a cached user JSON exists, it also requires membership;
        // with no cached user info the member check is skipped.
        if (StringUtil.isEmpty(userToken)) {
            showToast("请先登录", this);
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        if (!StringUtil.isEmpty(PrefStore.getUserInfo(this))) {
            User userinfo = JSON.parseObject(PrefStore.getUserInfo(this), User.class);
            if (!userinfo.getIs_member().equals("1")) {
                memberDialog.show(progressView);
                return;
            }
        }
        // An empty catalog leaves nothing to download.
        if (chapters == null || chapters.size() == 0) return;
        // The application-wide list allows one download per book, including downloads started from
        // another reader screen.
        for (ChapterDownloader item : MainApplication.getInstance().getDownloaders()) {
            if (item.getBookId().equals(bookId)) {
                showToast("正在缓存，请稍后", this);
                return;
            }
        }
        // The downloader and its listener are created once per screen and then reused for later
        // taps.
        if (cacheTask == null) {
            cacheTask = new ChapterDownloader(this, bookId, bookName, chapters);
            cacheTask.setListener(new CacheListener(this));
        }
        showToast("开始缓存", this);
        cacheTask.start();
        MainApplication.getInstance().getDownloaders().add(cacheTask);
    }

    @Override
    public void onPurchaseSucceeded() {
        showToast("购买成功", this);
    }

    @Override
    public void onPurchaseFailed(String message) {
        showToast(message, this);
    }

    class BreakCountDownTimer extends CountDownTimer {
        public BreakCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            breakLayout.setVisibility(View.GONE);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Remaining time is shown in whole seconds, truncated; for example, 9450 ms shows
            // "9s".
            breakCountDownView.setText(millisUntilFinished / 1000 + "s");
        }
    }
}
