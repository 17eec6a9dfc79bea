/*
 * Fills PersonDetailActivity's header from the user info reply: it keeps the body as
 * activity.user, sets penNameView from v_user and loads the picture with ImageLoader using
 * placeholder options.
 */
package com.zentadex.kujiang;

import com.zentadex.kujiang.entity.Userinfo;
import com.zentadex.kujiang.util.ImageOptionsFactory;
import com.zentadex.kujiang.util.JsonResponseHandler;
import com.zentadex.kujiang.util.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.reflect.Type;

/** 用户详情页的用户信息: 名字和头像 */
class UserInfoCallback extends JsonResponseHandler<Userinfo> {

	final PersonDetailActivity activity;

	UserInfoCallback(PersonDetailActivity activity, Type type) {
		super(type);
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Userinfo info) {
		// Nonzero results are ignored, with no toast.
		if (info.getHeader().getResult() == 0 && info.getBody() != null) {
			activity.user = info.getBody();
			activity.penNameView.setText(activity.user.getV_user());
			// img_url is preferred; avatar is used only when img_url is empty.
			String imgurl = StringUtil.isEmpty(activity.user.getImg_url()) ? activity.user.getAvatar() : activity.user.getImg_url();
			ImageLoader.getInstance().displayImage(imgurl, activity.headImage, ImageOptionsFactory.createPlaceholderOptions());
		}
	}
}
