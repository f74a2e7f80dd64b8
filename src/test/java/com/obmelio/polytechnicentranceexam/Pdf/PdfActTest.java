/*
 * Runs PdfAct under Robolectric with an hci extra and checks, through PDFView's shown list and
 * pageCount, which PDFs it downloads and displays. Stored rows are put into MultiFileUrlDbHelper
 * before the activity starts, because it reads them when it launches. poolThreads() takes
 * snapshots of executor threads so a test can check that downloads leave no pool thread running.
 */
package com.obmelio.polytechnicentranceexam.Pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.data.MultiFileUrlDbHelper;

import com.github.barteksc.pdfviewer.PDFView;
import com.obmelio.polytechnicentranceexam.R;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.AppTest;

@RunWith(RobolectricTestRunner.class)
public class PdfActTest extends AppTest {
    private static PdfAct start(String hci) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PdfAct.class)
                .putExtra("hci", hci).putExtra("main_title", "Physics Notes");
        return Robolectric.buildActivity(PdfAct.class, intent).setup().get();
    }

    private static Object names(PDFView pdf) {
        // The result is a set of file names, because the two downloads may finish in either order.
        return pdf.shown.stream().map(File::getName).collect(Collectors.toSet());
    }

    /** Live threads of plain thread pools ("pool-N-thread-M"). */
    private static Set<Thread> poolThreads() {
        // This matches the default names given by Executors' thread factory, so threads named in
        // other ways are ignored.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().matches("pool-\\d+-thread-\\d+")).collect(Collectors.toSet());
    }

    @Test
    public void downloadsAndShowsEveryPdfOfTheCategory() {
        Set<Thread> before = poolThreads();
        PdfAct act = start("2");
        PDFView pdf = act.findViewById(R.id.pdfView);
        assertEquals("Physics Notes", ((TextView) act.findViewById(R.id.tbn)).getText().toString());
        // The downloads finish asynchronously, so the test waits until both files are in the view.
        waitFor(() -> pdf.shown.size() == 2);
        assertEquals(new HashSet<>(Arrays.asList("notes1.pdf", "notes2.pdf")), names(pdf));
        // pageCount follows the file in position 1 of shown: it is 1 when that file is notes1.pdf
        // and 2 otherwise, so the later file sets the count.
        assertEquals(pdf.shown.get(1).getName().equals("notes1.pdf") ? 1 : 2, pdf.pageCount);
        assertEquals(View.GONE, act.findViewById(R.id.progressbar).getVisibility());
        // Each download's pool ends with its task.
        waitFor(() -> before.containsAll(poolThreads()));
        act.findViewById(R.id.back_icon).performClick();
        assertTrue(act.isFinishing());
    }

    @Test
    public void storedRowsOfTheExtraComeFirstAndAFailedDownloadHidesTheSpinner() {
        MultiFileUrlDbHelper db = new MultiFileUrlDbHelper(RuntimeEnvironment.getApplication());
        // The stored row for 98 names a file that cannot be downloaded.
        db.insertRow("98", "hci", "{\"items\":[{\"pdf_file\":\"missing.pdf\"}]}");
        PdfAct failed = start("98");
        PDFView failedPdf = failed.findViewById(R.id.pdfView);
        View spinner = failed.findViewById(R.id.progressbar);
        waitFor(() -> spinner.getVisibility() == View.GONE);
        // The spinner goes away even though no file reached the view.
        assertTrue(failedPdf.shown.isEmpty());

        // Backend has no pdf for 99: only the stored row under "hci" may be shown.
        db.insertRow("99", "coi", "{\"items\":[{\"pdf_file\":\"notes1.pdf\"}]}");
        db.insertRow("99", "hci", "{\"items\":[{\"pdf_file\":\"notes2.pdf\"}]}");
        PDFView pdf = start("99").findViewById(R.id.pdfView);
        // The test also waits for FileLoader's running requests to drain, so a late download can't
        // add another file after the check.
        waitFor(() -> !pdf.shown.isEmpty() && fileloader.FileLoader.runningRequests.isEmpty());
        assertEquals(new HashSet<>(Arrays.asList("notes2.pdf")), names(pdf));
        // The count is 2, the page count of notes2.pdf. The coi row's notes1.pdf was never shown.
        assertEquals(2, pdf.pageCount);
    }
}
