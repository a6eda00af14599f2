package data;

import android.content.Context;
import android.content.SharedPreferences;

import java.security.SecureRandom;

/**
 * The client's preferences, and the device's panel credentials kept in them: an id and a secret
 * made once at random. Clearing the preferences makes a new pair, so the device is paired again.
 */
public final class ClientPreferences {
    public final SharedPreferences preferences;

    public ClientPreferences(Context context) {
        this.preferences = context.getSharedPreferences("digiplay_client", Context.MODE_PRIVATE);
    }

    public synchronized String getUsername() {
        return stored("device_id");
    }

    public synchronized String getPassword() {
        return stored("device_secret");
    }

    private String stored(String key) {
        String value = preferences.getString(key, null);
        if (value == null) {
            byte[] random = new byte[24];
            new SecureRandom().nextBytes(random);
            StringBuilder hex = new StringBuilder();
            for (byte b : random) {
                hex.append(String.format("%02x", b));
            }
            value = hex.toString();
            preferences.edit().putString(key, value).commit();
        }
        return value;
    }
}
