package com.ralradex.paysdk.auth;

/**
 * A record that EncryptedStore keeps as text under a key.
 */
public interface Storable {

    String getCacheKey();

    String toJsonString();

    /**
     * Takes the record back from its stored text; false when the text is not one.
     */
    boolean parseJson(String json);
}
