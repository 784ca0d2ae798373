/*
 * Holds the game's settings and progress numbers and persists them as one Java-serialized object
 * in options.txt under the app's files directory. Constructing an instance loads at once: with no
 * file it writes defaults, otherwise it deserializes a second Options and copies its fields into
 * this one. Setters change memory only, and callers must call save with a Context to write the
 * values back. Serialization and file reads and writes go through Global helpers.
 */
package org.syvolor.scanwords;

import android.content.Context;

import java.io.File;
import java.io.Serializable;

public class Options implements Serializable {
    /**
     * Must stay unchanged for earlier files to deserialize; a different value makes Java
     * serialization reject the stored options.txt.
     */
    static final long serialVersionUID = 1113254L;
    /**
     * Joined to getFilesDir in the same way in both save and load, so both touch the same file.
     */
    private final String OPTIONS_FILE_NAME = "options.txt";
    /**
     * Transient, so an object produced by deserialization has a null context; load only reads
     * fields from that temporary copy, never its context.
     */
    private transient Context context;
    private boolean music;
    private boolean sound;
    private boolean vibration;
    private boolean checkError;
    private boolean zoom;
    /**
     * Empty string after clear; nothing in this class reads or compares it.
     */
    private String version;
    /**
     * Kept at zero or above by setNtount; clear starts it at 10.
     */
    private int ntount;
    /**
     * Both position numbers start at 1 after clear, not 0.
     */
    private int currentScanwordNo;
    private int currentPacketNo;
    private boolean showStatusBar;
    /**
     * The ten otherInt, ten otherBool and ten otherString fields are stored, reset and copied
     * exactly like the named settings, and each must stay listed in both clear and parse.
     */
    private int otherInt01;
    private int otherInt02;
    private int otherInt03;
    private int otherInt04;
    private int otherInt05;
    private int otherInt06;
    private int otherInt07;
    private int otherInt08;
    private int otherInt09;
    private int otherInt10;
    private boolean otherBool01;
    private boolean otherBool02;
    private boolean otherBool03;
    private boolean otherBool04;
    private boolean otherBool05;
    private boolean otherBool06;
    private boolean otherBool07;
    private boolean otherBool08;
    private boolean otherBool09;
    private boolean otherBool10;
    private String otherString01;
    private String otherString02;
    private String otherString03;
    private String otherString04;
    private String otherString05;
    private String otherString06;
    private String otherString07;
    private String otherString08;
    private String otherString09;
    private String otherString10;

    /**
     * The context is stored before load because load builds the file path from it. Deserialization
     * does not run this constructor, so loading the temporary copy does not recurse into another
     * load.
     */
    Options(Context context) {
        this.context = context;
        load();
    }

    public boolean isMusic() {
        return music;
    }

    /**
     * Like every setter here, this changes memory only; the new value is lost unless save runs
     * before the instance is discarded.
     */
    public void setMusic(boolean music) {
        this.music = music;
    }

    public boolean isSound() {
        return sound;
    }

    public void setSound(boolean sound) {
        this.sound = sound;
    }

    public boolean isVibration() {
        return vibration;
    }

    public void setVibration(boolean vibration) {
        this.vibration = vibration;
    }

    public boolean isCheckError() {
        return checkError;
    }

