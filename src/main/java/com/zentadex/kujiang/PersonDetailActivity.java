package com.zentadex.kujiang;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentadex.kujiang.adapter.HisGuildAdapter;
import com.zentadex.kujiang.adapter.PersonBookAdapter;
import com.zentadex.kujiang.entity.BookDetail;
import com.zentadex.kujiang.entity.Guild;
import com.zentadex.kujiang.entity.User;
import com.zentadex.kujiang.entity.UserDetail;
import com.zentadex.kujiang.entity.UserDetailInfo;
import com.zentadex.kujiang.entity.Userinfo;
import com.zentadex.kujiang.util.DisplayUtil;
import com.zentadex.kujiang.util.ImageOptionsFactory;
import com.zentadex.kujiang.util.KujiangApi;
import com.zentadex.kujiang.util.StringUtil;
import com.zentadex.kujiang.view.CircleImageView;
import com.zentadex.kujiang.view.HorizontalListView;
import com.zentadex.kujiang.view.PullScrollView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows another user's profile: name and avatar, VIP and pay-level badges, join date, guilds,
 * followed books and authored books. onCreate works out the grid item width and then chooses the
 * source. With a type other than 1 and a User extra, it loads detail by that user's id; otherwise
 * it reads the "userId" string extra and requests both the basic info and the detail. The requests
 * are issued before initViews assigns the view fields that bindUserDetail writes to.
 * bindUserDetail fills the badges and sections and hides any section whose list is null or empty.
 * The click listeners on the grids and the guild list are given the activity.
 */
public class PersonDetailActivity extends BaseActivity {
	TextView penNameView;
	CircleImageView headImage;
	private ImageView qtImage;
	private ImageView payLevelIcon;
	private ImageView vipIcon;
	HorizontalListView guildList;

	GridView authorBookGrid;
	PersonBookAdapter authorBookAdapter;
	GridView followBookGrid;
	PersonBookAdapter followBookAdapter;
	View guildLayout;
	View authorBooksLayout;
	View followBooksLayout;
	/**
	 * Width of one book grid item, computed once in onCreate and passed to both book adapters.
	 */
	int itemWidth;
	Button actionButton;
	HisGuildAdapter guildAdapter;
	TextView unusedNameView;
	TextView unusedSubtitleView;
	TextView unusedLabelView;
	List<BookDetail> followBooks;
	List<BookDetail> authorBooks;
	User user = new User();
	/**
	 * Value 1, or a missing User extra, selects loading by the "userId" string extra.
	 */
	private int openType = 0;
	String pageName = "用户详情页面";
	private PullScrollView scrollView;
	List<Guild> guilds = new ArrayList<>();
	private String userId;

	/**
	 * There are 25 badge drawables, indexed by pay level minus one, so valid levels are 1 to 25.
	 */
	private int[] levelDrawables = { R.drawable.level1, R.drawable.level2, R.drawable.level3, R.drawable.level4,
			R.drawable.level5, R.drawable.level6, R.drawable.level7, R.drawable.level8, R.drawable.level9,
			R.drawable.level10, R.drawable.level11, R.drawable.level12, R.drawable.level13, R.drawable.level14,
			R.drawable.level15, R.drawable.level16, R.drawable.level17, R.drawable.level18, R.drawable.level19,
			R.drawable.level20, R.drawable.level21, R.drawable.level22, R.drawable.level23, R.drawable.level24,
			R.drawable.level25 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.persondetail_activity);
		// Four items share the screen width left after 175 dp; for example, if 175 dp converts to
		// 525 px on a 1080 px wide screen, itemWidth = (1080 - 525) / 4 = 138, since integer
		// division drops the fraction.
		itemWidth = ((DisplayUtil.getScreenWidth(this) - DisplayUtil.dip2px(this, 175.0F)) / 4);
		Intent intent = getIntent();
		this.openType = intent.getIntExtra("type", 0);
		this.user = ((User) intent.getSerializableExtra("user"));
		// Only this branch needs the User object; the other branch may run with user null and
		// takes the id from the "userId" extra instead.
		if ((openType != 1) && (user != null)) {
			this.userId = user.getUser();
			loadUserDetail(user.getUser());
		} else {
			userId = intent.getStringExtra("userId");
			loadUserInfo(userId);
			loadUserDetail(userId);
		}

