/*
 * Checks that TextAct first shows the items stored under its hci extra and then replaces them with
 * the fetched items. Each item's name and body become separate TextViews in text_container, in
 * item order. The stored rows go in before the activity is created, because onCreate reads them.
 */
package com.obmelio.polytechnicentranceexam.Text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.data.MultiFileUrlDbHelper;

import com.obmelio.polytechnicentranceexam.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import testsupport.AppTest;

@RunWith(RobolectricTestRunner.class)
public class TextActTest extends AppTest {
    /**
     * Every child of the container must be a TextView, or the cast fails.
     */
    private static List<String> texts(TextAct act) {
        ViewGroup container = act.findViewById(R.id.text_container);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < container.getChildCount(); i++) {
            texts.add(((TextView) container.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    @Test
    public void showsStoredTextsThenTheFetchedOnes() {
        MultiFileUrlDbHelper db = new MultiFileUrlDbHelper(RuntimeEnvironment.getApplication());
        // A coi row for the same id is stored as well, and only the hci row's item may appear.
        db.insertRow("4", "coi", "{\"items\":[{\"item_name\":\"Other\",\"item_text\":\"other\"}]}");
        db.insertRow("4", "hci", "{\"items\":[{\"item_name\":\"Old\",\"item_text\":\"old body\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TextAct.class)
                .putExtra("hci", "4").putExtra("main_title", "Formula Sheet");
        ActivityController<TextAct> controller = Robolectric.buildActivity(TextAct.class, intent).create();
        TextAct act = controller.get();
        // After onCreate alone, the stored item shows as two views, its name followed by its body.
        assertEquals(Arrays.asList("Old", "old body"), texts(act));

        controller.start().resume().visible();
        // Four views mean both fetched items are in place, and the stored pair was replaced rather
        // than added to.
        waitFor(() -> texts(act).size() == 4);
        assertEquals(Arrays.asList("Area of a circle", "A = pi r^2", "Newton's second law", "F = m a"), texts(act));
        assertEquals(View.GONE, act.findViewById(R.id.progressbar).getVisibility());
        act.findViewById(R.id.back_icon).performClick();
        assertTrue(act.isFinishing());
    }
}
