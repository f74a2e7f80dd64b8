/*
 * Handles a successful response by caching the string in the multi_file_url database and then
 * passing it to the owner's callback. The five id fields are checked in the same first-non-null
 * order as MultiUrlRequest.getParams. The first set one decides which id and which category name
 * (hci, coi, cti, cri or cfi) the row is stored under. Each response opens a fresh helper and
 * closes it before the callback runs.
 */
package app.data;

import android.content.Context;

import com.android.volley.Response;

public class ResponseCacheListener implements Response.Listener {

    public final Context context;
    public final String hciUrl;
    public final String coiUrl;
    public final String ctiUrl;
    public final String criUrl;
    public final String cfiUrl;

    public final CategorySync owner;

    public ResponseCacheListener(CategorySync owner, Context context, String hciUrl, String coiUrl, String ctiUrl, String criUrl, String cfiUrl) {
        this.owner = owner;

        this.context = context;
        this.hciUrl = hciUrl;
        this.coiUrl = coiUrl;
        this.ctiUrl = ctiUrl;
        this.criUrl = criUrl;
        this.cfiUrl = cfiUrl;
    }

    @Override
    public void onResponse(Object o) {

        // A StringRequest delivers its parsed body as a String; any other object would make this
        // cast throw ClassCastException.
        String response = (String) o;
        MultiFileUrlDbHelper multiFileUrlDbHelper = new MultiFileUrlDbHelper(context);

        // Cache the response under the first id that is set, updating an existing row when it matches
        if (hciUrl != null) {
            String category = "hci";
            // False when no row has this cid under this category, so each pair keeps one row.
            if (!(multiFileUrlDbHelper.allRowsMatchCategory(category, hciUrl))) {
                multiFileUrlDbHelper.insertRow(hciUrl, category, response);
            } else {
                // The update matches on cid and category, so rows of other categories stay.
                multiFileUrlDbHelper.updateRow(hciUrl, category, response);
            }
        } else if (coiUrl != null) {
            // Same insert-or-update step as the hci branch, under category coi.
            String category = "coi";
            if (!(multiFileUrlDbHelper.allRowsMatchCategory(category, coiUrl))) {
                multiFileUrlDbHelper.insertRow(coiUrl, category, response);
            } else {
                multiFileUrlDbHelper.updateRow(coiUrl, category, response);
            }
        } else if (ctiUrl != null) {
            String category = "cti";
            if (!(multiFileUrlDbHelper.allRowsMatchCategory(category, ctiUrl))) {
                multiFileUrlDbHelper.insertRow(ctiUrl, category, response);
            } else {
                multiFileUrlDbHelper.updateRow(ctiUrl, category, response);
            }
        } else if (criUrl != null) {
            String category = "cri";
            if (!(multiFileUrlDbHelper.allRowsMatchCategory(category, criUrl))) {
                multiFileUrlDbHelper.insertRow(criUrl, category, response);
            } else {
                multiFileUrlDbHelper.updateRow(criUrl, category, response);
            }
        } else if (cfiUrl != null) {
            String category = "cfi";
            if (!(multiFileUrlDbHelper.allRowsMatchCategory(category, cfiUrl))) {
                multiFileUrlDbHelper.insertRow(cfiUrl, category, response);
            } else {
                multiFileUrlDbHelper.updateRow(cfiUrl, category, response);
            }
        }

        // The callback receives the response whatever insertRow or updateRow returned. If all five
        // ids are null, nothing is cached but the callback still runs.
        multiFileUrlDbHelper.close();
        owner.callback.accept(response);

    }
}
