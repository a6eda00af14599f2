package model;

/**
 * One playable row of the catalog. type is the catalog kind: 0 live, 1 films, 2 series, 3 courses.
 */
public final class ChannelItem {
    public final long id;
    public final String title;
    public final String category;
    public final String streamUrl;
    public final String logoUrl;
    public final int type;

    public ChannelItem(long id, String name, String category, String streamUrl, String logoUrl, int type) {
        this.id = id;
        this.title = name;
        this.category = category;
        this.streamUrl = streamUrl;
        this.logoUrl = logoUrl;
        this.type = type;
    }
}
