package com.ralradex.paysdk.command;

import android.os.Environment;
import android.os.Handler;

import com.ralradex.paysdk.model.UnzipInfo;
import com.ralradex.paysdk.payment.PayHelper;

import java.io.File;

/**
 * Params, the Handler always last: (UnzipInfo, Handler), (String packageName, Boolean
 * unzip2ExtenlSDCard, Handler) or (String packageName, Boolean unzip2ExtenlSDCard, Boolean
 * keepOriginalZipFile, Handler). Unzips the game's resource package; the handler gets 200 and 201.
 * Given a package name, the folder is that package's files folder, on external storage or in the
 * device's data folder, and files there are overwritten. The package itself is left in place,
 * whatever keepOriginalZipFile says.
 */
public class UnzipExtResourceFiles2SpecificFolderCmd extends ICommand {

	@Override
	public void invoke(InvokeParam param) {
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
			boolean toExternal = (Boolean) params[1];
			File root = toExternal ? new File(Environment.getExternalStorageDirectory(), "Android") : Environment.getDataDirectory();
			File folder = new File(new File(new File(root, "data"), packageName), "files");
			// unzipResources answers 201 with 2 when the folder is missing.
			folder.mkdirs();
			dest = folder.getPath();
			overwrite = true;
		}
		PayHelper.unzipResources(param.getContext(), dest, overwrite, handler);
	}

	@Override
	public Object returnValue(String functionName, Object... params) {
		return null;
	}

}
