package app.support;

import com.google.android.gms.internal.zzaoq;
import com.google.android.gms.internal.zzapi;

import java.lang.reflect.Type;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builder for a configured {@link Gson} instance.
 */
public final class JsonConfigBuilder {
  public Excluder excluder = Excluder.DEFAULT;
  public zzapi version = zzapi.DEFAULT;
  public FieldNamingStrategy fieldNamingStrategy = zzaoq.IDENTITY;
  public final Map<Type, InstanceCreator<?>> instanceCreators =
      new HashMap<Type, InstanceCreator<?>>();
  public final List<TypeAdapterFactory> factories = new ArrayList<TypeAdapterFactory>();

  public final List<TypeAdapterFactory> hierarchyFactories = new ArrayList<TypeAdapterFactory>();
  public int dateStyle = DateFormat.DEFAULT;
  public int timeStyle = DateFormat.DEFAULT;
  /**
   * HTML escaping stays on unless disableHtmlEscaping is called.
   */
  public boolean htmlSafe = true;

  /**
   * Creates a builder with the default configuration; call {@link #create()} to build.
   */
  public JsonConfigBuilder() {
  }

  /**
   * Disables the HTML escaping of characters that is enabled by default.
   */
  public JsonConfigBuilder disableHtmlEscaping() {
    this.htmlSafe = false;
    return this;
  }

  /**
   * Registers a serializer, deserializer, instance creator or tree adapter delegate for the
   * given type. An instance creator replaces one registered before for the same type.
   *
   * @param type The java class type for which the adapter is registered
   * @param typeAdapter object implementing at least one of the supported interfaces
   * @return this builder
   */
  public JsonConfigBuilder registerTypeAdapter(Type type, Object typeAdapter) {
    boolean isTypeConverter = typeAdapter instanceof JsonSerializer<?>
        || typeAdapter instanceof JsonDeserializer<?>;

	  // Rejects an object that implements none of the four supported interfaces.
	  Preconditions.checkArgument(isTypeConverter
        || typeAdapter instanceof InstanceCreator<?>
        || typeAdapter instanceof TreeTypeAdapterDelegate<?>);

    if (typeAdapter instanceof InstanceCreator<?>) {
      // HashMap.put replaces an earlier creator for the same type.
      instanceCreators.put(type, (InstanceCreator) typeAdapter);
    }
    // An object that is both an instance creator and a converter is registered in both places.
    if (isTypeConverter || typeAdapter instanceof JsonDeserializer<?>) {
      TypeToken<?> typeToken = TypeToken.get(type);
      factories.add(TypeAdapterFactories.newAdapterFactory(typeToken, typeAdapter));
    }
    // A tree delegate that is also a converter adds two factories for the same type.
    if (typeAdapter instanceof TreeTypeAdapterDelegate<?>) {
      factories.add(
          TreeTypeAdapter.newFactory(TypeToken.get(type),
          (TreeTypeAdapterDelegate) typeAdapter));
    }
    return this;
  }

  /**
   * Configures Gson to exclude all fields that have any of the given modifiers.
   *
   * @return this builder
   */
  public JsonConfigBuilder excludeFieldsWithModifiers(int ... modifiers) {
    excluder = excluder.withModifiers(modifiers);
    return this;
  }

  /**
   * Configures Gson to apply a set of exclusion strategies during both
   * serialization and deserialization.
   *
   * @param strategies the set of strategy object to apply during object (de)serialization.
   * @return this builder
   */
  public JsonConfigBuilder addExclusionStrategies(ExclusionStrategy ... strategies) {
    for (ExclusionStrategy strategy : strategies) {
      // Each strategy applies to both serialization and deserialization, in the order given.
      excluder = excluder.withExclusionStrategy(strategy, true, true);
    }
    return this;
  }

  /**
   * Builds a {@link Gson} instance from the current configuration.
   */
  public Gson create() {
    // Works on a copy, so create can be called again without reversing the builder's own list.
    List<TypeAdapterFactory> factories = new ArrayList<TypeAdapterFactory>();
    factories.addAll(this.factories);
    // The most recently registered adapter ends up first, ahead of the hierarchy factories and the
    // date adapters.
    Collections.reverse(factories);
    factories.addAll(this.hierarchyFactories);
    // The pattern is always null here, so only the two styles decide whether date adapters are
    // added.
    addDateAdapters(null, dateStyle, timeStyle, factories);

    return new Gson(excluder, fieldNamingStrategy, instanceCreators,
        false, false,
		  false, htmlSafe,
        false, false,
        version, factories);
  }

  /**
   * Adds date adapters for the given pattern or styles; adds none if neither is set.
   */
  private void addDateAdapters(String datePattern, int dateStyle, int timeStyle,
      List<TypeAdapterFactory> factories) {
    // With no pattern, both styles must differ from DEFAULT. For example, dateStyle SHORT with
    // timeStyle DEFAULT adds no adapter.
    DefaultDateTypeAdapter dateAdapter = datePattern == null || "".equals(datePattern.trim())
        ? (dateStyle == DateFormat.DEFAULT || timeStyle == DateFormat.DEFAULT)
            ? null : new DefaultDateTypeAdapter(
          dateStyle, timeStyle)
        : new DefaultDateTypeAdapter(
          datePattern);

    if(dateAdapter != null) {
      // Register for java.util.Date and its SQL subclasses.
      factories.add(TypeAdapterFactories.newFactory(TypeToken.get(Date.class),
          dateAdapter));
      // The same adapter instance also serves the SQL Timestamp and Date subclasses.
      factories.add(TypeAdapterFactories.newFactory(TypeToken.get(Timestamp.class),
          dateAdapter));
      factories.add(TypeAdapterFactories.newFactory(TypeToken.get(java.sql.Date.class),
          dateAdapter));
    }
  }
}
