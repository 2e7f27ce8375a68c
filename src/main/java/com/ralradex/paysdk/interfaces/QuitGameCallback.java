/*
 * Callback with no arguments, called when the game quits.
 */
package com.ralradex.paysdk.interfaces;

public interface QuitGameCallback {

	void OnQuit();
}
