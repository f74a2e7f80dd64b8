/*
 * Checks QuestionWithAnsAct, which shows one numbered question and its answer at a time with
 * previous and next buttons. The pairs come from the row stored under the hci extra and then from
 * the fetched answer. create() stops after onCreate so the stored pairs can be checked before the
 * rest of the lifecycle lets the fetch land. create() also sets the act field that text() and
 * shown() read, so it must run before them.
 */
package com.obmelio.polytechnicentranceexam.QuestionWithAns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import app.data.MultiFileUrlDbHelper;

import com.obmelio.polytechnicentranceexam.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import testsupport.AppTest;

@RunWith(RobolectricTestRunner.class)
public class QuestionWithAnsActTest extends AppTest {
    private QuestionWithAnsAct act;

    /** Created only: the stored rows are shown, the fetch has not landed yet. */
    private ActivityController<QuestionWithAnsAct> create(String hci) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionWithAnsAct.class)
                .putExtra("hci", hci).putExtra("main_title", "Previous Year Q&A");
        ActivityController<QuestionWithAnsAct> controller = Robolectric.buildActivity(QuestionWithAnsAct.class, intent).create();
        act = controller.get();
        return controller;
    }

    private String text(int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    private int shown(int id) {
        return act.findViewById(id).getVisibility();
    }

    @Test
    public void stepsThroughNumberedPairsAndHidesTheButtonsAtTheEnds() {
        create("5").start().resume().visible();
        // The question text is its 1-based number, a tab, and then the question, for example
        // "1\tWhat is 2 + 3?".
        waitFor(() -> text(R.id.question_tv).equals("1\tWhat is 2 + 3?"));
        assertEquals("5", text(R.id.answer_tv));
        // On the first pair, prev is INVISIBLE rather than GONE, so it keeps its place in the
        // layout.
        assertEquals(View.INVISIBLE, shown(R.id.prev_qn));
        assertEquals(View.VISIBLE, shown(R.id.next_qn));

        act.findViewById(R.id.next_qn).performClick();
        assertEquals("2\tWhat is the unit of force?", text(R.id.question_tv));
        assertEquals("Newton", text(R.id.answer_tv));
        // Pair 2 is the last of the two fetched pairs, so next hides.
        assertEquals(View.INVISIBLE, shown(R.id.next_qn));
        assertEquals(View.VISIBLE, shown(R.id.prev_qn));

        act.findViewById(R.id.prev_qn).performClick();
        assertEquals("1\tWhat is 2 + 3?", text(R.id.question_tv));
        assertEquals(View.INVISIBLE, shown(R.id.prev_qn));
        assertEquals(View.VISIBLE, shown(R.id.next_qn));

        act.findViewById(R.id.back_icon).performClick();
        assertTrue(act.isFinishing());
    }

    @Test
    public void storedPairsShowFirstAndTheFetchedOnesReplaceThem() {
        new MultiFileUrlDbHelper(RuntimeEnvironment.getApplication()).insertRow("5", "hci",
                "{\"items\":[{\"question\":\"Old?\",\"answer\":\"old\"}]}");
        ActivityController<QuestionWithAnsAct> controller = create("5");
        // The single stored pair shows right after onCreate, and because there is only one pair,
        // next is hidden.
        assertEquals("1\tOld?", text(R.id.question_tv));
        assertEquals(View.INVISIBLE, shown(R.id.next_qn));
        controller.start().resume().visible();

        // The two fetched pairs replace the stored one, and next appears again.
        waitFor(() -> text(R.id.question_tv).equals("1\tWhat is 2 + 3?"));
        assertEquals(View.VISIBLE, shown(R.id.next_qn));
        act.findViewById(R.id.next_qn).performClick();
        assertEquals("2\tWhat is the unit of force?", text(R.id.question_tv));
        assertEquals(View.INVISIBLE, shown(R.id.next_qn));
    }

    @Test
    public void anEmptyFetchedAnswerKeepsTheStoredPairs() {
        MultiFileUrlDbHelper db = new MultiFileUrlDbHelper(RuntimeEnvironment.getApplication());
        db.insertRow("97", "hci", "{\"items\":[{\"question\":\"A?\",\"answer\":\"a\"},{\"question\":\"B?\",\"answer\":\"b\"}]}");
        create("97").start().resume().visible();
        // The test waits until column 3 of the stored row holds an empty items list, meaning the
        // empty fetched answer has been written over the row.
        waitFor(() -> {
            Cursor row = db.getRowsByCid("97");
            return row.moveToFirst() && row.getString(3).equals("{\"items\":[]}");
        });
        act.findViewById(R.id.next_qn).performClick();
        // B? is stored pair 2. The screen still shows the pairs it read before the row was
        // emptied.
        assertEquals("2\tB?", text(R.id.question_tv));
        assertEquals("b", text(R.id.answer_tv));
    }
}
