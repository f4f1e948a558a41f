/*
 * Declares one onDestruction callback that implementers must provide, kept from shrinking.
 */
package normeno.learning.utils.simple_lru_cache

import androidx.annotation.Keep

@Keep
interface LruCacheCallBack {
    abstract fun onDestruction()
}
