/*
 * Passes each CASES row to ViewResultAct as intent extras and compares the eight result texts,
 * from the counts through duration, percentage and division.
 */
package com.obmelio.polytechnicentranceexam.Quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.obmelio.polytechnicentranceexam.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewResultActTest {
    /**
     * These views are in the same order as the expected texts of each CASES row, which start at
     * index 7.
     */
    private static final int[] VIEWS = {R.id.total_qn_tv, R.id.total_attempted_tv, R.id.total_unattempted_tv,
            R.id.total_right_tv, R.id.total_wrong_tv, R.id.duration_tv, R.id.percentage_tv, R.id.division_tv};

    // total, unattempted, right, wrong, hours, min, sec -> the texts of VIEWS
    private static final Object[][] CASES = {
            {10, 2, 6, 2, 0, 0, 7, "10", "8/10", "2/10", "6/10", "2/10", "7s", "Percentage : 60.0%", "Div : First (1st)"},
            {20, 0, 19, 1, 0, 3, 0, "20", "20/20", "0/20", "19/20", "1/20", "3m/0s", "Percentage : 95.0%", "Div : First (Excellent)"},
            {10, 0, 5, 5, 1, 0, 5, "10", "10/10", "0/10", "5/10", "5/10", "1h/0m/5s", "Percentage : 50.0%", "Div : Second (2nd)"},
            {10, 7, 3, 0, 0, 0, 0, "10", "3/10", "7/10", "3/10", "0/10", "0s", "Percentage : 30.0%", "Div : Third (3rd)"},
            {10, 0, 2, 8, 0, 0, 1, "10", "10/10", "0/10", "2/10", "8/10", "1s", "Percentage : 20.0%", "Div : Fail"},
            {0, 0, 0, 0, 0, 0, 0, "0", "0/0", "0/0", "0/0", "0/0", "0s", null, "Div : Fail"},
    };

    @Test
    public void showsCountsDurationPercentageAndDivision() {
        // Attempted is total minus unattempted, for example 10 − 2 = 8/10. The percentage is right
        // over total, for example 6/10 gives 60.0%. Duration drops leading zero units, as in 7s,
        // 3m/0s and 1h/0m/5s. The division covers 95% Excellent, 60% First, 50% Second, 30% Third
        // and 20% Fail.
        for (Object[] c : CASES) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewResultAct.class)
                    .putExtra("total_qn", (int) c[0]).putExtra("un_attempted", (int) c[1])
                    .putExtra("right_ans", (int) c[2]).putExtra("wrong_ans", (int) c[3])
                    .putExtra("hours", (int) c[4]).putExtra("min", (int) c[5]).putExtra("sec", (int) c[6]);
            ViewResultAct act = Robolectric.buildActivity(ViewResultAct.class, intent).setup().get();
            for (int i = 0; i < VIEWS.length; i++) {
                // A null expected text skips that view, so the percentage for zero questions is
                // never asserted.
                if (c[7 + i] != null) {
                    assertEquals(c[7 + i], ((TextView) act.findViewById(VIEWS[i])).getText().toString());
                }
            }
            // Each case builds a new activity, and the back icon must finish every one of them.
            act.findViewById(R.id.back_icon).performClick();
            assertTrue(act.isFinishing());
        }
    }
}
