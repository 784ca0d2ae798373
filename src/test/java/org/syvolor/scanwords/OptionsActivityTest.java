/*
 * Robolectric tests of how Options is stored and of the settings screen. The first checks that
 * building Options with no options.txt creates the file, and that a second instance then reads all
 * four switches on with packet and scanword 1. The second saves every switch off with scanword 5,
 * opens OptionsActivity and sees every box unchecked. It ticks two boxes and presses exit, then
 * confirms that exactly those two are saved, the scanword number is kept and the activity is
 * finishing.
 */
package org.syvolor.scanwords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class OptionsActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void firstOptionsWritesDefaults() {
        File file = new File(context.getFilesDir(), "options.txt");
        // Each test relies on a fresh files directory.
        assertFalse(file.exists());
        new Options(context);
        assertTrue(file.exists());
        Options options = new Options(context);
        // This instance reads the file that the previous constructor wrote.
        assertTrue(options.isCheckError() && options.isSound() && options.isVibration() && options.isZoom());
        assertEquals(1, options.getCurrentPacketNo());
        assertEquals(1, options.getCurrentScanwordNo());
    }

    @Test
    public void screenShowsSavedValuesAndSavesNewOnes() {
        Options options = new Options(context);
        options.setCheckError(false);
        options.setSound(false);
        options.setVibration(false);
        options.setZoom(false);
        options.setCurrentScanwordNo(5);
        options.save(context);

        // setup runs the full lifecycle, so the boxes are loaded from the saved file before the
        // asserts.
        OptionsActivity activity = Robolectric.buildActivity(OptionsActivity.class).setup().get();
        assertFalse(activity.cbCheckError.isChecked() || activity.cbSound.isChecked()
                || activity.cbVibration.isChecked() || activity.cbZoom.isChecked());
        activity.cbCheckError.setChecked(true);
        activity.cbVibration.setChecked(true);
        // Exit must save the boxes; the reads below come from a new Options built from the file.
        activity.findViewById(R.id.btnOptionsExit).performClick();

        Options saved = new Options(context);
        assertTrue(saved.isCheckError());
        assertFalse(saved.isSound());
        assertTrue(saved.isVibration());
        assertFalse(saved.isZoom());
        assertEquals(5, saved.getCurrentScanwordNo());
        assertTrue(activity.isFinishing());
    }
}
