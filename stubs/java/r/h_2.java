// androidx.collection SimpleArrayMap under its obfuscated name: hands on to the real class.
package r;

import androidx.collection.SimpleArrayMap;

public class h_2<K, V> extends SimpleArrayMap<K, V> {
}
