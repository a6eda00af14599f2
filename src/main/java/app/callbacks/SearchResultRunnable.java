/*
 * Applies a search result on the main thread only if it still matches what is on screen. It is
 * dropped when a newer request id exists, when the user switched catalog type, or when the list
 * screen is not showing. When it is applied, the adapter gets the items and the count label shows
 * the total.
 */
package app.callbacks;

import java.util.ArrayList;

import online.talterio.digiplay.MainActivity;

import data.QueryResult;

public final class SearchResultRunnable implements Runnable {
    public final MainActivity activity;
    public final int requestId;
    public final int kind;
    public final QueryResult result;

    public SearchResultRunnable(MainActivity activity, int requestId, int kind, QueryResult result) {
        this.activity = activity;
        this.requestId = requestId;
        this.kind = kind;
        this.result = result;
    }

    @Override
    public final void run() {
        MainActivity activity = this.activity;

        // Results of outdated searches are dropped.
        int currentRequest = activity.requestCounter.get();
        int requestId = this.requestId;
        if (requestId != currentRequest) {
            return;
        }

        int catalogType = activity.catalogType;
        int kind = this.kind;
        if (kind != catalogType) {
            return;
        }

        int screenState = activity.screenState;
        if (screenState != 1) {
            return;
        }

        ChannelAdapter channelAdapter = activity.channelAdapter;
        QueryResult result = this.result;

        ArrayList items = result.items;
        int total = result.total;

        channelAdapter.setItems(items);

        String suffix = "";
        // For example, a total of 1234 reads "1234 resultados · exibindo 500", while 500 reads
        // just "500 resultados".
        if (total > 500) {
            suffix = " · exibindo 500";
        }
        String label = total + " resultados" + suffix;

        activity.resultCountText.setText(label);
    }
}
