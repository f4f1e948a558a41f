/*
 * A doubly linked node holding a fixed key, mutable value, and neighbours.
 */
package normeno.learning.utils.simple_lru_cache

import androidx.annotation.Keep

@Keep
class Node<K, T>(val key: K, var value: T) {
    var prev: Node<K, T>? = null
    var next: Node<K, T>? = null
}
