/*
 * Shows the category list for the id in the "hci" extra and opens the screen for a tapped item.
 * onCreate loads any stored JSON for that id from the local database, then requests fresh data
 * through CategorySync.fetchHomeCategory. That fetch's callback passes the response to the same
 * loader. The inner loader keeps enabled entries, keyed by "coi", and attaches an adapter that
 * calls openItem on a tap. openItem routes by this activity's own "file_type" extra and falls back
 * to CategoryTwoAct, forwarding file_type, for unknown types or for items that are not enabled.
 */
package com.obmelio.polytechnicentranceexam.Category;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.CategorySync;
import app.data.UrlDbHelper;

import com.obmelio.polytechnicentranceexam.Category.CategoryTwo.CategoryTwoAct;
import com.obmelio.polytechnicentranceexam.Pdf.PdfAct;
import com.obmelio.polytechnicentranceexam.QuestionWithAns.QuestionWithAnsAct;
import com.obmelio.polytechnicentranceexam.Quiz.MyQuizAct;
import com.obmelio.polytechnicentranceexam.R;
import com.obmelio.polytechnicentranceexam.Text.TextAct;
import com.obmelio.polytechnicentranceexam.Video.VideoAct;

import app.base.BaseActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.category.CategoryAdapter;
import app.category.CategoryItem;
import app.category.ItemClickListener;

public class CategoryOneAct extends BaseActivity implements ItemClickListener {

    /**
     * Gives the data callback and the back listener one object through which to reach this
     * activity.
     */
    public class CategoryLoader {
        final CategoryOneAct activity = CategoryOneAct.this;

        public CategoryLoader() {}

        /**
         * Parses a JSON object whose "items" array holds entries with the five string keys read
         * below; a missing key or malformed text aborts the parse, and then no adapter is set.
         * Example: statuses "Enable", "Off", "Enable" give a two-item list, attached when i
         * reaches 2. An empty array attaches nothing, so any earlier adapter stays.
         */
        public final void loadCategories(String response) {
            ArrayList<CategoryItem> arrayList = new ArrayList<>();
            RecyclerView recyclerView = (RecyclerView) activity.findViewById(R.id.cat_rec);
            // Reset on each call because the loader can run several times: once per matching
            // stored row and again for each fetched response.
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));

            // The spinner is hidden before parsing, even if parsing then fails.
            activity.findViewById(R.id.progressbar).setVisibility(View.GONE);

            try {
                JSONArray jSONArray = new JSONObject(response).getJSONArray("items");
                for (int i = 0; i < jSONArray.length(); ++i) {
                    JSONObject obj = jSONArray.getJSONObject(i);
                    String coi = obj.getString("coi");
                    String itemStatus = obj.getString("item_status");
                    String fileOpening = obj.getString("file_opening");
                    String itemName = obj.getString("item_name");
                    String itemIcon = obj.getString("item_icon");

                    // This is a substring test, so any status text containing "Enable" keeps the
                    // entry.
                    if (itemStatus.contains("Enable")) {
                        arrayList.add(new CategoryItem(coi, fileOpening, itemIcon, itemName));
                    }

                    // the adapter is attached once the last entry has been read
                    if (i + 1 == jSONArray.length()) {
                        recyclerView.setAdapter(new CategoryAdapter(arrayList, CategoryOneAct.this, CategoryOneAct.this));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Nothing here hides this layout again when a later response parses.
                activity.findViewById(R.id.some_error_layout).setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_category_one);

        CategoryOneAct.CategoryLoader loader = new CategoryOneAct.CategoryLoader();

        String hci = getIntent().getStringExtra("hci");
        // show the stored copy first, then request fresh data
        // Rows whose column 2 equals "hci" carry JSON in column 3. Each matching row is loaded
        // in turn, so the last one wins. The cursor and helper close when the block ends.
        try (UrlDbHelper helper = new UrlDbHelper(this);
             Cursor rowsByCid = helper.getRowsByCid(hci)) {
            if (rowsByCid != null && rowsByCid.getCount() != 0) {
                while (rowsByCid.moveToNext()) {
                    String category = rowsByCid.getString(2);
                    if (category.equals("hci")) {
                        loader.loadCategories(rowsByCid.getString(3));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The network response returns through CategoryDataCallback, which calls loadCategories on
        // this same loader.
        CategorySync sync = new CategorySync(new CategoryDataCallback(loader));
        sync.fetchHomeCategory(loader.activity, "hci", hci);

        // Loaded once and handed to the back listener, which starts it on every tap.
        Animation loadAnimation = AnimationUtils.loadAnimation(loader.activity, R.anim.press_fade_in);


        String mainTitle = loader.activity.getIntent().getStringExtra("main_title");
        if (mainTitle != null) {
            ((TextView) loader.activity.findViewById(R.id.tbn)).setText(mainTitle);
        }

        loader.activity.findViewById(R.id.back_icon).setOnClickListener(new CategoryBackClickListener(loader, loadAnimation));

    }

    /**
     * Called by the adapter on a tap. For an enabled item, file_type "1" to "5" picks a content
     * screen; for example, "2" opens PdfAct. Any other value opens CategoryTwoAct as a further
     * list. Every target gets "coi" and "main_title". A missing file_type opens nothing.
     */
    @Override
    public void openItem(String itemId, String status, String title) {
        Intent intent;
        String fileType = getIntent().getStringExtra("file_type");
        if (fileType == null) {
            return;
        }
        if (status.contains("Enable")) {
            switch (fileType) {
                case "1":
                    intent = new Intent(this, MyQuizAct.class);
                    break;
                case "2":
                    intent = new Intent(this, PdfAct.class);
                    break;
                case "3":
                    intent = new Intent(this, VideoAct.class);
                    break;
                case "4":
                    intent = new Intent(this, TextAct.class);
                    break;
                case "5":
                    intent = new Intent(this, QuestionWithAnsAct.class);
                    break;
                default:
                    intent = new Intent(this, CategoryTwoAct.class).putExtra("file_type", fileType);
                    break;
            }
            intent.putExtra("coi", itemId);
            intent.putExtra("main_title", title);
        } else {
            // Items that are not enabled go to CategoryTwoAct with the same three extras as the
            // default branch.
            intent = new Intent(this, CategoryTwoAct.class);
            intent.putExtra("coi", itemId);
            intent.putExtra("main_title", title);
            intent.putExtra("file_type", fileType);
        }
        startActivity(intent);
    }
}
