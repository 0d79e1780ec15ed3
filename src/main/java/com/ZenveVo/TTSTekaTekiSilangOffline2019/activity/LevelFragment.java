/*
 * Shows one page of daily crossword levels as a 4-by-4 grid of tiles, with four arrow buttons that
 * move between pages. onCreateView picks the starting page from the saved daily position divided
 * by 16, and refresh rebuilds the grid, rewires the arrows and redraws the score. A tile is
 * unlocked when the saved position is greater than its zero-based level number. Each tile shows
 * the completion percent that DailyDao stores under "TTSHARIAN#" plus the one-based level, and a
 * click opens the game fragment if that level is below 100 percent. onCreateView must run before
 * refresh or any click handler, because they use rootView, levelContainer and theme, which are set
 * there.
 */
package com.ZenveVo.TTSTekaTekiSilangOffline2019.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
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

public class LevelFragment extends SupportFragment {

	private View rootView;
	/**
	 * Zero-based page index; page p holds levels p*16+1 through p*16+16.
	 */
	private int page = 0;
	LinearLayout levelContainer;
	private Context context;
	private StyleHelper theme;
	/**
	 * Shared interstitial instance, taken from MainActivity in onCreateView rather than created
	 * here.
	 */
	public InterstitialAds ads;

	private void applyTheme() {
		rootView.findViewById(R.id.rel_background).setBackgroundResource(theme.getBackgroundDrawable());
		rootView.findViewById(R.id.header).setBackgroundColor(theme.getOverlayColor());
		rootView.findViewById(R.id.rel_arrow).setBackgroundColor(theme.getOverlayColor());
	}



	public static final LevelFragment newInstance() {
		LevelFragment fragment = new LevelFragment();
		return fragment;
	}

	public void refresh() {
		setupArrowButtons();
		updateScore();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		this.context = context;
	}

	@Override
	public boolean onBackPressedSupport() {
		_mActivity.getSupportFragmentManager().popBackStack();
		// Asks the main menu to refresh once this fragment has been popped.
		MainActivity.mainMenu.refresh();

		return true;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.activity_level, (ViewGroup) null);
		theme = new StyleHelper(context);
		ads = MainActivity.interstitialAds;
		// Opens on the page holding the current position: a position of 35 gives page 2, which
		// shows levels 33 to 48, of which 33, 34 and 35 are unlocked.
		this.page = AppPrefs.getDailyPosition(context) / 16;
		this.levelContainer = rootView.findViewById(R.id.lay_level_utama);
		applyTheme();
		this.refresh();
		return this.rootView;
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	/**
	 * Reads the score from AppPrefs each time it is called, so it reflects the saved value at that
	 * moment.
	 */
	public void updateScore() {
		((TextView) rootView.findViewById(R.id.lblCoin))
				.setText("Score: " + String.valueOf(AppPrefs.getUserScore(this.context)));
	}

