/*
 * Holds one quiz question with its four option texts, the correct letter and the user's current
 * choice; only selected can change after construction.
 */
package app.quiz;

/**
 * One quiz question. correctAnswer and selected hold an option letter "a" to "d"; selected is
 * empty while unanswered.
 */
public class QuizItem {
    public final String question;
    public final String optionA;
    public final String optionB;
    public final String optionC;
    public final String optionD;
    public final String correctAnswer;
    /**
     * Left non-final so that a choice can be recorded on the same object after it is built.
     */
    public String selected;

    /**
     * The first argument is accepted but not stored.
     */
    public QuizItem(String id, String question, String optionA, String optionB, String optionC, String optionD, String correctAnswer, String selected) {
        this.question = question;
        this.optionA = optionA;
        this.optionB = optionB;
        this.optionC = optionC;
        this.optionD = optionD;
        this.correctAnswer = correctAnswer;
        this.selected = selected;
    }
}
