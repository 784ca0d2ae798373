/*
 * Robolectric end-to-end tests of the play screen. With default options they load scanword_1_1,
 * which has two across clues, three down clues, five words and eight hints. The helpers act as a
 * user would, tapping list rows, typing, pressing buttons and reading rows, text colour and the
 * header. The tests cover scoring and saving, vibration and row colour under error checking,
 * refusals, selection from grid taps, hints and clear, and how often the rating dialog appears.
 */
package org.syvolor.scanwords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.Vibrator;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScanwordActivityTest {

    /**
     * setup drives the activity through creation, so askForRating runs on every call and each call
     * counts as one launch.
     */
    private static ScanwordActivity open() {
        return Robolectric.buildActivity(ScanwordActivity.class).setup().get();
    }

    /**
     * Selects the row first, then presses OK; lower-case input works because enterAnswer
     * upper-cases it.
     */
    private static void answer(ScanwordActivity activity, boolean isHorizontal, int position, String text) {
        (isHorizontal ? activity.lvHorizontal : activity.lvVertical).performItemClick(null, position, 0);
        activity.etAnswer.setText(text);
        activity.findViewById(R.id.btnOk).performClick();
    }

    private static RowItem row(ScanwordActivity activity, boolean isHorizontal, int position) {
        return (RowItem) (isHorizontal ? activity.lvHorizontal : activity.lvVertical).getAdapter().getItem(position);
    }

    private static int textColor(ScanwordActivity activity, int position) {
        ListView list = activity.lvHorizontal;
        // Builds a fresh row view to read the text colour the adapter gives a row with that check
        // result.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.textViewQuestionContent)).getCurrentTextColor();
    }

    private static String header(ScanwordActivity activity) {
        return activity.tvHeader.getText().toString();
    }

    @Test
    public void opensWithAcrossAndDownClues() {
        ScanwordActivity activity = open();
        assertEquals(2, activity.lvHorizontal.getAdapter().getCount());
        assertEquals(3, activity.lvVertical.getAdapter().getCount());
        assertEquals("Фруктовый напиток", row(activity, true, 0).getDesc());
        assertEquals("3", row(activity, false, 2).getTitle());
        // A fresh asset shows 0% and 8 hints, since no saved file exists at the start of the test.
        assertEquals("Молочный продукт 0% слов: 5 подсказок: 8", header(activity));
    }

    @Test
    public void rightAnswerIsCorrectAndLastsOnReopening() {
        ScanwordActivity activity = open();
        answer(activity, true, 0, "сок");
        assertEquals(ScanwordActivity.QuestionCheckResult.IsCorrect, row(activity, true, 0).getCheckResult());
        assertEquals(ScanwordActivity.QuestionCheckResult.Empty, row(activity, false, 0).getCheckResult());
        assertTrue(header(activity).contains("33%"));

        // The new instance reads the saved file, so the correct answer and the 33% score carry
        // over.
        ScanwordActivity reopened = open();
        assertEquals(ScanwordActivity.QuestionCheckResult.IsCorrect, row(reopened, true, 0).getCheckResult());
        assertTrue(header(reopened).contains("33%"));
    }

    @Test
    public void wrongAnswerVibratesAndIsRedOnlyWithCheckError() {
        ScanwordActivity activity = open();
        // The answer is wrong; vibration is expected because error checking is on by default.
        answer(activity, true, 1, "рог");
        assertEquals(ScanwordActivity.QuestionCheckResult.NotCorrect, row(activity, true, 1).getCheckResult());
        assertEquals(Color.RED, textColor(activity, 1));
        assertTrue(shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());

        activity.findViewById(R.id.btnOptions).performClick();
        // The options screen is not run; the test writes new options itself and then delivers a
        // result.
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(OptionsActivity.class.getName(), settings.getComponent().getClassName());
        Options options = new Options(activity);
        options.setCheckError(false);
        options.save(activity);
        // The result makes onActivityResult reread the options and rebuild the adapters, so the
        // wrong row turns gray instead of red.
        shadowOf(activity).receiveResult(settings, Activity.RESULT_OK, null);
        assertEquals(Color.GRAY, textColor(activity, 1));
    }

    @Test
    public void emptyFieldOrNoSelectionChangesNothing() {
        ScanwordActivity activity = open();
        activity.etAnswer.setText("сок");
        activity.findViewById(R.id.btnOk).performClick();
        assertEquals("Выберите вопрос", ShadowToast.getTextOfLatestToast());
        // A single space trims to empty and is refused, with no letter written.
        answer(activity, true, 0, " ");
        assertEquals("Введите ответ", ShadowToast.getTextOfLatestToast());
        assertEquals(ScanwordActivity.QuestionCheckResult.Empty, row(activity, true, 0).getCheckResult());
        // The leading space keeps the check from matching a value such as 10%.
        assertTrue(header(activity).contains(" 0%"));
    }

    @Test
    public void tappingGridCellsSelectsTheirClue() {
        ScanwordActivity activity = open();
        // Child indexes follow getArray order because showGrid adds one view per cell in that
        // order; child 3 is the picture clue, the third down clue.
        activity.rlScanword.getChildAt(3).performClick();
        assertEquals("см. рисунок", activity.tvQuestion.getText().toString());
        assertEquals(2, ScanwordActivity.highlightedVertical);
        activity.rlScanword.getChildAt(9).performClick();
        assertEquals("Молочный продукт", activity.tvQuestion.getText().toString());
        activity.rlScanword.getChildAt(15).performClick();
        assertTrue(ScanwordActivity.isHorizontalQuestionSelect);
        // Across clues are searched first, so this letter selects the second across clue.
        assertEquals(1, ScanwordActivity.highlightedHorizontal);
    }

    @Test
    public void hintFillsAnswerUntilNoneLeftAndClearResets() {
        ScanwordActivity activity = open();
        activity.lvVertical.performItemClick(null, 0, 0);
        activity.findViewById(R.id.btnHint).performClick();
        assertEquals(ScanwordActivity.QuestionCheckResult.IsCorrect, row(activity, false, 0).getCheckResult());
        assertTrue(header(activity).endsWith("подсказок: 7"));

        // Set directly instead of spending all eight hints.
        activity.scanword.setHelpCount(0);
        activity.lvVertical.performItemClick(null, 1, 0);
        activity.findViewById(R.id.btnHint).performClick();
        assertEquals("Подсказок не осталось", ShadowToast.getTextOfLatestToast());
        assertEquals(ScanwordActivity.QuestionCheckResult.Empty, row(activity, false, 1).getCheckResult());

        activity.findViewById(R.id.btnClear).performClick();
        assertEquals(ScanwordActivity.QuestionCheckResult.Empty, row(activity, false, 0).getCheckResult());
        // After clear the header shows 0% and the original eight hints again.
        assertTrue(header(activity).endsWith(" 0% слов: 5 подсказок: 8"));
    }

    @Test
    public void ratingDialogEverySixthLaunchUntilNever() {
        // Launches 1 to 5 show no dialog.
        for (int launch = 1; launch <= 5; launch++) {
            open();
            assertNull(ShadowDialog.getLatestDialog());
        }
        open();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // AlertDialog delivers button clicks through a posted message, so the looper is run to let
        // the listener save NeverVote.
        shadowOf(Looper.getMainLooper()).idle();
        for (int launch = 7; launch <= 12; launch++) {
            open();
        }
        // Launch 12 would ask again if the answer were still NextTimeVote, so the latest dialog
        // must still be the old one.
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }
}
