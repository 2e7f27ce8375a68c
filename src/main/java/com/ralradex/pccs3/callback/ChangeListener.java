package com.ralradex.pccs3.callback;

import java.util.List;

/**
 * Told when a message was saved with notify set. The list holds the conversation's newest cached
 * messages, newest first.
 */
public interface ChangeListener {

	public void onChange(List messages);
}
