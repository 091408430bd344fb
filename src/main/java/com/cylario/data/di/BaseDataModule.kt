/*
 * Koin module that supplies the networking pieces and the Room database. Factories build a lenient
 * Gson that uses a custom HomeItem deserializer, wrap it in a Retrofit converter, make an RxJava2
 * call adapter bound to the background scheduler, and provide an OkHttpClient.Builder with
 * 30-second read and write timeouts. Only the database is a single; every other binding gives a
 * new instance on each lookup.
 */
package com.cylario.data.di

import android.app.Application
import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.cylario.core.di.BG_SCHEDULER
import com.cylario.core.utils.ChuckManager
import com.cylario.data.database.AppRoomDatabase
import com.cylario.data.deserialize.HomeItemDeserializer
import com.cylario.data.features.home.models.HomeItem
import com.cylario.data.features.kentico.GzipInterceptor
import com.cylario.data.util.ChuckManagerImpl
import com.chuckerteam.chucker.api.ChuckerCollector
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.galvimex.curl.NetcoCurlInterceptor
import io.reactivex.Scheduler
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import org.koin.dsl.module
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

val baseDataModule = module {

    factory { createGson() }
    factory { GzipInterceptor() }
    factory { NetcoCurlInterceptor.Builder().enableBaseLogging(false).build() }
    factory { createChuckInterceptor(get()) }
    factory { createGsonFactory(get()) }
    // The qualified lookup picks the scheduler registered under BG_SCHEDULER, and Retrofit calls
    // are subscribed on it.
    factory { createRxFactory(get(BG_SCHEDULER)) }
    factory { ChuckManagerImpl(get()) as ChuckManager }

    // Binds an unbuilt builder, so whoever resolves it must add any interceptors and then call
    // build().
    factory {
        OkHttpClient.Builder()
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
    }

    // Room applies the migrations in order, so a version 2 database passes through 2→3 and then
    // 3→4.
    single {
        Room.databaseBuilder(get(), AppRoomDatabase::class.java, "database")
            .addMigrations(MIGRATION_2_3)
            .addMigrations(MIGRATION_3_4)
            .build()
    }
}

val MIGRATION_2_3 = object : Migration(2, 3) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `manofmatch` (`id` TEXT NOT NULL DEFAULT (''), `voted` INTEGER NOT NULL DEFAULT(''),  PRIMARY KEY(`id`))")
    }
}

val MIGRATION_3_4 = object : Migration(3, 4) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // A NOT NULL column added by ALTER TABLE needs a default, so existing rows get an empty
        // player.
        database.execSQL("ALTER TABLE `manofmatch` ADD COLUMN `player` TEXT NOT NULL DEFAULT ('')")
    }
}

/**
 * With lenient parsing, Gson accepts JSON that strict parsing would reject.
 */
private fun createGson() = GsonBuilder()
    .registerTypeAdapter(HomeItem::class.java, HomeItemDeserializer())
    .setLenient()
    .create()

private fun createChuckInterceptor(application: Application) = ChuckerInterceptor.Builder(application)
    .collector(ChuckerCollector(application, true))
    .build()

private fun createGsonFactory(gson: Gson): GsonConverterFactory = GsonConverterFactory.create(gson)
private fun createRxFactory(scheduler: Scheduler): RxJava2CallAdapterFactory = RxJava2CallAdapterFactory.createWithScheduler(scheduler)
