package com.cylario.core.repositories.squad.mappers

/**
 * Bound in the UI module; nothing calls it yet.
 */
interface EventTypeMapper
