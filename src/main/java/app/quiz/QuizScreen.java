package app.quiz;

/**
 * The quiz screen as held by PositionRecyclerAdapter.
 */
public interface QuizScreen {
}
