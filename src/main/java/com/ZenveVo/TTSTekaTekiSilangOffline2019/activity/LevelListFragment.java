/*
 * Shows one paged 3 by 3 grid of puzzle levels for the file given to newInstance, nine levels per
 * page, with four arrow buttons for paging and a score label. onCreateView picks the start page
 * from the unlock count that AppPrefs.getPaket stores for the file, then refresh draws the page
 * through updateArrowButtons and populateLevels. Each real cell reads its completion percent from
 * DailyDao under the key TTS + fileName + # + level number. A cell is unlocked while that number
 * is at most getPaket, and a tap opens TtsGameFragment2 unless the level reports 100 percent.
 * pageIndex is the shared state: the arrows change it, and the grid and the click handlers read
 * it.
 */
package com.ZenveVo.TTSTekaTekiSilangOffline2019.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.ZenveVo.TTSTekaTekiSilangOffline2019.R;
import com.ZenveVo.TTSTekaTekiSilangOffline2019.database.DailyDao;
import com.ZenveVo.TTSTekaTekiSilangOffline2019.settings.AppPrefs;
import com.ZenveVo.TTSTekaTekiSilangOffline2019.settings.InterstitialAds;
import com.ZenveVo.TTSTekaTekiSilangOffline2019.settings.StyleHelper;
import com.ZenveVo.TTSTekaTekiSilangOffline2019.util.SoundUtils;
import com.white.progressview.CircleProgressView;

import me.yokeyword.fragmentation.SupportFragment;

import net.steamcrafted.materialiconlib.MaterialDrawableBuilder;
import net.steamcrafted.materialiconlib.MaterialIconView;

public class LevelListFragment extends SupportFragment {
	private Context context;
	/**
	 * Zero-based page; page p covers level numbers p*9+1 to p*9+9.
	 */
	private int pageIndex;
	/**
	 * Set only by newInstance; onCreateView and every progress key built here need it to be
	 * non-null.
	 */
	private String fileName;
	private View rootView;
	/**
	 * Number of real levels; grid positions past it become placeholders.
	 */
	private int levelCount;
	private StyleHelper theme;
	/**
	 * Copied from MainActivity in onCreateView; the cell click handlers call it before opening a
	 * game.
	 */
	public static InterstitialAds interstitialAds;
	/**
	 * Holds the three row layouts that populateLevels clears and rebuilds on every page change.
	 */
	LinearLayout levelContainer;
	public LevelListFragment() {
		pageIndex = 0;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		this.context = context;
	}

	/**
	 * Updates the score on the PaketFragment found in the stack, if any, pops this fragment and
	 * refreshes the main menu. Returning true marks the back press as handled.
	 */
	@Override
	public boolean onBackPressedSupport() {
		PaketFragment f = findFragment(PaketFragment.class);
		if (f != null) {
			f.updateScore();
		}
		_mActivity.getSupportFragmentManager().popBackStack();
		MainActivity.mainMenu.refresh();
		return true;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.activity_list_stage_paket, null);
		theme = new StyleHelper(this.context);
		interstitialAds = MainActivity.interstitialAds;

		// The start page holds level getPaket-1. For example, getPaket 20 gives 18/9 = 2, the page
		// with levels 19 to 27. Java integer division truncates toward zero, so getPaket 1 gives
		// -1/9 = 0.
		pageIndex = (AppPrefs.getPaket(context, fileName)-2)/ 9;
		levelContainer =(LinearLayout) rootView.findViewById(R.id.lay_level_utama);
		TextView txtView = (TextView) rootView.findViewById(R.id.levelActivityTitle);
		// Every .txt in the name is removed, so A.txt shows as A.
		txtView.setText(fileName.replace(".txt", ""));

		applyTheme();
		refresh();
		return rootView;
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	/**
	 * Only this factory sets fileName and levelCount. A fragment made with the bare constructor
	 * keeps a null fileName and fails in onCreateView.
	 */
	public static final LevelListFragment newInstance(String _fileName, int _levelCount) {
		LevelListFragment fragment = new LevelListFragment();
		fragment.fileName = _fileName;
		fragment.levelCount = _levelCount;
		return fragment;
	}

	/**
	 * Paints the background, the header and the arrow bar from the current StyleHelper theme.
	 */
	private void applyTheme() {

		rootView.findViewById(R.id.rel_background).setBackgroundResource(theme.getBackgroundDrawable());
		rootView.findViewById(R.id.header).setBackgroundColor(theme.getOverlayColor());

		rootView.findViewById(R.id.rel_arrow).setBackgroundColor(theme.getOverlayColor());

	}

