/*
 * Checked exception that carries the PCCSManager instance it was raised with.
 */
package com.ralradex.pccs3;

@SuppressWarnings("serial")
final class ChatException extends Exception {
    final PCCSManager personalCenter;

    ChatException(PCCSManager personalCenter) {
        this.personalCenter = personalCenter;
    }
}
