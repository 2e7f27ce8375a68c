/*
 * Builds the HTTP header lists the SDK sends with its requests, from device fingerprint data,
 * package version information and the manifest channel. buildHeaders fills a paysdk-prefixed list
 * held by the single instance and a sharesdk-prefixed list that is saved through HeaderCache under
 * "sharesdk". addHeader later replaces or appends single entries in the paysdk list, which
 * getHeaders returns directly. buildHeaders must run before addHeader or getHeaders is useful,
 * since both lists start null.
 */
package com.ralradex.paysdk.auth;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.ralradex.common.model.FingerInfo;
import com.ralradex.common.tools.CodecUtil;
import com.ralradex.common.tools.HeaderCache;
import com.ralradex.common.tools.Md5Util;
import com.ralradex.common.tools.PackageInfoUtil;
import com.ralradex.paysdk.config.ManifestConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

public final class HeaderManager {

    /**
     * One shared instance; the constructor is private.
     */
    public static final HeaderManager INSTANCE = new HeaderManager();

    private List headers = null;
    private List sharesHeaders = null;

    private HeaderManager() {
    }

    public final List getHeaders() {
        return headers;
    }

    /**
     * Each call replaces the paysdk list with a fresh one, so headers added earlier through
     * addHeader are dropped.
     */
    public final void buildHeaders(Context context) {
        FingerInfo finger = FingerInfo.getFinger(context);
        String uid = finger.getUid(context);
        String packageName = context.getPackageName();
        String shellVersionCode = "" + PackageInfoUtil.getPackageInfo(context, packageName).versionCode;
        // The fingerprint's JSON is encoded with CodecUtil before it is sent as a header value.
        String uinfo = CodecUtil.encode(finger.toJson().getBytes());
        String selfvc = finger.getSelfvc();
        String country = finger.getCountry();
        String locale = finger.getLang() + "-" + country;
        // MD5 of the uid plus the current time in milliseconds, so each build produces a different
        // value.
        String unique = Md5Util.md5(uid + System.currentTimeMillis());
        headers = new ArrayList();
        this.headers.add(new BasicHeader("from", "paysdk"));
        this.headers.add(new BasicHeader("paysdk-uid", uid));
        this.headers.add(new BasicHeader("paysdk-uinfo", uinfo));
        this.headers.add(new BasicHeader("paysdk-api-version", "3.0.0.12"));
        this.headers.add(new BasicHeader("paysdk-game-pkg", packageName));
        this.headers.add(new BasicHeader("paysdk-game-vc", selfvc));
        this.headers.add(new BasicHeader("paysdk-game-vn", ""));
        this.headers.add(new BasicHeader("paysdk-shell-pkg", packageName));
        this.headers.add(new BasicHeader("paysdk-shell-vc", shellVersionCode));
        this.headers.add(new BasicHeader("paysdk-shell-channel", ManifestConfig.instance.getChannel()));
        this.headers.add(new BasicHeader("paysdk-locale", locale));
        this.headers.add(new BasicHeader("paysdk-unique", unique));
        this.headers.add(new BasicHeader("sdk_version",String.valueOf(Build.VERSION.SDK_INT)));
        // Failures while building the sharesdk list are printed and ignored; the paysdk list above
        // is already complete by then.
        try {
            FingerInfo fi = FingerInfo.getFinger(context);
            String ud = fi.getUid(context);
            String pkn = context.getPackageName();
            String vc = "" + PackageInfoUtil.getPackageInfo(context, pkn).versionCode;
            String vn = PackageInfoUtil.getPackageInfo(context, pkn).versionName;
            String cn = ManifestConfig.instance.getChannel();
            String ui = CodecUtil.encode(fi.toJson().getBytes());
            String gpkn = context.getPackageName();
            String gcountry = fi.getCountry();
            String lang = fi.getLang() + "-" + gcountry;
            int gvc = 1;
            PackageInfo gpi = PackageInfoUtil.getPackageInfo(context, gpkn);
            String gvn = "";
            // With no package info, the game version code defaults to 1 and the version name to an
            // empty string.
            if (gpi != null) {
                gvc = gpi.versionCode;
                gvn = gpi.versionName;
            }
            sharesHeaders = new ArrayList();
            this.sharesHeaders.add(new BasicHeader("from", "sharesdk"));
            this.sharesHeaders.add(new BasicHeader("sharesdk-uid", ud));
            this.sharesHeaders.add(new BasicHeader("sharesdk-uinfo", ui));
            this.sharesHeaders.add(new BasicHeader("sharesdk-api-version", "3.0.0.12"));
            this.sharesHeaders.add(new BasicHeader("sharesdk-game-pkg", gpkn));
            this.sharesHeaders.add(new BasicHeader("sharesdk-game-vc", Integer.toString(gvc)));
            this.sharesHeaders.add(new BasicHeader("sharesdk-game-vn", gvn));
            this.sharesHeaders.add(new BasicHeader("sharesdk-shell-pkg", pkn));
            this.sharesHeaders.add(new BasicHeader("sharesdk-shell-vc", vc));
            this.sharesHeaders.add(new BasicHeader("sharesdk-shell-vn", vn));
            this.sharesHeaders.add(new BasicHeader("sharesdk-shell-channel", cn));
            this.sharesHeaders.add(new BasicHeader("sharesdk-locale", lang));
            HeaderCache.saveHeaders(context, "sharesdk", this.sharesHeaders);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Removes the first header with the same name, then appends the new one, so a replaced header
     * moves to the end of the list; names are compared case-sensitively.
     */
    public final void addHeader(Header header) {
        Iterator it = this.headers.iterator();
        while (it.hasNext()) {
            if (((Header) it.next()).getName().equals(header.getName())) {
                it.remove();
                break;
            }
        }
        this.headers.add(header);
    }
}
