package com.ralradex.common;

/**
 * Marks the SDK's public classes: those the game calls and those reached by name through
 * reflection.
 */
public interface IPublic {
}
