/*
 * Entry point a game calls to start the SDK, report a loaded role, open a payment screen and
 * extract a bundled resource archive. showPayView chooses between a Google Wallet price list, a
 * payment-type chooser and the direct path, which lead into payWithGoogleWallet or
 * realShowPayView. realShowPayView validates and trims the order, signs it with signParams and
 * opens a native or web pay view with the built URL. Unzip requests locate an archive with
 * findResourceZip and hand it to an UnzipTask thread, and every outcome reaches the caller's
 * Handler as UNZIP_RESULT. Shared state lives in public static fields that initSdk sets only on
 * its first call.
 */
package com.ralradex.paysdk.payment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralradex.common.JodoDebugConfig;
import com.ralradex.common.tools.AppScanner;
import com.ralradex.common.helper.ResourceUtil;
import com.ralradex.common.model.FingerInfo;
import com.ralradex.common.util.LogUtil;
import com.ralradex.common.util.StringUtil;
import com.ralradex.paysdk.InitSDKService;
import com.ralradex.paysdk.JodoPayviewActivity;
import com.ralradex.paysdk.JodoPlaySDKStatusCode;
import com.ralradex.paysdk.JodoWebviewActivity;
import com.ralradex.paysdk.RoleLoadedService;
import com.ralradex.paysdk.ThemedSimpleAdapter;
import com.ralradex.paysdk.ViewResourceHelper;
import com.ralradex.paysdk.buoy.BuoyView;
import com.ralradex.paysdk.config.JodoConfig;
import com.ralradex.paysdk.config.ManifestConfig;
import com.ralradex.paysdk.GwItem;
import com.ralradex.paysdk.wallet.GooglePayActivity;
import com.ralradex.paysdk.wallet.GooglePayInfo;
import com.ralradex.paysdk.wallet.ProductListLoader;

