/*
 * Shows question and answer pairs one at a time in two MathViews, stepped through with previous
 * and next buttons. onCreate builds a QuestionNavigator, fills it from the local cache for the
 * first category extra that is present, then requests fresh questions through
 * QuestionJsonCallback. Both paths end in parseQuestions, which rebuilds the list and calls
 * showQuestion. The button handlers bound there share the navigator's list and index.
 */
package com.obmelio.polytechnicentranceexam.QuestionWithAns;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import app.data.CategorySync;
import app.data.MultiFileUrlDbHelper;

import com.obmelio.polytechnicentranceexam.R;

import androidx.appcompat.app.AppCompatActivity;

import io.github.kexanie.library.MathView;

import java.util.ArrayList;

import model.QuestionAnswer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuestionWithAnsAct extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_with_ans);
        // The navigator must be built after setContentView, because its constructor looks up the
        // two MathViews and would get null before the layout exists.
        QuestionNavigator qn = new QuestionNavigator();
        // Only the first non-null extra, in the order hci, coi, cti, cri, cfi, selects the cached
        // rows; the fetch below still receives all five.
        if (getIntent().getStringExtra("hci") != null) {
            qn.lookupCached("hci", getIntent().getStringExtra("hci"));
        } else if (getIntent().getStringExtra("coi") != null) {
            qn.lookupCached("coi", getIntent().getStringExtra("coi"));
        } else if (getIntent().getStringExtra("cti") != null) {
            qn.lookupCached("cti", getIntent().getStringExtra("cti"));
        } else if (getIntent().getStringExtra("cri") != null) {
            qn.lookupCached("cri", getIntent().getStringExtra("cri"));
        } else if (getIntent().getStringExtra("cfi") != null) {
            qn.lookupCached("cfi", getIntent().getStringExtra("cfi"));
        }


        // Comes after the cache lookup, so fetched pairs, parsed after the cached ones, replace
        // them whenever the fetched answer has items.
        CategorySync categorySync = new CategorySync(new QuestionJsonCallback(qn));
        categorySync.fetchSelectedQuestions(QuestionWithAnsAct.this,
                getIntent().getStringExtra("hci"),
                getIntent().getStringExtra("coi"),
                getIntent().getStringExtra("cti"),
                getIntent().getStringExtra("cri"),
                getIntent().getStringExtra("cfi")
        );

        String mainTitle = getIntent().getStringExtra("main_title");
        if (mainTitle != null) {
            ((TextView) findViewById(R.id.tbn)).setText(mainTitle);
        }

        findViewById(R.id.back_icon).setOnClickListener(new BackClickListener(qn));

    }

    public class QuestionNavigator {
        /**
         * All pairs in display order; parseQuestions replaces the whole list when an answer has
         * items.
         */
        public ArrayList<QuestionAnswer> questions;
        /**
         * Zero-based position of the pair on screen; the screen shows index + 1, and the handlers
         * keep it between 0 and size - 1.
         */
        public int index;
        public MathView questionView;
        public MathView answerView;
        /**
         * Press animation used on both navigation buttons, and by BackClickListener on the back
         * icon.
         */
        public Animation fadeAnimation;

        public QuestionNavigator() {
            index = 0;
            fadeAnimation = AnimationUtils.loadAnimation(QuestionWithAnsAct.this, R.anim.press_fade_in);
            questions = new ArrayList<>();
            questionView = findViewById(R.id.question_tv);
            answerView = findViewById(R.id.answer_tv);
        }

        /**
         * Needs a non-empty list, because it reads questions.get(index). Each call rebinds both
         * buttons, hides the previous button and shows the next one only when a pair follows.
         */
        public final void showQuestion() {
            // Loaded on each call and captured by the two handlers, which slide the pair layout in
            // from the right for next and from the left for previous.
            final Animation rightAnimation = AnimationUtils.loadAnimation(QuestionWithAnsAct.this, R.anim.slide_in_right);
            final Animation leftAnimation = AnimationUtils.loadAnimation(QuestionWithAnsAct.this, R.anim.slide_in_left);

            findViewById(R.id.prev_qn).setVisibility(View.INVISIBLE);
            // With three pairs at index 0, 3 > 1 shows the next button; with a single pair, 1 > 1
            // is false and the button stays hidden.
            findViewById(R.id.next_qn).setVisibility(questions.size() > index + 1 ? View.VISIBLE : View.INVISIBLE);
            questionView.setText(String.valueOf(index + 1) + "\t" + questions.get(index).question);
            answerView.setText(questions.get(index).answer);

            findViewById(R.id.prev_qn).setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // The guard keeps index from dropping below 0; a step back always leaves a
                    // later pair, so next is shown again.
                    if (index > 0) {
                        index--;
                        activity().findViewById(R.id.questionAnsLayout).startAnimation(leftAnimation);
                        findViewById(R.id.prev_qn).startAnimation(fadeAnimation);
                        findViewById(R.id.next_qn).setVisibility(View.VISIBLE);
                        questionView.setText(String.valueOf(index + 1) + "\t" + questions.get(index).question);
                        answerView.setText(questions.get(index).answer);
                    }
                    // At the first pair, any running press animation on the previous button is
                    // stopped and the button is hidden.
                    if (index == 0) {
                        activity().findViewById(R.id.prev_qn).clearAnimation();
                        findViewById(R.id.prev_qn).setVisibility(View.INVISIBLE);
                    }
                }
            });

            findViewById(R.id.next_qn).setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // The index is raised first, and the view changes only while it stays in
                    // range; past the end it goes back to the last pair. The next button is hidden
                    // once the last pair is showing.
                    index++;
                    if (questions.size() > index) {
                        activity().findViewById(R.id.questionAnsLayout).startAnimation(rightAnimation);
                        findViewById(R.id.next_qn).startAnimation(fadeAnimation);
                        findViewById(R.id.prev_qn).setVisibility(View.VISIBLE);
                        questionView.setText(String.valueOf(index + 1) + "\t" + questions.get(index).question);
                        answerView.setText(questions.get(index).answer);

                    } else {
                        index--;
                    }
                    // With three pairs, moving from index 1 to 2 makes size - 1 equal to index, so
                    // the next button is hidden at the last pair.
                    if (questions.size() - 1 == index) {
                        activity().findViewById(R.id.next_qn).clearAnimation();
                        findViewById(R.id.next_qn).setVisibility(View.INVISIBLE);
                    }

                }
            });

        }


        /**
         * Gives holders of the navigator, such as BackClickListener, the enclosing activity.
         */
        final QuestionWithAnsAct activity() {
            return QuestionWithAnsAct.this;
        }

        /**
         * The helper and cursor are closed when the block ends. Each row for the id whose column 2
         * matches the category has its column 3 JSON parsed, and a non-empty answer replaces the
         * list, so the last such row with items is what stays.
         */
        public final void lookupCached(String category, String id) {
            try (MultiFileUrlDbHelper dbHelper = new MultiFileUrlDbHelper(QuestionWithAnsAct.this);
                 Cursor cursor = dbHelper.getRowsByCid(id)) {
                if (cursor == null || cursor.getCount() == 0) {
                    return;
                }
                while (cursor.moveToNext()) {
                    String rowCategory = cursor.getString(2);
                    if (rowCategory.equals(category)) {
                        String response = cursor.getString(3);
                        parseQuestions(response);
                    }
                }

            } catch (Exception exception) {
                // Any failure, such as a null category column, is only logged and ends the scan.
                exception.printStackTrace();

            }
        }

        /**
         * A non-empty answer replaces the pairs (stored ones are followed by the fetched ones) and
         * starts again at the first; showQuestion runs once, after the last item, so an empty
         * items array shows nothing. A JSON error keeps the pairs already added but does not show
         * them.
         */
        public final void parseQuestions(String response) {
            try {
                JSONObject jSONObject = new JSONObject(response);
                JSONArray items = jSONObject.getJSONArray("items");
                int itemsLength = items.length();
                // An empty items array leaves the earlier pairs and index as they were, so a
                // cached list survives a fetch that returns no items.
                if (itemsLength > 0) {
                    questions.clear();
                    index = 0;
                }
                for (int i = 0; i < itemsLength; i++) {
                    JSONObject item = items.getJSONObject(i);
                    String questionString = item.getString("question");
                    String answerString = item.getString("answer");

                    questions.add(new QuestionAnswer(questionString, answerString));
                    // Compares against the array length, which equals itemsLength, so the first
                    // pair is shown only after the whole list is built.
                    if (i + 1 == items.length()) {
                        showQuestion();
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
