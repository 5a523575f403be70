/*
 * Holds the app's sound pool in a lazily created singleton. init builds the pool once, with up to
 * four streams at a time and a sonification usage. Until init is called the pool stays null, and
 * later calls keep the first pool.
 */
package com.ixnetor.community.helper;

import android.media.AudioAttributes;
import android.media.SoundPool;

/**
 * The pool that plays the app's short UI sounds.
 */
public class SoundPoolManager {

    private static SoundPoolManager instance;

    private SoundPool soundPool;

    public static synchronized SoundPoolManager getInstance() {
        if (instance == null) {
            instance = new SoundPoolManager();
        }
        return instance;
    }

    public void init() {
        if (soundPool == null) {
            soundPool = new SoundPool.Builder().setMaxStreams(4).setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION).build()).build();
        }
    }
}
