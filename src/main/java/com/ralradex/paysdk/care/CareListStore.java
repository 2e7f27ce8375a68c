package com.ralradex.paysdk.care;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The package names a web page asked the SDK to watch for, kept in the preferences file
 * "care_list" (key "pkgs").
 */
public class CareListStore {

	private static final String FILE = "care_list";
	private static final String KEY = "pkgs";

	private final SharedPreferences prefs;

	public CareListStore(Context context) {
		prefs = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
	}

	/**
	 * False when the name was already there.
	 */
	public synchronized boolean add(String packageName) {
		Set<String> set = new HashSet<String>(prefs.getStringSet(KEY, new HashSet<String>()));
		if (!set.add(packageName)) {
			return false;
		}
		prefs.edit().putStringSet(KEY, set).commit();
		return true;
	}

	/**
	 * False when the name was not there.
	 */
	public synchronized boolean remove(String packageName) {
		Set<String> set = new HashSet<String>(prefs.getStringSet(KEY, new HashSet<String>()));
		if (!set.remove(packageName)) {
			return false;
		}
		prefs.edit().putStringSet(KEY, set).commit();
		return true;
	}

	/**
	 * The names, sorted; empty when there are none.
	 */
	public synchronized List<String> getAll() {
		List<String> list = new ArrayList<String>(prefs.getStringSet(KEY, new HashSet<String>()));
		Collections.sort(list);
		return list;
	}
}
