package com.cylario.core.repositories.profile

/**
 * Implemented by the Application, which is handed the ProfileRepository once the main screen
 * starts.
 */
interface ProfileRepositoryOwner {
    var profileRepository: ProfileRepository?
}
