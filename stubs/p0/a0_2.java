package p0;

/** Stand-in for the media player's media item: the stream's URI. */
public final class a0_2 {
    public final String uri;

    private a0_2(String uri) {
        this.uri = uri;
    }

    public static a0_2 a(String uri) {
        return new a0_2(uri);
    }
}
