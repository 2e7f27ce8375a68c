package com.ralradex.paysdk.interfaces;

public interface FaceBookLikeCallbaskListener {
}
