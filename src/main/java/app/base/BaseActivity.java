/*
 * Gives its subclasses two shared steps: wiring the toolbar title and back button, and replaying
 * stored server answers from multi_file_url.db into a callback. Subclasses call setUpToolbar only
 * after setContentView, because it looks up tbn and back_icon in the current layout.
 */
package app.base;

import android.database.Cursor;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.data.MultiFileUrlDbHelper;
import app.data.UrlCallback;

import com.obmelio.polytechnicentranceexam.R;

/**
 * Common parent of the category screens and of the text and video screens.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Shows the "main_title" extra in the toolbar when there is one; back_icon closes the screen
     * at once, without waiting for its fade to end.
     */
    protected void setUpToolbar() {
        String mainTitle = getIntent().getStringExtra("main_title");
        if (mainTitle != null) {
            ((TextView) findViewById(R.id.tbn)).setText(mainTitle);
        }
        // The animation is loaded once here and shared by every click on the back icon.
        final Animation fadeAnimation = AnimationUtils.loadAnimation(this, R.anim.press_fade_in);
        findViewById(R.id.back_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(fadeAnimation);
                finish();
            }
        });
    }

    /**
     * Hands each stored answer for the first non-null extra of hci, coi, cti, cri, cfi to the
     * callback: rows of multi_file_url.db with that id whose column 2 is the extra's name. Errors
     * are logged.
     */
    protected void loadCached(UrlCallback callback) {
        // The order is a priority: when several extras are present, only the first one in this
        // list is used.
        for (String name : new String[]{"hci", "coi", "cti", "cri", "cfi"}) {
            String id = getIntent().getStringExtra(name);
            if (id != null) {
                // Try-with-resources closes the cursor and then the helper, even when the callback
                // throws.
                try (MultiFileUrlDbHelper db = new MultiFileUrlDbHelper(this); Cursor cursor = db.getRowsByCid(id)) {
                    while (cursor.moveToNext()) {
                        if (name.equals(cursor.getString(2))) {
                            callback.accept(cursor.getString(3));
                        }
                    }
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                // Returning here ends the search after the first extra that is present, even if
                // its query matched no rows.
                return;
            }
        }
    }
}
