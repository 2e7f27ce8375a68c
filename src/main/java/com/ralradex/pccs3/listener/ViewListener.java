package com.ralradex.pccs3.listener;

/**
 * Marks a listener that belongs to a chat view.
 */
public interface ViewListener {
}
