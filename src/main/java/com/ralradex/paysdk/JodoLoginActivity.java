/*
 * Drives an SDK login screen built on a ViewFlipper with four panes: a pre-login chooser, account
 * login, quick registration and a registration confirmation. setupViews finds the flipper once;
 * after that every pane switch sets mWindowIndex and calls renderView, which re-enables the
 * controls, flips to the child at that index and rebinds the widget fields to views inside the
 * now-current child before attaching click listeners. Clicks start AccountLogin, OauthLogin or
 * QuickRegister with this activity as listener, disabling controls and showing a loading view
 * until the LoginListener or RegisterListener callbacks undo that. Those callbacks then finish the
 * screen, show an error or move to another pane. Visitor logins use an openid and token derived by
 * hashing device identifiers.
 */
package com.ralradex.paysdk;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.text.method.PasswordTransformationMethod;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.facebook.Session;
import com.ralradex.common.helper.AccountNameUtil;
import com.ralradex.common.helper.HandlerUtil;
import com.ralradex.common.tools.Md5Util;
import com.ralradex.common.tools.PrefUtil;
import com.ralradex.common.helper.ResourceUtil;
import com.ralradex.common.helper.TextUtil;
import com.ralradex.common.helper.TipsUtil;
import com.ralradex.common.model.FingerInfo;
import com.ralradex.common.util.LogUtil;
import com.ralradex.paysdk.account.JodoAccount;
import com.ralradex.paysdk.account.JodoAccountManager;
import com.ralradex.paysdk.acitivity.BaseActivity;
import com.ralradex.paysdk.auth.FacebookSession;
import com.ralradex.paysdk.command.CommandManager;
import com.ralradex.paysdk.command.InvokeParam;
import com.ralradex.paysdk.config.JodoConfig;
import com.ralradex.paysdk.login.AccountLogin;
import com.ralradex.paysdk.login.LoginListener;
import com.ralradex.paysdk.login.OauthLogin;
import com.ralradex.paysdk.login.QuickRegister;
import com.ralradex.paysdk.login.RegisterListener;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

public class JodoLoginActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener, LoginListener, RegisterListener {

	/**
	 * Pane indices double as ViewFlipper child positions: changeView passes mWindowIndex straight
	 * to setDisplayedChild, so the layout's children must be ordered pre-login, login, register,
	 * register-confirm.
	 */
	private final static int WINDOW_INDEX_PRE_LOGIN = 0;

	private final static int WINDOW_INDEX_LOGIN = 1;

	private final static int WINDOW_INDEX_REGISTER = 2;

	private final static int WINDOW_INDEX_REGISTER_CONFIRM = 3;

	/**
	 * Appended to the device identifiers before hashing in generateVisitorOpenid and
	 * generateVisitorToken; changing it changes every derived visitor openid and token.
	 */
	private static final String VISITOR_NAME_PSW = "0x7b96f3";

	/**
	 * The widget fields below are assigned by the init*View methods when a pane is rendered, so
	 * they point at widgets inside whichever flipper child set them last; a field not set by the
	 * current pane keeps its earlier widget or stays null.
	 */
	TitleBar mBaseTitle;

	Button mLoginBtn;
	Button mForgetPswBtn;

	Button mRegitsterBtn;

	LinearLayout mToNext;

	ImageView mGoogleBtn;
	EditText mAccountEditor, mPswEditor;

	ImageView mFacebookBtn;

	TextView mAgreeMentBtn;

	View mSelectAccountBtn, mPswViewBtn;

	Button mRegisterConfirmBtn;

	ViewFlipper mViewFlipper;

	TextView mQuickTrial;

	Button mPreTryBtn, mPreLoginBtn;

	/**
	 * Current pane; starts on the pre-login chooser and is read by changeView, initViews,
	 * initQuickTrial and setupNextViews.
	 */
	int mWindowIndex = WINDOW_INDEX_PRE_LOGIN;

	/**
	 * Letters, digits and underscore, 6 to 50 characters; checkAccountParam also accepts any name
	 * AccountNameUtil.isValid approves, so a name failing this pattern can still pass.
	 */
	private static final Pattern ACCOUNT_PATTERN = Pattern.compile("^[a-zA-Z0-9\\_]{6,50}$");

	/**
	 * Letters and digits only, 7 to 15 characters; the length bounds repeat explicit checks in
	 * checkPwdParam, which run first so the user gets a specific message.
	 */
	private static final Pattern PASSWORD_PATTERN = Pattern.compile("^[a-zA-Z0-9]{7,15}$");

