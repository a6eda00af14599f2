package data;

import java.util.ArrayList;

import model.ChannelItem;

/**
 * One page of catalog rows: the listed items and the count of every match.
 */
public final class QueryResult {
    public final ArrayList<ChannelItem> items;
    public final int total;
    public final int page;

    public QueryResult(ArrayList<ChannelItem> items, int total, int page) {
        this.items = items;
        this.total = total;
        this.page = page;
    }
}
