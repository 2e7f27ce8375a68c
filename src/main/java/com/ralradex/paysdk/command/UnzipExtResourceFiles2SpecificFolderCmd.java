package com.ralradex.paysdk.command;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;

import com.ralradex.paysdk.JodoPlaySDKStatusCode;
import com.ralradex.paysdk.config.ManifestConfig;
import com.ralradex.paysdk.model.UnzipInfo;
import com.ralradex.paysdk.payment.PayHelper;

import java.io.File;

/**
 * Params, the Handler always last: (UnzipInfo, Handler), (String packageName, Boolean
 * unzip2ExtenlSDCard, Handler) or (String packageName, Boolean unzip2ExtenlSDCard, Boolean
 * keepOriginalZipFile, Handler). Unzips the game's resource package; the handler gets 200 and 201.
 * Given a package name, the folder is the one ManifestConfig.getUnzipFolder() names inside the
 * package's own folder, Android/data/<package> on the SD card or the package's data folder, made
 * if missing, and files there are overwritten; a package not installed has no data folder (201, 2).
 * The package itself is left in place, whatever keepOriginalZipFile says.
 */
public class UnzipExtResourceFiles2SpecificFolderCmd extends ICommand {

	@Override
	public void invoke(InvokeParam param) {
		Context context = param.getContext();
		Object[] params = param.getParams();
		Handler handler = (Handler) params[params.length - 1];
		String dest;
		boolean overwrite;
		if (params[0] instanceof UnzipInfo) {
			UnzipInfo info = (UnzipInfo) params[0];
			dest = info.getTargetDir();
			overwrite = info.isOverwrite();
		} else {
			String packageName = (String) params[0];
			File root;
			if ((Boolean) params[1]) {
				root = new File(Environment.getExternalStorageDirectory(), "Android" + File.separator + "data" + File.separator + packageName);
			} else {
				try {
					root = new File(context.getPackageManager().getApplicationInfo(packageName, 0).dataDir);
				} catch (PackageManager.NameNotFoundException e) {
					handler.sendMessage(handler.obtainMessage(JodoPlaySDKStatusCode.UNZIP_RESULT, 2, 0));
					return;
				}
			}
			File folder = new File(root, ManifestConfig.getUnzipFolder());
			// unzipResources answers 201 with 2 when the folder is missing.
			folder.mkdirs();
			dest = folder.getPath();
			overwrite = true;
		}
		PayHelper.unzipResources(context, dest, overwrite, handler);
	}

	@Override
	public Object returnValue(String functionName, Object... params) {
		return null;
	}

}
