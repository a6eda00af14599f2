package model;

import java.util.ArrayList;

/**
 * The panel's answer about this client. status is "pending", "active", "expired" or "blocked";
 * refreshInterval is in seconds.
 */
public final class ClientProfile {
    public final boolean activated;
    public final String status;
    public final String pairingCode;
    public final String token;
    public final String message;
    public final int refreshInterval;
    public final ArrayList<PlaylistEntry> playlists;

    public ClientProfile(boolean activated, String status, String pairingCode, String token, String message,
                         int refreshInterval, ArrayList<PlaylistEntry> playlists) {
        this.activated = activated;
        this.status = status;
        this.pairingCode = pairingCode;
        this.token = token;
        this.message = message;
        this.refreshInterval = refreshInterval;
        this.playlists = playlists;
    }
}
