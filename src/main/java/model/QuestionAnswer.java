/*
 * Immutable pair of question text and answer text, both fixed at construction.
 */
package model;

/**
 * One question with its answer, both as shown text.
 */
public class QuestionAnswer {
    public final String question;
    public final String answer;

    public QuestionAnswer(String question, String answer) {
        this.question = question;
        this.answer = answer;
    }
}
