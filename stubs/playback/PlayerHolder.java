package playback;

/** Stand-in for a media source holder that forwards source events; nothing in this app makes one. */
public final class PlayerHolder {
    public PlayerHolder owner;
    public analytics.AnalyticsCollector listener;
}
