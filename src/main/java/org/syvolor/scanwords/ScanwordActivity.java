/*
 * The play screen. It loads the current puzzle from a saved game if one reads back, otherwise by
 * parsing the bundled asset. It sorts question cells that have text into across and down lists
 * with numbered rows, and connects grid taps, list clicks and buttons. Each action changes entered
 * letters or the hint count in the shared Scanword; saveAndRefresh then stores it, and refresh
 * rechecks every row, rewrites the header and rebuilds the whole grid. answerCells maps a question
 * to its cells from its start, direction and length, and selectedQuestion holds the current
 * choice.
 */
package org.syvolor.scanwords;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

/**
 * The play screen: the grid, the across and down clue lists, the answer field and the buttons.
 * The selection is static so that ListQuestionAdapter can read it.
 */
public class ScanwordActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Reset to true in onCreate and cleared by the first selection; static fields outlive the
     * activity instance.
     */
    static boolean firstQuestionShow;
    static boolean isHorizontalQuestionSelect;
    /**
     * Last chosen row in each list; choosing in one list leaves the other list's value unchanged.
     */
    static int highlightedHorizontal;
    static int highlightedVertical;
    /**
     * onActivityResult rereads the options on this code whatever result code comes back.
     */
    private static final int REQUEST_OPTIONS = 1;

    Options options;
    Scanword scanword;
    /**
     * Null until a clue is chosen; enterAnswer and useHint refuse with a toast while it is null.
     */
    QuestionId selectedQuestion;
    /**
     * Parallel lists: question i in horizontalQuestions is row i in horizontalRows, and likewise
     * for vertical; select and refresh rely on matching indexes.
     */
    final List<Cell> horizontalQuestions = new ArrayList<>();
    final List<Cell> verticalQuestions = new ArrayList<>();
    final List<RowItem> horizontalRows = new ArrayList<>();
    final List<RowItem> verticalRows = new ArrayList<>();
    /**
     * Picture questions' images, read from the assets once rather than on every redraw.
     */
    final Map<String, Bitmap> pictures = new HashMap<>();
    ListView lvHorizontal;
    ListView lvVertical;
    RelativeLayoutExtended rlScanword;
    TextView tvHeader;
    TextView tvQuestion;
    EditText etAnswer;

    /**
     * Empty takes priority: any blank cell gives Empty even if another letter is wrong.
     */
    enum QuestionCheckResult {
        NotCorrect, IsCorrect, Empty
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanword);
        // Static state survives from earlier instances, so it is reset here.
        firstQuestionShow = true;

        options = new Options(getApplicationContext());
        // For example, packet 1 and scanword 1 give "scanword_1_1.txt"; the same name serves the
        // saved copy and the asset.
        String fileName = "scanword_" + options.getCurrentPacketNo() + "_" + options.getCurrentScanwordNo() + ".txt";
        // Tests show null for a missing or unreadable saved file; the game then starts fresh from
        // the asset.
        scanword = Scanword.readFromFile(this, fileName);
        if (scanword == null) {
            scanword = new Scanword();
            scanword.setFileName(fileName);
            try (InputStream in = getAssets().open(fileName)) {
                // The "\A" delimiter makes next() return the whole stream as one string.
                scanword.parseFromString(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            } catch (IOException e) {
                // Without the asset there is nothing to show, so the activity fails.
                throw new RuntimeException(e);
            }
        }
        for (Cell c : scanword.getArray()) {
            // Question cells with empty text get no row and cannot be chosen from either list.
            if (c.getType() == 1 && c.getQuestionText().length() > 0) {
                List<RowItem> rows = c.getTo() == 0 ? horizontalRows : verticalRows;
                (c.getTo() == 0 ? horizontalQuestions : verticalQuestions).add(c);
                // Titles count from 1 in getArray order within each list, so the third down clue
                // found gets "3".
                rows.add(new RowItem(String.valueOf(rows.size() + 1), c.getQuestionText(), null));
            }
        }

        rlScanword = findViewById(R.id.rlScanword);
        tvHeader = findViewById(R.id.tvHeader);
        tvQuestion = findViewById(R.id.tvQuestion);
        etAnswer = findViewById(R.id.etAnswer);
        lvHorizontal = findViewById(R.id.lvHorizontal);
        lvVertical = findViewById(R.id.lvVertical);
        lvHorizontal.setOnItemClickListener(this);
        lvVertical.setOnItemClickListener(this);
        findViewById(R.id.btnOk).setOnClickListener(this);
        findViewById(R.id.btnHint).setOnClickListener(this);
        findViewById(R.id.btnClear).setOnClickListener(this);
        findViewById(R.id.btnOptions).setOnClickListener(this);
        // Runs after the views are found, because it sets adapters and refresh draws into those
        // views.
        showWithOptions();
        askForRating();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result, including leaving settings without changes, rereads the options and rebuilds
        // the adapters.
        if (requestCode == REQUEST_OPTIONS) {
            options = new Options(getApplicationContext());
            showWithOptions();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list that was clicked sets the direction, and position indexes the matching parallel
        // lists.
        select(parent == lvHorizontal, position);
    }

    @Override
    public void onClick(View view) {
        // Grid cell views carry their Cell as a tag (set in showGrid); they select a clue without
        // the click sound.
        if (view.getTag() instanceof Cell) {
            selectCell((Cell) view.getTag());
            return;
        }
        Global.soundClick(options);
        int id = view.getId();
        if (id == R.id.btnOk) {
            enterAnswer();
        } else if (id == R.id.btnHint) {
            useHint();
        } else if (id == R.id.btnClear) {
            // The cleared state is saved at once, so reopening the screen shows it.
            scanword.clear();
            saveAndRefresh();
        } else if (id == R.id.btnOptions) {
            startActivityForResult(new Intent(this, OptionsActivity.class), REQUEST_OPTIONS);
        }
    }

    /**
     * Counts this launch; every REPEAT_COUNT-th one asks for a rating until the user has rated
     * the app or refused for good.
     */
    private void askForRating() {
        final Rating rating = new Rating(getApplicationContext());
        rating.save();
        // For example, with a REPEAT_COUNT of 6, launches 6, 12 and 18 ask, as long as the answer
        // stays NextTimeVote.
        if (rating.answerResult != Rating.RatingAnswerResult.NextTimeVote || rating.enterCount % rating.REPEAT_COUNT != 0) {
            return;
        }
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Rate opens the store page and stops the asking; Never stops it for good; Later
                // or any other button keeps it going.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    rating.answerResult = Rating.RatingAnswerResult.AlreadyVote;
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                    rating.answerResult = Rating.RatingAnswerResult.NeverVote;
                } else {
                    rating.answerResult = Rating.RatingAnswerResult.NextTimeVote;
                }
                // Saved so that the next launch sees the choice.
                rating.save();
            }
        };
        new AlertDialog.Builder(this)
                .setMessage(R.string.rating_message)
                .setPositiveButton(R.string.rating_now, listener)
                .setNegativeButton(R.string.rating_never, listener)
                .setNeutralButton(R.string.rating_later, listener)
                .show();
    }

    /**
     * The adapters keep the Options they are given, so they are made again whenever the
     * settings are read.
     */
    private void showWithOptions() {
        lvHorizontal.setAdapter(new ListQuestionAdapter(this, horizontalRows, false, options));
        lvVertical.setAdapter(new ListQuestionAdapter(this, verticalRows, true, options));
        refresh();
    }

    private void select(boolean isHorizontal, int position) {
        firstQuestionShow = false;
        isHorizontalQuestionSelect = isHorizontal;
        if (isHorizontal) highlightedHorizontal = position;
        else highlightedVertical = position;
        Cell question = (isHorizontal ? horizontalQuestions : verticalQuestions).get(position);
        // Stores the question's number, not the list position; selectedCells looks the cell up
        // again by this number.
        selectedQuestion = new QuestionId(isHorizontal, question.getNo());
        tvQuestion.setText(question.getQuestionText());
        refresh();
    }

    /**
     * A question cell selects its own clue, a letter cell the first clue whose answer covers it.
     */
    private void selectCell(Cell cell) {
        // Across clues are searched first, so a letter shared by an across and a down answer
        // selects the across clue.
        for (boolean isHorizontal : new boolean[] {true, false}) {
            List<Cell> questions = isHorizontal ? horizontalQuestions : verticalQuestions;
            for (int i = 0; i < questions.size(); i++) {
                // An identity test, so a question cell matches only itself.
                if (questions.get(i) == cell || answerCells(questions.get(i)).contains(cell)) {
                    select(isHorizontal, i);
                    return;
                }
            }
        }
    }

    private List<Cell> answerCells(Cell question) {
        List<Cell> cells = new ArrayList<>();
        // For example, an across question at xStart 2, yStart 0 with sizeX 3 gives cells (2,0),
        // (3,0) and (4,0).
        int size = question.getTo() == 0 ? question.getSizeX() : question.getSizeY();
        for (int i = 0; i < size; i++) {
            cells.add(question.getTo() == 0
                    ? scanword.getByXandY(question.getxStart() + i, question.getyStart())
                    : scanword.getByXandY(question.getxStart(), question.getyStart() + i));
        }
        return cells;
    }

    private List<Cell> selectedCells() {
        // An empty list means showGrid highlights nothing and a hint fills nothing.
        if (selectedQuestion == null) return new ArrayList<>();
        return answerCells(scanword.getCellByQuestionNo(selectedQuestion.getNo()));
    }

    private QuestionCheckResult check(Cell question) {
        QuestionCheckResult result = QuestionCheckResult.IsCorrect;
        for (Cell c : answerCells(question)) {
            // Returns at the first blank cell, so for entered letters "С", "", "К" the result is
            // Empty even if "С" were wrong.
            if (c.getLetter2().isEmpty()) return QuestionCheckResult.Empty;
            // Keeps scanning after a wrong letter so that a later blank still yields Empty; an
            // answer with no cells counts as IsCorrect.
            if (!c.getLetter2().equals(c.getLetter1())) result = QuestionCheckResult.NotCorrect;
        }
        return result;
    }

    private void enterAnswer() {
        // Upper-cased so that lower-case typing matches the parsed right letters, which
        // ScanwordTest shows are upper case.
        String answer = etAnswer.getText().toString().trim().toUpperCase();
        if (selectedQuestion == null || answer.isEmpty()) {
            Toast.makeText(this, selectedQuestion == null ? R.string.select_question : R.string.enter_answer, Toast.LENGTH_SHORT).show();
            return;
        }
        List<Cell> cells = selectedCells();
        // Writes one letter per cell, up to the shorter of the two lengths. "СОКИ" in three cells
        // writes С, О and К; a two-letter answer leaves the third cell unchanged.
        for (int i = 0; i < cells.size() && i < answer.length(); i++) {
            cells.get(i).setLetter2(answer.substring(i, i + 1));
        }
        etAnswer.setText("");
        // Vibrates only when error checking is on and every cell is filled with at least one wrong
        // letter; Empty never vibrates.
        if (options.isCheckError() && check(scanword.getCellByQuestionNo(selectedQuestion.getNo())) == QuestionCheckResult.NotCorrect) {
            Global.vibrate(this, options);
        }
        saveAndRefresh();
    }

    private void useHint() {
        if (selectedQuestion == null || scanword.getHelpCount() <= 0) {
            Toast.makeText(this, selectedQuestion == null ? R.string.select_question : R.string.no_hints, Toast.LENGTH_SHORT).show();
            return;
        }
        for (Cell c : selectedCells()) {
            // Fills every cell of the answer, even ones already right, and costs one hint.
            c.setLetter2(c.getLetter1());
        }
        scanword.setHelpCount(scanword.getHelpCount() - 1);
        saveAndRefresh();
    }

    private void saveAndRefresh() {
        // Saved before the redraw so that the stored game matches what is shown.
        scanword.saveToFile(this);
        refresh();
    }

    private void refresh() {
        for (int i = 0; i < horizontalQuestions.size(); i++) {
            // Every row is rechecked, not only the selected one, because entered letters can cross
            // into other answers.
            horizontalRows.get(i).setCheckResult(check(horizontalQuestions.get(i)));
        }
        for (int i = 0; i < verticalQuestions.size(); i++) {
            verticalRows.get(i).setCheckResult(check(verticalQuestions.get(i)));
        }
        ((ListQuestionAdapter) lvHorizontal.getAdapter()).notifyDataSetChanged();
        ((ListQuestionAdapter) lvVertical.getAdapter()).notifyDataSetChanged();
        tvHeader.setText(getString(R.string.header, scanword.getShortScanName(), scanword.getAnswerPercent(),
                scanword.getTotalWords(), scanword.getHelpCount()));
        // The grid is rebuilt in full on every refresh.
        showGrid();
    }

    /**
     * One view per cell at its x, y; a one-pixel gap shows the black background as grid lines.
     * With zoom the cells are half as large again as the width allows, and the grid scrolls.
     */
    private void showGrid() {
        rlScanword.removeAllViews();
        // Integer division: a screen 1080 px wide with 7 columns gives 154 px, or 231 px with
        // zoom.
        int size = getResources().getDisplayMetrics().widthPixels / scanword.getWidth();
        if (options.isZoom()) size = size * 3 / 2;
        List<Cell> selected = selectedCells();
        for (Cell c : scanword.getArray()) {
            View view;
            if (c.getQuestionImageName().length() > 0) {
                ImageView image = new ImageView(this);
                // An asset that fails to open leaves no entry, so it is tried again on the next
                // redraw and its view stays empty until then.
                if (!pictures.containsKey(c.getQuestionImageName())) {
                    try (InputStream in = getAssets().open(c.getQuestionImageName())) {
                        pictures.put(c.getQuestionImageName(), BitmapFactory.decodeStream(in));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                image.setImageBitmap(pictures.get(c.getQuestionImageName()));
                view = image;
            } else {
                TextView text = new TextView(this);
                text.setGravity(Gravity.CENTER);
                text.setTextColor(Color.BLACK);
                // Letter cells show the entered letter; other cells show the clue text.
                text.setText(c.getType() == 0 ? c.getLetter2() : c.getQuestionText());
                // Letters use half the cell size and clue text a seventh, so 154 px cells give 77
                // px and 22 px.
                text.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getType() == 0 ? size / 2f : size / 7f);
                view = text;
            }
            // The selection colour overrides the type colour for the chosen answer's cells.
            if (selected.contains(c)) view.setBackgroundColor(ContextCompat.getColor(this, R.color.colorYellowSelect));
            else view.setBackgroundColor(c.getType() == 0 ? Color.WHITE : c.getType() == 1 ? Color.LTGRAY : Color.DKGRAY);
            // The tag lets onClick tell grid views apart from buttons.
            view.setTag(c);
            view.setOnClickListener(this);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size - 1, size - 1);
            params.leftMargin = c.getX() * size;
            params.topMargin = c.getY() * size;
            rlScanword.addView(view, params);
        }
    }
}
