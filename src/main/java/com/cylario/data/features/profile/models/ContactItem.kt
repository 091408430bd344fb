package com.cylario.data.features.profile.models

/**
 * The device's details, stored on the user's contact.
 */
class ContactItem(
    val app: String,
    val appVersion: String,
    val language: String,
    val osName: String,
    val osVersion: String,
    val deviceModel: String,
    val deviceLocale: String,
    val networkStrength: String,
    val screenResolution: String,
    val notificationsEnabled: Boolean,
    val notificationTopics: String
)
