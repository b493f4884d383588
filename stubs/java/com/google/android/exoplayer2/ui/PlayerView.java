package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import n3.z2_2;

/**
 * Stand-in for the media player library's player view: a plain FrameLayout from the layout that
 * keeps the player and the resize mode it is given. It draws no video.
 */
public class PlayerView extends FrameLayout {
    private z2_2 player;
    private int resizeMode;

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayer(z2_2 player) {
        this.player = player;
    }

    public z2_2 getPlayer() {
        return player;
    }

    public void setResizeMode(int resizeMode) {
        this.resizeMode = resizeMode;
    }

    public int getResizeMode() {
        return resizeMode;
    }

    /** Pauses the view; it has no surface to pause. */
    public void z() {
    }
}
