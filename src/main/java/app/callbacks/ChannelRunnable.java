package app.callbacks;

import model.ClientProfile;

import online.talterio.digiplay.MainActivity;

/**
 * Delivers a loaded playlist to the activity, posted on the main thread. Mode 1 loads it as the
 * catalog. Modes 0, 2 and any other value all pass it to handleActivationState.
 */
public final class ChannelRunnable implements java.lang.Runnable {
    public final int mode;
    public final MainActivity activity;
    public final ClientProfile channel;

    public ChannelRunnable(MainActivity activity, ClientProfile playlist, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.channel = playlist;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        ClientProfile channel = this.channel;
        MainActivity activity = this.activity;

        switch (mode) {
            case 0: {
                int zeroValue = MainActivity.ZERO_VALUE;
                activity.handleActivationState(channel);
                return;
            }
            case 1: {
                int zeroValue = MainActivity.ZERO_VALUE;
                activity.loadCatalog(channel);
                return;
            }
            case 2: {
                int zeroValue = MainActivity.ZERO_VALUE;
                activity.handleActivationState(channel);
                return;
            }
            default: {
                int zeroValue = MainActivity.ZERO_VALUE;
                activity.handleActivationState(channel);
            }
        }
    }
}
