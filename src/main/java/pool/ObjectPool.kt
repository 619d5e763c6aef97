/*
 * Holds up to maxPoolSize instances in a fixed array used as a stack: release stores at index
 * size, and acquire takes index size - 1, so the last instance released comes out first.
 */
package pool

open class ObjectPool(maxPoolSize: Int) : Pool {
    init {
        require(maxPoolSize > 0) { "The max pool size must be > 0" }
    }

    @JvmField
    val items: Array<Any?> = arrayOfNulls<Any?>(maxPoolSize)
    @JvmField
    var size: Int = 0

    override fun release(instance: Any): Boolean {
        // Throws IllegalStateException if this exact instance is already pooled.
        check(!this.isInPool(instance)) { "Already in the pool!" }
        val result: Boolean
        // When the pool is full, the instance is not stored and release returns false.
        if (size < this.items.size) {
            this.items[size] = instance
            ++size
            result = true
        } else {
            result = false
        }

        return result
    }

    override fun acquire(): Any? {
        val result: Any?
        if (size > 0) {
            val lastIndex = size - 1
            val instance = this.items[lastIndex]
            // Clears the slot so the pool stops referencing the instance it hands out.
            this.items[lastIndex] = null
            --size
            result = instance
        } else {
            result = null
        }

        return result
    }

    // Identity check: the same object must not be pooled twice.
    fun isInPool(instance: Any): Boolean {
        for (i in 0 until this.size) {
            if (this.items[i] === instance) {
                return true
            }
        }

        return false
    }
}
