/*
 * Unit tests for Scanword, built from a compact text grid written by parse. Parsing maps code 1 to
 * a letter cell, codes 2 and 3 to questions and codes 0 and 5 to unused cells. Numbers are given
 * row by row, letters come back upper case and the file name serves as the name. Other tests check
 * that the answer percentage is truncated, how the short name is chosen from clue texts, and a
 * save and read round trip. The last checks that a corrupt file or a failed write still closes the
 * stream.
 */
package org.syvolor.scanwords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.ContextWrapper;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScanwordTest {

    /**
     * One line a cell: code, letter and question; the image name is left empty.
     */
    private static Scanword parse(int width, int height, String... cells) {
        // The first line is "width|height".
        StringBuilder text = new StringBuilder(width + "|" + height + "\n");
        // Arguments come in threes: code, letter, question.
        for (int i = 0; i < cells.length; i += 3) {
            // For example "2", "", "Река" becomes "2|1|1|0|0|0|0|0||Река|".
            text.append(cells[i]).append("|1|1|0|0|0|0|0|").append(cells[i + 1]).append('|').append(cells[i + 2]).append("|\n");
        }
        Scanword scanword = new Scanword();
        scanword.setFileName("test.txt");
        scanword.parseFromString(text.toString());
        return scanword;
    }

    @Test
    public void parsesTypesAndRowMajorNumbers() {
        Scanword scanword = parse(3, 2, "1", "а", "", "2", "", "Река", "3", "", "см. рисунок",
                "0", "", "", "5", "", "", "1", "б", "");
        int[] types = {0, 1, 1, -1, -1, 0};
        for (int i = 0; i < 6; i++) {
            assertEquals(types[i], scanword.getArray()[i].getType());
        }
        Cell cell = scanword.getByXandY(1, 1);
        // In a grid 3 cells wide, cell (1,1) is the fifth cell, so its number is 4.
        assertEquals(4, cell.getNo());
        // Parsed from "а", so parsing upper-cases the right letter.
        assertEquals("А", scanword.getArray()[0].getLetter1());
        assertEquals("", cell.getQuestionImageName());
        assertEquals("test.txt", scanword.getName());
    }

    @Test
    public void answerPercentTruncatesAndIsZeroWithoutLetterCells() {
        Scanword scanword = parse(7, 1, "1", "А", "", "1", "А", "", "1", "А", "", "1", "А", "",
                "1", "А", "", "1", "А", "", "1", "А", "");
        for (int i = 0; i < 3; i++) {
            scanword.getArray()[i].setLetter2("А");
        }
        // 3 of 7 letter cells is 42.86%, truncated to 42.
        assertEquals(42, scanword.getAnswerPercent());
        // A grid with no letter cells gives 0.
        assertEquals(0, parse(1, 1, "2", "", "Река").getAnswerPercent());
    }

    @Test
    public void shortNameSkipsPictureAndTooShortOrLongQuestions() {
        String eighteen = "Приток реки Волги!";
        Scanword scanword = parse(4, 1, "3", "", "см. рисунок", "2", "", "Я",
                "2", "", eighteen + "?", "2", "", eighteen);
        // The picture clue, the one-letter clue and the 19-character clue are skipped; the
        // 18-character clue is chosen.
        assertEquals(eighteen, scanword.getShortScanName());
        // With no clue that qualifies, the short name is empty.
        assertEquals("", parse(2, 1, "2", "", "Я", "1", "А", "").getShortScanName());
    }

    @Test
    public void savedScanwordReadsBackAndMissingFileGivesNull() {
        Context context = RuntimeEnvironment.getApplication();
        Scanword scanword = parse(2, 1, "1", "А", "", "2", "", "Река");
        // Entering "Б" makes letter2 differ from letter1, so the round trip must keep both values.
        scanword.getArray()[0].setLetter2("Б");
        scanword.saveToFile(context);

        Scanword read = Scanword.readFromFile(context, "test.txt");
        for (int i = 0; i < 2; i++) {
            Cell cell = scanword.getArray()[i];
            Cell readCell = read.getArray()[i];
            assertEquals(cell.getType(), readCell.getType());
            assertEquals(cell.getLetter1(), readCell.getLetter1());
            assertEquals(cell.getLetter2(), readCell.getLetter2());
            assertEquals(cell.getQuestionText(), readCell.getQuestionText());
        }
        // A file that was never saved reads back as null.
        assertNull(Scanword.readFromFile(context, "missing.txt"));
    }

    @Test
    public void corruptFileAndFailedWriteStillCloseTheFile() throws Exception {
        // Held in an array so that the anonymous stream classes can increment it.
        final int[] closed = {0};
        // Wraps the context so that openFileInput and openFileOutput return streams that count
        // closes, and every write through the output stream fails.
        Context context = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public FileInputStream openFileInput(String name) throws FileNotFoundException {
                return new FileInputStream(getFileStreamPath(name)) {
                    @Override
                    public void close() throws IOException {
                        closed[0]++;
                        super.close();
                    }
                };
            }

            @Override
            public FileOutputStream openFileOutput(String name, int mode) throws FileNotFoundException {
                return new FileOutputStream(getFileStreamPath(name)) {
                    @Override
                    public void write(byte[] b, int off, int len) throws IOException {
                        throw new IOException("No space left on device");
                    }

                    @Override
                    public void close() throws IOException {
                        closed[0]++;
                        super.close();
                    }
                };
            }
        };
        // getApplicationContext bypasses the wrapper, so this setup write succeeds and is not
        // counted.
        try (FileOutputStream fos = context.getApplicationContext().openFileOutput("corrupt.txt", 0)) {
            fos.write("not a scanword".getBytes());
        }
        assertNull(Scanword.readFromFile(context, "corrupt.txt"));
        // One close shows the input stream was closed even though reading failed.
        assertEquals(1, closed[0]);

        parse(1, 1, "1", "А", "").saveToFile(context);
        // The failed write still closed its stream, making the second close.
        assertEquals(2, closed[0]);
    }
}
