package app.quiz;

/**
 * The quiz screen as held by PositionAdapter.
 */
public interface QuizHost {
}
