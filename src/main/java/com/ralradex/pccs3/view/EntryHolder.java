/*
 * Holds the submit button of a chat entry page.
 */
package com.ralradex.pccs3.view;

import android.widget.Button;

final class EntryHolder implements ItemHolder
{
    Button submitButton;
}
