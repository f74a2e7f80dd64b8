/*
 * Runs a timed multiple-choice quiz screen: onCreate starts a one-hour QuizTimer that ticks each
 * second, builds a QuizView, and loads questions from the local database under the first of the
 * extras hci, coi, cti, cri and cfi that is present, then hands all five extras to CategorySync.
 * QuizView holds the view bindings and the screen logic. Once parseQuizItems has read its last
 * item, it wires the position strip, the current question, option taps and the result overlay. All
 * of these share the activity fields questions and currentIndex, so navigation, selection and
 * scoring act on the same list and position. Scoring starts ViewResultAct with the counts and the
 * hours, minutes and seconds fields, and cancels the timer.
 */
package com.obmelio.polytechnicentranceexam.Quiz;

import app.data.CategorySync;
import app.data.MultiFileUrlDbHelper;
import app.quiz.EmptyQuizCallback;
import app.quiz.NumberedItem;
import app.quiz.PositionAdapter;
import app.quiz.PositionRecyclerAdapter;
import app.quiz.QuizItem;
import app.quiz.QuizHost;
import app.quiz.QuizScreen;
import app.quiz.QuizTimer;
import app.task.CallbackTask;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obmelio.polytechnicentranceexam.R;

import androidx.appcompat.app.AppCompatActivity;

