/*
 * Runs one archive extraction on a worker thread and reports the outcome to a Handler as an
 * UNZIP_RESULT message. arg1 is 0 when ZipUtil.unzip returns normally and 99 when it throws.
 * unzipResources starts it only after finding the archive and confirming the target directory
 * exists.
 */
package com.ralradex.paysdk.payment;

import android.os.Handler;
import android.util.Log;

import com.ralradex.common.tools.ZipUtil;
import com.ralradex.common.util.LogUtil;
import com.ralradex.paysdk.JodoPlaySDKStatusCode;

import java.io.File;

final class UnzipTask implements Runnable {
				/**
				 * 完整资源包路径
				 */
				final String zipPath;
				/**
				 * 资源文件输出路径
				 */
				final String targetDir;
				/**
				 * 是否覆盖已有文件
				 */
				final boolean overwrite;
				final Handler handler;

				UnzipTask(String zipPath, String targetDir, boolean overwrite, Handler handler) {
					this.zipPath = zipPath;
					this.targetDir = targetDir;
					this.overwrite = overwrite;
					this.handler = handler;
				}

				@Override
				public final void run() {
					try {
						LogUtil.d("jodo unzip, before unzip");
						// ZipUtil.unzip runs synchronously on this thread, so the success message
						// is sent only after it returns without throwing.
						ZipUtil.unzip(new File(zipPath), targetDir, overwrite, new UnzipCallback(this));
						Log.d("jodo unzip", "after unzip");
						handler.sendMessage(handler.obtainMessage(JodoPlaySDKStatusCode.UNZIP_RESULT, 0, 0));
					} catch (Exception e) {
						e.printStackTrace();
						LogUtil.d("jodo unzip, unzip error");
						handler.sendMessage(handler.obtainMessage(JodoPlaySDKStatusCode.UNZIP_RESULT, 99, 0));
					}
				}
}
