package config;

/** The settings of the event store. */
public final class StoreConfig {
}
