/*
 * Wires the trivia feature into Koin: a Retrofit service for the trivia base url with a header
 * interceptor, a repository over it, and question and rankings state held as singletons. A view
 * model builds its own presenter from those shared pieces. Because the state objects are
 * singletons, every TriviaViewModel instance sees the same questions state and rankings.
 */
package com.cylario.app.di

import com.cylario.core.repositories.profile.ProfileRepository
import com.cylario.data.di.createService
import com.cylario.home.R
import com.cylario.home.trivia.TriviaViewModel
import com.galvimex.trivia2.base.coreui.CoreUiStrings
import com.galvimex.trivia2.shared.StringResourceProvider
import com.galvimex.trivia2.shared.features.questions.ui.QuestionsPresenter
import com.galvimex.trivia2.shared.features.questions.ui.QuestionsState
import com.galvimex.trivia2.shared.features.questions.ui.TimberTriviaLogger
import com.galvimex.trivia2.shared.features.quizzes.data.TriviaRepository
import com.galvimex.trivia2.shared.features.quizzes.rankings.ui.RankingsStore
import java.util.UUID
import okhttp3.Interceptor
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import retrofit2.converter.gson.GsonConverterFactory

val triviaModule: Module = module {
    single<StringResourceProvider> { CoreUiStrings() }
    // The repository is a single, so playerInterceptor runs once and one guest id lasts for the
    // whole process.
    single { TriviaRepository(createService(R.string.trivia_base_url, get<GsonConverterFactory>(), playerInterceptor(get()))) }
    // Kept for the app's run: a quiz left half way goes on from there
    single { QuestionsState() }
    single { RankingsStore(get()) }
    viewModel {
        val rankings = get<RankingsStore>()
        // The same RankingsStore instance fills two parameter slots of the presenter.
        TriviaViewModel(QuestionsPresenter(get(), get(), rankings, TimberTriviaLogger, rankings, get()))
    }
}

/** Names the player to the trivia service: the signed-in user by their token, else a guest of this run. */
private fun playerInterceptor(profileRepository: ProfileRepository): Interceptor {
    // Generated once per interceptor, so every request of this run carries the same guest value.
    val guest = UUID.randomUUID().toString()
    return Interceptor { chain ->
        val request = chain.request().newBuilder().header("X-Player", guest)
        // The token is read on each request, so sign-in or sign-out takes effect on the next call
        // without rebuilding the service. Authorization is added only when an account and its
        // token are both present. X-Player is sent every time, signed in or not.
        profileRepository.account.value?.token?.token?.let { request.header("Authorization", "Bearer $it") }
        chain.proceed(request.build())
    }
}
