/*
 * Static helpers for raw file bytes, Java object serialization to and from byte arrays, and
 * click-tone and vibration feedback switched by Options. writeBytesToFile with serializeObject and
 * loadBytesFromFile with deserializeObject form the two halves of a round trip. Failures are
 * caught and printed, so callers get a short byte array or null instead of an exception.
 */
package org.syvolor.scanwords;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Vibrator;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * File and serialization helpers shared by the stored objects, and the click and vibration
 * feedback. Failures are only printed, as in Scanword.
 */
class Global {
    private static final int CLICK_MS = 30;
    private static final int VIBRATE_MS = 200;
    /**
     * Created on the first click with sound on, then reused by every later click.
     */
    private static ToneGenerator toneGenerator;

    static void writeBytesToFile(File file, byte[] bytes) {
        try (FileOutputStream fos = new FileOutputStream(file)) {
            fos.write(bytes);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    static byte[] loadBytesFromFile(File file) {
        // The array is sized from the file length. A missing file has length 0, the open then
        // fails, and an empty array is returned.
        byte[] bytes = new byte[(int) file.length()];
        try (DataInputStream dis = new DataInputStream(new FileInputStream(file))) {
            // readFully either fills the whole array or throws; after a throw the partly filled
            // array is still returned.
            dis.readFully(bytes);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bytes;
    }

    static byte[] serializeObject(Object object) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try (ObjectOutputStream oos = new ObjectOutputStream(bos)) {
            oos.writeObject(object);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Read after the try block so that closing the ObjectOutputStream has flushed its buffered
        // data; on failure, whatever was written so far comes back.
        return bos.toByteArray();
    }

    /**
     * Returns null when the bytes do not hold a readable object.
     */
    static Object deserializeObject(byte[] bytes) {
        try (ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
            return ois.readObject();
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    static void soundClick(Options options) {
        if (!options.isSound()) return;
        // Volume 50 on a 0–100 scale, on the music stream.
        if (toneGenerator == null) toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, 50);
        // The tone plays for CLICK_MS milliseconds without blocking.
        toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, CLICK_MS);
    }

    static void vibrate(Context context, Options options) {
        // Nothing happens when vibration is off in the options.
        if (!options.isVibration()) return;
        ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(VIBRATE_MS);
    }
}
