package app.callbacks;

import online.talterio.digiplay.MainActivity;

import data.QueryResult;

/**
 * Runs the channel query off the main thread and posts the page back. requestId travels with the
 * result so a newer search can make it stale.
 */
public final class SearchTask implements Runnable {
    public final MainActivity activity;
    public final int page;
    public final String query;
    public final String filter;
    public final int requestId;

    public SearchTask(MainActivity mainActivity, int page, String query, String filter, int requestId) {
        this.activity = mainActivity;
        this.page = page;
        this.query = query;
        this.filter = filter;
        this.requestId = requestId;
    }

    @Override
    public final void run() {
        MainActivity activity = this.activity;

        ChannelDatabase catalogDatabase = activity.catalogDatabase;
        String query = this.query;
        int page = this.page;
        String filter = this.filter;

        QueryResult result = catalogDatabase.queryChannels(query, page, filter);
        // page is passed as the result's searchId, which the receiver compares with the catalog
        // type.
        SearchResultRunnable run = new SearchResultRunnable(activity, this.requestId, page, result);
        activity.mainHandler.post(run);
    }
}
