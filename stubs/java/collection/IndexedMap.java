// Stand-in for the ad SDK's indexed map: androidx SimpleArrayMap with its size also in a public field.
package collection;

import androidx.collection.SimpleArrayMap;

public class IndexedMap<K, V> extends SimpleArrayMap<K, V> {
    public int size;

    @Override
    public V put(K key, V value) {
        V old = super.put(key, value);
        size = size();
        return old;
    }
}
