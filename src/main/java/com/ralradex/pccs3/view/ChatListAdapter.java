/*
 * Adapter for the chat ListView, backed by its own list of Message objects. updateData merges each
 * incoming batch into that list and then calls fragment.notifyMessagesChanged. A batch is
 * prepended for history or a first load, appended when newer by seq id, or appended in order with
 * negative sort values when preferServer is set. getView builds every row in a vertical
 * LinearLayout: an optional date header, then an item view from the ItemBuilder singleton. When a
 * container is recycled, its old item view goes back to ItemBuilder before the new one is added.
 */
package com.ralradex.pccs3.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralradex.common.helper.ResourceUtil;
import com.ralradex.common.util.LogUtil;
import com.ralradex.paysdk.ViewResourceHelper;
import com.ralradex.pccs3.message.Message;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * 聊天列表适配器
 */
final class ChatListAdapter extends BaseAdapter
{
    /** 上级fragment引用 */
    final ChatFragment fragment;

    /** 消息列表 */
    private ArrayList messages = new ArrayList();

    /** listview的layoutParam 全局使用减少对象回收 */
    private final AbsListView.LayoutParams itemLayoutParams = new AbsListView.LayoutParams(
        AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);

    /** LayoutInflater服务 */
    private LayoutInflater inflater;

