/*
 * Data for one list row, used in three shapes: an image row, an image row with a percentage, and a
 * question row with a check result.
 */
package org.syvolor.scanwords;

import android.widget.RelativeLayout;

class RowItem {
    private int imageId;
    private String title;
    private String desc;
    private String scanwordNo;
    private int percent;
    private ScanwordActivity.QuestionCheckResult checkResult;
    /**
     * Held only for callers; no constructor sets it, so it is null until setMainLayout is called.
     */
    private RelativeLayout mainLayout;

    public RelativeLayout getMainLayout() {
        return mainLayout;
    }

    public void setMainLayout(RelativeLayout mainLayout) {
        this.mainLayout = mainLayout;
    }

    /**
     * Fields a constructor does not take stay at Java defaults: here percent is 0 and checkResult
     * is null.
     */
    public RowItem(int imageId, String title, String desc, String scanwordNo) {
        this.imageId = imageId;
        this.title = title;
        this.desc = desc;
        this.scanwordNo = scanwordNo;
    }

    RowItem(int percent, int imageId, String title, String desc, String scanwordNo) {
        this.imageId = imageId;
        this.title = title;
        this.desc = desc;
        this.scanwordNo = scanwordNo;
        this.percent = percent;
    }

    /**
     * Question rows leave imageId and percent at 0 and scanwordNo null. ListQuestionAdapter
     * compares checkResult with enum constants, so a null result shows black with error checking
     * on and gray with it off.
     */
    RowItem(String title, String desc, ScanwordActivity.QuestionCheckResult checkResult) {
        this.title = title;
        this.desc = desc;
        this.checkResult = checkResult;
    }

    ScanwordActivity.QuestionCheckResult getCheckResult() {
        return checkResult;
    }

    void setCheckResult(ScanwordActivity.QuestionCheckResult checkResult) {
        this.checkResult = checkResult;
    }

    int getImageId() {
        return imageId;
    }

    void setImageId(int imageId) {
        this.imageId = imageId;
    }

    String getDesc() {
        return desc;
    }

    void setDesc(String desc) {
        this.desc = desc;
    }

    String getTitle() {
        return title;
    }

    void setTitle(String title) {
        this.title = title;
    }

    String getScanwordNo() {
        return scanwordNo;
    }

    void setScanwordNo(String scanwordNo) {
        this.scanwordNo = scanwordNo;
    }

    int getPercent() {
        return percent;
    }

    void setPercent(int percent) {
        this.percent = percent;
    }

    @Override
    public String toString() {
        return title + "\n" + desc;
    }
}
