/*
 * Drives MyQuizAct through answering, navigation, the overview grid and the countdown, then checks
 * the counts and time it sends to ViewResultAct. A question stored under the hci extra shows
 * during onCreate, and the fetched two-question quiz replaces it once the rest of the lifecycle
 * runs. Each test sets act before using the helpers that read it. viewResult() opens the overlay
 * from the last question and takes the next started intent, so each call checks a new launch.
 */
package com.obmelio.polytechnicentranceexam.Quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.MultiFileUrlDbHelper;

import com.obmelio.polytechnicentranceexam.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import testsupport.AppTest;

@RunWith(RobolectricTestRunner.class)
public class MyQuizActTest extends AppTest {
    /**
     * The option layouts are listed in a-to-d order, so index 0 is answer "a".
     */
    private static final int[] OPTIONS = {R.id.option_a_layout, R.id.option_b_layout, R.id.option_c_layout, R.id.option_d_layout};
    private MyQuizAct act;

    private String text(int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        act.findViewById(id).performClick();
    }

    private static int drawable(View view) {
        // Returns the resource the view's background was created from, which is how the tests see
        // whether an option or grid cell is marked.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /** Option `marked` (0..3, -1 for none) has custom_two, the others custom_one. */
    private void assertMarked(int marked) {
        for (int i = 0; i < 4; i++) {
            assertEquals("option " + i, i == marked ? R.drawable.custom_two : R.drawable.custom_one,
                    drawable(act.findViewById(OPTIONS[i])));
        }
    }

    private Intent viewResult(int total) {
        // Called while on the last question, next shows the result overlay instead of moving on.
        click(R.id.next_qn);
        assertEquals(View.VISIBLE, act.findViewById(R.id.resultInfoLayout).getVisibility());
        click(R.id.view_result);
        Intent result = shadowOf(act).getNextStartedActivity();
        assertEquals(ViewResultAct.class.getName(), result.getComponent().getClassName());
        // The -1 default makes a missing extra fail the check instead of reading as 0.
        assertEquals(total, result.getIntExtra("total_qn", -1));
        return result;
    }

    private static MultiFileUrlDbHelper storeOneQuestion(String hci) {
        MultiFileUrlDbHelper db = new MultiFileUrlDbHelper(RuntimeEnvironment.getApplication());
        // One enabled question with answer "a", so marking option a scores it as right.
        db.insertRow(hci, "hci", "{\"items\":[{\"item_status\":\"Enable\",\"question_text\":\"Stored?\",\"option_a_text\":\"1\","
                + "\"option_b_text\":\"2\",\"option_c_text\":\"3\",\"option_d_text\":\"4\",\"solution_text\":\"\",\"answer\":\"a\"}]}");
        return db;
    }

    private static Intent quiz(String hci) {
        return new Intent(RuntimeEnvironment.getApplication(), MyQuizAct.class).putExtra("hci", hci).putExtra("main_title", "Quiz");
    }

    @Test
    public void answersNavigatesScoresAndTimesTheQuiz() {
        storeOneQuestion("1");
        Intent intent = quiz("1");
        // This is taken before create so that the later idle can reach a point exactly 5.5 s after
        // the quiz started.
        long start = SystemClock.uptimeMillis();
        ActivityController<MyQuizAct> controller = Robolectric.buildActivity(MyQuizAct.class, intent).create();
        act = controller.get();
        assertEquals("Stored?", text(R.id.question_tv));
        shadowOf(Looper.getMainLooper()).idle();
        // Before any tick passes, the timer shows hours, minutes and seconds. Later it shows "59 :
        // 55", so it counts down from one hour and drops the hours part once below it.
        assertEquals("1 : 0 : 0", text(R.id.timer_tv));
        controller.start().resume().visible();
        waitFor(() -> text(R.id.question_tv).equals("What is 6 x 7?"));
        assertEquals("42", text(R.id.option_a_tv));
        // The counter shows the 1-based position over the total.
        assertEquals("1/2", text(R.id.qn_count));

        click(R.id.option_a_layout);
        assertMarked(0);
        // The selection is stored on the question as the option letter.
        assertEquals("a", act.questions.get(0).selected);
        click(R.id.next_qn);
        assertEquals("Square root of 81?", text(R.id.question_tv));
        assertEquals("2/2", text(R.id.qn_count));
        // The unanswered second question shows no option marked, and going back restores the first
        // question's mark.
        assertMarked(-1);
        click(R.id.prev_qn);
        assertEquals("What is 6 x 7?", text(R.id.question_tv));
        assertMarked(0);

        // The number strip jumps to question 2.
        RecyclerView strip = act.findViewById(R.id.position_rv);
        waitFor(() -> strip.findViewHolderForAdapterPosition(1) != null);
        strip.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("Square root of 81?", text(R.id.question_tv));
        assertEquals("2/2", text(R.id.qn_count));

        // Past the last question the overlay lists both, the answered one green; a tap jumps.
        click(R.id.next_qn);
        View overlay = act.findViewById(R.id.resultInfoLayout);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        GridView grid = act.findViewById(R.id.grid_view);
        waitFor(() -> grid.getChildCount() == 2);
        // The answered first question is green and the unanswered second one is white.
        assertEquals(R.drawable.circle_green, drawable(grid.getChildAt(0)));
        assertEquals(R.drawable.circle_white, drawable(grid.getChildAt(1)));
        grid.getChildAt(0).performClick();
        // A grid tap hides the overlay and jumps to that question with its mark kept.
        assertEquals(View.GONE, overlay.getVisibility());
        assertEquals("What is 6 x 7?", text(R.id.question_tv));
        assertMarked(0);
        assertEquals("1/2", text(R.id.qn_count));

        // Back hides the overlay first.
        click(R.id.next_qn);
        click(R.id.next_qn);
        // With the overlay open, back only hides it and the activity keeps running.
        act.onBackPressed();
        assertEquals(View.GONE, overlay.getVisibility());
        assertFalse(act.isFinishing());

        // 5.5 s after the start (frames have moved the clock on a little): ticks at 0..5 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(start + 5500 - SystemClock.uptimeMillis()));
        assertEquals("59 : 55", text(R.id.timer_tv));
        Intent result = viewResult(2);
        // Question 1 is right and question 2 is unattempted, so the counts are 1, 0 and 1.
        assertEquals(1, result.getIntExtra("right_ans", -1));
        assertEquals(0, result.getIntExtra("wrong_ans", -1));
        assertEquals(1, result.getIntExtra("un_attempted", -1));
        assertEquals(0, result.getIntExtra("hours", -1));
        assertEquals(0, result.getIntExtra("min", -1));
        assertEquals(6, result.getIntExtra("sec", -1));

        // Choosing b on question 2, which is the wrong answer, moves it from unattempted to wrong.
        click(R.id.option_b_layout);
        assertEquals("b", act.questions.get(1).selected);
        result = viewResult(2);
        assertEquals(1, result.getIntExtra("right_ans", -1));
        assertEquals(1, result.getIntExtra("wrong_ans", -1));
        assertEquals(0, result.getIntExtra("un_attempted", -1));
        act.onBackPressed();
        assertTrue(act.isFinishing());
    }

    @Test
    public void anEmptyFetchedAnswerKeepsTheStoredQuestions() {
        MultiFileUrlDbHelper db = storeOneQuestion("96");
        act = Robolectric.buildActivity(MyQuizAct.class, quiz("96")).setup().get();
        // The test waits until the stored row has been overwritten with the empty fetched answer.
        waitFor(() -> {
            Cursor row = db.getRowsByCid("96");
            row.moveToFirst();
            return row.getString(3).equals("{\"items\":[]}");
        });
        // The stored question is still on screen and can still be answered and scored.
        assertEquals("Stored?", text(R.id.question_tv));
        click(R.id.option_a_layout);
        assertMarked(0);
        // With one question answered correctly, the result gives a total of 1 and one right
        // answer.
        assertEquals(1, viewResult(1).getIntExtra("right_ans", -1));
    }
}
