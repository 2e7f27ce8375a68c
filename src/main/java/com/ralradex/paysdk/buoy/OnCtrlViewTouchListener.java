package com.ralradex.paysdk.buoy;

import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jauker.widget.BadgeView;
import com.ralradex.common.helper.ResourceUtil;
import com.ralradex.common.helper.ScreenUtil;
import com.ralradex.common.util.LogUtil;
import com.ralradex.common.util.StringUtil;
import com.ralradex.paysdk.ViewResourceHelper;
import com.ralradex.paysdk.config.JodoConfig;
import com.ralradex.paysdk.view.BorderHorizontalScrollView;

/**
 * Handles taps and drags on the control window and owns the detail panel window. Its detailShown
 * tracks whether the panel is added. BuoyView.detailShown records what to restore after hiding.
 */
final class OnCtrlViewTouchListener implements View.OnTouchListener {
	float downX;
	float downY;
	long lastMoveTime;
	WindowManager windowManager;
	boolean dragging;
	private WindowManager.LayoutParams ctrlParams;
	private WindowManager.LayoutParams hideTipsParams;
	View hideTipsView;
	private int[] screenSize;
	final BuoyView buoy;
	/**
	 * Duration in ms of the logo fading back after release.
	 */
	final int autoHideDelay;
	boolean detailShown;
	final TransitionDrawable logoTransition;
	boolean detailOnLeft;

