/*
 * Array helpers that allocate a typed array by reflection and check an exclusive end index.
 */
package app.util3

object ArrayUtils {
    @Suppress("UNCHECKED_CAST")
    fun <T> newArrayOfSize(reference: Array<T>, size: Int): Array<T?> {
        return java.lang.reflect.Array.newInstance(reference::class.java.componentType, size) as Array<T?>
    }

    fun checkToIndex(
        toIndex: Int,
        size: Int
    ) {
        // A toIndex equal to size passes: size 4 allows 4 and rejects 5.
        if (toIndex > size) {
            throw IndexOutOfBoundsException(
                "toIndex ($toIndex) is greater than size ($size).")
        }
    }
}
