package com.ralradex.paysdk.wallet;

import android.content.Context;

/**
 * A purchase flow of the old Google Play path, with the context it runs in and the user's token.
 */
abstract class BaseGooglePayListener {

    final Context context;
    final String token;

    BaseGooglePayListener(Context context, String token) {
        this.context = context;
        this.token = token;
    }
}
