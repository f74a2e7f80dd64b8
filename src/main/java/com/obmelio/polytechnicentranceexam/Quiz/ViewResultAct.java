/*
 * Shows a quiz summary taken from intent extras: the total; the attempted, unattempted, right and
 * wrong counts over that total; the hours, minutes and seconds; a percentage; and a division
 * label. ResultViews reads the extras and binds the views when constructed, and onCreate formats
 * them. Any exception while formatting is swallowed, leaving the remaining views as laid out.
 */
package com.obmelio.polytechnicentranceexam.Quiz;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.TextView;

import com.obmelio.polytechnicentranceexam.R;

import androidx.appcompat.app.AppCompatActivity;

public class ViewResultAct extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_result);

        // Must be built after setContentView, because its field initializers look views up.
        ResultViews resultViews = new ResultViews();
        try {
            resultViews.totalQuestionText.setText(String.valueOf(resultViews.totalQuestions));
            resultViews.attemptedText.setText(String.valueOf(resultViews.attempted + "/" +  resultViews.totalQuestions));
            resultViews.unattemptedText.setText(String.valueOf(resultViews.unattempted + "/" +  resultViews.totalQuestions));
            resultViews.rightText.setText(String.valueOf(resultViews.rightAnswers + "/" + resultViews.totalQuestions));
            resultViews.wrongText.setText(String.valueOf(resultViews.wrongAnswers + "/" + resultViews.totalQuestions));
            // Leading zero units are dropped: 0h 0m 45s shows "45s", 0h 5m 45s shows "5m/45s", and
            // 1h 0m 7s shows "1h/0m/7s".
            if (resultViews.hours == 0) {
                if (resultViews.minutes == 0)
                    resultViews.durationText.setText(String.valueOf(resultViews.seconds)+"s");
                else
                    resultViews.durationText.setText(String.valueOf(resultViews.minutes)+"m"+"/"+String.valueOf(resultViews.seconds)+"s");
            }
            else
                resultViews.durationText.setText(String.valueOf(resultViews.hours)+"h"+"/"+String.valueOf(resultViews.minutes)+"m"+"/"+String.valueOf(resultViews.seconds)+"s");

            // Double arithmetic: 7 right of 20 gives 35.0. A total of 0 with 0 right gives NaN,
            // which fails every comparison below and lands in the final else as Fail; any right
            // count above 0 with a total of 0 gives Infinity, rated Excellent.
            double percentage = (resultViews.rightAnswers * 100.0)/resultViews.totalQuestions;
            resultViews.percentageText.setText("Percentage : "+String.valueOf(percentage)+"%");
            // Bands: below 30 Fail, 30 to under 50 Third, 50 to under 60 Second, 95 and up
            // Excellent, 60 to under 95 First.
            if (percentage < 30)
                resultViews.divisionText.setText("Div : Fail");
            else if (percentage < 50)
                resultViews.divisionText.setText("Div : Third (3rd)");
            else if (percentage < 60)
                resultViews.divisionText.setText("Div : Second (2nd)");
            else if (percentage >= 95)
                resultViews.divisionText.setText("Div : First (Excellent)");
            else if (percentage >= 60)
                resultViews.divisionText.setText("Div : First (1st)");
            else
                resultViews.divisionText.setText("Div : Fail");
        }
        catch (Exception e) {

        }

        ((TextView) findViewById(R.id.tbn)).setText(getString(R.string.two));
        findViewById(R.id.back_icon).setOnClickListener(new ViewResultBackListener(resultViews));
    }

    @SuppressLint("SetTextI18n")
    public class ResultViews {
        /**
         * Returns the enclosing activity to code that holds only a ResultViews.
         */
        ViewResultAct activity() {
            return ViewResultAct.this;
        }

        /**
         * Each extra defaults to 0 when absent.
         */
        public int totalQuestions = (getIntent().getIntExtra("total_qn", 0));
        public int unattempted = (getIntent().getIntExtra("un_attempted", 0));
        public int rightAnswers =(getIntent().getIntExtra("right_ans", 0));
        public int wrongAnswers = (getIntent().getIntExtra("wrong_ans", 0));
        public int minutes = (getIntent().getIntExtra("min", 0));
        public int seconds = (getIntent().getIntExtra("sec", 0));
        public int hours = (getIntent().getIntExtra("hours", 0));
        /**
         * Relies on field order, since totalQuestions and unattempted are assigned above before
         * this runs; 20 total with 5 unattempted gives 15.
         */
        public int attempted = totalQuestions - unattempted;

        public TextView totalQuestionText = findViewById(R.id.total_qn_tv),
                attemptedText = findViewById(R.id.total_attempted_tv),
                unattemptedText = findViewById(R.id.total_unattempted_tv),
                rightText = findViewById(R.id.total_right_tv),
                wrongText = findViewById(R.id.total_wrong_tv),
                durationText = findViewById(R.id.duration_tv),
                divisionText = findViewById(R.id.division_tv),
                percentageText = findViewById(R.id.percentage_tv);
    }
}
