/*
 * Closes the PDF screen from its back icon, holding the PdfAct it acts on.
 */
package pdfactions;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.obmelio.polytechnicentranceexam.Pdf.PdfAct;
import com.obmelio.polytechnicentranceexam.R;

public class PdfBackClickListener implements View.OnClickListener {
    /**
     * The activity's layout must have a back_icon view, or the lookup returns null and the
     * animation call fails.
     */
    public final PdfAct activity;

    public PdfBackClickListener(PdfAct activity) {
        this.activity = activity;
    }

    /**
     * Starts the fade on the back icon and closes the screen at once, without waiting for it.
     */
    @Override
    public void onClick(View v) {
        activity.findViewById(R.id.back_icon).startAnimation(AnimationUtils.loadAnimation(activity, R.anim.press_fade_in));
        activity.finish();
    }
}
