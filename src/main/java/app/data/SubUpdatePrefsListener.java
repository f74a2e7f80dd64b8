/*
 * Stores each successful response string under subUpdate in the private mainUpdate preferences,
 * then hands it to the owner's callback.
 */
package app.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Response;

public class SubUpdatePrefsListener implements Response.Listener {

    public final Context context;

    public final CategorySync owner;

    public SubUpdatePrefsListener(CategorySync owner, Context context) {
        this.owner = owner;

        this.context = context;
    }

    @Override
    public void onResponse(Object o) {

        String response = (String) o;

        SharedPreferences mainUpdatePrefs = context.getSharedPreferences("mainUpdate", Context.MODE_PRIVATE);
        SharedPreferences.Editor cacheEditor = mainUpdatePrefs.edit();

        cacheEditor.putString("subUpdate", response);

        // commit writes synchronously, so the value is saved before the callback runs.
        cacheEditor.commit();
        owner.callback.accept(response);
    }
}
