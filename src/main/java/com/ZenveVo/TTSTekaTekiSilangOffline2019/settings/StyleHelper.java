/*
 * Maps a stored style index to per-style resources: setStyle saves the index, and each getter
 * reads it afresh and picks the entry at that index from one of several parallel arrays. Screens
 * built after a change therefore pick up the new look.
 */
package com.ZenveVo.TTSTekaTekiSilangOffline2019.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.ZenveVo.TTSTekaTekiSilangOffline2019.R;

/**
 * The chosen style (0 to 5, kept in preferences) gives every screen its background, button
 * drawables and colours.
 */
public class StyleHelper {
    private static final String PREFS = "tts_style";
    private static final String STYLE = "style";

    /**
     * The arrays are parallel: entry n of each one belongs to style n, so a new style has to be
     * added at the same index in every array, OVERLAYS included.
     */
    private static final int[] BACKGROUNDS = {R.drawable.style1_background, R.drawable.style2_background,
            R.drawable.style3_background, R.drawable.style4_background, R.drawable.style5_background,
            R.drawable.style6_background};
    private static final int[] BUTTONS = {R.drawable.style1_button, R.drawable.style2_button,
            R.drawable.style3_button, R.drawable.style4_button, R.drawable.style5_button,
            R.drawable.style6_button};
    private static final int[] SMALL_BUTTONS = {R.drawable.style1_button_small, R.drawable.style2_button_small,
            R.drawable.style3_button_small, R.drawable.style4_button_small, R.drawable.style5_button_small,
            R.drawable.style6_button_small};
    private static final int[] KEYS = {R.drawable.style1_key, R.drawable.style2_key, R.drawable.style3_key,
            R.drawable.style4_key, R.drawable.style5_key, R.drawable.style6_key};
    private static final int[] PANELS = {R.drawable.style1_panel, R.drawable.style2_panel,
            R.drawable.style3_panel, R.drawable.style4_panel, R.drawable.style5_panel,
            R.drawable.style6_panel};
    /**
     * Unlike the drawable arrays, these are plain ARGB colour ints, not resource ids.
     */
    private static final int[] OVERLAYS = {0xCC0A2240, 0xCC0C331A, 0xCC3B0C0C, 0xCC24103A, 0xCC3C2205, 0xCC0A3030};

    private final SharedPreferences prefs;

    public StyleHelper(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Expects 0 to 5, because the getters use the stored value as an index into the six-entry
     * arrays without checking it. commit() finishes the write before it returns, unlike apply().
     */
    public void setStyle(int style) {
        prefs.edit().putInt(STYLE, style).commit();
    }

    /**
     * Defaults to 0, the first style, when nothing has been set. It is read on every getter call
     * rather than cached, so the same helper sees a change at once.
     */
    private int style() {
        return prefs.getInt(STYLE, 0);
    }

    public int getBackgroundDrawable() {
        return BACKGROUNDS[style()];
    }

    public int getButtonDrawable() {
        return BUTTONS[style()];
    }

    public int getSmallButtonDrawable() {
        return SMALL_BUTTONS[style()];
    }

    public int getKeyButtonDrawable() {
        return KEYS[style()];
    }

    /**
     * The tiles of the level lists; a locked (disabled) tile is grey.
     */
    public int getPanelDrawable() {
        return PANELS[style()];
    }

    /**
     * The translucent colour of headers and bars over the background.
     */
    public int getOverlayColor() {
        return OVERLAYS[style()];
    }
}