	/**
	 * Passed to HandlerUtil.requestAccount when the register pane asks for a device account.
	 */
	Handler mGoogleAccountHandler = new GoogleAccountHandler(this);

	// Facebook Session cb
	Session.StatusCallback mFacebookAuthCallBack = new FacebookSessionCallback(this);

	/**
	 * Checks in order empty, shorter than 6, longer than 50, then format, toasting one message for
	 * the first failure and returning false; e.g. "abc" toasts the too-short message, while
	 * "abc_123" (7 characters) matches the pattern and passes.
	 */
	private boolean checkAccountParam(String loginName) {
		boolean ok = false;
		if (TextUtil.isEmpty(loginName)) {
			toast(getStringByName("jodoplay_login_name_no_empty"));
		} else if (loginName.length() < 6) {
			toast(getStringByName("jodoplay_login_name_too_short"));
		} else if (loginName.length() > 50) {
			toast(getStringByName("jodoplay_login_name_too_long"));
		} else if (ACCOUNT_PATTERN.matcher(loginName).matches() || AccountNameUtil.isValid(loginName)) {
			ok = true;
		} else {
			toast(getStringByName("jodoplay_login_name_format_wrong"));
		}
		return ok;
	}

	/**
	 * Short-circuits so at most one toast appears: the password is checked only once the login
	 * name has passed.
	 */
	private boolean checkLoginParam(String loginName, String password) {
		boolean ok = checkAccountParam(loginName);
		if (ok) {
			ok = checkPwdParam(password);
		}
		return ok;
	}

	/**
	 * Example: "abc1234" (7 characters) passes; "abc 1234" is within length but fails the pattern
	 * because of the space, giving the format message.
	 */
	private boolean checkPwdParam(String password) {
		boolean ok = false;
		if (TextUtil.isEmpty(password)) {
			toast(getStringByName("jodoplay_password_no_empty"));
		} else if (password.length() < 7) {
			toast(getStringByName("jodoplay_password_too_short"));
		} else if (password.length() > 15) {
			toast(getStringByName("jodoplay_password_too_long"));
		} else if (!PASSWORD_PATTERN.matcher(password).matches()) {
			toast(getStringByName("jodoplay_password_format_wrong"));
		} else {
			ok = true;
		}
		return ok;
	}

	/**
	 * Registration validates only the password; register() reads no login name from the form.
	 */
	private boolean checkRegisterParam(String password) {
		return checkPwdParam(password);
	}

	/**
	 * Concatenates IMEI, Android ID, package name and the salt, hashes with Md5Util and keeps the
	 * first 16 characters; any throwable is logged and an empty string returned, which
	 * singleGameLogin and oauthLogin treat as a reason not to log in.
	 */
	public static String generateVisitorOpenid(Context context) {
		String openid = "";
		try {
			FingerInfo fingerInfo = FingerInfo.getFinger(context);
			String imei = fingerInfo.getImei(context);
			String aid = fingerInfo.getAndroid_id(context);

			String visitorName = Md5Util.md5(imei + aid + context.getPackageName() + VISITOR_NAME_PSW);
			openid = visitorName.substring(0, 16);
		} catch (Throwable e) {
			LogUtil.e(e);
		}
		return openid;
	}

	/**
	 * Same inputs as generateVisitorOpenid but with Android ID and IMEI swapped in the
	 * concatenation, so the token differs from the openid while being reproducible for the same
	 * identifiers.
	 */
	public static String generateVisitorToken(Context context) {
		String token = "";
		try {
			FingerInfo fingerInfo = FingerInfo.getFinger(context);
			String imei = fingerInfo.getImei(context);
			String aid = fingerInfo.getAndroid_id(context);

			String visitorPsw = Md5Util.md5(aid + imei + context.getPackageName() + VISITOR_NAME_PSW);
			token = visitorPsw.substring(0, 16);
		} catch (Throwable e) {
			LogUtil.e(e);
		}
		return token;
	}

	/**
	 * Returns the name of the first device account that TextUtil.isEmail accepts, or null when
	 * none does or the AccountManager lookup throws.
	 */
	final String getDefaultMail() {
		try {
			Account[] accounts = AccountManager.get(getContext()).getAccounts();
			for (Account account : accounts) {
				LogUtil.d("account, " + account.toString());
				if (account != null && TextUtil.isEmail(account.name)) {
					return account.name;
				}
			}
		} catch (Throwable e) {
			LogUtil.e(e);
		}
		return null;
	}

