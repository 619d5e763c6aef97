/*
 * Map from int keys to values that creates a missing value the first time it is read. get unwraps
 * Integer keys and hands them to getOrLoad, which asks the loader for the value and saves the
 * result in the backing store. Every other Map operation goes straight to the store, so size, keys
 * and containsKey see only values already loaded or put.
 */
package app.calendar;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.markers.KMappedMarker;

public final class LazyIntMap implements Map, KMappedMarker {
  public final Map store;
  /**
   * Called with the missing key, and its result is stored even when that result is null.
   */
  public final Function1 loader;

  public LazyIntMap(Map map, Function1 function1) {
    Intrinsics.checkNotNullParameter(map, "store");
    Intrinsics.checkNotNullParameter(function1, "create");
    this.store = map;
    this.loader = function1;
  }

  // Bit 0 of the mask selects a new HashMap as the default store.
  public LazyIntMap(Map map, Function1 function1, int i, DefaultConstructorMarker defaultConstructorMarker) {
    this((i & 1) != 0 ? new HashMap() : map, function1);
  }

  public Object putInt(int i, Object obj) {
    return this.store.put(Integer.valueOf(i), obj);
  }

  public boolean containsIntKey(int i) {
    return this.store.containsKey(Integer.valueOf(i));
  }

  public final boolean containsKey(Object obj) {
    // Non-Integer keys are never present, and containsKey never triggers loading.
    if (!(obj instanceof Integer)) {
      return false;
    }
    return containsIntKey(((Number) obj).intValue());
  }

  public final Object get(Object obj) {
    // A get with a non-Integer key returns null without calling the loader.
    if (!(obj instanceof Integer)) {
      return null;
    }
    return getOrLoad(((Number) obj).intValue());
  }

  // Missing values are created by the loader and stored for later lookups.
  public Object getOrLoad(int i) {
    Object obj = this.store.get(Integer.valueOf(i));
    // A stored null counts as an absent key, so the loader runs again on every read of that key.
    if (obj == null) {
      obj = this.loader.invoke(Integer.valueOf(i));
      putInt(i, obj);
    }
    return obj;
  }

  public Object removeInt(int i) {
    return this.store.remove(Integer.valueOf(i));
  }

  public final Object remove(Object obj) {
    if (!(obj instanceof Integer)) {
      return null;
    }
    return removeInt(((Number) obj).intValue());
  }

  public Collection valueCollection() {
    return this.store.values();
  }

  public Set keys() {
    return this.store.keySet();
  }

  public boolean containsValue(Object obj) {
    return this.store.containsValue(obj);
  }

  public boolean isEmpty() {
    return this.store.isEmpty();
  }

  public int count() {
    return this.store.size();
  }

  public Set entries() {
    return this.store.entrySet();
  }

  public void putAll(Map from) {
    Intrinsics.checkNotNullParameter(from, "from");
    this.store.putAll(from);
  }

  public void clear() {
    this.store.clear();
  }

  public final Set entrySet() {
    return entries();
  }

  public final Set keySet() {
    return keys();
  }

  public final int size() {
    return count();
  }

  public final Collection values() {
    return valueCollection();
  }

  public Object put(Object obj, Object obj2) {
    // Unlike the other key methods, put casts any Number key to int. A Long key is narrowed by
    // intValue, and a non-Number key throws ClassCastException.
    return putInt(((Number) obj).intValue(), obj2);
  }

}
