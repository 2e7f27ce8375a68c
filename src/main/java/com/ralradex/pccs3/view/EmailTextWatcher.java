package com.ralradex.pccs3.view;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the email field of the problem form and keeps its submit button up to date.
 */
final class EmailTextWatcher implements TextWatcher
{
    final ProblemSubmitFragment fragment;

    EmailTextWatcher(ProblemSubmitFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }

    @Override
    public final void afterTextChanged(Editable s)
    {
        fragment.refreshSubmitState();
    }
}
