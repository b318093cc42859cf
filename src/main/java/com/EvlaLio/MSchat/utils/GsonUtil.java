/*
 * Converts between JSON text and model objects with one shared Gson instance, which is thread-safe
 * for these calls. Every parse overload returns null on null input or on any exception, while the
 * list helpers return an empty list instead. Callers must therefore test for null or emptiness
 * rather than catch errors.
 */
package com.EvlaLio.MSchat.utils;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class GsonUtil {
	private final static Gson gson = new Gson();

	/**
	 * 将json 串转成指定类型的对象
	 *
	 * @param src
	 * @param type
	 * @param <T>
	 * @return
	 */
	public static <T> T parse(String src, Type type) {
		if (src == null) {
			return null;
		}
		try {
			return gson.fromJson(src, type);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

	}

	/**
	 * 将json 串转成对应的model实体
	 *
	 * @param src
	 * @param t
	 * @param <T>
	 * @return
	 */
	public static <T> T parse(String src, Class<T> t) {
		if (src == null) {
			return null;
		}
		try {
			return gson.fromJson(src, t);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

	}

	/**
	 * 获取JSONObject 中某一个字段的值
	 *
	 * @param src
	 * @param t
	 * @param keys
	 * @param <T>
	 * @return
	 */
	public static <T> T parse(String src, Class<T> t, String... keys) {
		if (src == null) {
			return null;
		}
		try {
			JSONObject obj = new JSONObject(src);
			// Descends one nested object per key, so keys "data", "user" read src.data.user; a
			// missing key makes the result null.
			for (int i = 0; i < keys.length; i++) {
				obj = obj.optJSONObject(keys[i]);
			}
			// Resolves to parse(JSONObject, Class), which returns null when the path ended on a
			// missing object.
			return parse(obj, t);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

	}

	/**
	 * 获取JSONObject 中某一个字段的值
	 *
	 * @param src
	 * @param t
	 * @param keys
	 * @param <T>
	 * @return
	 */
	public static <T> T parse(JSONObject src, Class<T> t, String... keys) {
		if (src == null) {
			return null;
		}
		try {
			JSONObject obj = src;
			for (int i = 0; i < keys.length; i++) {
				obj = obj.optJSONObject(keys[i]);
			}
			// With no keys the whole object is parsed.
			return parse(obj.toString(), t);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

	}

	/**
	 * 将json 串对象转成对应的model实体
	 *
	 * @param src
	 * @param t
	 * @param <T>
	 * @return
	 */
	public static <T> T parse(JSONObject src, Class<T> t) {
		if (src == null) {
			return null;
		}
		try {
			return parse(src.toString(), t);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String parseString(Object src) {
		if (src == null) {
			return "";
		}
		return gson.toJson(src);
	}


	public static <T> List<T> stringToList(String str, Class<T[]> cla) {
		if (TextUtils.isEmpty(str)) {
			return new ArrayList<>();
		}
		// Resolves to parse(String, Class); malformed JSON yields null, turned into an empty list
		// below.
		T[] array = parse(str, cla);
		if (array == null) {
			return new ArrayList<>();
		}
		// Arrays.asList gives a fixed-size list backed by the array: add or remove throw
		// UnsupportedOperationException.
		return Arrays.asList(array);
	}


	public static <T> List<List<T>> stringToListList(String str, Class<T[][]> cla) {
		if (TextUtils.isEmpty(str)) {
			return new ArrayList<>();
		}
		T[][] array = parse(str, cla);
		if (array == null) {
			return new ArrayList<>();
		}
		List<List<T>> data = new ArrayList<>();
		// Each inner array becomes its own fixed-size list, while the outer list is a modifiable
		// ArrayList.
		for (T[] list : array) {
			data.add(Arrays.asList(list));
		}
		return data;
	}


}
