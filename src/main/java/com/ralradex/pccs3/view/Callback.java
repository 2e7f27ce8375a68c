/*
 * Package-private contract with two no-argument notifications, readiness and error.
 */
package com.ralradex.pccs3.view;

interface Callback
{

    public abstract void onReady();

    public abstract void onError();
}
