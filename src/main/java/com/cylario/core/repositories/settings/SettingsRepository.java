package com.cylario.core.repositories.settings;

/**
 * The app language ("it" or "en"). A Java interface: callers read it both as
 * getCurrentLanguage() and as the property currentLanguage.
 */
public interface SettingsRepository {

    String getCurrentLanguage();

    void setCurrentLanguage(String language);

    /**
     * Applies the stored language to the app at start.
     */
    void setupLanguage();
}
