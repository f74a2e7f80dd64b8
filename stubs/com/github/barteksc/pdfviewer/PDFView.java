// Stand-in for the barteksc PDF viewer library, which no registry serves: it checks and
// counts the pages of loaded PDF files but draws only a plain placeholder.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.github.barteksc.pdfviewer.source.FileSource;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends View {
    private static final String TAG = "PDFView";
    // A page object: "/Type /Page" but not "/Type /Pages".
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?!s)");

    /** Files accepted as PDFs, in load order. */
    public final List<File> shown = new ArrayList<>();
    /** Page count of the last accepted document. */
    public int pageCount = 0;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(32f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (shown.isEmpty()) {
            return;
        }
        canvas.drawColor(Color.WHITE);
        canvas.drawText("PDF: " + pageCount + " page(s)", 16f, 48f, textPaint);
    }

    /** Counts page objects in raw PDF text. */
    static int countPages(String content) {
        Matcher m = PAGE.matcher(content);
        int count = 0;
        while (m.find()) {
            count++;
        }
        return count;
    }

    /** Loads one document source into the view. */
    public class Configurator {
        private final FileSource source;

        public Configurator(FileSource source, String password) {
            this.source = source;
        }

        public void load() {
            File file = source == null ? null : source.file;
            if (file == null) {
                Log.w(TAG, "No file to load");
                return;
            }
            String content;
            try {
                // ISO-8859-1 maps every byte to one char, so binary streams do not break matching.
                content = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
            } catch (IOException e) {
                Log.w(TAG, "Cannot read " + file, e);
                return;
            }
            if (!content.startsWith("%PDF-")) {
                Log.w(TAG, "Not a PDF, ignored: " + file);
                return;
            }
            shown.add(file);
            pageCount = countPages(content);
            invalidate();
        }
    }
}
