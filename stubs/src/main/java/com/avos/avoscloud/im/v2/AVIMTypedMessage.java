/*
 * Stand-in for a LeanCloud IM typed message (com.avos.avoscloud.im.v2): the text and image
 * messages' common type.
 */
package com.avos.avoscloud.im.v2;

public class AVIMTypedMessage extends AVIMMessage {
}
