package com.ZenveVo.TTSTekaTekiSilangOffline2019.activity;

import android.os.Bundle;
import android.text.format.DateUtils;

import com.ZenveVo.TTSTekaTekiSilangOffline2019.settings.AppPrefs;
import com.ZenveVo.TTSTekaTekiSilangOffline2019.settings.InterstitialAds;

import java.util.TimeZone;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * The start: counts the launch, opens the day's daily puzzle and shows the main menu.
 */
public class MainActivity extends SupportActivity {
    public static InterstitialAds interstitialAds;
    public static MainMenuFragment mainMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Nothing is restored: a recreate (a new style) builds the menu anew in that style.
        super.onCreate(null);
        if (savedInstanceState == null) {
            AppPrefs.countLaunch(this);
        }
        long now = System.currentTimeMillis();
        AppPrefs.updateDailyPosition(this, (now + TimeZone.getDefault().getOffset(now)) / DateUtils.DAY_IN_MILLIS);
        interstitialAds = new InterstitialAds(this);
        mainMenu = MainMenuFragment.newInstance();
        loadRootFragment(android.R.id.content, mainMenu);
    }
}
