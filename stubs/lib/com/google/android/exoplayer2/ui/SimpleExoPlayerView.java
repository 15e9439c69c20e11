// Stand-in for ExoPlayer's SimpleExoPlayerView: a plain View that holds its player.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.exoplayer2.Player;

/**
 * A bare View that draws no video or controls for its player.
 */
public class SimpleExoPlayerView extends View {
    public Player player;

    public SimpleExoPlayerView(Context context) {
        super(context);
    }

    public SimpleExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayer(Player player) {
        this.player = player;
    }
}
