/*
 * Runs one of two background jobs, fixed by which constructor built the task. Mode 0 downloads
 * every playlist of a client profile into one temporary file and swaps it in as catalog.m3u. It
 * then imports that file into the catalog database, saves the fingerprint and posts the channel
 * count to the main thread; any Exception instead posts a LoadErrorRunnable. Mode 1 opens a media
 * metrics playback session. It optionally adds the session to the player's analytics listeners and
 * records the session id in the MetricsSource under its lock.
 */
package app.callbacks;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.metrics.LogSessionId;
import android.media.metrics.MediaMetricsManager;
import android.os.Handler;

import model.ClientProfile;
import model.PlaylistEntry;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import online.talterio.digiplay.MainActivity;

import parser.CatalogParser;

import playback.Player;

import analytics.MetricsSource;
import analytics.PlaybackSessionHolder;
import analytics.AnalyticsCollector;
import analytics.SessionIds;

import session.SessionHolder;

import logging.Logger;

import ui.UiUpdateRunnable;

public final class PlaylistWriterTask implements java.lang.Runnable {
    public final int mode;
    public final Context context;
    public final boolean notify;
    /**
     * `data` and `extra` are untyped: mode 0 holds a ClientProfile and a fingerprint String, mode
     * 1 a Player and a MetricsSource, and run() casts them by mode.
     */
    public final Object data;
    public final Object extra;

    public PlaylistWriterTask(MainActivity context, ClientProfile data, String fingerprint, boolean notify) {
        mode = 0;
        this.context = context;
        this.data = data;
        this.extra = fingerprint;
        this.notify = notify;
    }

    public PlaylistWriterTask(Context context, boolean notify, Player data, MetricsSource extra) {
        mode = 1;
        this.context = context;
        this.notify = notify;
        this.data = data;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                MainActivity activity = (MainActivity) this.context;

                ClientProfile profile = (ClientProfile) this.data;
                String fingerprint = (String) this.extra;

                Handler handler = activity.mainHandler;
                try {
                    // Writing to a separate temporary file means a download that throws leaves the
                    // existing catalog.m3u untouched, because the swap below is never reached.
                    File out = new File(activity.getFilesDir(), "catalog.m3u");
                    File tmp = new File(activity.getFilesDir(), "catalog.m3u.tmp");

                    try (BufferedOutputStream stream =
                                 new BufferedOutputStream(new FileOutputStream(tmp), 131072)) {
                        ArrayList entries = profile.playlists;
                        int size = entries.size();
                        int index = 0;

                        while (index < size) {
                            Object obj = entries.get(index);
                            index++;

                            PlaylistEntry entry = (PlaylistEntry) obj;
                            String url = entry.url;
                            // Entries with a null URL are skipped.
                            if (url == null) {
                                continue;
                            }

                            // Only entries that are not blank are written.
                            int length = url.length();
                            int charIndex = 0;
                            while (charIndex < length) {
                                int codePoint = url.codePointAt(charIndex);
                                if (!Character.isWhitespace(codePoint)) {
                                    // Every playlist is appended to the same stream, so the saved
                                    // catalog is their concatenation in profile order.
                                    CatalogParser.downloadPlaylist(url, stream);
                                    // Stops at the first non-whitespace character, so each usable
                                    // URL is downloaded exactly once and an all-whitespace URL
                                    // never is.
                                    break;
                                }
                                charIndex += Character.charCount(codePoint);
                            }
                        }
                    }

                    // The old file is deleted first because File.renameTo does not reliably
                    // replace an existing target on every platform.
                    if (out.exists() && !out.delete()) {
                        throw new IllegalStateException("Não foi possível substituir o catálogo");
                    }

                    if (!tmp.renameTo(out)) {
                        throw new IllegalStateException("Não foi possível salvar o catálogo");
                    }

                    // Only the renamed file is imported, and the number it returns is the count
                    // shown by the UI update.
                    int channelCount = activity.catalogDatabase.importPlaylist(out);
                    SharedPreferences prefs = activity.preferencesHolder.preferences;
                    String fp = fingerprint;
                    if (fp == null) {
                        fp = "";
                    }

                    // Saved only after the import returns, so a failed download or import leaves
                    // the previous fingerprint in place; apply() writes asynchronously.
                    prefs.edit().putString("playlist_fingerprint", fp).apply();
                    UiUpdateRunnable run = new UiUpdateRunnable(activity, profile, channelCount);
                    handler.post(run);
                } catch (Exception error) {
                    // `notify` becomes the retry flag: true reports a failed refresh and schedules
                    // another, false shows an activation error.
                    LoadErrorRunnable fail = new LoadErrorRunnable(activity, notify, error);
                    handler.post(fail);
                }
            }
            return;
            default: {
                Context context = this.context;
                // "media_metrics" is the platform's media metrics service name; a null result
                // means no session is created and only a warning is logged.
                MediaMetricsManager metricsManager = (MediaMetricsManager) context.getSystemService("media_metrics");
                PlaybackSessionHolder holder;

                if (metricsManager == null) {
                    holder = null;
                } else {
                    holder = new PlaybackSessionHolder(context, metricsManager.createPlaybackSession());
                }

                if (holder == null) {
                    Logger.warn("ExoPlayerImpl", "MediaMetricsService unavailable.");
                } else {
                    boolean notify = this.notify;
                    Player player = (Player) this.data;
                    MetricsSource metricsSource = (MetricsSource) this.extra;

                    // In this mode `notify` decides whether the session also receives the player's
                    // analytics events; the id is recorded either way.
                    if (notify) {
                        AnalyticsCollector collector1 = player.analyticsCollector;

                        collector1.listeners.add(holder);
                    }

                    LogSessionId sessionId = holder.session.getSessionId();
                    // Synchronizing on the MetricsSource keeps the check of the previous id and
                    // the write of the new one together when tasks run concurrently.
                    synchronized (metricsSource) {
                        SessionHolder sessionHolder = metricsSource.sessionHolder;

                        LogSessionId previousId = (LogSessionId) sessionHolder.value;

                        com.bumptech.glide.d_2.z(SessionIds.isUnset(previousId));

                        sessionHolder.value = sessionId;
                    }
                }

            }
        }
    }
}
