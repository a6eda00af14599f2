/*
 * Maps a numeric action code to one MainActivity call when a view is clicked, so one listener
 * class can serve many buttons. Codes 0 to 19 open a catalog, show home or settings, start
 * activation, play the current item or enter fullscreen, and any other code toggles fullscreen.
 * The listener keeps no state of its own. It reads the activity's catalogType, screenState,
 * isFullscreen and currentItem when the click happens, so each click follows the activity's state
 * at that moment.
 */
package app.callbacks;

import android.view.View;

import model.ChannelItem;
import online.talterio.digiplay.MainActivity;

public final class ActivityClickListener implements View.OnClickListener {
    public final int action;
    public final MainActivity activity;

    public ActivityClickListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                activity.openCatalog(activity.catalogType, false);
                break;
            case 1:
                activity.openCatalog(activity.catalogType, false);
                break;
            case 2:
                activity.openCatalog(0, false);
                break;
            case 3:
                // Fullscreen is entered only when it is not already on and an item is loaded;
                // otherwise the click does nothing.
                if (!activity.isFullscreen && activity.currentItem != null) {
                    activity.enterFullscreen();
                }
                break;
            case 4:
                activity.openCatalog(1, false);
                break;
            case 5:
                activity.openCatalog(2, false);
                break;
            case 6:
                activity.openCatalog(3, false);
                break;
            case 7:
                activity.openCatalog(0, false);
                break;
            case 8:
                activity.openCatalog(0, false);
                break;
            case 9:
                activity.openCatalog(1, false);
                break;
            case 10:
                activity.showHome();
                break;
            case 11:
                activity.openCatalog(2, false);
                break;
            case 12:
                // Reopens the current catalog type when screenState is 1, otherwise type 0, with
                // the second argument true; for example catalogType 2 on screenState 1 gives
                // openCatalog(2, true).
                activity.openCatalog(activity.screenState == 1 ? activity.catalogType : 0, true);
                break;
            case 13:
                activity.showSettingsDialog();
                break;
            case 14:
                activity.showHome();
                break;
            case 15:
                activity.openCatalog(0, false);
                break;
            case 16:
                activity.openCatalog(activity.screenState == 1 ? activity.catalogType : 0, true);
                break;
            case 17:
                activity.showSettingsDialog();
                break;
            case 18:
                activity.startActivation();
                break;
            case 19:
                // Read once into a local so the null check and the playback call use the same
                // item.
                ChannelItem item = activity.currentItem;
                if (item != null) {
                    activity.startPlayback(item);
                }
                break;
            default:
                // Any code outside 0 to 19, including negative ones, lands here and flips
                // fullscreen.
                if (activity.isFullscreen) {
                    activity.exitFullscreen();
                } else {
                    activity.enterFullscreen();
                }
                break;
        }
    }
}
