/*
 * Value pair naming a question by a direction flag and a number, set once in the constructor with
 * no setters.
 */
package org.syvolor.scanwords;

public class QuestionId {
    private boolean isHorizontal;
    private int no;

    public boolean isHorizontal() {
        return isHorizontal;
    }

    public int getNo() {
        return no;
    }

    QuestionId(boolean isHorizontal, int no) {
        this.isHorizontal = isHorizontal;
        this.no = no;
    }
}
