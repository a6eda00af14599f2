/*
 * Queries the catalog database for a category, kind and search text, then posts the result to the
 * main handler. The request id and kind ride along so SearchResultRunnable can discard results
 * that no longer apply.
 */
package app.callbacks;

import online.talterio.digiplay.MainActivity;

import data.QueryResult;

public final class SearchTask implements Runnable {
    public final MainActivity activity;
    public final int kind;
    public final String category;
    public final String query;
    public final int requestId;

    public SearchTask(MainActivity mainActivity, int kind, String category, String query, int requestId) {
        this.activity = mainActivity;
        this.kind = kind;
        this.category = category;
        this.query = query;
        this.requestId = requestId;
    }

    @Override
    public final void run() {
        MainActivity activity = this.activity;

        ChannelDatabase catalogDatabase = activity.catalogDatabase;
        String category = this.category;
        int kind = this.kind;
        String query = this.query;

        // Blocks whichever thread runs this task until the database query returns.
        QueryResult result = catalogDatabase.queryChannels(category, kind, query);
        // The kind travels with the result, and the receiver compares it with the catalog type.
        SearchResultRunnable run = new SearchResultRunnable(activity, this.requestId, kind, result);
        activity.mainHandler.post(run);
    }
}
