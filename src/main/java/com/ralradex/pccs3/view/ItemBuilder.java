/*
 * Builds and recycles the pages that draw chat bubbles. Each bubble is a container chosen by
 * message direction, holding an inner page chosen by message type. Both come from per-class pools
 * of released pages, or are created by reflection when the pool is empty. Pages handed out stay in
 * an active set until released by page or by root view, when they move back to their class's pool.
 */
package com.ralradex.pccs3.view;

import android.content.Context;
import android.view.View;

import com.ralradex.common.util.LogUtil;
import com.ralradex.pccs3.message.Message;
import com.ralradex.pccs3.message.MessageParser;
import com.ralradex.pccs3.message.ProtocolMessage;
import com.ralradex.pccs3.chat.ChatMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Chatting的Item生产<br>
 *
 */
public final class ItemBuilder
{

    private static ItemBuilder instance;

    /**
     * Maps a page class to the list of released pages of that class waiting for reuse.
     */
    HashMap pools = new HashMap();

    /**
     * Pages handed out and not yet released; releaseByView searches it.
     */
    Set activeItems = new HashSet();

    private ItemBuilder()
    {
    }

    public static ItemBuilder getInstance()
    {
        // Created on the first call and then kept.
        if (instance == null)
        {
            instance = new ItemBuilder();
        }
        return instance;
    }

    /**
     * 创建气泡的容器<br>
     * 
     * @param message 聊天数据
     * @param context actvity的Context
     * @return 生成的容器ContainerItem
     */
    public final ContainerItem createItemContainer(Message message, Context context)
    {
        LogUtil.d("ItemBuilder.CreateItemContainer 1");
        Class cls = null;
        // Sent messages get a container with status icons and resend; received messages get the
        // receiver container.
        if (message.isSend())
        {
            cls = SendContainer.class;
        }
        else
        {
            cls = ReceiverContainer.class;
        }
        List lst = (List) pools.get(cls);
        LogUtil.d("ItemBuilder.CreateItemContainer 2");
        if (lst == null)
        {
            LogUtil.d("ItemBuilder.CreateItemContainer 21");
            lst = new ArrayList();
            pools.put(cls, lst);
        }
        LogUtil.d("ItemBuilder.CreateItemContainer 3");
        ContainerItem item = null;
        // For an empty pool, a new instance is built through the no-argument constructor. A
        // reflection failure is logged and the method returns null.
        if (lst.size() == 0)
        {
            LogUtil.d("ItemBuilder.CreateItemContainer 31");
            try
            {
                LogUtil.d("ItemBuilder.CreateItemContainer 311");
                item = (ContainerItem) cls.newInstance();
            }
            catch (InstantiationException ex)
            {
                LogUtil.e(ex);
            }
            catch (IllegalAccessException ex)
            {
                LogUtil.e(ex);
            }
        }
        else
        {
            // Otherwise the oldest released container is reused, since release appends and this
            // takes index 0.
            item = (ContainerItem) lst.get(0);
            lst.remove(0);
        }
        LogUtil.d("ItemBuilder.CreateItemContainer 4");
        if (item != null)
        {
            activeItems.add(item);
            // Links page and message both ways. The message's item is the container, not the inner
            // page, and it is the container that the send callbacks refresh.
            item.attachContext(context);
            item.setMessage(message);
            message.setItem(item);
            // The inner page is built for the same message and context and becomes the container's
            // content.
            item.setContent(obtainSubItem(message, context));
            LogUtil.d("ItemBuilder.CreateItemContainer 5");
            return item;
        }
        else
        {
            return null;
        }
    }

    /**
     * Picks the inner page class from the message and takes the page from the pool like the
     * container. Example: a text message whose ChatMessage type is 5 gets ProblemSolvedItem, and
     * type 6 gets ChatEntryItem. Type 1 or any other type gets TextMessageItem. A message of type
     * -2 gets ImageMessageItem.
     */
    private ServicePage obtainSubItem(Message message, Context context)
    {
        Class cls = null;
        if (MessageParser.isTextMessage(message))
        {
            ProtocolMessage protocolMessage = (ProtocolMessage) message;
            // Type 1 skips the special cases and is shown as plain text below.
            if (ChatMessage.typeOf(protocolMessage) != 1)
            {
                switch (ChatMessage.typeOf(protocolMessage))
                {
                case 5:
                    cls = ProblemSolvedItem.class;
                    break;
                case 6:
                    cls = ChatEntryItem.class;
                    break;
                default:
                    break;
                }
            }
        }

        if (cls == null)
        {
            if (MessageParser.isTextMessage(message))
            {
                // Both directions use the same class here; the container shows the direction.
                if (message.isSend())
                {
                    cls = TextMessageItem.class;
                }
                else
                {
                    cls = TextMessageItem.class;
                }
            }
            else if (message.getType() == -2)
            {
                if (message.isSend())
                {
                    cls = ImageMessageItem.class;
                }
                else
                {
                    cls = ImageMessageItem.class;
                }

            }
        }
        List lst = (List) pools.get(cls);
        if (lst == null)
        {
            lst = new ArrayList();
            pools.put(cls, lst);
        }

        ServicePage item = null;
        if (lst.size() == 0)
        {
            try
            {
                item = (ServicePage) cls.newInstance();
            }
            catch (InstantiationException ex)
            {
                LogUtil.e(ex);
            }
            catch (IllegalAccessException ex)
            {
                LogUtil.e(ex);
            }
        }
        else
        {
            item = (ServicePage) lst.get(0);
            lst.remove(0);
        }
        // Unlike the container, the inner page is not set as the message's item.
        if (item != null)
        {
            activeItems.add(item);
            item.attachContext(context);
            item.setMessage(message);
            return item;
        }
        else
        {
            return null;
        }
    }

    /**
     * Releases the first active page whose root view is the given view. A null view or no match
     * does nothing.
     */
    public final void releaseByView(View view)
    {
        if (view != null)
        {
            Iterator it = activeItems.iterator();

            while (it.hasNext())
            {
                ServicePage item = (ServicePage) it.next();
                if (item.getRootView() == view)
                {
                    release(item);
                    // Returning at once is needed. Release removes the item from activeItems, and
                    // going on with this iterator would throw ConcurrentModificationException.
                    return;
                }
            }
        }
    }

    /**
     * Moves a page from the active set to the pool of its runtime class, then runs its release
     * hook. For a container, that hook clears its content area and releases the inner page too.
     */
    public final void release(ServicePage item)
    {
        activeItems.remove(item);
        Class cls = item.getClass();
        List lst = (List) pools.get(cls);
        if (lst == null)
        {
            lst = new ArrayList();
            pools.put(cls, lst);
        }
        lst.add(item);
        item.release();
    }

}
