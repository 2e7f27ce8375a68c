package com.ralradex.paysdk.model;

import java.io.Serializable;

/**
 * What the game asks of a resource download or unzip.
 */
public class UnzipInfo implements Serializable {
}
