/*
 * Runs a countdown screen that logs the stored current account back in without user input.
 * initView reads the tick count from config and the current account, builds the views, and starts
 * a one-second tick chain on a main-looper Handler. Each tick lowers mInterval and redraws the
 * title, and the tick that reaches zero calls login(). On success the screen stays up until
 * AUTO_LOGIN_CANCEL_TIME has passed since the OAuth login began, then closes and notifies
 * JodoSysNoticeActivity. On failure it closes, shows a toast and reopens JodoLoginActivity unless
 * mIsCancel, set by the switch-account button, says the user already left.
 */
package com.ralradex.paysdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralradex.common.tools.PrefUtil;
import com.ralradex.common.helper.ResourceUtil;
import com.ralradex.common.helper.TaskRunner;
import com.ralradex.common.helper.ToastUtil;
import com.ralradex.common.util.LogUtil;
import com.ralradex.paysdk.account.JodoAccount;
import com.ralradex.paysdk.account.JodoAccountManager;
import com.ralradex.paysdk.acitivity.BaseActivity;
import com.ralradex.paysdk.auth.SdkManager;
import com.ralradex.paysdk.command.CommandManager;
import com.ralradex.paysdk.command.InvokeParam;
import com.ralradex.paysdk.config.JodoConfig;
import com.ralradex.paysdk.login.AccountLogin;
import com.ralradex.paysdk.login.LoginListener;
import com.ralradex.paysdk.login.OauthLogin;
import com.ralradex.paysdk.login.RegisterListener;

import java.lang.ref.WeakReference;

public class JodoAutoLoginActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener, LoginListener, RegisterListener {
	/**
	 * Minimum span in ms between the start of an OAuth login and the close on success.
	 * onLoginSuccess waits out the remainder, or, when already past it, a full extra span.
	 */
	private static final long AUTO_LOGIN_CANCEL_TIME = 4 * 1000;
	private static final long AUTO_LOGIN_TIPS_TIME = 2 * 1000;

	private static final int AUTO_LOGIN_SUCCESS_MSG = 1;
	private static final int AUTO_LOGIN_HIDE_TIP = 2;

	private static final int AUTO_LOGIN_INTERVAL = 5;

	/**
	 * Set once the user picks switch account; the login callbacks check it, so a late result takes
	 * no success path and opens no JodoLoginActivity.
	 */
	boolean mIsCancel = false;
	/**
	 * Ticks left in the countdown: read from JodoConfig, lowered once per AutoLoginTick, and shown
	 * in the title while above 0.
	 */
	int mInterval;
	/**
	 * Wall-clock ms when an OAuth login started. It is set only in the non-zero account type
	 * branch of login(), so for type 0 it keeps its prior value (0 on a fresh instance) and
	 * pastTime_ms() then far exceeds AUTO_LOGIN_CANCEL_TIME.
	 */
	long mStartTime;
	TextView mText;
	Button mBtn;
	JodoAccount mAccount;
	Handler mHandler;


	final void closeView() {
		Finish();
	}

	private void initHandler() {
		// Bound to the main looper so the tick chain and the delayed success message both run on
		// the UI thread, where the views may be touched.
		mHandler = new AutoLoginHandler(this, getContext().getMainLooper());
	}

	private void initParams() {
		this.mInterval = JodoConfig.getAutoLoginIntervalCount(getContext());
		mIsCancel = false;
	}

	private void initViews() {
		renderTitle(this.mInterval);
	}

	/**
	 * Starts the login that matches the account type, with this activity as listener. Type 0 uses
	 * the stored login name and password; any other type uses the stored OAuth id, token and
	 * status.
	 */
	final void login() {

		if ( mAccount.getAccountType() == 0) {
			new AccountLogin(getContext(), mAccount.getLoginName(), mAccount.getPassword(), this).login();
		} else {
			new OauthLogin(getContext(), mAccount.getAccountType(), mAccount.getOauthId(), mAccount.getOauthToken(), mAccount.getStatus(),this).login();
			// Timed right after the OAuth call is issued; the switch button is then disabled, so
			// the user can no longer switch accounts while that result is pending.
			mStartTime = System.currentTimeMillis();
			mBtn.setEnabled(false);
		}
	}

	/* 自动登录窗口显示的标题 */
	final void renderTitle(int interval) {

		String alias = SdkManager.getDisplayName(getContext(), mAccount);
		String title = alias + getStringByName("jodoplay_auto_login_toast");
		// A count of 3 gives the display name, the localized suffix and "( 3 )". At 0, on the tick
		// that logs in, only the name and suffix remain.
		if(interval>0){
			title += "( " + interval + " )";
		}
		mText.setText(title);

	}

