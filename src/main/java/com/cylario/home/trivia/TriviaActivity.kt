/*
 * The trivia screen, driven entirely by the view model's state. Each emission runs render. A
 * loading or error state fills the recycler with one full-screen cell and hides the content area.
 * Otherwise the title, text, action button and item list are rebuilt for the current screen, and
 * taps are sent back as QuestionsEvents. The only local state is the time the current question was
 * shown, used to time answers.
 */
package com.cylario.home.trivia

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cylario.home.R
import com.galvimex.coreui.BaseActivity
import com.galvimex.trivia2.base.commonui.cell.CommonErrorCell
import com.galvimex.trivia2.base.commonui.cell.CommonFullErrorCell
import com.galvimex.trivia2.base.commonui.cell.CommonFullLoaderCell
import com.galvimex.trivia2.base.commonui.entity.LoaderEntity
import com.galvimex.trivia2.shared.StringKMM
import com.galvimex.trivia2.shared.StringResourceProvider
import com.galvimex.trivia2.shared.features.questions.ui.QuestionsPresenter.QuestionsEvent
import com.galvimex.trivia2.shared.features.questions.ui.QuestionsPresenter.Screen
import com.galvimex.trivia2.shared.features.questions.ui.QuestionsPresenter.State
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The trivia quiz's screen, opened from the menu, a home link or a trivia link: the open quiz, its
 * questions answered one by one against the clock, the results and the rankings.
 */
class TriviaActivity : BaseActivity(R.layout.trivia_activity) {

    private val viewModel: TriviaViewModel by viewModel()
    private val strings: StringResourceProvider by inject()
    private val adapter = TriviaCellsAdapter()
    /**
     * Time in elapsedRealtime milliseconds at which the current question's answers were last
     * drawn.
     */
    private var shownAt = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<RecyclerView>(R.id.trivia_cells).let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }
        // Observed with this activity as lifecycle owner, so render runs only while the activity
        // is at least started.
        viewModel.state.asStateFlow().asLiveData().observe(this, ::render)
    }

    private fun render(state: State) {
        // Loading or an error takes the whole screen. A rankings error does not, so it shows as a
        // cell above the normal content.
        val full = state.loading || state.error != null
        adapter.cells = when {
            state.loading -> listOf(CommonFullLoaderCell(LoaderEntity(LOADER_ID)))
            state.error != null -> listOf(CommonFullErrorCell(state.error) { viewModel.proceed(QuestionsEvent.Retry) })
            state.rankingsError != null ->
                listOf(CommonErrorCell(state.rankingsError, onClickListener = { viewModel.proceed(QuestionsEvent.ShowRankings) }))
            else -> emptyList()
        }
        // The recycler fills the screen for the loader or error and otherwise wraps its cells.
        findViewById<View>(R.id.trivia_cells).layoutParams.height =
            if (full) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
        findViewById<View>(R.id.trivia_content).visibility = if (full) View.GONE else View.VISIBLE
        if (full) return

        // Past the loading and error check, details are required to be present, or this throws.
        val details = state.details!!
        // Items are cleared on every render, so each screen adds only its own buttons or rows.
        val items = findViewById<LinearLayout>(R.id.trivia_items).apply { removeAllViews() }
        when (state.screen) {
            // The intro shows the quiz title, the question count and a participate button.
            Screen.INTRO -> show(details.quiz.title, strings.triviaQuizQuestionsNotStarted("${details.questions.size}").text(),
                strings.triviaQuestionsResultsParticipate(), QuestionsEvent.Participate)
            Screen.QUESTION -> {
                // state.index is zero-based, so the header shows index + 1, e.g. "1" for index 0.
                val question = details.questions[state.index]
                show(strings.triviaQuestionsQuestionNumber("${state.index + 1}", "${details.questions.size}").text(), question.text)
                question.answers.forEach { answer ->
                    items.addView(Button(this).apply {
                        text = answer.text
                        setOnClickListener {
                            // The answer carries the milliseconds since shownAt. For example,
                            // drawn at 10000 and tapped at 13500 gives 3500.
                            viewModel.proceed(QuestionsEvent.Answer(answer.id, answer.text, SystemClock.elapsedRealtime() - shownAt))
                        }
                    })
                }
                // Set after the buttons are added, so any re-render of a question restarts its
                // clock.
                shownAt = SystemClock.elapsedRealtime()
            }
            Screen.RESULTS -> {
                // The results screen requires results to be present, and shows score, correct
                // answers and rank on separate lines.
                val results = state.results!!
                show(strings.triviaQuestionsResultsTitle().text(), listOf(
                    strings.triviaQuestionsResultsDescription("${results.score}").text(),
                    strings.triviaQuizDetailsGoodAnswers("${results.correctAnswers}", "${results.totalAnswers}").text(),
                    "${strings.triviaResultsRankTitle().text()}: ${results.rank}"
                ).joinToString("\n"), strings.triviaQuestionsResultsSeeTheRankings(), QuestionsEvent.ShowRankings)
            }
            Screen.RANKINGS -> {
                show(strings.triviaQuizRankingsTitle().text(), details.quiz.title)
                val points = strings.triviaRankingsPts().text()
                // One row per ranking entry in state order. An empty list shows the no-rankings
                // text instead.
                state.rankings.forEach { items.addView(TextView(this).apply { text = "${it.position}. ${it.name}  ${it.points} $points" }) }
                if (state.rankings.isEmpty()) items.addView(TextView(this).apply { text = strings.triviaRankingsNoRankings().text() })
            }
        }
    }

    /**
     * Without an action the button is hidden. A tap sends `input` only when one was given.
     */
    private fun show(title: String, text: String, action: StringKMM? = null, input: QuestionsEvent? = null) {
        findViewById<TextView>(R.id.trivia_title).text = title
        findViewById<TextView>(R.id.trivia_text).text = text
        findViewById<Button>(R.id.trivia_action).apply {
            visibility = if (action == null) View.GONE else View.VISIBLE
            this.text = action?.text()
            setOnClickListener { input?.let(viewModel::proceed) }
        }
    }

    /**
     * Resolves a shared string against this activity.
     */
    private fun StringKMM.text() = getString(this@TriviaActivity)

    companion object {
        private const val LOADER_ID = "trivia"

        fun getLaunchIntent(context: Context): Intent = Intent(context, TriviaActivity::class.java)
    }
}
