package com.cylario.core.repositories.config;

/**
 * Callers read the config both as getConfig() and as the Kotlin property config, which only a Java
 * interface allows.
 */
public interface ConfigProvider {
    ConfigEntity getConfig();
}
