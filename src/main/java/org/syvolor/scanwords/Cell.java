/*
 * A serializable record for one puzzle grid cell. It holds the cell's kind, its grid position and
 * number, and for a question cell the direction, start and length of its answer. It also holds the
 * right and entered letters, the clue text and the image name. ScanwordActivity reads these fields
 * to build the clue lists, find each answer's cells, score answers and draw the grid.
 */
package org.syvolor.scanwords;

import java.io.Serializable;

/**
 * One grid cell as Scanword.parseFromString reads it: type 0 is a letter, 1 a question, -1 unused.
 * letter1 is the right letter and letter2 the one entered.
 */
class Cell implements Serializable {
    /**
     * Fixed so that saved games still deserialize after compatible class changes; an incompatible
     * field change makes Global.deserializeObject return null instead.
     */
    static final long serialVersionUID = 1L;
    private int type;
    private int sizeX;
    private int sizeY;
    /**
     * First cell of a question's answer; ScanwordActivity steps from here sizeX cells along x or
     * sizeY cells along y.
     */
    private int xStart;
    private int yStart;
    private int refX;
    private int refY;
    /**
     * ScanwordActivity treats 0 as across and any other value as down.
     */
    private int to;
    private String letter1;
    /**
     * Empty means nothing entered yet; check reports Empty and the grid shows a blank.
     */
    private String letter2 = "";
    private String questionText;
    private String questionImageName;
    /**
     * Key for Scanword.getCellByQuestionNo; ScanwordTest shows row-major numbering, so cell (1,1)
     * of a 3-wide grid is 4.
     */
    private int no;
    /**
     * Grid column and row; showGrid multiplies them by the cell size to place the view.
     */
    private int x;
    private int y;
    /**
     * _Undefined is the only CellStatus value.
     */
    private CellStatus status = CellStatus._Undefined;
    private boolean correct;

    int getType() {
        return type;
    }

    void setType(int type) {
        this.type = type;
    }

    int getSizeX() {
        return sizeX;
    }

    void setSizeX(int sizeX) {
        this.sizeX = sizeX;
    }

    int getSizeY() {
        return sizeY;
    }

    void setSizeY(int sizeY) {
        this.sizeY = sizeY;
    }

    int getxStart() {
        return xStart;
    }

    void setxStart(int xStart) {
        this.xStart = xStart;
    }

    int getyStart() {
        return yStart;
    }

    void setyStart(int yStart) {
        this.yStart = yStart;
    }

    void setRefX(int refX) {
        this.refX = refX;
    }

    void setRefY(int refY) {
        this.refY = refY;
    }

    int getTo() {
        return to;
    }

    void setTo(int to) {
        this.to = to;
    }

    String getLetter1() {
        return letter1;
    }

    void setLetter1(String letter1) {
        this.letter1 = letter1;
    }

    String getLetter2() {
        return letter2;
    }

    void setLetter2(String letter2) {
        this.letter2 = letter2;
    }

    String getQuestionText() {
        return questionText;
    }

    void setQuestionText(String questionText) {
        this.questionText = questionText;
    }

    String getQuestionImageName() {
        return questionImageName;
    }

    void setQuestionImageName(String questionImageName) {
        this.questionImageName = questionImageName;
    }

    int getNo() {
        return no;
    }

    void setNo(int no) {
        this.no = no;
    }

    int getX() {
        return x;
    }

    void setX(int x) {
        this.x = x;
    }

    int getY() {
        return y;
    }

    void setY(int y) {
        this.y = y;
    }

    void setStatus(CellStatus status) {
        this.status = status;
    }

    void setCorrect(boolean correct) {
        this.correct = correct;
    }
}
