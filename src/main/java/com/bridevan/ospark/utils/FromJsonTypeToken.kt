/*
 * Subclasses Gson's TypeToken so that the type argument it captures, Any?, can be read at runtime.
 */
package com.bridevan.ospark.utils

import com.google.gson.reflect.TypeToken

class FromJsonTypeToken : TypeToken<Any?>()
