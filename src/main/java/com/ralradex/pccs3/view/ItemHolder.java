package com.ralradex.pccs3.view;

/**
 * The views of one chat item, found once by createHolder and kept in the root view's tag.
 */
public interface ItemHolder
{
}
