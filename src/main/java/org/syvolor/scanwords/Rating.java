/*
 * Tracks how many times an instance has been created and the user's answer to a rating prompt,
 * stored as a serialized object in rating.txt.
 */
package org.syvolor.scanwords;

import android.content.Context;

import java.io.File;
import java.io.Serializable;

class Rating implements Serializable {
    static final long serialVersionUID = 44414L;
    private final transient String RATING_FILE_NAME = "rating.txt";
    /**
     * Transient and final, so it is never written to the file; this class does not read it.
     */
    final transient int REPEAT_COUNT = 6;
    int enterCount;
    RatingAnswerResult answerResult;
    private transient Context context;

    Rating(Context context) {
        this.context = context;
        load();
        // Incremented after loading but only in memory, so the stored count grows only when save
        // is called. On a first run, memory holds 1 while the file holds 0.
        enterCount++;
    }

    void save() {
        Global.writeBytesToFile(new File(context.getFilesDir() + "/" + RATING_FILE_NAME), Global.serializeObject(this));
    }

    private void load() {
        File file = new File(context.getFilesDir() + "/" + RATING_FILE_NAME);
        if (!file.exists()) {
            clear();
            save();
        } else {
            parse((Rating) Global.deserializeObject(Global.loadBytesFromFile(file)));
        }
    }

    private void clear() {
        enterCount = 0;
        answerResult = RatingAnswerResult.NextTimeVote;
    }

    private void parse(Rating rating) {
        enterCount = rating.enterCount;
        answerResult = rating.answerResult;
    }

    enum RatingAnswerResult {
        AlreadyVote, NeverVote, NextTimeVote
    }
}
