/*
 * Handles clicks from two dialogs, choosing by mode. Mode 0 serves an item list: the first item
 * queues a catalog refresh as MainTask mode 4, and the second opens a confirmation dialog whose
 * positive button is a mode 1 instance of this same class. Any other mode performs the clear: it
 * stops the player, replaces its playback state with defaults, cancels scheduled tasks and then
 * queues MainTask mode 6 on the background executor.
 */
package app.callbacks;

import android.app.AlertDialog;
import android.content.DialogInterface;

import defaults.PlayerDefaults;

import online.talterio.digiplay.MainActivity;

import state.PlaybackState;

import playback.Player;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final MainActivity activity;

    public ConfirmClickListener(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0: {
                MainActivity activity = this.activity;
                // `which` is the tapped item position, so only the first two items act and any
                // other position does nothing.
                if (which == 0) {
                    activity.statusText.setText("Atualizando catálogo...");
                    activity.backgroundExecutor.execute(new MainTask(activity, 4));
                }

                if (which == 1) {
                    new AlertDialog.Builder(activity)
                            .setTitle("Limpar dados do cliente?")
                            .setMessage("O aparelho será desvinculado e precisará ser ativado novamente por QR.")
                            .setNegativeButton("Cancelar", null)
                            .setPositiveButton("Limpar dados", new ConfirmClickListener(activity, 1))
                            .show();
                }
                return;
            }
            default: {
                MainActivity activity = this.activity;

                // Stop playback and reset the player before the client data is cleared.
                Player player = activity.player;
                player.verifyState();
                player.stopPlayback(null);

                PlayerDefaults defaults = PlayerDefaults.DEFAULT;

                player.playbackState = new PlaybackState(defaults);
                activity.cancelScheduledTasks();
                activity.backgroundExecutor.execute(new MainTask(activity, 6));
            }
        }
    }
}
