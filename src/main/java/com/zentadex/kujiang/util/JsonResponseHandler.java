/*
 * Bridges loopj's text callbacks to typed ones. The four-argument onSuccess parses the body with
 * fastjson into the stored Type and calls onSuccess(int, T). Transport failures and unparsable
 * bodies both end up in onFailure(int, Throwable). Subclasses override only these two-argument
 * methods, and both do nothing by default.
 */
package com.zentadex.kujiang.util;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;

/**
 * loopj回调: 响应体用fastjson解析成构造时给的类型
 */
public class JsonResponseHandler<T> extends TextHttpResponseHandler {
	private Type type;

	public JsonResponseHandler(Type type) {
		this.type = type;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString) {
		T data;
		try {
			data = JSON.parseObject(responseString, type);
		} catch (Exception e) {
			// 解析不了的响应体按失败处理
			onFailure(statusCode, e);
			return;
		}
		// The parsed value is passed on without a null check, so a subclass that dereferences it
		// must handle null itself.
		onSuccess(statusCode, data);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		onFailure(statusCode, throwable);
	}

	public void onSuccess(int statusCode, T data) {
	}

	public void onFailure(int statusCode, Throwable error) {
	}
}
