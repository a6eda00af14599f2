/*
 * Tests MainActivity's catalog flow against local playlists. The base class serves M3U text and
 * drives a pairing panel. Each test launches an activated app, waits for the screen, then checks
 * views, adapters, the written catalog.m3u, the stored fingerprint and the channel database. The
 * tests cover a first import, a refresh that reuses or rewrites the catalog, an import cut short
 * by destroying the activity, and failures that keep the old catalog.
 */
package online.talterio.digiplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import app.callbacks.ChannelDatabase;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class CatalogTest extends AppTestBase {
    /**
     * Two live channels in two groups; VOD adds one movie group and one series group, so both
     * lists together give the 4 items the first test counts.
     */
    static final String LIVE = "#EXTM3U\n#EXTINF:-1 group-title=\"Notícias\",Canal Um\nhttp://x/1\n#EXTINF:-1 group-title=\"Esportes\",Canal Dois\nhttp://x/2\n";
    static final String VOD = "#EXTM3U\n#EXTINF:-1 group-title=\"Filmes Ação\",Filme Um\nhttp://x/3\n#EXTINF:-1 group-title=\"Séries\",Série Um\nhttp://x/4\n";

    @Test
    public void downloadsThePlaylistsImportsThemAndShowsHome() throws Exception {
        launchActivated("A", serve("a.m3u", LIVE), "B", serve("b.m3u", VOD));
        waitFor("home", () -> text(R.id.home_count).equals("4 conteúdos organizados para você"));
        assertEquals(View.VISIBLE, activity.contentPanel.getVisibility());
        assertEquals("Conectado", text(R.id.status_text));
        assertEquals("4 itens disponíveis", text(R.id.home_catalog_status));
        assertEquals(2, activity.liveAdapter.getItemCount());
        assertEquals("Filme Um", activity.movieAdapter.items.get(0).title);
        assertEquals("Série Um", activity.seriesAdapter.items.get(0).title);
        // The lists go into one catalog.m3u in playlist order, so A's last channel must come
        // before B's first.
        String written = new String(Files.readAllBytes(new File(activity.getFilesDir(), "catalog.m3u").toPath()), "UTF-8");
        assertTrue(written.indexOf("Canal Dois") < written.indexOf("Filme Um"));
        // A 64-character fingerprint is stored once the import succeeds.
        assertEquals(64, activity.preferencesHolder.preferences.getString("playlist_fingerprint", "").length());
        // A finished import leaves the next refresh queued on the main handler.
        assertTrue(activity.mainHandler.hasCallbacks(activity.refreshTask));
    }

    @Test
    public void refreshReusesAnUnchangedCatalogAndRewritesAChangedOne() throws Exception {
        String a = serve("a.m3u", LIVE);
        launchActivated("A", a);
        panel("/panel/client?code=" + code() + "&message=Bem-vindo&refresh_interval=30");
        waitFor("home", () -> text(R.id.home_count).startsWith("2 "));
        // The same URL now returns 4 entries, yet 2 channels remain below, since only the names
        // and URLs are compared.
        serve("a.m3u", LIVE + VOD);

        // The same names and URLs: the database is reused, not downloaded again.
        advance(300);
        waitFor("status", () -> text(R.id.status_text).equals("Bem-vindo"));
        // Lets the work the refresh queued run before the rows are counted.
        advance(0);
        assertEquals(2, activity.catalogDatabase.countChannels());

        // Adding B changes the names and URLs, so the refresh downloads both lists: A's 4 entries
        // plus B's 2 give 6.
        panel("/panel/playlist/add?code=" + code() + "&name=B&url=" + serve("b.m3u", VOD));
        advance(60);
        waitFor("rewrite", () -> activity.catalogDatabase.countChannels() == 6);
        waitFor("home", () -> text(R.id.home_count).startsWith("6 "));
    }

    @Test
    public void leavingTheScreenDuringTheImportKeepsTheImportedRows() throws Exception {
        StringBuilder big = new StringBuilder("#EXTM3U\n");
        // 60000 entries keep the import running long enough for the activity to be destroyed
        // mid-way.
        for (int i = 0; i < 60000; i++) {
            big.append("#EXTINF:-1 group-title=\"Esportes\",Canal ").append(i).append("\nhttp://x/").append(i).append('\n');
        }
        launchActivated("A", serve("a.m3u", big.toString()));
        File catalog = new File(activity.getFilesDir(), "catalog.m3u");
        waitFor("import", catalog::exists);
        // The screen is left as soon as catalog.m3u appears, while the rows are still being
        // written.
        controller.pause().stop().destroy();
        controller = null;
        // Destroying the activity must shut the executor down and still let the running import
        // finish within 30 seconds.
        assertTrue(activity.backgroundExecutor.awaitTermination(30, TimeUnit.SECONDS));
        // A fresh helper on the same database name and version must see all 60000 rows.
        assertEquals(60000, new ChannelDatabase(activity, "digiplay_catalog.db", null, 2).countChannels());
    }

    @Test
    public void failuresShowOfflineOrTheLoadError() throws Exception {
        launchActivated("A", "http://127.0.0.1:18080/files/missing.m3u");
        waitFor("load error", () -> text(R.id.pair_status).equals("Não foi possível carregar a lista. A lista respondeu HTTP 404"));
        assertEquals(View.VISIBLE, activity.retryButton.getVisibility());

        // Removing and re-adding A swaps its URL for a working one before the retry.
        panel("/panel/playlist/remove?code=" + code() + "&name=A");
        panel("/panel/playlist/add?code=" + code() + "&name=A&url=" + serve("a.m3u", LIVE));
        activity.retryButton.performClick();
        waitFor("home", () -> text(R.id.home_count).startsWith("2 "));

        // A changed playlist that cannot be downloaded on a refresh.
        panel("/panel/playlist/add?code=" + code() + "&name=B&url=http://127.0.0.1:18080/files/gone.m3u");
        advance(300);
        waitFor("refresh failure", () -> text(R.id.status_text).equals("Falha ao atualizar"));
        assertEquals("A lista respondeu HTTP 404", ShadowToast.getTextOfLatestToast());
        // The failed download leaves the 2 channels already imported in place.
        assertEquals(2, activity.catalogDatabase.countChannels());

        // With the panel stopped, the next check shows Offline while the catalog stays on screen.
        panel.stop();
        advance(120);
        waitFor("offline", () -> text(R.id.status_text).equals("Offline"));
        assertEquals(View.VISIBLE, activity.contentPanel.getVisibility());
    }
}
