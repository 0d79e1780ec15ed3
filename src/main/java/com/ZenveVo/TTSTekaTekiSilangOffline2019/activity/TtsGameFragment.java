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
import com.ZenveVo.TTSTekaTekiSilangOffline2019.database.DailyDao;
import com.ZenveVo.TTSTekaTekiSilangOffline2019.display.GameDataStore;
import com.ZenveVo.TTSTekaTekiSilangOffline2019.game.PuzzleRepository;
import com.ZenveVo.TTSTekaTekiSilangOffline2019.model.ItemTTSCon;
import com.ZenveVo.TTSTekaTekiSilangOffline2019.settings.AppPrefs;
import com.ZenveVo.TTSTekaTekiSilangOffline2019.settings.InterstitialAds;
import com.ZenveVo.TTSTekaTekiSilangOffline2019.settings.StyleHelper;
import com.ZenveVo.TTSTekaTekiSilangOffline2019.ui.AnimationHelper;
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

////////////////////////////////////////////////////////////////////////////////
// This screen shows the daily teka‑teki silang board and handles all of the
// in‑game interactions such as entering letters, asking for hints and
// checking the puzzle solution.
////////////////////////////////////////////////////////////////////////////////
public class TtsGameFragment extends SupportFragment {

	// Context and root view
	Context context;
	/**
	 * Inflated once in onCreateView; every findViewById in this class goes through it.
	 */
	private View rootView;

	// Grid cells and data containers
	RelativeLayout[] cellLayouts;
	/**
	 * Letter shown in each cell, indexed by flat cell index row * barisKolom + col. Empty cells
	 * hold the text " ".
	 */
	TextView[] cellViews;
	/**
	 * Red "X" overlay for each cell, same indexing as cellViews. It stays INVISIBLE until a hint
	 * is used.
	 */
	TextView[] crossViews;
        // Player inputs and puzzle answers.
	Character[] textCharArray;
	/**
	 * Answer letter for each cell. Cells that belong to no word keep ' ', and loadBoard hides
	 * exactly those cells.
	 */
	Character[] answerLetters;
	/**
	 * Raw entries split on "|": type ("D" or "T"), 1-based start cell, answer, clue. Entry i here
	 * matches row i of wordRowAndCol.
	 */
	List<String> ttsList;
	ArrayList<String> wordCoords;

	// Game state
	private int level;
        // Grid dimension based on the number of columns/rows.  This value is
        // derived from puzzle data during loading.
        int barisKolom = 10;
	// Animations
	Animation anim;
        // Current total score.
        private int score;

        // Linear layout container used to hold all rows of the TTS grid at runtime.
        LinearLayout rowsContainer;
	/**
	 * Only ever 0 or 1. It picks which of the two words crossing a tapped cell is selected.
	 */
	int wordToggle = 0;
	/**
	 * Row i lists the flat cell indexes of word i in order, with -1 in unused slots, so there are
	 * at most 100 words of 100 letters. loadBoard fills it with -1 before any cell can be clicked.
	 * The == comparisons unbox these Integers, so a null entry would throw.
	 */
	Integer[][] wordRowAndCol = new Integer[100][100];
	/**
	 * Index into ttsList and wordRowAndCol, or -1 when no word is selected. Word-dependent code
	 * checks for -1 first, except highlightRelatedCells.
	 */
	int SelectedWordSoal = -1;
	/**
	 * Flat index of the cursor cell, or -1 when none is selected.
	 */
	int currentNodePosition = -1;
	// Flag to block input when a dialog is showing
	boolean blocked = false;
        // Puzzle data for the current level.
        private ItemTTSCon ttsItem;

	/**
	 * Every use is bracketed by openDatabase and close. getHintCost opens and closes on its own,
	 * so don't call it inside an open block.
	 */
	private DailyDao ttsHelper;
	private InterstitialAds interstitialAds;
        // Helper for applying themes.
        private StyleHelper styleHelper;
	/**
	 * Set in resetBoard, when the stored percent is 100, and on completion. While true,
	 * checkPuzzleComplete and isWordComplete return false straight away, so a finished puzzle never
	 * pays its bonus again.
	 */
	private boolean flagGameSelesai = false;
        // Key used for lookup in DailyDao.  This combines a prefix and the
        // current puzzle identifier.
        private String puzzleKey;
	private SoundPlayer myBunyiBunyi;

        ////////////////////////////////////////////////////////////////////////////
        // Hide all visible dialogs and re‑enable the board.  Each overlay panel is
        // toggled based on its visibility.
        ////////////////////////////////////////////////////////////////////////////
        private void hideAllDialogs() {
                // Clearing blocked first lets back presses open the exit dialog again. Only panels
                // that are currently visible get the hide animation.
                blocked = false;
                // Player can interact with board again
                setBoardEnabled(true);
                // Exit dialog
                RelativeLayout exitLayout = rootView.findViewById(R.id.layout_utama_dialog_exit);
                if (exitLayout.getVisibility() == View.VISIBLE) {
                        AnimationHelper.hide(context, exitLayout, (RelativeLayout) rootView.findViewById(R.id.layout_dialog_exit));
                }
                // Help dialog
                RelativeLayout helpLayout = rootView.findViewById(R.id.layout_minta_bantuan);
                if (helpLayout.getVisibility() == View.VISIBLE) {
                        AnimationHelper.hide(context, helpLayout, (RelativeLayout) rootView.findViewById(R.id.layout_bantuannya));
                }
                // Check dialog
                RelativeLayout checkLayout = rootView.findViewById(R.id.layout_utama_cek);
                if (checkLayout.getVisibility() == View.VISIBLE) {
                        AnimationHelper.hide(context, checkLayout, (RelativeLayout) rootView.findViewById(R.id.layout_cek));
                }
                // Menu dialog
                RelativeLayout menuLayout = rootView.findViewById(R.id.layout_utama_menu);
                if (menuLayout.getVisibility() == View.VISIBLE) {
                        AnimationHelper.hide(context, menuLayout, (RelativeLayout) rootView.findViewById(R.id.layout_menu));
                }
        }

