/*
 * Posts one system notification for a new customer-service reply: blank texts fall back to string
 * resources, a tap opens CustomerServiceActivity with the live-chat extras, and the fixed channel
 * and id make each new post replace the one before it.
 */
package com.ralradex.pccs3.message.notice;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.ralradex.common.helper.ResourceUtil;
import com.ralradex.common.util.StringUtil;
import com.ralradex.paysdk.CustomerServiceActivity;

/**
 * Posts the system notification for a new customer-service reply. Tapping it opens the live chat.
 */
public final class ChatNotifier {
    private static final String CHANNEL_ID = "jodoplay_service_chat";

    /** One notification for all replies; a newer one replaces it. */
    private static final int NOTIFICATION_ID = 0x5cc3;

    /**
     * A blank title or content is replaced by the default notification texts.
     */
    public static void notifyNewMessage(Context context, String title, String content) {
        if (StringUtil.isBlank(title)) {
            title = ResourceUtil.getString(context, "jodoplay_service_nolify_title", "");
        }
        if (StringUtil.isBlank(content)) {
            content = ResourceUtil.getString(context, "jodoplay_service_nolify_content", "");
        }

        Intent intent = new Intent(context, CustomerServiceActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The same extras ChatActivity.start passes for the live chat: type 2 with an empty
        // problem type and description.
        intent.putExtra("type", 2);
        intent.putExtra("problem_type", "");
        intent.putExtra("problem_desc", "");
        // With request code 0 and FLAG_UPDATE_CURRENT, a pending intent already held for this
        // activity is reused with these extras.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // FLAG_IMMUTABLE exists only from API 23, so older versions use the update flag alone.
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, flags);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From API 26 a notification needs a channel, so the channel is created on each post,
            // with the current title as its name.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, title,
                    NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        // The app's own icon serves as the small icon, and auto-cancel clears the notification
        // once it is tapped.
        builder.setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}
