/*
 * Main menu screen of the crossword game. On view creation it copies a saved level from an SQLite
 * table into preferences once, looks up the menu views, applies the current theme's drawables and
 * overlay, and starts a chained intro animation. The menu buttons get their click handlers only
 * when the last link of that chain ends, so nothing can be tapped while the buttons slide in.
 * Every menu, rate-us and theme click passes through onButtonClick or onStyleClick. Those open
 * another fragment, exit the app, open the store page, or save a theme index and recreate the
 * activity so the new theme applies.
 */
package com.ZenveVo.TTSTekaTekiSilangOffline2019.activity;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.ZenveVo.TTSTekaTekiSilangOffline2019.R;
import com.ZenveVo.TTSTekaTekiSilangOffline2019.display.LicenseChecker;
import com.ZenveVo.TTSTekaTekiSilangOffline2019.game.DatabaseHelper;
import app.ads.prefs.AdPrefs;
import com.ZenveVo.TTSTekaTekiSilangOffline2019.settings.AppPrefs;
import com.ZenveVo.TTSTekaTekiSilangOffline2019.settings.InterstitialAds;
import com.ZenveVo.TTSTekaTekiSilangOffline2019.settings.StyleHelper;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import me.yokeyword.fragmentation.SupportFragment;

public class MainMenuFragment extends SupportFragment {

	ImageView logoImage;
	TextView playButton, ttsPackButton, exitButton;
	RelativeLayout dailyPlayButton;
	TextView dailyCountText;

	Typeface typeface;
	/**
	 * Used only inside loadProgress. The database and cursor are fields so the catch block there
	 * can close whichever one was opened before the failure.
	 */
	protected SQLiteDatabase database;
    protected Cursor cursor;
	
	Intent intent;
	
	RelativeLayout rateUsLayout;
	
	/**
	 * Holds column 4 of the last row read during migration. It starts at 0, which is not above 1,
	 * so nothing is stored when the table is empty or unreadable.
	 */
	int lastLevel;
	
	/**
	 * Copied from MainActivity's static field in onCreateView. That field must already be set,
	 * because every navigating click calls showAdIfDue on it.
	 */
	private InterstitialAds interstitialAds;
	
	private StyleHelper themeManager;

	public static final MainMenuFragment newInstance() {
		MainMenuFragment fragment = new MainMenuFragment();
		return fragment;
	}



