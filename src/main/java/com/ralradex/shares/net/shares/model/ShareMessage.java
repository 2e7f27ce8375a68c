package com.ralradex.shares.net.shares.model;

import com.ralradex.common.helper.JsonUtil;

import org.json.JSONObject;

/**
 * 推广消息实体类
 *
 */
public final class ShareMessage {
    private int id;                //消息唯一标识
    private String iconUrl;      // 图标地址
    private String title;//标题
    private String content;      //通知内容
    private String html;         // 地址
    private int type;              //0:默认浏览器，1:打开指定连接，2：App内嵌网页


    public final int getId() {
        return id;
    }

    /**
     * Unlike ShareItem, a missing id is accepted and stored as -1. Only a null item or an
     * exception returns false.
     */
    public final boolean parse(JSONObject item) {
        try {
            if (item == null) {
                return false;
            }

            id = JsonUtil.optInt(item, "id", -1);
            iconUrl = JsonUtil.optString(item, "iu", null);
            title = JsonUtil.optString(item, "title", null);
            content = JsonUtil.optString(item, "ct", null);
            // The message's "url" field is kept in html.
            html = JsonUtil.optString(item, "url", null);
            // type defaults to 1 when absent.
            type = JsonUtil.optInt(item, "type", 1);
        } catch (Exception e) {
            return false;
        }

        return true;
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

    public final String getHtml() {
        return html;
    }

    public final int getType() {
        return type;
    }

    @Override
    public final String toString() {
        return " id = " + id + "\n iconurl = " + iconUrl + "\n mtitle = " + title + "\n mContent = " + content + "\n mHtml = " + html + "\n";
    }
}
