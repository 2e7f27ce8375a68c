/*
 * Keeps pending GooglePayInfo orders as one JSON array string in private SharedPreferences. save
 * and remove load the whole array, change it in memory and write it back. All three entry points
 * hold the class lock, so two callers in the process cannot overwrite each other's change. Orders
 * are matched by cpOrderId, and two null ids count as equal.
 */
package com.ralradex.paysdk.wallet;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralradex.common.util.LogUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Google Wallet orders bought but not yet delivered, kept across launches so the next login can
 * deliver them (GooglePayLauncher).
 */
public final class GooglePayStore {

    private static final String PREFS = "jodoplay_gwallet";
    private static final String KEY = "pending_orders";

    private GooglePayStore() {
    }

    /**
     * @return the pending orders, oldest first, or null when there are none
     */
    public static synchronized ArrayList getPayInfos(Context context) {
        ArrayList<GooglePayInfo> list = load(context);
        // An empty list becomes null, so callers test for null rather than size.
        return list.isEmpty() ? null : list;
    }

    /**
     * Keeps an order, replacing the one with the same order id.
     */
    static synchronized void save(Context context, GooglePayInfo info) {
        ArrayList<GooglePayInfo> list = load(context);
        // Removing first keeps at most one entry per order id; the replaced order moves to the end
        // of the list.
        removeFrom(list, info.getCpOrderId());
        list.add(info);
        store(context, list);
    }

    static synchronized void remove(Context context, String cpOrderId) {
        ArrayList<GooglePayInfo> list = load(context);
        // Nothing is written when the id was not found.
        if (removeFrom(list, cpOrderId)) {
            store(context, list);
        }
    }

    private static boolean removeFrom(ArrayList<GooglePayInfo> list, String cpOrderId) {
        // Stopping at the first match is enough because save never leaves two entries with one id.
        for (int i = 0; i < list.size(); i++) {
            String id = list.get(i).getCpOrderId();
            if (id == null ? cpOrderId == null : id.equals(cpOrderId)) {
                list.remove(i);
                return true;
            }
        }
        return false;
    }

    private static ArrayList<GooglePayInfo> load(Context context) {
        ArrayList<GooglePayInfo> list = new ArrayList<GooglePayInfo>();
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        try {
            // With no stored value, the default "[]" gives an empty list. If the text or an entry
            // cannot be parsed, the loop stops and the orders read so far are returned.
            JSONArray array = new JSONArray(prefs.getString(KEY, "[]"));
            for (int i = 0; i < array.length(); i++) {
                list.add(GooglePayInfo.fromJson(array.getJSONObject(i)));
            }
        } catch (Exception e) {
            LogUtil.e(e);
        }
        return list;
    }

    private static void store(Context context, ArrayList<GooglePayInfo> list) {
        JSONArray array = new JSONArray();
        try {
            for (GooglePayInfo info : list) {
                array.put(info.toJson());
            }
        } catch (Exception e) {
            LogUtil.e(e);
        }
        // commit writes synchronously, so the new list is on disk before the method returns.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY, array.toString()).commit();
    }
}