	/**
	 * Falls back to the IMSI when the IMEI is null or blank, then keeps the first three characters
	 * and appends a fixed eight-digit suffix.
	 */
	final String getDefaultPassword() {
		FingerInfo fingerInfo = FingerInfo.getFinger(getContext());
		String imei = fingerInfo.getImei(getContext());
		if (imei == null || imei.trim().length() == 0) {
			imei = fingerInfo.getImsi();
		}

		imei = imei.substring(0, 3) + "12345678";

		return imei;
	}

	/**
	 * Prefills the login pane from the first stored normal account and moves both cursors to the
	 * end of the text; with no stored account the fields are left as they are.
	 */
	private void initAccountView(View view) {
		JodoAccountManager mgr = JodoAccountManager.getInstance(getContext());
		JodoAccount first = mgr.getFirstNormalAccount();
		if (first != null) {
			mAccountEditor.setText(first.getLoginName());
			mPswEditor.setText(first.getPassword());

			mAccountEditor.setSelection(mAccountEditor.getText().length());
			mPswEditor.setSelection(mPswEditor.getText().length());
		}

		mSelectAccountBtn.setVisibility(View.VISIBLE);

		mPswEditor.setTransformationMethod(PasswordTransformationMethod.getInstance());

		// CTK 首次安装，登陆一下
		if (1 == JodoConfig.getCollectTk(getContext()) && !PrefUtil.getBoolean(getContext(), "ctk", "jumped", false)) {
			// The "jumped" flag is written before the dialog is shown, so the prompt appears only
			// once while the preference persists, even if the user never taps its button;
			// setCancelable(false) leaves the positive button as the only way out.
			PrefUtil.putValue(getContext(), "ctk", "jumped", true);

			AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
			builder.setMessage(getStringByName("jodoplay_ctk_prompt")).setTitle(getStringByName("jodoplay_ctk_safe_login")).setCancelable(false)
					.setPositiveButton(getStringByName("jodoplay_ctk_get_google_account"), new RegisterDialogListener(this));
			android.app.AlertDialog dialog = builder.create();

			dialog.show();
		}
	}

	private void initActions() {
		// 检测acitvity FB是否有错误
		int key = PrefUtil.getInt(getContext(), "JodoLoginActivty-Action", 0);
		// A nonzero stored value marks a Facebook error; it is reset to 0 before retrying, and
		// since initActions runs on every render this makes the retry happen once per stored
		// error.
		if (key != 0) {
			LogUtil.e("FB ERROR KEY:" + key);
			PrefUtil.putInt(getContext(), "JodoLoginActivty-Action", 0);
			retryFacebookLogin(getContext());
		}
	}

	/**
	 * Null checks are needed because only panes already rendered have bound their widgets: on the
	 * first pre-login render, for example, mLoginBtn is still null.
	 */
	private void initListener() {
		if (mSelectAccountBtn != null) {
			mSelectAccountBtn.setOnClickListener(this);
		}

		if (mFacebookBtn != null) {
			mFacebookBtn.setOnClickListener(this);
		}

		if (mGoogleBtn != null) {
			mGoogleBtn.setOnClickListener(this);
		}

		if (mRegitsterBtn != null) {
			mRegitsterBtn.setOnClickListener(this);
		}

		if (mToNext != null) {
			mToNext.setOnClickListener(this);
		}

		if (mLoginBtn != null) {
			mLoginBtn.setOnClickListener(this);
		}

		if (mRegisterConfirmBtn != null) {
			mRegisterConfirmBtn.setOnClickListener(this);
		}

		if (mForgetPswBtn != null) {
			mForgetPswBtn.setOnClickListener(this);
		}

		if (mAgreeMentBtn != null) {
			mAgreeMentBtn.setOnClickListener(this);
		}

		if (mQuickTrial != null) {
			mQuickTrial.setOnClickListener(this);
		}
		if (mPreTryBtn != null) {
			mPreTryBtn.setOnClickListener(this);
		}
		if (mPreLoginBtn != null) {
			mPreLoginBtn.setOnClickListener(this);
		}
	}

	/**
	 * Pre-login pane holds only the trial and login buttons plus the Facebook icon; initQuickTrial
	 * hides the quick-trial link here because mWindowIndex is WINDOW_INDEX_PRE_LOGIN.
	 */
	private void initPreAccountBoxViews(View view) {

		initQuickTrial(view);

		initLoginOtherView(view, "jodoplay_otherlogin_prelogin");

		mPreTryBtn = (Button) view.findViewById(ResourceUtil.getResourceId(getContext(), "id", "jodoplay_pre_login_try_btn"));
		mPreLoginBtn = (Button) view.findViewById(ResourceUtil.getResourceId(getContext(), "id", "jodoplay_pre_login_login_btn"));

	}

