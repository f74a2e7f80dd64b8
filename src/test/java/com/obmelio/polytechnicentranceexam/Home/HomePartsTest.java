/*
 * Exercises the pieces of MainActivity's home screen through helpers shared from MainActivityTest
 * (start, created, setUp, settle, cache, stored, shown, text). It covers the rotating slider
 * driven by its SlideTimer, the update banner read from the mainUpdate preferences, the more menu,
 * and ad loading on home and in PdfAct. Intents are checked through the shadow activity's next
 * started intent. noStoreApp turns on activity resolution so the fallback from a market: link to
 * the web store page can be observed.
 */
package com.obmelio.polytechnicentranceexam.Home;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static com.obmelio.polytechnicentranceexam.Home.MainActivityTest.cache;
import static com.obmelio.polytechnicentranceexam.Home.MainActivityTest.created;
import static com.obmelio.polytechnicentranceexam.Home.MainActivityTest.setUp;
import static com.obmelio.polytechnicentranceexam.Home.MainActivityTest.settle;
import static com.obmelio.polytechnicentranceexam.Home.MainActivityTest.shown;
import static com.obmelio.polytechnicentranceexam.Home.MainActivityTest.start;
import static com.obmelio.polytechnicentranceexam.Home.MainActivityTest.stored;
import static com.obmelio.polytechnicentranceexam.Home.MainActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.ImageView;

import ads.InterstitialAdLoader;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.obmelio.polytechnicentranceexam.Pdf.PdfAct;
import com.obmelio.polytechnicentranceexam.R;
import com.obmelio.polytechnicentranceexam.Video.PlaySingleVideoAct;
import com.squareup.picasso.Picasso;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import testsupport.AppTest;

@RunWith(RobolectricTestRunner.class)
public class HomePartsTest extends AppTest {
    /**
     * STORE plus a package name is the web listing that the fallbacks open; APP is this app's own
     * package.
     */
    static final String STORE = "https://play.google.com/store/apps/details?id=";
    static final String APP = "com.obmelio.polytechnicentranceexam";

    /**
     * Builds a one-item update response that the banner tests put straight into the preference
     * cache.
     */
    static String update(String version, String pkg, String message) {
        return "{\"items\":[{\"update_status\":\"Enable\",\"version_code\":\"" + version
                + "\",\"package_name\":\"" + pkg + "\",\"update_message\":\"" + message + "\"}]}";
    }

