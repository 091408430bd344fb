/*
 * Two live feed kinds of the config package, F13 and F13M.
 */
package com.cylario.core.repositories.config

enum class LiveFeedType {
    F13, F13M
}
