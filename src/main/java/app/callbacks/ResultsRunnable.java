/*
 * Uses the same four Object slots and `count` for two unrelated main-thread jobs and casts them
 * only when it runs, so the constructor caller decides their meaning. In mode 0, `count` is the
 * overall catalog size printed in two labels. Otherwise `count` is passed through as the last
 * argument of the player listener's onEvent call. Home rows get detached copies of at most twelve
 * items each, never the query lists themselves.
 */
package app.callbacks;

import android.util.Pair;
import android.widget.TextView;

import media.ChunkSource;
import media.MediaItemInfo;
import media.MetadataOutput;

import java.util.ArrayList;

import online.talterio.digiplay.MainActivity;

import playback.PlayerHolder;

import data.QueryResult;

/**
 * Main-thread runnable that carries four untyped arguments. Mode 0 fills the home rows and expects
 * a MainActivity plus three QueryResult objects. Any other mode forwards a player event and expects
 * a PlayerHolder, a Pair of Integer and MediaItemInfo, a ChunkSource and a MetadataOutput. Wrong
 * types throw ClassCastException.
 */
public final class ResultsRunnable implements Runnable {
    public final int mode;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    /**
     * Mode 0: total items reported on the home screen. Other modes: forwarded unchanged as
     * onEvent's final argument.
     */
    public final int count;

    public ResultsRunnable(Object first, Object second, Object third, Object fourth, int count, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.count = count;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                MainActivity activity = (MainActivity) this.first;

                QueryResult liveResult = (QueryResult) this.second;
                QueryResult movieResult = (QueryResult) this.third;
                QueryResult seriesResult = (QueryResult) this.fourth;

                // Each home row shows at most the first 12 items.
                ChannelAdapter liveAdapter = activity.liveAdapter;
                ArrayList liveItems = liveResult.items;

                int limit = 12;
                int liveSize = liveItems.size();
                int liveEnd = Math.min(limit, liveSize);
                // subList is a view backed by the query list, so copying it keeps later changes to
                // either list from affecting the other; for example, 30 items give 12, 5 give 5
                // and 0 give an empty row.
                ArrayList liveSublist = new ArrayList<>(liveItems.subList(0, liveEnd));
                liveAdapter.setItems(liveSublist);

                ChannelAdapter movieAdapter = activity.movieAdapter;
                ArrayList movieItems = movieResult.items;
                int movieSize = movieItems.size();
                int movieEnd = Math.min(limit, movieSize);
                ArrayList movieSublist = new ArrayList<>(movieItems.subList(0, movieEnd));
                movieAdapter.setItems(movieSublist);

                ChannelAdapter seriesAdapter = activity.seriesAdapter;
                ArrayList seriesItems = seriesResult.items;
                int seriesSize = seriesItems.size();
                int seriesEnd = Math.min(limit, seriesSize);
                ArrayList seriesSublist = new ArrayList<>(seriesItems.subList(0, seriesEnd));
                seriesAdapter.setItems(seriesSublist);

                // Independent of the row sizes: with count 340 and twelve items shown, the labels
                // read "340 conteúdos organizados para você" and "340 itens disponíveis".
                int count = this.count;
                TextView homeCountText = activity.homeCountText;
                String countMessage = count + " conteúdos organizados para você";
                homeCountText.setText(countMessage);

                String statusMessage = count + " itens disponíveis";
                activity.homeCatalogStatusText.setText(statusMessage);
            }
            return;
            default: {
                PlayerHolder playerHolder = (PlayerHolder) this.first;

                Pair pair = (Pair) this.second;
                ChunkSource chunkSource = (ChunkSource) this.third;
                MetadataOutput metadataOutput = (MetadataOutput) this.fourth;

                // Both pair elements are cast without checks, and a null Integer is passed through
                // as it is.
                Integer firstPair = (Integer) pair.first;
                MediaItemInfo secondPair = (MediaItemInfo) pair.second;
                playerHolder.owner.listener.onEvent(firstPair, secondPair, chunkSource, metadataOutput, this.count);
            }
        }
    }
}
