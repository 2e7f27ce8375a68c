/*
 * Container for received messages; it differs from the base only in its layout.
 */
package com.ralradex.pccs3.view;

public class ReceiverContainer extends ContainerItem
{

    @Override
    protected final String getLayoutName()
    {
        return "jodoplay_service_receiver_container";
    }

}
