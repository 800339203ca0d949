/*
 * Stores app flags and values in one private SharedPreferences file named after the app package,
 * behind a lazily created singleton. Two fixed keys hold boolean flags that default to false when
 * never set, while the other methods read and write keys the caller chooses. Every write goes
 * through apply, so it returns before the value reaches disk.
 */
package com.pridavel.game.protocol;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedInfoService {
	private static final String IDINFO = "hx_IDCheck";
	private static final String PROTOCOL = "hx_protocl";
	private SharedPreferences mPreferences;
	private static SharedInfoService instance;

	/**
	 * Synchronized so that concurrent first calls build only one instance. The context from the
	 * first call fixes the file, and contexts passed later are ignored.
	 */
	public static synchronized SharedInfoService getInstance(Context context) {
		if (instance == null) {
			instance = new SharedInfoService(context);
		}
		return instance;
	}

	private SharedInfoService(Context context) {
		String pkgName = context.getPackageName();
		// For a package named a.b, the file name is a.b.v2.playerprefs.
		mPreferences = context.getSharedPreferences(pkgName
				+ ".v2.playerprefs", Context.MODE_PRIVATE);
	}

	public void setIsAgreeProtocl(boolean b) {
		mPreferences.edit().putBoolean(PROTOCOL, b).apply();
	}

	public boolean getIsAgreeProtocol() {
		return mPreferences.getBoolean(PROTOCOL, false);
	}

	public void SetCheckComplete(boolean bo) {
		mPreferences.edit().putBoolean(IDINFO, bo).apply();
	}

	public boolean getCheckComplete() {
		return mPreferences.getBoolean(IDINFO, false);
	}

	public String GetHxStr(String key) {
		// Returns null when the key is absent.
		return mPreferences.getString(key, null);
	}

	public void SetHxStr(String key, String value) {
		mPreferences.edit().putString(key, value).apply();
	}

	public void HxRemove(String key) {
		mPreferences.edit().remove(key).apply();
	}

	public boolean HxHasKey(String key) {
		return mPreferences.contains(key);
	}

	public void playerprefsSetlong(String key, long v) {
		mPreferences.edit().putLong(key, v).apply();
	}

	public void playerprefsSetInt(String key, int v) {
		mPreferences.edit().putInt(key, v).apply();
	}

	public int playerprefsGetInt(String key) {
		// Returns 0 when the key is absent, so a stored 0 and a missing key look the same;
		// HxHasKey tells them apart.
		return mPreferences.getInt(key, 0);
	}
}
