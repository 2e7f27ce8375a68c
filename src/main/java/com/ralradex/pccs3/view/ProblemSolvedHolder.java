/*
 * Holds the views of a problem-solved question together with its answer flags.
 */
package com.ralradex.pccs3.view;

import android.widget.Button;
import android.widget.TextView;

final class ProblemSolvedHolder implements ItemHolder
{
    /**
     * Cleared whenever the holder is reset to the answered layout.
     */
    boolean canAnswer;

    Button negativeButton;

    Button positiveButton;

    TextView resultText;

    boolean negativeSelected;
}
