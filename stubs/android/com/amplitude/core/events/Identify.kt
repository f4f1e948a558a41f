// Stand-in for Amplitude's Identify: collects user property operations for Amplitude.identify.
package com.amplitude.core.events

class Identify {
    private val set = mutableMapOf<String, Any?>()
    private val setOnce = mutableMapOf<String, Any?>()
    private val add = mutableMapOf<String, Double>()

    fun set(property: String, value: Any?): Identify = apply { set[property] = value }

    fun setOnce(property: String, value: Any?): Identify = apply { setOnce[property] = value }

    /**
     * Adding to one property twice sums the values here, whereas Amplitude's Identify ignores a
     * second operation on the same property.
     */
    fun add(property: String, value: Double): Identify = apply { add[property] = (add[property] ?: 0.0) + value }

    fun applyTo(properties: MutableMap<String, Any?>) {
        properties.putAll(set)
        setOnce.forEach { (k, v) -> properties.putIfAbsent(k, v) }
        add.forEach { (k, v) -> properties[k] = ((properties[k] as? Number)?.toDouble() ?: 0.0) + v }
    }
}
