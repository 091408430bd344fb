package com.cylario.core.prefs;

/**
 * The app's stored flags. A Java interface: callers read isOnboardingShown both as a call and as
 * a property.
 */
public interface PrefsUtils {

    boolean isOnboardingShown();

    void setOnBoardingShown(boolean shown);

    boolean isNotificationConfigured();

    void setNotificationConfigured(boolean configured);

    /**
     * The app language ("it" or "en"), as the settings store it with setLanguage.
     */
    String getLanguage();

    void setLanguage(String language);
}
