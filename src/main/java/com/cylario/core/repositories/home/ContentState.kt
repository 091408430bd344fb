/*
 * Three load states of content: still loading, shown, or failed.
 */
package com.cylario.core.repositories.home

enum class ContentState {
    LOADING,
    CONTENT,
    ERROR
}
