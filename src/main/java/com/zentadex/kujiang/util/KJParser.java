/*
 * Converts an org.json object into a fastjson-bound class by serializing it to text and parsing
 * that text.
 */
package com.zentadex.kujiang.util;

import com.alibaba.fastjson.JSON;

import org.json.JSONObject;

public class KJParser {

	public static <T> T parse(Class<T> cls, JSONObject obj) {
		return JSON.parseObject(obj.toString(), cls);
	}
}
