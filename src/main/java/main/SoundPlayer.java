package main;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

/**
 * The menu music: one looping MIDI player. Where the machine has no sound device every call
 * fails quietly and the game goes on without music.
 */
public final class SoundPlayer {

    private Player player;

    public void load(String resource) {
        try {
            player = Manager.createPlayer(getClass().getResourceAsStream(resource), "audio/midi");
            player.realize();
            player.setLoopCount(-1);
        } catch (Throwable e) {
            player = null;
        }
        setVolume(Game.volume);
    }

    public void start() {
        try {
            player.start();
        } catch (Throwable e) {
        }
    }

    /** Starts the music, loading the track first if the intro did not. */
    public void play() {
        if (player == null) {
            load(Game.musicTrack);
        }
        start();
    }

    public void stop() {
        try {
            player.stop();
        } catch (Throwable e) {
        }
    }

    /** level 0..5 */
    public void setVolume(int level) {
        try {
            ((VolumeControl) player.getControl("VolumeControl")).setLevel(level * 20);
        } catch (Throwable e) {
        }
    }
}
