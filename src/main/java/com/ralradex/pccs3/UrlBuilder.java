package com.ralradex.pccs3;

import android.net.Uri;

/**
 * 评论Url构造器
 *
 */
public final class UrlBuilder {
    private static String baseUrl = "http://service.example/pccs3/saveComment.do?";
    private StringBuilder builder;

    protected UrlBuilder() {
        this.builder = new StringBuilder();
        this.builder.append(baseUrl);
    }

    public static UrlBuilder create() {
        return new UrlBuilder();
    }

    public final UrlBuilder append(String key, String value) {
        this.builder.append(key).append("=").append(Uri.encode(value)).append("&");
        return this;
    }

    /**
     * Cuts the last character: the trailing '&', or the '?' when no param was added. Keys are
     * appended as given, values URL-encoded.
     */
    public final String build() {
        return this.builder.toString().substring(0, this.builder.length() - 1);
    }
}
