/*
 * Runs the app's one screen: it pairs the device with a remote panel, then lets the user browse a
 * locally stored catalog and play a selected stream. onCreate binds the views, adapters, click
 * listeners and player, then calls startActivation. That method queues background work, and
 * handleActivationState decides what to do with its result: show a pairing code and QR image, show
 * a blocked or expired state, wait for playlists, or call loadCatalog. loadCatalog reuses the
 * stored catalog when the playlist fingerprint is unchanged and rewrites it otherwise. Background
 * tasks run one at a time on a single-thread executor, while retry and refresh timers are posted
 * to the main-thread handler and removed by cancelScheduledTasks. Navigation switches screenState
 * between home (0), catalog (1) and player (2).
 */
package online.talterio.digiplay;

import data.ClientPreferences;
import parser.CatalogParser;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.view.WindowCompat;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b0.q1_2;
import b0.r1_2;
import b0.s1_2;

import app.callbacks.ChannelDatabase;
import app.callbacks.TabAdapter;
import app.callbacks.MainTask;
import app.callbacks.ActivityClickListener;
import app.callbacks.ActivityRef;
import app.callbacks.ConfirmClickListener;
import app.callbacks.DialogDismissListener;
import app.callbacks.CatalogTask;
import app.callbacks.PlaylistWriterTask;
import app.callbacks.SearchTask;
import app.callbacks.SearchTextWatcher;
import app.callbacks.PlayerListener;
import app.callbacks.ChannelAdapter;
import app.callbacks.QrCodeTask;
import app.callbacks.BackPressCallback;

import model.ChannelItem;
import model.ClientProfile;
import model.PlaylistEntry;

import e.h_2;
import e.i_2;

import g1.k1_2;

import i4.v0_2;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import p0.a0_2;
import p0.q_2;

import s0.d0_2;
import s0.g0_2;

import w0.b0_2;
import w0.e1_2;
import w0.f0_2;
import w0.i0_2;
import w0.x0_2;
import w0.x_2;
import w0.z0_2;
import w0.z_2;

public final class MainActivity extends i_2 {
    public CatalogParser panelClient;
    public ClientPreferences preferencesHolder;
    public ChannelDatabase catalogDatabase;
    public ChannelAdapter channelAdapter;
    public ChannelItem currentItem;
    public ChannelAdapter liveAdapter;
    public ChannelAdapter movieAdapter;
    public ChannelAdapter seriesAdapter;
    public View activationPanel;
    public View contentPanel;
    public View homeScrollPanel;
    public View catalogPanel;
    public View playerPage;
    public ImageView pairQrImage;
    public ImageView playerLogo;
    public TextView pairCodeText;
    public TextView pairStatusText;
    public TextView statusText;
    public TextView categorySummaryText;
    public TextView catalogTitleText;
    public TextView resultCountText;
    public TextView nowPlayingText;
    public TextView playerStateTitle;
    public TextView playerStateMessage;
    public TextView playerMetaTitle;
    public TextView playerMetaCategory;
    public TextView homeCountText;
    public TextView homeCatalogStatusText;
    public ProgressBar activationProgress;
    public ProgressBar playerProgress;
    public Button retryButton;
    public Button retryPlaybackButton;
    public EditText searchBox;
    public RecyclerView categoryList;
    public RecyclerView channelList;
    public RecyclerView homeLiveList;
    public RecyclerView homeMovieList;
    public RecyclerView homeSeriesList;
    public FrameLayout rootLayout;
    public FrameLayout playerContainer;
    public View playerOverlay;
    public b0_2 player;
    public TabAdapter categoryAdapter;
    /**
     * Posts delayed work to the main looper. retryTask and refreshTask are posted here, so
     * removeCallbacks on this handler is what cancels them.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Has a single worker thread, so tasks run one at a time in submission order. For example, the
     * MainTask that loadCatalog queues always finishes before the PlaylistWriterTask queued after
     * it starts.
     */
    public final ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();
    /**
     * runSearch takes the next value for each search, starting at 1, so a later search always
     * carries a larger id than an earlier one.
     */
    public final AtomicInteger requestCounter = new AtomicInteger();
    /**
     * 0 means live channels, 1 movies, 2 series and 3 courses. This follows the titles and nav
     * items that openCatalog and startPlayback pick for each value.
     */
    public int catalogType = 0;
    /**
     * 0 is home, 1 is the catalog list and 2 is the player page. showCatalogStatus moves to the
     * home screen only while this is 0, so a status update never pulls the user out of the catalog
     * or the player.
     */
    public int screenState = 0;
    public String selectedCategory = "Todos";
    /**
     * showCatalogStatus swaps a null message for an empty string, so once that method has run this
     * field is never null.
     */
    public String statusMessage = "";

    /**
     * retryTask and refreshTask are the pending handler timers that cancelScheduledTasks removes.
     * delayedTask is removed from the handler only in onDestroy.
     */
    public CatalogTask retryTask;
    public MainTask refreshTask;
    public MainTask delayedTask;
    public boolean isFullscreen;
    /**
     * enterFullscreen saves the player container's original parent, its index in that parent and
     * its layout params, and exitFullscreen puts the container back in that exact slot.
     */
    public ViewGroup playerParent;
    public int playerIndex;
    public ViewGroup.LayoutParams playerLayoutParams;