	final void sendInterval() {

		// Each tick schedules the next one. So a single call starts a chain that stops at the
		// login, or when the activity is gone or dead.
		mHandler.postDelayed(new AutoLoginTick(this), 1000);
	}

	private void setupViews() {

		View view = getMainView();
		setContentLayout(ResourceUtil.getIdentifier(getContext(), "layout", "jodoplay_autologin_layout"));
		mText = (TextView) view.findViewById(ResourceUtil.getIdentifier(getContext(), "id", "jodoplay_auto_login_text"));
		mBtn = (Button) view.findViewById(ResourceUtil.getIdentifier(getContext(), "id", "jodoplay_auto_login_swtich_account_btn"));
		mBtn.setOnClickListener(this);
		mBtn.setEnabled(true);

		// Order matters: renderTitle needs mText found above, and sendInterval needs the handler
		// made by initHandler.
		initViews();
		initHandler();
		super.showLoadingView(true,"");
		sendInterval();
	}

	/**
	 * Static entry point: opens this screen only for a current account that is normal, Facebook or
	 * third-party. Otherwise, or when no account is stored, it opens the manual login screen. Any
	 * error is logged, not thrown.
	 */
	public static void showAutoLoginView(Context context) {
		try {
			JodoAccount account = JodoAccountManager.getInstance(context).getCurrentAccount();
			if ( 
					(account == null) || 
					!( account.isNormal() || account.isFacebook() || account.isThirdParty()
							)) {
				PopupWindow(context, JodoLoginActivity.class);
				return;
			}

			PopupWindow(context, JodoAutoLoginActivity.class,"showAutoLoginView");
		} catch (Throwable e) {
			LogUtil.e(e); }
	}

	private void showHitDialog(Context context) {

	}

	@Override
	public void initView() {
		initParams();

		// Read after initParams and before setupViews, since renderTitle needs mAccount for the
		// display name.
		mAccount = JodoAccountManager.getInstance(getContext()).getCurrentAccount();

		try {
			setupViews();
		} catch (Throwable e) {
			LogUtil.e(e); }
	}

	@Override
	public void onClick(View v) {

		if ( v.equals( mBtn)) {

			// Closes this screen and marks it cancelled, then opens the account-switch view
			// through CommandManager, passing on the SDK's login listener for the new login.
			Finish();

			mIsCancel = true;

			InvokeParam param = InvokeParam.Create();
			param.setContext(getContext()).setParams(SdkManager.getLoginListener());
			CommandManager.getInstance().invoke(CommandManager.COMMAND_CHANGE_ACCOUNT_VIEW,param);
		}
	}

	public void onImageDownloadFailed(String url) {

	}

	public void onImageDownloadSuccess(String url, Bitmap bitmap) {

	}

	@Override
	public void onLoginFailed(int type,
			int state,
			String message) {
		try{
			closeView();
			// Each listed state shows its own localized message, and any other state shows a fixed
			// text. States 463 and 467 also store their code under JodoLoginActivty-Action for the
			// login screen opened below.
			switch (state) {
			case 458:
				ToastUtil.showToast(getStringByName("jodoplay_facebook_account_appNotInstalled"), getContext());
				break;
			case 459:
				ToastUtil.showToast(getStringByName("jodoplay_facebook_account_userUncheckpointed"), getContext());
				break;
			case 460:
				ToastUtil.showToast(getStringByName("jodoplay_facebook_account_pswchanged"), getContext());
				break;
			case 463:
				ToastUtil.showToast(getStringByName("jodoplay_facebook_account_expired"), getContext());
				PrefUtil.saveInt(getContext(), "JodoLoginActivty-Action", 463);
				break;
			case 464:
				ToastUtil.showToast(getStringByName("jodoplay_facebook_account_userUncheckpointed"), getContext());
				break;
			case 467:
				ToastUtil.showToast(getStringByName("jodoplay_facebook_account_invalidAccessToken"), getContext());
				PrefUtil.saveInt(getContext(), "JodoLoginActivty-Action", 467);
				break;
			default:
				ToastUtil.showToast("unknow error", getContext());
			}
			// Reopens the manual login screen only when the user has not already switched
			// accounts.
			if(!mIsCancel)PopupWindow(getContext(), JodoLoginActivity.class);
		}catch(Throwable e){
			LogUtil.e(e); }

	}

	@Override
	public void onLoginFailed(int code, String message) {
		try{
			closeView();
			ToastUtil.showToast( message , getContext());
			if(!mIsCancel){
				//重开登陆界面,需要一个参数来标识不是已存账号自动登陆
				if(code==1008){
					// Only code 1008 is stored under this key; other codes reopen the login screen
					// with no stored marker.
					PrefUtil.saveInt(getContext(), "JodoLoginActivty-Action", 1008);
				}

				PopupWindow(getContext(), JodoLoginActivity.class);
			}
		}catch(Throwable e){
			LogUtil.e(e); }
	}

