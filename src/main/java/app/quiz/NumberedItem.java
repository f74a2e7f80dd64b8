/*
 * Carries the number that PositionRecyclerAdapter shows as each item's label text.
 */
package app.quiz;

public class NumberedItem {
    public int number;

    public NumberedItem(int number,String userAnswer,int questionId) {
        this.number = number;
    }
}
