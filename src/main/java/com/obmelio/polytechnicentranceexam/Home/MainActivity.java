/*
 * Builds the home screen: an image and video slider, three category sections, an update banner, a
 * "more" menu, an exit sheet and a banner ad. onCreate first draws whatever slider and category
 * JSON is cached in shared preferences, then starts CategorySync fetches whose callbacks redraw
 * the screen. The fetched categories are always redrawn, but the fetched slider is used only when
 * nothing was cached. The inner classes MoreMenu, AppUpdate, CategoryLoader and SlideShow hold
 * shared views and animations, and expose activity() so the listener classes in this package can
 * reach the activity. The slide timer is kept in slideTimer, and onDestroy has to cancel it.
 */
package com.obmelio.polytechnicentranceexam.Home;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.obmelio.polytechnicentranceexam.Category.CategoryOneAct;
import com.obmelio.polytechnicentranceexam.Pdf.PdfAct;
import com.obmelio.polytechnicentranceexam.QuestionWithAns.QuestionWithAnsAct;
import com.obmelio.polytechnicentranceexam.Quiz.MyQuizAct;
import com.obmelio.polytechnicentranceexam.R;
import com.obmelio.polytechnicentranceexam.Text.TextAct;
import com.obmelio.polytechnicentranceexam.Video.VideoAct;

import app.ads.AdInitializer;
import app.ads.BannerAd;
import app.data.CategorySync;
import app.data.RetryUpdateListener;
import app.data.SubUpdatePrefsListener;
import app.data.UpdateRequest;
import app.data.UrlCallback;
import app.listener.ItemClickListener;
import app.sectionone.SectionOneAdapter;
import app.sectionone.SectionOneItem;
import app.sectionone.YoutubeIdParser;
import app.sectionthree.SectionThreeAdapter;
import app.sectionthree.SectionThreeItem;
import app.sectiontwo.SectionTwoAdapter;
import app.sectiontwo.SectionTwoItem;
import app.slider.SlideItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Passed to each section adapter as the click target, so taps on category items come back to this
 * activity.
 */
public class MainActivity extends AppCompatActivity implements ItemClickListener {

    /**
     * Index of the next slide to show, not the one on screen. SlideTimer advances it after an image
     * finishes loading (or past a slide with no video id), which is why SlideClickListener reads
     * slideIndex - 1.
     */
    public int slideIndex = 0;
    /**
     * Replaced each time SlideShow.load reaches its last item. SlideTimer.onFinish restarts
     * whatever timer this field holds, until onDestroy cancels it.
     */
    public CountDownTimer slideTimer;

    @Override
    public void onCreate(Bundle pi) {
        super.onCreate(pi);
        setContentView(R.layout.activity_main);
        // A single MoreMenu serves every menu listener, so they share one set of loaded animations
        // and one route back to the activity.
        final MoreMenu moreMenu = new MoreMenu();
        findViewById(R.id.more_icon).setOnClickListener(new MoreIconListener(moreMenu));
        findViewById(R.id.share_icon).setOnClickListener(new ShareClickListener(moreMenu));
        findViewById(R.id.updateApp).setOnClickListener(new UpdateClickListener(moreMenu));
        findViewById(R.id.rateApp).setOnClickListener(new RateAppListener(moreMenu));
        findViewById(R.id.shareApp).setOnClickListener(new ShareAppListener(moreMenu));
        findViewById(R.id.privacyPolicy).setOnClickListener(new PrivacyPolicyClickListener(moreMenu));
        findViewById(R.id.refresh).setOnClickListener(new RefreshClickListener(moreMenu));

        //IMAGE SLIDER
        final SlideShow slideShow = new SlideShow();
        // An empty string means no slider has been cached, so the slider stays blank until the
        // network response reaches SliderListener.
        String slider = getSharedPreferences("main_image_slider", MODE_PRIVATE).getString("sub_image_slider", "");
        if (!slider.isEmpty()) {
            slideShow.load(slider);
        }
        // SliderListener gets the same cached string, and it applies the fetched slider only when
        // that string was empty. When a cache exists, the cached slides stay on screen for this
        // session and are not loaded a second time.
        CategorySync categorySync = new CategorySync(new SliderListener(slideShow, slider));
        categorySync.fetchImageSlider(MainActivity.this);
        // The click listener reads slides and slideIndex at tap time, so it can be attached before
        // any slide has loaded.
        findViewById(R.id.sliderLayout).setOnClickListener(new SlideClickListener(slideShow));

        //CATEGORY
        final CategoryLoader categoryLoader = new CategoryLoader();
        // The banner is drawn once from the stored update JSON, and drawn again when categorySync3
        // calls back after the update request.
        final AppUpdate appUpdate = new AppUpdate();
        appUpdate.show();
        // "?" is the default for an empty cache. Any cached text that contains "?" is also treated
        // as absent, so the sections wait for the fetch.
        String cat = getSharedPreferences("main@home@category", MODE_PRIVATE).getString("sub@home@category", "?");
        if (!cat.contains("?")) {
            categoryLoader.load(cat);
        }
        // Unlike the slider, the categories are always redrawn from the response, and each load
        // builds new lists and adapters that replace the cached view.
        final CategorySync categorySync2 = new CategorySync(new UrlCallback() {
            @Override
            public void accept(String response) {
                categoryLoader.load(response);
            }
        });
        categorySync2.fetchSubCategory(MainActivity.this);

        CategorySync categorySync3 = new CategorySync(new UrlCallback() {
            @Override
            public void accept(String response) {
                appUpdate.show();
            }
        });
        // A POST to the project API. Both the success listener and the error listener are given
        // categorySync3, whose callback reruns appUpdate.show.
        UpdateRequest updateRequest = new UpdateRequest(categorySync3, Request.Method.POST, "https://api.example/Customer/EdTechProjectOne/api.php", new SubUpdatePrefsListener(categorySync3, MainActivity.this), new RetryUpdateListener(categorySync3, MainActivity.this));
        Volley.newRequestQueue(MainActivity.this).add(updateRequest);

        //GOOGLE AD
        new AdInitializer(this).initialize();
        // The ads SDK is initialized before the banner is asked to load into ad_view.
        new BannerAd(this).load((AdView) findViewById(R.id.ad_view));
    }

