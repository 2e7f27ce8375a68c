package com.ralradex.paysdk.interfaces;

import android.net.Uri;

/**
 * Told the URI a web screen ends with.
 */
public interface WebviewCallbackListener {

	void done(Uri uri);
}
