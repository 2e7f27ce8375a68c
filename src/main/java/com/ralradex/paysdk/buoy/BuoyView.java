package com.ralradex.paysdk.buoy;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jauker.widget.BadgeView;
import com.ralradex.common.helper.ResourceUtil;
import com.ralradex.common.helper.ScreenUtil;
import com.ralradex.common.util.LogUtil;
import com.ralradex.paysdk.ViewResourceHelper;
import com.ralradex.paysdk.config.JodoConfig;
import com.ralradex.paysdk.view.BorderHorizontalScrollView;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Process-wide floating buoy held as one static instance. It also listens to the accelerometer and
 * to scroll-border events from the detail panel.
 */
public final class BuoyView implements SensorEventListener, com.ralradex.paysdk.view.OnBorderListener {
	private static BuoyView instance = null;
	private static boolean enabled = false;
	/**
	 * Set by initAndShow so that onActivityResume repeats it for every later activity.
	 */
	private static boolean pendingShow = false;
	/**
	 * Position of the last destroyed instance. The next instance reuses it so the buoy comes back
	 * where it was dragged.
	 */
	private static WindowManager.LayoutParams savedParams = null;
	private long lastShakeTime;
	/**
	 * True after a face-up reading. A flip only counts while armed, so one turn of the device
	 * toggles once.
	 */
	private boolean shakeArmed = false;
	/**
	 * Also set when the buoy is dropped on the hide area. autoShow does nothing while it is true.
	 */
	boolean hiddenByShake = false;
	private boolean ctrlAdded = false;
	boolean detailShown = false;
	private WindowManager windowManager;
	private final SensorManager sensorManager;
	private final Sensor accelerometer;
	final SharedPreferences prefs;
	boolean tipsHidden;
	Context context;
	View ctrlView;
	RelativeLayout ctrlLayout;
	ImageView logoView;
	BadgeView ctrlBadge;
	BadgeView detailBadge;
	OnCtrlViewTouchListener touchListener;
	final WindowManager.LayoutParams ctrlParams;
	View detailView;
	BorderHorizontalScrollView detailScroll;
	LinearLayout detailContainer;
	BuoyHideTipsView helper;

