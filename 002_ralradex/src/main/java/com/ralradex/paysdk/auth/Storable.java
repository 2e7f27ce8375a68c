package com.ralradex.paysdk.auth;

/**
 * A record EncryptedStore keeps: its key, and its value as JSON text. getKey, getValue and
 * setValue are the store's names for the other three.
 */
public interface Storable {

	String getCacheKey();

	String toJsonString();

	boolean parseJson(String json);

	default String getKey() {
		return getCacheKey();
	}

	default String getValue() {
		return toJsonString();
	}

	default void setValue(String value) {
		parseJson(value);
	}
}