	/**
	 * Called only from the final onAnimationEnd of playIntroAnimation. Until then the four menu
	 * buttons have no listeners and are not clickable.
	 */
	private void setupClickListeners() {
		playButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onButtonClick(v);
			}
		});
		dailyPlayButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onButtonClick(v);
			}
		});
		ttsPackButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onButtonClick(v);
			}
		});
		exitButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onButtonClick(v);
			}
		});	
	}

	
	/**
	 * Dispatches on view id and is shared by the menu buttons and the two rate-us buttons. Daily
	 * and pack open their fragment and then ask for an ad, while play asks for the ad before
	 * opening the game. Any other id does nothing.
	 */
	public void onButtonClick(View v) {
		switch (v.getId()) {
		case R.id.tombol_play:
			startGame();
			break;
		case R.id.tombol_play_harian:
			start(LevelFragment.newInstance());
			interstitialAds.showAdIfDue();
			break;
		case R.id.tombol_tts_pack:
			start(PaketFragment.newInstance());
			interstitialAds.showAdIfDue();
			break;	
		case R.id.tombol_exit:
			// Finishes this activity and every activity below it in the same task.
			ActivityCompat.finishAffinity(getActivity());
			break;
		case R.id.tombol_ok_rate_us:
			rateUsLayout.setVisibility(View.GONE);
			// The rated flag is saved before the store is opened. The panel therefore stays hidden
			// on later launches even if neither store link opens.
			AdPrefs.putBoolean(getActivity(), "isRating", true);
			intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("market://details?id=com.ExampleDev.TTSTekaTekiSilangOffline2019"));
			// The market scheme is tried first, and the https page is the fallback when no app
			// handles it. A toast appears only when both fail.
			if (!tryStartActivity(intent)) {
				intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.ExampleDev.TTSTekaTekiSilangOffline2019"));
			    if(!tryStartActivity(intent)) {
		            Toast.makeText(getActivity(), "Could not open Google Play", Toast.LENGTH_SHORT).show();
		        }
			}
			break;
		case R.id.tombol_later_rate_us:
			rateUsLayout.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}
	
	public void startGame() {
		interstitialAds.showAdIfDue();
		start(TtsGameFragment3.newInstance());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_base, null);

		// interstitialAds and themeManager are set here, before any listener can use them.
		interstitialAds = MainActivity.interstitialAds;
		themeManager = new StyleHelper(getActivity());
		// Runs before any view lookup; loadProgress reads and writes only the database and
		// preferences.
		loadProgress();
		
			
		dailyCountText = (TextView) view.findViewById(R.id.text_harian_count);
		dailyCountText.setText(String.valueOf(AppPrefs.getDailyCount(getActivity())));
		logoImage = (ImageView) view.findViewById(R.id.gambar_logo);
		playButton = (TextView) view.findViewById(R.id.tombol_play);
		ttsPackButton = (TextView) view.findViewById(R.id.tombol_tts_pack);
		exitButton = (TextView) view.findViewById(R.id.tombol_exit);
		dailyPlayButton = (RelativeLayout) view.findViewById(R.id.tombol_play_harian);

		// The rate-us panel is bound only when checkLicense returns true. Otherwise rateUsLayout
		// stays null, and the null check at the end of the intro animation keeps the panel hidden.
		if(new LicenseChecker(getActivity()).checkLicense())
		rateUsLayout = (RelativeLayout) view.findViewById(R.id.layout_rate_us);

		typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/comicbd.ttf");
		Typeface.createFromAsset(getActivity().getAssets(), "fonts/comic.ttf");

		playButton.setTypeface(typeface);
		ttsPackButton.setTypeface(typeface);
		dailyCountText.setTypeface(typeface);
		exitButton.setTypeface(typeface);
		
		// Must come after the lookups above: setupStyle styles the views, and playIntroAnimation
		// hides and animates the fields just assigned.
		setupStyle(view);
		playIntroAnimation();
		return view;
	}

	/**
	 * Returns false instead of throwing for any exception from startActivity, such as no installed
	 * app being able to handle the intent. The rate-us fallback chain depends on this.
	 */
	private boolean tryStartActivity(Intent intent) {
		try {
			startActivity(intent);
			return true;
		} catch (Exception e) {
			return false;
		}
	}
	
	/**
	 * Takes the background, button drawable and overlay colour from StyleHelper; the same button
	 * drawable goes to all six buttons. It also wires the rate-us buttons and the six theme
	 * swatches, which, unlike the menu buttons, work as soon as the view exists.
	 */
	private void setupStyle(View v) {
		
		// Set Drawables --------------------------------------------

		v.findViewById(R.id.rel_background).setBackgroundResource(themeManager.getBackgroundDrawable());
		
		v.findViewById(R.id.tombol_play).setBackgroundResource(themeManager.getButtonDrawable());
		v.findViewById(R.id.text_harian_btn).setBackgroundResource(themeManager.getButtonDrawable());
		v.findViewById(R.id.tombol_tts_pack).setBackgroundResource(themeManager.getButtonDrawable());		
		v.findViewById(R.id.tombol_exit).setBackgroundResource(themeManager.getButtonDrawable());
		v.findViewById(R.id.tombol_later_rate_us).setBackgroundResource(themeManager.getButtonDrawable());
		v.findViewById(R.id.tombol_ok_rate_us).setBackgroundResource(themeManager.getButtonDrawable());
		
		v.findViewById(R.id.rel_style).setBackgroundColor(themeManager.getOverlayColor());
		
		// Set Theme Click Listeners --------------------------------------------
				
		// Rate us
		Button ok = (Button) v.findViewById(R.id.tombol_ok_rate_us);
		ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onButtonClick(v);
			}
		});
		
		Button later = (Button) v.findViewById(R.id.tombol_later_rate_us);
		later.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onButtonClick(v);
			}
		});
		
		// Style
		ImageView style1 = (ImageView) v.findViewById(R.id.style1);
		// Each swatch id maps to one theme index in onStyleClick, style1 to 0 through style6 to 5.
		style1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onStyleClick(v);
			}
		});
		
		ImageView style2 = (ImageView) v.findViewById(R.id.style2);
		style2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onStyleClick(v);				
			}
		});
		
		ImageView style3 = (ImageView) v.findViewById(R.id.style3);
		style3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onStyleClick(v);				
			}
		});
		
		ImageView style4 = (ImageView) v.findViewById(R.id.style4);
		style4.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onStyleClick(v);				
			}
		});
		
		ImageView style5 = (ImageView) v.findViewById(R.id.style5);
		style5.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onStyleClick(v);				
			}
		});
		
		ImageView style6 = (ImageView) v.findViewById(R.id.style6);
		style6.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onStyleClick(v);				
			}
		});
	}
	
	/**
	 * Runs only while the needsMigration flag is set. It reads every row of tbl_data and keeps the
	 * value from the last row. For example, rows whose column 4 holds "3" and then "7" leave
	 * lastLevel at 7, and setTtsOpen(7) is stored.
	 */
	public void loadProgress() {
		if(AppPrefs.needsMigration(getActivity())) {
			try {
					database = new DatabaseHelper(getActivity())
						.getWritableDatabase();
					cursor = database.rawQuery("SELECT * FROM tbl_data", null);
				while (cursor.moveToNext()) {
					if (cursor != null) {
						// parseInt throws NumberFormatException on non-numeric or NULL text. The
						// catch then closes the resources, and lastLevel keeps the last value
						// parsed before the failure.
						lastLevel = Integer.parseInt(cursor.getString(4));
					} else
					{
						break;
					}
				}

				if (cursor != null) {
					cursor.close();
				}

				database.close();

			} catch (Exception e) {
				e.printStackTrace();
				if (cursor != null) cursor.close();
				if (database != null) database.close();
			}
			// Values of 0 or 1 are not stored.
			if(lastLevel > 1) 
				AppPrefs.setTtsOpen(getActivity(), lastLevel);
			// The flag is cleared even after an exception, so migration is tried only once.
			AppPrefs.setNeedsMigration(getActivity(), false);
		}
	}

	/**
	 * Called by the level lists on their way back: shows the current daily count again, pulsing
	 * while daily puzzles are left.
	 */
	public void refresh() {
		int dailyCount = AppPrefs.getDailyCount(getActivity());
		dailyCountText.setText(String.valueOf(dailyCount));
		// Clearing first restarts a pulse that is already running, and it stops the pulse when the
		// count has reached 0.
		dailyCountText.clearAnimation();
		if (dailyCount > 0) {
			dailyCountText.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.btn_harian_animation));
		}
	}

	/**
	 * Saves the chosen theme index and then recreates the activity, so onCreateView runs again and
	 * setupStyle picks up the new drawables. Recreate also runs for an unmatched id.
	 */
	public void onStyleClick(View v) {
		switch (v.getId()) {
		case R.id.style1:
			themeManager.setStyle(0);
			break;
		case R.id.style2:
			themeManager.setStyle(1);
			break;
		case R.id.style3:
			themeManager.setStyle(2);
			break;
		case R.id.style4:
			themeManager.setStyle(3);
			break;	
		case R.id.style5:
			themeManager.setStyle(4);
			break;	
		case R.id.style6:
			themeManager.setStyle(5);
			break;
		default:
			break;
		}
		
		getActivity().recreate();
	}

	/**
	 * Hides the four buttons and disables their clicks. It then plays five 300 ms SlideInUp
	 * animations one after another: logo, play, daily, pack, exit. Each one starts in the previous
	 * one's onAnimationEnd, so the full sequence takes about 1500 ms.
	 */
	public void playIntroAnimation() {
		logoImage.setVisibility(View.VISIBLE);

		// INVISIBLE keeps each button's layout space, so the menu does not reflow as buttons
		// appear.
		playButton.setVisibility(View.INVISIBLE);
		ttsPackButton.setVisibility(View.INVISIBLE);
		exitButton.setVisibility(View.INVISIBLE);
		dailyPlayButton.setVisibility(View.INVISIBLE);

		// Setting disabled
		playButton.setClickable(false);
		ttsPackButton.setClickable(false);
		exitButton.setClickable(false);
		dailyPlayButton.setClickable(false);

		// Animation - 1 Logo --------------------------------------------

		// Start Animation
		YoYo.with(Techniques.SlideInUp)
				.duration(300)
				.withListener(new AnimatorListener() {
					// Each view becomes visible only when its own slide starts, so no button shows
					// before its turn.
					public void onAnimationStart(Animator animator) {

						// Set Logo Visibility
						logoImage.setVisibility(View.VISIBLE);

					}

					public void onAnimationRepeat(Animator animator) {

					}

					public void onAnimationEnd(Animator animator) {

						// Animation - 2 Tombol Play --------------------------------------------------

						// Start Animation
						YoYo.with(Techniques.SlideInUp)
								.duration(300)
								.withListener(new AnimatorListener() {

									public void onAnimationStart(Animator animator) {

										// Set Play Button Visibility
										playButton.setVisibility(View.VISIBLE);

									}

									public void onAnimationRepeat(Animator animator) {

									}

									public void onAnimationEnd(Animator animator) {

										// Animation - 3 Tombol Daily Play ----------------------------------------------

										// Start Animation
										YoYo.with(Techniques.SlideInUp)
												.duration(300)
												.withListener(new AnimatorListener() {

													public void onAnimationStart(Animator animator) {

														// Set Daily Play Visibility
														dailyPlayButton.setVisibility(View.VISIBLE);

													}

													public void onAnimationRepeat(Animator animator) {

													}

													public void onAnimationEnd(
															Animator animator) {

														// Animation - 4 Tombol
														// TTS Pack -------------------------------------------

														// Start Animation
														YoYo.with(
																Techniques.SlideInUp)
																.duration(300)
																.withListener(
																		new AnimatorListener() {

																			public void onAnimationStart(
																					Animator animator) {

																				// Set TTS Pack Visibility
																				ttsPackButton
																						.setVisibility(View.VISIBLE);

																			}

																			public void onAnimationRepeat(
																					Animator animator) {

																			}

																			public void onAnimationEnd(
																					Animator animator) {

																				// Animation - 5 Tombol Exit ---------------------------------

																				// Start Animation
																				YoYo.with(
																						Techniques.SlideInUp)
																						.duration(
																								300)
																						.withListener(
																								new AnimatorListener() {

																									public void onAnimationStart(
																											Animator animator) {

																										// Set Exit Button Visibility 
																										exitButton
																												.setVisibility(View.VISIBLE);

																									}

																									public void onAnimationRepeat(
																											Animator animator) {

																									}

																									// End of the chain: buttons become clickable and get
																									// their listeners, the daily pulse starts, and the
																									// rate-us panel may appear.
																									public void onAnimationEnd(
																											Animator animator) {

																										// After Animation ON
																										//  Clickability

																										playButton
																												.setClickable(true);
																										dailyPlayButton
																												.setClickable(true);
																										ttsPackButton
																												.setClickable(true);
																										exitButton
																												.setClickable(true);
																										setupClickListeners();


																										// Starting Background
																										//  Daily Bonus Animation
																										if (!AppPrefs
																												.isDailyClaimed(getActivity())) {

																											dailyCountText
																													.clearAnimation();
																											dailyCountText.startAnimation(
																											AnimationUtils
																													.loadAnimation(
																															getActivity(),
																															R.anim.btn_harian_animation));

																										} else {
																											dailyCountText.clearAnimation();
																										}

																										// The panel shows only when the launch count is 3 or
																										// more, the user has not rated yet, and the panel
																										// was bound in onCreateView.
																										if(AppPrefs.getLaunchCount(getActivity()) > 2) {
																										if(!AdPrefs.getBoolean(getActivity(), "isRating") && rateUsLayout != null)
																												rateUsLayout.setVisibility(View.VISIBLE);
																										}
										
																									}

																									public void onAnimationCancel(
																											Animator animator) {

																									}

																								})
																						.playOn(exitButton);

																			}

																			public void onAnimationCancel(
																					Animator animator) {

																			}

																		})
																.playOn(ttsPackButton);

													}

													public void onAnimationCancel(
															Animator animator) {

													}

												}).playOn(dailyPlayButton);

									}

									public void onAnimationCancel(
											Animator animator) {

									}

								}).playOn(playButton);

					}

					public void onAnimationCancel(Animator animator) {

					}

				}).playOn(logoImage);
	}
}
