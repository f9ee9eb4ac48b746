/*
 * Checks for a key by scanning every entry in order and comparing keys with equals.
 */
package android.arch.a.a;

import java.util.Map;

/**
 * The ordered map of b with a test for a key.
 */
public class a<K, V> extends b<K, V> {

    // true when the key has an entry
    public boolean a(K key) {
        for (Map.Entry<K, V> entry : this) {
            if (entry.getKey().equals(key)) {
                return true;
            }
        }
        // Also the result when there are no entries.
        return false;
    }
}
