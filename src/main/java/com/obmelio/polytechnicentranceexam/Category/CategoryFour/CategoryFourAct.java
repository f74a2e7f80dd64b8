/*
 * Shows a list of category items for the id passed in the "cri" extra and opens the screen for a
 * tapped item. onCreate first loads any stored JSON for that id from the local database. It then
 * asks CategorySync for fresh data, whose callback feeds the same loader, so the list may be built
 * more than once. The inner loader parses the JSON, keeps only enabled items and attaches an
 * adapter that reports taps back to openItem. openItem picks the target screen from the
 * "file_type" extra this activity was started with, not from the tapped item.
 */
package com.obmelio.polytechnicentranceexam.Category.CategoryFour;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.CategorySync;
import app.data.UrlDbHelper;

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

public class CategoryFourAct extends BaseActivity implements ItemClickListener {

    /**
     * Holds a reference to the enclosing activity so the data callback and the back listener can
     * reach its views through one object.
     */
    public class CategoryFourLoader {
        final CategoryFourAct activity = CategoryFourAct.this;

        public CategoryFourLoader() {}

        /**
         * Rebuilds the list from a JSON object with an "items" array. Each entry must have the
         * five string keys read below, or a JSONException stops the whole parse and no adapter is
         * set. Example: with three entries where only the second lacks "Enable", the list holds
         * entries one and three and is attached at i = 2. An empty array attaches nothing, so any
         * earlier adapter stays.
         */
        public final void loadCategories(String response) {
            ArrayList<CategoryItem> arrayList = new ArrayList<>();
            RecyclerView recyclerView = (RecyclerView) activity.findViewById(R.id.cat_rec);
            // A new layout manager is set on every call, since this can run for stored rows and
            // again for each fetched response.
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));

            // The spinner is hidden before parsing, even if parsing then fails.
            activity.findViewById(R.id.progressbar).setVisibility(View.GONE);

            try {
                JSONArray jSONArray = new JSONObject(response).getJSONArray("items");
                for (int i = 0; i < jSONArray.length(); ++i) {
                    JSONObject jsonObject = jSONArray.getJSONObject(i);
                    String cfi = jsonObject.getString("cfi");
                    String itemStatus = jsonObject.getString("item_status");
                    String fileOpening = jsonObject.getString("file_opening");
                    String itemName = jsonObject.getString("item_name");
                    String itemIcon = jsonObject.getString("item_icon");

                    // This is a substring test, so any status text containing "Enable" keeps the
                    // entry.
                    if (itemStatus.contains("Enable")) {
                        arrayList.add(new CategoryItem(cfi, fileOpening, itemIcon, itemName));
                    }

                    // the adapter is attached once the last entry has been read
                    if (i + 1 == jSONArray.length()) {
                        recyclerView.setAdapter(new CategoryAdapter(arrayList, CategoryFourAct.this, CategoryFourAct.this));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Nothing here hides it again after a later success.
                activity.findViewById(R.id.some_error_layout).setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_category_four);

        CategoryFourAct.CategoryFourLoader loader = new CategoryFourAct.CategoryFourLoader();

        // This is null when the extra is absent. It serves both as the database key and as the
        // fetch argument.
        String cri = getIntent().getStringExtra("cri");

        // show the stored copy first, then request fresh data
        // Rows whose column 2 equals "cri" carry JSON in column 3. Every match is loaded, so
        // the last one wins. The cursor and helper close when the block ends.
        try (UrlDbHelper dbHelper = new UrlDbHelper(this);
             Cursor rowByCId = dbHelper.getRowsByCid(cri)) {
            if (rowByCId != null && rowByCId.getCount() != 0) {
                while (rowByCId.moveToNext()) {
                    String category = rowByCId.getString(2);
                    if (category.equals("cri")) {
                        loader.loadCategories(rowByCId.getString(3));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The fetch result comes back through CategoryFourDataCallback, which hands it to this
        // same loader.
        CategorySync sync = new CategorySync(new CategoryFourDataCallback(loader));
        sync.fetchCategoryData(loader.activity, "cri", cri);

        // Loaded once here and reused by the back listener on every tap.
        Animation loadAnimation = AnimationUtils.loadAnimation(loader.activity, R.anim.press_fade_in);

        String mainTitle = loader.activity.getIntent().getStringExtra("main_title");
        if (mainTitle != null) {
            ((TextView) loader.activity.findViewById(R.id.tbn)).setText(mainTitle);
        }
        loader.activity.findViewById(R.id.back_icon).setOnClickListener(new CategoryFourBackClickListener(loader, loadAnimation));
    }

    /**
     * Called by the adapter when an item is tapped. Enabled items open one of five screens chosen
     * by file_type and receive "cfi" and "main_title"; for example, file_type "3" opens VideoAct.
     * Items that are not enabled open QuestionWithAnsAct, which also receives file_type. A missing
     * file_type opens nothing.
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
                // Any other file_type only shows a short toast and opens nothing.
                default:
                    Toast.makeText(this, "sorry there is no any data!", Toast.LENGTH_SHORT).show();
                    return;
            }
            intent.putExtra("cfi", itemId);
            intent.putExtra("main_title", title);
        } else {
            intent = new Intent(this, QuestionWithAnsAct.class);
            intent.putExtra("cfi", itemId);
            intent.putExtra("main_title", title);
            intent.putExtra("file_type", fileType);
        }
        startActivity(intent);
    }
}
