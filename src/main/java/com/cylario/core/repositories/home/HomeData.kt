package com.cylario.core.repositories.home

/**
 * A home page ready for display: its blocks and the pop-up to show, if any.
 */
class HomeData(val list: List<HomeEntity>, val popUpEntity: HomePopUpEntity?)
