/*
 * Adapts UrlCallback so that each JSON string CategorySync delivers is parsed by the given
 * PdfLoader.
 */
package com.obmelio.polytechnicentranceexam.Pdf;

import app.data.UrlCallback;

public class PdfJsonCallback implements UrlCallback {
    public final PdfAct.PdfLoader loader;

    public PdfJsonCallback(PdfAct.PdfLoader loader) {
        this.loader = loader;
    }

    @Override
    public void accept(String jsonString) {
        loader.parseItems(jsonString);
    }
}
