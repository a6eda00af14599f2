package model;

/**
 * One M3U playlist that the panel assigned to this client.
 */
public final class PlaylistEntry {
    public final String name;
    public final String url;

    public PlaylistEntry(String name, String url) {
        this.name = name;
        this.url = url;
    }
}