	@Override
	public void onLoginSuccess(JodoAccount account) {
		try{
			if(!mIsCancel){
				// Keeps the account returned by the login, not the one read in initView.
				mAccount = account;

				//判断登录成功的时间
				if(this.pastTime_ms() > AUTO_LOGIN_CANCEL_TIME){
					LogUtil.d("JodoAutoLoginActivity.237");
					// Already past the span: the close task on TaskRunner sleeps another full
					// AUTO_LOGIN_CANCEL_TIME before posting the success message.
					TaskRunner.run(new AutoLoginCloseTask(this));
					LogUtil.d("JodoAutoLoginActivity.245");
				}else{
					// Waits out the rest of the span. A success 1500 ms after the OAuth start
					// posts the close 2500 ms later, so the screen shows for 4000 ms in all.
					mHandler.sendEmptyMessageDelayed(AUTO_LOGIN_SUCCESS_MSG, AUTO_LOGIN_CANCEL_TIME - pastTime_ms());
				}
			}
		}catch(Throwable e){
			LogUtil.e(e); }
	}

	@Override
	public void onRegisterFailed(int statusCode, String message) {
	}

	@Override
	public void onRegisterSuccess(JodoAccount account) {
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

	long pastTime_ms(){
		return System.currentTimeMillis() - mStartTime;
	}

	/**
	 * Closes the screen from a background thread after a fixed wait, by posting to the activity's
	 * main-thread handler instead of touching views.
	 */
	private static class AutoLoginCloseTask implements Runnable {
		WeakReference<JodoAutoLoginActivity> mRef = null;
		public AutoLoginCloseTask(JodoAutoLoginActivity activity) {
			mRef = new WeakReference<JodoAutoLoginActivity>(activity);
		}
		@Override
		public void run() {
			// The activity is taken from the weak reference before sleeping, so this local keeps
			// it reachable for the whole wait.
			JodoAutoLoginActivity act = mRef.get();
			try {
				Thread.sleep(AUTO_LOGIN_CANCEL_TIME);// 休眠多少秒；
			} catch (InterruptedException e) {
				//收到线程废终止异常,什么都不做
			} catch (Throwable e){
				LogUtil.e(e);
			}

			LogUtil.d("TaskRunner.luanch.155");
			// An interrupt only shortens the wait. A live activity is still closed, on the main thread.
			if(act!=null&&!act.isDead())act.mHandler.sendEmptyMessage(AUTO_LOGIN_SUCCESS_MSG);

		}
	}

	// /////////////////////////////////////////////////////////////////////
	private static class AutoLoginHandler extends Handler {
		/**
		 * Weak, so queued messages do not keep a finished activity alive; each message first
		 * checks that it is still there and not dead.
		 */
		WeakReference<JodoAutoLoginActivity> mRef = null;

		public AutoLoginHandler(JodoAutoLoginActivity activity, Looper looper) {
			super(looper);
			mRef = new WeakReference<JodoAutoLoginActivity>(activity);
		}

		public void handleMessage(android.os.Message msg) {
			JodoAutoLoginActivity act = mRef.get();

			try{
				if ( act == null || act.isDead()) {
					return;
				}

				switch (msg.what) {
				// The close path on success: finishes the screen, then notifies
				// JodoSysNoticeActivity with the activity's context.
				case AUTO_LOGIN_SUCCESS_MSG:
					act.closeView();
					JodoSysNoticeActivity.OnLoginSuccess(act.getContext(), true);
					break;
				case AUTO_LOGIN_HIDE_TIP:
					act.mText.setVisibility(View.GONE);
					break;
				default:
					break;
				}
			}catch(Throwable e){
				LogUtil.e(e); }
		};
	}

	// /////////////////////////////////////////////////////////////////////
	private static class AutoLoginTick implements Runnable {
		/**
		 * Weak for the same reason as in the handler: a posted tick must not hold the activity.
		 */
		WeakReference<JodoAutoLoginActivity> mRef;

		public AutoLoginTick(JodoAutoLoginActivity activity) {
			super();
			mRef = new WeakReference<JodoAutoLoginActivity>(activity);
		}

		@Override
		public void run() {
			JodoAutoLoginActivity act = mRef.get();

			try{
				if ( act == null || act.isDead() ) {
					return;
				}

					// The chain goes on while the count is above 0, and the tick that ends it logs in.
					act.mInterval--;
					act.renderTitle(act.mInterval);

					if ( act.mInterval > 0 ) {
						act.sendInterval(); // @ new interval
					} else {
						act.login();
					}

			}catch(Throwable e){
				LogUtil.e(e); }
		}

	}

}
