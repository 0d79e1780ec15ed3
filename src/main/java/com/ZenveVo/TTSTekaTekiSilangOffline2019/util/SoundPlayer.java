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
     * Does nothing when sound is turned off in AppPrefs. Each call releases the previous player,
     * which stops it if it still plays, and creates a new one.
     */
    public void playClick(boolean mustPlay){
        if(!AppPrefs.getSoundPlay(context)){
            return;
        }
        if(clickPlayer != null) clickPlayer.release();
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
        if(!AppPrefs.getSoundPlay(context)){
            return;
        }
        if(winPlayer != null) winPlayer.release();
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
     * Registered only when mustPlay is true; a player that has played its sound is released.
     */
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.release();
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