	@Override
	public boolean onBackPressedSupport() {

		// Block back when a dialog is showing
		if (blocked) {
			// While a dialog is open, back neither saves progress nor opens the exit dialog.
			return true;
		}

		// Save partial progress if needed
                if (textCharArray != null && textCharArray.length > 0) {
                        ttsHelper.openDatabase();
                        ttsHelper.setRowCharacters(puzzleKey, textCharArray);
                        ttsHelper.close();
                }

		// Show exit dialog using AnimationHelper
		blocked = true;
		// Disabling the board goes with blocked = true; hideAllDialogs undoes both.
		setBoardEnabled(false);
		bindExitDialog();
		RelativeLayout exitLayout = rootView.findViewById(R.id.layout_utama_dialog_exit);
		AnimationHelper.show(context, exitLayout, (RelativeLayout) rootView.findViewById(R.id.layout_dialog_exit));

		return true;
	} // onBackPressedSupport

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		this.context = context;
	} // onAttach

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Inflate the Game/TTS Screen layout
		rootView = inflater.inflate(R.layout.layout_game_tts, null);

		// Initial puzzle key, replaced once the puzzle is loaded.
		puzzleKey = "TTS#" + AppPrefs.getTtsOpen(context);

		// Configure theme helper.
		styleHelper = new StyleHelper(context);

		// Ads helper and sound player
		interstitialAds = MainActivity.interstitialAds;
		myBunyiBunyi = new SoundPlayer(context);

		// Construct DailyDao.  Keep a single instance for the lifetime of the screen.
		ttsHelper = new DailyDao(context);

		// Load animation definitions
		anim = AnimationUtils.loadAnimation(context, R.anim.anim_bantuan);

		// Execute asynchronous task to load puzzle data
		new LoadTtsTask().execute();

		// This returns before LoadTtsTask finishes. The grid arrays, listeners and rowsContainer
		// stay unset until onPostExecute runs.
		return rootView;
	} // onCreateView

	@Override
	public void onDetach() {
		super.onDetach();
	} // onDetach

	////////////////////////////////////////////////////////////////////////////
	// tombol_jawab
	// This method centralizes the logic for the on‑screen buttons.
	////////////////////////////////////////////////////////////////////////////
	public void tombol_jawab(View v) {
		// Animate button and play click sound
		v.startAnimation(new AlphaAnimation(1F, 0.8F));
		// Shared handler for all dialog and toolbar buttons, dispatched on view id. Each case that
		// opens a dialog sets blocked and disables the board. Closing goes through hideAllDialogs.
		myBunyiBunyi.playClick(true);
		switch (v.getId()) {
		case R.id.tombol_continue: {
			// Hide success dialog and return to map
			RelativeLayout layoutUtama = rootView.findViewById(R.id.layout_selamat_utama);
			AnimationHelper.hide(context, layoutUtama, (RelativeLayout) rootView.findViewById(R.id.layout_tombol_berhasil));
			// The level map is refreshed before this screen is popped, so it shows the new state.
			// A missing LevelFragment just skips the refresh.
			LevelFragment levelFragment = findFragment(LevelFragment.class);
			if (levelFragment != null) {
				levelFragment.refresh();
			}
			_mActivity.getSupportFragmentManager().popBackStack();
			break;
		}
		case R.id.tombol_menu: {
			// Show the settings/menu dialog
			blocked = true;
			// Determine sound preference and update the checkbox accordingly
			if (AppPrefs.getSoundPlay(context)) {
				((CheckBox) rootView.findViewById(R.id.checkSound)).setChecked(true);
			} else {
				((CheckBox) rootView.findViewById(R.id.checkSound)).setChecked(false);
			}
			// The two fields show GameDataStore.getCellTextSize and getClueTextSize. buildGrid uses the
			// same values as the cell and clue text sizes.
			setBoardEnabled(false);
			// Initialize UI elements with current fonts/sound
			((CheckBox) rootView.findViewById(R.id.checkSound)).setChecked(AppPrefs.getSoundPlay(context));
                       ((TextView) rootView.findViewById(R.id.edit_text_font_kotak)).setText(
                                       String.valueOf(GameDataStore.getCellTextSize(context)));
                       ((TextView) rootView.findViewById(R.id.edit_text_font_petunjuk)).setText(
                                       String.valueOf(GameDataStore.getClueTextSize(context)));
			// Show menu dialog
			RelativeLayout layoutUtama = rootView.findViewById(R.id.layout_utama_menu);
			AnimationHelper.show(context, layoutUtama, (RelativeLayout) rootView.findViewById(R.id.layout_menu));
			break;
		}
		case R.id.tombol_cek: {
			// Open the check dialog
			blocked = true;
			setBoardEnabled(false);
			RelativeLayout layoutUtama = rootView.findViewById(R.id.layout_utama_cek);
			AnimationHelper.show(context, layoutUtama, (RelativeLayout) rootView.findViewById(R.id.layout_cek));
			break;
		}
		case R.id.tombol_bantuan: {
			// Show hint dialog if hint 1 not already used
			ttsHelper.openDatabase();
			// The hint can be bought once per puzzle. If it was already used, the tap does nothing
			// visible. The database is closed on both paths below.
			boolean hintUsed = ttsHelper.isHint1(puzzleKey);
			if (!hintUsed) {
				blocked = true;
				setBoardEnabled(false);
				// Build description of hint cost
				Spanned hintText = Html.fromHtml(
						"<small>Fitur ini akan membantu Anda dalam menjawab TTS ini. Jawaban atau huruf yang benar akan berwarna </small>" +
								"<b><font color=green>HIJAU</font></b><small>, sedangkan jika huruf / jawaban salah akan berwarna " +
								"<b><font color=red>MERAH</font></b></small> <small>dan disilang</small> <b><font color=red>(X)</font></b></small>." +
								"<br><b><font size=20>Jika menggunakan bantuan, maka point akan dikurang " + String.valueOf(getHintCost()) + "</font></b>");
       ((TextView) rootView.findViewById(R.id.text_detail_bantuan)).setText(hintText);
                                RelativeLayout layoutUtama = rootView.findViewById(R.id.layout_minta_bantuan);
                                AnimationHelper.show(context, layoutUtama, (RelativeLayout) rootView.findViewById(R.id.layout_bantuannya));
			}
			ttsHelper.close();
			break;
		}
		case R.id.gak_bantuan: {
			// Close help dialog without using hint
			hideAllDialogs();
			break;
		}
		case R.id.oke_bantuan: {
			// Apply hint: mark hint 1 as used and set the point to 100 minus the current cost
			int cost = getHintCost();
			ttsHelper.openDatabase();
			ttsHelper.setHint1(puzzleKey, true);
			ttsHelper.setHint2(puzzleKey, 100 - cost);
			ttsHelper.close();
			// Hide dialog and update UI
			hideAllDialogs();
			// Recoloring right after setHint1 makes the green/red marks and X overlays appear at
			// once.
			updateCellColors();
			updateScoreText();
			break;
		}
		case R.id.oke_cek: {
			// Close the check dialog
			hideAllDialogs();
			break;
		}

		case R.id.tombol_share: {
			// Prepare share intent
			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Teka-Teki Silang (TTS)");
			sendIntent.putExtra(Intent.EXTRA_TEXT,
					"Main TTS yuk. Daripada bengong mendingan ngasah otak ? Ayo Download gratis di sini https://play.google.com/store/apps/details?id=com.example.crosswordgame");
			sendIntent.setType("text/plain");
			startActivity(Intent.createChooser(sendIntent, "Share via"));
			break;
		}

		case R.id.tombol_tanya_teman: {
			// Compose message to friend with word length and question
			if (SelectedWordSoal > -1 && currentNodePosition > -1) {
				// Calculate answer length
				int jmlHurufJawabanFromshareteman = 0;
				// This counts every filled slot of the word, which is its letter count. For
				// example, slots 11,12,13 then -1 give 3.
				for (int i = 0; i < wordRowAndCol[SelectedWordSoal].length; i++) {
					if (wordRowAndCol[SelectedWordSoal][i] > -1) {
						jmlHurufJawabanFromshareteman++;
					}
				}
				TextView petunjukKotakTemp = rootView.findViewById(R.id.text_petunjuk);
				String message = "Game " + getResources().getString(R.string.app_name) + ". Pertanyaan : "
						+ petunjukKotakTemp.getText().toString() + ". Jawabannya "
						+ String.valueOf(jmlHurufJawabanFromshareteman) + " huruf. Kira kira apa yah ? tolong di bantu, hehe...";
				// Html.fromHtml(...).toString() keeps only the plain text of the message.
				String formattedMessage = Html.fromHtml(message + "\r\n" + "Play at: https://play.google.com/store/apps/details?id="
						+ context.getPackageName()).toString();
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_SEND);
				intent.putExtra(Intent.EXTRA_TEXT, formattedMessage);
				intent.setType("text/plain");
				startActivity(intent);
			} else {
				Toast.makeText(context, "Belum ada soal terpilih..", Toast.LENGTH_LONG).show();
			}
			break;
		}

		case R.id.tombol_reset_font: {
			// Reset font size fields to default values.
			((TextView) rootView.findViewById(R.id.edit_text_font_kotak)).setText("20");
			((TextView) rootView.findViewById(R.id.edit_text_font_petunjuk)).setText("16");
			// The values are applied when the user presses save
			break;
		}

		case R.id.tombol_save_font: {
			// Save user changes to sound and fonts, then apply to UI
			AppPrefs.setSoundPlay(context, ((CheckBox) rootView.findViewById(R.id.checkSound)).isChecked());
			// The sound setting is already stored at this point. If either field is not an
			// integer, the sizes are not stored, nothing is resized and the menu stays open.
			try {
				int ukuranhuruftts = Integer.parseInt(((TextView) rootView.findViewById(R.id.edit_text_font_kotak)).getText().toString());
				int ukuranhurufpetunjuk = Integer.parseInt(((TextView) rootView.findViewById(R.id.edit_text_font_petunjuk)).getText().toString());
				// Persist values via GameDataStore
                               GameDataStore.updateTextSizes(context,
                                               ((TextView) rootView.findViewById(R.id.edit_text_font_kotak)).getText().toString(),
						((TextView) rootView.findViewById(R.id.edit_text_font_petunjuk)).getText().toString());
				// Apply to current grid cells
				for(int i=0; i < cellViews.length; i++) {
					// cellViews and crossViews always have the same length, size * size from
					// buildGrid.
					cellViews[i].setTextSize(ukuranhuruftts);
					crossViews[i].setTextSize(ukuranhuruftts);
				}
				// Apply to clue text
				((TextView) rootView.findViewById(R.id.text_petunjuk)).setTextSize(ukuranhurufpetunjuk);

				// Update letter rows font sizes
               LinearLayout linLetterRow1 = rootView.findViewById(R.id.letterRow0);
				// Only TextView children of the letter rows are resized; other children are left
				// alone.
				for (int i = 0; i < linLetterRow1.getChildCount(); i++) {
					if (linLetterRow1.getChildAt(i) instanceof TextView) {
						((TextView) linLetterRow1.getChildAt(i)).setTextSize(ukuranhuruftts);
					}
				}
               LinearLayout linLetterRow2 = rootView.findViewById(R.id.letterRow1);
				for (int i = 0; i < linLetterRow2.getChildCount(); i++) {
					if (linLetterRow2.getChildAt(i) instanceof TextView) {
						((TextView) linLetterRow2.getChildAt(i)).setTextSize(ukuranhuruftts);
					}
				}
               LinearLayout linLetterRow3 = rootView.findViewById(R.id.letterRow2);
				for (int i = 0; i < linLetterRow3.getChildCount(); i++) {
					if (linLetterRow3.getChildAt(i) instanceof TextView) {
						((TextView) linLetterRow3.getChildAt(i)).setTextSize(ukuranhuruftts);
					}
				}
				// After saving preferences, hide dialog
				hideAllDialogs();
			} catch (Exception e) {
				// Ignore parse errors
			}
			break;
		}

		case R.id.tombol_back_font: {
			// Simply close the menu dialog
			hideAllDialogs();
			break;
		}

		}
	}

	/**
	 * Create a new instance of TtsGameFragment with the level.
	 *
	 * @param level TTS level
	 * @return TtsGameFragment
	 */
	public static final TtsGameFragment newInstance(int level) {
		// level selects the puzzle in LoadTtsTask and forms the key "TTSHARIAN#" + level.
		TtsGameFragment f = new TtsGameFragment();
		f.level = level;
		return f;
	} // newInstance

        ////////////////////////////////////////////////////////////////////////////
        // Determine how many points to deduct when using the hint feature.  This
        // method reads the current progress percentage from the database and
        // returns a cost range.
        ////////////////////////////////////////////////////////////////////////////
        private int getHintCost() {
                // This reads the stored percent, which isWordComplete writes after each keystroke.
                ttsHelper.openDatabase();
                int percent = ttsHelper.getPercent(puzzleKey);
                ttsHelper.close();
            // Tiers: below 30 costs 50, 30-49 costs 40, 50-69 costs 30, and 70 or more costs 20.
            // Exactly 30% already falls in the 40 tier.
            if (percent < 30) {
                    return 50;
            } else if (percent < 50) {
                    return 40;
            } else if (percent < 70) {
                    return 30;
            } else {
                    return 20;
            }
        }

        ////////////////////////////////////////////////////////////////////////////
        // Bind click listeners to the dialog buttons.
        ////////////////////////////////////////////////////////////////////////////
        private void bindMainButtons() {
                ((TextView) rootView.findViewById(R.id.tombol_continue)).setOnClickListener(new View.OnClickListener() {
                        // All of these buttons route to tombol_jawab, which switches on the view
                        // id.
                        @Override
                        public void onClick(View v) {
				tombol_jawab(v);
			}
		});

		((TextView) rootView.findViewById(R.id.tombol_share)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tombol_jawab(v);
			}
		});

		((TextView) rootView.findViewById(R.id.oke_bantuan)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tombol_jawab(v);
			}
		});

		((TextView) rootView.findViewById(R.id.gak_bantuan)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tombol_jawab(v);
			}
		});

		((TextView) rootView.findViewById(R.id.oke_cek)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tombol_jawab(v);
			}
		});

		((TextView) rootView.findViewById(R.id.tombol_oke_deh_game_over)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tombol_jawab(v);
			}
		});

		((TextView) rootView.findViewById(R.id.tombol_save_font)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tombol_jawab(v);
			}
		});

		((TextView) rootView.findViewById(R.id.tombol_reset_font)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tombol_jawab(v);
			}
		});

		((TextView) rootView.findViewById(R.id.tombol_back_font)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tombol_jawab(v);
			}
		});

	} // bindMainButtons

        ////////////////////////////////////////////////////////////////////////////
        // Apply the current theme to backgrounds and buttons, then bind the
        // button listeners.
        ////////////////////////////////////////////////////////////////////////////
        private void applyTheme() {
                // Backgrounds and overlays
                rootView.findViewById(R.id.rel_background).setBackgroundResource(styleHelper.getBackgroundDrawable());
                // Called once, after the puzzle is found. Until then none of the toolbar or dialog
                // buttons has a listener.
                rootView.findViewById(R.id.bagian_atas).setBackgroundColor(styleHelper.getOverlayColor());

		// Theme tombol-tombol utama
               rootView.findViewById(R.id.tombol_continue).setBackgroundResource(styleHelper.getSmallButtonDrawable());
               rootView.findViewById(R.id.tombol_share).setBackgroundResource(styleHelper.getSmallButtonDrawable());
               rootView.findViewById(R.id.oke_bantuan).setBackgroundResource(styleHelper.getSmallButtonDrawable());
               rootView.findViewById(R.id.gak_bantuan).setBackgroundResource(styleHelper.getSmallButtonDrawable());
               rootView.findViewById(R.id.oke_cek).setBackgroundResource(styleHelper.getSmallButtonDrawable());
               rootView.findViewById(R.id.tombol_oke_deh_game_over).setBackgroundResource(styleHelper.getSmallButtonDrawable());
               rootView.findViewById(R.id.no_exit).setBackgroundResource(styleHelper.getButtonDrawable());
               rootView.findViewById(R.id.oke_exit).setBackgroundResource(styleHelper.getButtonDrawable());
               rootView.findViewById(R.id.tombol_save_font).setBackgroundResource(styleHelper.getSmallButtonDrawable());
               rootView.findViewById(R.id.tombol_reset_font).setBackgroundResource(styleHelper.getSmallButtonDrawable());
               rootView.findViewById(R.id.tombol_back_font).setBackgroundResource(styleHelper.getSmallButtonDrawable());
               // Save button gets the small background again
               rootView.findViewById(R.id.tombol_save_font).setBackgroundResource(styleHelper.getSmallButtonDrawable());
               ((TextView) rootView.findViewById(R.id.hurufnya_tombol_huruf_del)).setBackgroundResource(styleHelper.getKeyButtonDrawable());
               ((TextView) rootView.findViewById(R.id.tombol_cek)).setBackgroundResource(styleHelper.getKeyButtonDrawable());
               ((TextView) rootView.findViewById(R.id.tombol_bantuan)).setBackgroundResource(styleHelper.getKeyButtonDrawable());
               ((TextView) rootView.findViewById(R.id.tombol_menu)).setBackgroundResource(styleHelper.getKeyButtonDrawable());
               ((TextView) rootView.findViewById(R.id.tombol_tanya_teman)).setBackgroundResource(styleHelper.getKeyButtonDrawable());
               // The same key backgrounds are set a second time
               ((TextView) rootView.findViewById(R.id.hurufnya_tombol_huruf_del)).setBackgroundResource(styleHelper.getKeyButtonDrawable());
               ((TextView) rootView.findViewById(R.id.tombol_cek)).setBackgroundResource(styleHelper.getKeyButtonDrawable());
               ((TextView) rootView.findViewById(R.id.tombol_bantuan)).setBackgroundResource(styleHelper.getKeyButtonDrawable());
               ((TextView) rootView.findViewById(R.id.tombol_menu)).setBackgroundResource(styleHelper.getKeyButtonDrawable());
               ((TextView) rootView.findViewById(R.id.tombol_tanya_teman)).setBackgroundResource(styleHelper.getKeyButtonDrawable());
		////////////////////////////////////////////////////////////////////////////
		// tombol tanya teman
		////////////////////////////////////////////////////////////////////////////
		((TextView) rootView.findViewById(R.id.tombol_tanya_teman)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			tombol_jawab(v);
			}
		});

		// Tombol tampilkan menu
		((TextView) rootView.findViewById(R.id.tombol_menu)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			tombol_jawab(v);
			}
		});

		// Tombol bantuan
		((TextView) rootView.findViewById(R.id.tombol_bantuan)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			tombol_jawab(v);
			}
		});

		// Tombol cek hasil jawaban
		((TextView) rootView.findViewById(R.id.tombol_cek)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			tombol_jawab(v);
			}
		});

		((TextView) rootView.findViewById(R.id.hurufnya_tombol_huruf_del)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The delete key bypasses tombol_jawab and goes straight to onDeleteClick.
				onDeleteClick(v);
			}
		});
