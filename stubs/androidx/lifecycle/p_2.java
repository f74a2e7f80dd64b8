// Stand-in for the PDF viewer's file document source, which no registry serves: it only
// names the file to load.
package androidx.lifecycle;

import java.io.File;

/** A PDF document source backed by a local file. */
public class p_2 {
    public final File file;

    public p_2(File file) {
        this.file = file;
    }
}
