package com.ralradex.paysdk.wallet;

import android.content.Context;

import com.ralradex.common.util.LogUtil;
import com.ralradex.common.util.StringUtil;
import com.ralradex.paysdk.GwItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the Google Wallet price list of the configuration: a JSON array of items
 * {"itemid", "productid", "price", "pricelabel", "productname"}.
 */
public final class ProductListLoader {

    private ProductListLoader() {
    }

    /**
     * @return the items, empty (never null) when there are none or the list cannot be read
     */
    public static List<GwItem> loadItems(Context context, String itemList) {
        List<GwItem> items = new ArrayList<GwItem>();
        if (StringUtil.isBlank(itemList)) {
            return items;
        }
        try {
            JSONArray array = new JSONArray(itemList);
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                int price = o.optInt("price");
                String label = o.optString("pricelabel", "");
                if (label.length() == 0) {
                    label = String.valueOf(price);
                }
                items.add(new GwItem(o.optString("itemid", ""), o.optString("productid", ""), Integer.valueOf(price), label, o.optString("productname", "")));
            }
        } catch (Exception e) {
            LogUtil.e(e);
        }
        return items;
    }
}
