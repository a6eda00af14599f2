package session;

/** Stand-in for the holder of a player's log session id (value). */
public final class SessionHolder {
    public Object value;
}