    /**
     * 构造函数
     * 
     * @param chatFragment 上级fragment
     */
    public ChatListAdapter(ChatFragment chatFragment)
    {
        super();
        fragment = chatFragment;
        // The fragment must already have an activity here, because the inflater taken from it is
        // used in getView.
        inflater = (LayoutInflater)fragment.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * 获取列表中第一条消息的ID
     * 
     * @return 第一条消息的ID，没有消息时为Long.MAX_VALUE
     */
    public final long getLastTime()
    {
        // 如果为0 返回long最大值
        if (0 == messages.size())
        {
            // An empty list returns this sentinel instead of failing on get(0).
            return Long.MAX_VALUE;
        }
        else
        {
            // Index 0 is the head of the list, where history batches and first loads are inserted.
            return ((Message)messages.get(0)).getSeqId();
        }
    }

    /**
     * 更新数据源
     * 
     * @param messages 新消息
     * @param loadHistory 是否添加到列表前面
     * @return 新增的行数
     */
    public final long updateData(List messages, boolean loadHistory)
    {
        // Same merge with preferServer off, so seq-id filtering applies when appending.
        return updateData(messages, loadHistory, false);
    }

    /**
     * 更新数据源
     * 
     * @param messages 新消息
     * @param loadHistory 是否添加到列表前面
     * @param preferServer 是否按顺序追加并设置排序值
     * @return 新增的行数
     */
    public final long updateData(List messages, boolean loadHistory, boolean preferServer)
    {
        long added = 0L;
        LogUtil.d("ChatListAdapter.updateData 1");
        // A null or empty batch returns 0 and does not notify the fragment.
        if (messages == null || messages.size() == 0)
        {
            LogUtil.d("ChatListAdapter.updateData 11");
            return added;
        }
        LogUtil.d("ChatListAdapter.updateData 2");
        if (preferServer)
        {
            int i = 0;
            // Each message goes to the end and gets order i minus the batch size, so a batch of 3
            // gets -3, -2 and -1. loadHistory and seq ids are ignored here, and nothing is
            // filtered.
            for (i = 0; i < messages.size(); i++)
            {
                // 按顺序设置负的排序值
                ((Message)messages.get(i)).setOrder(i - messages.size());
                this.messages.add(messages.get(i));
                added++;
            }
        }
        // 如果之前没有任何记录
        else if (this.messages.size() == 0)
        {
            // Each message is inserted at index 0, which reverses the batch: [a, b, c] becomes [c,
            // b, a].
            for (Iterator iterator = messages.iterator(); iterator.hasNext(); added++)
            {
                this.messages.add(0, (Message)iterator.next());
            }
        }
        // 在后面追加比最后一条更新的消息
        else if (!loadHistory)
        {
            int beginIndex = 0;
            // Only messages whose seq id is greater than the current last entry's are kept, which
            // drops repeats of anything up to that id.
            long lastId = ((Message)this.messages.get(this.messages.size() - 1)).getSeqId();
            beginIndex = this.messages.size();
            for (Iterator iterator = messages.iterator(); iterator.hasNext();)
            {
                Message msg = (Message)iterator.next();
                if (msg.getSeqId() > lastId)
                {
                    // beginIndex stays at the old size, so each kept message lands before the ones
                    // kept earlier from this batch. With old tail 10 and batch [11, 12], the list
                    // ends [..., 10, 12, 11].
                    this.messages.add(beginIndex, msg);
                    added++;
                }
            }
        }
        else
        {
            // History is inserted at index 0 one by one, with no seq-id check, so the batch ends
            // up reversed at the head.
            for (Iterator iterator = messages.iterator(); iterator.hasNext(); added++)
            {
                this.messages.add(0, (Message)iterator.next());
            }
        }
        LogUtil.d("ChatListAdapter.updateData 3");
        // Any non-empty batch triggers this, even when the append branch kept nothing and added is
        // 0.
        fragment.notifyMessagesChanged();
        return added;
    }

    @Override
    public final int getCount()
    {
        return messages.size();
    }

    @Override
    public final Object getItem(int position)
    {
        return null;
    }

    @Override
    public final long getItemId(int position)
    {
        return 0L;
    }

    // 构建消息条目，与上一条间隔较长时在上方显示时间
    @Override
    public final View getView(int position, View view, ViewGroup group)
    {
        ViewGroup itemContainer;
        // 记录显示过的最大位置
        fragment.lastPosition = fragment.lastPosition > position ? fragment.lastPosition : position;
        if (view == null)
        {
            itemContainer = new LinearLayout(fragment.getActivity());
            itemContainer.setLayoutParams(itemLayoutParams);
        }
        else
        {
            // A recycled container with two children holds the date header at 0 and the item at 1;
            // otherwise the item is at 0. The item view is returned to the pool before
            // removeAllViews drops it.
            itemContainer = (LinearLayout)view;
            // 消息状态ui加载进容器后 返还给pool
            if (itemContainer.getChildCount() == 2)
            {
                // 回收之前的ui
                ItemBuilder.getInstance().releaseByView(itemContainer.getChildAt(1));
            }
            else
            {
                ItemBuilder.getInstance().releaseByView(itemContainer.getChildAt(0));
            }
            itemContainer.removeAllViews();
            itemContainer.setLayoutParams(itemLayoutParams);
        }
        ((LinearLayout)itemContainer).setOrientation(LinearLayout.VERTICAL);

        Message message = (Message)messages.get(position);
        boolean showDate = false;
        // The first row always gets a header. Later rows get one when more than 300000 ms (five
        // minutes) have passed since the previous row. For example, 12:00:00 then 12:06:00 is
        // 360000 and shows a header, while 12:04:00 is 240000 and does not.
        if (position == 0)
        {
            showDate = true;
        }
        else
        {
            long timeInterval = message.getTimestamp()
                - ((Message)messages.get(position - 1)).getTimestamp();
            showDate = timeInterval > 300000L;
        }
        if (showDate)
        {
            long messageTime = message.getTimestamp();
            View dateView = ViewResourceHelper.inflateView(fragment.getActivity(),
                ResourceUtil.getResId(fragment.getActivity(), "layout",
                    "jodoplay_service_chatting_datetime"));
            TextView dayText = (TextView)dateView
                .findViewById(ResourceUtil.getResId(fragment.getActivity(), "id",
                    "jodoplay_service_chatting_datetime_noti"));
            Calendar c = Calendar.getInstance();
            Calendar cs = Calendar.getInstance();
            // cs becomes local midnight today. Setting hour 24 on its clone rolls over to the next
            // midnight, so the window [cs, ce) is today and shows HH:mm. Any other day uses the
            // pattern from the resource string.
            cs.set(Calendar.HOUR_OF_DAY, 0);
            cs.set(Calendar.MINUTE, 0);
            cs.set(Calendar.SECOND, 0);
            cs.set(Calendar.MILLISECOND, 0);
            Calendar ce = (Calendar)cs.clone();
            ce.set(Calendar.HOUR_OF_DAY, 24);
            c.setTimeInMillis(messageTime);
            if (messageTime >= cs.getTimeInMillis()
                && messageTime < ce.getTimeInMillis())
            {
                // 同一天内的消息时间显示为HH:mm
                dayText.setText(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(c
                    .getTime()));
            }
            else
            {
                // 同一天以外的消息时间按资源中的格式显示
                dayText.setText(new SimpleDateFormat(
                    ResourceUtil.getString(fragment.getActivity(),
                        "jodoplay_service_datetime_pattern", ""), Locale.getDefault())
                    .format(c.getTime()));
            }
            dayText.setClickable(false);
            dateView.setClickable(false);
            itemContainer.addView(dateView);
        }

        // 处理消息布局
        ServicePage item = ItemBuilder.getInstance().createItemContainer(message,
            fragment.getActivity());
        // The row view is built on every bind: inflate, then refresh, then full width and
        // wrap-content height from itemLayoutParams.
        View itemView = item.inflate(inflater);
        item.refresh();
        itemView.setLayoutParams(itemLayoutParams);
        itemContainer.addView(itemView);
        // The container returned here comes back as the recycled view, where its children are
        // released.
        return itemContainer;
    }
}
