/*
 * Process-wide sound holder, created lazily by the holder class on the first getInstance call.
 * init must run before use: it keeps the application context, builds a SoundPool of up to ten
 * music streams, and starts loading one raw sound. The pool's sound ID for it is stored under key
 * 0 in soundIds. SoundPool loads asynchronously, so the sound may not be playable right after
 * init.
 */
package com.ut.module_lock.utils.helper;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Vibrator;

import com.ut.module_lock.R;

import java.util.HashMap;
import java.util.Map;

public class SoundHelper {
    private Map<Integer, Integer> soundIds;
    private Context context;
    private SoundPool soundPool;

    public static SoundHelper getInstance(){
            return InstanceHolder.instance;
    }
    /**
     * Calling init again replaces the pool and the map and loads the sound afresh.
     */
    public void init(Context context){
        this.context = context.getApplicationContext();
        this.soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 100);
        Vibrator vibrator = (Vibrator) this.context.getSystemService(Context.VIBRATOR_SERVICE);
        this.soundIds = new HashMap<>();
        this.soundIds.put(0,this.soundPool.load(this.context, R.raw.dingdong,0));
    }
    private static final class InstanceHolder {
        private static final SoundHelper instance = new SoundHelper();
    }
}
