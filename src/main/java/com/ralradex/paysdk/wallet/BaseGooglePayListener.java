package com.ralradex.paysdk.wallet;

import android.content.Context;

/**
 * A purchase flow of the old Google Play path, with the context it runs in.
 */
abstract class BaseGooglePayListener {

    final Context context;

    BaseGooglePayListener(Context context, String token) {
        this.context = context;
    }
}