    /** Clicks the view and returns the intent it started. */
    static Intent tap(Activity a, int id) {
        // getNextStartedActivity removes the intent it returns, so every tap's intent is read
        // exactly once.
        a.findViewById(id).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    static void assertView(String uri, Intent i) {
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals(uri, i.getDataString());
    }

    /** Makes unresolvable intents throw, with a browser for the given store pages only. */
    static void noStoreApp(String... ids) {
        // The resolution check stays on for the rest of the test. Every later market: link then
        // fails, while a web listing registered here resolves.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        for (String id : ids) {
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                    .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE + id)), browser);
        }
    }

    // The fetched slider (nothing cached) rotates; a tap opens the video or the store page.
    @Test
    public void sliderRotatesAndTapOpensVideoOrStore() throws Exception {
        MainActivity a = start();
        // The timer only exists once the slider answer has arrived and been shown.
        waitFor(() -> a.slideTimer != null);
        // Its first tick has run; later ticks are made here.
        a.slideTimer.cancel();
        settle(() -> a.slideIndex == 1);
        // The timer owns the slide list, and three slides came back.
        SlideTimer timer = (SlideTimer) a.slideTimer;
        assertEquals(3, timer.slideShow.slides.size());
        assertEquals("Exam Tips", text(a, R.id.slide_tv));
        assertEquals("05:12", text(a, R.id.duration_tv));
        // The YouTube thumbnail (served by the stand-in) replaced the placeholder.
        assertEquals("PicassoDrawable", ((ImageView) a.findViewById(R.id.slide_iv)).getDrawable().getClass().getSimpleName());
        Intent play = tap(a, R.id.sliderLayout);
        assertEquals(PlaySingleVideoAct.class.getName(), play.getComponent().getClassName());
        // The first slide's tap passes its video id as the vid extra.
        assertEquals("Ab3dEf6hIj9", play.getStringExtra("vid"));

        // Each onTick call advances one slide, so the index goes from 1 to 2 to 3.
        timer.onTick(0);
        settle(() -> a.slideIndex == 2);
        assertEquals("Study Plan", text(a, R.id.slide_tv));
        timer.onTick(0);
        settle(() -> a.slideIndex == 3);
        assertEquals("Click Here To Install App From PlayStore", text(a, R.id.slide_tv));
        // The store slide has no duration, so its label is hidden.
        assertEquals(GONE, shown(a, R.id.duration_tv));
        // The store slide's icon (served) replaced the placeholder.
        assertEquals("PicassoDrawable", ((ImageView) a.findViewById(R.id.slide_iv)).getDrawable().getClass().getSimpleName());
        // The tap first tries a market: link for the slide's package. Once that cannot resolve,
        // the same tap opens the web listing.
        assertView("market://details?id=com.example.otherapp", tap(a, R.id.sliderLayout));
        noStoreApp("com.example.otherapp");
        assertView(STORE + "com.example.otherapp", tap(a, R.id.sliderLayout));
    }

    // The banner shows for version_code above 8; its button opens the store listing.
    @Test
    public void updateBannerShowsAboveEightAndOpensStore() {
        cache("mainUpdate", "subUpdate", update("8", "", "Old"));
        ActivityController<MainActivity> c = created();
        MainActivity a = c.get();
        // With version_code 8 cached, the banner stays hidden on create. After setUp, the fetched
        // answer shows it and overwrites the stored preference.
        assertEquals(GONE, shown(a, R.id.updateLayout));
        setUp(c);
        waitFor(() -> shown(a, R.id.updateLayout) == VISIBLE);
        assertEquals("A new version is ready.", text(a, R.id.updateMsg));
        assertTrue(stored("mainUpdate", "subUpdate").contains("A new version is ready."));
        assertView("market://details?id=" + APP, tap(a, R.id.updateBtn));

        cache("mainUpdate", "subUpdate", update("10", "com.other.app", ""));
        // show() reads the preference again, so the new cached version 10 with another package
        // takes effect at once. An empty update_message gives the default text shown below.
        a.new AppUpdate().show();
        assertEquals("Entrance Exam\thas a new version. Please update.", text(a, R.id.updateMsg));
        assertView("market://details?id=com.other.app", tap(a, R.id.updateBtn));
    }

    // The more menu toggles; share, rate, update, privacy policy and refresh.
    @Test
    public void moreMenuActions() {
        MainActivity a = start();
        a.findViewById(R.id.more_icon).performClick();
        assertEquals(VISIBLE, shown(a, R.id.moreOptionLayout));
        // A second click on the more icon closes the menu, and so does a click on the open menu
        // layout itself.
        a.findViewById(R.id.more_icon).performClick();
        assertEquals(GONE, shown(a, R.id.moreOptionLayout));
        a.findViewById(R.id.more_icon).performClick();
        a.findViewById(R.id.moreOptionLayout).performClick();
        assertEquals(GONE, shown(a, R.id.moreOptionLayout));

        // The toolbar share icon and the menu's share entry send the same plain-text share, ending
        // in the app's web listing.
        for (int id : new int[] {R.id.share_icon, R.id.shareApp}) {
            Intent share = tap(a, id);
            assertEquals(Intent.ACTION_SEND, share.getAction());
            assertEquals("text/plain", share.getType());
            assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE + APP));
        }
        assertView("market://details?id=" + APP, tap(a, R.id.rateApp));
        assertView("https://publisher.example/privacypolicy", tap(a, R.id.privacyPolicy));
        noStoreApp(APP);
        // After noStoreApp, both update and rate fall back from the market: link to the web
        // listing.
        assertView(STORE + APP, tap(a, R.id.updateApp));
        assertView(STORE + APP, tap(a, R.id.rateApp));

        // Refresh finishes the activity and starts an intent that filterEquals its own.
        // filterEquals compares action, data, type, class, package and categories, not extras.
        Intent again = tap(a, R.id.refresh);
        assertTrue(a.isFinishing());
        assertEquals(MainActivity.class.getName(), again.getComponent().getClassName());
        assertTrue(again.filterEquals(a.getIntent()));
    }

    // Ads start; banners load on home and PDF screens; the PDF interstitial is asked for and gets no ad.
    @Test
    public void adsInitialiseAndLoad() {
        // The flag is cleared first so the assertion proves that start() set it.
        MobileAds.initialized = false;
        MainActivity home = start();
        assertTrue(MobileAds.initialized);
        assertNotNull(((AdView) home.findViewById(R.id.ad_view)).request);
        Intent open = new Intent(home, PdfAct.class).putExtra("hci", "2").putExtra("main_title", "Physics Notes");
        // PdfAct, opened with hci "2", loads its own banner and asks for an interstitial with
        // InterstitialAdLoader's unit id.
        PdfAct pdf = Robolectric.buildActivity(PdfAct.class, open).setup().get();
        assertNotNull(((AdView) pdf.findViewById(R.id.ad_view)).request);
        assertEquals(InterstitialAdLoader.AD_UNIT_ID, InterstitialAd.lastAdUnitId);
        // The failed load answers asynchronously, so the log under tag PdfAct is polled until a
        // message ending in "3 No fill" appears.
        waitFor(() -> ShadowLog.getLogsForTag("PdfAct").stream().anyMatch(l -> l.msg.endsWith("3 No fill")));
    }
}
