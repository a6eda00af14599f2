package app.callbacks;

import e.y_2;
import online.talterio.digiplay.MainActivity;

/**
 * The back key: leaves fullscreen; else from the player goes to its catalog, as the player's back
 * button does; else from a catalog goes home; else closes the activity.
 */
public final class BackPressCallback extends y_2 {
    public final MainActivity activity;

    public BackPressCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        if (activity.isFullscreen) {
            activity.exitFullscreen();
        } else if (activity.screenState == 2) {
            activity.openCatalog(activity.catalogType, false);
        } else if (activity.screenState == 1) {
            activity.showHome();
        } else {
            activity.finish();
        }
    }
}
