package online.talterio.digiplay;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import panel.PanelServer;

/** Starts the panel stand-in on the app's panel_url port and the activity as the host does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    @Rule
    public TemporaryFolder files = new TemporaryFolder();
    protected PanelServer panel;
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @Before
    public void startPanel() throws IOException {
        panel = new PanelServer(18080, files.getRoot());
    }

    @After
    public void stopAll() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        panel.stop();
    }

    protected MainActivity launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        return activity;
    }

    /** Runs the main looper, with background threads working, until the condition holds. */
    protected void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what + "; status: " + text(R.id.pair_status) + " / " + text(R.id.status_text));
            }
            Thread.sleep(20);
        }
    }

    protected void advance(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** A list's child at a position, after laying the list out on a 1080 x 1600 screen. */
    protected View child(ViewGroup list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1600);
        return list.getChildAt(position);
    }

    protected String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A panel call, as the panel person or the device makes it. */
    protected String panel(String pathAndQuery) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:18080" + pathAndQuery).openConnection();
        connection.setRequestMethod("POST");
        int code = connection.getResponseCode();
        try (InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** A file the panel serves, and its URL. */
    protected String serve(String name, String content) throws IOException {
        java.nio.file.Files.write(new java.io.File(files.getRoot(), name).toPath(), content.getBytes(StandardCharsets.UTF_8));
        return "http://127.0.0.1:18080/files/" + name;
    }

    /** Starts the app, then the panel person adds these playlists (name, url, ...) and activates it. */
    protected void launchActivated(String... playlists) throws Exception {
        launchPending();
        for (int i = 0; i < playlists.length; i += 2) {
            panel("/panel/playlist/add?code=" + code() + "&name=" + playlists[i] + "&url=" + playlists[i + 1]);
        }
        activateShownCode();
        advance(15);
    }

    /** Starts the app and waits for its pairing code and its first status check. */
    protected void launchPending() throws Exception {
        launch();
        waitFor("pairing code", () -> text(R.id.pair_code).matches("[A-Z0-9]{5} [A-Z0-9]{3}")
                && activity.retryTask != null && activity.mainHandler.hasCallbacks(activity.retryTask));
    }

    protected String code() {
        return text(R.id.pair_code).replace(" ", "");
    }

    /** The pairing code as the screen shows it, sent as the panel person types it. */
    protected String activateShownCode() throws IOException {
        return panel("/panel/activate?code=" + text(R.id.pair_code).replace(" ", "+"));
    }
}
