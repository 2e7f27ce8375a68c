/*
 * Declares an empty class with no fields or methods.
 */
package com.lanvenor.alliance.jd;

public class PushService {
}
