/*
 * Tests CategorySync and the app/data request and listener classes against the test backend, which
 * they steer and read through JVM system properties. backend.down is set to make requests fail,
 * backend.requests is read as a running request count, and backend.form as the form body of the
 * latest request. Every answer CategorySync calls back with is appended to got, and waitFor polls
 * until the expected number has arrived. Cache contents are read back from UrlDbHelper or
 * MultiFileUrlDbHelper as "category|response;" text.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import com.android.volley.toolbox.Volley;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.AppTest;

/** CategorySync's retries and caching, and the request classes of app/data. */
@RunWith(RobolectricTestRunner.class)
public class DataRulesTest extends AppTest {
    final Context ctx = RuntimeEnvironment.getApplication();
    final List<String> got = new ArrayList<>();
    /**
     * Waiting on got.size() is how each test knows that an asynchronous request has finished and
     * been called back.
     */
    final CategorySync sync = new CategorySync(got::add);

    /**
     * The down flag is a JVM-wide property, so it is cleared after every test; otherwise later
     * tests would see failing requests.
     */
    @After
    public void backendUp() {
        System.clearProperty("backend.down");
    }

    /**
     * Returns 0 while the property is unset. Tests take a reading before acting and compare
     * against it, rather than against an absolute count.
     */
    static int requests() {
        return Integer.getInteger("backend.requests", 0);
    }

    /**
     * Returns null if no request form has been recorded yet.
     */
    static String form() {
        return System.getProperty("backend.form");
    }

    /**
     * URL-encodes the value the way a form body carries it, so expected bodies can be compared
     * with the raw form text.
     */
    static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    /** cat_name|response of every row of cid, in order. */
    static String rows(Cursor c) {
        StringBuilder b = new StringBuilder();
        while (c.moveToNext()) {
            // Columns 2 and 3 are the category name and the response. Every row ends in ';', so an
            // empty cursor gives "" and a single row gives text with exactly one trailing ';'.
            b.append(c.getString(2)).append('|').append(c.getString(3)).append(';');
        }
        // The cursor is closed here, so every caller passes a fresh query.
        c.close();
        return b.toString();
    }

    @Test
    public void failingRequestIsSentFourTimesThenCountResetsWithoutCallback() throws Exception {
        System.setProperty("backend.down", "true");
        // The count is read first so that only this test's sends are measured: one send plus three
        // retries gives n + 4.
        int n = requests();
        sync.fetchHomeCategory(ctx, "hci", "6");
        waitFor(() -> requests() == n + 4 && sync.retryCount == 0);
        // The pause and the second waitFor give any late retry time to show up. The equality below
        // then proves there was no fifth send, no callback and no cached row.
        Thread.sleep(300);
        waitFor(() -> true);
        assertEquals(n + 4, requests());
        assertTrue(got.isEmpty());
        assertEquals("", rows(new UrlDbHelper(ctx).getRowsByCid("6")));
    }

    @Test
    public void updateOrInsertByCategory() {
        UrlDbHelper db = new UrlDbHelper(ctx);
        db.insertRow("6", "hci", "old");
        db.insertRow("7", "coi", "other");
        // Both fetches use the same hci id with different cids. Cid 6 already has an hci row,
        // which is replaced; cid 7 has only a coi row, so an hci row is added after it.
        sync.fetchHomeCategory(ctx, "hci", "6");
        sync.fetchHomeCategory(ctx, "hci", "7");
        waitFor(() -> got.size() == 2);
        String six = rows(db.getRowsByCid("6"));
        // A single ';' at the very end means cid 6 still holds exactly one row.
        assertTrue(six, six.startsWith("hci|{\"items\":[{\"coi\":\"11\"") && six.indexOf(';') == six.length() - 1);
        String seven = rows(db.getRowsByCid("7"));
        assertTrue(seven, seven.startsWith("coi|other;hci|{\"items\":[{\"coi\":\"14\""));
        // the next answer for (7, hci) rewrites that row alone
        sync.fetchHomeCategory(ctx, "hci", "7");
        waitFor(() -> got.size() == 3);
        // The same text as before means the (7, hci) row was rewritten in place and the coi row
        // was left alone.
        assertEquals(seven, rows(db.getRowsByCid("7")));
        // a null cid is matched as the text "null"
        db.insertRow("null", "cti", "n");
        assertTrue(db.allRowsMatchCategory("cti", null));
        MultiFileUrlDbHelper mf = new MultiFileUrlDbHelper(ctx);
        mf.insertRow("null", "cti", "n");
        assertTrue(mf.allRowsMatchCategory("cti", null));
        // A different category name, or a cid with no matching row, gives false.
        assertFalse(mf.allRowsMatchCategory("coi", null));
        assertFalse(mf.allRowsMatchCategory("cti", "5"));
        // an upgrade makes the table again, empty
        db.onUpgrade(db.getWritableDatabase(), 1, 2);
        mf.onUpgrade(mf.getWritableDatabase(), 1, 2);
        // insertRow reports success with true. The only hci row now under 6 is the new one, so the
        // upgrade dropped the old rows.
        assertTrue(db.insertRow("6", "hci", "new"));
        assertEquals("hci|new;", rows(db.getRowsByCid("6")));
        // The second helper's upgrade also emptied its table, including the row stored under
        // "null".
        assertEquals("", rows(mf.getRowsByCid("null")));
    }

