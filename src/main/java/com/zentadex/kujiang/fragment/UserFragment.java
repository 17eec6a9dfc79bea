/*
 * Runs the "mine" tab. It builds the menu view once, and on each resume it picks between a login
 * prompt and the signed-in panel by whether an auth code is stored. It then starts the user info,
 * unread count and newest official message requests. Each request gets a handler holding this
 * fragment, and the package-visible views and the isVip and vipType fields are what those handlers
 * can reach. Menu rows open other screens, some passing text shown on this page as extras.
 */
package com.zentadex.kujiang.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zentadex.kujiang.BeanStoreActivity;
import com.zentadex.kujiang.GuardCardActivity;
import com.zentadex.kujiang.ImAuthorActivity;
import com.zentadex.kujiang.KubiActivity;
import com.zentadex.kujiang.LoginActivity;
import com.zentadex.kujiang.MainActivity;
import com.zentadex.kujiang.MissionActivity;
import com.zentadex.kujiang.MyAwardActivity;
import com.zentadex.kujiang.MyDownLoadActivity;
import com.zentadex.kujiang.MyFollowActivity;
import com.zentadex.kujiang.MyGuildActivity;
import com.zentadex.kujiang.NewMessageActivity;
import com.zentadex.kujiang.PersonDetailActivity;
import com.zentadex.kujiang.ProfileActivity;
import com.zentadex.kujiang.R;
import com.zentadex.kujiang.SettingActivity;
import com.zentadex.kujiang.TuisongActivity;
import com.zentadex.kujiang.VipActivity;
import com.zentadex.kujiang.entity.GuildInfo;
import com.zentadex.kujiang.entity.Theme;
import com.zentadex.kujiang.entity.User;
import com.zentadex.kujiang.entity.UserListInfo;
import com.zentadex.kujiang.entity.Userinfo;
import com.zentadex.kujiang.util.DisplayUtil;
import com.zentadex.kujiang.util.KujiangApi;
import com.zentadex.kujiang.util.PrefStore;
import com.zentadex.kujiang.util.StringUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 我的Fragment
 */
public class UserFragment extends BaseFragment {

	private View rootView;// 缓存Fragment view
	MainActivity mainActivity;
	/* 所有登录和未登录共有控件 */
	ImageView loginHead;// 登录后的头像
	TextView nameView;// 登录后的显示的名称
	TextView moneyView;// 登录后显示的酷币的数量
	TextView msgNumView;// 消息的数量
	TextView beanNumView;
	TextView guildNumView;
	TextView vipDateView;

	ImageView vipIcon;
	View dotView;
	private ImageView settingButton;
	/**
	 * Held only for getFragment and setFragment; nothing else here reads it.
	 */
	private Fragment fragment;
 
	private Theme theme;


	private View loginLayout;
	private View scrollLoginView;
	
	private String pageName = "个人中心";
	/**
	 * isVip and vipType are sent to VipActivity as extras, and onResume resets them to false and
	 * empty before each user info request.
	 */
	boolean isVip = false;
	String vipType = "";
	private String loginToken;
	
	private String themeColor = "#08a4df";

	public Fragment getFragment() {
		return fragment;
	}

