package com.cylario.core.repositories.home

/**
 * Marker of everything the home feed can show.
 */
interface HomeItemEntity
