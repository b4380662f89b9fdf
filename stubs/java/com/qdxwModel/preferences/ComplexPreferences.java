// Stand-in for the ComplexPreferences helper: SharedPreferences that keep whole objects as Gson JSON.
package com.qdxwModel.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

public class ComplexPreferences {
	private static final Gson GSON = new Gson();
	private final SharedPreferences mPreferences;
	private SharedPreferences.Editor mEditor;

	private ComplexPreferences(Context context, String name, int mode) {
		mPreferences = context.getSharedPreferences(name, mode);
	}

	public static ComplexPreferences getComplexPreferences(Context context, String name, int mode) {
		return new ComplexPreferences(context, name, mode);
	}

	// 写入编辑器, commit() 后才保存
	public void putObject(String key, Object object) {
		if (mEditor == null) {
			mEditor = mPreferences.edit();
		}
		mEditor.putString(key, GSON.toJson(object));
	}

	public void commit() {
		if (mEditor != null) {
			mEditor.commit();
			mEditor = null;
		}
	}

	public <T> T getObject(String key, Class<T> a) {
		String json = mPreferences.getString(key, null);
		return json == null ? null : GSON.fromJson(json, a);
	}
}
