/*
 * Drives the activity through its lifecycle, draws its decor view offscreen into a bitmap and
 * saves it as a PNG; the annotations fix the screen size and use native graphics, so real pixels
 * are drawn.
 */
package org.syvolor.scanwords;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app: opens the play screen under Robolectric and writes its window to
 * target/screen.png. Run with mvn test -Dtest=Start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class Start {
    @Test
    public void start() throws Exception {
        View window = Robolectric.buildActivity(ScanwordActivity.class).setup().get().getWindow().getDecorView();
        // The bitmap uses the decor view's laid-out size, so setup must run layout first; a zero
        // width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, so a target folder must exist
        // there; try-with-resources closes the stream even if compress throws.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
