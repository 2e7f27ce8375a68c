/*
 * Back button of the FAQ page: it returns to the page before in the customer-service window, or
 * closes the window from its first page.
 */
package com.ralradex.pccs3.view;

import android.view.View;

/**
 * The back button of the FAQ page.
 */
final class BackClickListener implements View.OnClickListener
{
    final CommonProblemsFragment fragment;

    BackClickListener(CommonProblemsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view)
    {
        ChatActivity.goBack(fragment.getActivity());
    }
}
