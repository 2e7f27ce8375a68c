/*
 * Holds the text view of a text message page.
 */
package com.ralradex.pccs3.view;

import android.widget.TextView;

final class TextHolder implements ItemHolder
{
    TextView text;
}