    /** The first non-null of hci, coi, cti, cri, cfi is the one sent and the one cached (in MultiFileUrlDbHelper). */
    @Test
    public void firstNonNullIdIsSentAndCached() {
        MultiFileUrlDbHelper mf = new MultiFileUrlDbHelper(ctx);
        mf.insertRow("12", "coi", "old");
        mf.insertRow("22", "hci", "other");
        // With hci null, coi 12 is the first non-null id. Only coi and key are sent, and the
        // answer replaces the existing (12, coi) row, leaving that cid with one row.
        sync.fetchSelectedQuestions(ctx, null, "12", "22", null, null);
        waitFor(() -> got.size() == 1);
        assertEquals("coi=12&key=" + enc("Q!U#E%S&T!I#O%N!A#N&S"), sortedForm());
        assertEquals("coi|" + got.get(0) + ";", rows(mf.getRowsByCid("12")));
        assertTrue(got.get(0).contains("Joule"));
        // Now coi is null and cti 22 comes first. The existing hci row under 22 stays, and a cti
        // row is appended after it.
        sync.fetchSelectedQuestions(ctx, null, null, "22", "32", null);
        waitFor(() -> got.size() == 2);
        assertEquals("cti=22&key=" + enc("Q!U#E%S&T!I#O%N!A#N&S"), sortedForm());
        assertEquals("hci|other;cti|" + got.get(1) + ";", rows(mf.getRowsByCid("22")));

        // the video request's parts: MultiUrlRequest sends, ResponseCacheListener caches and calls back
        Map<String, String> p = new MultiUrlRequest(sync, 1, "u", null, null, null, null, "21", "31", null).getParams();
        assertEquals(Map.of("key", "V!#%I&%!D&%!E!#%O", "cti", "21"), p);
        assertTrue(new MultiUrlRequest(sync, 1, "u", null, null, null, null, null, null, null).getParams().isEmpty());
        // The ids fill hci, coi, cti, cri and cfi in that order, so cri 31 is the first non-null.
        // Two answers for (31, cri) leave one row holding the later answer. got now has r1 at
        // index 2 and r2 at index 3.
        new ResponseCacheListener(sync, ctx, null, null, null, "31", "41").onResponse("r1");
        new ResponseCacheListener(sync, ctx, null, null, null, "31", "41").onResponse("r2");
        assertEquals("cri|r2;", rows(mf.getRowsByCid("31")));
        assertEquals("r2", got.get(3));
    }

    /**
     * Sorting the key=value pairs makes the comparison independent of the order in which the
     * request wrote them.
     */
    static String sortedForm() {
        String[] parts = form().split("&");
        Arrays.sort(parts);
        return String.join("&", parts);
    }

    /** As home joins them: UpdateRequest sends only its key, SubUpdatePrefsListener stores and calls back; the retry listeners share owner.retryCount. */
    @Test
    public void updateRequestAndRetryListeners() {
        Volley.newRequestQueue(ctx).add(new UpdateRequest(sync, 1, "https://api.example/Customer/EdTechProjectOne/api.php",
                new SubUpdatePrefsListener(sync, ctx), new RetryUpdateListener(sync, ctx)));
        waitFor(() -> got.size() == 1);
        assertEquals("key=" + enc("U%#P&!D%!A&%T!#E#!A&#P%!P"), sortedForm());
        assertTrue(got.get(0).contains("update_status"));
        // The stored subUpdate preference is exactly the response that was called back.
        assertEquals(got.get(0), ctx.getSharedPreferences("mainUpdate", Context.MODE_PRIVATE).getString("subUpdate", null));

        int n = requests();
        RetryRequestListener video = new RetryRequestListener(sync, ctx, null, "14", null, null, null);
        RetryUpdateListener update = new RetryUpdateListener(sync, ctx);
        // Both listener kinds count on the same sync.retryCount. Three errors bring it to 3, and
        // each of those errors resends a request.
        video.onErrorResponse(null);
        update.onErrorResponse(null);
        video.onErrorResponse(null);
        assertEquals(3, sync.retryCount);
        // The fourth error finds the count at 3, so it resets it to 0 and resends nothing. That is
        // why the request count rises by 3, not 4.
        update.onErrorResponse(null);
        assertEquals(0, sync.retryCount);
        // The four answers are the update response plus the three resent requests.
        waitFor(() -> got.size() == 4);
        assertEquals(n + 3, requests());
        // resends: fetchSelectedData (the PDF request) for coi 14, and fetchImageSlider
        assertEquals(2, got.stream().filter(r -> r.contains("Chapter 1 Notes")).count());
        assertEquals(1, got.stream().filter(r -> r.contains("Exam Tips")).count());
    }
}
