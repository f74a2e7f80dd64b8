/*
 * Drives the four category list screens with Robolectric, each started with its own id extra (hci,
 * coi, cti or cri), a main_title and sometimes a file_type. Helpers lay out the RecyclerView to
 * read row names and click rows, and read cached responses back from UrlDbHelper. waitFor polls
 * until the fetch that a screen starts has answered. The tests check the listed names, the cache
 * row, and the intents a tap sends: the id under the next level's key, the title and the
 * file_type. They also check the back button, stored rows shown before the fetch, unparseable
 * stored text, and routing by file_type.
 */
package com.obmelio.polytechnicentranceexam.Category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obmelio.polytechnicentranceexam.Category.CategoryFour.CategoryFourAct;
import com.obmelio.polytechnicentranceexam.Category.CategoryThree.CategoryThreeAct;
import com.obmelio.polytechnicentranceexam.Category.CategoryTwo.CategoryTwoAct;
import com.obmelio.polytechnicentranceexam.Pdf.PdfAct;
import com.obmelio.polytechnicentranceexam.QuestionWithAns.QuestionWithAnsAct;
import com.obmelio.polytechnicentranceexam.Quiz.MyQuizAct;
import com.obmelio.polytechnicentranceexam.R;
import com.obmelio.polytechnicentranceexam.Text.TextAct;
import com.obmelio.polytechnicentranceexam.Video.VideoAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.data.UrlDbHelper;
import testsupport.AppTest;

/** The four category levels, started with the extras a tap one level up sends. */
@RunWith(RobolectricTestRunner.class)
public class CategoryLevelsTest extends AppTest {
    /**
     * The arrays run in parallel. LEVELS[i] is started with the key IDS[i], and taps on it send
     * IDS[i + 1]. CONTENT[t - 1] is the content screen for file_type t in 1..5.
     */
    static final Class<?>[] LEVELS = {CategoryOneAct.class, CategoryTwoAct.class, CategoryThreeAct.class, CategoryFourAct.class};
    static final Class<?>[] CONTENT = {MyQuizAct.class, PdfAct.class, VideoAct.class, TextAct.class, QuestionWithAnsAct.class};
    static final String[] IDS = {"hci", "coi", "cti", "cri", "cfi"};

    @SuppressWarnings("unchecked")
    static Activity start(int level, String id, String fileType) {
        // The title extra is "T" plus the id, which level() then expects in the tbn toolbar text.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), LEVELS[level])
                .putExtra(IDS[level], id).putExtra("main_title", "T" + id);
        if (fileType != null) {
            i.putExtra("file_type", fileType);
        }
        // setup() takes the activity through create, start and resume and makes it visible.
        return Robolectric.buildActivity((Class<Activity>) LEVELS[level], i).setup().get();
    }

