/*
 * Shows a PDF for a category chosen by intent extras. onCreate first reads the local cache for the
 * first category extra that is present, then asks CategorySync for fresh data, whose JSON comes
 * back through PdfJsonCallback. Both answers pass through PdfLoader.parseItems, and each file they
 * name goes to loadPdf. loadPdf registers a FileLoader request whose listener draws the downloaded
 * file in the PDFView and hides the progress bar. Banner and interstitial ads load last.
 */
package com.obmelio.polytechnicentranceexam.Pdf;

import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.ads.BannerAd;
import ads.InterstitialAdLoader;

import app.data.CategorySync;
import app.data.MultiFileUrlDbHelper;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.source.FileSource;
import com.obmelio.polytechnicentranceexam.R;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import fileloader.FileLoadRequest;
import fileloader.FileLoadResult;
import fileloader.FileLoadTask;
import fileloader.FileLoader;
import fileloader.FileRequestListener;
import fileloader.FileResponse;

import pdfactions.PdfAdListener;
import pdfactions.PdfBackClickListener;

public class PdfAct extends AppCompatActivity {
    public boolean backPressed = false;

    @Override
    public void onBackPressed() {
        backPressed = true;
        if (backPressed) {
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_pdf);

        // The toolbar title changes only when the extra is present; otherwise the layout's own
        // text stays.
        String mainTitle = getIntent().getStringExtra("main_title");
        if (mainTitle != null) {
            ((TextView) findViewById(R.id.tbn)).setText(mainTitle);
        }

        findViewById(R.id.back_icon).setOnClickListener(new PdfBackClickListener(this));


        PdfLoader loader = new PdfLoader();
        // Only the first non-null extra, checked in the order hci, coi, cti, cri, cfi, is used for
        // the cache lookup, and its name is the category to match.
        if (getIntent().getStringExtra("hci") != null) {
            loader.lookupCached("hci", getIntent().getStringExtra("hci"));
        } else if (getIntent().getStringExtra("coi") != null) {
            loader.lookupCached("coi", getIntent().getStringExtra("coi"));
        } else if (getIntent().getStringExtra("cti") != null) {
            loader.lookupCached("cti", getIntent().getStringExtra("cti"));
        } else if (getIntent().getStringExtra("cri") != null) {
            loader.lookupCached("cri", getIntent().getStringExtra("cri"));
        } else if (getIntent().getStringExtra("cfi") != null) {
            loader.lookupCached("cfi", getIntent().getStringExtra("cfi"));
        }

        // The fetch comes after the cache lookup and receives all five extras, nulls included, so
        // a cached answer and a fetched answer can both start downloads.
        CategorySync categorySync = new CategorySync(new PdfJsonCallback(loader));
        categorySync.fetchSelectedData(PdfAct.this,
                getIntent().getStringExtra("hci"),
                getIntent().getStringExtra("coi"),
                getIntent().getStringExtra("cti"),
                getIntent().getStringExtra("cri"),
                getIntent().getStringExtra("cfi")
        );

        new BannerAd(this).load(findViewById(R.id.ad_view));
        new InterstitialAdLoader(new PdfAdListener(this), this).load();
    }

    public class PdfLoader {
        public PdfLoader() {
        }

        /**
         * The helper and the cursor are both closed when the block ends, and try-with-resources
         * skips a null cursor. Column 2 holds a row's category and column 3 its stored JSON. Each
         * matching row is parsed, so two matching rows start two rounds of loading.
         */
        public final void lookupCached(String category, String id) {
            try (MultiFileUrlDbHelper dbHelper = new MultiFileUrlDbHelper(PdfAct.this);
                 Cursor cursor = dbHelper.getRowsByCid(id)) {
                if (cursor != null && cursor.getCount() != 0) {
                    while (cursor.moveToNext()) {
                        String rowCategory = cursor.getString(2);
                        if (rowCategory.equals(category)) {
                            String response = cursor.getString(3);
                            parseItems(response);
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure, such as a null category in a row, is only logged, and the rows
                // after it stay unread.
                e.printStackTrace();
            }
        }

        /**
         * Expects an object with an items array. Every item with a non-empty pdf_file name is
         * loaded from the uploads base URL joined with that name, each into the same PDFView. A
         * missing key or malformed JSON stops the loop, but loads already started go on.
         */
        public final void parseItems(String response) {
            try {
                JSONObject jSONObject = new JSONObject(response);
                JSONArray getItem = jSONObject.getJSONArray("items");
                for (int y = 0; y < getItem.length(); y++) {
                    JSONObject getThisItem = getItem.getJSONObject(y);
                    String pdfFile = getThisItem.getString("pdf_file");
                    if (!pdfFile.isEmpty()) {
                        loadPdf("https://vendor.example/Customer/EdTechProjectOne/uploads/" + pdfFile);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * The listener draws the file only when it exists and hides the progress bar on success
         * and on error alike, so a missing body leaves the PDFView unchanged but still stops the
         * spinner.
         */
        public final void loadPdf(String url) {
            PDFView pdfView = PdfAct.this.findViewById(R.id.pdfView);
            FileRequestListener<File> listener = new FileRequestListener<File>() {
                @Override
                public void onLoad(FileLoadRequest fileRequest, FileResponse<File> fileResponse) {
                    File inputFile = fileResponse.body;
                    if (inputFile != null && inputFile.exists()) {
                        pdfView.new Configurator(new FileSource(inputFile), null).load();
                    }
                    PdfAct.this.findViewById(R.id.progressbar).setVisibility(View.GONE);
                }

                @Override
                public void onError(FileLoadRequest fileRequest, Throwable th) {
                    PdfAct.this.findViewById(R.id.progressbar).setVisibility(View.GONE);
                }
            };
            FileLoader fileLoader = new FileLoader(PdfAct.this);
            FileLoadRequest request = fileLoader.request =
                    new FileLoadRequest(url, "test4", 2, 1, null, "", false, listener);
            // Listeners are grouped per request key: when an equal request is already registered,
            // this call's listener joins that list instead of replacing it.
            if (FileLoader.requestListeners.containsKey(request)) {
                synchronized (FileLoader.listenersLock) {
                    FileLoader.requestListeners.get(request).add(request.listener);
                }
            } else {
                List<FileRequestListener> list = new ArrayList<>();
                list.add(request.listener);
                FileLoader.requestListeners.put(request, list);
            }
            try {
                fileLoader.checkRequest();
                // A request without a listener counts as a failure and is passed to
                // fileLoader.fail rather than downloaded.
                if (request.listener == null) {
                    throw new NullPointerException("File Request listener should not be null");
                }
            } catch (Exception e) {
                fileLoader.fail(e);
                return;
            }
            // Only start a download task if this request is not already running
            if (!FileLoader.runningRequests.contains(request)) {
                synchronized (FileLoader.runningLock) {
                    // The request is marked as running before its task starts, so a second call
                    // for an equal request during the download only adds its listener above and
                    // starts no second task.
                    FileLoader.runningRequests.add(request);
                }
                AsyncTask<Void, Void, FileLoadResult> task = new FileLoadTask(fileLoader);
                // Each call creates its own pool of 60 core and 80 maximum threads with an 80-slot
                // queue, shut down once the task is handed over so its thread ends with the task.
                LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>(80);
                ThreadPoolExecutor pool = new ThreadPoolExecutor(60, 80, 30, TimeUnit.SECONDS, queue);
                task.executeOnExecutor(pool, new Void[0]);
                pool.shutdown();
            }
        }

    }
}