	/**
	 * Rebuilds the grid before wiring the arrows, so every page change made through onArrowClick
	 * also redraws the tiles.
	 */
	public void setupArrowButtons() {
		this.buildLevels();
		MaterialIconView btnkiri2 = rootView.findViewById(R.id.arrow_Btn1);
		MaterialIconView btnkiri1 = rootView.findViewById(R.id.arrow_Btn2);
		MaterialIconView btnkanan2 = rootView.findViewById(R.id.arrow_Btn3);
		MaterialIconView btnkanan1 = rootView.findViewById(R.id.arrow_Btn4);
		btnkiri2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onArrowClick(v);
			}
		});

		btnkiri1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onArrowClick(v);
			}
		});

		btnkanan2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onArrowClick(v);
			}
		});

		btnkanan1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onArrowClick(v);
			}
		});


		// The two left arrows are greyed on the first page; onArrowClick ignores them there
		// because it also checks page > 0.
		if (this.page <= 0) {
			btnkiri2.setColor(Color.GRAY);
			btnkiri1.setColor(Color.GRAY);
		} else {
			btnkiri2.setColor(Color.WHITE);
			btnkiri1.setColor(Color.WHITE);
		}

		// The right arrows are greyed when the page's last level number (page*16+16) exceeds the
		// saved position: with position 35, page 1 gives 32 > 35 false (white) and page 2 gives 48
		// > 35 true (grey).
		if (this.page * 16 + 16 > AppPrefs.getDailyPosition(this.context)) {
			btnkanan2.setColor(Color.GRAY);
			btnkanan1.setColor(Color.GRAY);
		} else {
			btnkanan2.setColor(Color.WHITE);
			btnkanan1.setColor(Color.WHITE);
		}

	}

	public void buildLevels() {
		// Old tiles are removed at once, and the new ones are built in a runnable posted to the
		// container so they are added on a later turn of the UI message loop.
		this.levelContainer.removeAllViews();
		this.levelContainer.post(new Runnable() {
			public void run() {
				int index = 0;

				// each page shows 16 levels as 4 rows of 4
				for (int i = 0; i < 4; ++i) {
					LinearLayout lay_baris = new LinearLayout(context);
					lay_baris.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0F));
					lay_baris.setOrientation(LinearLayout.HORIZONTAL);
					lay_baris.setWeightSum(4.0F);

					for (int z = 0; z < 4; ++z) {
						boolean open = false;
						// The comparison uses the zero-based level number page*16+index, because
						// index has not been incremented yet at this point.
						if (AppPrefs.getDailyPosition(context) > page * 16 + index) {
							Log.d("ttt", String.valueOf(index + 1 + (page * 16)));
							Log.d("ttt", String.valueOf(AppPrefs.getDailyPosition(context)));
							open = true;
						}

						Typeface tf;
						tf = Typeface.createFromAsset(context.getAssets(), "fonts/comicbd.ttf");

						final RelativeLayout lay_level = new RelativeLayout(context);
						TableRow.LayoutParams par_lay_index = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT, 1.0F);
						par_lay_index.setMargins(2, 1, 2, 1);
						lay_level.setLayoutParams(par_lay_index);
						lay_level.setBackgroundResource(theme.getPanelDrawable());
						// The view id is the zero-based slot on the page; the click handler
						// recovers the level as page*16+id+1.
						lay_level.setId(index);
						lay_level.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								int id = v.getId();
								DailyDao dailyDao = new DailyDao(context);
								dailyDao.openDatabase();
								// The percent is read again on each click, so progress saved after
								// the grid was built is taken into account.
								int percent = dailyDao.getPercent("TTSHARIAN#" + String.valueOf(page * 16 + id + 1));
								dailyDao.close();
								SoundUtils.playSound(String.valueOf(page * 16 + id + 1));

								// A finished level (100 percent) still plays its sound but does
								// not open the game.
								if (percent < 100) {

									LevelFragment.this.ads.showAdIfDue();
									LevelFragment.this.start(TtsGameFragment.newInstance(page * 16 + (id + 1)));
								}

							}
						});

						// Each tile stays hidden until its delayed animation starts, which makes
						// it visible.
						lay_level.setVisibility(View.INVISIBLE);





						ViewGroup.LayoutParams par_text = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
						TextView text_level = new TextView(context);
						text_level.setGravity(Gravity.CENTER);
						text_level.setLayoutParams(par_text);
						text_level.setTypeface(tf);
						text_level.setId(index);
						text_level.setTextColor(Color.WHITE);
						text_level.setPadding(2, 20, 2, 0);
						// The increment happens here, so the label, the progress key and the
						// animation delay below all use the one-based slot number 1 to 16.
						++index;
						text_level.setText("TTS " + String.valueOf(page * 16 + index));
						text_level.setTextSize(15.0F);
						RelativeLayout.LayoutParams par_img_level = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
						par_img_level.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
						par_img_level.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
						par_img_level.setMargins(0, 0, 0, 0);
						CircleProgressView progress = new CircleProgressView(context);
						progress.setLayoutParams(par_img_level);
						progress.setProgress(50);
						progress.setMax(100);
						progress.setProgressStyle(1);
						progress.setNormalBarSize(4);
						progress.setRadius(30);
						progress.setInnerBackgroundColor(Color.BLACK);
						progress.setTextColor(Color.WHITE);
						progress.setNormalBarColor(theme.getOverlayColor());
						progress.setReachBarColor(Color.MAGENTA);

						DailyDao dailyDao = new DailyDao(context);
						dailyDao.openDatabase();
						// Example: on page 1, the third tile has index 3 here, so its key is
						// "TTSHARIAN#19".
						String key = "TTSHARIAN#" + String.valueOf(page * 16 + index);
						SoundUtils.playSound(key);
						int percent = dailyDao.getPercent(key);

						// Replaces the placeholder value of 50 set above with the stored percent.
						progress.setProgress(percent);
						dailyDao.close();
						MaterialIconView img_lock_level = new MaterialIconView(context);
						img_lock_level.setLayoutParams(par_img_level);
						if (open) {


							// Unlocked tiles hide the lock icon; locked tiles show it over the
							// progress circle.
							img_lock_level.setVisibility(View.GONE);
						}

						img_lock_level.setIcon(MaterialDrawableBuilder.IconValue.LOCK);
						img_lock_level.setPadding(10, 10, 10, 10);
						img_lock_level.setColor(Color.BLACK);
						img_lock_level.setSizeDp(5);

						if (open) {


							// A disabled tile does not fire its click listener on touch, so locked
							// levels cannot be opened.
							lay_level.setEnabled(true);
						} else {
							lay_level.setEnabled(false);
						}


						// Children are drawn in the order they are added, so the label sits on top
						// of the progress circle and the lock.
						lay_level.addView(progress);
						lay_level.addView(img_lock_level);
						lay_level.addView(text_level);
						lay_baris.addView(lay_level);
						// Staggers the reveal: slot n starts after n*50 ms, so the first tile
						// appears after 50 ms and the sixteenth after 800 ms.
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								Animation anim_muncul_baris = AnimationUtils.loadAnimation(context, R.anim.anim_muncul_baris);
								anim_muncul_baris.setAnimationListener(new Animation.AnimationListener() {
									public void onAnimationStart(Animation animation) {
										lay_level.setVisibility(View.VISIBLE);
									}

									public void onAnimationRepeat(Animation animation) {
									}

									public void onAnimationEnd(Animation animation) {

										// Clears the finished animation so the tile keeps its
										// normal state.
										lay_level.clearAnimation();
									}
								});
								lay_level.startAnimation(anim_muncul_baris);

							}
						}, index * 50);
					}


					levelContainer.addView(lay_baris);
				}

			}
		});
	}

	/**
	 * Btn1 jumps to the first page, Btn2 goes back one page, Btn3 goes forward one page, and Btn4
	 * jumps to the last page, which is the saved position divided by 16. Each move redraws the
	 * page through setupArrowButtons; a click already at the limit does nothing.
	 */
	public void onArrowClick(View v) {
		switch (v.getId()) {
			case R.id.arrow_Btn1:
				if (page > 0) {
					page = 0;
					setupArrowButtons();
				}
				break;
			case R.id.arrow_Btn2:
				if (page > 0) {
					page--;
					setupArrowButtons();
				}
				break;
			case R.id.arrow_Btn3:
				if (page < AppPrefs.getDailyPosition(context) / 16) {
					page++;
					setupArrowButtons();
				}
				break;
			case R.id.arrow_Btn4:
				if (page < AppPrefs.getDailyPosition(context) / 16) {
					page = AppPrefs.getDailyPosition(context) / 16;
					setupArrowButtons();
				}
				break;
		}
	}

}