    static View row(Activity a, int i) {
        RecyclerView rv = a.findViewById(R.id.cat_rec);
        // A RecyclerView only creates view holders once it is laid out, so it is measured and laid
        // out at a fixed 480 by 2000 first. A row outside that area would have no holder, and
        // .itemView would throw.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 2000);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /** The names the list shows, comma-separated. */
    static String names(Activity a) {
        RecyclerView.Adapter<?> ad = ((RecyclerView) a.findViewById(R.id.cat_rec)).getAdapter();
        StringBuilder b = new StringBuilder();
        // A missing adapter gives an empty string rather than a failure.
        for (int i = 0; ad != null && i < ad.getItemCount(); i++) {
            b.append(i == 0 ? "" : ",").append(((TextView) row(a, i).findViewById(R.id.item_name)).getText());
        }
        return b.toString();
    }

    static Intent tap(Activity a, int i) {
        row(a, i).performClick();
        // Returns null when the click started nothing.
        return shadowOf(a).getNextStartedActivity();
    }

    /** The cached responses of id, each followed by ";". */
    static String cached(String id) {
        StringBuilder b = new StringBuilder();
        // Only column 3, the response text, is kept; try-with-resources closes the cursor.
        try (Cursor c = new UrlDbHelper(RuntimeEnvironment.getApplication()).getRowsByCid(id)) {
            while (c.moveToNext()) {
                b.append(c.getString(3)).append(';');
            }
        }
        return b.toString();
    }

    static String item(int level, String name, String status) {
        // Every item's child id is "x" under the next level's key, with file_opening Enable and
        // the given name and item_status.
        return "{\"" + IDS[level + 1] + "\":\"x\",\"item_status\":\"" + status + "\",\"file_opening\":\"Enable\",\"item_name\":\"" + name + "\",\"item_icon\":\"\"}";
    }

    /** Lists the backend's items for id (file_type "5", as home sends for a not-enabled item), caches them, taps, goes back. */
    void level(int level, String id, String names, int enabledRow, String enabledId, int disabledRow, String disabledId) {
        // file_type "5" arrives with the start intent and decides what the taps below open.
        Activity a = start(level, id, "5");
        waitFor(() -> names.equals(names(a)));
        assertEquals("T" + id, ((TextView) a.findViewById(R.id.tbn)).getText().toString());
        // The fetched answer is cached as exactly one row for this id, under this level's key
        // name, and contains at least the first listed name.
        try (Cursor c = new UrlDbHelper(a).getRowsByCid(id)) {
            assertTrue(c.getCount() == 1 && c.moveToFirst());
            assertEquals(IDS[level], c.getString(2));
            assertTrue(c.getString(3).contains(names.split(",")[0]));
        }
        String child = IDS[level + 1];
        Intent in = tap(a, enabledRow);
        // The enabledRow item opens QuestionWithAnsAct, the screen for file_type 5, and passes no
        // file_type on.
        assertEquals(QuestionWithAnsAct.class.getName(), in.getComponent().getClassName());
        assertEquals(enabledId, in.getStringExtra(child));
        assertEquals(names.split(",")[enabledRow], in.getStringExtra("main_title"));
        assertNull(in.getStringExtra("file_type"));
        in = tap(a, disabledRow);
        assertEquals((level == 3 ? QuestionWithAnsAct.class : LEVELS[level + 1]).getName(), in.getComponent().getClassName());
        assertEquals(disabledId, in.getStringExtra(child));
        assertEquals(names.split(",")[disabledRow], in.getStringExtra("main_title"));
        assertEquals("5", in.getStringExtra("file_type"));
        a.findViewById(R.id.back_icon).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void c1LevelOne() {
        level(0, "6", "Mathematics,Physics", 1, "12", 0, "11");
    }

    @Test
    public void c2LevelTwo() {
        level(1, "11", "Algebra,Geometry", 1, "22", 0, "21");
    }

    @Test
    public void c3LevelThree() {
        level(2, "21", "Equations,Polynomials", 1, "32", 0, "31");
    }

    @Test
    public void c4LevelFour() {
        // On level four the rows are the other way round: row 0 is the one that opens content
        // directly.
        level(3, "31", "Linear Equations,Quadratic Equations", 0, "41", 1, "42");
    }

    /** Stored rows of the level's name show at once (others skipped, disabled items dropped); bad JSON shows the error layout; no file_type means a tap does nothing. */
    @Test
    public void storedRowsShowFirstAndBadJsonShowsError() {
        for (int level = 0; level < 4; level++) {
            String id = "9" + level;
            UrlDbHelper db = new UrlDbHelper(RuntimeEnvironment.getApplication());
            // One id gets three rows: this level's list with one enabled and one disabled item, a
            // list under the next level's key, and unparseable text under this level's key.
            db.insertRow(id, IDS[level], "{\"items\":[" + item(level, "Stored", "Enable") + "," + item(level, "Hidden", "Disable") + "]}");
            db.insertRow(id, IDS[level + 1], "{\"items\":[" + item(level, "Other", "Enable") + "]}");
            db.insertRow(id, IDS[level], "{bad");
            Activity a = start(level, id, null);
            // Only "Stored" shows. The next-level row is not read and the Disable item is dropped,
            // while the bad row still turns on the error layout.
            assertEquals("Stored", names(a));
            assertEquals(View.VISIBLE, a.findViewById(R.id.some_error_layout).getVisibility());
            assertNull(tap(a, 0));
            // the fetched (empty) answer replaces the level's rows, not the other one, and leaves the list
            String other = "{\"items\":[" + item(level, "Other", "Enable") + "]};";
            // The empty answer sits first and third, where the Stored row and the bad row were. So
            // every row of this level's key is rewritten in place and the other key's row stays
            // between them.
            waitFor(() -> cached(id).equals("{\"items\":[]};" + other + "{\"items\":[]};"));
            assertEquals("Stored", names(a));
        }
    }

    /** An enabled item opens the content screen of file_type 1..5; another type opens the next level with it (level four: a toast). */
    @Test
    public void tapRoutesByFileType() {
        for (int level = 0; level < 4; level++) {
            for (int t = 1; t <= 6; t++) {
                // The ids run "801" to "836", one per level and type, so no cached rows from
                // another iteration are read.
                String id = "8" + level + t;
                new UrlDbHelper(RuntimeEnvironment.getApplication()).insertRow(id, IDS[level], "{\"items\":[" + item(level, "N", "Enable") + "]}");
                Activity a = start(level, id, String.valueOf(t));
                Intent in = tap(a, 0);
                if (t == 6 && level == 3) {
                    assertNull(in);
                    assertEquals("sorry there is no any data!", ShadowToast.getTextOfLatestToast());
                } else {
                    assertEquals((t < 6 ? CONTENT[t - 1] : LEVELS[level + 1]).getName(), in.getComponent().getClassName());
                    assertEquals("x", in.getStringExtra(IDS[level + 1]));
                    assertEquals("N", in.getStringExtra("main_title"));
                    // Content screens get no file_type; a next-level screen receives the type that
                    // was passed in.
                    assertEquals(t < 6 ? null : "6", in.getStringExtra("file_type"));
                }
                // Each iteration waits for its own fetch to cache the empty answer, so the next
                // start begins with no request outstanding.
                waitFor(() -> cached(id).equals("{\"items\":[]};"));
            }
        }
    }
}
