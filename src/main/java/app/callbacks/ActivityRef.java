/*
 * Holds a fixed MainActivity reference that adapters use to reach the activity.
 */
package app.callbacks;

import online.talterio.digiplay.MainActivity;

public final class ActivityRef {
    public final MainActivity activity;

    public ActivityRef(MainActivity activity) {
        this.activity = activity;
    }
}
