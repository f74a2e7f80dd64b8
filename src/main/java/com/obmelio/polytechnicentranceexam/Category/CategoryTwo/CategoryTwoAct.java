/*
 * Shows the second-level category list for the id in the "coi" extra, first from cached rows and
 * then again when the CategorySync fetch answers through CategoryTwoListCallback. Both paths hand
 * response JSON to the inner loader, which binds the enabled entries of its "items" array to the
 * RecyclerView. Taps reach openItem, which picks the next screen from the "file_type" extra.
 */
package com.obmelio.polytechnicentranceexam.Category.CategoryTwo;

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

import com.obmelio.polytechnicentranceexam.Category.CategoryThree.CategoryThreeAct;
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

/**
 * Passed to each CategoryAdapter built in loadItems as the ItemClickListener whose openItem starts
 * the next screen.
 */
public class CategoryTwoAct extends BaseActivity implements ItemClickListener {
    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.activity_category_two);
        CategoryTwoListLoader loader = new CategoryTwoListLoader();
        String coi = getIntent().getStringExtra("coi");

        // Cached rows for this id are shown before the network fetch below; any failure here is
        // only printed, so the fetch still runs. The cursor and helper close when the block ends.
        try (UrlDbHelper helper = new UrlDbHelper(this); Cursor c = helper.getRowsByCid(coi)) {
            if (c != null && c.getCount() != 0) {
                while (c.moveToNext()) {
                    // Only rows whose third column equals the "coi" tag are parsed, with the
                    // fourth column as the response text; each matching row rebuilds the list.
                    if (c.getString(2).equals("coi")) {
                        loader.loadItems(c.getString(3));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The callback runs loadItems again with the fetched response, rebuilding the list over
        // the cached one.
        new CategorySync(new CategoryTwoListCallback(loader)).fetchCourseInfo(loader.activity,"coi", coi);
        Animation animation = AnimationUtils.loadAnimation(loader.activity, R.anim.press_fade_in);
        String coi_name = loader.activity.getIntent().getStringExtra("main_title");
        // Without a "main_title" extra the toolbar keeps the layout's own text.
        if (coi_name != null) ((TextView) loader.activity.findViewById(R.id.tbn)).setText(coi_name);
        loader.activity.findViewById(R.id.back_icon).setOnClickListener(new CategoryTwoBackListener(loader, animation));
    }

    @Override
    public void openItem(String cti, String itemStatus, String item_name) {
        final String file_type = getIntent().getStringExtra("file_type");
        if (file_type != null) {
            if (itemStatus.contains("Enable")) {
                Intent intent;
                switch (file_type) {
                    case "1":
                        intent = new Intent(this, MyQuizAct.class);break;
                    case "2":
                        intent = new Intent(this, PdfAct.class);break;
                    case "3":
                        intent = new Intent(this, VideoAct.class);break;
                    case "4":
                        intent = new Intent(this, TextAct.class);break;
                    case "5":
                        intent = new Intent(this, QuestionWithAnsAct.class);break;
                    // Any type other than "1" to "5" opens the third category level, which routes
                    // by the same file_type.
                    default:
                        intent = new Intent(this, CategoryThreeAct.class).putExtra("file_type", file_type);break;
                }
                // Every branch of the switch gets the same two extras, the item id and its name.
                intent.putExtra("cti", cti);
                intent.putExtra("main_title", item_name);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, CategoryThreeAct.class);
                intent.putExtra("cti", cti);
                intent.putExtra("main_title", item_name);
                intent.putExtra("file_type", file_type);
                startActivity(intent);
            }
        }
    }

    public class CategoryTwoListLoader {
        // owning activity, reached by the callback and the back listener
        public final CategoryTwoAct activity = CategoryTwoAct.this;

        public final void loadItems(String response) {
            ArrayList<CategoryItem> itemList = new ArrayList<>();
            RecyclerView rv = findViewById(R.id.cat_rec);
            // Reset on every call, since cached and fetched loads both land here; the progress bar
            // is hidden before parsing, so it stays hidden when parsing fails.
            rv.setLayoutManager(new LinearLayoutManager(CategoryTwoAct.this));
            findViewById(R.id.progressbar).setVisibility(View.GONE);
            try {
                JSONObject jsonObject = new JSONObject(response);
                JSONArray jsonArray = jsonObject.getJSONArray("items");
                for (int i =0; i<jsonArray.length(); i++) {
                    JSONObject subJsonObject = jsonArray.getJSONObject(i);
                    // getString throws JSONException for a missing key, which ends the whole loop.
                    String cti = subJsonObject.getString("cti");
                    String item_status = subJsonObject.getString("item_status");
                    String file_opening = subJsonObject.getString("file_opening");
                    String item_name = subJsonObject.getString("item_name");
                    String item_icon = subJsonObject.getString("item_icon");

                    // Matched with contains, so any status holding "Enable", such as "Enabled",
                    // passes.
                    if (item_status.contains("Enable")) {
                        itemList.add(new CategoryItem(cti,file_opening,item_icon,item_name));
                    }

                    // The adapter is attached once, on the last index: with three entries that is
                    // i = 2. An empty "items" array runs no iteration, so no adapter is set and no
                    // error shows.
                    if (i + 1 == jsonArray.length()) {
                        CategoryAdapter adapter = new CategoryAdapter(itemList, CategoryTwoAct.this, CategoryTwoAct.this);
                        rv.setAdapter(adapter);
                    }
                }
            } catch (JSONException e) {
                // Reached for malformed JSON or a missing field; because the adapter is attached
                // only at the last index, entries read before the failure are not displayed.
                e.printStackTrace();
                findViewById(R.id.some_error_layout).setVisibility(View.VISIBLE);
            }
        }
    }
}