	public OnCtrlViewTouchListener(BuoyView buoyView, WindowManager windowManager, WindowManager.LayoutParams ctrlParams) {
		this.buoy = buoyView;
		this.logoTransition = (TransitionDrawable)((ImageView)this.buoy.ctrlView.findViewById(ResourceUtil.getResourceId(this.buoy.context, "id", "jodoplay_buoy_logo_bg"))).getDrawable();
		this.autoHideDelay = 5000;
		this.detailShown = false;
		this.dragging = false;
		this.detailOnLeft = false;
		this.windowManager = windowManager;
		this.ctrlParams = ctrlParams;
		// Screen size is read once here. It centres the hide tips dialog and is passed to the hide
		// area check.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2){
			Point size = new Point();
			this.windowManager.getDefaultDisplay().getSize(size);
			this.screenSize = new int[] { size.x, size.y };
			return;
		}
		int width = this.windowManager.getDefaultDisplay().getWidth();
		int height = this.windowManager.getDefaultDisplay().getHeight();
		this.screenSize = new int[] { width, height };
	}

	/**
	 * Returns x clamped to [0, screenWidth - viewWidth] and y unchanged; ctrlParams is not
	 * modified. Example: width 1080, view 120, x 1000 gives 960.
	 */
	private int[] clampPosition(int screenWidth, int viewWidth){
		int maxX = screenWidth - viewWidth;
		int[] pos = new int[2];
		pos[0] = buoy.ctrlParams.x;
		if (pos[0] > maxX)
			pos[0] = maxX;
		else if (pos[0] < 0)
			pos[0] = 0;
		pos[1] = buoy.ctrlParams.y;
		return pos;
	}

	/**
	 * Keeps both detailShown flags in step. showDetailView and hideDetailView alone change only
	 * this listener's flag.
	 */
	final void toggleDetail(){
		LogUtil.d("reverseDetailViewShowed Before: " + this.detailShown);
		if (this.detailShown){
			hideDetailView();
			this.buoy.detailShown = false;
		}else{
			showDetailView();
			this.buoy.detailShown = true;
		}
		LogUtil.d("reverseDetailViewShowed After: " + this.detailShown);
	}

	/**
	 * Places the detail panel beside the control window, pushing the control window inward when
	 * the panel would run off screen.
	 */
	private void addDetailToContainer() {
		LogUtil.d("OnCtrlViewTouchListener.addToContainer 1");
		int screenWidth = ScreenUtil.getScreenWidth(this.buoy.context);
		int ctrlWidth = this.buoy.ctrlView.getWidth();
		int ctrlHeight = this.buoy.ctrlView.getHeight();
		int[] pos = clampPosition(screenWidth, ctrlWidth);
		LogUtil.d("OnCtrlViewTouchListener.addToContainer 2");

		// The first show inflates a new container. Later shows reuse the container that still
		// holds detailView.
		if (this.buoy.detailView.getParent() == null){
			LogUtil.d("OnCtrlViewTouchListener.addToContainer 21");
			this.buoy.detailContainer = ((LinearLayout)ViewResourceHelper.inflateView(this.buoy.context, ResourceUtil.getResourceId(this.buoy.context, "layout", "jodoplay_buoy_detail_window_container")));
			this.buoy.detailContainer.addView(this.buoy.detailView);
		}else{
			this.buoy.detailContainer = ((LinearLayout)this.buoy.detailView.getParent());
		}
		LogUtil.d("OnCtrlViewTouchListener.addToContainer 3");
		// Unspecified measure specs give the panel's natural size.
		this.buoy.detailContainer.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		int detailW = this.buoy.detailContainer.getMeasuredWidth();
		int detailH = this.buoy.detailContainer.getMeasuredHeight();
		// Vertical offset that centres the panel on the control window. Example: panel 300,
		// control 100 gives 100.
		int adjustH = (detailH - ctrlHeight) / 2;
		// The panel is never wider than the space beside the control window.
		if (detailW > screenWidth - ctrlWidth)
			detailW = screenWidth - ctrlWidth;
		WindowManager.LayoutParams detailLp;
		LogUtil.d("OnCtrlViewTouchListener.addToContainer 4");
		// Open the detail panel on the side of the screen with more room.
		if(pos[0] > screenWidth / 2 - ctrlWidth / 2){
			LogUtil.d("OnCtrlViewTouchListener.addToContainer 41");
			// Shifts the control right by the shortfall. Example: detailW 500 at x 300 moves it to
			// x 500, so the panel spans 0 to 500.
			if (detailW > pos[0]){
				this.ctrlParams.x = (this.ctrlParams.x + (detailW - pos[0]));
				this.ctrlParams.y = (this.ctrlParams.y + 0);
				this.windowManager.updateViewLayout(this.buoy.ctrlView, this.ctrlParams);
			}
			// Read again after the shift so the panel lines up with the new position.
			pos = clampPosition(screenWidth, ctrlWidth);
			detailLp = BuoyView.createLayoutParams(pos[0] - detailW, pos[1] - adjustH, detailW, WindowManager.LayoutParams.WRAP_CONTENT);
			this.detailOnLeft = true;
		}else{
			LogUtil.d("OnCtrlViewTouchListener.addToContainer 41");
			// Example: screen 1080, control 120 at x 600, detailW 500. The room is 360, so the
			// control moves left by 140 to x 460.
			if (detailW > screenWidth - (pos[0] + ctrlWidth)){
				this.ctrlParams.x = (this.ctrlParams.x - (detailW - (screenWidth - (pos[0] + ctrlWidth))));
				this.ctrlParams.y = (this.ctrlParams.y + 0);
				this.windowManager.updateViewLayout(this.buoy.ctrlView, this.ctrlParams);
			}
			pos = clampPosition(screenWidth, ctrlWidth);
			detailLp = BuoyView.createLayoutParams(pos[0] + ctrlWidth, pos[1] - adjustH, detailW, WindowManager.LayoutParams.WRAP_CONTENT);
			this.detailOnLeft = false;
		}

		LogUtil.d("OnCtrlViewTouchListener.addToContainer 5");
		this.buoy.detailContainer.setVisibility(View.VISIBLE);
		try {
			this.windowManager.addView(this.buoy.detailContainer, detailLp);
		} catch (Exception e) {
			LogUtil.d(e.getMessage());
		}
		// The badge is retargeted on every show because the container may be new. It marks the
		// live chat button.
		if (this.buoy.detailView != null){
			if (this.buoy.detailBadge == null)
				this.buoy.detailBadge = new BadgeView(this.buoy.context);
			this.buoy.detailBadge.setTargetView(this.buoy.detailView.findViewById(ResourceUtil.getResourceId(this.buoy.context, "id", "jodoplay_buoy_detail_window_livechat")));
			this.buoy.detailBadge.setBackground(50, Color.parseColor("#FF0000"));

			this.buoy.detailBadge.setTextSize(7.0F);
			this.buoy.detailBadge.setPadding(0, 0, 0, 0);
			this.buoy.detailBadge.setBadgeGravity(Gravity.TOP | Gravity.RIGHT);
			this.buoy.detailBadge.setWidth(ViewResourceHelper.getDimensionPixelSize(this.buoy.context, ResourceUtil.getResourceId(this.buoy.context, "dimen", "jodoplay_buoy_redpoint_size_detail_gm")));
			this.buoy.detailBadge.setHeight(ViewResourceHelper.getDimensionPixelSize(this.buoy.context, ResourceUtil.getResourceId(this.buoy.context, "dimen", "jodoplay_buoy_redpoint_size_detail_gm")));
			this.buoy.detailBadge.setVisibility(View.GONE);
		}
		LogUtil.d("OnCtrlViewTouchListener.addToContainer 6");
		this.buoy.refreshRedPoints();
		// Set last; showDetailView returns early while this is true.
		this.detailShown = true;
	}	

	/**
	 * Inflates and wires the panel only on the first show. Entries hidden by configuration are
	 * decided at that moment and not revisited.
	 */
	public final void showDetailView() {
		if (this.detailShown)
			return;

		if (this.buoy.detailView != null){
			addDetailToContainer();
			return;
		}
		LogUtil.d("OnCtrlViewTouchListener.showDetailView 1");
		this.buoy.detailView = ViewResourceHelper.inflateView(this.buoy.context,
				ResourceUtil.getResourceId(this.buoy.context, "layout",
						"jodoplay_buoy_detail_window"));
		this.buoy.detailView.setBackgroundColor(Color.TRANSPARENT);
		if (this.buoy.detailScroll == null)
			this.buoy.detailScroll = ((BorderHorizontalScrollView)this.buoy.detailView.findViewById(ResourceUtil.getResourceId(this.buoy.context, "id", "jodoplay_buoy_detail_window_horiscrollview")));
		// Scroll border events go to BuoyView.
		this.buoy.detailScroll.setBorderListener(this.buoy);

		if (!JodoConfig.getBuoyGiftcardcenterEnabled(this.buoy.context))
			this.buoy.detailView.findViewById(ResourceUtil.getResourceId(this.buoy.context, "id", "jodoplay_buoy_detail_window_giftcardcenter")).setVisibility(View.GONE);
		if (!JodoConfig.getBuoyBbsEnabled(this.buoy.context))
			this.buoy.detailView.findViewById(ResourceUtil.getResourceId(this.buoy.context, "id", "jodoplay_buoy_detail_window_bbs")).setVisibility(View.GONE);
		if (!JodoConfig.getBuoyWebpayEnabled(this.buoy.context))
			this.buoy.detailView.findViewById(ResourceUtil.getResourceId(this.buoy.context, "id", "jodoplay_buoy_detail_window_webpay")).setVisibility(View.GONE);
		if (StringUtil.isBlank(JodoConfig.getBuoyFacebookFansUrl(this.buoy.context)))
			this.buoy.detailView.findViewById(ResourceUtil.getResourceId(this.buoy.context, "id", "jodoplay_buoy_detail_window_fb_fans")).setVisibility(View.GONE);
		if (StringUtil.isBlank(JodoConfig.getBuoyJpointUrl(this.buoy.context)))
			this.buoy.detailView.findViewById(ResourceUtil.getResourceId(this.buoy.context, "id", "jodoplay_buoy_detail_window_jpoint")).setVisibility(View.GONE);
		if (!JodoConfig.getEnableannouncepage(this.buoy.context))
			this.buoy.detailView.findViewById(ResourceUtil.getResourceId(this.buoy.context, "id", "jodoplay_buoy_detail_window_sys_notice")).setVisibility(View.GONE);

		if (!JodoConfig.getIsOpenHelpCenter(this.buoy.context))
			this.buoy.detailView.findViewById(ResourceUtil.getResourceId(this.buoy.context, "id", "jodoplay_buoy_detail_window_helpcenter")).setVisibility(View.GONE);
		if (!JodoConfig.isLiveChatOpen(this.buoy.context))
			this.buoy.detailView.findViewById(ResourceUtil.getResourceId(this.buoy.context, "id", "jodoplay_buoy_detail_window_livechat")).setVisibility(View.GONE);

		LogUtil.d("OnCtrlViewTouchListener.setDetailBtnsListener 1");
		this.buoy.detailView.findViewById(ResourceUtil.getResourceId(this.buoy.context, "id", "jodoplay_buoy_detail_window_usercenter")).setOnClickListener(new UserCenterClickListener(this));
		this.buoy.detailView.findViewById(ResourceUtil.getResourceId(this.buoy.context, "id", "jodoplay_buoy_detail_window_giftcardcenter")).setOnClickListener(new GiftCardClickListener(this));
		this.buoy.detailView.findViewById(ResourceUtil.getResourceId(this.buoy.context, "id", "jodoplay_buoy_detail_window_webpay")).setOnClickListener(new WebpayClickListener(this));
		this.buoy.detailView.findViewById(ResourceUtil.getResourceId(this.buoy.context, "id", "jodoplay_buoy_detail_window_fb_fans")).setOnClickListener(new BuoyFacebookListener(this));
		this.buoy.detailView.findViewById(ResourceUtil.getResourceId(this.buoy.context, "id", "jodoplay_buoy_detail_window_jpoint")).setOnClickListener(new BuoyJpointListener(this));
		this.buoy.detailView.findViewById(ResourceUtil.getResourceId(this.buoy.context, "id", "jodoplay_buoy_detail_window_sys_notice")).setOnClickListener(new BuoyNoticeListener(this));
		this.buoy.detailView.findViewById(ResourceUtil.getResourceId(this.buoy.context, "id", "jodoplay_buoy_detail_window_bbs")).setOnClickListener(new BuoyBbsListener(this));
		this.buoy.detailView.findViewById(ResourceUtil.getResourceId(this.buoy.context, "id", "jodoplay_buoy_detail_window_helpcenter")).setOnClickListener(new BuoyCustomerServiceListener(this));
		this.buoy.detailView.findViewById(ResourceUtil.getResourceId(this.buoy.context, "id", "jodoplay_buoy_detail_window_livechat")).setOnClickListener(new LiveChatClickListener(this));
		LogUtil.d("OnCtrlViewTouchListener.setDetailBtnsListener 1");

		addDetailToContainer();
		LogUtil.d("OnCtrlViewTouchListener.showDetailView 2");
	}

	/**
	 * Removes the container window but leaves detailView inside it, so the next show reuses both.
	 */
	public final void hideDetailView() {
		if (!this.detailShown)
			return;
		LinearLayout container = (LinearLayout) this.buoy.detailView.getParent();
		if (container != null) {
			container.setVisibility(View.GONE);
			try {
				this.windowManager.removeViewImmediate(container);
			} catch (Exception e) {
				LogUtil.d("Failed To Remove DetailView");
			}
		}
		this.detailShown = false;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		LogUtil.d("OnCtrlViewTouchListener.onTouch 1");
		int action = event.getAction();
		float x = event.getX();
		float y = event.getY();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			// Down point relative to the view; moves are measured from it.
			this.downX = x;
			this.downY = y;
			this.logoTransition.startTransition(1);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			this.logoTransition.reverseTransition(autoHideDelay);
			if (this.dragging){
				// Dropped onto the hide area: hide the buoy and maybe show the tips dialog.
				if (this.buoy.helper.isInside()){
					// Hidden until a flip clears the mark; showBuoy will not re-add it before
					// then.
					this.buoy.hiddenByShake = true;
					BuoyView.hideCtrlView(this.buoy, false);
					if (!this.buoy.isTipsHidden()){
						// The dialog is inflated once and reused.
						if (this.hideTipsView == null){
							this.hideTipsView = ViewResourceHelper.inflateView(this.buoy.context, ResourceUtil.getResourceId(this.buoy.context, "layout", "jodoplay_buoyview_hide_tips_dialog"));
							final CheckBox box = (CheckBox)this.hideTipsView.findViewById(ResourceUtil.getResourceId(this.buoy.context, "id", "jodoplay_buoyview_hide_tips_dialog_checkbox"));
							((Button)this.hideTipsView.findViewById(ResourceUtil.getResourceId(this.buoy.context, "id", "jodoplay_buoyview_hide_tips_dialog_btn"))).setOnClickListener(new HideTipsClickListener(this, box));
						}
						int left, top;
						if (this.hideTipsView.getMeasuredHeight() == 0 || this.hideTipsView.getMeasuredWidth() == 0)
							this.hideTipsView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
						// Centres the dialog. Example: screen 1080x1920, dialog 600x400 gives left
						// 240, top 760.
						left = (this.screenSize[0] - this.hideTipsView.getMeasuredWidth()) / 2;
						top = (this.screenSize[1] - this.hideTipsView.getMeasuredHeight()) / 2;
						// Params are created once, so the first centred position is kept.
						if (this.hideTipsParams == null)
							this.hideTipsParams = BuoyView.createLayoutParams(left, top, this.hideTipsView.getMeasuredWidth(), this.hideTipsView.getMeasuredHeight());
						try {
							this.windowManager.addView(this.hideTipsView, this.hideTipsParams);
						} catch (Exception e) {
						}
					}
				}
				// Removes the hide area shown during the drag, whether or not the drop hid the
				// buoy.
				try {
					this.windowManager.removeView(this.buoy.helper.getView());
				} catch (Exception e){
				}
				this.buoy.helper.reset();
				this.dragging = false;
			}else{
				// A release without a drag counts as a tap.
				this.toggleDetail();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			int deltaX = (int) (x - this.downX);
			int deltaY = (int) (y - this.downY);
			long curTime = System.currentTimeMillis();
			// Moves apply at most every 20 ms and only once the finger is 20 px from the down
			// point (20² = 400).
			if ((curTime - this.lastMoveTime > 20L)
					&& (deltaX * deltaX + deltaY * deltaY >= 400L)){
				// The first real move starts a drag and shows the full-height hide area at the
				// left edge.
				if (!this.dragging) {
					try {
						int[] size = this.buoy.helper.getSize();
						this.windowManager.addView(this.buoy.helper.getView(), BuoyView.createLayoutParams(0, 0, size[0], WindowManager.LayoutParams.MATCH_PARENT));
					} catch (Exception e) {
					}
					this.dragging = true;
				}
				// Event coordinates are relative to the moving view, so adding the offset keeps
				// the grab point under the finger.
				this.ctrlParams.x = (deltaX + this.ctrlParams.x);
				this.ctrlParams.y = (deltaY + this.ctrlParams.y);
				this.windowManager.updateViewLayout(this.buoy.ctrlView, this.ctrlParams);
				// Checks whether the buoy is over the hide area and updates its cross state to
				// match.
				this.buoy.helper.setCrossState(this.buoy.helper.updateInside(this.buoy.ctrlView, this.ctrlParams, this.screenSize));
				this.lastMoveTime = System.currentTimeMillis();
				// Dragging closes an open detail panel.
				if (this.detailShown)
					this.toggleDetail();
			}
			break;
		default:
			break;
		}

		LogUtil.d("OnCtrlViewTouchListener.onTouch 2");
		return true;
	}
}
