/*
 * Bubble page that wraps one inner page and places its view inside the content area of its own
 * layout. ItemBuilder sets the inner page with setContent before use. Inflation, refresh, title
 * and release all forward to the inner page, so a container and its content return to the pool
 * together. Subclasses choose the layout, and a long press on the content area copies the inner
 * page's title.
 */
package com.ralradex.pccs3.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.ralradex.common.helper.ResourceUtil;
import com.ralradex.paysdk.ViewResourceHelper;

/**
 * 用于包装MessageItem<br>
 *
 */
public abstract class ContainerItem extends ServicePage
{

    /**
     * Inner page. It must be set before inflate, refresh or getTitle, which all dereference it.
     */
    private ServicePage content;

    /**
     * 设置内部包装的MessageItem<br>
     * 
     * @param what MessageItem
     */
    public final void setContent(ServicePage what)
    {
        content = what;
    }

    @Override
    protected void bindHolder(ItemHolder holder)
    {
    }

    @Override
    protected ItemHolder createHolder()
    {
        ContentHolder holder = new ContentHolder();
        holder.layout = (RelativeLayout) rootView.findViewById(
                ResourceUtil.getResId(context, "id", "jodoplay_service_content"));
        return holder;
    }

    @Override
    public final View inflate(LayoutInflater inflater)
    {
        if (this.rootView == null)
        {
            // The root view is built once and kept for reuse when the container comes back from
            // the pool.
            this.rootView = ViewResourceHelper.inflateView(context, 
                    ResourceUtil.getResId(context, "layout", getLayoutName()));
        }
        RelativeLayout layout = (RelativeLayout) rootView.findViewById(
                ResourceUtil.getResId(context, "id", "jodoplay_service_content"));
        // The inner view is added on each call. Release clears the area so a pooled container does
        // not keep an old child.
        layout.addView(content.inflate(inflater));
        layout.setOnLongClickListener(new CopyOnLongClickListener(this));
        return rootView;
    }

    @Override
    public final void refresh()
    {
        super.refresh();
        content.refresh();
    }

    @Override
    final void release()
    {
        ((ContentHolder) holder).layout.removeAllViews();
        // Hands the inner page back to ItemBuilder's pool after its view left the area. The holder
        // must be a ContentHolder, which SendHolder extends.
        ItemBuilder.getInstance().release(content);
    }

    @Override
    final String getTitle()
    {
        return content.getTitle();
    }

}
