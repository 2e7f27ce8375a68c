package com.ralradex.paysdk.config;

import java.io.Serializable;

/**
 * Reserved init parameters; the game passes null.
 */
public class JodoInitParams implements Serializable {
}
