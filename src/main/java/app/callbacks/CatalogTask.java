/*
 * Runs one step of catalog loading and decides from `mode` which thread the next step belongs on.
 * Mode 0 only hands off to the background executor as mode 2. Mode 2 reads the stored credentials,
 * loads the profile and posts the result to the main handler, or posts a mode 3 copy of itself
 * there on any failure. The failure copy then falls into the default branch, so the status text
 * and retry scheduling run on the main thread. Mode 1 queries the catalog database directly and
 * posts the finished category list to the main thread.
 */
package app.callbacks;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import parser.CatalogParser;

import model.CategoryCount;
import model.ClientProfile;

import java.util.ArrayList;

import online.talterio.digiplay.MainActivity;

import ui.UiUpdateRunnable;

/**
 * Catalog work chosen by mode. Mode 0 re-queues itself as mode 2 on the background executor. Mode
 * 1 counts channels per category. Mode 2 loads the client's profile. Any other mode shows the
 * offline text and schedules a retry.
 */
public final class CatalogTask implements Runnable {
    public final int mode;
    public final MainActivity activity;
    /**
     * Carried unchanged into every follow-up task: mode 1 binds it as the query parameter, and the
     * default branch passes it to scheduleRetry.
     */
    public final int kind;

    public CatalogTask(MainActivity mainActivity, int kind, int mode) {
        this.mode = mode;
        this.activity = mainActivity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                MainActivity activity = this.activity;

                // Nothing is loaded on the calling thread; the copy keeps the same kind and runs
                // as mode 2 on the executor.
                activity.backgroundExecutor.execute(new CatalogTask(activity, this.kind, 2));
            }
            return;
            case 1: {
                MainActivity activity = this.activity;

                ChannelDatabase db = activity.catalogDatabase;

                ArrayList<CategoryCount> values = new ArrayList<>();
                SQLiteDatabase database = db.getReadableDatabase();
                String[] ss = new String[1];

                int kind = this.kind;
                String kindString = String.valueOf(kind);
                ss[0] = kindString;

                Cursor cursor = database.rawQuery("SELECT COUNT(*) FROM channels WHERE kind=? AND adult=0", ss);
                try {
                    int total = 0;
                    if (cursor.moveToFirst()) {
                        total = cursor.getInt(0);
                    }
                    values.add(new CategoryCount("Todos", total));
                } catch (Throwable e) {
                    if (cursor != null) {
                        try {
                            cursor.close();
                        } catch (Throwable e1) {
                            e.addSuppressed(e1);
                        }
                    }
                    throw e;
                }
                cursor.close();

                String query = "SELECT category, COUNT(*) total FROM channels WHERE kind=? AND adult=0 GROUP BY category ORDER BY total DESC, category COLLATE NOCASE";
                String[] ss2 = new String[1];
                ss2[0] = String.valueOf(kind);
                cursor = database.rawQuery(query, ss2);
                try {
                    while (cursor.moveToNext()) {
                        values.add(new CategoryCount(cursor.getString(0), cursor.getInt(1)));
                    }
                } catch (Throwable e) {
                    if (cursor != null) {
                        try {
                            cursor.close();
                        } catch (Throwable e1) {
                            e.addSuppressed(e1);
                        }
                    }
                    throw e;
                }
                cursor.close();

                // The list is built off the main thread and only handed over through the main
                // handler.
                UiUpdateRunnable updateRunnable = new UiUpdateRunnable(activity, kind, values, 1);
                activity.mainHandler.post(updateRunnable);
            }
            return;
            case 2: {
                MainActivity activity = this.activity;

                Handler handler = activity.mainHandler;
                try {
                    String source = activity.preferencesHolder.getUsername();
                    String key = activity.preferencesHolder.getPassword();

                    // Any Exception here, from the credentials or from loading the profile, is
                    // caught below.
                    ClientProfile profile = CatalogParser.loadProfile(source, key);
                    ChannelRunnable run = new ChannelRunnable(activity, profile, 2);
                    handler.post(run);
                } catch (Exception e) {
                    // Posted rather than run directly, so the default branch's view update happens
                    // on the main handler's thread; mode 3 is simply any value outside 0 to 2.
                    CatalogTask fallback = new CatalogTask(activity, this.kind, 3);
                    handler.post(fallback);
                }
            }
            return;
            default: {
                MainActivity activity = this.activity;

                activity.pairStatusText.setText("Sem conexão. Tentando novamente...");
                activity.scheduleRetry(this.kind);
            }
        }
    }
}
