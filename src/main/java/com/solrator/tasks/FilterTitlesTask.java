/*
 * Builds a new list, off the main thread, of the titles whose text or song number contains the
 * query, ignoring case, accents and surrounding whitespace, then returns it through the listener.
 * The input list is only read, never changed.
 */
package com.solrator.tasks;

import android.text.TextUtils;

import com.solrator.listeners.OnResultListener;
import com.solrator.utils.StringUtils;
import com.solrator.objects.Title;

import java.util.ArrayList;

public class FilterTitlesTask extends CallbackAsyncTask<Void, Void, ArrayList<Title>> {
    private ArrayList<Title> titles;
    private String query;

    public FilterTitlesTask(ArrayList<Title> titles, String query,
                            OnResultListener<ArrayList<Title>> callback) {
        super(callback);
        this.titles = titles;
        this.query = query;
    }

    @Override
    protected ArrayList<Title> doInBackground(Void... params) {
        return filterTitles(params);
    }

    protected ArrayList<Title> filterTitles(Void... params) {
        ArrayList<Title> filteredTitles;
        // A null or empty query copies every title, so the caller always gets a fresh list it can
        // edit.
        if (TextUtils.isEmpty(query)) {
            filteredTitles = new ArrayList<>(titles);
        } else {
            filteredTitles = new ArrayList<>();
            for (Title title : titles) {
                // The song number is matched as text, so the query "2" matches songs 2, 12 and 20.
                if (StringUtils.containsIgnoreAccents(title.getTitle(), query) ||
                        StringUtils.containsIgnoreAccents(String.valueOf(title.getSongNo()), query)) {
                    filteredTitles.add(title);
                }
            }
        }
        return filteredTitles;
    }
}
