/*
 * Builds the text screen. After the shared toolbar setup it feeds both the stored rows and the
 * CategorySync answer through one UrlCallback into TextLoader, which parses the JSON and redraws
 * the text container. Each delivery fully replaces the previous texts, so the last answer to
 * arrive is the one that stays on screen.
 */
package com.obmelio.polytechnicentranceexam.Text;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;


import app.base.BaseActivity;
import app.data.CategorySync;
import app.data.UrlCallback;

import com.obmelio.polytechnicentranceexam.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the texts for the category picked by the hci, coi, cti, cri or cfi extra. Cached rows are
 * shown first, then the CategorySync response replaces them.
 */
public class TextAct extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);

        // Must follow setContentView, because the toolbar setup looks up views in this layout.
        setUpToolbar();

        final TextLoader loader = new TextLoader();
        // Stored answers first, then the fetched one, through the same loader.
        final UrlCallback show = new UrlCallback() {
            @Override
            public void accept(String response) {
                loader.parseItems(response);
            }
        };
        // Runs on this thread before the fetch starts, so stored texts are drawn first.
        loadCached(show);

        CategorySync categorySync = new CategorySync(show);
        // All five extras are passed along, with null for any the intent lacks.
        categorySync.fetchSelectedTexts(TextAct.this,
                getIntent().getStringExtra("hci"),
                getIntent().getStringExtra("coi"),
                getIntent().getStringExtra("cti"),
                getIntent().getStringExtra("cri"),
                getIntent().getStringExtra("cfi")
        );
    }

    /**
     * Inner rather than static, because it draws into this activity's views and reads its
     * resources.
     */
    public class TextLoader {
        public TextLoader() {
        }

        /**
         * The whole answer is read before the views change, so a JSON error leaves the texts
         * already shown. The progress bar is hidden either way.
         */
        public final void parseItems(String response) {
            try {
                // Expects an object whose items array holds item_name and item_text strings; a
                // missing key throws and leaves the screen unchanged, while an empty array clears
                // it.
                JSONArray items = new JSONObject(response).getJSONArray("items");
                ArrayList<String[]> texts = new ArrayList<>();
                for (int i = 0; i < items.length(); i++) {
                    JSONObject item = items.getJSONObject(i);
                    texts.add(new String[]{item.getString("item_name"), item.getString("item_text")});
                }
                showTexts(texts);
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                findViewById(R.id.progressbar).setVisibility(View.GONE);
            }
        }

        /**
         * Replaces the container's views with a bold title and a body for each text.
         */
        public final void showTexts(ArrayList<String[]> texts) {
            LinearLayout container = findViewById(R.id.text_container);
            // Clearing first is what lets the fetched answer replace the stored texts instead of
            // being appended to them.
            container.removeAllViews();
            // Paddings are given in dp and converted to pixels: at density 1.5, 16 and 4 become 24
            // and 6 pixels, and the cast drops any fraction.
            float density = getResources().getDisplayMetrics().density;
            for (String[] text : texts) {
                TextView title = new TextView(TextAct.this);
                title.setText(text[0]);
                title.setTextSize(18);
                title.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                title.setTextColor(0xFF212121);
                title.setPadding(0, (int) (16 * density), 0, (int) (4 * density));
                container.addView(title);

                TextView body = new TextView(TextAct.this);
                body.setText(text[1]);
                body.setTextSize(16);
                body.setTextColor(0xFF424242);
                body.setTextIsSelectable(true);
                container.addView(body);
            }
        }
    }
}
