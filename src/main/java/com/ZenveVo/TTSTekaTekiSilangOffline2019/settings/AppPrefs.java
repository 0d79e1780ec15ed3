package com.ZenveVo.TTSTekaTekiSilangOffline2019.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.ZenveVo.TTSTekaTekiSilangOffline2019.database.DailyDao;

/**
 * The player's progress and settings, kept in SharedPreferences.
 */
public class AppPrefs {
    private static final String PREFS = "tts_prefs";
    private static final String TTS_OPEN = "tts_open";
    private static final String USER_SCORE = "user_score";
    private static final String SOUND_PLAY = "sound_play";
    private static final String PAKET = "paket_";
    private static final String LAUNCH_COUNT = "launch_count";
    private static final String NEEDS_MIGRATION = "needs_migration";
    private static final String DAILY_POSITION = "daily_position";
    private static final String DAILY_DAY = "daily_day";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * The classic puzzle that Play opens, from 1.
     */
    public static int getTtsOpen(Context context) {
        return prefs(context).getInt(TTS_OPEN, 1);
    }

    public static void setTtsOpen(Context context, int number) {
        prefs(context).edit().putInt(TTS_OPEN, number).apply();
    }

    public static int getUserScore(Context context) {
        return prefs(context).getInt(USER_SCORE, 0);
    }

    public static void setUserScore(Context context, int score) {
        prefs(context).edit().putInt(USER_SCORE, score).apply();
    }

    public static boolean getSoundPlay(Context context) {
        return prefs(context).getBoolean(SOUND_PLAY, true);
    }

    public static void setSoundPlay(Context context, boolean play) {
        prefs(context).edit().putBoolean(SOUND_PLAY, play).apply();
    }

    /**
     * How many levels of a pack file are open; 3 at first, so a new level opens whenever only 2
     * are left unfinished.
     */
    public static int getPaket(Context context, String fileName) {
        return prefs(context).getInt(PAKET + fileName, 3);
    }

    public static void setPaket(Context context, String fileName, int open) {
        prefs(context).edit().putInt(PAKET + fileName, open).apply();
    }

    public static int getLaunchCount(Context context) {
        return prefs(context).getInt(LAUNCH_COUNT, 0);
    }

    public static void countLaunch(Context context) {
        prefs(context).edit().putInt(LAUNCH_COUNT, getLaunchCount(context) + 1).apply();
    }

    public static boolean needsMigration(Context context) {
        return prefs(context).getBoolean(NEEDS_MIGRATION, true);
    }

    public static void setNeedsMigration(Context context, boolean needed) {
        prefs(context).edit().putBoolean(NEEDS_MIGRATION, needed).apply();
    }

    /**
     * How many daily puzzles are open: 1 on a fresh install, one more per later calendar day the
     * game is started on.
     */
    public static int getDailyPosition(Context context) {
        return prefs(context).getInt(DAILY_POSITION, 1);
    }

    /**
     * Opens the next daily puzzle on the first start of a later calendar day (day numbers since
     * the epoch, local time).
     */
    public static void updateDailyPosition(Context context, long today) {
        long lastDay = prefs(context).getLong(DAILY_DAY, today);
        int position = getDailyPosition(context);
        if (today > lastDay) {
            position++;
        }
        prefs(context).edit().putInt(DAILY_POSITION, position).putLong(DAILY_DAY, today).apply();
    }

    /**
     * Open daily puzzles that are not solved yet.
     */
    public static int getDailyCount(Context context) {
        DailyDao dao = new DailyDao(context);
        dao.openDatabase();
        int count = 0;
        int position = getDailyPosition(context);
        for (int i = 1; i <= position; i++) {
            if (dao.getPercent("TTSHARIAN#" + i) < 100) {
                count++;
            }
        }
        dao.close();
        return count;
    }

    public static boolean isDailyClaimed(Context context) {
        return getDailyCount(context) == 0;
    }
}
