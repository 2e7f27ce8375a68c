/*
 * Base for pages that inflate a named layout once per instance and bind a message into a cached
 * holder. attachContext must run before inflate, and inflate before refresh, because each uses
 * what the earlier call set.
 */
package com.ralradex.pccs3.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.ralradex.common.helper.ResourceUtil;
import com.ralradex.paysdk.ViewResourceHelper;
import com.ralradex.pccs3.message.Message;

public abstract class ServicePage
{
	protected View rootView;
	protected Context context;
	protected Message message;
	protected ItemHolder holder;

	public final View getRootView() {
		return rootView;
	}
	
	public View inflate(LayoutInflater layoutInflater)
	{
		if(rootView == null)
		{
			rootView = ViewResourceHelper.inflateView(context, ResourceUtil.getIdentifier(context, "layout", getLayoutName()));
		}
		return rootView;
	}

	final void attachContext(Context context)
	{
		this.context = context;
	}

	public final void setMessage(Message message)
	{
		this.message = message;
	}

	protected abstract ItemHolder createHolder();

	protected abstract void bindHolder(ItemHolder holder);

	protected abstract String getLayoutName();

	abstract void release();

	abstract String getTitle();

	public void refresh()
	{
		// The holder is created on the first refresh and stored as the root view's tag, so later
		// refreshes reuse it and only rebind.
		if(rootView.getTag() == null)
		{
			holder = createHolder();
			rootView.setTag(holder);
		}
		else
		{
			holder = (ItemHolder)rootView.getTag();
		}
		bindHolder(holder);
	}
}