		initViews();
	}

	private void loadUserDetail(String id) {
		KujiangApi.getFriendInfo(this, id, new UserDetailCallback(this, UserDetailInfo.class));

	}

	/**
	 * Receives the loaded profile detail and fills the join date, the badges and the three list
	 * sections.
	 */
	protected void bindUserDetail(UserDetail detail) {
		((TextView) findViewById(R.id.tv_jointime))
				.setText(detail.getJoin_date() + "  " + "加入酷匠");
		// The flags arrive as strings: is_vip "1" shows the badge, and member_type "2" picks the
		// vip_f drawable instead of vip.
		if (detail.getIs_vip().equals("1")) {
			vipIcon.setVisibility(View.VISIBLE);
			if (detail.getMember_type().equals("2")) {
				vipIcon.setImageDrawable(getResources().getDrawable(R.drawable.vip_f));
			} else {
				vipIcon.setImageDrawable(getResources().getDrawable(R.drawable.vip));
			}
		} else {
			vipIcon.setVisibility(View.GONE);
		}

		int payLevel = detail.getPay_level();

		// A level outside 1 to 25 hides the badge; for example, level 3 uses levelDrawables[2],
		// which is level3, while 0 or 26 hide it.
		if ((payLevel <= 0) || (payLevel >= 26)) {
			payLevelIcon.setVisibility(View.GONE);
		} else {
			payLevelIcon.setVisibility(View.VISIBLE);
			// setBackground exists from API 16 on; older devices take the deprecated
			// setBackgroundDrawable.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
				payLevelIcon.setBackground(getResources().getDrawable(levelDrawables[(payLevel - 1)]));
			else {
				payLevelIcon.setBackgroundDrawable(getResources().getDrawable(levelDrawables[(payLevel - 1)]));
			}
		}
		penNameView.setText(detail.getPenname());
		if ((detail.getMy_guilds() != null) && (detail.getMy_guilds().size() > 0)) {
			guildLayout.setVisibility(View.VISIBLE);
			guilds = detail.getMy_guilds();

			// The adapter is built only on the first non-empty result; a later call updates the
			// guilds field but does not rebind the adapter.
			if (guildAdapter == null) {
				guildAdapter = new HisGuildAdapter(this, detail.getMy_guilds());
				guildList.setAdapter(guildAdapter);
			}
		} else {
			guildLayout.setVisibility(View.GONE);
		}

		if ((detail.getZhui_book() != null) && (detail.getZhui_book().size() > 0)) {
			followBooks = detail.getZhui_book();
			followBooksLayout.setVisibility(View.VISIBLE);

			// As with guilds, the followed-book adapter is created once and keeps the list it was
			// first given.
			if (followBookAdapter == null) {
				followBookAdapter = new PersonBookAdapter(this, detail.getZhui_book(), itemWidth);
				followBookGrid.setAdapter(followBookAdapter);
			}
		} else {
			followBooksLayout.setVisibility(View.GONE);
		}

		if ((detail.getAuthor_book() != null) && (detail.getAuthor_book().size() > 0)) {
			authorBooks = detail.getAuthor_book();
			authorBooksLayout.setVisibility(View.VISIBLE);

			if (authorBookAdapter == null) {
				authorBookAdapter = new PersonBookAdapter(this, detail.getAuthor_book(), itemWidth);
				authorBookGrid.setAdapter(authorBookAdapter);
			}
		} else {
			authorBooksLayout.setVisibility(View.GONE);
		}
	}

	private void loadUserInfo(String id) {
		KujiangApi.getUserInfoById(this, id, new UserInfoCallback(this, Userinfo.class));

	}

	private void initViews() {
		setTitleText("用户详情");
		findViewById(R.id.iv_back).setVisibility(View.VISIBLE);
		findViewById(R.id.iv_back).setOnClickListener(this);

		penNameView = (TextView) findViewById(R.id.tv_name);
		scrollView = (PullScrollView) findViewById(R.id.sv);
		ImageView bgImage = (ImageView) findViewById(R.id.iv_bg);
		scrollView.setImageView(bgImage);
		qtImage = (ImageView) findViewById(R.id.iv_qt);
		guildList = (HorizontalListView) findViewById(R.id.lv_guild);
		authorBookGrid = (GridView) findViewById(R.id.gv_hiswork);
		followBookGrid = (GridView) findViewById(R.id.gv_hisfollow);
		guildLayout = findViewById(R.id.ll_guild);
		authorBooksLayout = findViewById(R.id.ll_hiswork);
		followBooksLayout = findViewById(R.id.ll_hisfollow);

		headImage = (CircleImageView) findViewById(R.id.iv_head);
		payLevelIcon = (ImageView) findViewById(R.id.iv_pay_level);
		vipIcon = (ImageView) findViewById(R.id.iv_vip);

		// user is null when the screen was opened by id without a User extra, so name and avatar
		// then wait for the loaded data.
		if (user != null) {
			penNameView.setText(user.getV_user());
			// fall back to the avatar when no image url is set
			String imgurl = StringUtil.isEmpty(user.getImg_url()) ? user.getAvatar()
					: user.getImg_url();
			ImageLoader.getInstance().displayImage(imgurl, headImage,
					ImageOptionsFactory.createPlaceholderOptions());
		}
		authorBookGrid.setOnItemClickListener(new AuthorBookClickListener(this));

		followBookGrid.setOnItemClickListener(new FollowBookClickListener(this));

		guildList.setOnItemClickListener(new GuildClickListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(pageName);
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(pageName);
		MobclickAgent.onPause(this);
	}
}
