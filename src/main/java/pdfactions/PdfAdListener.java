/*
 * Serves as the PDF screen's interstitial load callback and reacts only to failure, by writing a
 * debug log line under the PdfAct tag.
 */
package pdfactions;

import android.util.Log;

import adresult.AdResult;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.obmelio.polytechnicentranceexam.Pdf.PdfAct;

/**
 * Receives the interstitial load result for the PDF screen.
 */
public class PdfAdListener implements MediationAdLoadCallback<Object, Object> {

    /**
     * The activity argument is accepted but not stored.
     */
    public PdfAdListener(PdfAct pdfAct) {
    }

    @Override
    public void onFailure(AdResult result) {
        // No ad is served, so the result is only logged.
        Log.d("PdfAct", "Interstitial not loaded: " + result.code + " " + result.message);
    }
}
