/*
 * Runs one crossword puzzle on screen. LoadPuzzleTask loads the puzzle for the open number in the
 * background. resetBoard then restores the saved letters, and buildGrid builds a size×size grid of
 * cells on a later UI pass; parsePuzzleData maps each word onto cell indices and hides the cells
 * no word uses. Tapping a cell picks a word and fills the key buttons with twelve letters. The key
 * and delete handlers write into userLetters, save it through DailyDao under puzzleKey, and re-run
 * the colour, word and win checks. tombol_jawab dispatches the toolbar and dialog buttons by view
 * id, while dialogOpen and setGridEnabled block the grid and back key while an overlay is up.
 */
package com.ZenveVo.TTSTekaTekiSilangOffline2019.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.ZenveVo.TTSTekaTekiSilangOffline2019.R;
import com.ZenveVo.TTSTekaTekiSilangOffline2019.model.ItemTTSCon;
import com.ZenveVo.TTSTekaTekiSilangOffline2019.settings.AppPrefs;
import com.ZenveVo.TTSTekaTekiSilangOffline2019.settings.InterstitialAds;
import com.ZenveVo.TTSTekaTekiSilangOffline2019.settings.StyleHelper;
import com.ZenveVo.TTSTekaTekiSilangOffline2019.database.DailyDao;
import com.ZenveVo.TTSTekaTekiSilangOffline2019.ui.AnimationHelper;
import com.ZenveVo.TTSTekaTekiSilangOffline2019.util.SoundPlayer;
import com.ZenveVo.TTSTekaTekiSilangOffline2019.util.SoundUtils;
import com.ZenveVo.TTSTekaTekiSilangOffline2019.display.GameDataStore;
import com.ZenveVo.TTSTekaTekiSilangOffline2019.game.PuzzleRepository;
import com.white.progressview.CircleProgressView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.StringTokenizer;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Fragment3: mekanik permainan (grid + jawaban).
 */
public class TtsGameFragment3 extends SupportFragment {
    /**
     * Built as "TTS#" plus the open puzzle number from AppPrefs. Every DailyDao read and write for
     * this board uses it as the row key, so onPostExecute rebuilds it after a win has moved the
     * number on.
     */
    private String puzzleKey;
    private int puzzleCount;
    /**
     * The inflated layout; every findViewById lookup and overlay in this class goes through it.
     */
    private View rootView;

    LinearLayout gridContainer;
    /**
     * cellLayouts, cellLetters and cellCrosses are parallel arrays of gridSize*gridSize entries
     * indexed row*gridSize+col and filled by buildGrid. The same index is also each cell view's
     * id.
     */
    RelativeLayout[] cellLayouts;
    TextView[] cellLetters;
    TextView[] cellCrosses;
    /**
     * Written by LoadPuzzleTask on its background thread and read on the UI thread only from
     * onPostExecute onward.
     */
    private ItemTTSCon puzzle;

