/*
 * Handles a tap on one PositionRecyclerAdapter item. It first marks the item, records it as the
 * adapter's selected position and asks for a full rebind. It then moves the MyQuizAct host to that
 * question and updates its texts and slide animation. The adapter, view holder and position are
 * fixed when onBindViewHolder creates the listener.
 */
package app.quiz;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.obmelio.polytechnicentranceexam.Quiz.MyQuizAct;
import com.obmelio.polytechnicentranceexam.R;

public class PositionClickListener implements View.OnClickListener {
    public final PositionRecyclerAdapter adapter;
    public final PositionRecyclerAdapter.PositionViewHolder holder;
    public final int position;

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onClick(View view) {
        // Any exception in the highlight step is swallowed so the navigation below still runs. The
        // clicked_button background lasts only until the rebind draws the selected item with
        // circle_black.
        try {
            holder.label.setBackgroundResource(R.drawable.clicked_button);
            Animation blinkAnimation = AnimationUtils.
                    loadAnimation(adapter.context, R.anim.popup);
            holder.label.startAnimation(blinkAnimation);
            adapter.selected = position;
            adapter.notifyDataSetChanged();
        } catch (Exception ignored) { }

        // adapter.host is a QuizScreen, and this cast throws ClassCastException unless it is a
        // MyQuizAct. Unlike PositionAdapter, this shows the question before highlighting the
        // selected option.
        MyQuizAct act = (MyQuizAct) adapter.host;
        act.currentIndex = position;
        MyQuizAct.QuizView display = act.new QuizView();
        display.showCurrentQuestion();
        display.highlightSelectedOption();
        act.questionNumberText.setText(String.valueOf(act.currentIndex + 1) + "." + act.getString(R.string.twenty_one));
        act.questionCountText.setText(String.valueOf(act.currentIndex + 1) + "/" + String.valueOf(act.questions.size()));
        Animation slideAnimation = AnimationUtils.loadAnimation(act, R.anim.slide_in_right);
        act.findViewById(R.id.quiz_layout).startAnimation(slideAnimation);
    }

    public PositionClickListener(PositionRecyclerAdapter adapter, PositionRecyclerAdapter.PositionViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }
}