    @Override
    public void onBackPressed() {
        // Back does not leave the screen directly. It opens a bottom sheet, and only the sheet's
        // exit button passes the press on.
        final BottomSheetDialog exitDialog = new BottomSheetDialog(this);
        exitDialog.setContentView(R.layout.exit_native_layout);
        exitDialog.show();
        TextView exitAppBtn = (TextView) exitDialog.findViewById(R.id.exitAppBtn);
        TextView notNowBtn = (TextView) exitDialog.findViewById(R.id.notNowBtn);
        // If the sheet layout lacks either button, the sheet is still shown, but neither button
        // gets a handler.
        if (exitAppBtn != null && notNowBtn != null) {
            exitAppBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    exitDialog.dismiss();
                    // The press goes to the back dispatcher rather than to this method again, so
                    // another exit sheet does not open.
                    getOnBackPressedDispatcher().onBackPressed();
                }
            });
            notNowBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    exitDialog.dismiss();
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        // The slide timer restarts itself when it finishes, so it ends here with the screen.
        if (slideTimer != null) {
            slideTimer.cancel();
        }
        super.onDestroy();
    }


    /**
     * Three animations are loaded once when onCreate builds the menu: a press fade-in, a fade-out
     * and a slide to the right. MoreMenu also holds the rate and share actions that several
     * listeners call.
     */
    public class MoreMenu {
        public Animation pressFadeIn = AnimationUtils.loadAnimation(MainActivity.this, R.anim.press_fade_in);
        public Animation fadeOut = AnimationUtils.loadAnimation(MainActivity.this, R.anim.fade_out);
        public Animation slideMoreRight = AnimationUtils.loadAnimation(MainActivity.this, R.anim.slide_more_right);

        public void rateApp(){
            try {
                // Tries the store app first through the market: scheme, using this app's package
                // name.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(rateAppIntent);
            } catch (ActivityNotFoundException e) {
                Uri uri =Uri.parse("https://play.google.com/store/apps/details?id=com.obmelio.polytechnicentranceexam");
                Intent rateIntent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(rateIntent);
            }
        }
        public void share(){
            try {
                Intent shareAppIntent = new Intent();
                shareAppIntent.setAction(Intent.ACTION_SEND);
                // The shared text is a greeting, the app name, R.string.one, and a store link
                // built from getPackageName().
                shareAppIntent.putExtra(Intent.EXTRA_TEXT, "Hello friend I found a great app : " + getString(R.string.app_name) + getString(R.string.one) + "https://play.google.com/store/apps/details?id=" + getPackageName());
                shareAppIntent.setType("text/plain");
                startActivity(shareAppIntent);
            } catch (Exception ex) {
                Toast.makeText(MainActivity.this, "We are sorry this feature is not supported on this device.", Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Gives the listener classes in this package the outer activity, for findViewById and as a
         * context.
         */
        MainActivity activity() {
            return MainActivity.this;
        }
    }

    /**
     * The category code picks a screen only when status contains "Enable". For example, status
     * "Enable" with category "3" opens VideoAct, while "Disable" with "3" opens CategoryOneAct
     * with file_type "3".
     */
    public void openItem(String titleMain,
                         String hci, String status, String category){
        Intent intent;
        // contains is used, not equals, so a value such as "Enabled" also counts as enabled.
        if (status.contains("Enable")){
            switch (category){
                case "1":
                    intent = new Intent(MainActivity.this, MyQuizAct.class);
                    break;
                case "2":
                    intent = new Intent(MainActivity.this, PdfAct.class);//pdf
                    break;
                case "3":
                    intent = new Intent(MainActivity.this, VideoAct.class);//video
                    break;
                case "4":
                    intent = new Intent(MainActivity.this, TextAct.class);
                    break;
                case "5":
                    intent = new Intent(MainActivity.this, QuestionWithAnsAct.class);
                    break;
                default:
                    // An enabled category code outside "1" to "5" goes to CategoryOneAct and
                    // carries the code as file_type.
                    intent = new Intent(MainActivity.this, CategoryOneAct.class).putExtra("file_type", category);
                    break;
            }
            // Every enabled target receives the hci and main_title extras.
            intent.putExtra("hci", hci);
            intent.putExtra("main_title", titleMain);
        } else {
            intent = new Intent(MainActivity.this, CategoryOneAct.class);
            intent.putExtra("hci", hci);
            intent.putExtra("main_title", titleMain);
            intent.putExtra("file_type", category);
        }
        startActivity(intent);
    }

    
    /**
     * Shows the update banner from the update JSON stored in shared preferences.
     */
    public class AppUpdate {
        MainActivity activity() {
            return MainActivity.this;
        }

        @SuppressLint("SetTextI18n")
        public void show(){
            RelativeLayout updateLayout = (RelativeLayout) findViewById(R.id.updateLayout);
            TextView updateTitle = (TextView) findViewById(R.id.updateMsg);
            // The default "empty" is not valid JSON. With nothing stored, the parse throws, the
            // catch logs it, and the banner is left as laid out.
            String theUpdate = getSharedPreferences("mainUpdate", MODE_PRIVATE).getString("subUpdate", "empty");
            if (theUpdate != null){
                try {
                    JSONObject scannedUrl = new JSONObject(theUpdate);
                    JSONArray updates = scannedUrl.getJSONArray("items");
                    // Only the first entry of items is read.
                    JSONObject updateItem = updates.getJSONObject(0);
                    String appUpdate = updateItem.getString("update_status");
                    String appVersion = updateItem.getString("version_code");
                    String appPackageName = updateItem.getString("package_name");
                    String appMessage = updateItem.getString("update_message");
                    // Requires exactly "Enable", unlike the contains checks elsewhere, and a
                    // version_code above 8. For example, "12" shows the banner and "8" does not.
                    // This method never hides the banner, so once shown it stays shown.
                    if (appUpdate.equals("Enable") && !appVersion.isEmpty() && Integer.parseInt(appVersion) > 8) {
                        updateLayout.setVisibility(View.VISIBLE);
                        // The banner button carries the package_name from the JSON, not this app's
                        // own package.
                        findViewById(R.id.updateBtn).setOnClickListener(new UpdateBannerClickListener(AppUpdate.this, appPackageName));
                        if (appMessage.isEmpty()) {
                            // With an empty update_message, the title becomes the app name, a tab
                            // and R.string.three.
                            updateTitle.setText(getString(R.string.app_name) + "\t" + getString(R.string.three));
                        } else {
                            updateTitle.setText(appMessage);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Rebuilds the three home sections from category JSON. Enabled items are sorted by item_type,
     * and each icon name is prefixed with the uploads path.
     */
    public class CategoryLoader {
        public void load(String theCategories) {
            ArrayList itemsOne = new ArrayList<>();
            ArrayList itemsTwo = new ArrayList<>();
            ArrayList itemsThree = new ArrayList<>();
            RecyclerView recyclerOne = (RecyclerView) findViewById(R.id.study_rec_one);
            // Sections one and two are two-column grids, and section three is a vertical list.
            recyclerOne.setLayoutManager(new GridLayoutManager(MainActivity.this, 2));
            RecyclerView recyclerTwo = (RecyclerView) findViewById(R.id.study_rec_two);
            recyclerTwo.setLayoutManager(new GridLayoutManager(MainActivity.this, 2));
            RecyclerView recyclerThree = (RecyclerView) findViewById(R.id.study_rec_three);
            recyclerThree.setLayoutManager(new LinearLayoutManager(MainActivity.this));
            // The progress bar is hidden before parsing, so it goes away even when the JSON is
            // bad. nested_view is shown only once items has parsed.
            findViewById(R.id.progressbar).setVisibility(View.GONE);
            try {
                JSONArray categories = new JSONObject(theCategories).getJSONArray("items");
                findViewById(R.id.nested_view).setVisibility(View.VISIBLE);
                for (int i = 0; i < categories.length(); i++) {
                    JSONObject category = categories.getJSONObject(i);
                    String hci = category.getString("hci");
                    String fileOpening = category.getString("file_opening");
                    String fileType = category.getString("file_type");
                    String itemType = category.getString("item_type");
                    String itemStatus = category.getString("item_status");
                    String itemName = category.getString("item_name");
                    String itemIcon = category.getString("item_icon");
                    // An item_type other than "1", "2" or "3" is dropped, and so is any item whose
                    // status lacks "Enable".
                    switch (itemType) {
                        case "1":
                            if (itemStatus.contains("Enable")) {
                                itemsOne.add(new SectionOneItem(hci, fileOpening, fileType, "https://api.example/Customer/EdTechProjectOne/uploads/" + itemIcon, itemName, ""));
                            }
                            break;
                        case "2":
                            if (itemStatus.contains("Enable")) {
                                itemsTwo.add(new SectionTwoItem(hci, fileOpening, fileType, "https://api.example/Customer/EdTechProjectOne/uploads/" + itemIcon, itemName, ""));
                            }
                            break;
                        case "3":
                            if (itemStatus.contains("Enable")) {
                                itemsThree.add(new SectionThreeItem(hci, fileOpening, fileType, "https://api.example/Customer/EdTechProjectOne/uploads/" + itemIcon, itemName, ""));
                            }
                            break;
                        default:
                            break;
                    }
                    // adapters are set once the last item has been read
                    if (i == categories.length() - 1) {
                        recyclerOne.setAdapter(new SectionOneAdapter(itemsOne, MainActivity.this, MainActivity.this));
                        recyclerTwo.setAdapter(new SectionTwoAdapter(itemsTwo, MainActivity.this, MainActivity.this));
                        recyclerThree.setAdapter(new SectionThreeAdapter(itemsThree, MainActivity.this, MainActivity.this));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The scroll buttons are wired even after a parse failure. They get the same list
            // objects that were handed to the adapters.
            findViewById(R.id.direction_one).setOnClickListener(new ScrollToEndOneListener(CategoryLoader.this, recyclerOne, itemsOne));
            findViewById(R.id.direction_two).setOnClickListener(new ScrollToEndTwoListener(CategoryLoader.this, recyclerTwo, itemsTwo));
        }
    }

    /**
     * The view fields are looked up when onCreate builds SlideShow, which happens after
     * setContentView, so the lookups find the slider views.
     */
    public class SlideShow {
        public YoutubeIdParser resolver = new YoutubeIdParser();
        public TextView slideTitle = (TextView) findViewById(R.id.slide_tv);
        public TextView slideDuration = (TextView) findViewById(R.id.duration_tv);
        public ImageView slideImage = (ImageView) findViewById(R.id.slide_iv);
        public ArrayList<SlideItem> slides = new ArrayList<>();
        public Animation slideAnimation = AnimationUtils.loadAnimation(MainActivity.this, R.anim.press_fade_in);
        /**
         * Adds to slides without clearing it, so every call appends its items after the ones
         * already there.
         */
        public final void load(String theVideos){
            try {
                JSONObject scannedUrl = new JSONObject(theVideos);
                JSONArray videos = scannedUrl.getJSONArray("items");
                for (int i = 0; i < videos.length(); i++) {
                    JSONObject video = videos.getJSONObject(i);
                    String url = video.getString("vid_url");
                    String title = video.getString("vid_title");
                    String duration = video.getString("vid_duration");
                    String image = video.getString("item_icon");
                    slides.add(new SlideItem(url, title, duration, image));
                    // A timer is created only at the last item, so an empty items array starts no
                    // rotation.
                    if (i == videos.length() - 1) {
                        try {
                            // A 36,000,000 ms span with 6,000 ms ticks gives 6,000 ticks before
                            // onFinish restarts the timer.
                            slideTimer = new SlideTimer(SlideShow.this, 36000000, 6000);
                            slideTimer.start();
                        } catch (Exception ignored) {
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * Lets SlideTimer, SlideClickListener and SliderListener reach the activity's slideIndex,
         * slideTimer and views.
         */
        MainActivity activity() {
            return MainActivity.this;
        }
    }
}