	private void initPswFilter() {
		if (mPswEditor != null) {
			mPswEditor.addTextChangedListener(new PasswordFilterWatcher(this));
		}
	}

	/**
	 * Shows the manager's current account, which this pane expects to exist once onRegisterSuccess
	 * has fired; each field gets a label string followed by the value.
	 */
	private void initRegisterConfirmView(View view) {
		JodoAccountManager manager = JodoAccountManager.getInstance(getContext());
		JodoAccount account = manager.getCurrentAccount();

		mAccountEditor.setText(getStringByName("jodoplay_register_confirm_account") + account.getLoginName());
		mPswEditor.setText(getStringByName("jodoplay_register_confirm_pwd") + account.getPassword());
	}

	/**
	 * initPwdView must run first so mPswEditor refers to this pane's field before it is disabled
	 * and filled by initRegisterConfirmView.
	 */
	private void initRegisterConfirmViews(View view) {
		initPwdView(view);
		mAccountEditor = (EditText) view.findViewById(ResourceUtil.getResourceId(getContext(), "id", "jodoplay_name_box"));

		mRegisterConfirmBtn = (Button) view.findViewById(ResourceUtil.getResourceId(getContext(), "id", "jodoplay_register_confirm_btn"));

		mPswEditor.setEnabled(false);
		mAccountEditor.setEnabled(false);
		initRegisterConfirmView(view);
		mBaseTitle = TitleBar.getInstance(getContext(), view, "jodoplay_title_register_confirm");
		mBaseTitle.setCloseVisible(false).setListener(new LoginViewsListener(this), this).setTitle("jodoplay_title_register_confirm");

		// 显示提示信息
		TipsUtil.show(getStringByName("jodoplay_save_account_tips"), getContext());
	}

	/**
	 * With CTK collection on and no "got" flag: if "reg_from_dialog" is set it is cleared and the
	 * account request starts at once; otherwise a non-cancellable dialog asks first.
	 */
	private void initRegisterView(View view) {
		initPswFilter();
		// CTK
		if (1 == JodoConfig.getCollectTk(getContext()) && !PrefUtil.getBoolean(getContext(), "ctk", "got", false)) {
			if (PrefUtil.getBoolean(getContext(), "ctk", "reg_from_dialog", false)) {
				PrefUtil.putValue(getContext(), "ctk", "reg_from_dialog", false);
				HandlerUtil.requestAccount(getContext(), mGoogleAccountHandler, true);
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
				builder.setMessage(getStringByName("jodoplay_ctk_prompt")).setTitle(getStringByName("jodoplay_ctk_safe_login")).setCancelable(false)
						.setPositiveButton(getStringByName("jodoplay_ctk_get_google_account"), new HandlerDialogListener(this));
				android.app.AlertDialog dialog = builder.create();

				dialog.show();
			}
		}
	}

	/**
	 * A validation failure shows a toast and leaves controls enabled; otherwise the request starts
	 * and controls stay disabled until onLoginSuccess or onLoginFailed.
	 */
	private void login() {
		String loginName = mAccountEditor.getEditableText().toString();
		String password = mPswEditor.getEditableText().toString();
		if (checkLoginParam(loginName, password)) {
			new AccountLogin(getContext(), loginName, password, this).login();
			showLoadingView(true, getStringByName("jodoplay_network_communicating"));
			setActionBtnEnable(false);
		}
	}

	/**
	 * Type 1 is what this class uses for visitor logins; any other type than 1 or 2, or an empty
	 * openid or token, is ignored with no toast and no loading view.
	 */
	final void oauthLogin(int type, String openid, String token, int expired) {
		if ((type == 2 || type == 1) && !TextUtil.isEmpty(openid) && !TextUtil.isEmpty(token)) {
			new OauthLogin(getContext(), type, openid, token, expired, this).login();
			showLoadingView(true, getStringByName("jodoplay_network_communicating"));
			setActionBtnEnable(false);
		}
	}

	/**
	 * Appends the message in brackets only when it is non-empty, e.g. "timeout" gives the failed
	 * text followed by " [timeout]".
	 */
	final void oauthPreLoginFailed(String msg) {
		toast(getStringByName("jodoplay_login_failed") + (msg != null && msg.length() > 0 ? (" [" + msg + "]") : ""));
	}

	private void register() {
		String password = mPswEditor.getEditableText().toString();
		if (checkRegisterParam(password)) {
			new QuickRegister(getContext(), password, this).register();

			showLoadingView(true, getStringByName("jodoplay_network_communicating"));
			setActionBtnEnable(false);
		}
	}

