package d3;

import java.util.HashMap;

/** Stand-in for the saved-state registry: providers by key, each key once. */
public final class e_2 {
    private final HashMap<String, Object> providers = new HashMap<>();

    public final void e(String key, Object provider) {
        if (providers.putIfAbsent(key, provider) != null) {
            throw new IllegalArgumentException("SavedStateProvider with the given key is already registered");
        }
    }
}
