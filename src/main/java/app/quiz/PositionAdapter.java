/*
 * Backs a list of numbered question circles with a list of answer strings, one item per answer,
 * each labelled with its position plus one. A non-empty answer gives a green circle with white
 * text; an empty one gives white with black text. Tapping an item casts the host to MyQuizAct,
 * moves its currentIndex to that position, redraws the question and updates the number and count
 * texts. getItem and getItemId return null and 0, so only getCount and getView carry data.
 */
package app.quiz;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obmelio.polytechnicentranceexam.Quiz.MyQuizAct;
import com.obmelio.polytechnicentranceexam.R;

import java.util.ArrayList;

public class PositionAdapter extends BaseAdapter {
    public Context context;
    public QuizHost host;
    /**
     * The constructor replaces this list with the caller's own list object, so later changes to
     * that list show up the next time items are redrawn.
     */
    public ArrayList<String> answers = new ArrayList<>();

    public PositionAdapter(ArrayList<String> answers, QuizHost quiz, Context context) {
        this.answers = answers;
        host = quiz;
        this.context = context;
    }

    @Override
    public int getCount() {
        return answers.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Only a null convertView inflates a new position_item, and it is not attached to parent
        // because the list attaches returned views itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.position_item, parent, false);
        }

        TextView positionTV = convertView.findViewById(R.id.position_tv);
        positionTV.setText(String.valueOf((position + 1)));

        // Both branches set background, text color and elevation, so a recycled view never keeps
        // the style of the position it showed before.
        if (!answers.get(position).isEmpty()) {
            positionTV.setBackgroundResource(R.drawable.circle_green);
            positionTV.setTextColor(Color.WHITE);
            positionTV.setElevation(5);
        } else {
            positionTV.setBackgroundResource(R.drawable.circle_white);
            positionTV.setTextColor(Color.BLACK);
            positionTV.setElevation(0);
        }

        positionTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast needs host to be a MyQuizAct; any other QuizHost throws
                // ClassCastException when an item is tapped.
                MyQuizAct act = (MyQuizAct) host;
                // Set first, so highlightSelectedOption and showCurrentQuestion use the new index.
                act.currentIndex = position;
                MyQuizAct.QuizView display = act.new QuizView();
                display.highlightSelectedOption();
                display.showCurrentQuestion();
                Animation animation = AnimationUtils.loadAnimation(act, R.anim.slide_in_right);
                act.findViewById(R.id.quiz_layout).startAnimation(animation);
                act.findViewById(R.id.resultInfoLayout).setVisibility(View.GONE);
                // Integer addition happens before string concatenation here. For example, tapping
                // the third item sets currentIndex to 2, which gives "3." followed by the string,
                // and "3/" followed by the question count.
                act.questionNumberText.setText(act.currentIndex + 1 + "." + act.getString(R.string.twenty_one));
                act.questionCountText.setText(act.currentIndex + 1 + "/" + String.valueOf(act.questions.size()));
            }
        });
        return convertView;
    }
}