    public MainActivity() {
        ((d3.e_2) this.k.j).e("androidx:appcompat", new d3.a_2(this));
        f(new h_2(this));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake while this activity is in front.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Window window = getWindow();
        // Both branches let the layout extend under the system bars. API 30 and later use
        // WindowCompat, and older versions fall back to the legacy decor-view flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowCompat.setDecorFitsSystemWindows(window, false);
        } else {
            View decorView = window.getDecorView();
            // These layout flags let content draw behind the system bars.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        this.setContentView(R.layout.activity_main);
        // updateSystemBars runs again on each fullscreen enter and exit, so the bar state matches
        // the current mode.
        this.updateSystemBars();
        this.panelClient = new CatalogParser(this);
        this.preferencesHolder = new ClientPreferences(this);
        // The catalog is kept in a local database file at schema version 2. loadCatalog checks its
        // row count to decide whether a catalog already exists.
        this.catalogDatabase = new ChannelDatabase(this, "digiplay_catalog.db", null, 2);
        this.rootLayout = (FrameLayout)this.findViewById(R.id.root);
        this.activationPanel = this.findViewById(R.id.activation_panel);
        this.contentPanel = this.findViewById(R.id.content_panel);
        this.homeScrollPanel = this.findViewById(R.id.home_scroll);
        this.catalogPanel = this.findViewById(R.id.catalog_panel);
        this.playerPage = this.findViewById(R.id.player_page);
        this.pairQrImage = (ImageView)this.findViewById(R.id.pair_qr);
        this.pairCodeText = (TextView)this.findViewById(R.id.pair_code);
        this.pairStatusText = (TextView)this.findViewById(R.id.pair_status);
        this.activationProgress = (ProgressBar)this.findViewById(R.id.activation_progress);
        this.retryButton = (Button)this.findViewById(R.id.retry_button);
        this.statusText = (TextView)this.findViewById(R.id.status_text);
        this.categorySummaryText = (TextView)this.findViewById(R.id.category_summary);
        this.catalogTitleText = (TextView)this.findViewById(R.id.catalog_title);
        this.resultCountText = (TextView)this.findViewById(R.id.result_count);
        this.nowPlayingText = (TextView)this.findViewById(R.id.now_playing);
        this.playerMetaTitle = (TextView)this.findViewById(R.id.player_meta_title);
        this.playerMetaCategory = (TextView)this.findViewById(R.id.player_meta_category);
        this.homeCountText = (TextView)this.findViewById(R.id.home_count);
        this.homeCatalogStatusText = (TextView)this.findViewById(R.id.home_catalog_status);
        this.searchBox = (EditText)this.findViewById(R.id.search_box);
        this.categoryList = (RecyclerView)this.findViewById(R.id.category_list);
        this.channelList = (RecyclerView)this.findViewById(R.id.channel_list);
        this.homeLiveList = (RecyclerView)this.findViewById(R.id.home_live_list);
        this.homeMovieList = (RecyclerView)this.findViewById(R.id.home_movie_list);
        this.homeSeriesList = (RecyclerView)this.findViewById(R.id.home_series_list);
        this.playerContainer = (FrameLayout)this.findViewById(R.id.player_container);
        this.playerOverlay = this.findViewById(R.id.player_overlay);
        this.playerProgress = (ProgressBar)this.findViewById(R.id.player_progress);
        this.playerLogo = (ImageView)this.findViewById(R.id.player_logo);
        this.playerStateTitle = (TextView)this.findViewById(R.id.player_state_title);
        this.playerStateMessage = (TextView)this.findViewById(R.id.player_state_message);
        this.retryPlaybackButton = (Button)this.findViewById(R.id.retry_playback);
        // Each adapter gets its own ActivityRef. The grid adapter is built with mode 1 and the
        // three horizontal home rows with mode 0.
        this.categoryAdapter = new TabAdapter(new ActivityRef(this));
        this.channelAdapter = new ChannelAdapter(1, new ActivityRef(this));
        this.liveAdapter = new ChannelAdapter(0, new ActivityRef(this));
        this.movieAdapter = new ChannelAdapter(0, new ActivityRef(this));
        this.seriesAdapter = new ChannelAdapter(0, new ActivityRef(this));
        // Orientation 0 is horizontal, so the category tabs and each home row scroll sideways.
        this.categoryList.setLayoutManager(new LinearLayoutManager(this, 0, false));
        this.categoryList.setAdapter(this.categoryAdapter);
        // One grid column for every 180dp of screen width, but never fewer than 2. For example,
        // 960dp gives 5 columns, while 320dp gives 1, which is raised to 2.
        this.channelList.setLayoutManager(new GridLayoutManager(this, Math.max(2, this.getResources().getConfiguration().screenWidthDp / 180)));
        this.channelList.setAdapter(this.channelAdapter);
        this.homeLiveList.setLayoutManager(new LinearLayoutManager(this, 0, false));
        this.homeLiveList.setAdapter(this.liveAdapter);
        this.homeMovieList.setLayoutManager(new LinearLayoutManager(this, 0, false));
        this.homeMovieList.setAdapter(this.movieAdapter);
        this.homeSeriesList.setLayoutManager(new LinearLayoutManager(this, 0, false));
        this.homeSeriesList.setAdapter(this.seriesAdapter);
        this.searchBox.addTextChangedListener(new SearchTextWatcher(this));
        w0.l_2 playerBuilder = new w0.l_2(this);
        com.bumptech.glide.d_2.z(!playerBuilder.y);
        playerBuilder.y = true;
        // The same player instance is attached to the PlayerView, receives the PlayerListener
        // below and is released in onDestroy.
        this.player = new b0_2(playerBuilder);
        ((PlayerView)this.findViewById(R.id.player_view)).setPlayer(this.player);
        this.player.m.a(new PlayerListener(0, this));
        // Every button shares ActivityClickListener and differs only in its integer code. The
        // codes do not follow the view order: nav_home uses 10 and the player back button uses 0.
        this.findViewById(R.id.nav_home).setOnClickListener(new ActivityClickListener(this, 10));
        this.findViewById(R.id.nav_live).setOnClickListener(new ActivityClickListener(this, 2));
        this.findViewById(R.id.nav_movies).setOnClickListener(new ActivityClickListener(this, 4));
        this.findViewById(R.id.nav_series).setOnClickListener(new ActivityClickListener(this, 5));
        this.findViewById(R.id.nav_courses).setOnClickListener(new ActivityClickListener(this, 6));
        this.findViewById(R.id.hero_action).setOnClickListener(new ActivityClickListener(this, 7));
        this.findViewById(R.id.see_live).setOnClickListener(new ActivityClickListener(this, 8));
        this.findViewById(R.id.see_movies).setOnClickListener(new ActivityClickListener(this, 9));
        this.findViewById(R.id.see_series).setOnClickListener(new ActivityClickListener(this, 11));
        this.findViewById(R.id.top_search_button).setOnClickListener(new ActivityClickListener(this, 12));
        this.findViewById(R.id.settings_button).setOnClickListener(new ActivityClickListener(this, 13));
        this.findViewById(R.id.bottom_home).setOnClickListener(new ActivityClickListener(this, 14));
        this.findViewById(R.id.bottom_live).setOnClickListener(new ActivityClickListener(this, 15));
        this.findViewById(R.id.bottom_search).setOnClickListener(new ActivityClickListener(this, 16));
        this.findViewById(R.id.bottom_settings).setOnClickListener(new ActivityClickListener(this, 17));
        this.retryButton.setOnClickListener(new ActivityClickListener(this, 18));
        this.retryPlaybackButton.setOnClickListener(new ActivityClickListener(this, 19));
        this.findViewById(R.id.fullscreen_button).setOnClickListener(new ActivityClickListener(this, 20));
        this.findViewById(R.id.player_back_button).setOnClickListener(new ActivityClickListener(this, 0));
        this.findViewById(R.id.player_catalog_button).setOnClickListener(new ActivityClickListener(this, 1));
        this.playerContainer.setOnClickListener(new ActivityClickListener(this, 3));
        this.highlightNav(R.id.nav_home);
        this.highlightBottomNav(R.id.bottom_home);
        this.g().a(this, new BackPressCallback(this));
        // Activation starts last, once every view it touches has been looked up.
        this.startActivation();
    }

