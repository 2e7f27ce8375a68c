/*
 * Shows a prompt window built from the jodoplay_init_window_prompt layout.
 * popupJodoInitPromptWindow opens it through PopupWindow while the static flag is true, and
 * initView then loads the layout through setupViews.
 */
package com.ralradex.paysdk;

import android.content.Context;

import com.ralradex.common.helper.ResourceUtil;
import com.ralradex.common.util.LogUtil;
import com.ralradex.paysdk.acitivity.BaseActivity;

public class JodoInitPromptActivity extends BaseActivity {
	public JodoInitPromptActivity(){
		
	}
	
	/**
	 * No code writes this private flag, so every call to popupJodoInitPromptWindow opens the
	 * prompt.
	 */
	private static boolean popupJodoInitPromptWindow = true;
	
	public static void popupJodoInitPromptWindow(Context context) {
		if (popupJodoInitPromptWindow) {
			PopupWindow(context, JodoInitPromptActivity.class);
		}
	}
	
	@Override
	public void initView() {

		// Any Throwable from loading the layout is logged rather than thrown, so initView itself
		// never fails.
		try {
			setupViews();
		} catch (Throwable e) {
			LogUtil.e(e);
		}
	}
	
	protected void setupViews() {
		getMainView();
		setContentLayout(ResourceUtil.getIdentifier(this.getContext(), "layout", "jodoplay_init_window_prompt"));
	}
}
