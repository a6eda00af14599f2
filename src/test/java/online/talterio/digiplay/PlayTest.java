/*
 * Tests playback from catalog cards in MainActivity. launchWithStreams serves one 20000-byte
 * stream and a playlist whose four entries each end differently: a live stream that keeps playing,
 * a missing file, a closed port and a file that ends. The tests click cards and check the player
 * page's state texts, retry button and nav selection, the fullscreen moves, how each back press
 * walks the screen states, the error-code messages and the release of the player when the activity
 * is destroyed.
 */
package online.talterio.digiplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import app.callbacks.PlayerListener;
import org.junit.Test;

public class PlayTest extends AppTestBase {
    private void launchWithStreams() throws Exception {
        // "0123456789" repeated 2000 times gives a 20000-byte body for both stream URLs.
        serve("stream.ts", "0123456789".repeat(2000));
        launchActivated("Lista", serve("lista.m3u", "#EXTM3U\n"
                + "#EXTINF:-1 group-title=\"Notícias\",Canal Vivo\nhttp://127.0.0.1:18080/live/stream.ts\n"
                + "#EXTINF:-1 group-title=\"Notícias\",Canal Quebrado\nhttp://127.0.0.1:18080/files/missing.ts\n"
                + "#EXTINF:-1 group-title=\"Notícias\",Canal Fora\nhttp://127.0.0.1:9/x.ts\n"
                + "#EXTINF:-1 group-title=\"Filmes\",Filme Curto\nhttp://127.0.0.1:18080/files/stream.ts\n"));
        // Only the three Notícias entries count as live; Filme Curto goes to the movie list.
        waitFor("home", () -> activity.liveAdapter.getItemCount() == 3);
    }

    /**
     * Clicks the card view at that position in the given list.
     */
    private void clickCard(ViewGroup list, int position) {
        child(list, position).performClick();
    }

    @Test
    public void playsACardAndShowsItsStateAndErrors() throws Exception {
        launchWithStreams();
        clickCard(activity.homeLiveList, 0);
        assertEquals(View.VISIBLE, activity.playerPage.getVisibility());
        assertEquals("Canal Vivo", text(R.id.player_meta_title));
        assertEquals("Notícias", text(R.id.player_meta_category));
        assertTrue(activity.findViewById(R.id.nav_live).isSelected());
        assertEquals("Carregando...", text(R.id.player_state_title));
        // The overlay hides once the live stream is playing.
        waitFor("playing", () -> activity.playerOverlay.getVisibility() == View.GONE);

        clickCard(activity.homeLiveList, 1);
        waitFor("bad status", () -> text(R.id.player_state_title).equals("Não foi possível reproduzir"));
        // A 404 on missing.ts surfaces as "bad http status" after the fixed advice text.
        assertEquals("Verifique a conexão ou tente novamente. io bad http status", text(R.id.player_state_message));
        assertEquals(View.VISIBLE, activity.retryPlaybackButton.getVisibility());

        clickCard(activity.homeLiveList, 2);
        // Port 9 on the local host refuses the connection, and a retry fails the same way.
        waitFor("no connection", () -> text(R.id.player_state_message).endsWith("io network connection failed"));
        activity.retryPlaybackButton.performClick();
        assertEquals("Carregando...", text(R.id.player_state_title));
        waitFor("no connection again", () -> text(R.id.player_state_message).endsWith("io network connection failed"));

        clickCard(activity.homeMovieList, 0);
        assertTrue(activity.findViewById(R.id.nav_movies).isSelected());
        // The served file is finite, so playback ends and the ended state is shown.
        waitFor("ended", () -> text(R.id.player_state_title).equals("Conteúdo encerrado"));
        activity.findViewById(R.id.player_back_button).performClick();
        // Screen states seen here: 0 home, 1 catalog, 2 player; back from a movie opens the movie
        // catalog.
        assertEquals(1, activity.screenState);
        assertEquals("Todos os filmes", text(R.id.catalog_title));
    }

    @Test
    public void fullscreenAndTheBackKey() throws Exception {
        launchWithStreams();
        ViewGroup page = (ViewGroup) activity.playerContainer.getParent();
        clickCard(activity.homeLiveList, 0);
        // Tapping the player moves its container to the root layout and asks for orientation 6,
        // sensor landscape.
        activity.playerContainer.performClick();
        assertSame(activity.rootLayout, activity.playerContainer.getParent());
        assertEquals(6, activity.getRequestedOrientation());
        activity.findViewById(R.id.fullscreen_button).performClick();
        // The fullscreen button puts the container back first in its page and restores orientation
        // 1, portrait.
        assertSame(page, activity.playerContainer.getParent());
        assertEquals(0, page.indexOfChild(activity.playerContainer));
        assertEquals(1, activity.getRequestedOrientation());

        activity.findViewById(R.id.fullscreen_button).performClick();
        // With fullscreen on again, the first back only leaves fullscreen and stays on the player
        // page.
        pressBack();
        assertFalse(activity.isFullscreen);
        assertEquals(2, activity.screenState);
        pressBack();
        assertEquals(1, activity.screenState);
        assertEquals("Todos os canais", text(R.id.catalog_title));
        pressBack();
        // From home the third back does not finish; only the fourth does.
        assertEquals(0, activity.screenState);
        assertFalse(activity.isFinishing());
        pressBack();
        assertTrue(activity.isFinishing());
    }

    /**
     * Sends a whole key press, down then up, as a hardware back key does.
     */
    private void pressBack() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void errorCodesReadAsLowerCaseCauses() throws Exception {
        launchWithStreams();
        PlayerListener listener = new PlayerListener(0, activity);
        // Codes map to lower-case causes: -110 reads "content already playing", 1000000 "custom
        // error code", 3000 "invalid error code".
        listener.G(new p0.i0_2("x", null, -110));
        assertEquals("Verifique a conexão ou tente novamente. content already playing", text(R.id.player_state_message));
        listener.G(new p0.i0_2("x", null, 1000000));
        assertTrue(text(R.id.player_state_message).endsWith(" custom error code"));
        listener.G(new p0.i0_2("x", null, 3000));
        assertTrue(text(R.id.player_state_message).endsWith(" invalid error code"));
    }

    @Test
    public void closingReleasesThePlayerAndStopsTheWork() throws Exception {
        launchWithStreams();
        clickCard(activity.homeLiveList, 0);
        waitFor("playing", () -> activity.playerOverlay.getVisibility() == View.GONE);
        // Destroying the activity must release the player and shut down the background executor.
        controller.pause().stop().destroy();
        controller = null;
        assertTrue(activity.player.g0);
        assertTrue(activity.backgroundExecutor.isShutdown());
        // Waits up to 2 seconds for the player's thread to end before checking that it is gone.
        activity.player.l.o.getThread().join(2000);
        assertFalse(activity.player.l.o.getThread().isAlive());
    }
}