// Bind all buttons
		bindMainButtons();
	} // applyTheme

        ////////////////////////////////////////////////////////////////////////////
        // Highlight all cells of the selected word around the clicked cell.  The
        // clicked cell itself is shown in yellow.
        ////////////////////////////////////////////////////////////////////////////
        public void highlightRelatedCells(int clickedCellId) {

                // SelectedWordSoal must be a valid word index here. Every cell's background is
                // rewritten, so an old highlight never lingers. Cells of the word get
                // pilih_kotak_utama, the given cell is yellow, and all others are plain white.
                for (int num = 0; num < cellLayouts.length; num++) {

                        // jika bukan kotak yang dipilih
                        if (num != clickedCellId) {

                                // perulangan pertama
                                boolean flagColorCell = false;

                                for (int z = 0; z < wordRowAndCol[SelectedWordSoal].length; z++) {
                                        if (wordRowAndCol[SelectedWordSoal][z] == num
                                                        && wordRowAndCol[SelectedWordSoal][z] != clickedCellId) {
                                                flagColorCell = true;
                                                break;
                                        }
                                }

                                // jika true maka set warna putih cabe ke tua color
                                if (flagColorCell) {
                                        cellLayouts[num].setBackgroundResource(R.drawable.pilih_kotak_utama);
                                } else {
                                        cellLayouts[num].setBackgroundResource(R.drawable.kotak_putih_1);
                                } // end if

                        }
                        // jika sama berarti ganti semua warnanya jadi warna kuning, berarti ini yang
                        // dipilih
                        else {
                                cellLayouts[num].setBackgroundResource(R.drawable.pilih_kotak_utama_kuning);
                        }

                }
        } // highlightRelatedCells

        ////////////////////////////////////////////////////////////////////////////
        // Handle a new cell selection.  This method examines all words that
        // intersect the tapped cell and toggles between the two words when the
        // cell belongs to both.
        ////////////////////////////////////////////////////////////////////////////
        public void selectCell(int clickedCellId) {
                // look cell position, this cell can use multiple words soal ?, check it!
                Integer[] temp = new Integer[2];
                // temp holds at most two word indexes, because the search stops once two words
                // contain the cell. The cell must belong to at least one word, since temp[0] is
                // unboxed below.
                int counterTempArrayPosition = 0;
                for (int row = 0; row < wordRowAndCol.length; row++) {
                        for (int col = 0; col < wordRowAndCol[row].length; col++) {
                                // cari nya mulai dari index 0 baru ke index 1, 1 ke 2 dan seterusnya
                                if (wordRowAndCol[row][col] == clickedCellId) {
                                        temp[counterTempArrayPosition] = row;
                                        counterTempArrayPosition++;
                                }
                        }
                        // jika sudah lebih dari 1
                        if (counterTempArrayPosition > 1) {
                                break;
                        }
                }

                // jika lebih dari 1 maka isi ke current word soal dan selected word soal nya
                if (counterTempArrayPosition > 1) {
                        // ganti bergantian antara kata pertama dan kedua
                        if (wordToggle == 0) {
                                wordToggle++;
                        } else {
                                wordToggle = 0;
                        }
                } else {
                        wordToggle = 0;
                }

                // set selected word nya
                SelectedWordSoal = temp[wordToggle]; // tinggal di check mau yang mana array pertama atau 2

                SoundUtils.playSound(String.valueOf(wordToggle));
                // change cell yang di highlight sesuai player pencet cell huruf di grid

                for (int num = 0; num < cellLayouts.length; num++) {

                        // jika bukan kotak yang dipilih
                        if (num != clickedCellId) {

                                // perulangan pertama
                                boolean flagColorCell = false;

                                for (int z = 0; z < wordRowAndCol[SelectedWordSoal].length; z++) {
                                        if (wordRowAndCol[SelectedWordSoal][z] == num
                                                        && wordRowAndCol[SelectedWordSoal][z] != clickedCellId) {
                                                flagColorCell = true;
                                                break;
                                        }
                                }

                                // jika true maka set warna putih cabe ke tua color
                                if (flagColorCell) {
                                        cellLayouts[num].setBackgroundResource(R.drawable.pilih_kotak_utama);
                                } else {
                                        cellLayouts[num].setBackgroundResource(R.drawable.kotak_putih_1);
                                } // end if

                        }
                        // jika sama berarti ganti semua warnanya jadi warna kuning, berarti ini yang
                        // dipilih
                        else {
                                // Same coloring rule as highlightRelatedCells.
                                cellLayouts[num].setBackgroundResource(R.drawable.pilih_kotak_utama_kuning);
                        }

                }

                // isi huruf keyboard dan petunjuk sesuai soal yang dipilih
                fillLetterRows();

        } // selectCell

        ////////////////////////////////////////////////////////////////////////////
        // Reset the selection state, load stored progress for the puzzle and
        // rebuild the board.
        ////////////////////////////////////////////////////////////////////////////
        public void resetBoard() {
                // reset variable to a default state.
                SelectedWordSoal = -1;
                // Clearing the selection means letter and delete keys do nothing until a cell is
                // tapped.
                currentNodePosition = -1;
                wordToggle = 0;
                blocked = false;

		// set petunjuk awal
		((TextView) rootView.findViewById(R.id.text_petunjuk)).setText(getResources().getString(R.string.app_name));

		// membuat judul , soal 1
		((TextView) rootView.findViewById(R.id.nomor_tts)).setText("TTS_HARIAN#"+level);

		// containernya di dapat
               rowsContainer = (LinearLayout) rootView.findViewById(R.id.ttsContainer);
               // Old rows are removed so that a rebuild does not stack a second grid under the
               // first.
               rowsContainer.removeAllViews();

		// get texts
		ttsHelper.openDatabase();
                // sudah di set baris dan kolomnya sama pada kotak soal
                barisKolom = ttsItem.getJumlahbaris();
                // This uses puzzleKey, so it must run after LoadTtsTask has switched puzzleKey to
                // the "TTSHARIAN#" key.
                textCharArray = ttsHelper.getRowCharacters(puzzleKey);
                // A stored 100% marks the puzzle as finished for this screen (see
                // flagGameSelesai).
                if (ttsHelper.getPercent(puzzleKey) == 100) {
                        flagGameSelesai = true;
                }

                ttsHelper.close();

                // isi nilai kotak soal jika null langsung buatkan array baru
                if (textCharArray == null || textCharArray.length < (barisKolom * barisKolom)) {
                        // A 10 x 10 grid needs 100 entries. A shorter or missing stored array is
                        // discarded, not padded.
                        textCharArray = new Character[(barisKolom * barisKolom)];

                        // set datanya jadi spasi
       for (int num = 0; num < textCharArray.length; num++) {
                                // Every cell starts as ' ',
                                // matching the " " text that means an empty cell.
                                textCharArray[num] = ' ';
                        } // for i

                } // if null

                // bikin baris kolom nya
                buildGrid(barisKolom);

        } // resetBoard

        ////////////////////////////////////////////////////////////////////////////
        // Fill the letter keyboard rows with the letters of the selected word.
        // Any leftover slots are randomly filled and all letters are shuffled.
        ////////////////////////////////////////////////////////////////////////////
        public void fillLetterRows() {
                // ambil huruf sesuai selected soal
                String s = ttsList.get(SelectedWordSoal);

                // Entry layout is type|start|answer|clue. StringTokenizer skips empty tokens, so
                // an empty field shifts the rest. Any entry with more than one token must have at
                // least four, or nextToken throws.
                String delimiter = "|";
                StringTokenizer stringTokenizer = new StringTokenizer(s, delimiter);
                if (stringTokenizer.countTokens() > 1) {
                        // tokennya ada detailnya maka ambil datanya

                        // lewati token type dan token row
                        stringTokenizer.nextToken();
                        stringTokenizer.nextToken();

                        // token text
                        String textToken = stringTokenizer.nextToken();

                        // token petunjuk
                        String petunjukToken = stringTokenizer.nextToken();

                        // There are 12 keys: the answer's letters first, then random fill letters.
                        // Answers longer than 12 lose their extra letters. A 5-letter answer gets
                        // 7 random letters.
                        Character[] arrayHuruf = new Character[12];

                        for (int i = 0; i < arrayHuruf.length; i++) {
                                if (i < textToken.length()) {
                                        arrayHuruf[i] = textToken.charAt(i);
                                } else {
                                        // nextInt(21) gives 0..20, which covers the 21-character
                                        // string exactly. Fill letters may repeat answer letters.
                                        arrayHuruf[i] = "ABCDEFGHIJKLMNOPQRSTU".charAt(new Random().nextInt(21));
                                } // if i
                        } // for i

				SoundUtils.playSound(textToken);
				// Arrays.asList is backed by arrayHuruf, so shuffling the list reorders the array
				// itself.
				Collections.shuffle(Arrays.asList(arrayHuruf));

				List<TextView> letterKeys = new ArrayList<TextView>();
                LinearLayout linLetterRow1 = rootView.findViewById(R.id.letterRow0);
				for (int i = 0; i < linLetterRow1.getChildCount(); i++) {
					if (linLetterRow1.getChildAt(i) instanceof TextView) {
						letterKeys.add((TextView) linLetterRow1.getChildAt(i));
					}
				}

                LinearLayout linLetterRow2 = rootView.findViewById(R.id.letterRow1);

				for (int i = 0; i < linLetterRow2.getChildCount(); i++) {
					if (linLetterRow2.getChildAt(i) instanceof TextView) {
						letterKeys.add((TextView) linLetterRow2.getChildAt(i));
					}
				}
                LinearLayout linLetterRow3 = rootView.findViewById(R.id.letterRow2);

				for (int i = 0; i < linLetterRow3.getChildCount(); i++) {
					if (linLetterRow3.getChildAt(i) instanceof TextView) {
						letterKeys.add((TextView) linLetterRow3.getChildAt(i));
					}
				}

				// The three letter rows together must hold at most 12 TextViews, or arrayHuruf[i]
				// goes out of bounds.
				for (int i = 0; i < letterKeys.size(); i++) {
						letterKeys.get(i).setText(String.valueOf(arrayHuruf[i]));
						letterKeys.get(i).setVisibility(View.VISIBLE);
				}

				// tampilkan petunjuk jawaban nya
				TextView textPetunjuk = rootView.findViewById(R.id.text_petunjuk);
				textPetunjuk.setText(petunjukToken);

			}// if token lebih dari 1

		// fillLetterRows
	}

        ////////////////////////////////////////////////////////////////////////////
        // Place the answers of all words in the grid, hide unused cells, show
        // the stored player input and let the cells appear one by one.
        ////////////////////////////////////////////////////////////////////////////
        public void loadBoard() {
                // inisialisasi jawaban nya

                answerLetters = new Character[(barisKolom * barisKolom)];

                // Cells left at ' ' after the words are placed
                // count as outside the puzzle.
                for (int num = 0; num < answerLetters.length; num++) {
                        answerLetters[num] = ' ';
                } // for i

		// kosongkan posisi kotak tiap soal
		for (int a = 0; a < wordRowAndCol.length; a++) {
			for (int b = 0; b < wordRowAndCol[a].length; b++) {
				// Every slot is reset to -1. Later code treats -1 as the end of a word and relies
				// on no null slot remaining.
				wordRowAndCol[a][b] = -1;
			}
		}
                // ambil daftar soal dari data TTS
                ttsHelper.openDatabase();
                ttsList = ttsItem.getListTTS();
                ttsHelper.close();

                // rubah masing berikan row position dan jawaban table word nya
                wordCoords = new ArrayList<String>();

                // Word i always writes row i of wordRowAndCol, so there can be at most 100 entries
                // of at most 100 letters.
                for (int i = 0; i < ttsList.size(); i++) {
                        StringBuilder stringBuilder = new StringBuilder();

                        String s = ttsList.get(i);
                        String delimiter = "|";
                        StringTokenizer stringTokenizer = new StringTokenizer(s, delimiter);
				if (stringTokenizer.countTokens() > 1) {
					// tokennya ada detailnya maka ambil datanya

					// token type
					String typeToken = stringTokenizer.nextToken();
					// "D" runs right from a 1-based flat start cell. With barisKolom 10, start 12
					// and "KATA" fill cells 11,12,13,14. No row-end check is done, so the data
					// must keep the word inside one row.
					if (typeToken.equals("D")) {
						// cari letak Pertama di Row dan isi line2 column - column tersebut
						int startCell = Integer.parseInt(stringTokenizer.nextToken());

						// ambil textnya
						String textAnswer = stringTokenizer.nextToken();

						// isi komlomnya sesuai layout dalam board game nya
						for (int j = 0; j < textAnswer.length(); j++) {
							stringBuilder.append(String.valueOf((startCell + j) - 1) + ",");
							// Crossing words write the same cell, and the later entry wins.
							// Crossing answers must agree on the shared letter.
							answerLetters[(startCell + j) - 1] = textAnswer.charAt(j);
							wordRowAndCol[i][j] = ((startCell + j) - 1);
						}
					}

					// "T" runs down from a 1-based flat start cell, one row per letter. With
					// barisKolom 10, start 3 and "ABU" fill cells 2,12,22.
					if (typeToken.equals("T")) {
						// cari letak Pertama di Column dan isi line2 row - row tersebut
						int startCell = Integer.parseInt(stringTokenizer.nextToken());

						// ambil textnya
						String textAnswer = stringTokenizer.nextToken();

						// isi komlomnya sesuai layout dalam board game nya
						for (int k = 0; k < textAnswer.length(); k++) {
							stringBuilder.append(
									String.valueOf((startCell - 1) + (barisKolom * k)) + ",");
							answerLetters[(startCell - 1) + (barisKolom * k)] = textAnswer.charAt(k);
							wordRowAndCol[i][k] = ((startCell - 1) + (barisKolom * k));
						}
					}

				}

				// tetap add nilainya
				wordCoords.add(String.valueOf(stringBuilder));
			}

			// sembunyikan kotak yang bukan bagian soal, isi kotak soal dengan
			// jawaban player yang tersimpan
			for (int i = 0; i < cellViews.length; i++) {
				// Cells outside every word are hidden. The rest show the player's stored letters.
				if (String.valueOf(answerLetters[i]).equals(" ")) {
					cellLayouts[i].setVisibility(View.INVISIBLE);
				} else {
					if (textCharArray != null && textCharArray.length > 0) {
						cellViews[i].setText(String.valueOf(textCharArray[i]));
					}
				}
			}

			// This runs before the appear animation hides the cells, since updateCellColors only
			// colors visible cells.
			updateCellColors();

                // animasi munculkan kotak satu per satu
                for (int i = 0; i < cellLayouts.length; i++) {
       // Puzzle cells are hidden, then each reappears when its animation starts, 20 ms after the
       // previous one; cell 50 starts after 1000 ms. Until then visibility checks elsewhere skip
       // the cell, and isWordComplete counts fewer cells.
       if (cellLayouts[i].getVisibility() == View.VISIBLE) {
                                cellLayouts[i].setVisibility(View.INVISIBLE);
       new Handler().postDelayed(new CellAppearRunnable(this, i), 20
                                                * i);
                        }

                } // for i

        } // loadBoard

        ////////////////////////////////////////////////////////////////////////////
        // Configure the exit dialog buttons.  Clicking yes will return the player
        // back to the puzzle map, while clicking no simply hides the dialog.
        ////////////////////////////////////////////////////////////////////////////
        public void bindExitDialog() {

                // Cancel exit
                TextView closeTextView = (TextView) rootView.findViewById(R.id.no_exit);

		// Listeners are set on every back press; each call replaces the previous ones.
		closeTextView.setClickable(true);
		closeTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hideAllDialogs();
			}
		});

		// Yes, exit
		closeTextView = (TextView) rootView.findViewById(R.id.oke_exit);
		closeTextView.setClickable(true);
		closeTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same refresh-then-pop sequence as the continue button.
				LevelFragment levelFragment = findFragment(LevelFragment.class);
				if (levelFragment != null) {
					levelFragment.refresh();
				}
				_mActivity.getSupportFragmentManager().popBackStack();
			}
		});

	} // bindExitDialog

	public void updateCellColors() {

                // Nothing changes until the hint is bought. After that, every visible cell is
                // either green with no X or black with the X. An empty puzzle cell shows the X
                // because " " never counts as correct.
                SoundUtils.playSound("jalan");

                ttsHelper.openDatabase();

                // jika hint satu aktif lakukan pengecekam hijau merah
       if (ttsHelper.isHint1(puzzleKey)) {

                        for (int i = 0; i < crossViews.length; i++) {

                                // cek apakah cellLayouts ini visible
                                if (cellLayouts[i].getVisibility() == View.VISIBLE) {

                                        if (String.valueOf(answerLetters[i]).equals(cellViews[i].getText().toString())
                                                        && !cellViews[i].getText().toString().equals(" ")) {
                                                // jika benar
                                                crossViews[i].setVisibility(View.GONE);
                                                cellViews[i].setTextColor(Color.GREEN);
                                        } else {
                                                // jika salah
                                                crossViews[i].setVisibility(View.VISIBLE);
                                                cellViews[i].setTextColor(Color.BLACK);
                                        }

                                }

                        } // for i

                }

                ttsHelper.close();
        } // updateCellColors

        ////////////////////////////////////////////////////////////////////////////
        // Build the game grid based on the desired size.  This method creates
        // rows and columns of interactive TTS tiles.  After constructing the
        // grid it loads the puzzle data into the cells.
        ////////////////////////////////////////////////////////////////////////////
        public void buildGrid(final int size) {

                // get container yang di xml
       rowsContainer = (LinearLayout) rootView.findViewById(R.id.ttsContainer);

                // jalankan di row container
       rowsContainer.post(new Runnable() {
                        // The work is posted, so buildGrid returns before the cells exist.
                        // cellLayouts, cellViews and crossViews are reassigned only when this
                        // runs. Code right after resetBoard must not rely on them.
                        @Override
                        public void run() {

                                rowsContainer.setOrientation(LinearLayout.VERTICAL);

                                // set weight untuk baris di size diatas
                                rowsContainer.setWeightSum(size);

                                rowsContainer.requestLayout();

				// set array sel nya
				cellLayouts = new RelativeLayout[size * size];
				cellViews = new TextView[size * size];
				crossViews = new TextView[size * size];

				// font type
				Typeface typefaceTTS = Typeface.createFromAsset(context.getAssets(), "fonts/comicbd.ttf");

				LinearLayout linLetterRow = rootView.findViewById(R.id.letterRow0);

				// The getCellTextSize value is used as the text size for the letter keys and cells.
				int ukuranhuruftts = GameDataStore.getCellTextSize(context);

                                int ukuranhurufpetunjuk = GameDataStore.getClueTextSize(context);
				TextView textPetunjuk = rootView.findViewById(R.id.text_petunjuk);
				textPetunjuk.setTextSize(ukuranhurufpetunjuk);

               for (int i = 0; i < linLetterRow.getChildCount(); i++) {
				if (linLetterRow.getChildAt(i) instanceof TextView) {
					((TextView) linLetterRow.getChildAt(i)).setTypeface(typefaceTTS);
					((TextView) linLetterRow.getChildAt(i)).setTextSize(ukuranhuruftts);
                                        ((TextView) linLetterRow.getChildAt(i))
                                                        .setBackgroundResource(styleHelper.getKeyButtonDrawable());
       ((TextView) linLetterRow.getChildAt(i)).setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
						onLetterClick(v);
					}
				});
                               }
                        }

                        linLetterRow = rootView.findViewById(R.id.letterRow1);
                        for (int i = 0; i < linLetterRow.getChildCount(); i++) {
                                if (linLetterRow.getChildAt(i) instanceof TextView) {
                                        ((TextView) linLetterRow.getChildAt(i)).setTypeface(typefaceTTS);
                                        ((TextView) linLetterRow.getChildAt(i)).setTextSize(ukuranhuruftts);
                                        ((TextView) linLetterRow.getChildAt(i))
                                                        .setBackgroundResource(styleHelper.getKeyButtonDrawable());
					((TextView) linLetterRow.getChildAt(i)).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
						onLetterClick(v);
						}
					});
				}
			}

			linLetterRow = rootView.findViewById(R.id.letterRow2);

			for (int i = 0; i < linLetterRow.getChildCount(); i++) {
				if (linLetterRow.getChildAt(i) instanceof TextView) {
					((TextView) linLetterRow.getChildAt(i)).setTypeface(typefaceTTS);
					((TextView) linLetterRow.getChildAt(i)).setTextSize(ukuranhuruftts);
                                        ((TextView) linLetterRow.getChildAt(i))
                                                        .setBackgroundResource(styleHelper.getKeyButtonDrawable());
					((TextView) linLetterRow.getChildAt(i)).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							onLetterClick(v);
						}
					});
				}
			}

			// set id nya hanya urutan dari kiri ke kanan bawah
			int cellIndex = 0;

			for (int row = 0; row < size; row++) {
				LinearLayout linearLayout = new LinearLayout(context);
				linearLayout
						.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
								ViewGroup.LayoutParams.MATCH_PARENT, 1f));
				linearLayout.setOrientation(LinearLayout.HORIZONTAL);

				// set weight nya
				linearLayout.setWeightSum(size);

				for (int col = 0; col < size; col++) {
					RelativeLayout relativeLayout = new RelativeLayout(context);
					relativeLayout.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.MATCH_PARENT, 1f));
                                        relativeLayout
                                                        .setBackgroundResource(R.drawable.kotak_putih_1);
					// The cell id is its flat index, and the click handler reads it back with
					// getId. The cell, its letter and its X share this id, so reach them through
					// the arrays rather than findViewById.
					relativeLayout.setId(cellIndex);
					relativeLayout.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							int clickedCellId = v.getId();
							currentNodePosition = clickedCellId;
							selectCell(clickedCellId);
						}
					});

					// add huruf di grid nya, berikan id nya juga 1 sampai jumlahnya
					TextView cellText = new TextView(context);

					ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.MATCH_PARENT);
					cellText.setGravity(Gravity.CENTER);
					cellText.setLayoutParams(params);
					cellText.setTypeface(typefaceTTS);
					cellText.setId(cellIndex);
					cellText.setText(" ");
					cellText.setTextColor(Color.BLACK);
					cellText.setTextSize(ukuranhuruftts);

					TextView textCrosscell = new TextView(context);
					textCrosscell.setGravity(Gravity.CENTER);
					textCrosscell.setLayoutParams(params);
					textCrosscell.setTypeface(typefaceTTS);
					textCrosscell.setId(cellIndex);
					textCrosscell.setText("X");
					textCrosscell.setTextSize(ukuranhuruftts);
					textCrosscell.setTextColor(Color.RED);
					textCrosscell.setVisibility(View.INVISIBLE);

					// add text garis ke relativenya
					relativeLayout.addView(textCrosscell);
					// The X is added before the letter, so the letter draws on top of it.
					relativeLayout.addView(cellText);

					// add cell ke cell layoutnya
					cellLayouts[cellIndex] = relativeLayout;

					// Add view TextView cellText nya
					cellViews[cellIndex] = cellText;
					crossViews[cellIndex] = textCrosscell;

					linearLayout.addView(relativeLayout);

					cellIndex++;
				} // for col
					// add linearlayout ke row
				rowsContainer.addView(linearLayout);

			} // for row

			// loadBoard needs the new arrays, so it runs inside this same posted block.
			loadBoard();
		}
		// post
		});
        }

        ////////////////////////////////////////////////////////////////////////////
        // Handle clicks on letters in the keyboard.  The letter is written to the
        // selected cell and saved.  If neither the puzzle nor the selected word
        // is complete, the cursor moves to the next cell of the word.
        ////////////////////////////////////////////////////////////////////////////
        public void onLetterClick(View view) {
               // A null view is ignored.
               if (view == null) {
               } else {
                       // gunakan animasi
                       view.startAnimation(new AlphaAnimation(1F, 0.8F));
                       myBunyiBunyi.playClick(true);

                       // Check if a cell is selected and a word is selected
                       if (currentNodePosition > -1 && SelectedWordSoal > -1) {
                               TextView clickedButton = (TextView) view;
                               cellViews[currentNodePosition].setText(clickedButton.getText().toString());
                               // Each key holds a single letter, so charAt(0) is the letter
                               // itself.
                               textCharArray[currentNodePosition] = clickedButton.getText()
                                               .toString()
                                               .charAt(0);

                               // simpan isian player ke database
                               ttsHelper.openDatabase();
                               // Progress is saved on every keystroke.
                               ttsHelper.setRowCharacters(puzzleKey, textCharArray);
                               ttsHelper.close();

                               // Order: recolor, then the whole-puzzle check, then the word check.
                               // The word check also stores the progress percent, so it is skipped
                               // once the puzzle completes, which stores 100 itself.
                               updateCellColors();

                               // check apakah sudah selesai atau belum ?
                               boolean flagCheckFinishGame = checkPuzzleComplete();

                               if (!flagCheckFinishGame) {
                                       // check apakah kata yang dipilih sudah benar
                                       boolean flagAnsweredCorrectWord = isWordComplete();

                                       if (!flagAnsweredCorrectWord) {
                                               // pindahkan kursor ke kotak berikutnya di kata yang dipilih
                                               for (int i = 0; i < wordRowAndCol[SelectedWordSoal].length; i++) {
                                                       // The cursor moves to the next filled slot of the
                                                       // word. On the last letter, or when the word is
                                                       // already correct, it stays put. With cells
                                                       // 11,12,13, typing at 13 leaves the cursor on 13.
                                                       if (wordRowAndCol[SelectedWordSoal][i] == currentNodePosition) {
                                                               // check apakah masih bisa di +1 ??
                                                               if ((i < (wordRowAndCol[SelectedWordSoal].length - 1))
                                                                               && wordRowAndCol[SelectedWordSoal][i + 1] > -1) {
                                                                       currentNodePosition = wordRowAndCol[SelectedWordSoal][i + 1];
                                                                       highlightRelatedCells(currentNodePosition);
                                                                       break;
                                                               } // end if
                                                       } // end if i
                                               } // for i
                                       } // end if flagAnswered correct

                               } // end if flaggamefinish

                       } // end if
               } // end if

        }

        ////////////////////////////////////////////////////////////////////////////
        // Check whether the puzzle has been fully solved.  A finished puzzle is
        // skipped; otherwise points are awarded and the success panel is shown.
        ////////////////////////////////////////////////////////////////////////////
        public boolean checkPuzzleComplete() {

                // get all array text dan bandingkan dengan array char utama
                boolean flag = false;

                // jika sudah selesai maka skip
                if (flagGameSelesai) {
                        // A puzzle loaded as finished never reaches the bonus code below.
                        return false;
                } // end if

		// Every visible cell must match its answer letter. An empty visible cell fails, and with
		// no visible cells the result stays false.
		for (int i = 0; i < cellViews.length; i++) {

			if (cellLayouts[i].getVisibility() == View.VISIBLE) {

				// compare string nya final
				if (String.valueOf(answerLetters[i]).equals(cellViews[i].getText().toString())) {
					flag = true;
				} else {
					flag = false;
					break;
				}
			}

		}

		// On completion the percent becomes 100, and the stored point is added to the running
		// score and saved. With a hint at cost 40 the point is 60, so a score of 500 becomes 560.
		if (flag) {
			flagGameSelesai = true;

			// blocked is not cleared here. The success panel stays until continue pops this
			// screen.
			blocked = true;

			ttsHelper.openDatabase();
			ttsHelper.updatePercent(puzzleKey, 100);
       String pointText = String.valueOf(ttsHelper.getHint2(puzzleKey));
                        // jika selesai maka hint2 nya itu adalah bonus
       score = score + ttsHelper.getHint2(puzzleKey);
                        ttsHelper.updateValue(puzzleKey, ttsHelper.getHint2(puzzleKey));

                        String scoreText = String.valueOf(score);

			AppPrefs.setUserScore(context, score);

                        // masukkan skor
			((TextView) rootView.findViewById(R.id.detail_berhasil)).setText(
					Html.fromHtml("+" + pointText + "<br><small><small><small><small><small>Score : " + scoreText
							+ "</small></small></small></small></small>"));
			ttsHelper.close();

			// show success panel
			((RelativeLayout) rootView.findViewById(R.id.layout_selamat_utama)).setVisibility(View.VISIBLE);

			// memberikan value text button ok ke continue
			((TextView) rootView.findViewById(R.id.tombol_continue)).setText("OK");

			// tampilkan huruf berhasil
			// play dulu animationnya
			TextView textHurufBerhasil = (TextView) rootView.findViewById(R.id.gambar_berhasil);
			textHurufBerhasil.setVisibility(View.VISIBLE);
			textHurufBerhasil.setAnimation(anim);

			// play bunyi win
			myBunyiBunyi.playWin(true);

			// lalu setelah 2 detik hide lagi text berhasil nya dan tampilkan
			// layout tombol nya
			final Handler handler = new Handler();

			final Runnable runnable = new Runnable() {
				@Override
				public void run() {

					// hide text huruf berhasil nya
					TextView textHurufBerhasil = (TextView) rootView.findViewById(R.id.gambar_berhasil);
					textHurufBerhasil.clearAnimation();
					textHurufBerhasil.setVisibility(View.GONE);

                                               // Show Ok button
                                               RelativeLayout layoutTombolBerhasil = (RelativeLayout) rootView.findViewById(R.id.layout_tombol_berhasil);
					layoutTombolBerhasil.setVisibility(View.VISIBLE);
					layoutTombolBerhasil.startAnimation(anim);

					updateScoreText();

					interstitialAds.showAdIfDue();

				}
			}; // runnable

			// After 2000 ms the banner is hidden, the OK button and score update appear, and the
			// ad helper is called.
			handler.postDelayed(runnable, 2 * 1000);

		}

		return flag;
	}

	public void updateScoreText() {
		// update point dan score text nya
		ttsHelper.openDatabase();

		// Point is the stored per-puzzle value, at most 100 minus the hint cost. Score is the
		// running total.
		String textPoint = String.valueOf(ttsHelper.getHint2(puzzleKey));

		((TextView) rootView.findViewById(R.id.text_point)).setText("Point: " + textPoint);
		ttsHelper.close();

		((TextView) rootView.findViewById(R.id.text_score)).setText("Score: " + String.valueOf(score));
	}

	public boolean isWordComplete() {
		// cek berdasarkan selected soal sekarang, sekaligus simpan persentase
		// kotak yang sudah benar

		if (flagGameSelesai) {
			// Returns false for a finished puzzle or no selection; the percent is not updated in
			// those cases.
			return false;
		} // end if

		// jika belum ada soal terpilih return false
		if (SelectedWordSoal < 0) {
			return false;
		} // end if

		String answer = "";
		String userAnswer = "";
		int correctCells = 0;
		int visibleCells = 0;

		// This builds the expected and typed strings from the word's cells in order, stopping at
		// the first -1 slot.
		for (int i = 0; i < wordRowAndCol[SelectedWordSoal].length; i++) {
			if (wordRowAndCol[SelectedWordSoal][i] > -1) {
				answer += String.valueOf(answerLetters[wordRowAndCol[SelectedWordSoal][i]]);
				userAnswer += cellViews[wordRowAndCol[SelectedWordSoal][i]].getText().toString();
			} else {
				break;
			} // end if
		} // end i

		// Only visible cells count toward the total. Correct means a non-empty letter equal to the
		// answer.
		for (int i = 0; i < cellViews.length; i++) {
			if (cellLayouts[i].getVisibility() == View.VISIBLE) {
				visibleCells++;
				if (!cellViews[i].getText().toString().equals(" ")) {
					if (cellViews[i].getText().toString().equals(String.valueOf(answerLetters[i]))) {
						correctCells++;
					} // end if di sesuaikan dengan soal system
				} // end if kotak tidak kosong
			} // visible
		} // for

		SoundUtils.playSound("progress " + String.valueOf(correctCells) + String.valueOf(visibleCells));
		ttsHelper.openDatabase();

		// Integer percent: 37 correct of 52 gives 3700 / 52 = 71, which puts getHintCost in the 20
		// tier. At least one cell must be visible, or this divides by zero.
		ttsHelper.updatePercent(puzzleKey, ((correctCells * 100) / visibleCells));
		ttsHelper.close();

		boolean flagResult = false;

		// Empty cells hold " ", so a partly filled word never matches its answer.
		if (answer.equals(userAnswer)) {

			flagResult = true;
		} else {
			flagResult = false;

		} // end if

		SoundUtils.playSound(userAnswer);

		return flagResult;
	} // end isWordComplete

	public void onDeleteClick(View v) {
		// gunakan animasi
		v.startAnimation(new AlphaAnimation(1F, 0.8F));
		myBunyiBunyi.playClick(true);

		// Only the text of the cursor cell is cleared.
		if (currentNodePosition > -1 && SelectedWordSoal > -1) {
			cellViews[currentNodePosition].setText(" ");
			textCharArray[currentNodePosition] = ' ';
			// Saved and re-checked as a typed letter is, so the cleared letter stays cleared and
			// the stored progress and the marks follow it.
			ttsHelper.openDatabase();
			ttsHelper.setRowCharacters(puzzleKey, textCharArray);
			ttsHelper.close();
			updateCellColors();
			isWordComplete();

			// pindahkan kursor ke kotak sebelumnya di kata yang dipilih
			for (int i = 0; i < wordRowAndCol[SelectedWordSoal].length; i++) {
				// cari posisi sekarang ada di berapa
				if (wordRowAndCol[SelectedWordSoal][i] == currentNodePosition && i > 0) {

					// The cursor steps back one slot. At the first letter it stays.
					if (wordRowAndCol[SelectedWordSoal][i - 1] > -1) {
						currentNodePosition = wordRowAndCol[SelectedWordSoal][i - 1];
						highlightRelatedCells(currentNodePosition);

						break;
					} // end if

				} // end if

			} // for i

		} // end if i posisi >
	}// view delete

	// AsyncTask untuk memuat data TTS sambil menampilkan panel loading
	private class LoadTtsTask extends AsyncTask<Void, Void, Void> {

		/**
		 * Runs off the UI thread and only assigns ttsItem. All view work waits for onPostExecute.
		 */
		@Override
		protected Void doInBackground(Void... args) {

                        // Load the puzzle for this level.
                        PuzzleRepository puzzleLoader = new PuzzleRepository(context);
                        // A null result is handled in onPostExecute.
                        ttsItem = puzzleLoader.loadPuzzle(level);
			return null;
		} // doInBackground

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			setLoading(true);
		} // onPreExecute

		@Override
		protected void onPostExecute(Void result) {

			setLoading(false);

			// With no puzzle the spinner is hidden but no board is built and no buttons get
			// listeners.
			if (ttsItem != null) {
				// siapkan item baris dan kolom di database

				SoundUtils.playSound("TTS Found!!" + ttsItem.getListTTS().toString());

						// ambil score player
						score = AppPrefs.getUserScore(context);

						// set puzzleKey ID
						puzzleKey = "TTSHARIAN#" + level;

						// puzzleKey must switch to this key before insertRow, resetBoard and
						// updateScoreText read it. Anything stored earlier used the initial "TTS#"
						// key.
						ttsHelper.openDatabase();

						// insert jika belum ada nilainya
						ttsHelper.insertRow(puzzleKey);
						ttsHelper.close();

						// set tema
						applyTheme();

						// create board for the first time
						resetBoard();

						// update score text
						updateScoreText();

					} else {
						SoundUtils.playSound("TTS NULL");
					}

				}	// onPostExecute

	}	// LoadTtsTask

        ////////////////////////////////////////////////////////////////////////////
        // Toggle a simple loading spinner when waiting for puzzle data.
        ////////////////////////////////////////////////////////////////////////////
        private void setLoading(boolean loading) {

               // rel_circle_prog covers the screen while loading; it is shown in onPreExecute and
               // hidden in onPostExecute.
               RelativeLayout progressLayout = (RelativeLayout) rootView.findViewById(R.id.rel_circle_prog);
                CircleProgressView progressView = (CircleProgressView) rootView
                                .findViewById(R.id.circle_progress_normal);
                if (loading) {
                        // prepare loading
       progressLayout.setVisibility(View.VISIBLE);
		progressView.setProgressInTime(0, 1000L);
	} else {
		progressLayout.setVisibility(View.GONE);
	}

	}	// setLoading

	public void setBoardEnabled(boolean enabled) {
		// rowsContainer is assigned in resetBoard, so it is null until the puzzle has loaded.
		GameDataStore.setLayoutEnabled(rowsContainer, enabled);
	}
}
