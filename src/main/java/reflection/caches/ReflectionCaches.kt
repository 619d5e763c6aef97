/*
 * Holds module-level caches keyed by a Java class, plus two accessors that read an entry and cast
 * it to the expected type.
 */
package reflection.caches

import java.util.concurrent.ConcurrentHashMap
import sl.f_2
import tl.d_2
import reflection.caches.b_2
import reflection.caches.c0_2
import reflection.caches.w1_2

// Per-class caches; each entry is built by its factory on first lookup.
@JvmField
val kClassCache = b_2.a { c0_2(it) }

@JvmField
val packageCache = b_2.a { w1_2(it) }

@JvmField
val kTypeCache = b_2.a { d_2.b(getOrCreateKotlinClass(it), emptyList(), false, emptyList()) }

/**
 * Differs from kTypeCache only in passing true instead of false as the third argument.
 */
@JvmField
val nullableKTypeCache = b_2.a { d_2.b(getOrCreateKotlinClass(it), emptyList(), true, emptyList()) }

@JvmField
val classCache = b_2.a { ConcurrentHashMap<Any, Any>() }

@Suppress("UNCHECKED_CAST")
fun <T : Any> getOrCreateKotlinClass(jClass: Class<T>): c0_2<T> {
   // The unchecked cast relies on the kClassCache factory building each entry from the class it is
   // keyed by.
   return kClassCache.a(jClass) as c0_2<T>
}

fun getOrCreateKotlinPackage(jClass: Class<*>): f_2 {
   return packageCache.a(jClass) as f_2
}
