package com.ZenveVo.TTSTekaTekiSilangOffline2019.util;

import android.content.Context;
import android.media.MediaPlayer;

import com.ZenveVo.TTSTekaTekiSilangOffline2019.R;
import com.ZenveVo.TTSTekaTekiSilangOffline2019.settings.AppPrefs;

public class SoundPlayer  implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnErrorListener{
    private MediaPlayer clickPlayer;
    private MediaPlayer winPlayer;
    private Context context;
    public SoundPlayer(Context ctx){
        context = ctx;

    }
    /**
     * Does nothing when sound is turned off in AppPrefs. Each call creates a new player and drops
     * the old reference.
     */
    public void playClick(boolean mustPlay){
        boolean isPlayed = AppPrefs.getSoundPlay(context);
        if(!isPlayed){
            return;
        }
        clickPlayer = MediaPlayer.create(context, R.raw.click);
        if(mustPlay){
            clickPlayer.setOnCompletionListener(this);
        }
        if(mustPlay){
            clickPlayer.setOnPreparedListener(this);
        }else{
            if(clickPlayer.isPlaying()) {
                clickPlayer.stop();
            }
        }
    }
    /**
     * Follows the same rules as playClick, but for the win sound.
     */
    public void playWin(boolean mustPlay){
        boolean isPlayed = AppPrefs.getSoundPlay(context);
        if(!isPlayed){
            return;
        }
        winPlayer = MediaPlayer.create(context, R.raw.win_sound);
        if(mustPlay){
            winPlayer.setOnCompletionListener(this);
        }
        if(mustPlay){
            winPlayer.setOnPreparedListener(this);
        }else{
            if(winPlayer.isPlaying()) {
                winPlayer.stop();
            }
        }
    }
    /**
     * Registered only when mustPlay is true; after reset the player needs a new data source before
     * it can play again.
     */
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Resets the MediaPlayer so that it can be reused with a new data source
        mediaPlayer.reset();
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        return true;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // If MediaPlayer prepared successfully, then starts the playback
        mediaPlayer.start();
    }
}