import io.github.kexanie.library.MathView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyQuizAct extends AppCompatActivity implements QuizScreen, QuizHost {

    public TextView questionNumberText, questionCountText, timerText;
    /**
     * Shared by every QuizView instance; parseQuizItems can swap in a new list, so code should
     * read it through this field each time rather than keep its own reference.
     */
    public ArrayList<QuizItem> questions = new ArrayList<>();
    /**
     * Zero-based position of the shown question; navigation keeps it within 0 to size-1, stepping
     * back after a next press that runs past the end.
     */
    public int currentIndex = 0;
    public RecyclerView positionRecycler;
    public PositionRecyclerAdapter positionAdapter;
    public QuizView quizView;
    /**
     * Kept so the view_result handler can cancel it once results are opened.
     */
    public CountDownTimer quizTimer;
    /**
     * This class never writes these itself; they are only read when the result extras are built.
     */
    public int seconds = 0, minutes=0, hours=0;

    @Override
    public void onBackPressed() {
        // Back first dismisses the result overlay while it is showing; only a press with the
        // overlay hidden leaves the activity.
        if (findViewById(R.id.resultInfoLayout).getVisibility() == View.VISIBLE) {
            findViewById(R.id.resultInfoLayout).setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_quiz);
        questionNumberText = findViewById(R.id.qn_tv);
        questionCountText = findViewById(R.id.qn_count);
        timerText = findViewById(R.id.timer_tv);
        // 60*60*1000 = 3,600,000 ms, one hour, with a tick every 1000 ms; the timer receives this
        // activity.
        quizTimer = new QuizTimer(MyQuizAct.this, 60*60*1000, 1000).start();

        // Must follow setContentView, because QuizView's field initializers look up its views at
        // construction.
        quizView = new QuizView();

        // The extras are checked in this fixed order and only the first non-null one is loaded;
        // its key doubles as the category matched against database column 2.
        if (getIntent().getStringExtra("hci") != null) {
            quizView.loadQuizFromDatabase("hci",getIntent().getStringExtra("hci"));
        } else if (getIntent().getStringExtra("coi") != null) {
            quizView.loadQuizFromDatabase("coi",getIntent().getStringExtra("coi"));
        } else if (getIntent().getStringExtra("cti") != null) {
            quizView.loadQuizFromDatabase("cti",getIntent().getStringExtra("cti"));
        } else if (getIntent().getStringExtra("cri") != null) {
            quizView.loadQuizFromDatabase("cri",getIntent().getStringExtra("cri"));
        } else if (getIntent().getStringExtra("cfi") != null) {
            quizView.loadQuizFromDatabase("cfi",getIntent().getStringExtra("cfi"));
        }

        // All five extras go to CategorySync whether null or not, with a forwarder wrapping the
        // same quizView.
        new CategorySync(new QuizResultForwarder(quizView)).fetchSelectedInfo(this,
                getIntent().getStringExtra("hci"),
                getIntent().getStringExtra("coi"),
                getIntent().getStringExtra("cti"),
                getIntent().getStringExtra("cri"),
                getIntent().getStringExtra("cfi")
        );
        new CallbackTask(new EmptyQuizCallback(this), MyQuizAct.this).run();

    }

    /**
     * Every new instance looks its views up again through findViewById, so the fresh instances
     * created inside handlers bind the same on-screen views.
     */
    public class QuizView {

        public RelativeLayout optionALayout = findViewById(R.id.option_a_layout),
                optionBLayout = findViewById(R.id.option_b_layout),
                optionCLayout = findViewById(R.id.option_c_layout),
                optionDLayout = findViewById(R.id.option_d_layout);

        public MathView questionView = findViewById(R.id.question_tv),
                optionAView = findViewById(R.id.option_a_tv),
                optionBView = findViewById(R.id.option_b_tv),
                optionCView = findViewById(R.id.option_c_tv),
                optionDView = findViewById(R.id.option_d_tv);

        @SuppressLint("SetTextI18n")
        public final void setupPositionList() {
            // The counter starts at "1/" plus the size whatever currentIndex is; the prev and next
            // handlers rewrite it from currentIndex afterwards.
            questionCountText.setText("1/" + questions.size());
            questionNumberText.setText((currentIndex + 1) + "." + getString(R.string.twenty_one));

            ArrayList<NumberedItem> items = new ArrayList<>();

            positionRecycler = findViewById(R.id.position_rv);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MyQuizAct.this, LinearLayoutManager.HORIZONTAL, false);
            positionRecycler.setLayoutManager(linearLayoutManager);

            // One 1-based item per question, carrying that question's current selection and the
            // current index; three questions give items 1, 2 and 3.
            for (int i = 0; i < questions.size(); i++) {
                items.add(new NumberedItem(i + 1, questions.get(i).selected, currentIndex));
            }
            positionAdapter = new PositionRecyclerAdapter(items, MyQuizAct.this, MyQuizAct.this);
            positionRecycler.setAdapter(positionAdapter);

        }

        @SuppressLint("SetTextI18n")
        public final void showCurrentQuestion() {
            // One fade animation object is shared by both navigation buttons.
            final Animation myanim = AnimationUtils.loadAnimation(MyQuizAct.this, R.anim.press_fade_in);
            questionView.setText(questions.get(currentIndex).question);
            optionAView.setText(questions.get(currentIndex).optionA);
            optionBView.setText(questions.get(currentIndex).optionB);
            optionCView.setText(questions.get(currentIndex).optionC);
            optionDView.setText(questions.get(currentIndex).optionD);

            findViewById(R.id.prev_qn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Animation slideAnim = AnimationUtils.loadAnimation(MyQuizAct.this, R.anim.slide_in_left);
                    findViewById(R.id.quiz_layout).startAnimation(slideAnim);
                    findViewById(R.id.prev_qn).startAnimation(myanim);
                    // At the first question nothing moves and the slide just started is cleared.
                    if (currentIndex > 0) {
                        currentIndex--;
                        questionCountText.setText(String.valueOf(currentIndex+1)+"/"+String.valueOf(questions.size()));
                        questionNumberText.setText(String.valueOf(currentIndex+1)+"."+getString(R.string.twenty_one));
                        questionView.setText(questions.get(currentIndex).question);
                        optionAView.setText(questions.get(currentIndex).optionA);
                        optionBView.setText(questions.get(currentIndex).optionB);
                        optionCView.setText(questions.get(currentIndex).optionC);
                        optionDView.setText(questions.get(currentIndex).optionD);
                        highlightSelectedOption();
                    }
                    else{findViewById(R.id.quiz_layout).clearAnimation();}
                }
            });

            findViewById(R.id.next_qn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Animation slideAnim = AnimationUtils.loadAnimation(MyQuizAct.this, R.anim.slide_in_right);
                    findViewById(R.id.quiz_layout).startAnimation(slideAnim);
                    findViewById(R.id.next_qn).startAnimation(myanim);
                    // The index is raised before the range check. With 10 questions at index 9 it
                    // becomes 10 and fails the check, so the result overlay opens, and the
                    // decrement below puts it back to 9.
                    currentIndex++;
                    if (questions.size() > currentIndex) {
                        questionCountText.setText(String.valueOf(currentIndex+1)+"/"+String.valueOf(questions.size()));
                        questionNumberText.setText(String.valueOf(currentIndex+1)+"."+getString(R.string.twenty_one));
                        questionView.setText(questions.get(currentIndex).question);
                        optionAView.setText(questions.get(currentIndex).optionA);
                        optionBView.setText(questions.get(currentIndex).optionB);
                        optionCView.setText(questions.get(currentIndex).optionC);
                        optionDView.setText(questions.get(currentIndex).optionD);
                        highlightSelectedOption();

                    } else {findViewById(R.id.quiz_layout).clearAnimation();
                        // The overlay is only opened and rebuilt while hidden, so repeated next
                        // presses at the end do not rebuild it.
                        if (findViewById(R.id.resultInfoLayout).getVisibility() == View.GONE) {
                            findViewById(R.id.resultInfoLayout).setVisibility(View.VISIBLE);
                            // A fresh QuizView rebuilds the grid from the selections made so far.
                            QuizView quizView = new QuizView();
                            quizView.setupResultView();
                        }
                        currentIndex--;
                    }
                }
            });
        }

        /**
         * Called again each time the overlay opens, so the grid shows the current choices and the
         * buttons are rewired.
         */
        public final void setupResultView() {

            findViewById(R.id.result).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    findViewById(R.id.resultInfoLayout).setVisibility(View.VISIBLE);
                    QuizView quizView = new QuizView();
                    quizView.setupResultView();
                    // Tapping the overlay itself hides it again.
                    findViewById(R.id.resultInfoLayout).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            findViewById(R.id.resultInfoLayout).setVisibility(View.GONE);
                        }
                    });
                }
            });

            GridView gridView = findViewById(R.id.grid_view);

            // Grid entries are the raw selected values, one per question, in question order.
            ArrayList<String> numbers = new ArrayList<String>();
            for (int i = 0; i < questions.size(); i++) {
                numbers.add(questions.get(i).selected);
            }
            PositionAdapter positionAdapter = new PositionAdapter(numbers,
                    MyQuizAct.this,
                    MyQuizAct.this);
            gridView.setAdapter(positionAdapter);
            findViewById(R.id.view_result).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A match with correctAnswer is tested before the empty test. Selections a,
                    // "", c against answers a, b, d give right 1, unattempted 1 and wrong 1.
                    int right = 0, wrong = 0, unattempted = 0;
                    for (int j = 0; j < questions.size(); j++) {

                        if (questions.get(j).selected.equals(questions.get(j).correctAnswer))
                            right++;
                        else if (questions.get(j).selected.equals(""))
                            unattempted++;
                        else wrong++;

                        // Results are sent on the last pass of the loop, so with no questions a
                        // press does nothing.
                        if (j+1 == questions.size()) {
                            findViewById(R.id.resultInfoLayout).setVisibility(View.GONE);
                            Intent intent = new Intent(MyQuizAct.this, ViewResultAct.class);
                            intent.putExtra("total_qn", questions.size());
                            intent.putExtra("un_attempted", unattempted);
                            intent.putExtra("right_ans", right);
                            intent.putExtra("wrong_ans", wrong);
                            intent.putExtra("hours", hours);
                            intent.putExtra("min", minutes);
                            intent.putExtra("sec", seconds);
                            MyQuizAct.this.startActivity(intent);
                            if (quizTimer != null) {
                                quizTimer.cancel();
                            }
                        }
                    }
                }
            });
        }

        /**
         * Each option tap gives its own layout custom_two, resets the other three to custom_one
         * and stores its letter as the current question's selection; highlightSelectedOption
         * repaints from that letter after navigation.
         */
        public final void setupOptionClickListeners() {
            final Animation myanim = AnimationUtils.loadAnimation(MyQuizAct.this, R.anim.press_fade_in);
            optionALayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    optionALayout.setBackgroundResource(R.drawable.custom_two);
                    optionBLayout.setBackgroundResource(R.drawable.custom_one);
                    optionCLayout.setBackgroundResource(R.drawable.custom_one);
                    optionDLayout.setBackgroundResource(R.drawable.custom_one);
                    questions.get(currentIndex).selected = "a";
                    optionALayout.startAnimation(myanim);
                }
            });
            optionBLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    optionALayout.setBackgroundResource(R.drawable.custom_one);
                    optionBLayout.setBackgroundResource(R.drawable.custom_two);
                    optionCLayout.setBackgroundResource(R.drawable.custom_one);
                    optionDLayout.setBackgroundResource(R.drawable.custom_one);
                    questions.get(currentIndex).selected = "b";
                    optionBLayout.startAnimation(myanim);
                }
            });

            optionCLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    optionALayout.setBackgroundResource(R.drawable.custom_one);
                    optionBLayout.setBackgroundResource(R.drawable.custom_one);
                    optionCLayout.setBackgroundResource(R.drawable.custom_two);
                    optionDLayout.setBackgroundResource(R.drawable.custom_one);
                    questions.get(currentIndex).selected = "c";

                    optionCLayout.startAnimation(myanim);
                }
            });
            optionDLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    optionALayout.setBackgroundResource(R.drawable.custom_one);
                    optionBLayout.setBackgroundResource(R.drawable.custom_one);
                    optionCLayout.setBackgroundResource(R.drawable.custom_one);
                    optionDLayout.setBackgroundResource(R.drawable.custom_two);
                    questions.get(currentIndex).selected = "d";
                    optionDLayout.startAnimation(myanim);
                }
            });
        }

        /**
         * Rows are kept only when column 2 equals category; column 3 is the JSON body. Each
         * match replaces the whole question list, so the last matching row wins. Any exception is
         * printed and leaves the screen unbound.
         */
        public final void loadQuizFromDatabase(String category, String id) {
            // Both resources are closed when the block ends, the cursor first, even when reading a
            // row throws.
            try (MultiFileUrlDbHelper dbHelper = new MultiFileUrlDbHelper(MyQuizAct.this);
                 Cursor cursor = dbHelper.getRowsByCid(id)) {
                if (cursor != null && cursor.getCount() != 0) {
                    while (cursor.moveToNext()) {
                        // A null in column 2 makes equals throw; the catch below prints it and
                        // ends the scan.
                        if (cursor.getString(2).equals(category))
                        { parseQuizItems(cursor.getString(3));}
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Each of the eight keys read below must be present in every item, or getString throws and
         * the catch stops parsing, keeping the questions added so far.
         */
        public final void parseQuizItems(String body) {
            try {
                JSONObject jsonObject = new JSONObject(body);
                JSONArray jsonArray = jsonObject.getJSONArray("items");
                // An empty answer keeps the questions already shown (and tapped).
                if (jsonArray.length() > 0) {
                    questions = new ArrayList<>();
                }
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject quizItem = jsonArray.getJSONObject(i);
                    String item_status = quizItem.getString("item_status");
                    String question_text = quizItem.getString("question_text");
                    String option_a_text = quizItem.getString("option_a_text");
                    String option_b_text = quizItem.getString("option_b_text");
                    String option_c_text = quizItem.getString("option_c_text");
                    String option_d_text = quizItem.getString("option_d_text");
                    String solution_text = quizItem.getString("solution_text");
                    String answer = quizItem.getString("answer");
                    questions.add(new QuizItem("", question_text, option_a_text, option_b_text, option_c_text, option_d_text, answer, ""));
                    // UI setup runs once, after the last item, and goes through the activity's
                    // quizView field rather than this instance; an empty array never reaches it.
                    if (i + 1 == jsonArray.length()) {
                        quizView.setupPositionList();
                        quizView.showCurrentQuestion();
                        quizView.setupOptionClickListeners();
                        quizView.setupResultView();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * Repaints the four option backgrounds from the current question's selection. Any other
         * letter takes the default branch. Any exception, such as a null selection in the string
         * switch or an index out of range, falls back to all custom_one.
         */
        public void highlightSelectedOption() {
            try {
                switch (questions.get(currentIndex).selected) {
                    case "a":
                        optionALayout.setBackgroundResource(R.drawable.custom_two);
                        optionBLayout.setBackgroundResource(R.drawable.custom_one);
                        optionCLayout.setBackgroundResource(R.drawable.custom_one);
                        optionDLayout.setBackgroundResource(R.drawable.custom_one);
                        break;
                    case "b":
                        optionALayout.setBackgroundResource(R.drawable.custom_one);
                        optionBLayout.setBackgroundResource(R.drawable.custom_two);
                        optionCLayout.setBackgroundResource(R.drawable.custom_one);
                        optionDLayout.setBackgroundResource(R.drawable.custom_one);
                        break;
                    case "c":
                        optionALayout.setBackgroundResource(R.drawable.custom_one);
                        optionBLayout.setBackgroundResource(R.drawable.custom_one);
                        optionCLayout.setBackgroundResource(R.drawable.custom_two);
                        optionDLayout.setBackgroundResource(R.drawable.custom_one);
                        break;
                    case "d":
                        optionALayout.setBackgroundResource(R.drawable.custom_one);
                        optionBLayout.setBackgroundResource(R.drawable.custom_one);
                        optionCLayout.setBackgroundResource(R.drawable.custom_one);
                        optionDLayout.setBackgroundResource(R.drawable.custom_two);
                        break;
                    default:
                        optionALayout.setBackgroundResource(R.drawable.custom_one);
                        optionBLayout.setBackgroundResource(R.drawable.custom_one);
                        optionCLayout.setBackgroundResource(R.drawable.custom_one);
                        optionDLayout.setBackgroundResource(R.drawable.custom_one);
                        break;
                }
            } catch (Exception e) {
                optionALayout.setBackgroundResource(R.drawable.custom_one);
                optionBLayout.setBackgroundResource(R.drawable.custom_one);
                optionCLayout.setBackgroundResource(R.drawable.custom_one);
                optionDLayout.setBackgroundResource(R.drawable.custom_one);
            }
        }
    }
}
