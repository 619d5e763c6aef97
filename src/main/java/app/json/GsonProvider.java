package app.json;

import adapters.BigDecimalAdapter;
import adapters.BooleanAdapter;
import adapters.DoubleAdapter;
import adapters.FloatAdapter;
import adapters.IntegerAdapter;
import adapters.JsonArray2Adapter;
import adapters.JsonObject2Adapter;
import adapters.LongAdapter;
import adapters.StringAdapter;

import com.google.gson.internal.Excluder;
import com.google.gson.internal.bind.TypeAdapters;

import factories.CollectionAdapterFactory;
import factories.MapAdapterFactory;
import factories.ReflectiveAdapterFactory;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jsonlib.AdapterFactory;
import jsonlib.JsonConverter;
import jsonlib.JsonConverterBuilder;
import jsonlib.NamingPolicy;
import jsonlib.NamingStrategy;

import naming.DefaultNamingStrategy;

import reflection.ConstructorProvider;

import types.JsonArray2;
import types.JsonObject2;

/**
 * Holds one process-wide converter built from the static registries below. Add to them before the
 * first getGson call, because the built converter is cached.
 */
public abstract class GsonProvider {
  public static final HashMap instanceCreators =
      new HashMap<>(0);
  public static final List<AdapterFactory> typeAdapterFactories =
      new ArrayList<>();
  public static final List reflectionAccessFilters =
      new ArrayList<>();
  public static NamingStrategy fieldNamingStrategy = new DefaultNamingStrategy();
  public static volatile JsonConverter gson;

  /**
   * Always returns null.
   */
  public static JsonFields fallbackConfig() {
    return null;
  }

  /**
   * Double-checked locking; gson is volatile so another thread never sees a half-built instance.
   */
  public static JsonConverter getGson() {
    if (gson == null) {
      synchronized (GsonProvider.class) {
        if (gson == null) {
          gson = createGsonBuilder().build();
        }
      }
    }

    return gson;
  }

  /**
   * Each call returns a new builder. Only getGson caches a built converter.
   */
  public static JsonConverterBuilder createGsonBuilder() {
    final JsonConverterBuilder gsonBuilder = new JsonConverterBuilder();
    // One ConstructorProvider, built from instanceCreators and reflectionAccessFilters, is shared
    // by the collection, reflective and map factories.
    final ConstructorProvider constructorConstructor =
        new ConstructorProvider(instanceCreators, true, reflectionAccessFilters);

    // When null, the builder keeps its own naming strategy.
    if (fieldNamingStrategy != null) {
      gsonBuilder.setNamingStrategy(fieldNamingStrategy);
    }

    gsonBuilder
        .registerFactory(TypeAdapters.newFactory(String.class, new StringAdapter()))
        .registerFactory(TypeAdapters.newFactory(boolean.class, Boolean.class, new BooleanAdapter()))
        .registerFactory(TypeAdapters.newFactory(int.class, Integer.class, new IntegerAdapter()))
        .registerFactory(TypeAdapters.newFactory(long.class, Long.class, new LongAdapter()))
        .registerFactory(TypeAdapters.newFactory(float.class, Float.class, new FloatAdapter()))
        .registerFactory(TypeAdapters.newFactory(double.class, Double.class, new DoubleAdapter()))
        .registerFactory(TypeAdapters.newFactory(BigDecimal.class, new BigDecimalAdapter()))
        .registerFactory(new CollectionAdapterFactory(constructorConstructor))
        .registerFactory(new ReflectiveAdapterFactory(constructorConstructor, NamingPolicy.IDENTITY, Excluder.DEFAULT))
        .registerFactory(new MapAdapterFactory(constructorConstructor, false))
        .registerFactory(TypeAdapters.newFactory(JsonObject2.class, new JsonObject2Adapter()))
        .registerFactory(TypeAdapters.newFactory(JsonArray2.class, new JsonArray2Adapter()));

    // Extra factories from typeAdapterFactories are registered after all the built-in ones.
    for (final AdapterFactory factory : typeAdapterFactories) {
      gsonBuilder.registerFactory(factory);
    }

    return gsonBuilder;
  }
}
