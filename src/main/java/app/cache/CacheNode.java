/*
 * A list node that doubles as a read-only Map.Entry: its key and value are fixed at construction,
 * setValue always throws, and BaseCache maintains the next and previous links.
 */
package app.cache;

import java.util.Map;

class CacheNode<K, V> implements Map.Entry<K, V> {
    final K key;
    final V value;
    CacheNode<K, V> next;
    CacheNode<K, V> previous;

    CacheNode(K key, V value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public K getKey() {
        return key;
    }

    @Override
    public V getValue() {
        return value;
    }

    @Override
    public V setValue(V value) {
        throw new UnsupportedOperationException();
    }
}