	/**
	 * Rebuilds the grid for the current pageIndex first, then reattaches the arrow listeners and
	 * greys the arrows that lead nowhere.
	 */
	public void updateArrowButtons() {
		populateLevels();
		MaterialIconView arrowButton1 = (MaterialIconView) rootView.findViewById(R.id.arrow_Btn1);
		MaterialIconView arrowButton2 = (MaterialIconView) rootView.findViewById(R.id.arrow_Btn2);
		MaterialIconView arrowButton3 = (MaterialIconView) rootView.findViewById(R.id.arrow_Btn3);
		MaterialIconView arrowButton4 = (MaterialIconView) rootView.findViewById(R.id.arrow_Btn4);
		arrowButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onArrowClick(v);
            }
        });
		arrowButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onArrowClick(v);
            }
        });
		arrowButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onArrowClick(v);
            }
        });
		arrowButton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onArrowClick(v);
            }
        });
		// Back arrows are grey on page 0, where onArrowClick ignores them. Forward arrows are grey
		// exactly when onArrowClick refuses to advance, because pageIndex*9+9 > getPaket holds
		// just when pageIndex >= getPaket/9.
		if(pageIndex <= 0){
			arrowButton1.setColor(Color.GRAY);
			arrowButton2.setColor(Color.GRAY);
		}
		else{
			arrowButton1.setColor(Color.WHITE);
			arrowButton2.setColor(Color.WHITE);
		}
		// Example: on page 1 with getPaket 15, 1*9+9 = 18 > 15, so the forward arrows turn grey.
		if( pageIndex *9+9 > AppPrefs.getPaket(context, fileName)  ){
			arrowButton3.setColor(Color.GRAY);
			arrowButton4.setColor(Color.GRAY);
		}else{
			arrowButton3.setColor(Color.WHITE);
			arrowButton4.setColor(Color.WHITE);
		}
	}


	/**
	 * Clears the grid at once, then builds it in a runnable posted to the container, so the cells
	 * are added on a later pass of the UI thread. index runs from 0 to 8 across the nine cells and
	 * both branches raise it once per cell. The level number of a cell is pageIndex*9 + index + 1.
	 */
	public void populateLevels() {
		levelContainer.removeAllViews();
		levelContainer.setWeightSum(3);
		levelContainer.post(new Runnable() {
			@Override
            public void run() {
				int index = 0;
			for (int row = 0; row < 3; row++) {
				LinearLayout rowLayout = new LinearLayout(context);
				rowLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
				rowLayout.setOrientation(LinearLayout.HORIZONTAL);
				rowLayout.setWeightSum(3);
				for (int col = 0; col < 3; col++) {
					SoundUtils.playSound( String.valueOf(levelCount));
					SoundUtils.playSound("XX" + String.valueOf(pageIndex * 9 + index));
					SoundUtils.playSound("XXP"+ String.valueOf(pageIndex));
					// A position past the last level becomes an invisible placeholder that still
					// takes its share of the row, so a short last page keeps the 3 by 3 layout.
					// Example: with levelCount 20 on page 2, 18+index >= 20 from index 2 on, so
					// only levels 19 and 20 are real.
					if (pageIndex * 9 + index >= levelCount) {
						Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/comicbd.ttf");

						final RelativeLayout rel = new RelativeLayout(context);
						TableRow.LayoutParams lp = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT, 1);
						lp.setMargins(2, 1, 2, 1);
						rel.setLayoutParams(lp);
						rel.setBackgroundResource(theme.getPanelDrawable());
						// The 0-based index doubles as the view id, and the click handler turns it
						// back into the level number.
						rel.setId(index);
						rel.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								int i=view.getId();
								int levelIndx = i + 1;
								String k="TTS"+fileName+"#"+String.valueOf(pageIndex * 9 + levelIndx);
								DailyDao dao = new DailyDao(context);
								dao.openDatabase();
								int percent = dao.getPercent(k);
								dao.close();
								// A level that reports 100 percent does nothing on tap, nor does a
								// placeholder past the last level. Any lower value shows the ad
								// check and then opens the game.
								if(percent < 100 && pageIndex * 9 + levelIndx <= levelCount) {
									interstitialAds.showAdIfDue();
									start(TtsGameFragment2.newInstance(levelIndx + pageIndex * 9, fileName));
								}
							}
						});
						TextView txtNumber = new TextView(context);
						ViewGroup.LayoutParams labelParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
						txtNumber.setGravity(Gravity.CENTER);
						txtNumber.setLayoutParams(labelParams);
						txtNumber.setTypeface(tf);
						txtNumber.setId(index);
						txtNumber.setTextColor(Color.WHITE);
						txtNumber.setPadding(2, 20, 2, 20);
						txtNumber.setText("Maaf Tunggu Update Selanjutnya" );
						txtNumber.setTextSize(15);
						rel.addView(txtNumber);

						rel.setVisibility(View.INVISIBLE);
						index+=1;
						rowLayout.addView(rel);
						// index is already incremented, so this is the 1-based position. It
						// matches the first slot after the last level once all are unlocked.
						if (pageIndex * 9 + index == Math.min(AppPrefs.getPaket(context, fileName), levelCount)+1) {
														// The delay grows by 50 ms per position, so cells
														// appear one after another.
														new Handler().postDelayed(new Runnable() {
								@Override
            					public void run() {
									// The cell stays invisible until this animation starts, so it
									// first shows up with its entrance animation.
									Animation anim = AnimationUtils.loadAnimation(context, R.anim.anim_muncul_baris);
									anim.setAnimationListener(new Animation.AnimationListener() {

										@Override
										public void onAnimationStart(Animation animation) {
											rel.setVisibility(View.VISIBLE);
										}

										@Override
										public void onAnimationRepeat(Animation animation) {
										}

										@Override
										public void onAnimationEnd(Animation animation) {
											rel.clearAnimation();

										}
									});
									rel.startAnimation(anim);
								}
							}, index * 50);
						}
					} else {
						// Unlocked when getPaket exceeds the 0-based position, that is when the
						// level number is at most getPaket. With getPaket 11, levels 1 to 11 are
						// open and level 12 is locked.
						boolean isOpen = false;
						if (AppPrefs.getPaket(context, fileName) > pageIndex * 9 + index) {
							SoundUtils.playSound(String.valueOf(1+pageIndex * 9+index));
							SoundUtils.playSound(String.valueOf(AppPrefs.getPaket(context, fileName)));
							isOpen = true;
						}

						Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/comicbd.ttf");

						final RelativeLayout rel = new RelativeLayout(context);
						TableRow.LayoutParams lp = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT, 1);
						lp.setMargins(2, 1, 2, 1);
						rel.setLayoutParams(lp);
						rel.setBackgroundResource(theme.getPanelDrawable());
						rel.setId(index);
						rel.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								// pageIndex is read at tap time. Every page change rebuilds the
								// grid, so it matches the page the cell was built for.
								int i=view.getId();
								int levelIndx = i + 1;
								// With fileName A.txt on page 1, id 2 gives level 12 and the key
								// TTSA.txt#12.
								String k="TTS"+fileName+"#"+String.valueOf(pageIndex * 9 + levelIndx);
								DailyDao dao = new DailyDao(context);
								dao.openDatabase();
								int percent = dao.getPercent(k);
								dao.close();
								// A level that reports 100 percent ignores taps. Any lower value
								// runs the ad check first and then opens the game at this level.
								if(percent < 100) {
									interstitialAds.showAdIfDue();
									start(TtsGameFragment2.newInstance(levelIndx + pageIndex * 9, fileName));
								}
							}
						});

						// Hidden until its entrance animation starts.
						rel.setVisibility(View.INVISIBLE);

						TextView txtNumber = new TextView(context);
						ViewGroup.LayoutParams labelParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
						txtNumber.setGravity(Gravity.CENTER);
						txtNumber.setLayoutParams(labelParams);
						txtNumber.setTypeface(tf);
						txtNumber.setId(index);
						txtNumber.setTextColor(Color.WHITE);
						txtNumber.setPadding(2, 20, 2, 0);
						// After this increment, index is the 1-based cell index. The label
						// and the progress key below use it.
						index+=1;
						txtNumber.setText("TTS " + String.valueOf(pageIndex * 9 + index));
						txtNumber.setTextSize(15);

						RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
						iconParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
						iconParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
						iconParams.setMargins(0, 0, 0, 0);

						CircleProgressView progress = new  CircleProgressView(context);
						progress.setLayoutParams(iconParams);
						// The stored percent for this level replaces this 50 further down.
						progress.setProgress(50);
						progress.setMax(100);
						progress.setProgressStyle(1);
						progress.setNormalBarSize(4);
						progress.setRadius(30);
						progress.setInnerBackgroundColor(Color.BLACK);
						progress.setTextColor(Color.WHITE);
						progress.setNormalBarColor(theme.getOverlayColor());
						progress.setReachBarColor(Color.MAGENTA);

						// The database is opened and closed once per real cell, so one page costs
						// up to nine openings.
						String k="TTS"+fileName+"#"+String.valueOf(pageIndex * 9 + index);
						DailyDao dao = new DailyDao(context);
						dao.openDatabase();
						int percent = dao.getPercent(k);
						dao.close();
						progress.setProgress(percent);

						MaterialIconView lockIcon = new MaterialIconView(context);//LOCK
						lockIcon.setLayoutParams(iconParams);
						// Open cells hide the lock. Locked cells keep it on top, and a tap on the
						// lock shows a toast.
						if(isOpen) {
							lockIcon.setVisibility(View.GONE);
						}
						else{
							lockIcon.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								Toast toast= Toast.makeText(context,
										"Untuk membuka TTS baru\r\n"+
												"Setidaknya hanya sisa 2 TTS yang belum selesai.",
										Toast.LENGTH_SHORT);
								toast.show();
							}
						});
						}
						lockIcon.setIcon(MaterialDrawableBuilder.IconValue.LOCK);
						lockIcon.setPadding(10,10,10,10);
						lockIcon.setColor(Color.BLACK);
						lockIcon.setSizeDp(5);

						// A disabled view does not run its click listener, so a locked level
						// cannot be opened from its cell.
						if (isOpen) {
							rel.setEnabled(true);
						} else {
							rel.setEnabled(false);
						}

						// The add order sets the stacking: the progress ring at the bottom, then
						// the lock, then the label on top.
						rel.addView(progress);
						rel.addView(lockIcon);
						rel.addView(txtNumber);
						rowLayout.addView(rel);

												// Every real cell animates in, 50 ms apart by
												// position, so the last of nine starts 450 ms after
												// the grid is built.
												new Handler().postDelayed(new Runnable() {
							@Override
            				public void run() {
								Animation anim = AnimationUtils.loadAnimation(context, R.anim.anim_muncul_baris);
								anim.setAnimationListener(new Animation.AnimationListener() {

									@Override
									public void onAnimationStart(Animation animation) {
										rel.setVisibility(View.VISIBLE);
										}

									@Override
									public void onAnimationRepeat(Animation animation) {
									}

									@Override
									public void onAnimationEnd(Animation animation) {
										rel.clearAnimation();
									}
								});
									rel.startAnimation(anim);
							}
						}, index * 50);
					}

				}
				// Adds one finished row of three cells; three rows make a page.
				levelContainer.addView(rowLayout);//menambahkan baris
			}
			}
		});
	}

	/**
	 * Redraws the grid and the arrows, then the score label.
	 */
	public void refresh() {
		updateArrowButtons();
		updateScore();
	}

	/**
	 * Reads the score from AppPrefs on each call, so the label shows the value at call time.
	 */
	public void updateScore(){
		((TextView) rootView.findViewById(R.id.lblCoin)).setText("Score: "+String.valueOf(AppPrefs.getUserScore(context)));
	}

	/**
	 * Buttons 1 to 4 go to the first, previous, next and last page. Each one redraws only when
	 * pageIndex actually changes, and pageIndex stays between 0 and getPaket/9.
	 */
	public void onArrowClick(View view) {
		switch (view.getId()) {
		case R.id.arrow_Btn1:
			if(pageIndex > 0) {
				pageIndex = 0;
				updateArrowButtons();
			}
			break;
		case R.id.arrow_Btn2:
			if (pageIndex > 0) {
				pageIndex--;
				updateArrowButtons();
			}
			break;
		case R.id.arrow_Btn3:
			// Uses the same bound that greys the forward arrows. With getPaket 18, paging stops at
			// page 2.
			if(pageIndex < (AppPrefs.getPaket(context, fileName)/9)){
				pageIndex += 1;
				updateArrowButtons();
			}
			break;
		case R.id.arrow_Btn4:
			if(pageIndex < (AppPrefs.getPaket(context, fileName)/9)) {
				// Jumps straight to the bound; for getPaket 25 that is page 2.
				pageIndex = AppPrefs.getPaket(context, fileName)/9;
				updateArrowButtons();
			}
			break;
		}
	}
}
