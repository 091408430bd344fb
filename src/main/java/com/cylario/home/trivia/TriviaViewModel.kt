package com.cylario.home.trivia

import com.galvimex.kmm.gaba.store.createStore
import com.galvimex.kmm.gaba.viewmodel.GabaViewModel
import com.galvimex.trivia2.shared.features.questions.ui.QuestionsPresenter

/** The quiz's store for the trivia screen, kept across its re-creation. */
class TriviaViewModel(presenter: QuestionsPresenter) :
    GabaViewModel<QuestionsPresenter.State, Unit, QuestionsPresenter.QuestionsEvent>(presenter.createStore()) {

    fun proceed(input: QuestionsPresenter.QuestionsEvent) = store.proceed(input)
}
