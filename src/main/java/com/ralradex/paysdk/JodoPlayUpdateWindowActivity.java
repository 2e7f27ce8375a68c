/*
 * Shows the soft-update prompt and routes the update choice back to the game through an
 * UpdateChoiceListener. All state is static and shared between the launching code and the activity
 * instance. popupUpdateChoiceBox stores the context and listener, opens the activity only when the
 * game has enabled the popup, then picks a path by update flag. A diff update, or a full update
 * with the popup off, goes straight to the listener. Otherwise the window index is set and
 * renderView slides the flipper to that child, binds its buttons or progress bar, and attaches
 * click listeners. renderView reads mViewFlipper, so setupViews must have run first.
 */
package com.ralradex.paysdk;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ViewFlipper;

import com.ralradex.common.helper.ResourceUtil;
import com.ralradex.common.util.LogUtil;
import com.ralradex.paysdk.acitivity.BaseActivity;

/**
 * 软更弹出框activity
 */
public class JodoPlayUpdateWindowActivity extends BaseActivity {
	
	/**
	 * Used for resource lookups in the static render methods; only popupUpdateChoiceBox sets it.
	 */
	private static Context mContext;
	static ViewFlipper mViewFlipper;
	/**
	 * Index of the flipper child to show, one of the three WINDOW_INDEX constants; it starts at
	 * the option box.
	 */
	static int mWindowIndex = 0;
	private static ProgressBar mShowProgress;
	private static Button mUpdateRightnowBtn;
	private static Button mUpdateLaterBtn;
	/**
	 * Defaults to false, in which case forced and optional updates call onUpdateFull directly and
	 * no window is shown.
	 */
	private static boolean popupUpdateWindow = false;
	private static final int  WINDOW_INDEX_UPDATE_OPTION = 0;
	private static final int  WINDOW_INDEX_UPDATE_FORCE = 1;
	private static final int  WINDOW_INDEX_UPDATE_UPDATING = 2;
	
	/*软更全量下载监听接口*/
	static UpdateChoiceListener updateChoice;
	
	@Override
	public void initView() {
		try {
			setupViews();
		} catch (Throwable t) {
			// Setup failures are logged rather than thrown, so a missing layout or id leaves the
			// popup partly built instead of crashing the game.
			LogUtil.e(t);
		}
	}
	
	protected void setupViews() {
		View v = getMainView();
		// The layout and flipper ids are resolved by name at run time, so they must exist in the
		// host app's resources.
		int layoutId = ResourceUtil.getResId(getContext(), "layout", "jodoplay_update_window");
		setContentLayout(layoutId);
		
		int flipperId = ResourceUtil.getResId(getContext(), "id",
				"jodoplay_init_window_viewfilper");
		mViewFlipper = (ViewFlipper) v.findViewById(flipperId);
		// The first render happens here, once the flipper exists, using whatever index was set
		// before the activity was created.
		renderView();
	}
	/**
	 * Renders the view.
	 */
	static void renderView() {
		changeView();
		initViews();
	}
	
	static void changeView(){
		
		// Switching and animating happen only when the shown child differs; for example, index 0
		// with child 0 already displayed skips straight to binding views.
		if (mViewFlipper.getDisplayedChild() != mWindowIndex) {

			ViewResourceHelper.setFlipperInAnimation(mContext, mViewFlipper,
					ResourceUtil.getResId(mContext, "anim",
							"jodoplay_slide_up_in"));
			ViewResourceHelper.setFlipperOutAnimation(mContext, mViewFlipper,
					ResourceUtil.getResId(mContext, "anim",
							"jodoplay_slide_down_out"));
			mViewFlipper.setDisplayedChild(mWindowIndex);
		
		}
	}
	
	static void initViews() {

		// Read after any setDisplayedChild call, so the view belongs to mWindowIndex's box.
		View view = mViewFlipper.getCurrentView();
		switch (mWindowIndex) {
		case WINDOW_INDEX_UPDATE_OPTION:
			initUpdateOptionBox(view);
			break;
		case WINDOW_INDEX_UPDATE_FORCE:
			initUpdateForceBox(view);
			break;
		case WINDOW_INDEX_UPDATE_UPDATING:
			initUpdatingBox(view);
			break;
		}
		// Listeners are attached to whichever buttons are currently bound, and a null button is
		// skipped.
		initListener();
	}
	