	/**
	 * The screen is captured before finishing, so the saved image shows the confirmation pane with
	 * the new credentials.
	 */
	private void registerConfirm() {
		saveCurrentImage();
		JodoLoginActivity.this.Finish();
		JodoSysNoticeActivity.OnLoginSuccess(getContext(), false);
	}

	/**
	 * Does nothing unless the context is an Activity; the bitmap actually saved is the decor
	 * view's drawing cache, which replaces the display-sized bitmap created first.
	 */
	private void saveCurrentImage() {
		// 获取系统界面
		if (getContext() instanceof Activity) {
			Activity activity = (Activity) getContext();
			Display display = activity.getWindowManager().getDefaultDisplay();
			// 首先获取指定大小的bitmap对象
			int width = display.getWidth();
			int height = display.getHeight();
			Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			// 获取屏幕
			View decorview = activity.getWindow().getDecorView();
			decorview.setDrawingCacheEnabled(true);
			bmp = decorview.getDrawingCache();
			// Failures while resolving storage, creating the file or compressing are logged, and
			// the tip and media scan are then skipped.
			try {
				// Target is a Screenshots folder under the app's external pictures directory, with
				// the file named by a yyyyMMddHHmmss timestamp.
				String storage = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath();
				String dirpath = storage + "/Screenshots";
				File fileFolder = new File(dirpath);
				// 设置文件名目录
				dirpath = dirpath + "/JodoPlay_Screen_"
						+ new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis())) + ".png";
				File file = new File(dirpath);
				// 如果文件目录不存在则新建
				if (!fileFolder.exists()) {
					fileFolder.mkdirs();
				}
				if (!file.exists()) {
					file.createNewFile();
				}
				// 保存为文件
				FileOutputStream fOut = new FileOutputStream(file);
				// 压缩图片
				try {
					// PNG is lossless, so the quality value 90 does not change the output.
					bmp.compress(Bitmap.CompressFormat.PNG, 90, fOut);
					fOut.flush();
				} finally {
					fOut.close();
				}
				// 显示提示信息
				TipsUtil.show(getStringByName("jodoplay_save_screen_image_tips") + dirpath, getContext());
				// 让图库扫描这个文件实现立即刷新效果
				Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
				// Broadcasting the file URI asks the media scanner to index the image so gallery
				// apps list it.
				scannerIntent.setData(Uri.fromFile(file));
				activity.sendBroadcast(scannerIntent);
			} catch (Exception e) {
				LogUtil.e(e);
			}
		}
	}

	/**
	 * Toggles each action control that is bound; mPreTryBtn, mPreLoginBtn, mSelectAccountBtn,
	 * mAgreeMentBtn and mGoogleBtn are not part of this set.
	 */
	private void setActionBtnEnable(boolean enable) {
		if (mRegitsterBtn != null) {
			mRegitsterBtn.setEnabled(enable);
		}
		if (mForgetPswBtn != null) {
			mForgetPswBtn.setEnabled(enable);
		}
		if (mToNext != null) {
			mToNext.setEnabled(enable);
		}

		if (mLoginBtn != null) {
			mLoginBtn.setEnabled(enable);
		}

		if (mBaseTitle != null) {

			mBaseTitle.closeButton.setEnabled(enable);
		}

		if (mRegisterConfirmBtn != null) {
			mRegisterConfirmBtn.setEnabled(enable);
		}

		if (mFacebookBtn != null) {
			mFacebookBtn.setEnabled(enable);
		}

		if (mAccountEditor != null) {
			mAccountEditor.setEnabled(enable);
		}

		if (mPswEditor != null) {
			mPswEditor.setEnabled(enable);
		}

		if (mQuickTrial != null) {
			mQuickTrial.setEnabled(enable);
		}

	}

	/**
	 * With a stored Facebook account the list has three entries (saved identity, new account,
	 * privacy policy) and that account's oauth data goes to the listener; otherwise two entries
	 * with null oauth data, and existAccount tells the listener which layout it received.
	 */
	private void showFacebookSelectAccount() {
		JodoAccountManager manager = JodoAccountManager.getInstance(getContext().getApplicationContext());
		JodoAccount account = manager.getFacebookAccount();
		boolean exist = account != null;
		if (exist) {
			String identityFormat = getStringByName("jodoplay_what_identity");
			String strs[] = new String[] { String.format(identityFormat, account.getDisplayName()), getStringByName("jodoplay_use_new_account"),
					getStringByName("jodoplay_facebook_privacy_policy") };
			showFacebookSelectAccount_DialogHelper(strs, account.getOauthId(), account.getOauthToken(), account.getStatus(), true);

		} else {
			showFacebookSelectAccount_DialogHelper(
					new String[] { getStringByName("jodoplay_use_new_account"), getStringByName("jodoplay_facebook_privacy_policy") }, null,
					null, null, false);
		}
	}

	// 加载 账户 选择对话框
	private void showFacebookSelectAccount_DialogHelper(String[] strs, String oauthId, String oauthToken, Integer status, boolean existAccount) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		builder.setTitle(getStringByName("jodoplay_facebook_account_login")).setItems(strs,
				new LoginDialogListener(this, existAccount, oauthId, oauthToken, status));
		AlertDialog dialog = builder.create();

		dialog.show();
	}

	/**
	 * Logs out first so FacebookSession.login starts from a fresh session; getContext() is cast to
	 * Activity for the login call.
	 */
	private void retryFacebookLogin(Context context) {
		FacebookSession.logout(getContext());
		FacebookSession.login((Activity) getContext(), mFacebookAuthCallBack);
	}

	/**
	 * An empty account list shows no dialog; the picker gets the same list, so item i maps to
	 * lists.get(i).
	 */
	private void showSelectAccount() {
		JodoAccountManager manager = JodoAccountManager.getInstance(getContext().getApplicationContext());
		List<JodoAccount> lists = manager.getNormalAccountList();
		if (lists.size() > 0) {
			AlertDialog.Builder b = new AlertDialog.Builder(getContext());
			b.setTitle(getStringByName("jodoplay_use_exist_account"));
			String[] strs = new String[lists.size()];
			for (int i = 0; i < lists.size(); i++) {
				strs[i] = lists.get(i).getLoginName();
			}
			b.setItems(strs, new AccountPickListener(this, lists));
			AlertDialog dlg = b.create();
			dlg.show();
		}
	}

	/**
	 * Static visitor login usable without this screen: no loading view or control changes, and the
	 * result goes to a ContextLoginListener; skipped when either identifier comes back empty.
	 */
	public static void singleGameLogin(Context ctx) {
		String openid = generateVisitorOpenid(ctx);
		String token = generateVisitorToken(ctx);
		if (!TextUtil.isEmpty(openid) && !TextUtil.isEmpty(token)) {
			new OauthLogin(ctx, 1, openid, token, 0, new ContextLoginListener(ctx)).login();
		}
	}

	/**
	 * Animations are set and the flip done only when the pane actually changes; re-rendering the
	 * same pane just rebinds.
	 */
	void changeView() {
		if (mViewFlipper.getDisplayedChild() != mWindowIndex) {
			ViewResourceHelper.setFlipperInAnimation(getContext(), mViewFlipper, ResourceUtil.getResourceId(getContext(), "anim", "jodoplay_slide_up_in"));
			ViewResourceHelper.setFlipperOutAnimation(getContext(), mViewFlipper, ResourceUtil.getResourceId(getContext(), "anim", "jodoplay_slide_down_out"));

			mViewFlipper.setDisplayedChild(mWindowIndex);
		}
	}

	/**
	 * Order matters: initQuickTrial sees mWindowIndex already set to the login pane, and
	 * initAccountView must follow the lookups of mAccountEditor and mSelectAccountBtn because it
	 * writes to them.
	 */
	void initAccountBoxViews(View view) {
		initPwdView(view);
		initQuickTrial(view);

		initLoginOtherView(view, "jodoplay_otherlogin_login");

		mAccountEditor = (EditText) view.findViewById(ResourceUtil.getResourceId(getContext(), "id", "jodoplay_name_box"));
		mLoginBtn = (Button) view.findViewById(ResourceUtil.getResourceId(getContext(), "id", "jodoplay_login_btn"));
		mSelectAccountBtn = view.findViewById(ResourceUtil.getResourceId(getContext(), "id", "jodoplay_account_select_btn"));

		mForgetPswBtn = (Button) view.findViewById(ResourceUtil.getResourceId(getContext(), "id", "jodoplay_forget_psw_btn"));

		initNextView(view, "jodoplay_nextstep_2_register");

		initAccountView(view);

		mBaseTitle = TitleBar.getInstance(getContext(), view, "jodoplay_title_login");
		mBaseTitle.setCloseVisible(false).setTitle("jodoplay_title_login");
	}

	/**
	 * The icon is looked up inside the container whose id is passed in, which differs between the
	 * pre-login and login panes.
	 */
	void initLoginOtherView(View view, String login) {
		View loginOthers = view.findViewById(ResourceUtil.getResourceId(getContext(), "id", login));

		mFacebookBtn = (ImageView) loginOthers.findViewById(ResourceUtil.getResourceId(getContext(), "id", "jodoplay_icon_fb"));

	}

	/**
	 * Login and register panes bind the same id inside their own view, so this link is what
	 * setupNextViews uses to toggle between them.
	 */
	void initNextView(View view, String next) {
		mToNext = (LinearLayout) view.findViewById(ResourceUtil.getResourceId(getContext(), "id", "jodoplay_to_next_page"));
	}

	void initPwdView(View view) {
		mPswEditor = (EditText) view.findViewById(ResourceUtil.getResourceId(getContext(), "id", "jodoplay_psw_box"));
	}

	/**
	 * Shown only when the visitor view is enabled by config and the pane is not pre-login, which
	 * has its own try button.
	 */
	void initQuickTrial(View view) {
		mQuickTrial = (TextView) view.findViewById(ResourceUtil.getResourceId(getContext(), "id", "jodoplay_login_trynow"));
		if (mQuickTrial != null) {
			if (JodoConfig.getEnabledVisitorView(getContext()) && mWindowIndex != WINDOW_INDEX_PRE_LOGIN) {
				mQuickTrial.setVisibility(View.VISIBLE);
			} else {
				mQuickTrial.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * initRegisterView runs after initPwdView so the password watcher attaches to this pane's
	 * field.
	 */
	void initRegisterBoxViews(View view) {
		initPwdView(view);

		mAgreeMentBtn = (TextView) view.findViewById(ResourceUtil.getResourceId(getContext(), "id", "jodoplay_agreemeng_textview"));
		mRegitsterBtn = (Button) view.findViewById(ResourceUtil.getResourceId(getContext(), "id", "jodoplay_register_btn"));
		initNextView(view, "jodoplay_nextstep_2_login");

		initRegisterView(view);

		mBaseTitle = TitleBar.getInstance(getContext(), view, "jodoplay_title_register");
		mBaseTitle.setCloseVisible(false)
				.setListener(new NextViewsListener(this), this)
				.setTitle("jodoplay_title_register");
	}

	/**
	 * Any throwable during the first setup is logged instead of propagating, which can leave the
	 * screen partly built.
	 */
	@Override
	public void initView() {
		try {
			setupViews();
		} catch (Throwable e) {
			LogUtil.e(e);
		}
	}

	/**
	 * Re-enables the fields left over from the previous pane, which the confirm pane disables,
	 * before the switch rebinds them; listeners and pending Facebook retries are handled after
	 * rebinding so they see the new widgets.
	 */
	void initViews() {
		View view = mViewFlipper.getCurrentView();
		if (mPswEditor != null) {
			mPswEditor.setEnabled(true);
		}
		if (mAccountEditor != null) {
			mAccountEditor.setEnabled(true);
		}

		switch (mWindowIndex) {
		case WINDOW_INDEX_PRE_LOGIN:
			initPreAccountBoxViews(view);
			break;
		case WINDOW_INDEX_LOGIN:
			initAccountBoxViews(view);
			break;
		case WINDOW_INDEX_REGISTER:
			initRegisterBoxViews(view);
			break;
		case WINDOW_INDEX_REGISTER_CONFIRM:
			initRegisterConfirmViews(view);
			break;
		}
		initListener();
		initActions();
	}

	@Override
	public void onClick(View v) {
		if (v.equals(mRegitsterBtn)) {
			register();
		} else if (v.equals(mLoginBtn)) {
			login();
		} else if (v.equals(mToNext)) {
			setupNextViews();
		} else if (v.equals(mRegisterConfirmBtn)) {
			registerConfirm();
		} else if (v.equals(mSelectAccountBtn)) {
			showSelectAccount();
		} else if (v.equals(mAgreeMentBtn)) {
			CommandManager.getInstance().invoke(CommandManager.COMMAND_SHOW_AGREEMENT, InvokeParam.Create().setContext(getContext()));
		} else if (v.equals(mFacebookBtn)) {
			showFacebookSelectAccount();
		} else if (v.equals(mQuickTrial)) {
			// Visitor login with type 1 and expiry 0, using the device-derived openid and token.
			oauthLogin(1, JodoLoginActivity.generateVisitorOpenid(getContext()), JodoLoginActivity.generateVisitorToken(getContext()), 0);
			setActionBtnEnable(false);
		} else if (v.equals(mGoogleBtn)) {
			// the Google button has no action
		} else if (v.equals(mForgetPswBtn)) {
			CommandManager.getInstance().invoke(CommandManager.COMMAND_SHOW_REGETPSW_VIEW,
					InvokeParam.Create().setContext(getContext()));
		} else if (v.equals(mPreTryBtn)) {
			// 试玩
			oauthLogin(1, JodoLoginActivity.generateVisitorOpenid(getContext()), JodoLoginActivity.generateVisitorToken(getContext()), 0);
			setActionBtnEnable(false);
		} else if (v.equals(mPreLoginBtn)) {
			// 已有账号
			setupLoginViews();
		}
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

	public void onImageDownloadFailed(String userInfo) {
	}

	public void onImageDownloadSuccess(String userInfo, Bitmap bitmap) {
		if (TextUtil.isEmpty(userInfo)) {
		}
	}

	@Override
	public void onLoginFailed(int type, int code, String reason) {
		// Drops reason and forwards a generic failed text with the code, e.g. code 500 gives the
		// text followed by " [500]"; type becomes the code argument of the two-argument overload,
		// so the 1008 check there is made against type.
		onLoginFailed(type, getStringByName("jodoplay_login_failed") + " [" + code + "]");
	}

	@Override
	public void onLoginFailed(int code, String reason) {
		// Both paths first restore controls and hide the loading view; code 1008 then starts a
		// fresh Facebook login instead of showing a toast.
		setActionBtnEnable(true);
		showLoadingView(false, null);
		if (code == 1008) {
			retryFacebookLogin(getContext());
		} else {
			toast(reason);
		}
	}

	@Override
	public void onLoginSuccess(JodoAccount jodoAccount) {
		// Finishes the screen and hands off to JodoSysNoticeActivity.OnLoginSuccess; errors from
		// that call are logged so they do not escape the callback.
		JodoLoginActivity.this.Finish();
		setActionBtnEnable(true);
		try {
			JodoSysNoticeActivity.OnLoginSuccess(getContext(), false);
		} catch (Throwable e) {
			LogUtil.e(e);
		}
	}

	@Override
	public void onRegisterFailed(int code, String reason) {
		// Code 251 means the name already exists: the text is read before setupLoginViews rebinds
		// mAccountEditor, then written into the login pane's field.
		setActionBtnEnable(true);
		showLoadingView(false, null);
		if (code == 251) {
			String loginName = mAccountEditor.getEditableText().toString();
			toast(getStringByName("jodoplay_login_name_already_exists"));
			setupLoginViews();
			mAccountEditor.setText(loginName);
		} else {
			toast(reason);
		}
	}

	@Override
	public void onRegisterSuccess(JodoAccount jodoAccount) {
		// Moving to the confirm pane re-enables controls through renderView, after which the
		// confirm pane's init disables the two editors.
		showLoadingView(false, null);
		setupRegisterConfirmViews();

		// 显示提示信息
		TipsUtil.show(getStringByName("jodoplay_save_account_tips"), getContext());
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		try {
			ViewGroup pressView = ((ViewGroup) v);
			int cnt = pressView.getChildCount();
			for (int i = 0; i < cnt; i++) {
				pressView.getChildAt(i).setPressed(v.isPressed());
			}

		} catch (Throwable e) {
			LogUtil.e(e);
		}
		return false;
	}

	/**
	 * Order: enable controls, flip to the target child, then rebind fields and attach listeners to
	 * the new child's widgets.
	 */
	void renderView() {
		setActionBtnEnable(true);

		changeView();
		initViews();
	}

	void setupLoginViews() {
		mWindowIndex = WINDOW_INDEX_LOGIN;
		renderView();
	}

	/**
	 * Toggles between the login and register panes; from pre-login or confirm it does nothing.
	 */
	void setupNextViews() {
		switch (mWindowIndex) {
		case WINDOW_INDEX_LOGIN:
			setupRegisterViews();
			break;
		case WINDOW_INDEX_REGISTER:
			setupLoginViews();
			break;
		}
	}

	void setupPreLoginViews() {
		mWindowIndex = WINDOW_INDEX_PRE_LOGIN;
		renderView();
	}

	void setupRegisterConfirmViews() {
		mWindowIndex = WINDOW_INDEX_REGISTER_CONFIRM;
		renderView();
	}

	void setupRegisterViews() {
		mWindowIndex = WINDOW_INDEX_REGISTER;
		renderView();
	}

	/**
	 * The flipper is looked up in the root view from getMainView after setContentLayout, and the
	 * first render shows pane mWindowIndex, initially pre-login.
	 */
	protected void setupViews() {
		View rootView = getMainView();
		setContentLayout(ResourceUtil.getResourceId(getContext(), "layout", "jodoplay_main"));
		mViewFlipper = (ViewFlipper) rootView.findViewById(ResourceUtil.getResourceId(getContext(), "id", "jodoplay_viewflipper"));
		renderView();
	}

}