	public void setFragment(Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mainActivity = (MainActivity) getActivity();
		// rootView is kept, so inflating, theming and initViews run once per fragment instance;
		// later calls return the same view with its listeners already set.
		if (rootView == null) {// 新建
			rootView = inflater.inflate(R.layout.user_fragment, container,
					false);
			
			// 判断是否主题色
			if (!StringUtil.isEmpty(PrefStore.getTheme(getActivity()))) {
				theme = JSON.parseObject(PrefStore.getTheme(getActivity()),
						Theme.class);
				if (theme != null) {
					if (!StringUtil.isEmpty(theme.getStart())) {
						if (theme.getStart().equals("1")) {
							themeColor = theme.getColor();
						} 
					} 

				}
			}


			int statusBarHeight = DisplayUtil.getStatusBarHeight(getActivity());//获得状态栏高度
			View titleBar =  rootView.findViewById(R.id.rl_head_common);
			if(titleBar != null){
				// Color.parseColor throws IllegalArgumentException on text it cannot read, so the
				// saved theme color must be a color string in a form like "#08a4df".
				titleBar.setBackgroundColor(Color.parseColor(themeColor));
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT ) {
					// On KitKat and later the padding keeps the title content below the status
					// bar.
					titleBar.setPadding(0, statusBarHeight, 0, 0);
				}    
			}
			initViews();
		}
		return rootView;
	}

	@Override
	public void onResume() {

		// Read on every resume, so a login or logout made on another screen shows here when the
		// user comes back.
		loginToken = PrefStore.getAuthCode(getActivity());
		
		// An empty token hides the signed-in panel and the settings button; otherwise the login
		// prompt is hidden and both are shown.
		if (StringUtil.isEmpty(loginToken)) {// 未登录，显示登录界面
			loginLayout.setVisibility(View.VISIBLE);
			scrollLoginView.setVisibility(View.GONE);
			settingButton.setVisibility(View.GONE);
		} else { // 已登录，显示个人信息界面
		
			loginLayout.setVisibility(View.GONE);

			scrollLoginView.setVisibility(View.VISIBLE);
			settingButton.setVisibility(View.VISIBLE);	
		}
		// Reset before loadUserInfo so a previous account's VIP state is not passed on; until
		// something sets these again, the VIP row sends false and an empty type.
		isVip = false;
		vipType = "";
		// All three requests start on every resume, one after another, without waiting for each
		// other.
		loadUserInfo();
	
		loadUnreadCount();
		loadNewestOfficial();
		super.onResume();
		MobclickAgent.onPageStart(pageName);
	}

	private void loadUnreadCount() {
		KujiangApi.getTotalUnreadCount(mainActivity,
				new UnreadCountHandler(this));
	}

	private void loadNewestOfficial() {
		KujiangApi.getNewestOfficial(mainActivity,
				new OfficialMessageHandler(this));
	}

	// 请求用户信息，并显示
	private void loadUserInfo() {

		KujiangApi.getUserInfo(mainActivity,
				new UserInfoHandler(this, Userinfo.class));
	}

	/**
	 * Asks for the guild list of userId; GuildInfoHandler parses the answer as GuildInfo and holds
	 * this fragment.
	 */
	protected void loadGuildInfo(String userId) {
		KujiangApi.getFriendGuildList(this.mainActivity, userId,
				new GuildInfoHandler(this, GuildInfo.class));

	}

	/**
	 * Same pattern for the friend list of userId, parsed as UserListInfo.
	 */
	protected void loadUserList(String userId) {
		KujiangApi.getFriendList(this.mainActivity, userId,
				new UserListHandler(this, UserListInfo.class));

	}



	// 初始化页面并给控件添加监听器
	private void initViews() {
		// Every click listener set here is this fragment, so all taps go through onClick, keyed by
		// view id.
		initTitle("我的", rootView);

		rootView.findViewById(R.id.tv_clicklogin).setOnClickListener(this);// 点击登录文字
		rootView.findViewById(R.id.rl_myfollow).setOnClickListener(this);// 我的关注
		rootView.findViewById(R.id.rl_download).setOnClickListener(this);// 下载
		rootView.findViewById(R.id.rl_recent).setOnClickListener(this);// 历史记录
		rootView.findViewById(R.id.rl_writer).setOnClickListener(this);// 作者申请
		rootView.findViewById(R.id.btn_edit).setOnClickListener(this);// 编辑个人资料
		rootView.findViewById(R.id.rl_renwu).setOnClickListener(this);// 任务中心
		rootView.findViewById(R.id.rl_gonghui).setOnClickListener(this);// 我的公会
		rootView.findViewById(R.id.rl_beanstore).setOnClickListener(this);// 巡书劵商城
		rootView.findViewById(R.id.rl_tuisong).setOnClickListener(this);// 推送设置
		rootView.findViewById(R.id.rl_huiyuan).setOnClickListener(this);// 会员开通
		rootView.findViewById(R.id.rl_guard_card).setOnClickListener(this);// 守护卡
		rootView.findViewById(R.id.rl_jiangpin).setOnClickListener(this);// 奖品
		
		// These lookups fill the fields used later; onResume depends on loginLayout,
		// scrollLoginView and settingButton being set here.
		vipDateView = (TextView) rootView.findViewById(R.id.tv_vip_date);
		loginLayout = rootView.findViewById(R.id.ll_login);
		scrollLoginView = rootView.findViewById(R.id.sv_login);
		loginHead = (ImageView) rootView.findViewById(R.id.iv_loghead);
		vipIcon = (ImageView) rootView.findViewById(R.id.iv_vip);
		nameView = (TextView) rootView.findViewById(R.id.tv_name);
		moneyView = (TextView) rootView.findViewById(R.id.tv_money);
		beanNumView = (TextView) rootView.findViewById(R.id.tv_bean_num);

		settingButton = (ImageView) rootView.findViewById(R.id.iv_set);
		settingButton.setOnClickListener(this);

		rootView.findViewById(R.id.rl_kubi).setOnClickListener(this);// 钱包
		rootView.findViewById(R.id.rl_message).setOnClickListener(this);// 消息
		msgNumView = (TextView) rootView.findViewById(R.id.tv_msgnum);

		guildNumView = (TextView) rootView.findViewById(R.id.tv_gonghui_num);

		loginHead.setOnClickListener(this);
		dotView = rootView.findViewById(R.id.v_dot);
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.rl_gonghui:// 我的公会
			intent.setClass(getActivity(), MyGuildActivity.class);
			startActivity(intent);
			break;
		// History reuses MyFollowActivity with the extra type 2, while the follow row opens it
		// with no type.
		case R.id.rl_recent://历史记录
			intent.setClass(getActivity(), MyFollowActivity.class);
			intent.putExtra("type", 2);
			startActivity(intent);
			break;
		case R.id.rl_download: // 我的下载
			intent.setClass(getActivity(), MyDownLoadActivity.class);
			startActivity(intent);

			break;

		case R.id.rl_renwu:// 任务中心
			intent.setClass(getActivity(), MissionActivity.class);
			startActivity(intent);

			break;
		case R.id.rl_beanstore:// 巡书券商城
			intent.setClass(getActivity(), BeanStoreActivity.class);
			startActivity(intent);

			break;
		case R.id.rl_myfollow:// 我的关注
			intent.setClass(getActivity(), MyFollowActivity.class);
			startActivity(intent);
			break;
		case R.id.iv_set:// 设置
			intent.setClass(mainActivity, SettingActivity.class);
			startActivity(intent);
			break;
		case R.id.tv_clicklogin:// 未登录--前往登陆
			intent.setClass(mainActivity, LoginActivity.class);
			startActivity(intent);
			break;
		case R.id.iv_loghead:// 登录--头像
			
		// The avatar opens a profile built from the cached user JSON. User goes into the intent as
		// an extra, so it must be Serializable or Parcelable.
		User user = JSON.parseObject(
				PrefStore.getUserInfo(mainActivity),
				User.class);
		intent.setClass(mainActivity, PersonDetailActivity.class);
		intent.putExtra("user", user);
		startActivity(intent);
			break;
		case R.id.btn_edit:// 编辑个人资料
			intent.setClass(mainActivity, ProfileActivity.class);
			// Profile editing and the wallet receive the name and coin text as shown on screen at
			// that moment, not freshly fetched values.
			intent.putExtra("name", nameView.getText().toString());
			startActivity(intent);
			break;

		case R.id.rl_kubi:// 钱包
			intent.setClass(mainActivity, KubiActivity.class);
			intent.putExtra("money", moneyView.getText().toString());
			startActivity(intent);
			break;

		case R.id.rl_huiyuan:
			intent.setClass(getActivity(), VipActivity.class);
			intent.putExtra("isVip", isVip);
			intent.putExtra("type", vipType);
			startActivity(intent);

			break;
		case R.id.rl_tuisong:
			intent.setClass(getActivity(), TuisongActivity.class);
			startActivity(intent);
			break;
		case R.id.rl_message: // 消息
			intent.setClass(mainActivity, NewMessageActivity.class);
			startActivity(intent);
			break;
		case R.id.rl_jiangpin: // 奖品
			intent.setClass(getActivity(), MyAwardActivity.class);
			startActivity(intent);
			break;
		case R.id.rl_writer:
			onWriterClick();
			break;
		case R.id.rl_guard_card:
			intent.setClass(getActivity(), GuardCardActivity.class);
			startActivity(intent);
			break;

		default:
			break;
		}
	}

	private void onWriterClick() {
		Intent intent = new Intent();
		// A stored author flag opens the author screen at once. Otherwise the server is asked, and
		// AuthorCheckHandler receives this fragment and the still-empty intent.
		if (PrefStore.isAuthor(mainActivity)) {
			intent.setClass(mainActivity, ImAuthorActivity.class);
			startActivity(intent);
		} else {
			KujiangApi.isAuthor(mainActivity,
					new AuthorCheckHandler(this, intent));
		}
	}

	private void loadRongToken(String receiver_id) {
		// Requests a token for receiver_id; the answer goes to RongTokenHandler, which holds this
		// fragment.
		KujiangApi.getRongcloudToken(mainActivity, receiver_id,
				new RongTokenHandler(this));
	}

	final void onTokenChanged(String token) {

	}

	@Override
	public void onPause() {

		super.onPause();
		// Ends the analytics page started in onResume under the same pageName.
		MobclickAgent.onPageEnd(pageName);

	}
}
