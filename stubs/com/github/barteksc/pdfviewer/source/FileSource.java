// Stand-in for the PDF viewer's file document source, which no registry serves: it only
// names the file to load.
package com.github.barteksc.pdfviewer.source;

import java.io.File;

/** A PDF document source backed by a local file. */
public class FileSource {
    public final File file;

    public FileSource(File file) {
        this.file = file;
    }
}
