package media;

/** Stand-in for a media source event argument of the player. */
public final class MediaItemInfo {
}
