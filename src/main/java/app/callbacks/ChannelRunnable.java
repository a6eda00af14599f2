package app.callbacks;

import model.ClientProfile;

import online.talterio.digiplay.MainActivity;

/**
 * Delivers the client's profile to the activity, posted on the main thread. Mode 1 loads its
 * playlists as the catalog. Modes 0, 2 and any other value all pass it to handleActivationState.
 */
public final class ChannelRunnable implements java.lang.Runnable {
    public final int mode;
    public final MainActivity activity;
    public final ClientProfile profile;

    public ChannelRunnable(MainActivity activity, ClientProfile profile, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.profile = profile;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        ClientProfile profile = this.profile;
        MainActivity activity = this.activity;

        switch (mode) {
            case 0: {
                activity.handleActivationState(profile);
                return;
            }
            case 1: {
                activity.loadCatalog(profile);
                return;
            }
            case 2: {
                activity.handleActivationState(profile);
                return;
            }
            default: {
                activity.handleActivationState(profile);
            }
        }
    }
}
