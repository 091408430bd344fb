package com.cylario.app.di

import com.cylario.media.gallery.flow.GalleryViewModel
import com.cylario.media.gallery.models.GalleryUIMapper
import com.cylario.media.news.details.item.NewsItemsViewModel
import com.cylario.media.news.models.NewsUIMapper
import com.cylario.media.video.category.models.VideoUIMapper
import com.cylario.media.video.main.MainVideoInteractor
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * News, photo galleries, videos and podcasts: the mappers from content to rows, the videos
 * screen's interactor, and the view models the screens take from the container.
 */
val mediaModule: Module = module {
    factory { NewsUIMapper(androidContext(), get()) }
    factory { VideoUIMapper(androidContext(), get()) }
    factory { GalleryUIMapper(androidContext(), get()) }
    factory { MainVideoInteractor(get(), get()) }
    factory { GalleryViewModel() }
    factory { NewsItemsViewModel() }
}
