/*
 * Runs one of several activity jobs chosen by an action code. Cases 1, 2, 4, 6 and 7 do database,
 * keystore or profile work and pass their outcome on by posting a runnable to
 * activity.mainHandler. The remaining cases update views or call activity methods directly. Tasks
 * chain: case 5 queues case 7 on backgroundExecutor, case 7 posts case 9 when the profile load
 * fails, and case 6 posts case 8 once its wipe ends.
 */
package app.callbacks;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.view.inputmethod.InputMethodManager;

import java.io.File;
import java.security.KeyStore;

import parser.CatalogParser;
import api.CatalogRunnable;
import data.QueryResult;
import model.CatalogResult;
import model.ClientProfile;
import online.talterio.digiplay.MainActivity;

public final class MainTask implements Runnable {
    public final int action;
    public final MainActivity activity;

    public MainTask(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                activity.updateSystemBars();
                return;
            case 1:
                Handler handler = activity.mainHandler;
                try {
                    String username = activity.preferencesHolder.getUsername();
                    String password = activity.preferencesHolder.getPassword();
                    
                    // The pairing code is posted before the profile is fetched, so it shows even if
                    // the profile fails. If the registration fails, the profile is never fetched.
                    CatalogResult catalogResult = CatalogParser.registerDevice(username, password, "DigiPlay " + Build.MODEL);
                    handler.post(new CatalogRunnable(activity, 3, catalogResult));
                    
                    ClientProfile profile = CatalogParser.loadProfile(username, password);
                    handler.post(new ChannelRunnable(activity, profile, 0));
                } catch (Exception exception) {
                    handler.post(new ErrorRunnable(activity, exception, 0));
                }
                return;
            case 2:
                // Loads the unfiltered first page for kinds 0, 1 and 2. Each query has an empty
                // search, so each is capped at 500 rows in id order; kind 3 is not loaded here.
                QueryResult liveResults = activity.catalogDatabase.queryChannels("Todos", 0, "");
                QueryResult movieResults = activity.catalogDatabase.queryChannels("Todos", 1, "");
                QueryResult seriesResults = activity.catalogDatabase.queryChannels("Todos", 2, "");
                // countChannels counts adult rows and every kind, so it can exceed the sum of the
                // three totals.
                int totalCount = activity.catalogDatabase.countChannels();
                
                activity.mainHandler.post(new ResultsRunnable(activity, liveResults, movieResults, seriesResults, totalCount, 0));
                return;
            case 3:
                InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(activity.searchBox, InputMethodManager.SHOW_IMPLICIT);
                return;
            case 4:
                Handler secondaryHandler = activity.mainHandler;
                try {
                    // Same profile load as case 7, but reported with mode 1, and a failure goes to
                    // ErrorRunnable instead of the offline state.
                    ClientProfile profile = CatalogParser.loadProfile(activity.preferencesHolder.getUsername(), activity.preferencesHolder.getPassword());
                    secondaryHandler.post(new ChannelRunnable(activity, profile, 1));
                } catch (Exception exception) {
                    secondaryHandler.post(new ErrorRunnable(activity, exception, 1));
                }
                return;
            case 5:
                activity.backgroundExecutor.execute(new MainTask(activity, 7));
                return;
            case 6:
                // Wipes local state in order: channel rows, then preferences and the keystore key,
                // then the downloaded playlist file, and finally activation is restarted through
                // the main handler.
                activity.catalogDatabase.getWritableDatabase().execSQL("DELETE FROM channels");
                // Holding the preferences holder's lock makes clearing the preferences and
                // deleting the key one step for other code that locks the same object. commit
                // writes before the key is removed.
                synchronized (activity.preferencesHolder) {
                    activity.preferencesHolder.preferences.edit().clear().commit();
                    // A keystore failure is swallowed so the file delete and the activation
                    // restart still run.
                    try {
                        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                        keyStore.load(null);
                        if (keyStore.containsAlias("DigiPlayDeviceKey")) {
                            keyStore.deleteEntry("DigiPlayDeviceKey");
                        }
                    } catch (Exception ignored) {}
                }
                File catalogFile = new File(activity.getFilesDir(), "catalog.m3u");
                if (catalogFile.exists()) {
                    catalogFile.delete();
                }

                activity.mainHandler.post(new MainTask(activity, 8));
                return;
            case 7:
                Handler refreshHandler = activity.mainHandler;
                try {
                    ClientProfile refreshedProfile = CatalogParser.loadProfile(activity.preferencesHolder.getUsername(), activity.preferencesHolder.getPassword());
                    refreshHandler.post(new ChannelRunnable(activity, refreshedProfile, 3));
                } catch (Exception exception) {
                    // A failed refresh is not shown as an error; case 9 sets the status to Offline
                    // and schedules another refresh.
                    refreshHandler.post(new MainTask(activity, 9));
                }
                return;
            case 8:
                activity.startActivation();
                return;
            case 9:
                activity.statusText.setText("Offline");
                activity.scheduleRefresh(120);
                return;
            // Any code above 9, or a negative one, reruns the search.
            default:
                activity.runSearch();
                return;
        }
    }
}
