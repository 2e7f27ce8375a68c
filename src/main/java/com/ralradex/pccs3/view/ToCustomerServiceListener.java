package com.ralradex.pccs3.view;

import android.view.View;

/**
 * The customer-service icon of the FAQ page: leads to the live chat.
 */
final class ToCustomerServiceListener implements View.OnClickListener
{
    final CommonProblemsFragment fragment;

    ToCustomerServiceListener(CommonProblemsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view)
    {
        ChatActivity.showChat(fragment.getActivity(), "", "");
    }
}
