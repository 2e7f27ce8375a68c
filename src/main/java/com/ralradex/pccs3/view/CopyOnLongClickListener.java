/*
 * Long-press handler on a container's content area that copies the inner page's title to the
 * system clipboard and shows a toast. Before Honeycomb it uses the older text clipboard, and from
 * Honeycomb on the ClipData clipboard. A null title ends the press without copying.
 */
package com.ralradex.pccs3.view;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Context;
import android.os.Build;
import android.view.View;

import com.ralradex.common.helper.ResourceUtil;
import com.ralradex.common.helper.ToastUtil;

final class CopyOnLongClickListener implements View.OnLongClickListener
{
    final ContainerItem item;

    CopyOnLongClickListener(ContainerItem item)
    {
        this.item = item;
    }

    @Override
    @SuppressLint("NewApi")
    public final boolean onLongClick(View view)
    {
        // 取内容，如果为空，不处理
        String content = item.getTitle();
        // ProblemSolvedItem and ChatEntryItem return a null title, so nothing is copied for them.
        if (content == null)
        {
            return true;
        }

        // 下面为标准的剪切板复制
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
        {
            @SuppressWarnings("deprecation")
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) item.context
                    .getSystemService(Context.CLIPBOARD_SERVICE);

            clipboard.setText(content);
        }
        else
        {
            @SuppressWarnings("deprecation")
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) item.context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            // The first argument is only the clip's label; the copied text is the title.
            clipboard.setPrimaryClip(ClipData.newPlainText("Copied Text", content));
        }
        //给提示信息
        ToastUtil.show(ResourceUtil.getString(
                item.context, "jodoplay_service_copied_noti", ""), item.context);
        // Returns true after copying, so the long press is reported as consumed.
        return true;
    }
}