    @Override
    public final void onDestroy() {
        // The retry and refresh timers are removed first, so neither fires against views or a
        // player that are being torn down.
        this.cancelScheduledTasks();
        if (this.delayedTask != null) {
            this.mainHandler.removeCallbacks(this.delayedTask);
        }

        // Releases the player and everything it holds.
        b0_2 exoPlayer = this.player;
        // The release log line names the player by its identity hash, in hexadecimal.
        StringBuilder logMessage = new StringBuilder("Release ").append(Integer.toHexString(System.identityHashCode(exoPlayer)))
                .append(" [AndroidXMedia3/1.11.0] [").append(g0_2.a).append("] [");
        String registeredModulesText;
        // The module list is read while holding the class lock on p0.b0_2.
        synchronized (p0.b0_2.class) {
            registeredModulesText = p0.b0_2.b;
        }

        s0.a_2.l("ExoPlayerImpl", logMessage.append(registeredModulesText).append("]").toString());
        exoPlayer.S();
        exoPlayer.y.f();
        exoPlayer.z.b(false);
        exoPlayer.A.a(false);
        z2.h_2 deviceIdHolder = exoPlayer.E;
        // unregisterDeviceIdChangeListener exists only from API 34, hence the version check. The
        // context is held through a WeakReference and may already be gone, in which case nothing
        // is unregistered.
        if (deviceIdHolder != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            Context context = (Context)((WeakReference)deviceIdHolder.h).get();
            if (context != null) {
                context.unregisterDeviceIdChangeListener((z_2)deviceIdHolder.i);
            }
        }

        s0.z_2 audioHolder = exoPlayer.D;
        audioHolder.f.f();
        audioHolder.a.D(audioHolder.b);
        i0_2 internalPlayer = exoPlayer.l;
        boolean released;
        // released stays true when the internal player was already flagged or its thread has
        // ended. Otherwise the flag is set, message 7 is sent with a condition object, and
        // released becomes the condition's result.
        if (!internalPlayer.P && internalPlayer.o.getThread().isAlive()) {
            internalPlayer.P = true;
            s0.f releaseCondition = new s0.f(internalPlayer.u);
            internalPlayer.m.c(7, releaseCondition).b();
            released = releaseCondition.c(internalPlayer.z);
        } else {
            released = true;
        }

        // When the internal release did not succeed, listeners receive event 10 before the
        // listener set is cleared by the next call.
        if (!released) {
            exoPlayer.m.e(10, new n4.a_2(11));
        }

        exoPlayer.m.d();
        exoPlayer.j.f();
        k1.f bandwidthMeter = exoPlayer.u;
        x0.d_2 analyticsCollector = exoPlayer.s;
        // Iterating a CopyOnWriteArrayList walks a snapshot, so removing matching entries inside
        // the loop is allowed. Entries tied to the analytics collector are flagged through c
        // before they are removed.
        CopyOnWriteArrayList eventListeners = (CopyOnWriteArrayList)bandwidthMeter.c.h;
        for (k1.c_2 eventListener : (CopyOnWriteArrayList<k1.c_2>)eventListeners) {
            if (eventListener.b == analyticsCollector) {
                eventListener.c = true;
                eventListeners.remove(eventListener);
            }
        }

        z0_2 playbackInfo = exoPlayer.m0;
        if (playbackInfo.p) {
            exoPlayer.m0 = playbackInfo.a();
        }

        // The playback info is rebuilt in steps: b0_2.y applies state 1, c is applied with its own
        // b, q is copied from s and r is set to 0.
        z0_2 idleInfo = b0_2.y(exoPlayer.m0, 1);
        exoPlayer.m0 = idleInfo;
        z0_2 resetInfo = idleInfo.c(idleInfo.b);
        exoPlayer.m0 = resetInfo;
        resetInfo.q = resetInfo.s;
        exoPlayer.m0.r = 0L;
        x0.d_2 collector = exoPlayer.s;
        d0_2 collectorHandler = collector.n;
        collectorHandler.e(new a1.u_2(19, collector));
        exoPlayer.E();
        // The surface is released and the field is cleared, so later code sees no surface and
        // cannot release it twice.
        Surface surface = exoPlayer.T;
        if (surface != null) {
            surface.release();
            exoPlayer.T = null;
        }

        exoPlayer.c0 = r0.c_2.c;
        exoPlayer.g0 = true;
        // When the timeline is not empty, the current period must be found in it, that is, b must
        // not return -1. The formatted text describes the case where it is missing.
        if (!exoPlayer.m0.a.p()) {
            z0_2 currentInfo = exoPlayer.m0;
            boolean periodFound = currentInfo.a.b(currentInfo.b.a) != -1;
            Locale locale = Locale.US;
            z0_2 latestInfo = exoPlayer.m0;
            com.bumptech.glide.d_2.y(String.format(locale, "periodUid %s not found in timeline %s with size %d",
                    latestInfo.b.a, latestInfo.a.getClass().getName(), Integer.valueOf(exoPlayer.m0.a.o())), periodFound);
        }

        // The database is closed only after player release and timer removal, so none of those
        // steps runs against a closed database.
        // shutdownNow drops queued tasks and interrupts the running one; a task already past its
        // interrupt checks can still finish, so the database is closed once it has ended.
        this.backgroundExecutor.shutdownNow();
        ChannelDatabase database = this.catalogDatabase;
        new Thread(() -> {
            try {
                this.backgroundExecutor.awaitTermination(Long.MAX_VALUE, TimeUnit.NANOSECONDS);
            } catch (InterruptedException ignored) {
            }
            database.close();
        }).start();
        // The superclass teardown runs last, after the player release and the executor shutdown
        // have been started.
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Posting to the decor view runs MainTask 0 after the current frame's work.
        // onWindowFocusChanged posts the same task 150 ms after focus returns.
        this.getWindow().getDecorView().post(new MainTask(this, 0));
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            this.getWindow().getDecorView().postDelayed(new MainTask(this, 0), 150L);
        }

    }

    /**
     * Resets the activation screen to a connecting state with a placeholder code and no QR image,
     * then queues MainTask 1. Earlier retry and refresh timers are cancelled first, so a pending
     * retry does not start a second run.
     */
    public final void startActivation() {
        this.cancelScheduledTasks();
        this.activationPanel.setVisibility(View.VISIBLE);
        this.contentPanel.setVisibility(View.GONE);
        this.retryButton.setVisibility(View.GONE);
        this.activationProgress.setVisibility(View.VISIBLE);
        this.pairStatusText.setText("Conectando ao painel...");
        this.pairCodeText.setText("--------");
        this.pairQrImage.setImageDrawable(null);
        this.backgroundExecutor.execute(new MainTask(this, 1));
    }

    /**
     * Unlike the connecting state, the spinner is hidden and the retry button is shown, so the
     * user decides when to try again.
     */
    public final void showActivationError(String message) {
        this.activationPanel.setVisibility(View.VISIBLE);
        this.contentPanel.setVisibility(View.GONE);
        this.activationProgress.setVisibility(View.GONE);
        this.retryButton.setVisibility(View.VISIBLE);
        this.pairStatusText.setText(message);
    }

    /**
     * Removes only retryTask and refreshTask. Either may still be null if it was never scheduled,
     * which the null checks allow.
     */
    public final void cancelScheduledTasks() {
        if (this.retryTask != null) {
            this.mainHandler.removeCallbacks(this.retryTask);
        }

        if (this.refreshTask != null) {
            this.mainHandler.removeCallbacks(this.refreshTask);
        }

    }

    /**
     * The code is stripped to letters and digits, upper-cased, and split after the fifth
     * character. For example, "ab-12c3d4" becomes "AB12C3D4" and then "AB12C 3D4". A null or empty
     * code leaves the previous text in place, such as the dashes set by startActivation. The QR
     * task is queued only for a non-empty token.
     */
    public final void showPairingCode(String pairingCode, String token) {
        if (pairingCode != null && !pairingCode.isEmpty()) {
            String formattedCode = pairingCode.replaceAll("[^A-Za-z0-9]", "").toUpperCase(Locale.ROOT);
            if (formattedCode.length() > 5) {
                formattedCode = formattedCode.substring(0, 5) + " " + formattedCode.substring(5);
            }

            this.pairCodeText.setText(formattedCode);
        }

        this.pairStatusText.setText("Aguardando ativação no painel");
        this.activationProgress.setVisibility(View.VISIBLE);
        if (token != null && !token.isEmpty()) {
            this.backgroundExecutor.execute(new QrCodeTask(this, 4, token));
        }

    }

    public final void handleActivationState(ClientProfile profile) {
        // A profile that is not activated, or whose status is "pending", goes back to pairing with
        // a retry in 15 seconds. Activated profiles branch on status and on their playlists.
        if (profile.activated && !"pending".equals(profile.status)) {
            // Any status other than "active" shows the upper-cased status as the code. "expired"
            // and "blocked" get their own wording and every other value gets the generic one. No
            // retry is scheduled here; the retry button is shown instead.
            if (!"active".equals(profile.status)) {
                this.activationPanel.setVisibility(View.VISIBLE);
                this.contentPanel.setVisibility(View.GONE);
                this.activationProgress.setVisibility(View.GONE);
                this.retryButton.setVisibility(View.VISIBLE);
                this.pairQrImage.setImageDrawable(null);
                this.pairCodeText.setText(profile.status.toUpperCase(Locale.ROOT));
                this.pairStatusText.setText("Este cliente está " + ("expired".equals(profile.status) ? "expirado" : ("blocked".equals(profile.status) ? "bloqueado" : "indisponível")) + ". Regularize no painel.");
            } else if (profile.playlists.isEmpty()) {
                this.activationProgress.setVisibility(View.VISIBLE);
                this.pairStatusText.setText("Ativado. Adicione uma lista no painel.");
                this.scheduleRetry(15);
            } else {
                // The pending activation retry is cancelled so it does not run again while the
                // catalog loads.
                if (this.retryTask != null) {
                    this.mainHandler.removeCallbacks(this.retryTask);
                }
                loadCatalog(profile);
            }
        } else {
            this.showPairingCode(profile.pairingCode, profile.token);
            this.scheduleRetry(15);
        }
    }

    /**
     * Chooses among three paths using the playlist fingerprint and whether the database already
     * holds channels.
     */
    public final void loadCatalog(ClientProfile profile) {
        ArrayList playlists = profile.playlists;
        String message = profile.message;
        String fingerprint;
        // Fingerprint of the playlist entries, compared with the stored one to skip an unchanged catalog.
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            Iterator iterator = playlists.iterator();

            while(iterator.hasNext()) {
                PlaylistEntry entry = (PlaylistEntry)iterator.next();
                digest.update(entry.name.getBytes(StandardCharsets.UTF_8));
                digest.update((byte)0);
                digest.update(entry.url.getBytes(StandardCharsets.UTF_8));
            }

            StringBuilder hex = new StringBuilder();

            for(byte value : digest.digest()) {
                hex.append(String.format("%02x", value));
            }

            fingerprint = hex.toString();
        } catch (Exception exception) {
            fingerprint = String.valueOf(playlists.hashCode());
        }

        boolean hasCatalog = this.catalogDatabase.countChannels() > 0;
        Executor executor = this.backgroundExecutor;
        // With channels stored and the saved fingerprint unchanged, the stored catalog is shown
        // and a periodic refresh is scheduled. The refresh timer is set only on this path.
        if (hasCatalog && fingerprint.equals(this.preferencesHolder.preferences.getString("playlist_fingerprint", ""))) {
            this.showCatalogStatus(message, false);
            executor.execute(new MainTask(this, 2));
            this.scheduleRefresh(profile.refreshInterval);
        } else {
            // With a changed fingerprint but existing channels, the old catalog stays visible with
            // an updating status while the writer runs. Because the executor is single-threaded,
            // MainTask 2 is queued first and therefore runs before the PlaylistWriterTask.
            if (hasCatalog) {
                this.showCatalogStatus(message, true);
                executor.execute(new MainTask(this, 2));
            } else {
                // With an empty database there is nothing to show yet, so the activation panel
                // reports the download while the writer task runs.
                this.pairStatusText.setText("Baixando e organizando o catálogo...");
                this.activationProgress.setVisibility(View.VISIBLE);
            }

            executor.execute(new PlaylistWriterTask(this, profile, fingerprint, hasCatalog));
        }
    }

    public final void showCatalogStatus(String message, boolean loading) {
        this.statusMessage = message == null ? "" : message;
        this.activationPanel.setVisibility(View.GONE);
        this.contentPanel.setVisibility(View.VISIBLE);
        String text;
        // The message is scanned by code point and counts as blank if every code point is
        // whitespace. For example, "  " shows "Conectado", while " Online " is shown unchanged.
        // When loading is true the message is stored but the updating text is shown instead.
        if (!loading) {
            String currentMessage = this.statusMessage;
            int length = currentMessage.length();
            int i = 0;
            // A blank message falls back to the default status.
            while (true) {
                if (i >= length) {
                    text = "Conectado";
                    break;
                }
                int codePoint = currentMessage.codePointAt(i);
                if (!Character.isWhitespace(codePoint)) {
                    text = this.statusMessage;
                    break;
                }
                i += Character.charCount(codePoint);
            }
        } else {
            text = "Atualizando catálogo...";
        }

        this.statusText.setText(text);
        if (this.screenState == 0) {
            this.showHome();
        }

    }

    /**
     * Also queues MainTask 2 on each visit, so returning home always schedules that work again.
     */
    public final void showHome() {
        this.screenState = 0;
        this.homeScrollPanel.setVisibility(View.VISIBLE);
        this.catalogPanel.setVisibility(View.GONE);
        this.playerPage.setVisibility(View.GONE);
        this.highlightNav(R.id.nav_home);
        this.highlightBottomNav(R.id.bottom_home);
        this.hideKeyboard();
        this.backgroundExecutor.execute(new MainTask(this, 2));
    }

    /**
     * Records the item, switches to the player page and maps the item type to a side-nav entry
     * using the same values as catalogType.
     */
    public final void startPlayback(ChannelItem item) {
        this.currentItem = item;
        this.catalogType = item.type;
        this.nowPlayingText.setText(item.title);
        this.playerMetaTitle.setText(item.title);
        this.playerMetaCategory.setText(item.category);
        int playbackState = 2;
        this.screenState = 2;
        this.homeScrollPanel.setVisibility(View.GONE);
        this.catalogPanel.setVisibility(View.GONE);
        this.playerPage.setVisibility(View.VISIBLE);
        int navViewId = this.catalogType == 1 ? R.id.nav_movies : (this.catalogType == 2 ? R.id.nav_series : (this.catalogType == 3 ? R.id.nav_courses : R.id.nav_live));
        this.highlightNav(navViewId);
        // Only live items highlight a bottom tab. Passing 0 matches none of the four bottom ids,
        // so all of them are cleared.
        this.highlightBottomNav(this.catalogType == 0 ? R.id.bottom_live : 0);
        this.hideKeyboard();
        this.showPlayerLoading();
        // Replaces the player's playlist with the selected stream.
        b0_2 exoPlayer = this.player;
        // The player's playlist is replaced by one media item built from the stream URL. Its
        // previous holders are cleared, and a new shuffle order of the new size is seeded from the
        // old one.
        a0_2 mediaItem = a0_2.a(item.streamUrl);
        v0_2 mediaItems = i4.g0_2.n(mediaItem);
        exoPlayer.S();
        ArrayList mediaSources = new ArrayList<>();
        for (int index = 0; index < mediaItems.j; index++) {
            mediaSources.add(exoPlayer.r.b((a0_2)mediaItems.get(index)));
        }
        exoPlayer.S();
        exoPlayer.n(exoPlayer.m0);
        exoPlayer.j();
        exoPlayer.J++;
        ArrayList holderSnapshots = exoPlayer.p;
        holderSnapshots.clear();
        ArrayList holders = new ArrayList<>();
        for (int index = 0; index < mediaSources.size(); index++) {
            x0_2 holder = new x0_2((g1.a_2)mediaSources.get(index), exoPlayer.q);
            holders.add(holder);
            holderSnapshots.add(index, new x_2(holder.b, holder.a));
        }
        k1_2 shuffleOrder = exoPlayer.P;
        int holderCount = holders.size();
        exoPlayer.P = new k1_2(new Random(shuffleOrder.a.nextLong())).a(holderCount);
        e1_2 timeline = new e1_2(holderSnapshots, exoPlayer.P);
        boolean timelineEmpty = timeline.p();
        int windowCount = timeline.d;
        if (!timelineEmpty && -1 >= windowCount) {
            throw new q_2();
        }
        // The playback state starts at 2 and becomes 1 when the new info already has state 1. It
        // becomes 4 when the timeline is empty or the start index is at or past the window count,
        // and it keeps the info's state when the start index is -1.
        int startWindowIndex = timeline.a(exoPlayer.I);
        z0_2 newInfo = exoPlayer.z(exoPlayer.m0, timeline, exoPlayer.A(timeline, startWindowIndex, -9223372036854775807L));
        int currentState = newInfo.e;
        if (currentState == 1) {
            playbackState = 1;
        } else if (!timeline.p()) {
            if (startWindowIndex == -1) {
                playbackState = currentState;
            } else if (startWindowIndex >= windowCount) {
                playbackState = 4;
            }
        } else {
            playbackState = 4;
        }
        z0_2 stateInfo = b0_2.y(newInfo, playbackState);
        i0_2 internalPlayer = exoPlayer.l;
        long startPosition = g0_2.M(-9223372036854775807L);
        k1_2 currentShuffleOrder = exoPlayer.P;
        // The holders, shuffle order, start index and start position go to the internal player as
        // message 17, and the new state is then applied through Q.
        internalPlayer.m.c(17, new f0_2(holders, currentShuffleOrder, startWindowIndex, startPosition)).b();
        exoPlayer.Q(stateInfo, 0, !exoPlayer.m0.b.a.equals(stateInfo.b.a) && !exoPlayer.m0.a.p(), 4, exoPlayer.k(stateInfo), -1, false);
        // These two calls run on every selection, including picking the same stream again, since
        // the playlist was just rebuilt.
        this.player.C();
        b0_2 startedPlayer = this.player;
        startedPlayer.S();
        startedPlayer.P(1, true);
    }

    public final void showPlayerLoading() {
        this.playerOverlay.setVisibility(View.VISIBLE);
        this.playerProgress.setVisibility(View.VISIBLE);
        this.playerLogo.setVisibility(View.GONE);
        this.retryPlaybackButton.setVisibility(View.GONE);
        this.playerStateTitle.setText("Carregando...");
        // Before any item has been selected, a generic preparing message is shown instead of a
        // title.
        this.playerStateMessage.setText(this.currentItem == null ? "Preparando o player" : this.currentItem.title);
    }

    /**
     * A static method that receives the activity explicitly. It shows the logo and the retry
     * button and hides the spinner, which is the opposite of showPlayerLoading.
     */
    public static void showPlayerError(MainActivity activity, String title, String message) {
        activity.playerOverlay.setVisibility(View.VISIBLE);
        activity.playerProgress.setVisibility(View.GONE);
        activity.playerLogo.setVisibility(View.VISIBLE);
        activity.retryPlaybackButton.setVisibility(View.VISIBLE);
        activity.playerStateTitle.setText(title);
        activity.playerStateMessage.setText(message);
    }

    /**
     * The host check comes before the timeout check. "Unable to resolve host x" maps to the
     * no-connection text, and "connect timed out" or "read timeout" map to the slow-server text.
     * Any other non-blank message is returned unchanged, and a null or blank one gives the generic
     * text.
     */
    public static String describeError(Exception error) {
        String message = error.getMessage();
        if (message != null) {
            int length = message.length();
            int codePoint;
            // Only a message that is not blank is examined.
            for (int i = 0; i < length; i += Character.charCount(codePoint)) {
                codePoint = message.codePointAt(i);
                if (!Character.isWhitespace(codePoint)) {
                    if (!message.contains("Unable to resolve host")) {
                        if (!message.contains("timeout") && !message.contains("timed out")) {
                            return message;
                        }

                        return "O servidor demorou para responder.";
                    }

                    return "Sem conexão com a internet.";
                }
            }
        }

        return "Verifique a internet e tente novamente.";
    }

    public final void runSearch() {
        int requestId = this.requestCounter.incrementAndGet();
        // The search captures the catalog type, category and text at call time, so later edits do
        // not change a search that is already queued.
        this.backgroundExecutor.execute(new SearchTask(this, this.catalogType, this.selectedCategory, this.searchBox.getText().toString(), requestId));
    }

    /**
     * Clearing the search box notifies the SearchTextWatcher added in onCreate. With focusSearch
     * true the search tab is highlighted and MainTask 3 runs 150 ms after the box takes focus.
     * Otherwise the keyboard is hidden.
     */
    public final void openCatalog(int type, boolean focusSearch) {
        this.screenState = 1;
        this.catalogType = type;
        this.selectedCategory = "Todos";
        this.homeScrollPanel.setVisibility(View.GONE);
        this.catalogPanel.setVisibility(View.VISIBLE);
        this.playerPage.setVisibility(View.GONE);
        this.searchBox.setText("");
        this.catalogTitleText.setText(type == 1 ? "Todos os filmes" : (type == 2 ? "Todas as séries" : (type == 3 ? "Todos os cursos" : "Todos os canais")));
        this.highlightNav(type == 1 ? R.id.nav_movies : (type == 2 ? R.id.nav_series : (type == 3 ? R.id.nav_courses : R.id.nav_live)));
        this.highlightBottomNav(focusSearch ? R.id.bottom_search : (type == 0 ? R.id.bottom_live : 0));
        this.backgroundExecutor.execute(new CatalogTask(this, this.catalogType, 1));
        if (focusSearch) {
            this.searchBox.requestFocus();
            this.searchBox.postDelayed(new MainTask(this, 3), 150L);
        } else {
            this.hideKeyboard();
        }

    }

    /**
     * Only one retry is ever pending, because a new call replaces the old timer. The seconds value
     * is cast to long before multiplying, so 15 becomes 15000 ms with no risk of int overflow.
     */
    public final void scheduleRetry(int seconds) {
        if (this.retryTask != null) {
            this.mainHandler.removeCallbacks(this.retryTask);
        }

        this.mainHandler.postDelayed(this.retryTask = new CatalogTask(this, seconds, 0), (long)seconds * 1000L);
    }

    public final void scheduleRefresh(int seconds) {
        if (this.refreshTask != null) {
            this.mainHandler.removeCallbacks(this.refreshTask);
        }

        // The delay has a floor of 60 seconds: 30 gives 60000 ms and 300 gives 300000 ms.
        this.mainHandler.postDelayed(this.refreshTask = new MainTask(this, 5), (long)Math.max(60, seconds) * 1000L);
    }

    public final void hideKeyboard() {
        // With no focused view there is no window token to use, so nothing is done.
        View currentFocus = this.getCurrentFocus();
        if (currentFocus != null) {
            ((InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            currentFocus.clearFocus();
        }
    }

    /**
     * Highlights the settings tab and offers two actions. ConfirmClickListener 0 handles the
     * chosen item, and DialogDismissListener runs when the dialog closes.
     */
    public final void showSettingsDialog() {
        this.highlightBottomNav(R.id.bottom_settings);
        String[] options = new String[]{"Atualizar listas agora", "Limpar dados deste cliente"};
        (new AlertDialog.Builder(this)).setTitle("Configurações do DigiPlay").setItems(options, new ConfirmClickListener(this, 0)).setOnDismissListener(new DialogDismissListener(this)).show();
    }

    public final void enterFullscreen() {
        // The guard stops a second call from overwriting the saved parent, index and layout params
        // with the root layout's values.
        if (!this.isFullscreen) {
            this.playerParent = (ViewGroup)this.playerContainer.getParent();
            this.playerIndex = this.playerParent.indexOfChild(this.playerContainer);
            this.playerLayoutParams = this.playerContainer.getLayoutParams();
            this.playerParent.removeView(this.playerContainer);
            FrameLayout.LayoutParams fullscreenParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            // The container is moved to the root and sized to fill it. bringToFront draws it above
            // the other panels, and the sensor-landscape request lets it turn with the device.
            this.rootLayout.addView(this.playerContainer, fullscreenParams);
            this.playerContainer.bringToFront();
            this.isFullscreen = true;
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            this.updateSystemBars();
        }
    }

    public final void exitFullscreen() {
        // Puts the container back at its saved index with its original params and locks the screen
        // to portrait, whatever orientation was in use before fullscreen.
        if (this.isFullscreen) {
            this.rootLayout.removeView(this.playerContainer);
            this.playerParent.addView(this.playerContainer, this.playerIndex, this.playerLayoutParams);
            this.isFullscreen = false;
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            this.updateSystemBars();
        }
    }

    /**
     * Selects only the view whose id matches. An id outside the list, such as 0, clears all of
     * them.
     */
    public final void highlightNav(int selectedId) {
        int[] navIds = new int[]{R.id.nav_home, R.id.nav_live, R.id.nav_movies, R.id.nav_series, R.id.nav_courses};

        for(int index = 0; index < navIds.length; ++index) {
            int navId = navIds[index];
            View navView = this.findViewById(navId);
            boolean selected = navId == selectedId;
            navView.setSelected(selected);
        }

    }

    public final void highlightBottomNav(int selectedId) {
        int[] navIds = new int[]{R.id.bottom_home, R.id.bottom_live, R.id.bottom_search, R.id.bottom_settings};

        for(int index = 0; index < navIds.length; ++index) {
            int navId = navIds[index];
            View navView = this.findViewById(navId);
            boolean selected = navId == selectedId;
            navView.setSelected(selected);
        }

    }

    /**
     * Picks a controller class by API level: one for 30 and above, one for 26 to 29 and one below
     * 26. Each is built from the window and the decor-view helper, and N and then z are called on
     * the chosen one.
     */
    public final void updateSystemBars() {
        Window window = this.getWindow();
        View decorView = this.getWindow().getDecorView();
        b0.c_2 keyboardController = new b0.c_2(decorView);
        int sdkInt = Build.VERSION.SDK_INT;
        com.bumptech.glide.c_2 insetsController;
        if (sdkInt >= Build.VERSION_CODES.R) {
            insetsController = new s1_2(window, keyboardController);
        } else if (sdkInt >= Build.VERSION_CODES.O) {
            insetsController = new r1_2(window, keyboardController);
        } else {
            insetsController = new q1_2(window, keyboardController);
        }
        insetsController.N();
        insetsController.z();
    }
}
