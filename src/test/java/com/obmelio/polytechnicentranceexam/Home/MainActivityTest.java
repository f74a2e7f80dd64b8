/*
 * Drives MainActivity under Robolectric to check that the home screen shows cached categories,
 * slider and update first, then stores or shows the fetched copies, and that taps open the right
 * screens. The helpers seed and read SharedPreferences, build category JSON, and read back section
 * names, texts and visibility. cache() has to run before the activity is built, because onCreate
 * reads the cached copies. created() stops after onCreate so a test can check the cached state.
 * setUp() then runs the rest of the lifecycle, and only after that can fetched answers land.
 */
package com.obmelio.polytechnicentranceexam.Home;

import static android.os.Looper.getMainLooper;
import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.sectionone.SectionOneAdapter;
import app.sectionone.SectionOneItem;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.obmelio.polytechnicentranceexam.Category.CategoryOneAct;
import com.obmelio.polytechnicentranceexam.Pdf.PdfAct;
import com.obmelio.polytechnicentranceexam.QuestionWithAns.QuestionWithAnsAct;
import com.obmelio.polytechnicentranceexam.Quiz.MyQuizAct;
import com.obmelio.polytechnicentranceexam.R;
import com.obmelio.polytechnicentranceexam.Text.TextAct;
import com.obmelio.polytechnicentranceexam.Video.VideoAct;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import testsupport.AppTest;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTest {
    /**
     * These are the three section lists. Items with item_type 1, 2 and 3 go to ONE, TWO and THREE
     * in that order, and any other type, such as 4, goes nowhere.
     */
    static final int ONE = R.id.study_rec_one, TWO = R.id.study_rec_two, THREE = R.id.study_rec_three;

    static void cache(String prefs, String key, String value) {
        // Mode 0 is private mode. commit() writes synchronously, so the value is already in place
        // when the activity reads it during onCreate.
        RuntimeEnvironment.getApplication().getSharedPreferences(prefs, 0).edit().putString(key, value).commit();
    }

    static String stored(String prefs, String key) {
        // An absent key reads as the empty string, so callers can test it with contains() or parse
        // it without a null check.
        return RuntimeEnvironment.getApplication().getSharedPreferences(prefs, 0).getString(key, "");
    }

    static MainActivity start() {
        // setup() runs create, start, postCreate, resume and visible in one go, so fetched answers
        // can land while the test waits afterwards.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Runs onCreate only: the cached copies are shown and no fetched answer can land (the looper has not run). */
    static ActivityController<MainActivity> created() {
        return Robolectric.buildActivity(MainActivity.class).create();
    }

    /** The rest of setup(). */
    static MainActivity setUp(ActivityController<MainActivity> c) {
        // Together with created() this matches setup(), but it lets a test assert on the cached
        // state between the two halves.
        return c.start().postCreate(null).resume().visible().get();
    }

    /** waitFor with the looper clock moving, so frames, Picasso's batches and retries run. */
    static void settle(BooleanSupplier condition) {
        waitFor(() -> {
            // Each poll moves the main looper clock on by 100 ms, so delayed main-thread posts
            // come due between checks.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** Home categories from rows "name:item_type:item_status"; hci is the name, file_opening Enable, file_type 1. */
    static String home(String... rows) throws Exception {
        JSONArray items = new JSONArray();
        for (String row : rows) {
            // Each row needs two colons. For example, "Optics:2:Enable" gives hci and item_name
            // Optics, item_type 2 and item_status Enable. A row with fewer fields throws at f[1]
            // or f[2].
            String[] f = row.split(":");
            items.put(new JSONObject().put("hci", f[0]).put("item_name", f[0]).put("item_type", f[1])
                    .put("item_status", f[2]).put("file_opening", "Enable").put("file_type", "1").put("item_icon", "icon_blue.png"));
        }
        return new JSONObject().put("items", items).toString();
    }

    static RecyclerView rec(Activity a, int id) {
        return a.findViewById(id);
    }

    static List<String> names(Activity a, int id) {
        List<String> names = new ArrayList<>();
        // This reads the adapter's items field directly. It fails if the list has no adapter yet,
        // so callers wait for getAdapter() first.
        for (SectionOneItem item : ((SectionOneAdapter) rec(a, id).getAdapter()).items) {
            names.add(item.name);
        }
        return names;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static int shown(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    /** Asserts the next started screen, its hci and main_title, and returns its intent. */
    static Intent opened(Activity a, Class<?> screen, String hci, String title) {
        // getNextStartedActivity() removes the intent from the shadow's queue, so repeated calls
        // check successive launches. If nothing was started it returns null, and the test then
        // fails at getComponent().
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), i.getComponent().getClassName());
        assertEquals(hci, i.getStringExtra("hci"));
        assertEquals(title, i.getStringExtra("main_title"));
        return i;
    }

    // Cached home categories are listed by item_type, enabled items only.
    @Test
    public void cachedCategoriesListOnlyEnabledItemsPerSection() throws Exception {
        // Only items marked Enable survive: Hidden1 and Drafts (Disable) and Hidden2 (Off) drop
        // out, and Other has item_type 4, which no section takes. Geometry comes last in the input
        // yet lands after Algebra, so each section keeps input order.
        cache("main@home@category", "sub@home@category", home("Algebra:1:Enable", "Hidden1:1:Disable",
                "Optics:2:Enable", "Hidden2:2:Off", "Essays:3:Enable", "Drafts:3:Disable", "Other:4:Enable", "Geometry:1:Enable"));
        // Only onCreate has run, so these lists come from the cache alone.
        MainActivity a = created().get();
        assertEquals(asList("Algebra", "Geometry"), names(a, ONE));
        assertEquals(asList("Optics"), names(a, TWO));
        assertEquals(asList("Essays"), names(a, THREE));
    }

    // With nothing cached the fetched categories fill the sections and are stored.
    @Test
    public void fetchedCategoriesFillSectionsAndAreStored() throws Exception {
        ActivityController<MainActivity> c = created();
        MainActivity a = c.get();
        // Before any answer arrives, the spinner shows and the content view is hidden.
        assertEquals(VISIBLE, shown(a, R.id.progressbar));
        assertEquals(GONE, shown(a, R.id.nested_view));
        setUp(c);
        // An adapter on section three is taken as the sign that the fetched categories were
        // applied to all sections.
        waitFor(() -> rec(a, THREE).getAdapter() != null);
        assertEquals(asList("Maths Quiz", "Physics Notes", "Chapter Notes"), names(a, ONE));
        assertEquals(asList("Video Lessons", "Formula Sheet"), names(a, TWO));
        assertEquals(asList("Previous Year Q&A", "Subject Wise Q&A"), names(a, THREE));
        assertEquals(GONE, shown(a, R.id.progressbar));
        assertEquals(VISIBLE, shown(a, R.id.nested_view));
        JSONArray stored = new JSONObject(stored("main@home@category", "sub@home@category")).getJSONArray("items");
        // The stored copy keeps all eight fetched items while the sections show only seven. So
        // items are filtered when shown, not when stored, and the item at index 5 appears in no
        // section.
        assertEquals(8, stored.length());
        assertEquals("Hidden Item", stored.getJSONObject(5).getString("item_name"));
    }

    // Cached slider and update show first; a missing key hides that whole answer; bad JSON hides the spinner.
    @Test
    public void cachedCopiesShowFirstAndLoaderRules() throws Exception {
        // The cached slider has a single item, and the slide title checked after setUp comes from
        // it.
        cache("main_image_slider", "sub_image_slider",
                "{\"items\":[{\"vid_url\":\"com.cached.app\",\"vid_title\":\"\",\"vid_duration\":\"\",\"item_icon\":\"icon_red.png\"}]}");
        cache("mainUpdate", "subUpdate", HomePartsTest.update("9", "", "Cached news"));
        JSONObject broken = new JSONObject(home("Kept:1:Enable", "Broken:2:Enable"));
        // Removing item_icon from the second item makes the whole cached category answer be
        // skipped, so even the complete Kept item is never listed.
        broken.getJSONArray("items").getJSONObject(1).remove("item_icon");
        cache("main@home@category", "sub@home@category", broken.toString());
        ActivityController<MainActivity> c = created();
        MainActivity a = c.get();
        assertEquals(VISIBLE, shown(a, R.id.updateLayout));
        assertEquals("Cached news", text(a, R.id.updateMsg));
        // No adapter is set at all, yet the spinner is hidden and the content shown, because a
        // missing key still counts as a finished load.
        assertNull(rec(a, ONE).getAdapter());
        assertEquals(GONE, shown(a, R.id.progressbar));
        assertEquals(VISIBLE, shown(a, R.id.nested_view));
        setUp(c);
        assertEquals("Click Here To Install App From PlayStore", text(a, R.id.slide_tv));

        // The fetched slider is stored but not loaded over the cached one (SliderListener).
        waitFor(() -> stored("main_image_slider", "sub_image_slider").contains("Exam Tips"));
        // There is still exactly one slide, the cached one, although the stored copy now holds the
        // fetched Exam Tips slider.
        assertEquals(1, ((SlideTimer) a.slideTimer).slideShow.slides.size());

        // The spinner is made visible first so the check proves that load() hides it even for
        // input that isn't JSON.
        a.findViewById(R.id.progressbar).setVisibility(VISIBLE);
        a.new CategoryLoader().load("not json");
        assertEquals(GONE, shown(a, R.id.progressbar));
    }

    // A row tap and openItem route by file_opening and file_type, passing hci and main_title.
    @Test
    public void rowTapAndOpenItemRouteByFileType() throws Exception {
        MainActivity a = start();
        // settle is used here because the row's view holder exists only after layout frames run on
        // the advancing clock.
        settle(() -> rec(a, THREE).findViewHolderForAdapterPosition(1) != null);
        rec(a, THREE).findViewHolderForAdapterPosition(1).itemView.performClick();
        // Row 1 of section three is Subject Wise Q&A. Tapping it opens CategoryOneAct with hci 6
        // and passes file_type 5 along, instead of going to the screen that openItem picks for
        // type 5 below.
        assertEquals("5", opened(a, CategoryOneAct.class, "6", "Subject Wise Q&A").getStringExtra("file_type"));
        Class<?>[] screens = {MyQuizAct.class, PdfAct.class, VideoAct.class, TextAct.class, QuestionWithAnsAct.class};
        // With file_opening Enable, file_type 1 to 5 open the quiz, PDF, video, text and
        // question-and-answer screens. None of these intents carries a file_type extra.
        for (int t = 1; t <= 5; t++) {
            a.openItem("T" + t, "h" + t, "Enable", "" + t);
            assertFalse(opened(a, screens[t - 1], "h" + t, "T" + t).hasExtra("file_type"));
        }
        // Any other type, for example 9, falls back to CategoryOneAct and forwards file_type.
        a.openItem("T", "h", "Enable", "9");
        assertEquals("9", opened(a, CategoryOneAct.class, "h", "T").getStringExtra("file_type"));
    }

    // The arrows scroll sections one and two to their last item.
    @Test
    public void arrowsScrollSectionsOneAndTwoToTheirEnd() throws Exception {
        MainActivity a = start();
        waitFor(() -> rec(a, THREE).getAdapter() != null);
        // There are twelve items each for sections one and two, which is enough to make those
        // lists scrollable. Section three is left empty.
        String[] rows = new String[24];
        for (int i = 0; i < 12; i++) {
            rows[i] = "A" + i + ":1:Enable";
            rows[12 + i] = "B" + i + ":2:Enable";
        }
        // Loading this answer replaces the fetched lists in the sections.
        a.new CategoryLoader().load(home(rows));
        for (int[] arrow : new int[][] {{R.id.direction_one, ONE}, {R.id.direction_two, TWO}}) {
            RecyclerView r = rec(a, arrow[1]);
            // One 100 ms idle lays out the new items so that the scroll check sees them.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            assertTrue(r.canScrollVertically(1));
            a.findViewById(arrow[0]).performClick();
            // Three seconds of looper time let the arrow's scroll finish. After that the last
            // item, position 11, is visible and no further downward scroll is possible.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertFalse(r.canScrollVertically(1));
            assertEquals(11, ((LinearLayoutManager) r.getLayoutManager()).findLastVisibleItemPosition());
        }
    }

    // Back shows the exit sheet; "not now" dismisses it, exit finishes the activity and the slider stops.
    @Test
    public void backShowsExitSheet() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = c.get();
        // Waiting for the slide timer makes the final check, that the slider stopped, meaningful.
        waitFor(() -> a.slideTimer != null);
        a.onBackPressed();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof BottomSheetDialog && sheet.isShowing());
        sheet.findViewById(R.id.notNowBtn).performClick();
        assertFalse(sheet.isShowing());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        Dialog again = ShadowDialog.getLatestDialog();
        // A second back press builds a new sheet instead of reshowing the dismissed one.
        assertNotSame(sheet, again);
        again.findViewById(R.id.exitAppBtn).performClick();
        assertFalse(again.isShowing());
        assertTrue(a.isFinishing());
        // After destroy, the slide title is blanked and seven seconds of looper time pass. An
        // empty title afterwards shows that no slide change wrote to it.
        c.pause().stop().destroy();
        TextView title = a.findViewById(R.id.slide_tv);
        title.setText("");
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertEquals("", title.getText().toString());
    }
}
