/*
 * Keeps a hash index from each key to the CacheNode that BaseCache's putNode creates, so lookups,
 * inserts and removals here stay in step with the base cache.
 */
package app.cache;

import java.util.HashMap;
import java.util.Map;

public class CeilingMap<K, V> extends BaseCache<K, V> {

    private HashMap<K, CacheNode<K, V>> nodes = new HashMap<>();

    @Override
    protected CacheNode<K, V> getNode(K key) {
        return nodes.get(key);
    }

    /**
     * Returns the stored node as an entry only on an exact key match, otherwise null.
     */
    public Map.Entry<K, V> ceil(K key) {
        return contains(key) ? nodes.get(key) : null;
    }

    public boolean contains(K key) {
        return nodes.containsKey(key);
    }

    @Override
    public V putIfAbsent(K key, V value) {

        CacheNode<K, V> r = getNode(key);
        
        if (r != null) {
            return r.value;

        } else {
            nodes.put(key, putNode(key, value));

            return null;
        }
    }

    @Override
    public V remove(K key) {
        // Removes from the base cache first, then drops the index entry.
        V result = super.remove(key);
        nodes.remove(key);

        return result;
    }
}
