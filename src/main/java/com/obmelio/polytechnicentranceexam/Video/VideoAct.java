/*
 * Lists a category's videos and opens the player for the one tapped. One UrlCallback routes both
 * the stored rows and the POST answer into VideoLoader, which builds a fresh CategoryAdapter each
 * time. The activity is also the adapter's ItemClickListener, so a tap returns to openItem with
 * the row's video link, which becomes a YouTube id for PlaySingleVideoAct.
 */
package com.obmelio.polytechnicentranceexam.Video;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.category.CategoryAdapter;
import app.category.CategoryItem;
import app.category.ItemClickListener;
import app.data.CategorySync;
import app.data.MultiUrlRequest;
import app.data.ResponseCacheListener;
import app.data.RetryRequestListener;
import app.data.UrlCallback;
import app.sectionone.YoutubeIdParser;

import com.android.volley.Request;
import com.android.volley.toolbox.Volley;
import com.obmelio.polytechnicentranceexam.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the videos for the category picked by the hci, coi, cti, cri or cfi extra. Cached rows are
 * listed first, then the video request's answer replaces them. A tap plays the video.
 */
public class VideoAct extends BaseActivity implements ItemClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);

        setUpToolbar();

        RecyclerView recyclerView = findViewById(R.id.video_rec);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        final VideoLoader loader = new VideoLoader();
        // Stored answers first, then the fetched one, through the same loader.
        final UrlCallback show = new UrlCallback() {
            @Override
            public void accept(String response) {
                loader.parseItems(response);
            }
        };
        // Runs before the request is queued, so stored videos appear first.
        loadCached(show);

        // Any of these may be null; the same five values go to the request and to both of its
        // listeners.
        String hci = getIntent().getStringExtra("hci");
        String coi = getIntent().getStringExtra("coi");
        String cti = getIntent().getStringExtra("cti");
        String cri = getIntent().getStringExtra("cri");
        String cfi = getIntent().getStringExtra("cfi");
        // One CategorySync, built around the display callback, is shared by the request and both
        // listeners.
        CategorySync owner = new CategorySync(show);
        // The success listener caches the answer and hands it to the callback above.
        Volley.newRequestQueue(this).add(new MultiUrlRequest(owner, Request.Method.POST,
                "https://backend.example/Customer/EdTechProjectOne/api.php",
                new ResponseCacheListener(owner, this, hci, coi, cti, cri, cfi),
                new RetryRequestListener(owner, this, hci, coi, cti, cri, cfi),
                hci, coi, cti, cri, cfi));
    }

    /**
     * The id is the video link; links without a YouTube id are ignored.
     */
    @Override
    public void openItem(String id, String fileOpening, String name) {
        // Text with youtu.be/ followed by an 11-character id yields that id; plain text or a
        // shorter id yields null, and nothing opens.
        String vid = new YoutubeIdParser().parse(id);
        if (vid != null && !vid.isEmpty()) {
            Intent intent = new Intent(this, PlaySingleVideoAct.class);
            intent.putExtra("vid", vid);
            intent.putExtra("main_title", name);
            startActivity(intent);
        }
    }

    public class VideoLoader {
        public VideoLoader() {
        }

        /**
         * The whole answer is read before the list changes, so a JSON error leaves the list
         * already shown. Duration and icon may be missing. The progress bar is hidden either way.
         */
        public final void parseItems(String response) {
            try {
                // vid_url and vid_title are required, and a missing one throws; optString gives ""
                // for a missing duration or icon, and an empty icon shows the placeholder.
                JSONArray items = new JSONObject(response).getJSONArray("items");
                ArrayList<CategoryItem> videos = new ArrayList<>();
                for (int i = 0; i < items.length(); i++) {
                    JSONObject item = items.getJSONObject(i);
                    // Fields map as id = link, fileOpening = duration, icon = icon file and name =
                    // title, so a tap hands the link to openItem.
                    videos.add(new CategoryItem(item.getString("vid_url"),
                            item.optString("vid_duration"),
                            item.optString("item_icon"),
                            item.getString("vid_title")));
                }
                RecyclerView recyclerView = findViewById(R.id.video_rec);
                // A new adapter replaces the previous one, so the fetched list swaps out the
                // stored rows instead of adding to them.
                recyclerView.setAdapter(new CategoryAdapter(videos, VideoAct.this, VideoAct.this));
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                findViewById(R.id.progressbar).setVisibility(View.GONE);
            }
        }
    }
}
