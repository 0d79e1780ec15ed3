/*
 * Plays one crossword puzzle on screen and keeps its progress. LoadPuzzleTask reads the puzzle off
 * the main thread, then applyTheme wires the buttons, loadPuzzle restores the saved letters,
 * buildGrid creates the cell views once the container is laid out, and initGrid maps every word
 * onto cell indices and reveals the cells one by one through CellRevealRunnable. A cell click
 * picks a word, toggling between the two words at a crossing, and refills the letter keys. Each
 * typed or deleted letter is saved through DailyDao under ttsKey, re-marked by checkCells and
 * scored by checkSolved and isWordCorrect. The parallel cell arrays, cellWordIndices and the
 * selection fields are shared by all these methods, and dialogOpen with setGameEnabled keeps the
 * grid inert while an overlay dialog is shown.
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
import com.ZenveVo.TTSTekaTekiSilangOffline2019.ui.AnimationHelper;
import com.ZenveVo.TTSTekaTekiSilangOffline2019.database.DailyDao;
import com.ZenveVo.TTSTekaTekiSilangOffline2019.display.GameDataStore;
import com.ZenveVo.TTSTekaTekiSilangOffline2019.game.PuzzleRepository;
import com.ZenveVo.TTSTekaTekiSilangOffline2019.settings.AppPrefs;
import com.ZenveVo.TTSTekaTekiSilangOffline2019.settings.InterstitialAds;
import com.ZenveVo.TTSTekaTekiSilangOffline2019.settings.StyleHelper;
import com.ZenveVo.TTSTekaTekiSilangOffline2019.model.ItemTTSCon;
import com.ZenveVo.TTSTekaTekiSilangOffline2019.util.SoundPlayer;
import com.ZenveVo.TTSTekaTekiSilangOffline2019.util.SoundUtils;
import com.white.progressview.CircleProgressView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.StringTokenizer;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Back handling goes through onBackPressedSupport, which always consumes the press, so the
 * fragment leaves the stack only through popBackStack from the exit or continue buttons.
 */
