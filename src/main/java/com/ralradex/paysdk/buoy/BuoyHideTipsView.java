/*
 * Lazily created single hint view for dragging the floating icon: it measures its layout once to
 * size a target box on the screen's left edge, vertically centered. It reports whether the dragged
 * icon's center falls in that box, and swaps the circle background and label color between a
 * normal look and a cross look. updateInside computes and caches the answer, isInside returns the
 * cached one, and reset clears it along with the look.
 */
package com.ralradex.paysdk.buoy;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralradex.common.helper.ResourceUtil;
import com.ralradex.paysdk.ViewResourceHelper;

final class BuoyHideTipsView {

	private static BuoyHideTipsView instance;

	private BuoyHideTipsView(final Context context) {
		this.context = context;
		this.container = (LinearLayout) ViewResourceHelper.inflateView(this.context,
				ResourceUtil.getIdentifier(context, "layout", "jodoplay_buoyview_hide_tips"));
		this.innerLayout = (LinearLayout) this.container.findViewById(ResourceUtil.getIdentifier(this.context, "id", "jodoplay_buoyview_hide_tips_inner"));
		this.circleView = (ImageView) this.container.findViewById(ResourceUtil.getIdentifier(this.context, "id", "jodoplay_buoyview_hide_tips_circle"));
		this.labelView = (TextView) this.container.findViewById(ResourceUtil.getIdentifier(this.context, "id", "jodoplay_buoyview_hide_tips_font"));
		// 计算对齐边界
		this.innerLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		// Measuring with UNSPECIFIED gives each layout its natural size before it is attached to
		// any window.
		this.container.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		// 取字体和圆圈两者宽度最大的
		final int maxWidth = this.labelView.getMeasuredWidth() > this.circleView
				.getMeasuredWidth() ? this.labelView.getMeasuredWidth()
				: this.circleView.getMeasuredWidth();
		 // 取字体和圆圈两者宽度最小的
		final int minWidth = this.labelView.getMeasuredWidth() < this.circleView
				.getMeasuredWidth() ? this.labelView.getMeasuredWidth()
				: this.circleView.getMeasuredWidth();
		// Half the width gap between label and circle pads the box: label 120 and circle 80 give
		// diff 20, so width grows by 20 and height by 40.
		final int diff = (maxWidth - minWidth) >> 1;
		this.width = this.innerLayout.getMeasuredWidth() + diff;
		this.height = this.innerLayout.getMeasuredHeight() + (diff << 1);
		// 获得点击状态下的样式
		this.crossDrawable = ViewResourceHelper.getDrawable(this.context,
				ResourceUtil.getIdentifier(this.context, "drawable", "jodoplay_buoyview_hide_tips_circle_cross"));
		// 获得显示状态下的样式
		this.normalDrawable = ViewResourceHelper.getDrawable(this.context,
				ResourceUtil.getIdentifier(this.context, "drawable", "jodoplay_buoyview_hide_tips_circle_normal"));
		// 点击状态下的文字颜色
		this.crossTextColor = ViewResourceHelper.getColor(this.context,
				ResourceUtil.getIdentifier(this.context, "color", "jodoplay_buoyview_hide_tips_font_cross"));
		// 显示状态下的文字颜色
		this.normalTextColor = ViewResourceHelper.getColor(this.context,
				ResourceUtil.getIdentifier(this.context, "color", "jodoplay_buoyview_hide_tips_font_normal"));
	}

	public static BuoyHideTipsView getInstance(final Context context) {
		// Built on the first call only; later calls return it and ignore their context.
		if (instance == null) {
			instance = new BuoyHideTipsView(context);
		}
		return instance;
	}

	public final View getView() {
		return this.container;
	}

	private Context context;
	private LinearLayout container, innerLayout;
	private ImageView circleView;
	private TextView labelView;
	private int width, height;
	private Drawable crossDrawable, normalDrawable;
	private int crossTextColor, normalTextColor;
	private boolean inside = false;

	public final BuoyHideTipsView setCrossState(final boolean show) {
		Drawable drawable;
		if (show) {
			drawable = this.crossDrawable;
			this.labelView.setTextColor(this.crossTextColor);
		} else {
			drawable = this.normalDrawable;
			this.labelView.setTextColor(this.normalTextColor);
		}
		// setBackground exists from API 16; older releases use setBackgroundDrawable.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			this.circleView.setBackground(drawable);
		} else {
			this.circleView.setBackgroundDrawable(drawable);
		}
		return this;
	}

	/**
	 * 更新拖动图标的中心是否处于隐藏提示区域内
	 * @param view 拖动图标
	 * @param params 拖动图标布局参数
	 * @param size 屏幕大小
	 * @return 是否处于隐藏提示区域内
	 */
	public final boolean updateInside(final View view, final WindowManager.LayoutParams params, final int[] size) {
		// The box spans x 0 to width and is centered on size[1]: with size[1] 1920 and height 300,
		// y runs from 810 to 1110.
		final int x1 = this.width;
		final int y1 = (size[1] - this.height) / 2;
		final int y2 = y1 + this.height;
		// The center is the window position plus half the view size; an icon at x 40 and 100 wide
		// has center x 90.
		final int x = params.x + (view.getWidth() >> 1);
		final int y = params.y + (view.getHeight() >> 1);
		// Bounds are inclusive, and the result is stored for isInside.
		if(x>=0 && x<=x1 && y>=y1 && y<=y2) // 限制Y
		{
			return this.inside = true;
		}
		return this.inside = false;
	}

	public final int[] getSize() {
		return new int[] { this.width, this.height };
	}

	public final boolean isInside() {
		return this.inside;
	}

	public final void reset() {
		// Until updateInside runs again, isInside then returns false.
		this.inside = false;
		this.setCrossState(false);
	}
}
