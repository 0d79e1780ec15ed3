package com.ZenveVo.TTSTekaTekiSilangOffline2019.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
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
	private int pageIndex;
	private String fileName;
	private View rootView;
	private int levelCount;
	private StyleHelper theme;
	public static InterstitialAds interstitialAds;
	LinearLayout levelContainer;
	public LevelListFragment() {
		pageIndex = 0;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		this.context = context;
	}

	@Override
	public boolean onBackPressedSupport() {
		// The score on the package screen is refreshed before this fragment is popped, and the
		// main screen after it.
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

		// Starts on the page that holds the newest unlocked level. Integer division truncates
		// toward zero, so a stored value of 0 or 1 still gives page 0. Example: a stored 12 gives
		// (12-2)/9 = 1, the page for levels 10 to 18.
		pageIndex = (AppPrefs.getPaket(context, fileName)-2)/ 9;
		levelContainer =(LinearLayout) rootView.findViewById(R.id.lay_level_utama);
		TextView txtView = (TextView) rootView.findViewById(R.id.levelActivityTitle);
		txtView.setText(fileName.replace(".txt", ""));

		applyTheme();
		refresh();
		return rootView;
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	public static final LevelListFragment newInstance(String _fileName, int _levelCount) {
		LevelListFragment fragment = new LevelListFragment();
		fragment.fileName = _fileName;
		fragment.levelCount = _levelCount;
		return fragment;
	}

	private void applyTheme() {

		rootView.findViewById(R.id.rel_background).setBackgroundResource(theme.getBackgroundDrawable());
		rootView.findViewById(R.id.header).setBackgroundColor(theme.getOverlayColor());

		rootView.findViewById(R.id.rel_arrow).setBackgroundColor(theme.getOverlayColor());

	}

	/**
	 * The grid is rebuilt before the arrows are recoloured, so every page change goes through
	 * here.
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
		// Grey means the arrow is inactive. The guards in onArrowClick enforce the same limits.
		if(pageIndex <= 0){
			arrowButton1.setColor(0xFF888888);
			arrowButton2.setColor(0xFF888888);
		}
		else{
			arrowButton1.setColor(0xFFffffff);
			arrowButton2.setColor(0xFFffffff);
		}
		// Example: on page 1 with getPaket 15, 1*9+9 = 18 > 15, so the forward arrows turn grey.
		if( pageIndex *9+9 > AppPrefs.getPaket(context, fileName)  ){
			arrowButton3.setColor(0xFF888888);
			arrowButton4.setColor(0xFF888888);
		}else{
			arrowButton3.setColor(0xFFffffff);
			arrowButton4.setColor(0xFFffffff);
		}
	}


	public void populateLevels() {
		levelContainer.removeAllViews();
		levelContainer.setWeightSum(3);
		// The grid is built in a posted Runnable, so the rows appear on a later pass of the UI
		// thread, not inside this call.
		levelContainer.post(new Runnable() {
			@Override
            public void run() {
				int soundCounter = 0;
			for (int row = 0; row < 3; row++) {
				LinearLayout subV = new LinearLayout(context);
				LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
				subV.setLayoutParams(layoutParams2);
				subV.setOrientation(LinearLayout.HORIZONTAL);
				subV.setWeightSum(3);
				for (int col = 0; col < 3; col++) {
					SoundUtils.playSound( String.valueOf(levelCount));
					SoundUtils.playSound("XX" + String.valueOf(pageIndex * 9 + soundCounter));
					SoundUtils.playSound("XXP"+ String.valueOf(pageIndex));
					// This cell's zero-based position is at or past levelCount, so it becomes a
					// placeholder panel instead of a level.
					if (pageIndex * 9 + soundCounter >= levelCount) {
						Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/comicbd.ttf");

						final RelativeLayout rel = new RelativeLayout(context);
						TableRow.LayoutParams lp = new TableRow.LayoutParams(-1, -1, 1);
						lp.setMargins(2, 1, 2, 1);
						rel.setLayoutParams(lp);
						rel.setBackgroundResource(theme.getPanelDrawable());
						// The view id is the zero-based cell index on the page, 0 to 8. The click
						// handler adds 1 to get the level number within the page.
						rel.setId(soundCounter);
						rel.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								int i=view.getId();
								int levelIndx = i + 1;
								String k="TTS"+fileName+"#"+String.valueOf(pageIndex * 9 + levelIndx);
								DailyDao dao = new DailyDao(context);
								dao.openDatabase();
								int colorLevel = dao.getPercent(k);
								dao.close();
								// A level that reports 100 percent does nothing on tap, nor does a
								// placeholder past the last level. Any lower value shows the ad
								// check and then opens the game.
								if(colorLevel < 100 && pageIndex * 9 + levelIndx <= levelCount) {
									interstitialAds.showAdIfDue();
									start(TtsGameFragment2.newInstance(levelIndx + pageIndex * 9, fileName));
								}
							}
						});
						TextView txtNumber = new TextView(context);
						ViewGroup.LayoutParams lp3 = new ViewGroup.LayoutParams(-1, -1);
						txtNumber.setGravity(17);
						txtNumber.setLayoutParams(lp3);
						txtNumber.setTypeface(tf);
						txtNumber.setId(soundCounter);
						txtNumber.setTextColor(-1);
						txtNumber.setPadding(2, 20, 2, 20);
						txtNumber.setText("Maaf Tunggu Update Selanjutnya" );
						txtNumber.setTextSize(15);
						rel.addView(txtNumber);

						// Placeholders stay invisible but keep their grid slot. Only the one
						// checked below is animated into view.
						rel.setVisibility(View.INVISIBLE);
						soundCounter+=1;
						subV.addView(rel);
						// soundCounter is already incremented, so this is the 1-based position. It
						// matches the first slot after the last level once all are unlocked.
						if (pageIndex * 9 + soundCounter == Math.min(AppPrefs.getPaket(context, fileName), levelCount)+1) {
							final RelativeLayout relAnim = rel;
							new Handler().postDelayed(new Runnable() {
								@Override
            					public void run() {
									Animation anim = AnimationUtils.loadAnimation(context, R.anim.anim_muncul_baris);
									anim.setAnimationListener(new Animation.AnimationListener() {

										@Override
										public void onAnimationStart(Animation animation) {
											relAnim.setVisibility(View.VISIBLE);
										}

										@Override
										public void onAnimationRepeat(Animation animation) {
										}

										@Override
										public void onAnimationEnd(Animation animation) {
											relAnim.clearAnimation();

										}
									});
									relAnim.startAnimation(anim);
								}
							}, soundCounter * 50);
						}
					} else {
						boolean isOpen = false;
						// getPaket counts the unlocked levels. Example: with a value of 5,
						// zero-based indexes 0 to 4 are open, that is levels 1 to 5.
						if (AppPrefs.getPaket(context, fileName) > pageIndex * 9 + soundCounter) {
							SoundUtils.playSound(String.valueOf(1+pageIndex * 9+soundCounter));
							SoundUtils.playSound(String.valueOf(AppPrefs.getPaket(context, fileName)));
							isOpen = true;
						}

						Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/comicbd.ttf");

						final RelativeLayout rel = new RelativeLayout(context);
						TableRow.LayoutParams lp = new TableRow.LayoutParams(-1, -1, 1);
						lp.setMargins(2, 1, 2, 1);
						rel.setLayoutParams(lp);
						rel.setBackgroundResource(theme.getPanelDrawable());
						rel.setId(soundCounter);
						rel.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								int i=view.getId();
								int levelIndx = i + 1;
								String k="TTS"+fileName+"#"+String.valueOf(pageIndex * 9 + levelIndx);
								DailyDao dao = new DailyDao(context);
								dao.openDatabase();
								int colorLevel = dao.getPercent(k);
								dao.close();
								if(colorLevel < 100) {
									interstitialAds.showAdIfDue();
									start(TtsGameFragment2.newInstance(levelIndx + pageIndex * 9, fileName));
								}
							}
						});

						// The cell stays hidden until its animation starts, so it never shows
						// before it slides in.
						rel.setVisibility(View.INVISIBLE);

						TextView txtNumber = new TextView(context);
						ViewGroup.LayoutParams lp3 = new ViewGroup.LayoutParams(-1, -2);
						txtNumber.setGravity(17);
						txtNumber.setLayoutParams(lp3);
						txtNumber.setTypeface(tf);
						txtNumber.setId(soundCounter);
						txtNumber.setTextColor(-1);
						txtNumber.setPadding(2, 20, 2, 0);
						// After this increment, soundCounter is the 1-based cell index. The label
						// and the progress key below use it.
						soundCounter+=1;
						txtNumber.setText("TTS " + String.valueOf(pageIndex * 9 + soundCounter));
						txtNumber.setTextSize(15);

						RelativeLayout.LayoutParams icon = new RelativeLayout.LayoutParams(-2, -2);
						icon.addRule(14, -1);
						icon.addRule(15, -1);
						icon.setMargins(0, 0, 0, 0);

						CircleProgressView circleWhiteHalf = new  CircleProgressView(context);
						circleWhiteHalf.setLayoutParams(icon);
						circleWhiteHalf.setProgress(50);
						circleWhiteHalf.setMax(100);
						circleWhiteHalf.setProgressStyle(1);
						circleWhiteHalf.setNormalBarSize(4);
						circleWhiteHalf.setRadius(30);
						circleWhiteHalf.setInnerBackgroundColor(Color.BLACK);
						circleWhiteHalf.setTextColor(Color.WHITE);
						circleWhiteHalf.setNormalBarColor(theme.getOverlayColor());
						circleWhiteHalf.setReachBarColor(Color.MAGENTA);

						// This key must match the one built in the click handler: "TTS", the file
						// name, "#", then the 1-based level number.
						String k="TTS"+fileName+"#"+String.valueOf(pageIndex * 9 + soundCounter);
						DailyDao dao = new DailyDao(context);
						dao.openDatabase();
						int colorLevel = dao.getPercent(k);
						dao.close();
						circleWhiteHalf.setProgress(colorLevel);

						// The lock icon is removed for open levels. For locked levels it stays and
						// shows the unlock hint when tapped.
						MaterialIconView icon2 = new MaterialIconView(context);//LOCK
						icon2.setLayoutParams(icon);
						if(isOpen) {
							icon2.setVisibility(View.GONE);
						}
						else{
							icon2.setOnClickListener(new View.OnClickListener() {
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
						icon2.setIcon(MaterialDrawableBuilder.IconValue.LOCK);
						icon2.setPadding(10,10,10,10);
						icon2.setColor(Color.BLACK);
						icon2.setSizeDp(5);

						// A disabled cell ignores taps, so only the lock icon reacts on a locked
						// level.
						if (isOpen) {
							rel.setEnabled(true);
						} else {
							rel.setEnabled(false);
						}

						rel.addView(circleWhiteHalf);
						rel.addView(icon2);
						rel.addView(txtNumber);
						subV.addView(rel);

						final RelativeLayout relAnim = rel;
						new Handler().postDelayed(new Runnable() {
							@Override
            				public void run() {
								Animation anim = AnimationUtils.loadAnimation(context, R.anim.anim_muncul_baris);
								anim.setAnimationListener(new Animation.AnimationListener() {

									@Override
									public void onAnimationStart(Animation animation) {
										relAnim.setVisibility(View.VISIBLE);
										}

									@Override
									public void onAnimationRepeat(Animation animation) {
									}

									@Override
									public void onAnimationEnd(Animation animation) {
										relAnim.clearAnimation();
									}
								});
									relAnim.startAnimation(anim);
							}
						}, soundCounter * 50);
					}

				}
				levelContainer.addView(subV);//menambahkan baris
			}
			}
		});
	}

	public void refresh() {
		updateArrowButtons();
		updateScore();
	}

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
			if(pageIndex < (AppPrefs.getPaket(context, fileName)/9)){
				pageIndex += 1;
				updateArrowButtons();
			}
			break;
		case R.id.arrow_Btn4:
			if(pageIndex < (AppPrefs.getPaket(context, fileName)/9)) {
				pageIndex = AppPrefs.getPaket(context, fileName)/9;
				updateArrowButtons();
			}
			break;
		}
	}
}
