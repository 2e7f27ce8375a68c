/*
 * Appends timestamped step-failure lines to a text file in the app's external cache directory. The
 * path and a reusable Date object are created lazily on the first call and kept in static fields,
 * so the Context of the first caller fixes where the file lives.
 */
package com.ralradex.paysdk.wallet;

import android.content.Context;

import com.ralradex.common.tools.FileUtil;

import java.io.File;
import java.text.DateFormat;
import java.util.Date;

public final class GooglePayLogger {

    private static StringBuilder buffer = new StringBuilder();
    private static int writeCount = 0;
    private static Date lastDate;
    private static String logFilePath;

    public static void appendLog(Context context, String step, String detail) {
        if (lastDate == null) {
            lastDate = new Date();
        }

        if (logFilePath == null) {
            logFilePath = context.getExternalCacheDir().getAbsolutePath()
                    + File.separator + "JodoGPLog.txt";
        }

        lastDate.setTime(System.currentTimeMillis());

        buffer.append(DateFormat.getInstance().format(lastDate))
                .append(", Failed in step : ").append(step)
                .append(" with msg : ").append(detail == null ? "null" : detail)
                .append("\r\n");
        writeCount++;
        // writeCount reaches 1 on every call and is reset to 0 right after, so each line is
        // written to the file at once and the buffer is emptied before the next call.
        if (writeCount == 1) {
            FileUtil.writeText(logFilePath, buffer.toString(), true);
            writeCount = 0;
            if (buffer.length() > 0) {
                buffer.delete(0, buffer.length());
            }
        }
    }
}
