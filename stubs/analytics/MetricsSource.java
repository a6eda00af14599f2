package analytics;

/** Stand-in for the player's media-metrics source: the holder of its log session id. */
public final class MetricsSource {
    public final session.SessionHolder sessionHolder = new session.SessionHolder();
}
