package com.galvimex.coreui.mappers

import com.cylario.core.repositories.squad.mappers.EventTypeMapper
import com.cylario.core.utils.ResourceProvider

/**
 * Bound for the match events; the interface asks for nothing yet.
 */
class EventTypeMapperImpl(resourceProvider: ResourceProvider) : EventTypeMapper
