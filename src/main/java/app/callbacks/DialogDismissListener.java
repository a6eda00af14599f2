/*
 * Re-highlights the bottom navigation item that matches the screen shown when a dialog closes.
 */
package app.callbacks;

import android.content.DialogInterface;

import online.talterio.digiplay.MainActivity;
import online.talterio.digiplay.R;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final MainActivity activity;

    public DialogDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        MainActivity activity = this.activity;

        int screenState = activity.screenState;
        // Screen 0 selects home, and screen 1 selects live only when catalogType is 0; every other
        // combination, including screen 1 with another catalog type, passes 0 instead of an item
        // id.
        if (screenState == 0) {
            activity.highlightBottomNav(R.id.bottom_home);
        } else if (screenState == 1 && activity.catalogType == 0) {
            activity.highlightBottomNav(R.id.bottom_live);
        } else {
            activity.highlightBottomNav(0);
        }
    }
}