    public void setCheckError(boolean checkError) {
        this.checkError = checkError;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public boolean isZoom() {
        return zoom;
    }

    public void setZoom(boolean zoom) {
        this.zoom = zoom;
    }

    public boolean isShowStatusBar() {
        return showStatusBar;
    }

    public void setShowStatusBar(boolean showStatusBar) {
        this.showStatusBar = showStatusBar;
    }

    public int getCurrentPacketNo() {
        return currentPacketNo;
    }

    public void setCurrentPacketNo(int currentPacketNo) {
        this.currentPacketNo = currentPacketNo;
    }

    public int getCurrentScanwordNo() {
        return currentScanwordNo;
    }

    public void setCurrentScanwordNo(int currentScanwordNo) {
        this.currentScanwordNo = currentScanwordNo;
    }

    public int getNtount() {
        return ntount;
    }

    /**
     * Clamps negative values to zero, e.g. setNtount(-3) stores 0 while setNtount(4) stores 4;
     * large values pass through unchanged.
     */
    public void setNtount(int ntount) {
        this.ntount = ntount;
        if (ntount < 0) this.ntount = 0;
    }

    public int getOtherInt01() {
        return otherInt01;
    }

    public void setOtherInt01(int otherInt01) {
        this.otherInt01 = otherInt01;
    }

    public int getOtherInt02() {
        return otherInt02;
    }

    public void setOtherInt02(int otherInt02) {
        this.otherInt02 = otherInt02;
    }

    public int getOtherInt03() {
        return otherInt03;
    }

    public void setOtherInt03(int otherInt03) {
        this.otherInt03 = otherInt03;
    }

    public int getOtherInt04() {
        return otherInt04;
    }

    public void setOtherInt04(int otherInt04) {
        this.otherInt04 = otherInt04;
    }

    public int getOtherInt05() {
        return otherInt05;
    }

    public void setOtherInt05(int otherInt05) {
        this.otherInt05 = otherInt05;
    }

    public int getOtherInt06() {
        return otherInt06;
    }

    public void setOtherInt06(int otherInt06) {
        this.otherInt06 = otherInt06;
    }

    public int getOtherInt07() {
        return otherInt07;
    }

    public void setOtherInt07(int otherInt07) {
        this.otherInt07 = otherInt07;
    }

    public int getOtherInt08() {
        return otherInt08;
    }

    public void setOtherInt08(int otherInt08) {
        this.otherInt08 = otherInt08;
    }

    public int getOtherInt09() {
        return otherInt09;
    }

    public void setOtherInt09(int otherInt09) {
        this.otherInt09 = otherInt09;
    }

    public int getOtherInt10() {
        return otherInt10;
    }

    public void setOtherInt10(int otherInt10) {
        this.otherInt10 = otherInt10;
    }

    public boolean isOtherBool01() {
        return otherBool01;
    }

    public void setOtherBool01(boolean otherBool01) {
        this.otherBool01 = otherBool01;
    }

    public boolean isOtherBool02() {
        return otherBool02;
    }

    public void setOtherBool02(boolean otherBool02) {
        this.otherBool02 = otherBool02;
    }

    public boolean isOtherBool03() {
        return otherBool03;
    }

    public void setOtherBool03(boolean otherBool03) {
        this.otherBool03 = otherBool03;
    }

    public boolean isOtherBool04() {
        return otherBool04;
    }

    public void setOtherBool04(boolean otherBool04) {
        this.otherBool04 = otherBool04;
    }

    public boolean isOtherBool05() {
        return otherBool05;
    }

    public void setOtherBool05(boolean otherBool05) {
        this.otherBool05 = otherBool05;
    }

    public boolean isOtherBool06() {
        return otherBool06;
    }

    public void setOtherBool06(boolean otherBool06) {
        this.otherBool06 = otherBool06;
    }

    public boolean isOtherBool07() {
        return otherBool07;
    }

    public void setOtherBool07(boolean otherBool07) {
        this.otherBool07 = otherBool07;
    }

    public boolean isOtherBool08() {
        return otherBool08;
    }

    public void setOtherBool08(boolean otherBool08) {
        this.otherBool08 = otherBool08;
    }

    public boolean isOtherBool09() {
        return otherBool09;
    }

    public void setOtherBool09(boolean otherBool09) {
        this.otherBool09 = otherBool09;
    }

    public boolean isOtherBool10() {
        return otherBool10;
    }

    public void setOtherBool10(boolean otherBool10) {
        this.otherBool10 = otherBool10;
    }

    public String getOtherString01() {
        return otherString01;
    }

    public void setOtherString01(String otherString01) {
        this.otherString01 = otherString01;
    }

    public String getOtherString02() {
        return otherString02;
    }

    public void setOtherString02(String otherString02) {
        this.otherString02 = otherString02;
    }

    public String getOtherString03() {
        return otherString03;
    }

    public void setOtherString03(String otherString03) {
        this.otherString03 = otherString03;
    }

    public String getOtherString04() {
        return otherString04;
    }

    public void setOtherString04(String otherString04) {
        this.otherString04 = otherString04;
    }

    public String getOtherString05() {
        return otherString05;
    }

    public void setOtherString05(String otherString05) {
        this.otherString05 = otherString05;
    }

    public String getOtherString06() {
        return otherString06;
    }

    public void setOtherString06(String otherString06) {
        this.otherString06 = otherString06;
    }

    public String getOtherString07() {
        return otherString07;
    }

    public void setOtherString07(String otherString07) {
        this.otherString07 = otherString07;
    }

    public String getOtherString08() {
        return otherString08;
    }

    public void setOtherString08(String otherString08) {
        this.otherString08 = otherString08;
    }

    public String getOtherString09() {
        return otherString09;
    }

    public void setOtherString09(String otherString09) {
        this.otherString09 = otherString09;
    }

    public String getOtherString10() {
        return otherString10;
    }

    public void setOtherString10(String otherString10) {
        this.otherString10 = otherString10;
    }

    /**
     * Rebinds the transient context first, because serialization does not keep it. Then it
     * serializes the whole object and overwrites the file, so every field is written, not only the
     * ones changed.
     */
    void save(Context context) {
        this.context = context;
        Global.writeBytesToFile(new File(context.getFilesDir() + "/" + OPTIONS_FILE_NAME), Global.serializeObject(this));
    }

    /**
     * File existence is the only test. A missing file means first run, so defaults are set and
     * written immediately, and the next load takes the other branch.
     */
    private void load() {
        File file = new File(context.getFilesDir() + "/" + OPTIONS_FILE_NAME);
        if (!file.exists()) {
            clear();
            save(context);
        } else {
            // Deserializing yields a separate Options object, because Java cannot deserialize into
            // an existing instance. parse copies its fields into this one and the temporary object
            // is then dropped.
            parse((Options) Global.deserializeObject(Global.loadBytesFromFile(file)));
        }
    }

    /**
     * First-run defaults: music, sound, vibration, error checking and zoom on, status bar hidden,
     * ntount 10, scanword and packet numbers 1, zeros, false and empty strings for the spare
     * slots.
     */
    private void clear() {
        music = true;
        sound = true;
        vibration = true;
        checkError = true;
        zoom = true;
        version = "";
        ntount = 10;
        currentScanwordNo = 1;
        currentPacketNo = 1;
        showStatusBar = false;
        otherInt01 = 0;
        otherInt02 = 0;
        otherInt03 = 0;
        otherInt04 = 0;
        otherInt05 = 0;
        otherInt06 = 0;
        otherInt07 = 0;
        otherInt08 = 0;
        otherInt09 = 0;
        otherInt10 = 0;
        otherBool01 = false;
        otherBool02 = false;
        otherBool03 = false;
        otherBool04 = false;
        otherBool05 = false;
        otherBool06 = false;
        otherBool07 = false;
        otherBool08 = false;
        otherBool09 = false;
        otherBool10 = false;
        otherString01 = "";
        otherString02 = "";
        otherString03 = "";
        otherString04 = "";
        otherString05 = "";
        otherString06 = "";
        otherString07 = "";
        otherString08 = "";
        otherString09 = "";
        otherString10 = "";
    }

    /**
     * Copies every persisted field from a loaded instance and leaves the context untouched. A
     * field added to the class but not to this list keeps its clear value only on first run and
     * its Java default after every later load. Fields missing from an older file with the same
     * serialVersionUID arrive as false, 0 or null, not as the clear values.
     */
    private void parse(Options options) {
        music = options.music;
        sound = options.sound;
        vibration = options.vibration;
        checkError = options.checkError;
        version = options.version;
        zoom = options.zoom;
        ntount = options.ntount;
        currentScanwordNo = options.currentScanwordNo;
        currentPacketNo = options.currentPacketNo;
        showStatusBar = options.showStatusBar;
        otherInt01 = options.otherInt01;
        otherInt02 = options.otherInt02;
        otherInt03 = options.otherInt03;
        otherInt04 = options.otherInt04;
        otherInt05 = options.otherInt05;
        otherInt06 = options.otherInt06;
        otherInt07 = options.otherInt07;
        otherInt08 = options.otherInt08;
        otherInt09 = options.otherInt09;
        otherInt10 = options.otherInt10;
        otherBool01 = options.otherBool01;
        otherBool02 = options.otherBool02;
        otherBool03 = options.otherBool03;
        otherBool04 = options.otherBool04;
        otherBool05 = options.otherBool05;
        otherBool06 = options.otherBool06;
        otherBool07 = options.otherBool07;
        otherBool08 = options.otherBool08;
        otherBool09 = options.otherBool09;
        otherBool10 = options.otherBool10;
        otherString01 = options.otherString01;
        otherString02 = options.otherString02;
        otherString03 = options.otherString03;
        otherString04 = options.otherString04;
        otherString05 = options.otherString05;
        otherString06 = options.otherString06;
        otherString07 = options.otherString07;
        otherString08 = options.otherString08;
        otherString09 = options.otherString09;
        otherString10 = options.otherString10;
    }
}
