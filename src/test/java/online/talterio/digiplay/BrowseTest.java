/*
 * Checks browsing after a playlist import: the home rows and their cards, the live grid with its
 * category tabs, search, switching to films, and the dropping of late results from an older
 * request or another catalog. The catalog is one served playlist with a logo, 14 live channels
 * split between Esportes and Notícias, one adult entry, one film and one series.
 */
package online.talterio.digiplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

import app.callbacks.CardViewHolder;
import app.callbacks.SearchResultRunnable;
import data.QueryResult;
import model.ChannelItem;
import org.junit.Test;

public class BrowseTest extends AppTestBase {
    private void launchWithCatalog() throws Exception {
        // The logo is copied into the served folder so that the first entry's tvg-logo URL can
        // load.
        Files.copy(Paths.get("panel-files/logos/noticias.png"), new File(files.getRoot(), "logo.png").toPath());
        StringBuilder text = new StringBuilder("#EXTM3U\n#EXTINF:-1 tvg-logo=\"http://127.0.0.1:18080/files/logo.png\" group-title=\"Notícias\",Jornal Um\nhttp://x/0\n");
        // Channels 1 to 9 go to Esportes and 10 to 13 to Notícias. With Jornal Um, that makes 5
        // news rows and 14 live rows.
        for (int i = 1; i < 14; i++) {
            text.append("#EXTINF:-1 group-title=\"").append(i < 10 ? "Esportes" : "Notícias").append("\",Canal ").append(i).append("\nhttp://x/").append(i).append('\n');
        }
        text.append("#EXTINF:-1 group-title=\"XXX\",Noite\nhttp://x/a\n#EXTINF:-1 group-title=\"Filmes Ação\",Filme Um\nhttp://x/f\n"
                + "#EXTINF:-1 group-title=\"Séries\",Série Um\nhttp://x/s\n");
        launchActivated("Lista", serve("lista.m3u", text.toString()));
        // The 17 counts every imported row: 14 live, the adult entry, the film and the series.
        waitFor("home", () -> text(R.id.home_count).equals("17 conteúdos organizados para você"));
    }

    @Test
    public void homeRowsCatalogTabsAndSearch() throws Exception {
        launchWithCatalog();
        assertEquals("17 itens disponíveis", text(R.id.home_catalog_status));
        // The home live row shows 12 cards, while the live grid later lists all 14.
        assertEquals(12, activity.liveAdapter.getItemCount());
        assertEquals(1, activity.movieAdapter.getItemCount());
        // child lays the list out first so that a view holder exists at that position.
        CardViewHolder first = (CardViewHolder) activity.homeLiveList.getChildViewHolder(child(activity.homeLiveList, 0));
        assertEquals("Jornal Um", first.title.getText().toString());
        assertEquals("Notícias", first.category.getText().toString());
        assertEquals(View.VISIBLE, first.badge.getVisibility());
        waitFor("logo", () -> first.logo.getDrawable() != null);
        CardViewHolder second = (CardViewHolder) activity.homeLiveList.getChildViewHolder(child(activity.homeLiveList, 1));
        // A card without a logo hides the image and shows the title's first letter.
        assertEquals("C", second.fallback.getText().toString());
        assertEquals(View.GONE, second.logo.getVisibility());
        CardViewHolder film = (CardViewHolder) activity.homeMovieList.getChildViewHolder(child(activity.homeMovieList, 0));
        // Only live cards show the badge.
        assertEquals(View.GONE, film.badge.getVisibility());

        activity.findViewById(R.id.nav_live).performClick();
        assertEquals("Todos os canais", text(R.id.catalog_title));
        assertTrue(activity.findViewById(R.id.nav_live).isSelected());
        assertTrue(activity.findViewById(R.id.bottom_live).isSelected());
        advance(1);
        waitFor("grid", () -> text(R.id.result_count).equals("14 resultados"));
        assertEquals(14, activity.channelAdapter.getItemCount());
        assertEquals(3, activity.categoryAdapter.getItemCount());
        TextView tab = (TextView) child(activity.categoryList, 2);
        // A tab's text is the category name, two spaces, then its count.
        assertEquals("Notícias  5", tab.getText().toString());
        assertEquals("2 categorias", text(R.id.category_summary));

        tab.performClick();
        assertEquals("Notícias", text(R.id.catalog_title));
        waitFor("tab", () -> text(R.id.result_count).equals("5 resultados"));
        assertTrue(child(activity.categoryList, 2).isSelected());

        activity.findViewById(R.id.bottom_search).performClick();
        assertTrue(activity.searchBox.hasFocus());
        assertTrue(activity.findViewById(R.id.bottom_search).isSelected());
        advance(1);
        InputMethodManager keyboard = (InputMethodManager) activity.getSystemService("input_method");
        // The search button focuses the box and shows the soft keyboard once the looper has run.
        assertTrue(shadowOf(keyboard).isSoftInputVisible());
        activity.searchBox.setText("canal 1");
        advance(1);
        // "canal 1" matches Canal 1 and Canal 10 to 13, which makes five rows with Canal 1 first.
        waitFor("search", () -> text(R.id.result_count).equals("5 resultados"));
        assertEquals("Canal 1", activity.channelAdapter.items.get(0).title);

        activity.findViewById(R.id.see_movies).performClick();
        assertEquals("Todos os filmes", text(R.id.catalog_title));
        advance(1);
        // The films catalog holds only Filme Um.
        waitFor("films", () -> text(R.id.result_count).equals("1 resultados"));
    }

    @Test
    public void searchResultsForAnOlderSearchOrAnotherCatalogAreDropped() throws Exception {
        launchWithCatalog();
        activity.openCatalog(0, false);
        advance(1);
        waitFor("grid", () -> text(R.id.result_count).equals("14 resultados"));
        ArrayList<ChannelItem> one = new ArrayList<>();
        one.add(new ChannelItem(99, "Outro", "X", "http://x", null, 0));
        // requestCounter holds the number of the latest query. Each result carries the request
        // number it answers and its catalog type.
        int current = activity.requestCounter.get();

        // A result from an older request number or from a different catalog type is ignored, so
        // the grid keeps its 14 items.
        new SearchResultRunnable(activity, current - 1, 0, new QueryResult(one, 1, 1)).run();
        new SearchResultRunnable(activity, current, 1, new QueryResult(one, 1, 1)).run();
        assertEquals(14, activity.channelAdapter.getItemCount());

        new SearchResultRunnable(activity, current, 0, new QueryResult(one, 734, 1)).run();
        // A total above 500 adds the "exibindo 500" suffix even though this list holds a single
        // item.
        assertEquals("734 resultados · exibindo 500", text(R.id.result_count));
        assertEquals(1, activity.channelAdapter.getItemCount());
    }
}
