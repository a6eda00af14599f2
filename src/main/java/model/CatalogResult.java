package model;

/**
 * The panel's answer to this device's registration: the code and the token shown for pairing.
 */
public final class CatalogResult {
    public final String pairingCode;
    public final String token;

    public CatalogResult(String pairingCode, String token) {
        this.pairingCode = pairingCode;
        this.token = token;
    }
}
