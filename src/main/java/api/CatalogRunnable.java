package api;

import model.CatalogResult;
import online.talterio.digiplay.MainActivity;

/**
 * Hands the panel's registration answer to the activity on the main thread. Mode 3 shows the
 * pairing code and its QR code.
 */
public final class CatalogRunnable implements Runnable {
    public final MainActivity activity;
    public final int mode;
    public final CatalogResult result;

    public CatalogRunnable(MainActivity activity, int mode, CatalogResult result) {
        this.activity = activity;
        this.mode = mode;
        this.result = result;
    }

    @Override
    public final void run() {
        if (mode == 3) {
            activity.showPairingCode(result.pairingCode, result.token);
        }
    }
}
