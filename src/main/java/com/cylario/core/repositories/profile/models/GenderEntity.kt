/*
 * The two genders a user profile or profile update can hold.
 */
package com.cylario.core.repositories.profile.models

enum class GenderEntity {
    MALE,
    FEMALE
}