public class TtsGameFragment2 extends SupportFragment {
    private View rootView;
    /**
     * Set in onAttach, so it is available before onCreateView builds anything; CellRevealRunnable
     * also reads it when loading the reveal animation.
     */
    Context context;
    LinearLayout ttsContainer;
    /**
     * cellLayouts, cellTexts and crossViews are parallel arrays of gridSize * gridSize entries
     * indexed row-major, so row r, column c is r * gridSize + c. They stay null until buildGrid's
     * posted runnable runs.
     */
    RelativeLayout[] cellLayouts;
    TextView[] cellTexts;
    TextView[] crossViews;
    /**
     * Solution letter per cell, with a space for cells no word covers; a space here is what makes
     * initGrid hide a cell.
     */
    Character[] answers;
    /**
     * Letters the player has entered, one per cell, with a space for an empty cell; stored whole
     * in DailyDao after every change and restored by loadPuzzle.
     */
    Character[] userInput;
    /**
     * One puzzle line per word in the form type|start|answer|clue. The index of a line is the word
     * index used by selectedWord and is the row of cellWordIndices for that word.
     */
    List<String> ttsList;
    /**
     * For each ttsList line, the comma-terminated list of that word's cell indices, kept at the
     * same index as the line.
     */
    ArrayList<String> positionLists;
    private ItemTTSCon puzzle;
    /**
     * Default only; loadPuzzle replaces it with the puzzle's row count before the grid is built.
     */
    int gridSize = 10;
    Animation helpAnimation;
    private DailyDao progressDb;
    private InterstitialAds interstitialAds;
    private StyleHelper theme;
    /**
     * crossIndex is 0 or 1 and chooses between the two words that share a crossing cell.
     * selectedWord and selectedCell are -1 until a cell is clicked, and the letter and delete keys
     * do nothing while either is -1.
     */
    int crossIndex = 0, selectedWord = -1, selectedCell = -1;
    // cell indices of each word, -1 where the word has no more letters
    Integer[][] cellWordIndices = new Integer[100][100];
    private SoundPlayer soundPlayer;
    private int puzzleNumber;
    private String fileName;
    /**
     * Key of this puzzle's progress row in DailyDao; the letters, percent, hint1 flag and points
     * are all read and written under it.
     */
    private String ttsKey;
    /**
     * Player's running total, loaded from AppPrefs when the puzzle loads and raised by the
     * puzzle's points on solving.
     */
    private int score;
    /**
     * True while an overlay dialog is showing; back presses are ignored while it is set.
     */
    boolean dialogOpen = false;
    /**
     * Only ever set to true within this fragment, so the win reward in checkSolved is granted at
     * most once per instance.
     */
    private boolean completed = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public boolean onBackPressedSupport() {
        if (dialogOpen) {
            return true;
        }
        // userInput is null until loadPuzzle runs, so a back press during loading skips the save.
        if (userInput != null && userInput.length > 0) {
            progressDb.openDatabase();
            progressDb.setRowCharacters(ttsKey, userInput);
            progressDb.close();
        }
        dialogOpen = true;
        setGameEnabled(false);
        // Binding the listeners on every back press replaces the previous ones on the two exit
        // buttons.
        setupExitDialog();
        AnimationHelper.show(context, (RelativeLayout) rootView.findViewById(R.id.layout_utama_dialog_exit), (RelativeLayout) rootView.findViewById(R.id.layout_dialog_exit));
        // Returning true in every branch stops the default back handling; leaving happens only
        // from the exit dialog's confirm button.
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_game_tts, null);
        // Provisional key only; LoadPuzzleTask.onPostExecute replaces it with "TTS" + fileName +
        // "#" + puzzleNumber before any progress is read, and all later database calls use that
        // form.
        ttsKey = "TTS#" + AppPrefs.getTtsOpen(context);
        theme = new StyleHelper(context);
        // Shared ad helper held statically by MainActivity; checkSolved asks it to show an ad
        // after a win.
        interstitialAds = MainActivity.interstitialAds;
        soundPlayer = new SoundPlayer(context);
        progressDb = new DailyDao(context);
        helpAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_bantuan);
        // The grid is built asynchronously: the view returned here has no cells until the task
        // finishes and buildGrid's posted runnable has run.
        new LoadPuzzleTask().execute();
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * One click handler for the tool, dialog and menu buttons, dispatched by view id. Every click
     * first plays a short fade and the click sound; an id with no case, such as the game-over
     * button wired in setButtonListeners, gets only that feedback.
     */
    public void tombol_jawab(View view) {
        view.startAnimation(new AlphaAnimation(1, 0.8F));
        soundPlayer.playClick(true);
        switch (view.getId()) {
            case R.id.tombol_menu:
                // Opening the menu fills its fields from the stored settings so edits start from
                // the current values; the grid stays disabled until hideDialogs.
                dialogOpen = true;
                if (AppPrefs.getSoundPlay(context)) {
                    ((CheckBox) rootView.findViewById(R.id.checkSound)).setChecked(true);
                } else {
                    ((CheckBox) rootView.findViewById(R.id.checkSound)).setChecked(false);
                }
                setGameEnabled(false);
                ((CheckBox) rootView.findViewById(R.id.checkSound)).setChecked(AppPrefs.getSoundPlay(context));
                ((TextView) rootView.findViewById(R.id.edit_text_font_kotak)).setText(String.valueOf(GameDataStore.getCellTextSize(context)));
                ((TextView) rootView.findViewById(R.id.edit_text_font_petunjuk)).setText(String.valueOf(GameDataStore.getClueTextSize(context)));
                AnimationHelper.show(context, (RelativeLayout) rootView.findViewById(R.id.layout_utama_menu), (RelativeLayout) rootView.findViewById(R.id.layout_menu));
                break;
            case R.id.gak_bantuan:
            case R.id.oke_cek:
                hideDialogs();
                break;
            case R.id.oke_bantuan:
                // The cost comes from the stored completion percent, read before the hint1 flag is
                // set. For example at 45 percent the cost is 40, so the puzzle's points become 100
                // - 40 = 60.
                int cost = getHintCost();
                progressDb.openDatabase();
                // Setting hint1 is what lets checkCells draw the green and X marks, and checkCells
                // runs right after the dialog closes so the marks appear at once.
                progressDb.setHint1(ttsKey, true);
                progressDb.setHint2(ttsKey, 100 - cost);
                progressDb.close();
                hideDialogs();
                checkCells();
                updateScoreLabels();
                break;
            case R.id.tombol_cek:
                dialogOpen = true;
                setGameEnabled(false);
                AnimationHelper.show(context, (RelativeLayout) rootView.findViewById(R.id.layout_utama_cek), (RelativeLayout) rootView.findViewById(R.id.layout_cek));
                break;
            case R.id.tombol_share:
                Intent sharingIntent = new Intent("android.intent.action.SEND");
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra("android.intent.extra.SUBJECT", "Teka-Teki Silang (TTS)");
                sharingIntent.putExtra("android.intent.extra.TEXT", "Main TTS yuk. Daripada bengong mendingan ngasah otak ? Ayo Download gratis di sini https://play.google.com/store/apps/details?id=com.example.crossword");
                startActivity(Intent.createChooser(sharingIntent, "Share via"));
                break;
            // Opens the help offer only while hint1 is unset for this puzzle; once help has been
            // taken the button gives only the click feedback. The cost shown is computed the same
            // way oke_bantuan will charge it.
            case R.id.tombol_bantuan:
                progressDb.openDatabase();
                if (!progressDb.isHint1(ttsKey)) {
                    dialogOpen = true;
                    setGameEnabled(false);

                    CharSequence bantuan = Html.fromHtml("<small>Fitur ini akan membantu Anda dalam menjawab TTS ini. Jawaban atau huruf yang benar akan berwarna </small><b><font color=green>HIJAU</font></b><small>, sedangkan jika huruf / jawaban salah akan berwarna <b><font color=red>MERAH</font></b></small> <small>dan disilang</small> <b><font color=red>(X)</font></b></small>.<br><b><font size=20>Jika menggunakan bantuan, maka point akan dikurang " + String.valueOf(getHintCost()) + "</font></b>");
                    ((TextView) rootView.findViewById(R.id.text_detail_bantuan)).setText(bantuan);
                    AnimationHelper.show(context, (RelativeLayout) rootView.findViewById(R.id.layout_minta_bantuan), (RelativeLayout) rootView.findViewById(R.id.layout_bantuannya));
                }
                progressDb.close();
                break;
            case R.id.tombol_tanya_teman:
                // Needs a selected word. It counts the word's entries that are not -1, so a word
                // on cells 2, 3, 4, 5 gives 4, and shares the current clue text with that letter
                // count.
                if (selectedWord > -1 && selectedCell > -1) {
                    int jumlahKotak = 0;

                    for (int i = 0; i < cellWordIndices[selectedWord].length; i++) {
                        if (cellWordIndices[selectedWord][i] > -1) {
                            jumlahKotak++;
                        }
                    }

                    TextView petunjuk = (TextView) rootView.findViewById(R.id.text_petunjuk);
                    String messageText = "Game " + getResources().getString(R.string.app_name) + ". Pertanyaan : " + petunjuk.getText().toString() + ". Jawabannya " + String.valueOf(jumlahKotak) + " huruf. Kira kira apa yah ? tolong di bantu, hehe...";
                    String packageName = context.getPackageName();
                    String text = messageText +
                            "\r\nPlay at: "
                            + "https://play.google.com/store/apps/details?id="
                            + packageName;

                    // Passing the text through Html.fromHtml and toString turns it into plain text
                    // before it is shared.
                    text = Html.fromHtml(text).toString();
                    Intent share = new Intent();
                    share.setAction(Intent.ACTION_SEND);
                    share.putExtra(Intent.EXTRA_TEXT, text);
                    share.setType("text/plain");
                    startActivity(share);
                } else {
                    Toast.makeText(context, "Belum ada soal terpilih..", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.tombol_continue:
                // Leaving after a win: the level list, if found on the stack, is refreshed so it
                // reflects the solved puzzle, then this fragment is popped.
                AnimationHelper.hide(context, (RelativeLayout) rootView.findViewById(R.id.layout_selamat_utama), (RelativeLayout) rootView.findViewById(R.id.layout_tombol_berhasil));
                LevelListFragment levelListFragment = this.findFragment(LevelListFragment.class);
                if (levelListFragment != null) {
                    levelListFragment.refresh();
                }
                this._mActivity.getSupportFragmentManager().popBackStack();
                break;
            case R.id.tombol_save_font:
                // The sound setting is saved before the sizes are parsed, so it is kept even when
                // a size is not a number.
                AppPrefs.setSoundPlay(context, ((CheckBox) rootView.findViewById(R.id.checkSound)).isChecked());

                try {
                    // A size field that is not an integer throws here; the catch then skips
                    // storing and applying both sizes, and because hideDialogs is inside the try
                    // the menu stays open.
                    int letterSize = Integer.parseInt(((TextView) rootView.findViewById(R.id.edit_text_font_kotak)).getText().toString());
                    int clueSize = Integer.parseInt(((TextView) rootView.findViewById(R.id.edit_text_font_petunjuk)).getText().toString());
                    String letterSizeText = ((TextView) rootView.findViewById(R.id.edit_text_font_kotak)).getText().toString();
                    String clueSizeText = ((TextView) rootView.findViewById(R.id.edit_text_font_petunjuk)).getText().toString();

                    // Stored as the field text; buildGrid reads the sizes back through
                    // GameDataStore when a grid is next built.
                    GameDataStore.updateTextSizes(context, letterSizeText, clueSizeText);

                    for (int i = 0; i < cellTexts.length; i++) {
                        // letterSize sets the text size of the grid cells, their X marks and the
                        // letter keys; clueSize sets the clue text size.
                        cellTexts[i].setTextSize(letterSize);
                        crossViews[i].setTextSize(letterSize);
                    }

                    ((TextView) rootView.findViewById(R.id.text_petunjuk)).setTextSize(clueSize);

                    // The letter size is applied to every TextView child of the three key rows;
                    // children of other types are skipped.
                    LinearLayout letterRow0 = (LinearLayout) rootView.findViewById(R.id.letterRow0);

                    for (int i = 0; i < letterRow0.getChildCount(); i++) {
                        if (letterRow0.getChildAt(i) instanceof TextView) {
                            ((TextView) letterRow0.getChildAt(i)).setTextSize(letterSize);
                        }
                    }

                    LinearLayout letterRow1 = (LinearLayout) rootView.findViewById(R.id.letterRow1);

                    for (int i = 0; i < letterRow1.getChildCount(); i++) {
                        if (letterRow1.getChildAt(i) instanceof TextView) {
                            ((TextView) letterRow1.getChildAt(i)).setTextSize(letterSize);
                        }
                    }

                    LinearLayout letterRow2 = (LinearLayout) rootView.findViewById(R.id.letterRow2);

                    for (int i = 0; i < letterRow2.getChildCount(); i++) {
                        if (letterRow2.getChildAt(i) instanceof TextView) {
                            ((TextView) letterRow2.getChildAt(i)).setTextSize(letterSize);
                        }
                    }

                    hideDialogs();
                } catch (Exception e) {
                }

                break;
            case R.id.tombol_reset_font:
                ((TextView) rootView.findViewById(R.id.edit_text_font_kotak)).setText("20");
                ((TextView) rootView.findViewById(R.id.edit_text_font_petunjuk)).setText("16");
                break;
            case R.id.tombol_back_font:
                hideDialogs();
                break;
        }

    }

    /**
     * Maps stored completion to a help cost: below 30 percent costs 50, below 50 costs 40, below
     * 70 costs 30, and 70 or more costs 20. For example 69 percent costs 30 and 70 costs 20, so
     * help gets cheaper as the grid fills.
     */
    private int getHintCost() {
        progressDb.openDatabase();
        int completionPercent = progressDb.getPercent(ttsKey);
        progressDb.close();

        if (completionPercent < 30) {
            return 50;
        } else if (completionPercent < 50) {
            return 40;
        } else if (completionPercent < 70) {
            return 30;
        } else {
            return 20;
        }
    }

    /**
     * Routes the dialog buttons through tombol_jawab; called from applyTheme, so it runs once
     * after the puzzle has loaded.
     */
    private void setButtonListeners() {
        TextView tombolContinue = (TextView) rootView.findViewById(R.id.tombol_continue);
        tombolContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tombol_jawab(v);
            }
        });
        TextView tombolShare = (TextView) rootView.findViewById(R.id.tombol_share);
        tombolShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tombol_jawab(v);
            }
        });
        TextView okeBantuan = rootView.findViewById(R.id.oke_bantuan);
        okeBantuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tombol_jawab(v);
            }
        });
        TextView gakBantuan = rootView.findViewById(R.id.gak_bantuan);
        gakBantuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tombol_jawab(v);
            }
        });
        TextView okeCek = rootView.findViewById(R.id.oke_cek);
        okeCek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tombol_jawab(v);
            }
        });
        TextView tombol_oke_deh_game_over = (TextView) rootView.findViewById(R.id.tombol_oke_deh_game_over);
        tombol_oke_deh_game_over.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tombol_jawab(v);
            }
        });
        TextView tombolSaveFont = rootView.findViewById(R.id.tombol_save_font);
        tombolSaveFont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tombol_jawab(v);
            }
        });
        TextView tombolResetFont = rootView.findViewById(R.id.tombol_reset_font);
        tombolResetFont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tombol_jawab(v);
            }
        });
        TextView tombolBackFont = rootView.findViewById(R.id.tombol_back_font);
        tombolBackFont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tombol_jawab(v);
            }
        });
    }

    /**
     * Applies the StyleHelper drawables and colors to the background and buttons, and wires the
     * tool buttons and the delete key. It runs before loadPuzzle, so the buttons respond before
     * the grid exists; the letter and delete handlers stay inert until a cell is selected.
     */
    private void applyTheme() {
        rootView.findViewById(R.id.rel_background).setBackgroundResource(theme.getBackgroundDrawable());
        rootView.findViewById(R.id.bagian_atas).setBackgroundColor(theme.getOverlayColor());
        rootView.findViewById(R.id.tombol_continue).setBackgroundResource(theme.getSmallButtonDrawable());
        rootView.findViewById(R.id.tombol_share).setBackgroundResource(theme.getSmallButtonDrawable());
        rootView.findViewById(R.id.oke_bantuan).setBackgroundResource(theme.getSmallButtonDrawable());
        rootView.findViewById(R.id.gak_bantuan).setBackgroundResource(theme.getSmallButtonDrawable());
        rootView.findViewById(R.id.oke_cek).setBackgroundResource(theme.getSmallButtonDrawable());
        rootView.findViewById(R.id.tombol_oke_deh_game_over).setBackgroundResource(theme.getSmallButtonDrawable());
        rootView.findViewById(R.id.no_exit).setBackgroundResource(theme.getButtonDrawable());
        rootView.findViewById(R.id.oke_exit).setBackgroundResource(theme.getButtonDrawable());
        rootView.findViewById(R.id.tombol_save_font).setBackgroundResource(theme.getSmallButtonDrawable());
        rootView.findViewById(R.id.tombol_reset_font).setBackgroundResource(theme.getSmallButtonDrawable());
        rootView.findViewById(R.id.tombol_back_font).setBackgroundResource(theme.getSmallButtonDrawable());
        rootView.findViewById(R.id.tombol_save_font).setBackgroundResource(theme.getSmallButtonDrawable());

        TextView hurufnya_tombol_huruf_del = (TextView) rootView.findViewById(R.id.hurufnya_tombol_huruf_del);
        hurufnya_tombol_huruf_del.setBackgroundResource(theme.getKeyButtonDrawable());
        TextView tombol_cek = (TextView) rootView.findViewById(R.id.tombol_cek);
        tombol_cek.setBackgroundResource(theme.getKeyButtonDrawable());
        TextView tombol_bantuan = (TextView) rootView.findViewById(R.id.tombol_bantuan);
        tombol_bantuan.setBackgroundResource(theme.getKeyButtonDrawable());
        TextView tombol_menu = (TextView) rootView.findViewById(R.id.tombol_menu);
        tombol_menu.setBackgroundResource(theme.getKeyButtonDrawable());
        TextView tombol_tanya_teman = (TextView) rootView.findViewById(R.id.tombol_tanya_teman);
        tombol_tanya_teman.setBackgroundResource(theme.getKeyButtonDrawable());
        tombol_tanya_teman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tombol_jawab(v);
            }
        });
        tombol_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tombol_jawab(v);
            }
        });
        tombol_bantuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tombol_jawab(v);
            }
        });
        tombol_cek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tombol_jawab(v);
            }
        });
        hurufnya_tombol_huruf_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDeleteClick(v);
            }
        });
        setButtonListeners();
    }

    /**
     * Closes whichever of the exit, help, check and menu overlays is visible and re-enables the
     * grid. The win overlay is not among them; the continue button closes it.
     */
    private void hideDialogs() {
        dialogOpen = false;
        setGameEnabled(true);
        if (((RelativeLayout) rootView.findViewById(R.id.layout_utama_dialog_exit)).getVisibility() == View.VISIBLE) {
            AnimationHelper.hide(context, (RelativeLayout) rootView.findViewById(R.id.layout_utama_dialog_exit), (RelativeLayout) rootView.findViewById(R.id.layout_dialog_exit));
        }
        if (((RelativeLayout) rootView.findViewById(R.id.layout_minta_bantuan)).getVisibility() == View.VISIBLE) {
            AnimationHelper.hide(context, (RelativeLayout) rootView.findViewById(R.id.layout_minta_bantuan), (RelativeLayout) rootView.findViewById(R.id.layout_bantuannya));
        }
        if (((RelativeLayout) rootView.findViewById(R.id.layout_utama_cek)).getVisibility() == View.VISIBLE) {
            AnimationHelper.hide(context, (RelativeLayout) rootView.findViewById(R.id.layout_utama_cek), (RelativeLayout) rootView.findViewById(R.id.layout_cek));
        }
        if (((RelativeLayout) rootView.findViewById(R.id.layout_utama_menu)).getVisibility() == View.VISIBLE) {
            AnimationHelper.hide(context, (RelativeLayout) rootView.findViewById(R.id.layout_utama_menu), (RelativeLayout) rootView.findViewById(R.id.layout_menu));
        }
    }

    /**
     * Repaints every cell: the cell at selectedIndex yellow, the other cells of selectedWord
     * highlighted, all the rest plain. Needs selectedWord >= 0, and each call scans every cell
     * against the word's whole 100-entry row.
     */
    public void highlightCells(int selectedIndex) {
        for (int i = 0; i < cellLayouts.length; i++) {
            boolean highlight = false;
            for (int j = 0; j < cellWordIndices[selectedWord].length; j++) {
                if (cellWordIndices[selectedWord][j] == i && cellWordIndices[selectedWord][j] != selectedIndex) {
                    highlight = true;
                }
            }
            if (i != selectedIndex) {
                if (highlight) {
                    cellLayouts[i].setBackgroundResource(R.drawable.pilih_kotak_utama);
                } else {
                    cellLayouts[i].setBackgroundResource(R.drawable.kotak_putih_1);
                }
            } else {
                cellLayouts[i].setBackgroundResource(R.drawable.pilih_kotak_utama_kuning);
            }
        }
    }

    /**
     * Finds the words that contain the clicked cell, picks one, repaints the grid and refills the
     * letter keys. wordIndices holds at most two word indices, in ttsList order.
     */
    public void selectCell(int cellIndex) {
        Integer[] wordIndices = new Integer[2];
        int wordCount = 0;

        // The scan stops after the first word row that brings the count above one, so at most two
        // words are recorded.
        for (int i = 0; i < cellWordIndices.length; i++) {
            for (int j = 0; j < cellWordIndices[i].length; j++) {
                if (cellWordIndices[i][j] == cellIndex) {
                    wordIndices[wordCount] = i;
                    wordCount++;
                }
            }
            if (wordCount > 1) {
                break;
            }
        }

        // a cell shared by two words toggles between them on each click
        if (wordCount > 1) {
            // The result depends on crossIndex left by the previous click. Example: a cell shared
            // by words 2 and 5 with crossIndex 0 sets it to 1 and selects word 5; the next click
            // there sets 0 and selects word 2. A cell in one word always resets crossIndex to 0.
            if (crossIndex == 0) {
                crossIndex++;
            } else {
                crossIndex = 0;
            }
        } else {
            crossIndex = 0;
        }

        // wordIndices[crossIndex] is the word index; with one word crossIndex is 0 and this gives
        // that word.
        selectedWord = wordIndices[crossIndex];
        SoundUtils.playSound(String.valueOf(crossIndex));

        // Same repaint as highlightCells, with cellIndex as the yellow cell.
        for (int i = 0; i < cellLayouts.length; i++) {
            boolean highlight = false;
            for (int j = 0; j < cellWordIndices[selectedWord].length; j++) {
                if (cellWordIndices[selectedWord][j] == i && cellWordIndices[selectedWord][j] != cellIndex) {
                    highlight = true;
                }
            }

            if (i != cellIndex) {
                if (highlight) {
                    cellLayouts[i].setBackgroundResource(R.drawable.pilih_kotak_utama);
                } else {
                    cellLayouts[i].setBackgroundResource(R.drawable.kotak_putih_1);
                }
            } else {
                cellLayouts[i].setBackgroundResource(R.drawable.pilih_kotak_utama_kuning);
            }
        }

        // Refills the keys for the new word; this is also where the clue text changes.
        fillLetterButtons();
    }

    /**
     * Marks only while hint1 is stored as set: a visible cell whose text equals its answer letter
     * turns green with no X, and any other visible cell, blank ones included, shows the red X with
     * black text. Hidden cells are untouched, and without the flag nothing changes, not even marks
     * already shown.
     */
    public void checkCells() {
        SoundUtils.playSound("jalan");
        progressDb.openDatabase();
        if (progressDb.isHint1(ttsKey)) {
            for (int i = 0; i < crossViews.length; i++) {
                if (cellLayouts[i].getVisibility() == View.VISIBLE) {
                    // An empty cell holds a single space, and this extra test keeps such a cell
                    // from ever counting as right.
                    if (String.valueOf(answers[i]).equals(cellTexts[i].getText().toString()) && !cellTexts[i].getText().toString().equals(" ")) {
                        crossViews[i].setVisibility(View.GONE);
                        cellTexts[i].setTextColor(Color.GREEN);
                    } else {
                        crossViews[i].setVisibility(View.VISIBLE);
                        cellTexts[i].setTextColor(Color.BLACK);
                    }
                }
            }
        }
        progressDb.close();
    }

    /**
     * Resets the selection and dialog state, shows the puzzle name and number, clears the old grid
     * and restores the saved letters before building a new grid. Needs puzzle and ttsKey set, as
     * LoadPuzzleTask.onPostExecute does before calling it.
     */
    public void loadPuzzle() {
        selectedWord = -1;
        selectedCell = -1;
        crossIndex = 0;
        dialogOpen = false;

        ((TextView) rootView.findViewById(R.id.text_petunjuk)).setText(getResources().getString(R.string.app_name));
        ((TextView) rootView.findViewById(R.id.nomor_tts)).setText(fileName.replace(".txt", "").replace(" ", "") + "#" + puzzleNumber);

        ttsContainer = (LinearLayout) rootView.findViewById(R.id.ttsContainer);
        ttsContainer.removeAllViews();

        progressDb.openDatabase();
        gridSize = puzzle.getJumlahbaris();
        userInput = progressDb.getRowCharacters(ttsKey);
        // completed is set for a puzzle stored at 100% at load time, and by checkSolved once it is
        // solved. checkSolved and isWordCorrect then return false.
        if (progressDb.getPercent(ttsKey) == 100) {
            completed = true;
        }
        progressDb.close();

        // Saved letters are used only if they cover the whole grid; a missing or shorter array is
        // replaced by gridSize * gridSize spaces, 100 for a 10-row puzzle.
        if (userInput != null && userInput.length >= gridSize * gridSize) {
            buildGrid(gridSize);
        } else {
            userInput = new Character[gridSize * gridSize];
            for (int i = 0; i < userInput.length; i++) {
                userInput[i] = ' ';
            }
            buildGrid(gridSize);
        }
    }

    /**
     * Reads the selected word's line, fills the letter keys with its letters plus random fillers
     * in shuffled order, and shows its clue. Needs selectedWord >= 0; a line with one token leaves
     * the keys and clue as they were.
     */
    public void fillLetterButtons() {
        String line = ttsList.get(selectedWord);
        StringTokenizer st = new StringTokenizer(line, "|");
        if (st.countTokens() > 1) {
            // skip the direction and start position
            st.nextToken();
            st.nextToken();

            String data = st.nextToken();
            String petunjuk = st.nextToken();

            // Twelve key letters: the answer's letters first, then fillers drawn from the 21
            // letters A to U. A four-letter answer gets eight fillers; a longer answer contributes
            // only its first twelve letters.
            Character[] karakter = new Character[12];
            for (int i = 0; i < karakter.length; i++) {
                if (i < data.length()) {
                    karakter[i] = Character.valueOf(data.charAt(i));
                } else {
                    karakter[i] = Character.valueOf("ABCDEFGHIJKLMNOPQRSTU".charAt(new Random().nextInt(21)));
                }
            }


            SoundUtils.playSound(data);
            // Arrays.asList wraps karakter without copying, so the shuffle reorders karakter
            // itself.
            Collections.shuffle(Arrays.asList(karakter));
            List<TextView> layoutButtons = new ArrayList<>();
            LinearLayout letterRow0 = (LinearLayout) rootView.findViewById(R.id.letterRow0);

            for (int i = 0; i < letterRow0.getChildCount(); i++) {
                if (letterRow0.getChildAt(i) instanceof TextView) {
                    layoutButtons.add((TextView) letterRow0.getChildAt(i));
                }
            }

            LinearLayout letterRow1 = (LinearLayout) rootView.findViewById(R.id.letterRow1);

            for (int i = 0; i < letterRow1.getChildCount(); i++) {
                if (letterRow1.getChildAt(i) instanceof TextView) {
                    layoutButtons.add((TextView) letterRow1.getChildAt(i));
                }
            }

            LinearLayout letterRow2 = (LinearLayout) rootView.findViewById(R.id.letterRow2);

            for (int i = 0; i < letterRow2.getChildCount(); i++) {
                if (letterRow2.getChildAt(i) instanceof TextView) {
                    layoutButtons.add((TextView) letterRow2.getChildAt(i));
                }
            }

            // Key i shows karakter[i], in the order row 0, row 1, row 2, and every key is made
            // visible.
            for (int i = 0; i < layoutButtons.size(); i++) {
                layoutButtons.get(i).setText(String.valueOf(karakter[i]));
                layoutButtons.get(i).setVisibility(View.VISIBLE);
            }

            ((TextView) rootView.findViewById(R.id.text_petunjuk)).setText(petunjuk);
        }
    }

    /**
     * Builds the answer grid and word map from ttsList, shows saved letters, hides cells no word
     * uses, marks the cells and starts the staggered reveal. Runs from buildGrid's posted
     * runnable, after the cell arrays exist.
     */
    public void initGrid() {
        answers = new Character[gridSize * gridSize];
        for (int i = 0; i < answers.length; i++) {
            answers[i] = ' ';
        }

        // Clearing all 100 x 100 entries to -1 removes any word map from an earlier build; the -1
        // padding is what every word loop stops on.
        for (int i = 0; i < cellWordIndices.length; i++) {
            for (int j = 0; j < cellWordIndices[i].length; j++) {
                cellWordIndices[i][j] = -1;
            }
        }

        progressDb.openDatabase();
        ttsList = puzzle.getListTTS();
        progressDb.close();
        positionLists = new ArrayList<>();

        for (int i = 0; i < ttsList.size(); i++) {
            StringBuilder s = new StringBuilder();
            String line = ttsList.get(i);

            StringTokenizer st = new StringTokenizer(line, "|");
            // A line with fewer than two tokens adds nothing to answers or the word map, but still
            // gets an empty entry in positionLists so its indexes stay aligned with ttsList.
            if (st.countTokens() > 1) {
                String type = st.nextToken();
                if (type.equals("D")) {
                    // Start positions are 1-based and letters take consecutive cells. Example with
                    // gridSize 10, start 3 and answer "KATA": the cells are 2, 3, 4, 5 and
                    // positionLists gets "2,3,4,5,".
                    int start = Integer.parseInt(st.nextToken());
                    String jawaban = st.nextToken();
                    for (int j = 0; j < jawaban.length(); j++) {
                        int position = j + start - 1;
                        s.append(position).append(",");
                        answers[position] = jawaban.charAt(j);
                        cellWordIndices[i][j] = position;
                    }
                }

                if (type.equals("T")) {
                    // Each letter steps one row down: with gridSize 10, start 3 and "KATA" the
                    // cells are 2, 12, 22, 32. Where two words share a cell, the later line's
                    // letter is the one left in answers.
                    int start = Integer.parseInt(st.nextToken());
                    String jawaban = st.nextToken();
                    for (int j = 0; j < jawaban.length(); j++) {
                        int position = start - 1 + j * gridSize;
                        s.append(String.valueOf(start - 1 + gridSize * j) + ",");
                        answers[position] = jawaban.charAt(j);
                        cellWordIndices[i][j] = position;
                    }
                }
            }
            positionLists.add(s.toString());
        }

        // Only cells holding an answer letter stay visible; the VISIBLE checks in checkCells,
        // checkSolved and isWordCorrect rely on this.
        for (int i = 0; i < cellTexts.length; i++) {
            if (String.valueOf(answers[i]).equals(" ")) {
                cellLayouts[i].setVisibility(View.INVISIBLE);
            } else if (userInput != null && userInput.length > 0) {
                cellTexts[i].setText(String.valueOf(userInput[i]));
            }
        }

        // Marking runs while every lettered cell is still visible, before the loop below hides
        // them for the reveal.
        checkCells();

        // Each lettered cell is hidden and scheduled to reappear after i * 20 ms, so cell 45
        // starts after 900 ms; CellAnimationListener makes it visible when its animation starts.
        for (int i = 0; i < cellLayouts.length; i++) {
            if (cellLayouts[i].getVisibility() == View.VISIBLE) {
                cellLayouts[i].setVisibility(View.INVISIBLE);
                new Handler().postDelayed(new CellRevealRunnable(this, i), i * 20);
            }
        }
    }

    /**
     * Binds the exit dialog's buttons: cancel only closes the dialogs, and confirm refreshes the
     * level list if present and pops this fragment. The letters were already saved by
     * onBackPressedSupport.
     */
    public void setupExitDialog() {
        TextView noExit = rootView.findViewById(R.id.no_exit);
        noExit.setClickable(true);
        noExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideDialogs();
            }
        });
        TextView okeExit = rootView.findViewById(R.id.oke_exit);
        okeExit.setClickable(true);
        okeExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LevelListFragment levelListFragment = findFragment(LevelListFragment.class);
                if (levelListFragment != null) {
                    levelListFragment.refresh();
                }
                _mActivity.getSupportFragmentManager().popBackStack();
            }
        });
    }

    /**
     * Puzzle number and file name are kept only in fields; LoadPuzzleTask uses both to load the
     * puzzle and to build ttsKey.
     */
    public static final TtsGameFragment2 newInstance(int puzzleNumber, String fileName) {
        TtsGameFragment2 fragment = new TtsGameFragment2();
        fragment.puzzleNumber = puzzleNumber;
        fragment.fileName = fileName;
        return fragment;
    }

    /**
     * Returns true only on the call that first finds every visible cell's text equal to its answer
     * letter, and false when no cell is visible. A win marks the puzzle done, stores 100 percent,
     * adds the puzzle's points to the score and shows the win overlay.
     */
    public boolean checkSolved() {
        boolean isSolved = false;

        if (completed) {
            return false;
        }

        // The loop stops at the first visible cell that differs, leaving isSolved false.
        for (int i = 0; i < cellTexts.length; i++) {
            if (cellLayouts[i].getVisibility() == View.VISIBLE) {
                if (String.valueOf(answers[i]).equals(cellTexts[i].getText().toString())) {
                    isSolved = true;
                } else {
                    isSolved = false;
                    break;
                }
            }
        }

        if (isSolved) {
            completed = true;
            // Raises the solved count stored for this file by one.
            AppPrefs.setPaket(context, fileName, AppPrefs.getPaket(context, fileName) + 1);
            dialogOpen = true;
            progressDb.openDatabase();
            progressDb.updatePercent(ttsKey, 100);
            // getHint2 holds this puzzle's points, lowered by oke_bantuan when help was taken,
            // such as 60 after a cost of 40. They are added to score, stored as the row's value,
            // and the new score is saved in AppPrefs.
            String pointText = String.valueOf(progressDb.getHint2(ttsKey));
            int extraPoints = progressDb.getHint2(ttsKey);
            score += extraPoints;
            progressDb.updateValue(ttsKey, progressDb.getHint2(ttsKey));
            String scoreText = String.valueOf(score);
            AppPrefs.setUserScore(context, score);
            ((TextView) rootView.findViewById(R.id.detail_berhasil)).setText(Html.fromHtml("+" + pointText + "<br><small><small><small><small><small>Score : " + scoreText + "</small></small></small></small></small>"));
            progressDb.close();
            ((RelativeLayout) rootView.findViewById(R.id.layout_selamat_utama)).setVisibility(View.VISIBLE);
            ((TextView) rootView.findViewById(R.id.tombol_continue)).setText("OK");
            // Shows the win image with helpAnimation; after 2000 ms the runnable below swaps it
            // for the buttons, refreshes the labels and calls the ad helper.
            TextView imageView = (TextView) rootView.findViewById(R.id.gambar_berhasil);
            imageView.setVisibility(View.VISIBLE);
            imageView.setAnimation(helpAnimation);
            soundPlayer.playWin(true);


            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    TextView imageView = (TextView) rootView.findViewById(R.id.gambar_berhasil);

                    imageView.clearAnimation();
                    imageView.setVisibility(View.GONE);

                    RelativeLayout layout = (RelativeLayout) rootView.findViewById(R.id.layout_tombol_berhasil);
                    layout.setVisibility(View.VISIBLE);
                    layout.startAnimation(helpAnimation);
                    updateScoreLabels();
                    interstitialAds.showAdIfDue();
                }
            }, 2000);
        }

        return isSolved;
    }

    /**
     * Posting to the container defers building until the view is attached and laid out, and until
     * then cellLayouts and the other arrays are null. The posted code styles the letter keys,
     * makes rows x rows cells and ends with initGrid.
     */
    public void buildGrid(final int rows) {
        ttsContainer = (LinearLayout) rootView.findViewById(R.id.ttsContainer);

        ttsContainer.post(new Runnable() {
            @Override
            public void run() {
                ttsContainer.setOrientation(LinearLayout.VERTICAL);
                // A weight sum of rows with weight 1 per row and per cell gives each row and cell
                // an equal share, a tenth each for 10 rows.
                ttsContainer.setWeightSum(rows);
                ttsContainer.requestLayout();
                cellLayouts = new RelativeLayout[rows * rows];
                cellTexts = new TextView[rows * rows];
                crossViews = new TextView[rows * rows];
                // The bold font is loaded once and shared by the keys and every cell.
                Typeface comicBold = Typeface.createFromAsset(context.getAssets(), "fonts/comicbd.ttf");
                LinearLayout letterRow0 = (LinearLayout) rootView.findViewById(R.id.letterRow0);
                int textSize = GameDataStore.getCellTextSize(context);
                ((TextView) rootView.findViewById(R.id.text_petunjuk)).setTextSize(GameDataStore.getClueTextSize(context));

                for (int i = 0; i < letterRow0.getChildCount(); i++) {
                    if (letterRow0.getChildAt(i) instanceof TextView) {
                        ((TextView) letterRow0.getChildAt(i)).setTypeface(comicBold);
                        ((TextView) letterRow0.getChildAt(i)).setTextSize(textSize);
                        ((TextView) letterRow0.getChildAt(i)).setBackgroundResource(theme.getKeyButtonDrawable());
                        ((TextView) letterRow0.getChildAt(i)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onLetterClick(v);
                            }
                        });
                    }
                }

                LinearLayout letterRow1 = (LinearLayout) rootView.findViewById(R.id.letterRow1);

                for (int i = 0; i < letterRow1.getChildCount(); i++) {
                    if (letterRow1.getChildAt(i) instanceof TextView) {
                        ((TextView) letterRow1.getChildAt(i)).setTypeface(comicBold);
                        ((TextView) letterRow1.getChildAt(i)).setTextSize(textSize);
                        ((TextView) letterRow1.getChildAt(i)).setBackgroundResource(theme.getKeyButtonDrawable());
                        ((TextView) letterRow1.getChildAt(i)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onLetterClick(v);
                            }
                        });
                    }
                }

                LinearLayout letterRow2 = (LinearLayout) rootView.findViewById(R.id.letterRow2);

                for (int i = 0; i < letterRow2.getChildCount(); i++) {
                    if (letterRow2.getChildAt(i) instanceof TextView) {
                        ((TextView) letterRow2.getChildAt(i)).setTypeface(comicBold);
                        ((TextView) letterRow2.getChildAt(i)).setTextSize(textSize);
                        ((TextView) letterRow2.getChildAt(i)).setBackgroundResource(theme.getKeyButtonDrawable());
                        ((TextView) letterRow2.getChildAt(i)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onLetterClick(v);
                            }
                        });
                    }
                }

                // Cells are numbered row-major: row i, column j gets i * rows + j, matching the
                // positions computed in initGrid.
                int cellIndex = 0;
                for (int i = 0; i < rows; i++) {
                    LinearLayout rowLayout = new LinearLayout(context);
                    rowLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                    rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                    rowLayout.setWeightSum(rows);
                    for (int j = 0; j < rows; j++) {
                        RelativeLayout cellLayout = new RelativeLayout(context);
                        cellLayout.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1));
                        cellLayout.setBackgroundResource(R.drawable.kotak_putih_1);
                        // The id equals the cell index; the click handler reads it back as the
                        // selected cell.
                        cellLayout.setId(cellIndex);
                        cellLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                int clickedId = v.getId();
                                selectedCell = clickedId;
                                selectCell(clickedId);
                            }
                        });

                        TextView cellText = new TextView(context);
                        ViewGroup.LayoutParams textParams = new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        cellText.setGravity(Gravity.CENTER);
                        cellText.setLayoutParams(textParams);
                        cellText.setTypeface(comicBold);
                        cellText.setId(cellIndex);
                        cellText.setText(" ");
                        cellText.setTextColor(Color.BLACK);
                        cellText.setTextSize(textSize);

                        TextView crossText = new TextView(context);
                        crossText.setGravity(Gravity.CENTER);
                        crossText.setLayoutParams(textParams);
                        crossText.setTypeface(comicBold);
                        crossText.setId(cellIndex);
                        crossText.setText("X");
                        crossText.setTextSize(textSize);
                        crossText.setTextColor(Color.RED);
                        // The X stays hidden until checkCells marks the cell wrong.
                        crossText.setVisibility(View.INVISIBLE);

                        // Added first, the X sits under the letter text, so both show in a wrong
                        // cell.
                        cellLayout.addView(crossText);
                        cellLayout.addView(cellText);

                        cellLayouts[cellIndex] = cellLayout;
                        cellTexts[cellIndex] = cellText;
                        crossViews[cellIndex] = crossText;

                        rowLayout.addView(cellLayout);
                        cellIndex++;
                    }

                    ttsContainer.addView(rowLayout);
                }

                initGrid();
            }
        });
    }

    /**
     * Writes the key's letter into the selected cell, saves the letters and re-marks the grid,
     * then, unless the puzzle was just solved or the word is now right, moves to the word's next
     * cell.
     */
    public void onLetterClick(View view) {
        if (view != null) {
            view.startAnimation(new AlphaAnimation(1, 0.8F));
            soundPlayer.playClick(true);

            if (selectedCell > -1 && selectedWord > -1) {
                TextView clickedButton = (TextView) view;
                cellTexts[selectedCell].setText(clickedButton.getText().toString());
                // Only the first character of the key text is stored.
                userInput[selectedCell] = clickedButton.getText().toString().charAt(0);

                progressDb.openDatabase();
                progressDb.setRowCharacters(ttsKey, userInput);
                progressDb.close();

                // checkSolved is evaluated first: when it reports a win, isWordCorrect does not
                // run, so the 100 percent it stored is not overwritten; otherwise isWordCorrect
                // updates the stored percent on every letter.
                checkCells();
                // move on to the next cell of the word
                if (!checkSolved() && !isWordCorrect()) {
                    for (int i = 0; i < cellWordIndices[selectedWord].length; i++) {
                        // Example for a word on cells 2, 3, 4, 5: typing in cell 3 moves to cell
                        // 4, while typing in cell 5 stays because the next entry is -1. The length
                        // check keeps i + 1 inside the row.
                        if (cellWordIndices[selectedWord][i] == selectedCell && i < cellWordIndices[selectedWord].length - 1 && cellWordIndices[selectedWord][i + 1] > -1) {
                            selectedCell = cellWordIndices[selectedWord][i + 1];
                            highlightCells(selectedCell);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the puzzle's stored points and the running score.
     */
    public void updateScoreLabels() {
        progressDb.openDatabase();
        ((TextView) rootView.findViewById(R.id.text_point)).setText("Point: " + String.valueOf(progressDb.getHint2(ttsKey)));
        progressDb.close();
        ((TextView) rootView.findViewById(R.id.text_score)).setText("Score: " + String.valueOf(score));
    }

    /**
     * Compares the selected word's typed letters with its answer and, as a side effect, stores the
     * completion percent of the whole grid. Returns false without storing when the puzzle is
     * completed or no word is selected.
     */
    public boolean isWordCorrect() {
        if (completed) {
            return false;
        } else if (selectedWord < 0) {
            return false;
        } else {
            String answer = "";
            String userAnswer = "";
            int i = 0;

            // Collects letters up to the first -1 entry; an empty cell adds a space, so a word
            // with empty cells never matches.
            while (i < cellWordIndices[selectedWord].length && cellWordIndices[selectedWord][i] > -1) {
                answer = answer + answers[cellWordIndices[selectedWord][i]];
                userAnswer = userAnswer + cellTexts[cellWordIndices[selectedWord][i]].getText().toString();

                ++i;
            }

            int visibleCells = 0;
            int correctCells = 0;

            // Counts the visible cells and those holding their correct non-blank letter across the
            // whole grid, not just the word.
            for (int j = 0; j < cellLayouts.length; j++) {
                if (cellLayouts[j].getVisibility() == View.VISIBLE) {
                    ++visibleCells;
                    if (!cellTexts[j].getText().toString().equals(" ") && cellTexts[j].getText().toString().equals(String.valueOf(answers[j]))) {
                        ++correctCells;
                    }
                }
            }

            SoundUtils.playSound("progress " + String.valueOf(correctCells) + String.valueOf(visibleCells));

            progressDb.openDatabase();
            // Integer percent, rounded down: 7 correct of 30 visible stores 23.
            progressDb.updatePercent(ttsKey, (correctCells * 100) / visibleCells);
            progressDb.close();

            boolean isCorrect = answer.equals(userAnswer);
            SoundUtils.playSound(userAnswer);
            return isCorrect;
        }
    }

    /**
     * Blanks the selected cell and steps back to the word's previous cell. On the first letter of
     * a word it blanks the cell without moving.
     */
    public void onDeleteClick(View view) {
        view.startAnimation(new AlphaAnimation(1, 0.8F));
        soundPlayer.playClick(true);
        // Needs both a selected cell and a selected word; otherwise only the click feedback
        // happens.
        if (selectedCell > -1 && selectedWord > -1) {
            cellTexts[selectedCell].setText(" ");
            userInput[selectedCell] = ' ';
            // Saved and re-checked as a typed letter is, so the cleared letter stays cleared and
            // the stored progress and the marks follow it.
            progressDb.openDatabase();
            progressDb.setRowCharacters(ttsKey, userInput);
            progressDb.close();
            checkCells();
            isWordCorrect();
            // move back to the previous cell of the word
            for (int i = 0; i < cellWordIndices[selectedWord].length; i++) {
                // Example for a word on cells 2, 12, 22, 32: deleting in cell 22 clears it and
                // moves to cell 12.
                if (cellWordIndices[selectedWord][i] == selectedCell && i > 0 && cellWordIndices[selectedWord][i - 1] > -1) {
                    selectedCell = cellWordIndices[selectedWord][i - 1];
                    highlightCells(selectedCell);
                    break;
                }
            }
        }
    }

    /**
     * Toggles the loading overlay around LoadPuzzleTask: shown in onPreExecute and hidden in
     * onPostExecute whether or not a puzzle loaded.
     */
    private void showProgress(boolean show) {
        RelativeLayout progressLayout = rootView.findViewById(R.id.rel_circle_prog);
        CircleProgressView progressView = rootView.findViewById(R.id.circle_progress_normal);

        if (show) {
            progressLayout.setVisibility(View.VISIBLE);
            progressView.setProgressInTime(0, 1000L);

        } else {
            progressLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Delegates to GameDataStore with the grid container; called with false when an overlay opens
     * and with true from hideDialogs.
     */
    public void setGameEnabled(boolean enabled) {
        GameDataStore.setLayoutEnabled(ttsContainer, enabled);
    }

    /**
     * Loads the puzzle in the background, then on the main thread sets the key and progress row
     * and builds the screen.
     */
    private class LoadPuzzleTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            PuzzleRepository puzzleLoader = new PuzzleRepository(context);
            // Reads the puzzle numbered puzzleNumber from the named file under "data_paket/"; only
            // the puzzle field is written here, and onPostExecute reads it on the main thread.
            puzzle = puzzleLoader.loadPuzzleFromPath("data_paket/" + fileName, puzzleNumber);
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgress(true);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            showProgress(false);
            // When loading yields null, the overlay is hidden and nothing else is built, so no
            // grid appears and applyTheme never wires the buttons.
            if (puzzle != null) {
                SoundUtils.playSound("TTS Found!!" + puzzle.getListTTS().toString());
                score = AppPrefs.getUserScore(context);
                // Replaces the provisional key from onCreateView; every progress read and write
                // after this point uses it.
                ttsKey = "TTS" + fileName + "#" + puzzleNumber;
                progressDb.openDatabase();
                // Makes sure a progress row exists under the key before loadPuzzle reads it.
                progressDb.insertRow(ttsKey);
                progressDb.close();

                // Order matters: the key and row must exist before loadPuzzle reads the percent
                // and letters, and score must be loaded before updateScoreLabels shows it.
                applyTheme();
                loadPuzzle();
                updateScoreLabels();
            } else {
                SoundUtils.playSound("TTS NULL");
            }
        }
    }
}
