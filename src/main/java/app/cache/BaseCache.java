/*
 * Keeps entries in a doubly linked list running from start to end, in insertion order. Every
 * lookup walks the list from start and compares keys with equals, so lookups cost time
 * proportional to the size. putIfAbsent appends a node only when the key is missing. remove
 * unlinks the node and repairs start or end when the node was at either edge.
 */
package app.cache;

/**
 * Entries in insertion order, held as a doubly linked list of nodes.
 */
class BaseCache<K, V> {
    private CacheNode<K, V> start;
    private CacheNode<K, V> end;

    /**
     * Returns the first node whose key equals the given key, or null once the walk runs past end.
     */
    protected CacheNode<K, V> getNode(K key) {
        CacheNode<K, V> node = start;
        while (node != null && !node.key.equals(key)) {
            node = node.next;
        }
        return node;
    }

    /**
     * Performs no duplicate check; putIfAbsent is the caller that keeps keys unique.
     */
    protected CacheNode<K, V> putNode(K key, V value) {
        CacheNode<K, V> node = new CacheNode<>(key, value);
        if (end == null) {
            start = node;
        } else {
            end.next = node;
            node.previous = end;
        }
        end = node;
        return node;
    }

    public V putIfAbsent(K key, V value) {
        CacheNode<K, V> node = getNode(key);
        if (node != null) {
            return node.value;
        }
        putNode(key, value);
        return null;
    }

    public V remove(K key) {
        CacheNode<K, V> node = getNode(key);
        if (node == null) {
            return null;
        }
        // Removing the only node sets both start and end to null, which leaves the list empty and
        // ready for the next putNode.
        if (node.previous == null) start = node.next; else node.previous.next = node.next;
        if (node.next == null) end = node.previous; else node.next.previous = node.previous;
        return node.value;
    }
}
