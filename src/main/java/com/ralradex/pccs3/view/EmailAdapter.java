/*
 * Builds email suggestions from what is typed: the text before the first '@' is joined with each
 * entry of ProblemSubmitFragment.emailSuffixes that starts with the rest of the typed text. The
 * Filter works out the list, and publishResults swaps it into the adapter, which starts out empty,
 * as a single change.
 */
package com.ralradex.pccs3.view;

import android.app.Activity;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

/**
 * Email suggestions for the problem form: the typed name before '@' with each known mail domain
 * that matches what was typed after it.
 */
final class EmailAdapter extends ArrayAdapter<String>
{
    private final Filter filter = new Filter()
    {
        @Override
        protected FilterResults performFiltering(CharSequence constraint)
        {
            List<String> suggestions = new ArrayList<String>();
            if (constraint != null)
            {
                // With no '@' the domain is empty, so every suffix matches and "bob" is paired
                // with all of them. The domain keeps its '@', so "bob@x" is compared as "@x".
                String text = constraint.toString();
                int at = text.indexOf('@');
                String name = at < 0 ? text : text.substring(0, at);
                String domain = at < 0 ? "" : text.substring(at);
                // An empty name, as in "@x" or "", gives no suggestions at all.
                if (name.length() > 0)
                {
                    for (String suffix : ProblemSubmitFragment.emailSuffixes)
                    {
                        if (suffix.startsWith(domain))
                        {
                            suggestions.add(name + suffix);
                        }
                    }
                }
            }
            FilterResults results = new FilterResults();
            results.values = suggestions;
            results.count = suggestions.size();
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results)
        {
            // Notifying is off while the list is cleared and refilled, so the list view sees one
            // change, sent by notifyDataSetChanged.
            setNotifyOnChange(false);
            clear();
            addAll((List<String>) results.values);
            notifyDataSetChanged();
        }
    };

    EmailAdapter(Activity activity)
    {
        super(activity, android.R.layout.simple_dropdown_item_1line, new ArrayList<String>());
    }

    @Override
    public final Filter getFilter()
    {
        return filter;
    }
}