    Context context;
    /**
     * One entry per word in "type|position|answer|clue" form; an entry's index is the word number
     * used as the row of cellWordIndex and as selectedWord.
     */
    List<String> puzzleList;
    /**
     * answerLetters holds the solution letter per cell, or ' ' where no word passes. userLetters
     * holds what the player entered, ' ' for empty, and is the array persisted with
     * setRowCharacters.
     */
    Character[] answerLetters, userLetters;
    Animation entryAnimation;
    private DailyDao progressStore;
    private InterstitialAds interstitialAds;
    private StyleHelper themeStyle;
    /**
     * For each puzzleList entry, its cell indices joined with commas; parsePuzzleData adds one
     * string per entry, empty for entries it cannot decode, so positions stay aligned with
     * puzzleList.
     */
    ArrayList<String> wordCoords;
    /**
     * Rows and columns of the square grid; 10 only until resetBoard replaces it with the puzzle's
     * row count.
     */
    int gridSize = 10;
    /**
     * Picks which of the two words crossing a tapped cell is active: 0 for the first found, 1 for
     * the second.
     */
    int wordToggle = 0;
    /**
     * Word-to-cell map: the row is the word's index in puzzleList, the column is the letter
     * position, and the value is a cell index, with -1 in unused slots. A word fills columns from
     * 0 without gaps. Example: a down word at position 3 of length 3 on a 10 grid gives the row 2,
     * 12, 22, -1, and so on. The 100×100 size bounds both the word count and the word length.
     */
    Integer[][] cellWordIndex = new Integer[100][100];
    /**
     * -1 means no word or cell is chosen; the letter and delete handlers do nothing until both are
     * set.
     */
    int selectedWord = -1;
    int selectedCell = -1;
    /**
     * True while an overlay is up; while it is set, onBackPressedSupport swallows the back key.
     */
    boolean dialogOpen = false;
    /**
     * Set from the stored percent in resetBoard, and by checkForWin on a win. A solved puzzle never
     * reaches the win or progress updates again.
     */
    private boolean solved = false;
    /**
     * The player's running total, reloaded from AppPrefs on each puzzle load and raised by the
     * puzzle's points on a win.
     */
    private int score;
    private SoundPlayer soundPlayer;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The attached context is kept for every preference, database, sound and view-construction
        // call; onCreateView depends on it already being set.
        this.context = context;
    }

    @Override
    public boolean onBackPressedSupport() {
        // While an overlay is open, the back key is consumed and nothing else happens.
        if(dialogOpen) return true;
        // Saves the entered letters before the exit dialog appears. userLetters stays null until
        // the first puzzle has loaded, so nothing is written before then.
        if(userLetters != null && userLetters.length>0) {
            progressStore.openDatabase();
            progressStore.setRowCharacters(puzzleKey,userLetters);
            progressStore.close();
        }
        dialogOpen=true;
        setGridEnabled(false);
        bindExitButtons();
        RelativeLayout exitOverlay = rootView.findViewById(R.id.layout_utama_dialog_exit);
        RelativeLayout exitPanel = rootView.findViewById(R.id.layout_dialog_exit);
        AnimationHelper.show(context, exitOverlay, exitPanel);
        // Always returns true, so back never pops the fragment directly; leaving goes through the
        // exit dialog's oke_exit button.
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_game_tts, null);
        interstitialAds = MainActivity.interstitialAds;
        // Set now from the open number so it has a value before loading; LoadPuzzleTask recomputes
        // it once the puzzle is in.
        puzzleKey="TTS#"+ AppPrefs.getTtsOpen(context);
        themeStyle = new StyleHelper(context);
        soundPlayer = new SoundPlayer(context);
        progressStore = new DailyDao(context);
        entryAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_bantuan);
        // The board is built only in onPostExecute, so until then the grid arrays, puzzle and
        // userLetters are still null.
        new LoadPuzzleTask().execute();
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Shared click handler for the toolbar and dialog buttons, chosen by view id; every press
     * first plays the click sound and a short alpha animation.
     */
    public void tombol_jawab(View view){
        view.startAnimation(new AlphaAnimation(1, 0.8f));
        soundPlayer.playClick(true);
        switch(view.getId()){
            case R.id.tombol_tanya_teman:
                // Needs a chosen word. Its letter count is the number of cellWordIndex entries
                // above -1, e.g. a row of 2, 12, 22, -1 gives 3.
                if(selectedWord>-1 && selectedCell>-1){
                    int total=0;

                    for(int i=0;i<cellWordIndex[selectedWord].length;i++){
                        if(cellWordIndex[selectedWord][i]>-1){
                            total++;
                        }
                    }
                    TextView txpetunjuk = rootView.findViewById(R.id.text_petunjuk);
                    // The message carries the current clue text and that letter count, followed by
                    // a store link built from the package name. It passes through Html.fromHtml
                    // and is sent as plain text with ACTION_SEND.
                    String pesanshare ="Game "+getResources().getString(R.string.app_name) +". Pertanyaan : "+ txpetunjuk.getText().toString()+". Jawabannya "+String.valueOf(total)+" huruf. Kira kira apa yah ? tolong di bantu, hehe...";
                    String link ="\r\nPlay at: https://play.google.com/store/apps/details?id=" + context.getPackageName();
                    String fullmessage = Html.fromHtml(pesanshare+link).toString();
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, fullmessage);
                    sendIntent.setType("text/plain");
                    startActivity(sendIntent);
                }else {
                    Toast.makeText(context, "Belum ada soal terpilih..", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.tombol_menu:
                // Marks a dialog open and disables the grid before the menu shows. The checkbox
                // and the two size fields are loaded from the current sound preference and the
                // stored sizes.
                dialogOpen=true;
                if(AppPrefs.getSoundPlay(context))
                {
                    CheckBox chbackgroundsound = rootView.findViewById(R.id.checkSound);
                    chbackgroundsound.setChecked(true);
                }
                else
                {
                    CheckBox chbackgroundsound = rootView.findViewById(R.id.checkSound);
                    chbackgroundsound.setChecked(false);
                }
                setGridEnabled(false);
                CheckBox chbackgroundsound = rootView.findViewById(R.id.checkSound);
                chbackgroundsound.setChecked(AppPrefs.getSoundPlay(context));
                // The letter-size field shows getCellTextSize and the clue-size field shows
                // getClueTextSize, matching how buildGrid applies them.
                TextView ed_font_letter = rootView.findViewById(R.id.edit_text_font_kotak);
                ed_font_letter.setText(String.valueOf(GameDataStore.getCellTextSize(context)));
                TextView ed_font_pertanyaan = rootView.findViewById(R.id.edit_text_font_petunjuk);
                ed_font_pertanyaan.setText(String.valueOf(GameDataStore.getClueTextSize(context)));
                RelativeLayout rl_ut_menu = rootView.findViewById(R.id.layout_utama_menu);
                RelativeLayout rl_menu = rootView.findViewById(R.id.layout_menu);
                AnimationHelper.show(context, rl_ut_menu, rl_menu);
                break;
            case R.id.tombol_bantuan:
                // The hint offer appears only while isHint1 is false for this puzzle; once the
                // hint is used, this button only gives the click feedback.
                progressStore.openDatabase();
                if(!progressStore.isHint1(puzzleKey)) {
                    dialogOpen=true;
                    setGridEnabled(false);
                    RelativeLayout rl_minta_ut_bantuan = rootView.findViewById(R.id.layout_minta_bantuan);
                    RelativeLayout rl_minta_bantuan = rootView.findViewById(R.id.layout_bantuannya);
                    // The cost shown is hintCost() at this moment, derived from the stored
                    // progress percent.
                    Spanned spanned = Html.fromHtml("<small>Fitur ini akan membantu Anda dalam menjawab TTS ini. Jawaban atau huruf yang benar akan berwarna </small>" + "<b><font color=green>HIJAU</font></b><small>, sedangkan jika huruf / jawaban salah akan berwarna <b><font color=red>MERAH</font></b></small> <small>dan disilang</small> <b><font color=red>(X)</font></b></small>."+"<br>"+"<b><font size=20>Jika menggunakan bantuan, maka point akan dikurang "+String.valueOf(hintCost())+"</font></b>");
                    TextView txt_bantuan = rootView.findViewById(R.id.text_detail_bantuan);
                    txt_bantuan.setText(spanned);
                    AnimationHelper.show(context, rl_minta_ut_bantuan, rl_minta_bantuan);
                }
                progressStore.close();
                break;
            case R.id.oke_bantuan:
                // hintCost opens and closes the database itself, so it runs before this block
                // opens it. Accepting marks the hint as used and stores 100 minus the cost as the
                // puzzle's points (hint2). For example, a stored percent of 45 gives cost 40 and
                // 60 points. Because isHint1 is now true, refreshCellColors starts marking cells.
                int cost = hintCost();
                progressStore.openDatabase();
                progressStore.setHint1(puzzleKey,true);
                progressStore.setHint2(puzzleKey,100-cost);
                progressStore.close();
                hideDialogs(rootView);
                refreshCellColors();
                updateScoreViews(rootView);
                break;
            case R.id.gak_bantuan:
                hideDialogs(rootView);
                break;
            case R.id.tombol_cek:
                dialogOpen=true;
                setGridEnabled(false);
                RelativeLayout rl_cek_utm = rootView.findViewById(R.id.layout_utama_cek);
                RelativeLayout rl_cek = rootView.findViewById(R.id.layout_cek);
                AnimationHelper.show(context, rl_cek_utm, rl_cek);
                break;
            case R.id.oke_cek:
                hideDialogs(rootView);
                break;
            case R.id.tombol_back_font:
                hideDialogs(rootView);
                break;
            case R.id.tombol_continue:
                // Reached from the win panel. checkForWin has already advanced the open number, so
                // the LoadPuzzleTask below loads the next puzzle.
                interstitialAds.showAdIfDue();
                RelativeLayout rl_lyt_berhasil = rootView.findViewById(R.id.layout_selamat_utama);
                RelativeLayout rl_lyt_berhasil_button = rootView.findViewById(R.id.layout_tombol_berhasil);
                AnimationHelper.hide(context, rl_lyt_berhasil, rl_lyt_berhasil_button);
                dialogOpen=false; // the win panel is closed; back works even when no next puzzle loads
                new LoadPuzzleTask().execute();
                break;
            case R.id.tombol_share:
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Teka-Teki Silang (TTS)");
                String shareText = "Main TTS yuk. Daripada bengong mendingan ngasah otak ? Ayo Download gratis di sini https://play.google.com/store/apps/details?id=com.example.crosswordgame";
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                startActivity(Intent.createChooser(sendIntent, "Share via"));
                break;
            case R.id.tombol_reset_font:
                ((TextView) rootView.findViewById(R.id.edit_text_font_kotak)).setText("20");
                ((TextView) rootView.findViewById(R.id.edit_text_font_petunjuk)).setText("16");
                break;
            case R.id.tombol_save_font:
                // The sound preference is stored before parsing, so it is kept even when a size
                // field is not a number. In that case the catch swallows the parse exception, the
                // sizes are not applied, and the menu stays open because hideDialogs is inside the
                // try.
                AppPrefs.setSoundPlay(context, ((CheckBox) rootView.findViewById(R.id.checkSound)).isChecked());
                try {
                    int letterSize = Integer.parseInt(((TextView) rootView.findViewById(R.id.edit_text_font_kotak)).getText().toString());
                    int clueSize = Integer.parseInt(((TextView) rootView.findViewById(R.id.edit_text_font_petunjuk)).getText().toString());
                    // Stores the raw field texts, then applies the parsed sizes to the cells,
                    // their crosses, the clue and all three key rows.
                    GameDataStore.updateTextSizes(context, ((TextView) rootView.findViewById(R.id.edit_text_font_kotak)).getText().toString(), ((TextView) rootView.findViewById(R.id.edit_text_font_petunjuk)).getText().toString());
                    for (int i = 0; i < cellLetters.length; i++) {
                        cellLetters[i].setTextSize(letterSize);
                        cellCrosses[i].setTextSize(letterSize);
                    }
                    ((TextView) rootView.findViewById(R.id.text_petunjuk)).setTextSize(clueSize);
                    LinearLayout row0 =rootView.findViewById(R.id.letterRow0);
                    for(int i=0;i<row0.getChildCount();i++) {
                        if (row0.getChildAt(i) instanceof TextView) {
                            ((TextView) row0.getChildAt(i)).setTextSize(letterSize);
                        }
                    }
                    LinearLayout row1 =rootView.findViewById(R.id.letterRow1);
                    for(int i=0;i<row1.getChildCount();i++) {
                        if (row1.getChildAt(i) instanceof TextView) {
                            ((TextView) row1.getChildAt(i)).setTextSize(letterSize);
                        }
                    }
                    LinearLayout row2 =rootView.findViewById(R.id.letterRow2);
                    for(int i=0;i<row2.getChildCount();i++) {
                        if (row2.getChildAt(i) instanceof TextView) {
                            ((TextView) row2.getChildAt(i)).setTextSize(letterSize);
                        }
                    }
                    hideDialogs(rootView);
                }catch (Exception ex)
                {

                }
                break;
        }
    }
    /**
     * Closes whichever of the exit, hint, check and menu overlays is visible, clears dialogOpen
     * and re-enables the grid. The win panel is not among them; tombol_continue closes it.
     */
    private void hideDialogs(View rootView){
        dialogOpen=false;
        setGridEnabled(true);
        RelativeLayout overlay = rootView.findViewById(R.id.layout_utama_dialog_exit);
        if(overlay.getVisibility()==View.VISIBLE)
        {
            RelativeLayout panel = rootView.findViewById(R.id.layout_dialog_exit);
            AnimationHelper.hide(context, overlay, panel);
        }
        overlay = rootView.findViewById(R.id.layout_minta_bantuan);
        if(overlay.getVisibility()==View.VISIBLE)
        {
            RelativeLayout panel = rootView.findViewById(R.id.layout_bantuannya);
            AnimationHelper.hide(context, overlay, panel);
        }
        overlay = rootView.findViewById(R.id.layout_utama_cek);
        if(overlay.getVisibility()==View.VISIBLE)
        {
            RelativeLayout panel = rootView.findViewById(R.id.layout_cek);
            AnimationHelper.hide(context, overlay, panel);
        }
        overlay = rootView.findViewById(R.id.layout_utama_menu);
        if(overlay.getVisibility()==View.VISIBLE)
        {
            RelativeLayout panel = rootView.findViewById(R.id.layout_menu);
            AnimationHelper.hide(context, overlay, panel);
        }
    }

    public static final TtsGameFragment3 newInstance() {
        return new TtsGameFragment3();
    }

    /**
     * Applies the theme drawables, wires the toolbar buttons to tombol_jawab and wires the delete
     * key to onDeleteClick. It runs on each successful load; setOnClickListener replaces the
     * previous listener rather than adding one.
     */
    private void styleButtons(View root) {
        root.findViewById(R.id.rel_background).setBackgroundResource(themeStyle.getBackgroundDrawable());
        root.findViewById(R.id.bagian_atas).setBackgroundColor(themeStyle.getOverlayColor());
        root.findViewById(R.id.tombol_continue).setBackgroundResource(themeStyle.getSmallButtonDrawable());
        root.findViewById(R.id.tombol_share).setBackgroundResource(themeStyle.getSmallButtonDrawable());
        root.findViewById(R.id.oke_bantuan).setBackgroundResource(themeStyle.getSmallButtonDrawable());
        root.findViewById(R.id.gak_bantuan).setBackgroundResource(themeStyle.getSmallButtonDrawable());
        root.findViewById(R.id.oke_cek).setBackgroundResource(themeStyle.getSmallButtonDrawable());
        root.findViewById(R.id.tombol_oke_deh_game_over).setBackgroundResource(themeStyle.getSmallButtonDrawable());
        root.findViewById(R.id.no_exit).setBackgroundResource(themeStyle.getButtonDrawable());
        root.findViewById(R.id.oke_exit).setBackgroundResource(themeStyle.getButtonDrawable());
        root.findViewById(R.id.tombol_save_font).setBackgroundResource(themeStyle.getSmallButtonDrawable());
        root.findViewById(R.id.tombol_reset_font).setBackgroundResource(themeStyle.getSmallButtonDrawable());
        root.findViewById(R.id.tombol_back_font).setBackgroundResource(themeStyle.getSmallButtonDrawable());
        root.findViewById(R.id.tombol_save_font).setBackgroundResource(themeStyle.getSmallButtonDrawable());
        ((TextView)root.findViewById(R.id.hurufnya_tombol_huruf_del)).setBackgroundResource(themeStyle.getKeyButtonDrawable());
        ((TextView)root.findViewById(R.id.tombol_cek)).setBackgroundResource(themeStyle.getKeyButtonDrawable());
        ((TextView)root.findViewById(R.id.tombol_bantuan)).setBackgroundResource(themeStyle.getKeyButtonDrawable());
        ((TextView)root.findViewById(R.id.tombol_menu)).setBackgroundResource(themeStyle.getKeyButtonDrawable());
        ((TextView)root.findViewById(R.id.tombol_tanya_teman)).setBackgroundResource(themeStyle.getKeyButtonDrawable());
        ((TextView)root.findViewById(R.id.tombol_tanya_teman)).setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                tombol_jawab(v);
            }
        });
        ((TextView)root.findViewById(R.id.tombol_menu)).setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                tombol_jawab(v);
            }
        });
        ((TextView)root.findViewById(R.id.tombol_bantuan)).setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                tombol_jawab(v);
            }
        });
        ((TextView)root.findViewById(R.id.tombol_cek)).setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                tombol_jawab(v);
            }
        });
        ((TextView)root.findViewById(R.id.hurufnya_tombol_huruf_del)).setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                onDeleteClick(v);
            }
        });
        // Uses the field, which is the same view passed in as root from onPostExecute.
        bindMenuListeners(rootView);
    }

    /**
     * Routes the dialog buttons to tombol_jawab. tombol_oke_deh_game_over has no case there, so
     * pressing it gives only the click feedback.
     */
    private void bindMenuListeners(View rootView){
        ((TextView)rootView.findViewById(R.id.tombol_continue)).setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                tombol_jawab(v);
            }
        });
        ((TextView)rootView.findViewById(R.id.tombol_share)).setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                tombol_jawab(v);
            }
        });
        ((TextView)rootView.findViewById(R.id.oke_bantuan)).setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                tombol_jawab(v);
            }
        });
        ((TextView)rootView.findViewById(R.id.gak_bantuan)).setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                tombol_jawab(v);
            }
        });
        ((TextView)rootView.findViewById(R.id.oke_cek)).setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                tombol_jawab(v);
            }
        });
        ((TextView)rootView.findViewById(R.id.tombol_oke_deh_game_over)).setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                tombol_jawab(v);
            }
        });
        ((TextView)rootView.findViewById(R.id.tombol_save_font)).setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                tombol_jawab(v);
            }
        });
        ((TextView)rootView.findViewById(R.id.tombol_reset_font)).setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                tombol_jawab(v);
            }
        });
        ((TextView)rootView.findViewById(R.id.tombol_back_font)).setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                tombol_jawab(v);
            }
        });
    }
    /**
     * Key-button handler. It writes the key's letter into the selected cell and saves at once, so
     * progress survives leaving. It then repaints hint colours and runs the checks.
     */
    public void onLetterClick(View view) {
        if(view == null) return;
        view.startAnimation(new AlphaAnimation(1, 0.8f));
        soundPlayer.playClick(true);
        if (selectedCell > -1 && selectedWord > -1) {
            TextView clickedButton = (TextView) view;
            cellLetters[selectedCell].setText(clickedButton.getText().toString());
            userLetters[selectedCell] = clickedButton.getText().toString().charAt(0);
            progressStore.openDatabase();
            progressStore.setRowCharacters(puzzleKey, userLetters);
            progressStore.close();
            refreshCellColors();
            // The win check runs first: on a win, solved is set and the board stops here.
            // Otherwise checkAnswers stores the percent, and if the word is now right the cursor
            // stays where it is.
            if (checkForWin(rootView)) {
                return;
            }
            if (checkAnswers()) {
                return;
            }
            // lompat ke kotak berikutnya dalam kata yang dipilih
            for (int a = 0; a < cellWordIndex[selectedWord].length; a++) {
                // Finds selectedCell's slot in the word and moves to the next slot if that slot
                // holds a cell. At the last letter it stays put: for the word 2, 3, 4, typing at 3
                // moves to 4, and typing at 4 stays at 4.
                if (cellWordIndex[selectedWord][a] == selectedCell) {
                    if (a < cellWordIndex[selectedWord].length - 1) {
                        if (cellWordIndex[selectedWord][a + 1] > -1) {
                            selectedCell = cellWordIndex[selectedWord][a + 1];
                            highlightCells(selectedCell);
                            break;
                        }
                    }
                }
            }

        }
    }
    /**
     * Prepares a freshly loaded puzzle. It clears the selection and flags, shows the app name as
     * the clue and "TTS#n/count" as the label, empties the grid container, and restores the saved
     * letters before rebuilding.
     */
    public void resetBoard(View rootView)
    {
        selectedWord = -1;
        selectedCell = -1;
        wordToggle = 0;
        dialogOpen = false;
        solved = false;
        TextView petunjuk = rootView.findViewById(R.id.text_petunjuk);
        petunjuk.setText(getResources().getString(R.string.app_name));
        TextView nmr = rootView.findViewById(R.id.nomor_tts);
        nmr.setText("TTS#"+ AppPrefs.getTtsOpen(context)+"/"+puzzleCount);
        gridContainer = rootView.findViewById(R.id.ttsContainer);
        gridContainer.removeAllViews();
        progressStore.openDatabase();
        gridSize = puzzle.getJumlahbaris();
        userLetters = progressStore.getRowCharacters(puzzleKey);
        // A stored percent of 100 marks the puzzle as solved, so the win and progress code skip it
        // when it is revisited.
        if(progressStore.getPercent(puzzleKey)==100) {
            solved = true;
        }
        progressStore.close();
        // Saved letters that are missing or too short for this grid are replaced with all blanks,
        // e.g. 100 spaces for 10 rows; a longer array is kept as is.
        if(userLetters==null || (userLetters.length<(gridSize * gridSize))) {
            userLetters = new Character[gridSize * gridSize];
            for(int a=0; a<userLetters.length; a=a+1){
                userLetters[a]=' ';
            }
        }
        // buildGrid posts its work, so the cells exist only after this method has returned.
        buildGrid(this.rootView, gridSize);
    }

    /**
     * Fills the key buttons for selectedWord. It skips the type and position tokens, reads the
     * answer and the clue, and puts the answer's letters first, topping up to twelve with random
     * letters from the fixed alphabet.
     */
    public void fillLetterButtons(View rootView) {

        String isiTeka = puzzleList.get(selectedWord);
        StringTokenizer sT = new StringTokenizer(isiTeka, "|");
        // An entry with a single token produces no buttons and leaves the clue unchanged.
        if(sT.countTokens()>1) {
            sT.nextToken();
            sT.nextToken();
            String jawaban = sT.nextToken();
            String tanya = sT.nextToken();
            // huruf jawaban ditambah huruf acak sampai 12 tombol
            Character[] keyLetters = new Character[12];
            String randomchar = "ABCDEFGHIJKLMNOPQRSTU";
            for (int i = 0; i < keyLetters.length; i++) {
                if (i < jawaban.length()) {
                    keyLetters[i] = jawaban.charAt(i);
                } else {
                    Random r = new Random();
                    int i1 = r.nextInt(randomchar.length());
                    keyLetters[i] = randomchar.charAt(i1);
                }
            }
            SoundUtils.playSound(jawaban);
            // Arrays.asList is backed by keyLetters, so the shuffle reorders the array itself and
            // the answer letters land on random buttons.
            Collections.shuffle(Arrays.asList(keyLetters));
            List<TextView> textViews = new ArrayList<TextView>();
            LinearLayout letterRow= rootView.findViewById(R.id.letterRow0);
            for(int i=0;i<letterRow.getChildCount();i++) {
                if (letterRow.getChildAt(i) instanceof TextView) {
                    textViews.add((TextView) letterRow.getChildAt(i));
                }
            }
            letterRow= rootView.findViewById(R.id.letterRow1);
            for(int i=0;i<letterRow.getChildCount();i++) {
                if (letterRow.getChildAt(i) instanceof TextView) {
                    textViews.add((TextView) letterRow.getChildAt(i));
                }
            }
            letterRow= rootView.findViewById(R.id.letterRow2);
            for(int i=0;i<letterRow.getChildCount();i++) {
                if (letterRow.getChildAt(i) instanceof TextView) {
                    textViews.add((TextView) letterRow.getChildAt(i));
                }
            }
            // The TextViews of the three rows, in row order, take keyLetters by index, so the rows
            // together may hold at most twelve of them.
            for(int i=0;i<textViews.size();i++) {
                textViews.get(i).setText(String.valueOf(keyLetters[i]));
                textViews.get(i).setVisibility(View.VISIBLE);
            }
            TextView ttpetunjuk = rootView.findViewById(R.id.text_petunjuk);
            ttpetunjuk.setText(tanya);
        }
    }

    /**
     * Delete handler. It blanks the selected cell, saves, repaints and rechecks the word so that
     * the stored percent drops. The cursor then moves one letter back within the word and stays
     * put at the first letter.
     */
    public void onDeleteClick(View view) {
        view.startAnimation(new AlphaAnimation(1, 0.8f));
        soundPlayer.playClick(true);
        if (selectedCell > -1 && selectedWord > -1) {
            cellLetters[selectedCell].setText(" ");
            userLetters[selectedCell] = ' ';
            // Saved and re-checked as a typed letter is, so the cleared letter stays cleared and
            // the stored progress and the marks follow it.
            progressStore.openDatabase();
            progressStore.setRowCharacters(puzzleKey, userLetters);
            progressStore.close();
            refreshCellColors();
            // The result is ignored here; the call is made for the percent it stores.
            checkAnswers();
            for (int a = 0; a < cellWordIndex[selectedWord].length; a++) {
                if (cellWordIndex[selectedWord][a] == selectedCell) {
                    if (a > 0) {
                        if (cellWordIndex[selectedWord][a - 1] > -1) {
                            selectedCell = cellWordIndex[selectedWord][a - 1];
                            highlightCells(selectedCell);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs after the cell listener has set selectedCell. It finds the words through the cell,
     * picks one at a crossing, repaints the grid and refills the key buttons.
     */
    public void onCellSelected(int cellIndex) {

        Integer[] wordIndices = new Integer[2];
        int jmlTTS = 0;
        // A word holds a cell at most once, so each word adds at most one match. Stopping after
        // the second keeps wordIndices within its two slots.
        for (int a = 0; a < cellWordIndex.length; a++) {
            for (int b = 0; b < cellWordIndex[a].length; b++) {
                if (cellWordIndex[a][b] == cellIndex) {
                    wordIndices[jmlTTS] = a;
                    jmlTTS++;
                }
            }
            if(jmlTTS>1)
            {
                break;
            }
        }

        // kotak di persilangan: ganti antara kata mendatar dan menurun
        if (jmlTTS > 1) {
            // Each tap on a crossing cell flips wordToggle, so repeated taps alternate between the
            // two words, while a cell in only one word resets it to 0. The toggle is not kept per
            // cell, so tapping a different crossing continues from the last value.
            if (wordToggle == 0)
                wordToggle++;
            else
                wordToggle = 0;
        } else {
            wordToggle = 0;
        }
        // Words are found in puzzleList order, so toggle 0 selects the earlier entry.
        selectedWord = wordIndices[wordToggle];
        SoundUtils.playSound(String.valueOf(wordToggle));
        // Same repaint as highlightCells(cellIndex): yellow for the tapped cell, word highlight
        // for the rest of the word, plain white elsewhere.
        for (int a = 0; a < cellLayouts.length; a++) {
            if (a != cellIndex) {
                boolean cek = false;
                for (int b = 0; b < cellWordIndex[selectedWord].length; b++) {
                    if (cellWordIndex[selectedWord][b] == a) {
                        if (cellWordIndex[selectedWord][b] != cellIndex) {
                            cek = true;
                            break;
                        }
                    }
                }
                if (cek) {
                    cellLayouts[a].setBackgroundResource(R.drawable.pilih_kotak_utama);
                } else {
                    cellLayouts[a].setBackgroundResource(R.drawable.kotak_putih_1);
                }
            } else {
                cellLayouts[a].setBackgroundResource(R.drawable.pilih_kotak_utama_kuning);
            }
        }
        fillLetterButtons(rootView);
    }

    /**
     * Builds the grid inside a runnable posted to the container, so it runs on a later pass of the
     * UI thread. parsePuzzleData is called at the end, so the answers and the word map are ready
     * only after this runnable finishes.
     */
    public void buildGrid(final View rootView, final int size) {
         gridContainer = rootView.findViewById(R.id.ttsContainer);
        gridContainer.post(new Runnable() {
            @Override
            public void run() {
                gridContainer.setOrientation(LinearLayout.VERTICAL);
                // Each row has weight 1 of a sum of size, and each cell has weight 1 of a row sum
                // of size, so cells share the space equally; with 10 rows, each row gets a tenth
                // of the height.
                gridContainer.setWeightSum(size);
                gridContainer.requestLayout();
                cellLayouts = new RelativeLayout[size * size];
                cellLetters = new TextView[size * size];
                cellCrosses = new TextView[size * size];
                // The font is loaded from assets once per build and shared by the key buttons and
                // every cell.
                Typeface tfContent = Typeface.createFromAsset(context.getAssets(), "fonts/comicbd.ttf");
                LinearLayout letterRow= rootView.findViewById(R.id.letterRow0);
                // Cell and key letter size comes from getCellTextSize, and clue size from getClueTextSize.
                int sizekar = GameDataStore.getCellTextSize(context);
                ((TextView)rootView.findViewById(R.id.text_petunjuk)).setTextSize(GameDataStore.getClueTextSize(context));
                for(int i=0;i<letterRow.getChildCount();i++) {
                    if (letterRow.getChildAt(i) instanceof TextView) {
                        ((TextView)letterRow.getChildAt(i)).setTypeface(tfContent);
                        ((TextView)letterRow.getChildAt(i)).setTextSize(sizekar);
                        ((TextView)letterRow.getChildAt(i)).setBackgroundResource(themeStyle.getKeyButtonDrawable());
                        ((TextView)letterRow.getChildAt(i)).setOnClickListener(new View.OnClickListener(){

                            @Override
                            public void onClick(View v) {
                                onLetterClick(v);
                            }
                        });
                    }
                }
                letterRow= rootView.findViewById(R.id.letterRow1);
                for(int i=0;i<letterRow.getChildCount();i++) {
                    if (letterRow.getChildAt(i) instanceof TextView) {
                        ((TextView)letterRow.getChildAt(i)).setTypeface(tfContent);
                        ((TextView)letterRow.getChildAt(i)).setTextSize(sizekar);
                        ((TextView)letterRow.getChildAt(i)).setBackgroundResource(themeStyle.getKeyButtonDrawable());
                        ((TextView)letterRow.getChildAt(i)).setOnClickListener(new View.OnClickListener(){

                            @Override
                            public void onClick(View v) {
                                onLetterClick(v);
                            }
                        });
                    }
                }
                letterRow= rootView.findViewById(R.id.letterRow2);
                for(int i=0;i<letterRow.getChildCount();i++) {
                    if (letterRow.getChildAt(i) instanceof TextView) {
                        ((TextView)letterRow.getChildAt(i)).setTypeface(tfContent);
                        ((TextView)letterRow.getChildAt(i)).setTextSize(sizekar);
                        ((TextView)letterRow.getChildAt(i)).setBackgroundResource(themeStyle.getKeyButtonDrawable());
                        ((TextView)letterRow.getChildAt(i)).setOnClickListener(new View.OnClickListener(){

                            @Override
                            public void onClick(View v) {
                                onLetterClick(v);
                            }
                        });
                    }
                }
                int cellIndex = 0;
                for (int row = 0; row < size; row++) {
                    LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
                    LinearLayout rowLayout = new LinearLayout(context);
                    rowLayout.setLayoutParams(rowParams);
                    rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                    rowLayout.setWeightSum(size);
                    for (int col = 0; col < size; col++) {
                        TableRow.LayoutParams cellParams = new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
                        RelativeLayout cellLayout = new RelativeLayout(context);
                        cellLayout.setLayoutParams(cellParams);
                        cellLayout.setBackgroundResource(R.drawable.kotak_putih_1);
                        // The view id equals the cell index, and the listener reads it back to
                        // learn which cell was tapped; the letter and cross views get the same id.
                        cellLayout.setId(cellIndex);
                        cellLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                int sel = v.getId();
                                // selectedCell must be set before onCellSelected, which reads it
                                // through the handlers it triggers.
                                selectedCell = sel;
                                onCellSelected(sel);
                            }
                        });
                        TextView txData = new TextView(context);
                        ViewGroup.LayoutParams textParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        txData.setGravity(Gravity.CENTER);
                        txData.setLayoutParams(textParams);
                        txData.setTypeface(tfContent);
                        txData.setId(cellIndex);
                        txData.setText(" ");
                        txData.setTextColor(Color.BLACK);
                        txData.setTextSize(sizekar);
                        TextView txCross = new TextView(context);
                        txCross.setGravity(Gravity.CENTER);
                        txCross.setLayoutParams(textParams);
                        txCross.setTypeface(tfContent);
                        txCross.setId(cellIndex);
                        txCross.setText("X");
                        txCross.setTextSize(sizekar);
                        txCross.setTextColor(Color.RED);
                        txCross.setVisibility(View.INVISIBLE);
                        // The cross is added before the letter, so the letter is drawn above it.
                        cellLayout.addView(txCross);
                        cellLayout.addView(txData);
                        cellLayouts[cellIndex] = cellLayout;
                        cellLetters[cellIndex] = txData;
                        cellCrosses[cellIndex] = txCross;
                        rowLayout.addView(cellLayout);
                        cellIndex++;
                    }
                    gridContainer.addView(rowLayout);
                }
                parsePuzzleData();
            }
        });
    }

    /**
     * Paints selectedCell yellow, the other cells of selectedWord with the word highlight and all
     * remaining cells plain; selectedWord must already be 0 or more.
     */
    public void highlightCells(int selectedCell) {
        for (int a = 0; a < cellLayouts.length; a++) {
            if (a != selectedCell) {
                boolean cek = false;
                for (int b = 0; b < cellWordIndex[selectedWord].length; b++) {
                    if (cellWordIndex[selectedWord][b] == a) {
                        if (cellWordIndex[selectedWord][b] != selectedCell) {
                            cek = true;
                            break;
                        }
                    }
                }
                if (cek) {
                    cellLayouts[a].setBackgroundResource(R.drawable.pilih_kotak_utama);
                } else {
                    cellLayouts[a].setBackgroundResource(R.drawable.kotak_putih_1);
                }
            } else {
                cellLayouts[a].setBackgroundResource(R.drawable.pilih_kotak_utama_kuning);
            }
        }
    }

    /**
     * Returns whether the selected word's cells now spell its answer, and as a side effect stores
     * the board-wide percent. It returns false without storing anything when the puzzle is solved
     * or no word is selected.
     */
    public boolean checkAnswers() {
        if (solved) return false;
        if (selectedWord < 0) return false;
        String answer = "";
        String userAnswer = "";
        // Collects the answer letters and the typed letters over the word's cells, stopping at the
        // first -1.
        for (int a = 0; a < cellWordIndex[selectedWord].length; a++) {
            if (cellWordIndex[selectedWord][a] > -1) {
                answer += answerLetters[cellWordIndex[selectedWord][a]];
                userAnswer += cellLetters[cellWordIndex[selectedWord][a]].getText().toString();
            } else
                break;
        }
        int visibleCells = 0;
        int correctCells = 0;
        // visibleCells counts playable cells, and correctCells counts those filled correctly.
        for (int a = 0; a < cellLayouts.length; a++) {
            if (cellLayouts[a].getVisibility() == View.VISIBLE) {
                visibleCells = visibleCells + 1;
                if (!cellLetters[a].getText().toString().equals(" ")) {
                    if (cellLetters[a].getText().toString().equals(String.valueOf(answerLetters[a])))
                        correctCells++;
                }
            }
        }
        SoundUtils.playSound("progress " + String.valueOf(correctCells) + "" + String.valueOf(visibleCells));
        progressStore.openDatabase();
        // The stored percent is an integer: 12 correct of 30 playable cells gives 40. Blank cells
        // never count as correct, and hintCost reads this value.
        progressStore.updatePercent(puzzleKey, (correctCells * 100) / visibleCells);
        progressStore.close();
        boolean isCorrect = answer.equals(userAnswer);
        SoundUtils.playSound(userAnswer);
        return isCorrect;
    }

    /**
     * Resets answerLetters and cellWordIndex, decodes each puzzleList entry into cells, hides the
     * cells no word uses, restores the typed letters, and then staggers the reveal.
     */
    public void parsePuzzleData() {
        answerLetters = new Character[gridSize * gridSize];
        for(int i=0;i<answerLetters.length;i++)
        {
            answerLetters[i]=' ';
        }
        for(int i=0;i<cellWordIndex.length;i++)
        {
            for (int j=0; j<cellWordIndex[i].length; j++)
            {
                cellWordIndex[i][j]=-1;
            }
        }
        progressStore.openDatabase();
        puzzleList =puzzle.getListTTS();
        progressStore.close();
        wordCoords = new ArrayList<>();
        // format soal: tipe|posisi|jawaban|... (D = mendatar, T = menurun)
        for (int a = 0; a < puzzleList.size(); a++) {
            String koor = "";
            String isiTeka = puzzleList.get(a);
            StringTokenizer sT = new StringTokenizer(isiTeka, "|");
            if(sT.countTokens()>1) {
                String tipe = sT.nextToken();
                if (tipe.equals("D")) {
                    // Positions are 1-based cell numbers. An across word ("D") takes consecutive
                    // cells: position 3 with "KAT" gives cells 2, 3, 4. Where two words cross, the
                    // later entry writes the shared cell last.
                    int posisi = Integer.parseInt(sT.nextToken());
                    String jawaban = sT.nextToken();
                    for (int j = 0; j < jawaban.length(); j++) {
                        koor += String.valueOf((posisi + j) - 1) + ",";
                        answerLetters[(posisi + j) - 1] = jawaban.charAt(j);
                        cellWordIndex[a][j] = (posisi + j) - 1;
                    }
                }
                if (tipe.equals("T")) {
                    int posisi = Integer.parseInt(sT.nextToken());
                    String jawaban = sT.nextToken();
                    for (int j = 0; j < jawaban.length(); j++) {
                        // A down word ("T") steps by gridSize: position 3 with "KAT" on a 10 grid
                        // gives cells 2, 12, 22.
                        koor += String.valueOf(((posisi) - 1) + (gridSize * (j))) + ",";
                        answerLetters[((posisi) - 1) + (gridSize * (j))] = jawaban.charAt(j);
                        cellWordIndex[a][j] = ((posisi) - 1) + (gridSize * (j));
                    }
                }
            }
            wordCoords.add(koor);
        }
        for (int a = 0; a < cellLetters.length; a++) {
            // Cells still ' ' are made INVISIBLE. They keep their space in the row, so the grid
            // geometry holds, and they receive no taps.
            if (String.valueOf(answerLetters[a]).equals(" ")) {
                cellLayouts[a].setVisibility(View.INVISIBLE);
            } else if (userLetters != null && userLetters.length > 0) {
                cellLetters[a].setText(String.valueOf(userLetters[a]));
            }
        }
        // Must run before the loop below hides the cells, because refreshCellColors only touches
        // VISIBLE cells.
        refreshCellColors();
        // Each playable cell is hidden and a CellRevealRunnable is posted after index*20 ms, so
        // cell 45 is scheduled at 900 ms. Until then, checks that count VISIBLE cells skip that
        // cell.
        for (int a = 0; a < cellLayouts.length; a++) {
            if (cellLayouts[a].getVisibility() == View.VISIBLE) {
                cellLayouts[a].setVisibility(View.INVISIBLE);
                Handler handler = new Handler();
                handler.postDelayed(new CellRevealRunnable(this, a), a * 20);
            }
        }
    }
    /**
     * Shows the puzzle's points (hint2) from the database and the running score from the field.
     */
    public void updateScoreViews(View rootView)
    {
        progressStore.openDatabase();
        ((TextView)rootView.findViewById(R.id.text_point)).setText("Point: "+String.valueOf(progressStore.getHint2(puzzleKey)));
        progressStore.close();
        ((TextView)rootView.findViewById(R.id.text_score)).setText("Score: "+String.valueOf(score));
    }
    /**
     * Wires the exit dialog: no_exit closes the overlays, and oke_exit pops the host activity's
     * fragment back stack.
     */
    public void bindExitButtons() {
        TextView noExit = rootView.findViewById(R.id.no_exit);
        noExit.setClickable(true);
        noExit.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                hideDialogs(rootView);
            }
        });
        TextView okeExit = rootView.findViewById(R.id.oke_exit);
        okeExit.setClickable(true);
        okeExit.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                Log.d("Tess","tutup");
                _mActivity.getSupportFragmentManager().popBackStack();
            }
        });
    }
    /**
     * Acts only after the hint has been used for this puzzle. Each visible cell with its correct
     * letter turns green with the cross gone; every other visible cell, blanks included, shows the
     * red X. Without the hint it changes nothing.
     */
    public void refreshCellColors() {
        SoundUtils.playSound("jalan");
        progressStore.openDatabase();
        if (progressStore.isHint1(puzzleKey)) {
            for (int a = 0; a < cellCrosses.length; a++) {
                if (cellLayouts[a].getVisibility() == View.VISIBLE) {
                    if (String.valueOf(answerLetters[a]).equals(cellLetters[a].getText().toString()) && !cellLetters[a].getText().toString().equals(" ")) {
                        cellCrosses[a].setVisibility(View.GONE);
                        cellLetters[a].setTextColor(Color.GREEN);
                    } else {
                        cellCrosses[a].setVisibility(View.VISIBLE);
                        cellLetters[a].setTextColor(Color.BLACK);
                    }
            }
            }
        }
        progressStore.close();
    }
    /**
     * Win test: every visible cell must hold its answer letter, and the first mismatch or blank
     * stops the loop. It returns false when the puzzle is already solved or no cell is visible.
     */
    public boolean checkForWin(View rootView) {
        if(solved)
        {
            return false;
        }
        boolean isSolved = false;
        for (int a = 0; a < cellLetters.length; a++) {
            if (cellLayouts[a].getVisibility() == View.VISIBLE)
            {
                if(String.valueOf(answerLetters[a]).equals(cellLetters[a].getText().toString()))
                {
                    isSolved = true;
                }else
                {
                    isSolved = false;
                    break;
                }
            }
        }
        if(isSolved)
        {
            solved = true;
            // Advances the open number so the next LoadPuzzleTask loads the next puzzle;
            // dialogOpen keeps the back key inert until continue is pressed.
            AppPrefs.setTtsOpen(context, AppPrefs.getTtsOpen(context)+1);
            dialogOpen=true;
            progressStore.openDatabase();
            progressStore.updatePercent(puzzleKey, 100);
            String addscore = String.valueOf(progressStore.getHint2(puzzleKey));
            // The points earned are the stored hint2, e.g. 60 after a hint. They are added to the
            // total, saved as the puzzle's value, and the total is saved as the user score.
            score = score + progressStore.getHint2(puzzleKey);
            progressStore.updateValue(puzzleKey,progressStore.getHint2(puzzleKey));
            String totalscore = String.valueOf(score);
            AppPrefs.setUserScore(context, score);
            TextView detail_berhasil = rootView.findViewById(R.id.detail_berhasil);
            detail_berhasil.setText(Html.fromHtml("+"+addscore+"<br>"+"<small><small><small><small><small>Score : "+totalscore+"</small></small></small></small></small>"));
            progressStore.close();
            RelativeLayout layout_berhasil = rootView.findViewById(R.id.layout_selamat_utama);
            layout_berhasil.setVisibility(View.VISIBLE);
            TextView tombol_berhasil = rootView.findViewById(R.id.tombol_continue);
            tombol_berhasil.setText("Lanjut");
            TextView text_berhasil = rootView.findViewById(R.id.gambar_berhasil);
            text_berhasil.setVisibility(View.VISIBLE);
            text_berhasil.setAnimation(entryAnimation);
            soundPlayer.playWin(true);
            Handler handler = new Handler();
            // After 2000 ms the banner gives way to the continue button, and the score views are
            // refreshed.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    text_berhasil.clearAnimation();
                    text_berhasil.setVisibility(View.GONE);
                    RelativeLayout r = rootView.findViewById(R.id.layout_tombol_berhasil);
                    r.setVisibility(View.VISIBLE);
                    r.startAnimation(entryAnimation);
                    updateScoreViews(rootView);
                }
            }, 2000);

        }

        return isSolved;
    }
    /**
     * Cost from the stored percent: below 30 costs 50, 30 to 49 costs 40, 50 to 69 costs 30, and
     * 70 or more costs 20. For example, 45 gives 40.
     */
    private int hintCost() {
        int result, persen;
        progressStore.openDatabase();
        persen = progressStore.getPercent(puzzleKey);
        progressStore.close();
        if (persen < 30)
            result = 50;
        else if (persen < 50)
            result = 40;
        else if (persen < 70)
            result = 30;
        else
            result = 20;
        return result;
    }
    /**
     * Loads the puzzle for the current open number and the total puzzle count off the UI thread,
     * into fields that onPostExecute then reads on the UI thread.
     */
    private class LoadPuzzleTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {

            PuzzleRepository loader = new PuzzleRepository(context);
            puzzle = loader.loadPuzzle(AppPrefs.getTtsOpen(context));
            puzzleCount = loader.countAllPuzzles();
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Tampilkan loading
            showLoading(true);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Sembunyikan loading
            showLoading(false);

            // When loadPuzzle returns null the board is not rebuilt: the previous board stays and
            // only the loading view is hidden.
            if(puzzle!=null) {
                SoundUtils.playSound("TTS Found!!"+puzzle.getListTTS().toString());
                score = AppPrefs.getUserScore(context);
                // Recomputed because a win may have advanced the open number since onCreateView.
                puzzleKey="TTS#"+ AppPrefs.getTtsOpen(context);
                progressStore.openDatabase();
                // insertRow runs for this key before resetBoard reads the letters and percent for
                // it.
                progressStore.insertRow(puzzleKey);
                progressStore.close();
                // Wiring and theming come first; resetBoard then posts the grid build, and the
                // score views show the stored points and the score.
                styleButtons(rootView);
                resetBoard(rootView);
                updateScoreViews(rootView);
            }else
            {
                SoundUtils.playSound("TTS NULL");
            }
        }
    }
    /**
     * Shows or hides the loading overlay; when shown, the circle's progress is set to 0 over 1000
     * ms.
     */
    private void showLoading(boolean show) {
         RelativeLayout rlCircleProg = rootView.findViewById(R.id.rel_circle_prog);
        CircleProgressView circleProgress = rootView.findViewById(R.id.circle_progress_normal);
        if (show) {
            rlCircleProg.setVisibility(View.VISIBLE);
            circleProgress.setProgressInTime(0, 1000L);
        } else {
            rlCircleProg.setVisibility(View.GONE);
        }
    }
    /**
     * Delegates to GameDataStore on the grid container; it is switched off with every overlay and
     * back on in hideDialogs.
     */
    public void setGridEnabled(boolean enabled) {
        GameDataStore.setLayoutEnabled(gridContainer,enabled);
    }
}
