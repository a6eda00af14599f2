package defaults;

/** Stand-in for the media player's default values. */
public final class PlayerDefaults {
    public static final PlayerDefaults DEFAULT = new PlayerDefaults();
    public final long position = 0L;
}
