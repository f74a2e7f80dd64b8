package com.obmelio.polytechnicentranceexam.Text;

import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.data.CategorySync;
import app.data.MultiFileUrlDbHelper;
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
public class TextAct extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);

        String mainTitle = getIntent().getStringExtra("main_title");
        if (mainTitle != null) {
            ((TextView) findViewById(R.id.tbn)).setText(mainTitle);
        }

        final Animation fadeAnimation = AnimationUtils.loadAnimation(this, R.anim.press_fade_in);
        findViewById(R.id.back_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes at once, without waiting for the fade to end.
                view.startAnimation(fadeAnimation);
                finish();
            }
        });

        final TextLoader loader = new TextLoader();
        // Only the first non-null extra, in this order, drives the cache lookup.
        if (getIntent().getStringExtra("hci") != null) {
            loader.lookupCached("hci", getIntent().getStringExtra("hci"));
        } else if (getIntent().getStringExtra("coi") != null) {
            loader.lookupCached("coi", getIntent().getStringExtra("coi"));
        } else if (getIntent().getStringExtra("cti") != null) {
            loader.lookupCached("cti", getIntent().getStringExtra("cti"));
        } else if (getIntent().getStringExtra("cri") != null) {
            loader.lookupCached("cri", getIntent().getStringExtra("cri"));
        } else if (getIntent().getStringExtra("cfi") != null) {
            loader.lookupCached("cfi", getIntent().getStringExtra("cfi"));
        }

        CategorySync categorySync = new CategorySync(new UrlCallback() {
            @Override
            public void accept(String response) {
                loader.parseItems(response);
            }
        });
        categorySync.fetchSelectedTexts(TextAct.this,
                getIntent().getStringExtra("hci"),
                getIntent().getStringExtra("coi"),
                getIntent().getStringExtra("cti"),
                getIntent().getStringExtra("cri"),
                getIntent().getStringExtra("cfi")
        );
    }

    public class TextLoader {
        public TextLoader() {
        }

        /**
         * Rows are fetched by the id value and kept only when column 2 equals the extra name;
         * column 3 is parsed as a response. Errors are logged.
         */
        public final void lookupCached(String cid, String colValue) {
            try {
                MultiFileUrlDbHelper dbHelper = new MultiFileUrlDbHelper(TextAct.this);
                Cursor cursor = dbHelper.getRowsByCid(colValue);
                if (cursor == null) {
                    return;
                }
                while (cursor.moveToNext()) {
                    if (cid.equals(cursor.getString(2))) {
                        parseItems(cursor.getString(3));
                    }
                }
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * The whole answer is read before the views change, so a JSON error leaves the texts
         * already shown. The progress bar is hidden either way.
         */
        public final void parseItems(String response) {
            try {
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
            container.removeAllViews();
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
