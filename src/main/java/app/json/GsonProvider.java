/*
 * Builds one shared Gson on first use from static configuration. That covers instance creators,
 * reflection filters, a naming strategy, lenient adapters for strings, numbers, booleans,
 * BigDecimal and JsonObject2/JsonArray2, and then any extra factories. Fill the static collections
 * before the first getGson call. The result is cached, so later changes only reach fresh
 * createGsonBuilder calls.
 */
package app.json;

import app.json.LenientAdapters.BigDecimalAdapter;
import app.json.LenientAdapters.BooleanAdapter;
import app.json.LenientAdapters.DoubleAdapter;
import app.json.LenientAdapters.FloatAdapter;
import app.json.LenientAdapters.IntegerAdapter;
import app.json.LenientAdapters.JsonArray2Adapter;
import app.json.LenientAdapters.JsonObject2Adapter;
import app.json.LenientAdapters.LongAdapter;
import app.json.LenientAdapters.StringAdapter;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;
import com.google.gson.ReflectionAccessFilter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.bind.TypeAdapters;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class GsonProvider {
  /**
   * Entries are registered in HashMap iteration order, so their relative registration order is not
   * fixed.
   */
  public static final HashMap<Type, InstanceCreator<?>> instanceCreators =
      new HashMap<>(0);
  public static final List<TypeAdapterFactory> typeAdapterFactories =
      new ArrayList<>();
  public static final List<ReflectionAccessFilter> reflectionAccessFilters =
      new ArrayList<>();
  public static FieldNamingStrategy fieldNamingStrategy = FieldNamingPolicy.IDENTITY;
  /**
   * Volatile so the double-checked lazy initialisation in getGson hands other threads a fully
   * built instance.
   */
  public static volatile Gson gson;

  public static Object fallbackConfig() {
    return null;
  }

  /**
   * Checks once without the lock and again inside it, so concurrent first callers build only one
   * Gson.
   */
  public static Gson getGson() {
    if (gson == null) {
      synchronized (GsonProvider.class) {
        if (gson == null) {
          gson = createGsonBuilder().create();
        }
      }
    }

    return gson;
  }

  public static GsonBuilder createGsonBuilder() {
    final GsonBuilder gsonBuilder = new GsonBuilder();
    // instanceCreators and reflectionAccessFilters feed the constructors that Gson's own
    // collection, reflective and map factories use; those factories come after the ones below.
    for (final Map.Entry<Type, InstanceCreator<?>> creator : instanceCreators.entrySet()) {
      gsonBuilder.registerTypeAdapter(creator.getKey(), creator.getValue());
    }
    for (final ReflectionAccessFilter filter : reflectionAccessFilters) {
      gsonBuilder.addReflectionAccessFilter(filter);
    }

    // A null strategy leaves GsonBuilder's default naming in place instead of passing null on.
    if (fieldNamingStrategy != null) {
      gsonBuilder.setFieldNamingStrategy(fieldNamingStrategy);
    }

    // Each lenient adapter is wrapped in a factory that matches its exact class, and for
    // primitives also the boxed form; for example one adapter serves both int and Integer.
    gsonBuilder
        .registerTypeAdapterFactory(TypeAdapters.newFactory(String.class, new StringAdapter()))
        .registerTypeAdapterFactory(TypeAdapters.newFactory(boolean.class, Boolean.class, new BooleanAdapter()))
        .registerTypeAdapterFactory(TypeAdapters.newFactory(int.class, Integer.class, new IntegerAdapter()))
        .registerTypeAdapterFactory(TypeAdapters.newFactory(long.class, Long.class, new LongAdapter()))
        .registerTypeAdapterFactory(TypeAdapters.newFactory(float.class, Float.class, new FloatAdapter()))
        .registerTypeAdapterFactory(TypeAdapters.newFactory(double.class, Double.class, new DoubleAdapter()))
        .registerTypeAdapterFactory(TypeAdapters.newFactory(BigDecimal.class, new BigDecimalAdapter()))
        .registerTypeAdapterFactory(TypeAdapters.newFactory(JsonObject2.class, new JsonObject2Adapter()))
        .registerTypeAdapterFactory(TypeAdapters.newFactory(JsonArray2.class, new JsonArray2Adapter()));

    // Gson asks builder-registered factories in reverse registration order. These extra factories
    // are therefore consulted before the lenient ones and can override them for the same type.
    for (final TypeAdapterFactory factory : typeAdapterFactories) {
      gsonBuilder.registerTypeAdapterFactory(factory);
    }

    return gsonBuilder;
  }
}
