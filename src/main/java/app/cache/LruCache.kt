/*
 * An LRU cache that pairs a HashMap for key lookup with a doubly linked list between two sentinel
 * nodes. The entry just after head is the most recently used, and the one just before tail is the
 * next to evict. get moves a hit to the front, and put drops any old node for the key, evicts from
 * the tail end when full, then inserts at the front. removeNode is the shared unlink path for
 * deleteNode, destructor, eviction and resize: it drops the map entry and calls onDestruction on
 * values implementing LruCacheCallBack.
 */
package app.cache

import android.util.Log
import normeno.learning.utils.simple_lru_cache.LruCacheCallBack
import normeno.learning.utils.simple_lru_cache.Node

class LruCache<K, T>(capacity: Int, sentinelHead: K, sentinelTail: K) {
    private val cacheName = "SimpleLruCache"
    private val map: HashMap<K, Node<K, T>> = HashMap()
    /**
     * Sentinels carry the caller's keys but no value, and they are never stored in the map, so
     * lookups cannot return them.
     */
    private val head: Node<K, T> = Node(sentinelHead, null as T)
    private val tail: Node<K, T> = Node(sentinelTail, null as T)
    private var capacity: Int = capacity


    // init section
    init {
        // Linking the sentinels makes an empty list head to tail, so addToFront always finds a
        // node after head to splice before.
        head.next = tail
        tail.prev = head
    }

    // private methods
    private fun removeNode(node: Node<K, T>?) {
        Log.d(cacheName, "delete: capacity = $capacity ...")
        if (node == null) return
        map.remove(node.key)

        node.prev?.next = node.next
        node.next?.prev = node.prev

        // This runs on every unlink through here, including the replace in put, not only on
        // eviction.
        if (node.value is LruCacheCallBack) {
            (node.value as LruCacheCallBack).onDestruction()
        }
    }

    /**
     * Registers the node in the map as well as linking it, so every node reachable from head is
     * also reachable by key.
     */
    private fun addToFront(node: Node<K, T>?) {
        if (node == null) return
        map[node.key] = node
        val actualHead = head.next
        head.next = node
        node.prev = head
        node.next = actualHead
        actualHead?.prev = node
    }

    // public methods
    fun deleteNode(key: K): Boolean {
        if (map.containsKey(key)) {
            val node = map[key]
            removeNode(node)
            return true
        }
        return false
    }

    fun destructor() {
        try {
            // The values are copied first because removeNode removes from the map while the loop
            // runs; the HashMap order means entries are not released in LRU order.
            val cacheList = ArrayList(map.values)
            var index = cacheList.size - 1
            while (index >= 0) {
                removeNode(cacheList[index])
                index--
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun get(key: K): T? {
        Log.d(cacheName, "get: capacity = $capacity ...")
        if (map.containsKey(key)) {
            val node = map[key]
            // The unlink is done inline rather than through removeNode, so the map entry survives
            // and onDestruction is not called for a plain access.
            node?.prev?.next = node?.next
            node?.next?.prev = node?.prev
            addToFront(node)
            return node!!.value
        }
        return null
    }

    fun put(key: K, value: T) {
        Log.d(cacheName, "put: capacity = $capacity ...")
        var node: Node<K, T>? = null
        if (map.containsKey(key)) {
            node = map[key]
            removeNode(node)
        }
        // With capacity 2 and a list of A, B: put C evicts B (tail.prev) and yields C, A. A key
        // that was already present was removed above, so it never causes an eviction.
        if (map.size >= capacity) removeNode(tail.prev)
        if (node == null) node = Node(key, value)
        else if (node.value != value) {
            node.value = value
        }
        // The links are cleared so a reused node carries no stale neighbours into addToFront.
        node.apply {
            prev = null
            next = null
        }
        addToFront(node)
    }

    fun resize(newCapacity: Int) {
        val oldCapacity = capacity
        capacity = newCapacity
        Log.d(cacheName, "newSize = $capacity ...")
        // The capacity is stored even when the list is empty, so later puts use the new limit.
        if (head.next == tail) return
        
        
        if (newCapacity < oldCapacity){
            // Walks to the node at position newCapacity. For A, B, C, D with newCapacity 2, it
            // stops on B, then removes C and D until B.next is tail.
            var forwardCount = 1
            var currentNode = head.next
            while (forwardCount < newCapacity){
                currentNode = currentNode?.next
                forwardCount++
            }
            // Stop at the tail, a list shorter than the new capacity is left as it is
            while (currentNode != null && currentNode != tail && currentNode.next != tail){
                removeNode(currentNode.next) 
            }
            
        }

    }

}
