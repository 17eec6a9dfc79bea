/*
 * Applies the logged-in user's profile to UserFragment. The parsed User is first saved to
 * PrefStore as JSON together with its user id. It is then written into the name, coin and bean
 * views, the VIP flag, type and icon, and the avatar. Last, the guild lookup starts with that user
 * id. A reply without header result 0 and a body changes nothing.
 */
package com.zentadex.kujiang.fragment;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.zentadex.kujiang.entity.User;
import com.zentadex.kujiang.entity.Userinfo;
import com.zentadex.kujiang.util.ImageOptionsFactory;
import com.zentadex.kujiang.util.JsonResponseHandler;
import com.zentadex.kujiang.util.PrefStore;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.reflect.Type;

/**
 * 我的: 用户信息, 显示名称, 酷币, 巡书券和会员状态, 再请求公会数
 */
class UserInfoHandler extends JsonResponseHandler<Userinfo> {
	final UserFragment fragment;

	UserInfoHandler(UserFragment fragment, Type type) {
		super(type);
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(int statusCode, Userinfo info) {
		if (info == null || info.getHeader() == null || info.getHeader().getResult() != 0 || info.getBody() == null) {
			return;
		}
		User user = info.getBody();
		PrefStore.setUserInfo(fragment.mainActivity, JSON.toJSONString(user));
		PrefStore.setUserId(fragment.mainActivity, user.getUser());
		fragment.nameView.setText(user.getV_user());
		fragment.moneyView.setText(user.getAmount());
		fragment.beanNumView.setText(user.getBeans());
		// Only the exact string "1" counts as a member. null, "0" or any other text clears isVip,
		// and vipIcon follows that flag.
		fragment.isVip = "1".equals(user.getIs_member());
		fragment.vipType = user.getGroup();
		fragment.vipIcon.setVisibility(fragment.isVip ? View.VISIBLE : View.GONE);
		ImageLoader.getInstance().displayImage(user.getAvatar(), fragment.loginHead,
				ImageOptionsFactory.createExactScaleOptions());
		// This runs after the PrefStore writes, so the user id stored there already matches the id
		// passed here.
		fragment.loadGuildInfo(user.getUser());
	}

	@Override
	public void onFailure(int statusCode, Throwable throwable) {
	}
}
