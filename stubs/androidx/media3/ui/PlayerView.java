package androidx.media3.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import playback.Player;

/** Stand-in for the player's view: a frame that holds its player (nothing is rendered). */
public final class PlayerView extends FrameLayout {
    private Player player;

    public PlayerView(Context context) {
        super(context);
    }

    public PlayerView(Context context, AttributeSet attributes) {
        super(context, attributes);
    }

    public final void setPlayer(Player player) {
        this.player = player;
    }
}
