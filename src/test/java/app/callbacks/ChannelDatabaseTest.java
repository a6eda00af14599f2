/*
 * Runs ChannelDatabase on the Robolectric application. One test imports a hand-written M3U file,
 * reads the stored rows back with plain SQL and checks that a failed import keeps the old rows.
 * The other imports 525 entries and checks how queryChannels filters by kind, category and text,
 * caps the page and hides adult rows.
 */
package app.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.database.Cursor;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import data.QueryResult;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChannelDatabaseTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private ChannelDatabase database;

    @Before
    public void open() {
        database = new ChannelDatabase(RuntimeEnvironment.getApplication(), "test.db", null, 2);
    }

    @After
    public void close() {
        database.close();
    }

    /**
     * Writes the text as UTF-8 to a new file in the temporary folder, which the rule deletes after
     * the test.
     */
    private File playlist(String text) throws Exception {
        File file = folder.newFile();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /**
     * Builds one entry in two lines: an #EXTINF line with duration -1, then the attributes, a
     * comma and the title, followed by the stream URL.
     */
    private static String entry(String attributes, String title, String url) {
        return "#EXTINF:-1 " + attributes + "," + title + "\n" + url + "\n";
    }

    @Test
    public void importReadsAttributesTitlesCategoriesKindsAndTheAdultFlag() throws Exception {
        int count = database.importPlaylist(playlist("#EXTM3U\n"
                + entry("tvg-name=\"Nome\" tvg-logo=\" http://l/1.png \" group-title=\"VOD | - Ação\"", "Título, parte 2", "http://s/1")
                + entry("tvg-name=\"Só Tvg\" tvg-logo=\"  \" group-title=\"Filmes|\"", "", "http://s/2")
                + "#EXTINF:-1 group-title=\"Séries Drama\",Ep 1\n#EXTVLCOPT:http-user-agent=x\n\n  http://s/3  \n"
                + entry("group-title=\"NOVELAS\"", "Cap 1", "http://s/4")
                + entry("group-title=\"Cursos\"", "Aula", "http://s/5")
                + entry("group-title=\"Coleção Heróis\"", "Box", "http://s/6")
                + entry("group-title=\"Adultos XXX\"", "Canal", "http://s/7")
                + entry("group-title=\"Shows\"", "Noite 18+", "http://s/8")
                + entry("tvg-name=\"\"", "Sem grupo", "http://s/9")
                + "http://orphan/10\n"));
        // Ten URLs are written but only nine are counted, because the last URL has no #EXTINF line
        // before it and is not imported.
        assertEquals(9, count);
        // Each row is name|category|logo|kind|adult|url. The title after the first comma wins over
        // tvg-name and keeps later commas, and an empty title falls back to tvg-name. The "VOD | -
        // " prefix is removed from the group, but "Filmes|" keeps its bar. A padded logo is
        // trimmed, and a blank logo is stored as null like a missing one.
        String[] expected = {
                "Título, parte 2|Ação|http://l/1.png|0|0|http://s/1",
                "Só Tvg|Filmes||null|1|0|http://s/2",
                "Ep 1|Séries Drama|null|2|0|http://s/3",
                "Cap 1|NOVELAS|null|2|0|http://s/4",
                "Aula|Cursos|null|3|0|http://s/5",
                "Box|Coleção Heróis|null|1|0|http://s/6",
                "Canal|Adultos XXX|null|0|1|http://s/7",
                "Noite 18+|Shows|null|0|1|http://s/8",
                "Sem grupo|Outros|null|0|0|http://s/9"};
        // The rest of the rows show these rules. Option lines and blank lines between #EXTINF and
        // the URL are skipped, and the URL is trimmed. Films and Coleção map to kind 1, Séries and
        // NOVELAS to kind 2, and Cursos to kind 3. A missing group becomes Outros. Adult is set by
        // XXX in the group or by 18+ in the title.
        try (Cursor cursor = database.getReadableDatabase().rawQuery("SELECT name, category, logo, kind, adult, url FROM channels ORDER BY id", null)) {
            for (String row : expected) {
                cursor.moveToNext();
                assertEquals(row, cursor.getString(0) + "|" + cursor.getString(1) + "|" + cursor.getString(2) + "|"
                        + cursor.getInt(3) + "|" + cursor.getInt(4) + "|" + cursor.getString(5));
            }
        }

        // A playlist that cannot be read leaves the old rows in place.
        try {
            database.importPlaylist(new File(folder.getRoot(), "missing.m3u"));
            fail();
        } catch (FileNotFoundException expectedFailure) {
            assertEquals(9, database.countChannels());
        }
    }

    @Test
    public void queryFiltersByKindCategoryAndTextCapsAtFiveHundredAndHidesAdults() throws Exception {
        StringBuilder text = new StringBuilder("#EXTM3U\n");
        // 520 sports entries push the unfiltered total past the 500-row cap on the returned items.
        for (int i = 0; i < 520; i++) {
            text.append(entry("group-title=\"Esportes\"", "Jogo " + i, "http://s/" + i));
        }
        text.append(entry("group-title=\"Notícias\"", "Promo 50%_off", "http://n/1"))
                .append(entry("group-title=\"Notícias\"", "Promo 50xoff", "http://n/2"))
                .append(entry("group-title=\"Notícias\"", "barra \\\\ dupla", "http://n/3"))
                .append(entry("group-title=\"Notícias\"", "XXX noite", "http://n/4"))
                .append(entry("group-title=\"Filmes\"", "Promo filme", "http://f/1"));
        database.importPlaylist(playlist(text.toString()));

        QueryResult all = database.queryChannels("Todos", 0, "");
        assertEquals(523, all.total);
        assertEquals(500, all.items.size());
        assertEquals("Jogo 0", all.items.get(0).title);

        // A null search text behaves like an empty one.
        QueryResult news = database.queryChannels("Notícias", 0, null);
        assertEquals(3, news.total);

        // The % and _ characters are matched literally. "50%_" finds only "50%_off", while as bare
        // LIKE wildcards it would also match "50xoff".
        assertEquals("Promo 50%_off", database.queryChannels("Todos", 0, "50%_").items.get(0).title);
        assertEquals(1, database.queryChannels("Todos", 0, "50%_").total);
        // The Java literal holds two backslashes, and only the title with doubled backslashes
        // contains them.
        assertEquals(1, database.queryChannels("Todos", 0, "\\\\").total);
        // "xxx" would match the XXX noite title, but that row is adult, so nothing is returned.
        assertEquals(0, database.queryChannels("Todos", 0, "xxx").total);

        // Text matches names and categories, sorted by name; the kind keeps films apart.
        QueryResult promo = database.queryChannels("Todos", 0, " promo ");
        assertEquals("Promo 50%_off", promo.items.get(0).title);
        // The padded " promo " is trimmed and matched without regard to case. It finds the two
        // kind-0 Promo rows, while the Promo filme row is kind 1.
        assertEquals(2, promo.total);
        // "notíc" matches through the category Notícias, covering all three visible news rows.
        assertEquals(3, database.queryChannels("Todos", 0, "notíc").total);
        assertEquals(1, database.queryChannels("Todos", 1, "promo").total);
        // Entries without tvg-logo come back with a null logoUrl.
        assertNull(promo.items.get(0).logoUrl);
    }
}
