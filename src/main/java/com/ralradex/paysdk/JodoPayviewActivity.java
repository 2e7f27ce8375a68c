/*
 * Opens a payment page in an external browser and, once the user comes back, checks the order and
 * closes. startPayView resets a stored resume counter to 0 and launches the activity with the
 * order fields as extras, which onCreate reads along with a hidden loading view. On the first
 * onResume the pay URL goes to a browser. On any later one the loading view shows, a pay-result
 * check is scheduled if an order listener exists, and the activity finishes after 2 seconds. The
 * counter lives in preferences, so this split between first and later resumes holds across a
 * recreated activity.
 */
package com.ralradex.paysdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralradex.common.tools.PrefUtil;
import com.ralradex.common.helper.ResourceUtil;
import com.ralradex.common.helper.TaskRunner;
import com.ralradex.common.util.LogUtil;
import com.ralradex.paysdk.auth.SdkManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class JodoPayviewActivity extends Activity {

	private String payUrl;
	private String cpOrderId;
	private String uid;
	private String serverId;
	private String serverName;
	private String roleName;
	private int roleLevel;
	private int price;
	private boolean priceFixed;
	private String ext;
	private String productName;
	private String token;
	
	/**
	 * Prefers an activity from the com.android.browser or com.android.chrome package among those
	 * that resolve the URL, taking whichever comes first in resolved order. If neither is found,
	 * or the lookup or the start throws, the plain implicit intent is started and the system
	 * chooses.
	 */
	private static void openInBrowser(Context context, String url) {
		Intent intent = new Intent();
		
		intent.setAction(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		
		boolean useIntentDirectly = true;
		try {
			// toUri(0) gives the intent's URI form, which queryBrowserIntents parses back to find
			// the handlers.
			List list = queryBrowserIntents(context, intent.toUri(0));
			for (Iterator it = list.iterator(); it.hasNext();) {
				Intent browserIntent = (Intent) it.next();
				// Every intent in the list has an explicit class name set, so getComponent() is
				// not null here.
				if (browserIntent != null && "com.android.browser".equalsIgnoreCase(browserIntent.getComponent().getPackageName())) {
					context.startActivity(browserIntent);
					useIntentDirectly = false;
					break;
				}
				if (browserIntent != null && "com.android.chrome".equalsIgnoreCase(browserIntent.getComponent().getPackageName())) {
					context.startActivity(browserIntent);
					useIntentDirectly = false;
					break;
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		if (useIntentDirectly) {
			context.startActivity(intent);
		}
	}
	
	public static void startPayView(Context context, String payUrl, String cpOrderId, String uid, String serverId, String serverName, String roleName, int roleLevel, int price, boolean priceFixed, String ext, String productName, String token) {
		
		// Reset before launch so the new activity's first onResume opens the browser.
		PrefUtil.putInt(context, "Payview", "resumeCnt", 0);
		
		Intent intent = new Intent(context, JodoPayviewActivity.class);
		Bundle bundle = new Bundle();
		
		bundle.putString("payUrl", payUrl);
		bundle.putString("cporderid", cpOrderId);
		bundle.putString("uid", uid);
		bundle.putString("serverid", serverId);
		bundle.putString("servername", serverName);
		bundle.putString("rolename", roleName);
		bundle.putInt("rolelevel", roleLevel);
		bundle.putInt("price", price);
		bundle.putBoolean("priceFixed", priceFixed);
		bundle.putString("ext", ext);
		bundle.putString("productName", productName);
		bundle.putString("token", token);

		intent.putExtras(bundle);
		context.startActivity(intent);
		// The slide-in animation applies only when an Activity started the pay view.
		if (context instanceof Activity) {
			((Activity) context).overridePendingTransition(ResourceUtil.getIdentifier(context, "anim", "jodoplay_payview_in"),0);

		}

	}

	/**
	 * Turns each activity that resolves the parsed URI into an explicit intent with the same
	 * action, data, type, categories and flags. Any error ends the loop and returns what was built
	 * so far, which may be an empty list.
	 */
	private static List queryBrowserIntents(Context context, String uri) {
		ArrayList<Intent> arraylist = new ArrayList<Intent>(6);
		try {
			PackageManager pm = context.getPackageManager();
			Intent origin = Intent.parseUri(uri, 0);
			List<ResolveInfo> list = pm.queryIntentActivities(origin, 0);
			for (int i = 0, len = list.size(); i < len; i++) {
				ResolveInfo ri = list.get(i);
				String pkg = ri.activityInfo.packageName;
				String cls = ri.activityInfo.name;
				Intent intent = new Intent();
				intent.setClassName(pkg, cls);
				intent.setAction(origin.getAction());
				intent.setDataAndType(origin.getData(), origin.getType());
				Set<String> categories = origin.getCategories();
				if (categories != null) {
					for (String category : categories)
						intent.addCategory(category);
				}
				intent.setFlags(origin.getFlags());
				arraylist.add(intent);
			}
		} catch (Exception exception) { }
		return arraylist;
	}
	
	private ViewGroup loadingView;
	private TextView tipsText = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(ViewResourceHelper.inflateView(this, ResourceUtil.getIdentifier(this, "layout", "jodoplay_payviewloading")));
		loadingView = (ViewGroup) findViewById(ResourceUtil.getIdentifier(this, "id", "jodoplay_loading"));
		// Hidden until the user returns from the browser; onResume shows it on later resumes.
		loadingView.setVisibility(View.INVISIBLE);
		
		tipsText = (TextView)findViewById(ResourceUtil.getIdentifier(this, "id", "jodoplay_payviewloading_tips"));

		// Extras missing from the intent give null strings, and 0 or false for the number and flag
		// fields.
		payUrl = getIntent().getStringExtra("payUrl");
		cpOrderId = getIntent().getStringExtra("cporderid");
		uid = getIntent().getStringExtra("uid");
		serverId = getIntent().getStringExtra("serverid");
		serverName = getIntent().getStringExtra("servername");
		roleName = getIntent().getStringExtra("rolename");
		roleLevel = getIntent().getIntExtra("rolelevel", 0);
		price = getIntent().getIntExtra("price", 0);
		priceFixed = getIntent().getBooleanExtra("priceFixed", false);
		ext = getIntent().getStringExtra("ext");
		productName = getIntent().getStringExtra("productName");
		token = getIntent().getStringExtra("token");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// After startPayView the count is 0, so the first resume opens the browser and stores 1.
		// Returning from the browser reads 1, shows loading, checks and finishes after 2 s, and
		// stores 2.
		int resumeCnt = PrefUtil.getInt(this, "Payview", "resumeCnt", 0);
		LogUtil.i( "resumeCnt=" + resumeCnt);
		
		if (resumeCnt == 0) {
		    JodoPayviewActivity.openInBrowser(this, payUrl);

		} else {
			loadingView.setVisibility(View.VISIBLE);
			// start check
			if (SdkManager.hasOrderListener()) {
				// The check runs only when SdkManager has an order listener; the delayed finish
				// below is scheduled either way.
				CheckPayResultService.scheduleCheckPayResult(this, cpOrderId, uid, serverId, serverName, roleName, roleLevel, price, priceFixed, ext, productName, "", token, null, null);
							
			}
			
			LogUtil.d("JodoPayviewActivity.131");
			// delayed 2 seconds
			TaskRunner.runDelayed(new FinishPayviewRunnable(this, this), 2000);
			
			LogUtil.d("JodoPayviewActivity.140");
			
		}
		// Incremented on every resume, including the first, so the browser is not opened again
		// until startPayView resets the count.
		PrefUtil.putInt(this, "Payview", "resumeCnt", resumeCnt+1);
	}
	

}
