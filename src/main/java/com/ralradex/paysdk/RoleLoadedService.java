/*
 * Reports a game role's login to a stats endpoint on the IntentService worker thread, so the
 * network call stays off the caller's thread. start packs the uid, server id and name, and role
 * name and level into extras, then starts the service. onHandleIntent combines those extras with a
 * device-fingerprint uid, the package name and version code, and the manifest's cp id, game id and
 * channel into form parameters. It sends them with the shared headers, without gzip or encryption.
 * A non-null response leads to SdkManager.notifyRoleLoaded; a null response or any exception leads
 * to SdkManager.onRoleLoaded with an error message.
 */
package com.ralradex.paysdk;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ralradex.common.model.FingerInfo;
import com.ralradex.common.tools.PackageInfoUtil;
import com.ralradex.common.util.LogUtil;
import com.ralradex.paysdk.auth.HeaderManager;
import com.ralradex.paysdk.auth.SdkManager;
import com.ralradex.paysdk.config.ManifestConfig;
import com.ralradex.paysdk.http.request.HttpRequestBuilder;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * The Class RoleLoadedService.
 */
public class RoleLoadedService extends IntentService {

    /**
     * Instantiates a new role loaded service.
     * 
     */
    public RoleLoadedService() {
        // IntentService uses this name for its worker thread and handles queued intents one at a
        // time.
        super("RoleLoadedService");
    }

    /**
     * Start.
     * 
     * @param context
     *            the context
     * @param uid
     *            the uid
     * @param serverid
     *            the server id
     * @param servername
     *            the server name
     * @param rolename
     *            the role name
     * @param rolelevel
     *            the role level
     */
    public static void start(Context context, String uid, String serverid,
            String servername, String rolename, int rolelevel) {
        Intent intent = new Intent(context, RoleLoadedService.class);
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        bundle.putString("server_id", serverid);
        bundle.putString("server_name", servername);
        bundle.putString("role_name", rolename);
        // The level is stored as an int and turned into a string when the request is built; if it
        // is missing, it reads back as 0.
        bundle.putInt("role_level", rolelevel);
        intent.putExtras(bundle);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        LogUtil.d("RoleLoadedService.onHandleIntent 1");
        // Headers come from the shared HeaderManager singleton, so every request carries the same
        // header set.
        List headers = HeaderManager.INSTANCE.getHeaders();
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        FingerInfo finger = FingerInfo.getFinger(this);
        String pkg = getPackageName();
        // The integer version code is sent as text, for example 42 becomes "42".
        String versionCode = PackageInfoUtil.getPackageInfo(this, pkg).versionCode + "";
        String push_uid = finger.getUid(this);
        params.add(new BasicNameValuePair("push_uid", push_uid));
        params.add(new BasicNameValuePair("gamePkg", pkg));
        params.add(new BasicNameValuePair("gameVc", versionCode));
        params.add(new BasicNameValuePair("cpid", ManifestConfig.instance
                .getCpId()));
        params.add(new BasicNameValuePair("gameid", ManifestConfig.instance
                .getGameId()));
        params.add(new BasicNameValuePair("channel", ManifestConfig.instance
                .getChannel()));
        // A string extra that was not supplied is sent with a null value.
        params.add(new BasicNameValuePair("uid", intent.getStringExtra("uid")));
        params.add(new BasicNameValuePair("serverid", intent
                .getStringExtra("server_id")));
        params.add(new BasicNameValuePair("servername", intent
                .getStringExtra("server_name")));
        params.add(new BasicNameValuePair("rolename", intent
                .getStringExtra("role_name")));
        params.add(new BasicNameValuePair("rolelevel", Integer.toString(intent
                .getIntExtra("role_level", 0))));

        LogUtil.d("RoleLoadedService.onHandleIntent 2");
        try {
            LogUtil.d("RoleLoadedService.onHandleIntent 21");
            String response = HttpRequestBuilder.create(this,
                    "http://stats.gamesdk.example/gamestat/logonstat", params, headers)
                    .setGzip(false).setEncrypt(false).execute();
            LogUtil.i("onGameBeginResult, " + response);
            // A null response is turned into an exception so both failure kinds reach the same
            // catch block and error callback.
            if (response == null) {
                throw new Exception("no answer");
            }
            SdkManager.notifyRoleLoaded();
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, including the null-response case above, reports the same fixed error
            // message to SdkManager.
            SdkManager.onRoleLoaded("http call error");
        }
        LogUtil.d("RoleLoadedService.onHandleIntent 3");
    }

}
