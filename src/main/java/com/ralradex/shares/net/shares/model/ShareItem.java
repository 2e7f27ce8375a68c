package com.ralradex.shares.net.shares.model;

import com.ralradex.common.helper.JsonUtil;

import java.io.Serializable;
import java.sql.Date;

import org.json.JSONObject;

/**
 * 推广消息实体类
 *
 */
public final class ShareItem implements Serializable {
    private int id;                       //推广id
    private String iconUrl;      //消息图标
    private String title; //标题
    private String content;      //通知内容
    private String uri;          // uri地址
    private String url;          //  网页地址
    private String packageName;//  占用的包名字
    private int type;                    //0:默认浏览器，1:打开指定连接，2：App内嵌网页
    private long showTime;//显示的起始时间
    private int flag; //通知标志

    public final int getId() {
        return id;
    }

    /**
     * Returns false for a null item, a missing id, or any exception. type is assigned before the
     * id check, so a rejected item still has type overwritten.
     */
    public final boolean parse(JSONObject item) {
        try {
            if (item != null) {
                type = JsonUtil.optInt(item, "type", 1);
                int itemId = JsonUtil.optInt(item, "id", -1);
                if (itemId != -1) {
                    id = itemId;
                    iconUrl = JsonUtil.optString(item, "iu", null);
                    title = JsonUtil.optString(item, "title", null);
                    content = JsonUtil.optString(item, "ct", null);
                    flag = JsonUtil.optInt(item, "flag", 12);

                    // "dt" is a delay in ms from now, and absent or 0 means 10000 ms. For example,
                    // dt=5000 gives now+5000. An "st" value, if present, replaces this with an
                    // absolute time.
                    long displayMillis = 0;
                    if (item.has("dt")) {
                        displayMillis = JsonUtil.optLong(item, "dt", 0l);
                    }
                    if (displayMillis == 0) {
                        displayMillis = 1000 * 10;
                    }
                    showTime = System.currentTimeMillis() + displayMillis;
                    if (item.has("st")) {
                        showTime = JsonUtil.optLong(item, "st", showTime);
                    }

                    uri = JsonUtil.optString(item, "uri", null);

                    packageName = JsonUtil.optString(item, "pn", null);
                    String msg_url = JsonUtil.optString(item, "url", null);

                    // For online items (the default), "url" becomes uri when type is 1, otherwise
                    // url. Items re-read from toJson() carry fromOnline false, so url and uri are kept
                    // as stored.
                    if (JsonUtil.optBoolean(item, "fromOnline", true)) {
                        switch (type) {
                            case 0:
                            case 2:
                                url = msg_url;
                                break;
                            case 1:
                                uri = msg_url;
                                break;
                            default:
                                url = msg_url;
                                break;
                        }
                    } else {
                        url = msg_url;
                    }

                    return true;
                }
            }

            return false;
        } catch (Exception e) {
            return false;
        }
    }

    public final String getIconUrl() {
        return iconUrl;
    }

    public final String getTitle() {
        return title;
    }

    public final String getContent() {
        return content;
    }

    public final String getUri() {
        return uri;
    }

    public final String getUrl() {
        return url;
    }

    public final int getFlag() {
        return flag;
    }

    public final String getPackageName() {
        return packageName;
    }

    public final long getShowTime() {
        return showTime;
    }

    /**
     * Writes absolute "st" and fromOnline false, so a round trip through parse(JSONObject) keeps
     * showTime and skips the type-based url remap. Returns null on failure.
     */
    public final JSONObject toJson() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("id", id);
            jsonObject.put("iu", iconUrl);
            jsonObject.put("title", title);
            jsonObject.put("ct", content);
            jsonObject.put("uri", uri);
            jsonObject.put("pn", packageName);
            jsonObject.put("url", url);
            jsonObject.put("st", showTime);
            jsonObject.put("type", type);
            jsonObject.put("fromOnline", false);
            jsonObject.put("flag", flag);
        } catch (Throwable e) {
            e.printStackTrace();
            jsonObject = null;
        }
        return jsonObject;
    }

    public final int getType() {
        return type;
    }

    @Override
    public final String toString() {
        return "showtime at " + new Date(showTime).toLocaleString() + "\n" + " id = " + id + "\n type = " + type + "\n iconurl = " + iconUrl + "\n title = " + title + "\n content = "
                + content + "\n uri = " + uri + "\n url = " + url + "\n flag = " + flag + "\n pn = " + packageName + "\n";
    }
}
