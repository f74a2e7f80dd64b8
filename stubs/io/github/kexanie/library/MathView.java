// Stand-in for the MathView maths renderer, which no registry serves: the text is shown as
// plain text instead of being typeset.
package io.github.kexanie.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** Shows the given text as-is; setText(...) is inherited from TextView. */
public class MathView extends TextView {
    /**
     * The real MathView extends WebView; this constructor only forwards attrs to TextView.
     */
    public MathView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
