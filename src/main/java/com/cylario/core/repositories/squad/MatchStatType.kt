package com.cylario.core.repositories.squad

/**
 * The kind of a MatchStatEntity; nothing builds one yet.
 */
enum class MatchStatType
