/*
 * Room type converters that store a List<String> as one JSON text column through Gson and parse it
 * back.
 */
package com.dravator.main.mvp.model.db.converter;

import android.text.TextUtils;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ListStringTypeConverter {

	@TypeConverter
	public static String toString(List<String> imgUrls){
		// Null and empty lists both become a null column.
		if(imgUrls == null || imgUrls.isEmpty()){
			return null;
		}
		Gson gson = new Gson();
		return gson.toJson(imgUrls);
	}

	@TypeConverter
	public static List<String> toList(String imgUrlsString){
		// Null or empty text reads back as a new empty list, so a stored null list comes back
		// empty, never null.
		if(!TextUtils.isEmpty(imgUrlsString)){
			Gson gson = new Gson();
			// TypeToken keeps the generic type so Gson builds a List<String>.
			Type type = new TypeToken<List<String>>(){}.getType();
			return gson.fromJson(imgUrlsString, type);
		}
		return new ArrayList<>();
	}
}
