/*
 * Holds a scanword grid as a flat, row-major array of Cell objects, built from pipe-delimited text
 * by parseFromString and stored as a serialized object in the app's private files directory. After
 * parsing, cells are found by grid position or sequence number through linear scans over
 * width*height entries. Progress counts type 0 cells whose letter2 is filled, while type 1 cells
 * carry question text. clear resets answers and the hint budget before replay; saveToFile and save
 * write the object, and readFromFile reads the ObjectOutputStream form back.
 */
package org.syvolor.scanwords;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

class Scanword implements Serializable {

	/**
	 * Fixed so saved files still deserialize after the class changes; altering it makes existing
	 * saves unreadable.
	 */
	static final long serialVersionUID = 3296449L;

	int width;
	int height;
	String name;
	Cell[] array;
	String fileName; //имя текущего сканворда
	int state;

	final int HELP_COUNT = 8;
	/**
	 * Starts at HELP_COUNT and is restored to it by clear.
	 */
	int helpCount = HELP_COUNT;
    final int MAX_QUESTION_LENGTH_IN_TITLE = 19;

	Scanword() {
		state = 0;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public int getHelpCount() {
		return helpCount;
	}

	public void setHelpCount(int helpCount) {
		this.helpCount = helpCount;
	}

	public Cell[] getArray() {
		return array;
	}

	public void setArray(Cell[] array) {
		this.array = array;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	/**
	 * Example: 3 filled of 8 type 0 cells gives 0.375*100 = 37.5, truncated to 37; the float cast
	 * avoids integer division yielding 0.
	 */
	int getAnswerPercent() {
		int totalCount = 0;
		int answeredCount = 0;
		for (int i = 0; i < this.width * this.height; i++) {
			Cell c = array[i];
			if (c.getType() == 0) {
				totalCount++;
				if (c.getLetter2().length() > 0) answeredCount++;
			}
		}
		// Guards the division when the grid has no type 0 cells.
		if (totalCount == 0) return 0;
		return (int) (answeredCount / (float) totalCount*100);
	}

	public void saveToFile(Context context) {
		// fileName must be set first; MODE_PRIVATE overwrites any earlier file, and IOExceptions
		// are only printed, so callers cannot detect a failed save.
		try(FileOutputStream fos = context.openFileOutput(this.fileName, Context.MODE_PRIVATE);
			ObjectOutputStream oos = new ObjectOutputStream(fos)){
			oos.writeObject(this);
		}catch(IOException e){
			e.printStackTrace();
		}
	}

	/**
	 * Returns null when the file is missing or unreadable, so callers must check the result.
	 */
	public static Scanword readFromFile(Context context, String fileName){
		Scanword obj = null;
		try (FileInputStream fis = context.openFileInput(fileName);
			ObjectInputStream oin = new ObjectInputStream(fis)) {
			obj = (Scanword) oin.readObject();
		} catch (IOException | ClassNotFoundException e) {
			e.printStackTrace();
		}
		return obj;
	}

	Cell getByXandY(int x, int y){
		// Scans the first width*height entries, so array must hold at least that many cells;
		// returns null when no cell matches.
		for(int i = 0; i<(this.width*this.height); i++) {
			Cell c= this.array[i];
			if(c.getX()==x && c.getY()==y) {
				return c;
			}
		}
		return null;
	}

	Cell getCellByQuestionNo(int cellNo){
		for(int i = 0; i<(this.width*this.height); i++) {
			Cell c= this.array[i];
			if (c.getNo()==cellNo) return c;
		}
		return null;
	}

	/**
	 * For a parsed grid, no equals the array index, so this matches array[no].
	 */
	Cell getCellByNo(int no){
		for(int i = 0; i<(this.width*this.height); i++) {
			Cell c= this.array[i];
			if (c.getNo()==no) return c;
		}
		return null;
	}

	/**
	 * Expects a first line "width|height", then one line per cell in row-major order with at least
	 * 11 fields; "3|2" reads 6 cell lines. Missing lines or non-numeric fields throw. fileName
	 * should be set before, since name copies it.
	 */
	void parseFromString(String s){

	    String[] lines = s.split("\n");
	    this.width = Integer.parseInt(lines[0].split("\\|")[0]);
	    this.height = Integer.parseInt(lines[0].split("\\|")[1]);
	    this.name = this.fileName;
	    this.array = new Cell[this.width*this.height];

	    int index = 1;
	    int arrayIndex = 0;
	    for(int i = 0; i<this.height; i++){
	        for(int j = 0; j<this.width; j++){

	            // Limit -1 keeps trailing empty fields, so cellParam[10] exists even when the
	            // image name is blank.
	            String[] cellParam = lines[index].split("\\|", -1);
	            Cell c = new Cell();
	            // Kind "1" becomes type 0, "2" or "3" type 1, anything else -1.
	            if(cellParam[0].equalsIgnoreCase("1")) c.setType(0);
	            else if (cellParam[0].equalsIgnoreCase("2") || cellParam[0].equalsIgnoreCase("3")) c.setType(1);
	            else c.setType(-1);

	            c.setSizeX(Integer.parseInt(cellParam[1]));
	            c.setSizeY(Integer.parseInt(cellParam[2]));
	            c.setxStart(Integer.parseInt(cellParam[3]));
	            c.setyStart(Integer.parseInt(cellParam[4]));
	            c.setRefX(Integer.parseInt(cellParam[5]));
	            c.setRefY(Integer.parseInt(cellParam[6]));
	            c.setTo(Integer.parseInt(cellParam[7]));
	            c.setLetter1(cellParam[8].toUpperCase());
	            c.setQuestionText(cellParam[9]);
	            c.setQuestionImageName(cellParam[10]);

	            // Line index minus one, which equals arrayIndex.
	            c.setNo(index - 1);
	            c.setX(j);
	            c.setY(i);

	            this.array[arrayIndex] = c;
	            arrayIndex++;
	            index++;
	        }
        }
    }

	String getShortScanName(){
		for (int i=0; i<this.width*this.height; i++) {
			Cell c = this.array[i];
			// Picks the first type 1 question of 2 to 18 characters that is not the excluded
			// phrase; otherwise returns an empty string.
			if (c.getType()==1
					&& c.getQuestionText().length()>1
					&& c.getQuestionText().length()<MAX_QUESTION_LENGTH_IN_TITLE
					&& !c.getQuestionText().equalsIgnoreCase("см. рисунок")){
				return c.getQuestionText();
			}
		}
		return "";
	}

	int getTotalWords(){
	    int totalWords = 0;
        for (int i=0; i<this.width*this.height; i++) {
            Cell cell = array[i];
            if (cell.getType()==1 && cell.getQuestionText().length()>0) totalWords++;
        }
        return totalWords;
    }

	/**
	 * Letter1 and question data stay untouched; only player progress is reset.
	 */
	void clear(){
	    for (int i=0; i<this.width*this.height; i++) {
            Cell cell = array[i];
            cell.setLetter2("");
            cell.setStatus(CellStatus._Undefined);
            cell.setCorrect(false);
        }
        helpCount = HELP_COUNT;
    }

	void save(Context context){
		// Writes to the same getFilesDir path that openFileOutput uses in saveToFile.
		Global.writeBytesToFile(new File( context.getFilesDir()+"/"+this.fileName ), Global.serializeObject(this));
	}

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public int getHELP_COUNT() {
		return HELP_COUNT;
	}

	public int getMAX_QUESTION_LENGTH_IN_TITLE() {
		return MAX_QUESTION_LENGTH_IN_TITLE;
	}
}