	/**
	 * Inflates the control window but does not add it to the window manager. displayBuoy or
	 * autoShow does that.
	 */
	private BuoyView(Activity activity) {
		this.windowManager = ((WindowManager) activity
				.getSystemService(Context.WINDOW_SERVICE));
		this.sensorManager = ((SensorManager) activity
				.getSystemService(Context.SENSOR_SERVICE));
		this.accelerometer = this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		this.prefs = activity.getSharedPreferences("jodoplay_status",
				Activity.MODE_PRIVATE);
		this.tipsHidden = this.prefs.getBoolean(
				"BuoyViewHidedTipsDialogHided", false);

		this.context = activity;
		this.helper = BuoyHideTipsView.getInstance(this.context);
		this.ctrlView = ensureView(this.context, this.ctrlView,
				"jodoplay_buoy_ctrl_window");
		this.ctrlView.setBackgroundColor(Color.TRANSPARENT);
		this.detailContainer = ((LinearLayout) ensureView(this.context,
				this.detailContainer,
				"jodoplay_buoy_detail_window_container"));
		this.ctrlLayout = ((RelativeLayout) this.ctrlView
				.findViewById(ResourceUtil.getResourceId(this.context, "id",
						"jodoplay_buoy_ctrl_layout")));
		this.logoView = ((ImageView) this.ctrlView
				.findViewById(ResourceUtil.getResourceId(this.context, "id",
						"jodoplay_buoy_logo")));
		if (savedParams != null) {
			// The same params object is reused, so dragging the new instance keeps moving the
			// remembered position.
			this.ctrlParams = savedParams;
		} else {
			// Default position is the left edge just below the status bar, with wrap-content size.
			this.ctrlParams = createLayoutParams(0,
					ScreenUtil.getStatusBarHeight(this.context), WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
		}
		// The touch listener shares ctrlParams and moves the window by changing it in place.
		this.touchListener = new OnCtrlViewTouchListener(this,
				this.windowManager, this.ctrlParams);
		this.ctrlView.setOnTouchListener(this.touchListener);
	}

	/**
	 * Inflates a new view when given null. Otherwise returns the same view, forced visible.
	 */
	private static View ensureView(Context context, View view,
			String layoutName) {
		if (view == null) {
			view = ViewResourceHelper.inflateView(context,
					ResourceUtil.getResourceId(context, "layout",
							layoutName));
		} else if (view.getVisibility() != View.VISIBLE) {
			view.setVisibility(View.VISIBLE);
		}
		return view;
	}

	/**
	 * The instance is created only once, and shown when it is. Later calls keep the first context
	 * until attachActivity replaces it.
	 */
	public static void initAndShow(Activity activity) {
		if (instance == null) {
			instance = new BuoyView(activity);
			instance.displayBuoy();
		}
		setSensorListening(instance, true);
		pendingShow = true;
	}

	/**
	 * Adds one unread item under the key and refreshes the badges if the buoy exists. If the
	 * stored value cannot be read as an int, the count restarts at 1.
	 */
	public static void incrementRedPoint(Context context,
			String key) {
		SharedPreferences prefs = context
				.getSharedPreferences("buoy_red_point", Activity.MODE_PRIVATE);
		int count = 0;
		try {
			count = prefs.getInt(key, 0);
		} catch (Exception e) {
		}
		SharedPreferences.Editor editor = prefs.edit();
		count++;
		editor.putInt(key, count);
		editor.commit();
		if (instance != null) {
			instance.refreshRedPoints();
		}
	}

	public static void setEnabled(boolean enabled) {
		BuoyView.enabled = enabled;
	}

	public static boolean isEnabled() {
		return enabled;
	}

	/**
	 * Builds params for a window anchored top-left at (x, y). A width or height below -2 leaves
	 * the constructor default, so -1 and -2 are passed through.
	 */
	static WindowManager.LayoutParams createLayoutParams(int x, int y, int width, int height) {
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
		params.flags = WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
				| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		params.gravity = Gravity.LEFT | Gravity.TOP;
		params.x = x;
		params.y = y;
		if (width >= -2) {
			params.width = width;
		}
		if (height >= -2) {
			params.height = height;
		}
		params.format = PixelFormat.TRANSLUCENT;
		return params;
	}

	public static BuoyView getInstance() {
		if (instance == null) {
			throw new RuntimeException("BuoyView not initialized.");
		}
		return instance;
	}

	/**
	 * Call from every activity's onResume. It does nothing until initAndShow has run once.
	 */
	public static void onActivityResume(Activity activity) {
		if (pendingShow) {
			initAndShow(activity);
		}
	}

	public static void clearRedPoint(Context context, String key) {
		SharedPreferences.Editor editor = context.getSharedPreferences(
				"buoy_red_point", Activity.MODE_PRIVATE).edit();
		// Stores zero rather than removing the key, so refreshRedPoints still visits the key and
		// hides its badge.
		editor.putInt(key, 0);
		editor.commit();
		if (instance != null) {
			instance.refreshRedPoints();
		}
	}

	private static void setSensorListening(BuoyView buoy,
			boolean listen) {
		if (buoy != null) {
			if (listen) {
				buoy.sensorManager.registerListener(buoy,
						buoy.accelerometer, SensorManager.SENSOR_DELAY_GAME);
			} else {
				buoy.sensorManager.unregisterListener(buoy,
						buoy.accelerometer);
			}
		}
	}

	/**
	 * Takes the buoy off the screen and the accelerometer, and drops the instance but keeps its
	 * position for the next one.
	 */
	public static void destroy() {
		if (instance != null) {
			savedParams = instance.ctrlParams;
		}
		hideBuoy();
		instance = null;
	}

	/**
	 * Switches the context and window manager, then re-adds the control window and any open detail
	 * panel if the buoy was showing.
	 */
	public static void attachActivity(Activity activity) {
		if (instance != null) {
			instance.context = activity;
			instance.windowManager = activity.getWindowManager();
			hideCtrlView(instance, true);
		}
	}

	/**
	 * Removes the control window if it is added. With reshow true it re-adds it and reopens the
	 * detail panel, which reattaches both windows to the current window manager.
	 */
	static void hideCtrlView(BuoyView buoy, boolean reshow) {
		if (buoy.ctrlAdded) {
			try {
				buoy.windowManager.removeViewImmediate(buoy.ctrlView);
			} catch (Exception e) {
				LogUtil.d("Failed To Remove mCtrlView");
			} finally {
				// Cleared in finally, so a failed removal still counts as removed.
				buoy.ctrlAdded = false;
			}
			if (reshow) {
				buoy.addCtrlView();
			}
			if (buoy.touchListener.detailShown) {
				buoy.touchListener.hideDetailView();
				if (reshow) {
					buoy.touchListener.showDetailView();
				}
			}
		}
	}

	// Remembers that the hide tips dialog should not be shown again.
	static void saveTipsHidden(BuoyView buoy) {
		buoy.tipsHidden = true;
		buoy.prefs.edit().putBoolean("BuoyViewHidedTipsDialogHided", true).apply();
	}

	/**
	 * Opens the panel only when configuration allows it and it is closed, because toggleDetail
	 * would otherwise close it.
	 */
	public static void autoExpand() {
		if (instance == null) {
			LogUtil.e("BuoyView not initialized.");
		} else {
			if (JodoConfig.getBuoyAutoexpand(instance.context)
					&& (!instance.touchListener.detailShown)) {
				instance.touchListener.toggleDetail();
			}
		}
	}

	public static void showBuoy() {
		if (instance != null) {
			setSensorListening(instance, true);
			instance.autoShow();
		}
	}

	/**
	 * Stops sensor listening too, so a flip cannot bring the buoy back while it is hidden.
	 */
	public static void hideBuoy() {
		if (instance != null) {
			setSensorListening(instance, false);
			hideCtrlView(instance, false);
		}
	}

	/**
	 * Adds the control window, then attaches a red badge to its layout. The badge stays hidden
	 * until refreshRedPoints finds a nonzero count.
	 */
	public final void displayBuoy() {
		addCtrlView();
		if (ctrlLayout != null) {
			if (ctrlBadge == null) {
				ctrlBadge = new BadgeView(context);
			}
			ctrlBadge.setTargetView(ctrlLayout);
			ctrlBadge.setBackground(50, Color.parseColor("#FF0000"));

			// Empty text makes the control badge a plain dot. Counts appear only on the detail
			// badge.
			ctrlBadge.setText("");
			ctrlBadge.setBadgeGravity(Gravity.TOP | Gravity.RIGHT);
			ctrlBadge
					.setWidth(ViewResourceHelper
							.getDimensionPixelSize(
									context,
									ResourceUtil
											.getResourceId(context, "dimen",
													"jodoplay_buoy_redpoint_size_ctrl")));
			ctrlBadge
					.setHeight(ViewResourceHelper
							.getDimensionPixelSize(
									context,
									ResourceUtil
											.getResourceId(context, "dimen",
													"jodoplay_buoy_redpoint_size_ctrl")));
			ctrlBadge.setVisibility(View.GONE);
		}
		refreshRedPoints();
	}

	public final boolean isTipsHidden() {
		return this.tipsHidden;
	}

	/**
	 * Re-adds the control window unless it is already added or the user hid it. Reopens the detail
	 * panel if it was open when hidden.
	 */
	private void autoShow() {
		if (!this.hiddenByShake && this.ctrlAdded == false) {
			addCtrlView();
			if (this.detailShown) {
				this.touchListener.showDetailView();
			}
		}
	}

	private void addCtrlView() {
		try {
			this.windowManager.addView(this.ctrlView, this.ctrlParams);
		} catch (Exception e) {
			LogUtil.d("Failed To Add mCtrlView");
		} finally {
			this.ctrlAdded = true;
		}
	}

	/**
	 * The control badge shows when any stored count is nonzero. Every key also writes to the
	 * detail badge, so the last entry iterated decides its text. Each stored value must parse as
	 * an int.
	 */
	final void refreshRedPoints() {
		SharedPreferences prefs = this.context
				.getSharedPreferences("buoy_red_point", Activity.MODE_PRIVATE);
		boolean anyUnread = false;

		Set<? extends Map.Entry<String, ?>> entries = prefs.getAll()
				.entrySet();
		Iterator<? extends Map.Entry<String, ?>> iterator = entries.iterator();
		while (iterator.hasNext()) {
			Map.Entry<String, ?> entry = iterator.next();
			int count = Integer.parseInt(String.valueOf(entry.getValue()));
			if (count != 0) {
				anyUnread = true;
			}
			String key = entry.getKey();
			BadgeView badge = this.detailBadge;
			if ("live_chat".equals(key)) {
				badge = this.detailBadge;
			}
			if (badge != null) {
				if (count == 0) {
					badge.setVisibility(View.GONE);
				} else {
					badge.setText(String.valueOf(count));
					badge.setVisibility(View.VISIBLE);
				}
			}
		}
		if (this.ctrlBadge != null) {
			if (!anyUnread) {
				this.ctrlBadge.setVisibility(View.GONE);
			} else {
				this.ctrlBadge.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public final void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	// A flip of the device (z axis from up to down) toggles the buoy.
	@Override
	public final void onSensorChanged(SensorEvent sensorEvent) {
		// A z reading above 7 (face up) arms the toggle and stamps the time. A reading below -7
		// (face down) at least 200 ms after the last face-up reading fires it. Example: down at
		// 150 ms after up does nothing, down at 250 ms toggles.
		long now = System.currentTimeMillis();
		float[] vals = sensorEvent.values;
		if (vals[2] > 7.0F) {
			this.lastShakeTime = now;
			this.shakeArmed = true;
		}
		if ((now - this.lastShakeTime > 200L) && (vals[2] < -7.0F)
				&& (this.shakeArmed)) {
			// Showing: hide it and mark it hidden. Hidden: clear the mark first so that autoShow
			// will re-add it.
			if (this.ctrlAdded) {
				this.hiddenByShake = true;
				hideCtrlView(this, false);
			} else {
				this.hiddenByShake = false;
				autoShow();
			}
			// Disarmed until the next face-up reading.
			this.shakeArmed = false;
		}
	}
}