	static void initUpdateOptionBox(View v){
		mUpdateRightnowBtn = (Button)(v.findViewById(ResourceUtil.getResId(mContext, "id",
				"jodoplay_updateRightnow")));
		
		mUpdateLaterBtn = (Button)(v.findViewById(ResourceUtil.getResId(mContext, "id",
				"jodoplay_updateLater")));
	}
	
	static void initUpdateForceBox(View v){
		mUpdateRightnowBtn = (Button)(v.findViewById(ResourceUtil.getResId(mContext, "id",
				"jodoplay_updateRightnow")));
	}
	
	static void initUpdatingBox(View v){
		// Binding the bar here is what makes setProgress take effect; before the updating box is
		// rendered, progress calls are ignored.
		mShowProgress = (ProgressBar)(v.findViewById(ResourceUtil.getResId(mContext, "id",
				"jodoplay_update_progressbar")));
	}
	
	private static void initListener(){
		if(mUpdateRightnowBtn != null)
			mUpdateRightnowBtn.setOnClickListener(new UpdateConfirmClickListener());
		if(mUpdateLaterBtn != null)
			mUpdateLaterBtn.setOnClickListener(new UpdateCancelClickListener());
	}
	
	/*弹窗实现*/
	public static void popupUpdateChoiceBox(Context context , final int updateFlag , final UpdateChoiceListener updatelistener){
		mContext = context;
		updateChoice = updatelistener;
		
		// The activity is launched only when the game has turned the popup on; the routing below
		// runs either way.
		if(popupUpdateWindow){
			PopupWindow(mContext, JodoPlayUpdateWindowActivity.class);
		}

		showUpdateWindowByType(updateFlag);

	}
	
	static void showUpdateWindowByType(int updateFlag){
		
		// A diff update never shows a window, whatever the popup switch says.
		if(updateFlag == UpdateFlag.DIFF ){
			updateChoice.onUpdateDiff();
			return;
		}
		
		if(updateFlag == UpdateFlag.FORCE){
			
			// With the popup off, a forced update behaves like an accepted full update.
			if(!popupUpdateWindow){
				updateChoice.onUpdateFull();
				return;
			}
			JodoPlayUpdateWindowActivity.gotoUpdateForceBox();
			return;
		}
		
		if(updateFlag == UpdateFlag.OPTION){
			
			if(!popupUpdateWindow){
				updateChoice.onUpdateFull();
				return;
			}
			JodoPlayUpdateWindowActivity.gotoUpdateOptionBox();
			return;
		}
		
	}
	
	static void gotoUpdateOptionBox(){
		mWindowIndex = WINDOW_INDEX_UPDATE_OPTION;
		renderView();
	}
	
	static void gotoUpdateForceBox(){
		mWindowIndex = WINDOW_INDEX_UPDATE_FORCE;
		renderView();
	}
	
	static void gotoUpdatingBox(){
		// Moving to index 2 re-renders the flipper so the progress bar is bound for later
		// setProgress calls.
		mWindowIndex = WINDOW_INDEX_UPDATE_UPDATING;
		renderView();
	}

	/**
	 * Sets the popup update window.游戏需要调用开启此开关才展示弹出框
	 * @param popupUpdateWindow the new popup update window
	 */
	public static void setPopupUpdateWindow(boolean popupUpdateWindow) {
		JodoPlayUpdateWindowActivity.popupUpdateWindow = popupUpdateWindow;
	}

	/**
	 * Checks if is popup update window.
	 *
	 * @return true, if is popup update window
	 */
	public static boolean isPopupUpdateWindow() {
		return popupUpdateWindow;
	}
	
	/*设置下载进度*/
	public static void setProgress(int progress){
		if(mShowProgress != null){
			mShowProgress.setProgress(progress);
		}
	}

}