import java.io.File;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class PayHelper {
  /**
   * 当前Activity
   */
  public static Activity activity = null;
  /**
   * 充值界面是否显示
   */
  public static boolean payViewShowing = false;
  public static final Runnable idleTask = new EmptyRunnable();
  /**
   * sdk是否已经初始化
   */
  public static boolean sdkInitialized = false;
  /**
   * Lower-case hex alphabet indexed by a 4-bit value, so toHex renders digests in lower case.
   */
  private static char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
  /**
   * Joined to the external storage root and then the package name in findResourceZip, giving root
   * + /Android/obb/ + package.
   */
  private static final String obbPathSuffix = File.separator + "Android" + File.separator + "obb" + File.separator;
  /**
   * Used the same way as obbPathSuffix, for the fallback directory that is searched only when the
   * obb directory gives no match.
   */
  private static final String testPathSuffix = File.separator + "JODO_PAYSDK_TEST" + File.separator;

  /**
   * Returns the absolute path of the resource archive, or null when none is found. The obb
   * directory is checked first: its entries are sorted with FileNameComparator, and the first name
   * that starts with main. and contains .<package>.obb is chosen. For example,
   * main.12.com.game.app.obb matches for package com.game.app. Only when that gives nothing is the
   * test directory scanned, sorted with FileModifiedComparator, and its first .zip taken. Because
   * the first match after sorting wins, the comparators decide which file is used when several
   * qualify.
   */
  private static String findResourceZip(Context context) {
    LogUtil.d("JodoPay.getExtResourceFilePath 1");
    String obbDirPath = Environment.getExternalStorageDirectory().toString() + obbPathSuffix + context.getPackageName();
    File obbDir = new File(obbDirPath);
    if (obbDir.isDirectory() && obbDir.exists()) {
      LogUtil.d("JodoPay.getExtResourceFilePath 11");
      final FileNameComparator comparator = new FileNameComparator();
      LogUtil.d("JodoPay.getExtResourceFilePath 12");
      // collect and sort.
      final List<File> candidate = new ArrayList<File>();
      for (File f: obbDir.listFiles()) {
        candidate.add(f);
      }
      Collections.sort(candidate, comparator);

      for (File f: candidate) {
        if (f.getName().startsWith("main.") && f.getName().contains("." + context.getPackageName() + ".obb")) {
          return f.getAbsolutePath();
        }
      }
      LogUtil.d("JodoPay.getExtResourceFilePath 13");
    }

    LogUtil.d("JodoPay.getExtResourceFilePath 2");
    String testDirPath = Environment.getExternalStorageDirectory().toString() + testPathSuffix + context.getPackageName();
    final File testDir = new File(testDirPath);
    if (testDir.isDirectory() && testDir.exists()) {
      LogUtil.d("JodoPay.getExtResourceFilePath 21");
      final FileModifiedComparator comparator = new FileModifiedComparator();
      LogUtil.d("JodoPay.getExtResourceFilePath 22");
      // collect and sort.
      final List<File> candidate = new ArrayList<File>();
      for (File f: testDir.listFiles()) {
        candidate.add(f);
      }
      LogUtil.d("JodoPay.getExtResourceFilePath 23");
      Collections.sort(candidate, comparator);

      for (File f: candidate) {
        if (f.getName().endsWith(".zip")) {
          return f.getAbsolutePath();
        }
      }
      LogUtil.d("JodoPay.getExtResourceFilePath 24");
    }
    LogUtil.d("JodoPay.getExtResourceFilePath 3");
    return null;
  }

  /**
   * Each byte becomes two characters, high nibble first. Masking with 0xf0 before the unsigned
   * shift keeps negative bytes in 0..15, so byte -1 (0xff) gives ff and 0x0a gives 0a.
   */
  private static String toHex(byte[] buffer) {
    final StringBuilder sb = new StringBuilder(buffer.length * 2);
    for (int i = 0; i < buffer.length; i++) {
      sb.append(hexDigits[(buffer[i] & 0xf0) >>> 4]);
      sb.append(hexDigits[buffer[i] & 0xf]);
    }

    return sb.toString();
  }

  /**
   * Concatenates the parameters in argument order with no separator, skipping null entries and the
   * literal text null in any letter case. It then returns characters 8 through 23, the middle 16
   * of the 32 lower-case hex digits of the MD5 digest. Because skipped and empty values add
   * nothing, a value of NULL signs the same as an empty one. getBytes uses the platform default
   * charset, so non-ASCII names are hashed in that charset.
   */
  public static String signParams(String... params) {
    final StringBuilder builder = new StringBuilder();
    for (String p: params) {
      if (p == null) {
        continue;
      }
      if ("null".equalsIgnoreCase(p)) {
        continue;
      }
      builder.append(p);
    }
    final String input = builder.toString();
    final MessageDigest md5 = newMd5Digest();
    md5.update(input.getBytes());
    final String md5value = toHex(md5.digest());
    return md5value.substring(8, 24);
  }

  /**
   * 充值界面处于关闭状态
   */
  public static void resetPayViewFlag() {
    payViewShowing = false;
  }

  /**
   * 初始化ＳＤＫ
   * 
   * @param activity
   *          初始化时所属的Activity【for example キャラ選択画面】，参数不能为NULL
   */
  public static void initSdk(Activity activity) {
    // Later calls do nothing, so only the first activity passed is stored and attached. Nothing in
    // this class resets the flag.
    if (sdkInitialized == false) {
      sdkInitialized = true;
      PayHelper.activity = activity;
      ActivityStateTracker.instance.attach(activity);
      // The floating buoy is enabled only when the activity window has FLAG_FULLSCREEN clear. This
      // flag is set before initAndShow is called.
      if ((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN) {
        BuoyView.setEnabled(false);
      } else {
        BuoyView.setEnabled(true);
      }
      BuoyView.initAndShow(activity);

      InitSDKService.startInit(activity);
    }
  }

  /**
   * 提交角色数据.游戏内角色加载成功时须调用此方法 提交已加载角色的数据至极道平台
   * 
   * @param context
   * @param accoutUid
   * @param serverId
   * @param serverName
   * @param roleName
   * @param roleLevel
   */
  public static void reportRoleLoaded(Context context, String accoutUid, String serverId, String serverName, String roleName, int roleLevel) {
    RoleLoadedService.start(context, accoutUid, serverId, serverName, roleName, roleLevel);
  }

  /**
   * 显示充值界面
   * 
   * @param context
   * @param accountUid
   *          用户角色对应的PlatformUid
   * @param serverId
   *          区ID
   * @param serverName
   *          区名称
   * @param roleName
   *          用户角色名称
   * @param roleLevel
   *          用户角色等级
   * @param price
   *          开发商指定的价格
   * @param priceFixed
   *          充值价格是否为固定价格
   * @param ext
   *          自定义数据
   * @param cpOrderId
   *          开发商订单id
   * @param productName
   *          商品名称
   * @param token
   */
  public static void showPayView(Context context, String accountUid, String serverId, String serverName, String roleName, int roleLevel, int price, boolean priceFixed, String ext, String cpOrderId, String productName, String token) {
    LogUtil.d("jodo, enter showpayview");
    // For one specific configured cp id, the order id gets three commas and a random UUID
    // appended. For example, A100 becomes A100,,,<uuid>, so every call produces a distinct order
    // id for that cp.
    if ("efun".equals(ManifestConfig.instance.getCpId())) {
      cpOrderId = cpOrderId + "," + "," + "," + UUID.randomUUID();
    }
    // When wallet base is enabled and the role level is below the configured threshold, the player
    // goes straight to the Google Wallet price list. If building that list throws, the direct pay
    // view opens instead, with no custom URL or quick pay type.
    if (JodoConfig.getEnableGoogleWalletBase(context) && roleLevel < JodoConfig.getEnableGoogleWalletRoleLevel(context)) {
      LogUtil.d("jodo, if JodoConfig.enableGoogleWalletBase:" + JodoConfig.getEnableGoogleWalletBase(context) + ", JodoConfig.enableGoogleWalletRoleLevel:" + JodoConfig.getEnableGoogleWalletRoleLevel(context));
      try {
        showWalletPriceDialog(context, accountUid, serverId, serverName, roleName, roleLevel, price, priceFixed, ext, cpOrderId, productName, token);
      } catch (Exception e) {
        e.printStackTrace();
        realShowPayView(context, accountUid, serverId, serverName, roleName, roleLevel, price, priceFixed, ext, cpOrderId, productName, token, null,
            null);
      }
    } else {
      LogUtil.d("jodo, else JodoConfig.enableGoogleWalletBase:" + JodoConfig.getEnableGoogleWalletBase(context) + ", JodoConfig.enableGoogleWalletRoleLevel:" + JodoConfig.getEnableGoogleWalletRoleLevel(context));
      try {
        // A chooser dialog is built only when both the wallet base and selector flags are on;
        // otherwise the direct pay view opens. Exceptions in either path are only printed, so the
        // caller gets no signal.
        if (JodoConfig.getEnableGoogleWalletBase(context) && JodoConfig.getEnableGoogleWalletSelector(context)) {
          LogUtil.d("jodo, true true JodoConfig.enableGoogleWalletBase:" + JodoConfig.getEnableGoogleWalletBase(context) + ", JodoConfig.enableGoogleWalletRoleLevel:" + JodoConfig.getEnableGoogleWalletRoleLevel(context));
          Dialog d = new Dialog(context);
          d.requestWindowFeature(Window.FEATURE_NO_TITLE);
          View v = ViewResourceHelper.inflateView(context, ResourceUtil.getResId(context, "layout", "jodoplay_pay_select_dialog"));
          final TextView t = (TextView) v.findViewById(ResourceUtil.getResId(context, "id", "jodoplay_pay_tv_title"));
          final Button leftButton = (Button) v.findViewById(ResourceUtil.getResId(context, "id", "jodoplay_pay_btn_left"));
          final Button rightButton = (Button) v.findViewById(ResourceUtil.getResId(context, "id", "jodoplay_pay_btn_right"));
          final Button bottomButton = (Button) v.findViewById(ResourceUtil.getResId(context, "id", "jodoplay_pay_btn_laid"));

          // Both listeners carry every order field plus the dialog d, and they are attached to
          // whichever buttons the chosen layout below assigns.
          final GoogleWalletClickListener gwlistener = new GoogleWalletClickListener(context, accountUid, serverId, serverName, roleName, roleLevel,
                  price, priceFixed, ext, cpOrderId, productName, token, d);

          final OtherPaymentsClickListener opListener = new OtherPaymentsClickListener(context, accountUid, serverId, serverName, roleName, roleLevel,
                  price, priceFixed, ext, cpOrderId, productName, token, d);

          t.setText(ResourceUtil.getString(context, "jodoplay_select_payment_type", ""));
          // 「第三充值」        
          String otherPay = null;
          // Each value is read from config only when its debug override is empty. A non-empty
          // override leaves otherPay or quickPayType null, and a null otherPay selects the
          // two-button layout below.
          if (TextUtils.isEmpty(JodoDebugConfig.getDebugConfig(context, "otherpay", null))) {
            otherPay = JodoConfig.getOtherpay(context);
          }
          // 充值请求地址
          if (TextUtils.isEmpty(JodoDebugConfig.getDebugConfig(context, "otherpayurl", null))) {
            JodoConfig.getOtherpayurl(context);
          }
          // 「第三充值」的充值渠道  
          String quickPayType = null;
          if (TextUtils.isEmpty(JodoDebugConfig.getDebugConfig(context, "quickpaytype", null))) {
            quickPayType = JodoConfig.getQuickpaytype(context);
          }
          // Without a third-party option, Google Wallet goes on the left and other payments on the
          // right, and the bottom button is removed from the layout with GONE.
          if (TextUtils.isEmpty(otherPay)) {
            leftButton.setText("Google Wallet");
            leftButton.setOnClickListener(gwlistener);
            // 没安装 Google Play 
            if (!AppScanner.isAppInstalled(context, "com.google.android.gms")) {
            	 leftButton.setVisibility(View.GONE);
            }

            rightButton.setText(ResourceUtil.getString(context, "jodoplay_other_payments", ""));
            rightButton.setOnClickListener(opListener);
            bottomButton.setVisibility(View.GONE);
          } else {
            // With a third-party option, its label takes the left button and its listener also
            // carries quickPayType. Google Wallet moves right and other payments moves to the
            // bottom.
            leftButton.setText(otherPay);
            leftButton.setOnClickListener(new OtherPayClickListener(context, accountUid, serverId, serverName, roleName, roleLevel,
                price, priceFixed, ext, cpOrderId, productName, token, quickPayType, d));

            rightButton.setText("Google Wallet");
            rightButton.setOnClickListener(gwlistener);
            // This is the same package check as the left-button case. Only the Google Wallet
            // button is hidden; the others stay.
            if (!AppScanner.isAppInstalled(context, "com.google.android.gms")) {
              rightButton.setVisibility(View.GONE);
            }

            bottomButton.setText(ResourceUtil.getString(context, "jodoplay_other_payments", ""));
            bottomButton.setOnClickListener(opListener);
            // INVISIBLE keeps the bottom button's space in the layout, unlike GONE in the other
            // branch.
            if (JodoConfig.getShowDownPayButton(context)) {
              bottomButton.setVisibility(View.VISIBLE);
            } else {
              bottomButton.setVisibility(View.INVISIBLE);
            }
          }
          d.setContentView(v);
          d.show();
        } else {
          LogUtil.d("jodo, not all true JodoConfig.enableGoogleWalletBase:" +
        		  JodoConfig.getEnableGoogleWalletBase(context) + ", JodoConfig.enableGoogleWalletRoleLevel:" + JodoConfig.getEnableGoogleWalletRoleLevel(context));
          realShowPayView(context, accountUid, serverId, serverName, roleName, roleLevel, price, priceFixed, ext, cpOrderId, productName, token, null, null);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Validates the order, builds the pay request URL carrying a psw signature, and opens the pay
   * view chosen by the inner pay view config. It returns after only logging when context is null
   * or when account uid, server id, server name, role name, cp order id or token is null or
   * whitespace. An empty etpayurl selects the built-in address. A non-empty quickPayType is added
   * both to the signed values and to the query string.
   */
  static void realShowPayView(Context context, String accountUid, String serverId, String serverName, String roleName, int roleLevel, int price, boolean priceFixed, String ext, String cpOrderId, String productName, String token, String etpayurl, String quickPayType) {
    LogUtil.d("JodoPay.real_showPayView 1");
    if (context == null) {
      LogUtil.e("JODOPAYSDK:Context 为NULL");
      return;
    }

    String submitAddress = etpayurl;
    if (TextUtils.isEmpty(etpayurl)) {
      /*** 充值流程：服务器地址 ***/
      submitAddress = "https://pay.vendor.example/payapi/corp/pay.do";
    }
    /*** 判断用户充值参数是否为空 ***/
    if (isBlank(accountUid) || isBlank(serverId) || isBlank(serverName)
        || isBlank(roleName) || isBlank(cpOrderId)) {
      LogUtil.e("JODOPAYSDK:用户充值参数 部分为空");
      return;
    }
    // Trimming happens after the blank check, so " 42 " becomes 42, and the trimmed form is what
    // is signed, sent and passed to the pay view.
    String newAccountUid = accountUid.trim();
    String newServerId = serverId.trim();
    String newServerName = serverName.trim();
    String newRoleName = roleName.trim();
    String newCpOrderId = cpOrderId.trim();
    String newToken;
    if (isBlank(token)) {
      LogUtil.e("JODOPAYSDK:token 为NULL");
      return;
    } else {
      newToken = token.trim();
    }
    LogUtil.d("JodoPay.real_showPayView 2");
    // ext and productName are optional. Blank ones become empty strings, which are encoded as
    // empty and add nothing to the signature.
    if (isBlank(ext)) {
      ext = "";
    } else {
      // 去首尾空格
      ext = ext.trim();
    }

    if (isBlank(productName)) {
      productName = "";
    } else {
      productName = productName.trim();
    }
    String puid = "";
    String imei = "";
    // Device identifiers are best effort. If FingerInfo throws, whichever of puid and imei was not
    // yet read stays empty, and the request still goes out signed with that empty value.
    try {
    	LogUtil.d("JodoPay.real_showPayView 21");
      final FingerInfo fingerInfo = FingerInfo.getFinger(context);
      puid = fingerInfo.getUid(context);
      imei = fingerInfo.getImei(context);
    } catch (Exception e) {
      e.printStackTrace();
    }
    LogUtil.d("JodoPay.real_showPayView 3");
    try {
    	LogUtil.d("JodoPay.real_showPayView 31");
      // 进行urlencode
      String accountUid_enc = URLEncoder.encode(newAccountUid, "UTF-8");
      String serverName_enc = URLEncoder.encode(newServerName, "UTF-8");
      String roleName_enc = URLEncoder.encode(newRoleName, "UTF-8");
      String ext_enc = isBlank(ext) ? "" : URLEncoder.encode(ext, "UTF-8");
      String productName_enc = isBlank(productName) ? "" : URLEncoder.encode(productName, "UTF-8");
      String serverId_enc = URLEncoder.encode(newServerId, "UTF-8");
      String cpOrderId_enc = URLEncoder.encode(newCpOrderId, "UTF-8");
      String token_enc = URLEncoder.encode(newToken, "UTF-8");
      String submitStringWithoutSignature = null;
      String psw = null;
      String packagename = context.getPackageName();
      if (!TextUtils.isEmpty(quickPayType)) {
        // Signed values follow a fixed order: cp id, game id, channel, uid, server id, server
        // name, role name, role level, price, priceFixed, ext, cp order id, token, package name,
        // puid, imei, and then quickPayType in this branch. productName is sent in the query but
        // is not signed.
        psw = signParams(ManifestConfig.instance.getCpId(),
                ManifestConfig.instance.getGameId(), ManifestConfig
                .instance.getChannel(), newAccountUid, newServerId,
            newServerName, newRoleName, String.valueOf(roleLevel),
            String.valueOf(price), Boolean.toString(priceFixed), ext,
            newCpOrderId, newToken, packagename, puid, imei, quickPayType);
        submitStringWithoutSignature = submitAddress + "?cpid="
                + ManifestConfig.instance.getCpId() + "&gameid="
                + ManifestConfig.instance.getGameId() + "&channel="
                + ManifestConfig.instance.getChannel() + "&uid=" + accountUid_enc
                + "&serverid=" + serverId_enc + "&servername=" + serverName_enc
                + "&rolename=" + roleName_enc + "&rolelevel="
                + roleLevel + "&psw=" + psw + "&price=" + price + "&priceFixed="
                + Boolean.toString(priceFixed) + "&ext=" + ext_enc
                + "&cporderid=" + cpOrderId_enc + "&token=" + token_enc + "&pn=" + packagename + "&puid=" + puid + "&imei=" + imei + "&quickpaytype=" + quickPayType + "&productName=" + productName_enc;
      }else{
            // Same order without quickPayType, and this query has no quickpaytype parameter.
            psw = signParams(ManifestConfig.instance.getCpId(),
                    ManifestConfig.instance.getGameId(), ManifestConfig
                    .instance.getChannel(), newAccountUid, newServerId,
                    newServerName, newRoleName, String.valueOf(roleLevel),
                    String.valueOf(price), Boolean.toString(priceFixed), ext,
                    newCpOrderId, newToken, packagename, puid, imei);
            submitStringWithoutSignature = submitAddress + "?cpid="
                    + ManifestConfig.instance.getCpId() + "&gameid="
                    + ManifestConfig.instance.getGameId() + "&channel="
                    + ManifestConfig.instance.getChannel() + "&uid=" + accountUid_enc
                    + "&serverid=" + serverId_enc + "&servername=" + serverName_enc
                    + "&rolename=" + roleName_enc + "&rolelevel="
                    + roleLevel + "&psw=" + psw + "&price=" + price + "&priceFixed="
                    + Boolean.toString(priceFixed) + "&ext=" + ext_enc
                    + "&cporderid=" + cpOrderId_enc + "&token=" + token_enc + "&pn=" + packagename + "&puid=" + puid + "&imei=" + imei + "&productName=" + productName_enc;
      }

      LogUtil.d("JodoPay.real_showPayView 4");
      // A value of 0 opens the native pay activity, and 1 opens a web view with request code 3841
      // and a WebviewCallback holding the order fields. Any other value opens nothing and leaves
      // payViewShowing unchanged. The flag is set before each start and cleared by
      // resetPayViewFlag.
      switch (JodoConfig.getInnerPayview(context)) {
        case 0:
          payViewShowing = true;
          JodoPayviewActivity.startPayView(context, submitStringWithoutSignature, newCpOrderId, newAccountUid, newServerId,
              newServerName, newRoleName, roleLevel, price, priceFixed, ext, productName, newToken);
          break;
        case 1:
          payViewShowing = true;
          JodoWebviewActivity.startWithCallback(context,
              submitStringWithoutSignature, 3841,
              new WebviewCallback(context, newCpOrderId, newAccountUid,
                  newServerId, newServerName, newRoleName, roleLevel, price,
                  priceFixed, ext, productName, newToken));
          break;
        default:
          break;
      }
      LogUtil.d("JodoPay.real_showPayView 5");
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  /**
   * Extracts the archive found by findResourceZip into dest in the background and reports through
   * handler as UNZIP_RESULT with arg1. arg1 is 1 when no archive exists, 2 when dest is not an
   * existing directory, and 99 when anything here throws; the UnzipTask later sends 0 or 99. The
   * archive search and the directory check run on the calling thread.
   */
  public static void unzipResources(final Context context, String dest, boolean overwrite, final Handler handler) {
    try {
      LogUtil.d("jodo unzip, enter");
      // make sure targetDir ends with '/'
      if (!dest.endsWith(File.separator)) {
        dest = dest + File.separator;
      }
      final String zipFile = findResourceZip(context);
      LogUtil.d("jodo unzip, zipFile: " + zipFile);
      if (zipFile == null) {
        handler.sendMessage(handler.obtainMessage(JodoPlaySDKStatusCode.UNZIP_RESULT, 1, 0));
        LogUtil.d("jodo unzip, return: 1");
        return;
      }
      File f = new File(dest);
      // dest is never created here, so it must already exist as a directory.
      if (f.exists() && f.isDirectory()) {
        LogUtil.d("jodo unzip, before run");
        // The task runs on a new unpooled thread, so this method returns before extraction
        // finishes, and the result arrives later on the handler's thread.
        new Thread(new UnzipTask(zipFile, dest, overwrite, handler)).start();
        LogUtil.d("jodo unzip, after run");
      } else {
        // target dir not exists.
        handler.sendMessage(handler.obtainMessage(JodoPlaySDKStatusCode.UNZIP_RESULT, 2, 0));
        LogUtil.d("jodo unzip, return: 2");
      }
    } catch (Exception e) {
      e.printStackTrace();
      LogUtil.d("jodo unzip, outer error");
      handler.sendMessage(handler.obtainMessage(JodoPlaySDKStatusCode.UNZIP_RESULT, 99, 0));
    }
  }

  /**
   * True for null, empty or whitespace-only text such as "  "; trim removes only characters up to
   * U+0020.
   */
  private static boolean isBlank(String s) {
    return s == null || s.trim().length() <= 0;
  }

  /**
   * MD5 is among the algorithms every Java platform must support, so the null return is not
   * expected to be reached.
   */
  private static MessageDigest newMd5Digest() {
    try {
      return MessageDigest.getInstance("MD5");
    } catch (NoSuchAlgorithmException e) {
    } // will not be the case.

    return null;
  }

  /**
   * Pays at once when price is positive and matches a configured Google Wallet item; otherwise it
   * shows a list of every item's price label to choose from. Matching takes the first item in list
   * order whose price equals price, and pays with that item's product id. A price of 0 or below
   * always shows the list.
   */
  static void showWalletPriceDialog(final Context context, final String accountUid, final String serverId, final String serverName, final String roleName, final int roleLevel, final int price, final boolean priceFixed, final String ext, final String cpOrderId, final String productName, final String token) {
    LogUtil.d("JodoPay.gwallet_showPayView 1");
    final List<GwItem> list = ProductListLoader.loadItems(context, JodoConfig.getGwItemList(context));
    boolean dialogShowed = false;
    LogUtil.d("JodoPay.gwallet_showPayView 2");
    if (price > 0) {
      LogUtil.d("JodoPay.gwallet_showPayView 21");
      for (GwItem item : list) {
        if (item.getPrice().equals(price)) {
          // single item.
          payWithGoogleWallet(context, accountUid, serverId, serverName, roleName, roleLevel, item.getPrice().intValue(), priceFixed, ext, cpOrderId, productName, item.getProductId(), token);
          dialogShowed = true;
          break;
        }
      }
    }
    LogUtil.d("JodoPay.gwallet_showPayView 3");
    if (!dialogShowed) {
      LogUtil.d("JodoPay.gwallet_showPayView 31");
      // show dialog.
      // construct dialog.
      LinearLayout linearLayout = new LinearLayout(context);
      linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      ListView listView = new ListView(context);
      listView.setFadingEdgeLength(0);
      // construct data.
      List<Map<String, String>> data = new ArrayList<Map<String, String>>();
      LogUtil.d("JodoPay.gwallet_showPayView 32");
      for (GwItem item : list) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("price", item.getPriceLabel());
        data.add(map);
      }
      // construct the adapter.
      LogUtil.d("JodoPay.gwallet_showPayView 33");
      ThemedSimpleAdapter adapter = new ThemedSimpleAdapter(context, data,
          ResourceUtil.getResId(context, "layout", "jodoplay_gwallet_dialog_item"), new String[]{"price"},
          new int[]{ResourceUtil.getResId(context, "id", "jodoplay_gwallet_dialog_item_text")});
      listView.setAdapter(adapter);
      linearLayout.addView(listView);
      AlertDialog dialog = new AlertDialog.Builder(context)
        .setTitle(ResourceUtil.getString(context, "jodoplay_select_payment_price", ""))
        .setView(linearLayout)
        .setNegativeButton(ResourceUtil.getString(context, "jodoplay_cancel", ""), new CancelClickListener())
        .create();
      // Touches outside the dialog do not cancel it. The negative button is wired to
      // CancelClickListener.
      dialog.setCanceledOnTouchOutside(false);
      dialog.show();
      // The item listener is attached after show and receives the dialog, but not the requested
      // price.
      listView.setOnItemClickListener(new WalletItemClickListener(list, context, accountUid, serverId, serverName, roleName, roleLevel, priceFixed, ext, cpOrderId, productName, token, dialog));
      LogUtil.d("JodoPay.gwallet_showPayView 34");
    }
    LogUtil.d("JodoPay.gwallet_showPayView 4");
  }

  /**
   * Builds a GooglePayInfo for one Google Wallet product and starts GooglePayActivity with it. ext
   * and productName are trimmed or emptied, while the account and role fields are passed as given.
   */
  static void payWithGoogleWallet(final Context context, String accountUid, String serverId, String serverName, String roleName, int roleLevel, int price, boolean priceFixed, String ext, String cpOrderId, String productName, String productId, String token) {
    String newExt;
    String newProductName;
    if (isBlank(ext)) {
      newExt = "";
    } else {
      newExt = ext.trim();
    }
    if (isBlank(productName)) {
      newProductName = "";
    } else {
      newProductName = productName.trim();
    }

    String productDesc = null;

    // The description comes from the first configured item whose product id matches. A blank
    // productId skips the lookup.
    if (!StringUtil.isBlank(productId)) {
      List<GwItem> itemList = ProductListLoader.loadItems(context, JodoConfig.getGwItemList(context));
      if (!itemList.isEmpty()) {
        for (GwItem item : itemList) {
          if (item.getProductId().equals(productId)) {
            productDesc = item.getProductName();
            break;
          }
        }
      }
    }

    // The fallback description is the configured prefix followed by the price digits; for example,
    // price 300 appends 300 to the prefix.
    if (StringUtil.isBlank(productDesc)) {
      productDesc = JodoConfig.getGwProductPrefix(context) + price;
    }

    GooglePayInfo payInfo = new GooglePayInfo(token, productId, cpOrderId, price, productDesc, JodoConfig.getJodowalletPn(context));
    payInfo.setAccountUid(accountUid).setServerName(serverName).setServerId(serverId).setRoleName(roleName).setRoleLevel(roleLevel).setPriceFixed(priceFixed).setExt(newExt).setProductName(newProductName);
    GooglePayActivity.start(context, payInfo, false);
  }
}
