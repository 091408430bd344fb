/*
 * Maps each text request from the StringResourceProvider interface to a ResourceStringKMM that
 * pairs an Android R.string resource ID with a list of argument strings. No text is resolved here:
 * the returned StringKMM carries only the ID and its arguments, and turning them into displayed
 * text is left to whoever reads the value. The class has no fields, so one instance can be shared
 * and its methods called in any order. Methods that take parameters put them into the list in the
 * order the parameters are declared, and the other methods pass an empty list.
 */
package com.galvimex.trivia2.base.coreui

import com.galvimex.trivia2.R
import com.galvimex.trivia2.shared.ResourceStringKMM
import com.galvimex.trivia2.shared.StringKMM
import com.galvimex.trivia2.shared.StringResourceProvider

/**
 * Each method name is the camel-case form of its resource key, so triviaHomeTitle maps to
 * R.string.trivia_home_title. A new entry added to StringResourceProvider needs a matching
 * override and resource here, or this class stops compiling unless the interface gives it a
 * default body.
 */
class CoreUiStrings : StringResourceProvider {
    override fun triviaQuizResultsRankingsSeeTheRankings(): StringKMM {
        // Passing emptyList() instead of null means the argument list is never null, even for
        // texts that take no values. Every no-argument method below follows the same pattern.
        return ResourceStringKMM(R.string.trivia_quiz_results_rankings_see_the_rankings, emptyList())
    }

    override fun triviaShareExtraMessage(): StringKMM {
        return ResourceStringKMM(R.string.trivia_share_extra_message, emptyList())
    }

    override fun triviaErrorNoConnection(): StringKMM {
        return ResourceStringKMM(R.string.trivia_error_no_connection, emptyList())
    }

    override fun triviaRankingsEllipsis(): StringKMM {
        return ResourceStringKMM(R.string.trivia_rankings_ellipsis, emptyList())
    }

    override fun triviaGiftTermsAndConditions(): StringKMM {
        return ResourceStringKMM(R.string.trivia_gift_terms_and_conditions, emptyList())
    }

    override fun triviaRankingsGeneralTitle(): StringKMM {
        return ResourceStringKMM(R.string.trivia_rankings_general_title, emptyList())
    }

    /**
     * triviaRankingsNoRankings and triviaRankingsGeneralNoRankings point at two separate keys, so
     * editing one resource leaves the other text unchanged.
     */
    override fun triviaRankingsNoRankings(): StringKMM {
        return ResourceStringKMM(R.string.trivia_rankings_no_rankings, emptyList())
    }

    override fun triviaResultsRankNotInTheTop(): StringKMM {
        return ResourceStringKMM(R.string.trivia_results_rank_not_in_the_top, emptyList())
    }

    override fun triviaQuizDetailsYourAnswers(): StringKMM {
        return ResourceStringKMM(R.string.trivia_quiz_details_your_answers, emptyList())
    }

    override fun triviaQuizQuestionsCompleted(): StringKMM {
        return ResourceStringKMM(R.string.trivia_quiz_questions_completed, emptyList())
    }

    override fun triviaQuestionsResultsTitle(): StringKMM {
        return ResourceStringKMM(R.string.trivia_questions_results_title, emptyList())
    }

    /**
     * triviaQuizDetailsAnswerPlus and triviaQuizDetailsAnswerPts take no arguments, so any point
     * value shown next to these texts is not carried in this list.
     */
    override fun triviaQuizDetailsAnswerPlus(): StringKMM {
        return ResourceStringKMM(R.string.trivia_quiz_details_answer_plus, emptyList())
    }

    override fun triviaErrorDefault(): StringKMM {
        return ResourceStringKMM(R.string.trivia_error_default, emptyList())
    }

    override fun triviaQuizRankingsLeaderboard(): StringKMM {
        return ResourceStringKMM(R.string.trivia_quiz_rankings_leaderboard, emptyList())
    }

    override fun triviaQuestionsResultsSeeTheRankings(): StringKMM {
        return ResourceStringKMM(R.string.trivia_questions_results_see_the_rankings, emptyList())
    }

    override fun triviaHomeQuizzes(): StringKMM {
        return ResourceStringKMM(R.string.trivia_home_quizzes, emptyList())
    }

    override fun triviaQuestionsResultsFinished(): StringKMM {
        return ResourceStringKMM(R.string.trivia_questions_results_finished, emptyList())
    }

    override fun triviaHomeTitle(): StringKMM {
        return ResourceStringKMM(R.string.trivia_home_title, emptyList())
    }

    override fun triviaQuizDetailsAnswerPts(): StringKMM {
        return ResourceStringKMM(R.string.trivia_quiz_details_answer_pts, emptyList())
    }

    override fun triviaQuestionsAnswerPointsPlus(): StringKMM {
        return ResourceStringKMM(R.string.trivia_questions_answer_points_plus, emptyList())
    }

    override fun triviaQuizResultsTitle(): StringKMM {
        return ResourceStringKMM(R.string.trivia_quiz_results_title, emptyList())
    }

    override fun triviaQuizzesNoQuizzes(): StringKMM {
        return ResourceStringKMM(R.string.trivia_quizzes_no_quizzes, emptyList())
    }

    override fun triviaQuestionsResultsCompleted(): StringKMM {
        return ResourceStringKMM(R.string.trivia_questions_results_completed, emptyList())
    }

    override fun triviaQuizzesAllCategories(): StringKMM {
        return ResourceStringKMM(R.string.trivia_quizzes_all_categories, emptyList())
    }

    override fun triviaQuestionsQuizIsClosed(): StringKMM {
        return ResourceStringKMM(R.string.trivia_questions_quiz_is_closed, emptyList())
    }

    override fun triviaRankingsGeneralWeekly(): StringKMM {
        return ResourceStringKMM(R.string.trivia_rankings_general_weekly, emptyList())
    }

    /**
     * The score arrives as a String, so the caller chooses its formatting. For example,
     * triviaQuestionsResultsDescription("42") yields the description ID with the one-element list
     * listOf("42").
     */
    override fun triviaQuestionsResultsDescription(score: String): StringKMM {
        return ResourceStringKMM(R.string.trivia_questions_results_description, listOf(score))
    }

    override fun triviaHomeRanking(): StringKMM {
        return ResourceStringKMM(R.string.trivia_home_ranking, emptyList())
    }

    override fun triviaHomeResults(): StringKMM {
        return ResourceStringKMM(R.string.trivia_home_results, emptyList())
    }

    override fun triviaQuizRankingsTitle(): StringKMM {
        return ResourceStringKMM(R.string.trivia_quiz_rankings_title, emptyList())
    }

    /**
     * Order matters here: questions comes first and total second. With 3 of 10 questions answered,
     * triviaQuizQuestionsNotCompleted("3", "10") carries listOf("3", "10"), and swapping the
     * arguments would swap the values in the list.
     */
    override fun triviaQuizQuestionsNotCompleted(questions: String, total: String): StringKMM {
        return ResourceStringKMM(R.string.trivia_quiz_questions_not_completed, listOf(questions, total))
    }

    override fun triviaRankingsGeneralAllTime(): StringKMM {
        return ResourceStringKMM(R.string.trivia_rankings_general_all_time, emptyList())
    }

    override fun triviaQuestionsResultsSubTitle(): StringKMM {
        return ResourceStringKMM(R.string.trivia_questions_results_sub_title, emptyList())
    }

    override fun triviaShareFileName(): StringKMM {
        return ResourceStringKMM(R.string.trivia_share_file_name, emptyList())
    }

    /**
     * time is passed through as it is, as the single list element, and no duration conversion
     * happens in this method. The caller must supply text that is already formatted.
     */
    override fun triviaQuizFinish(time: String): StringKMM {
        return ResourceStringKMM(R.string.trivia_quiz_finish, listOf(time))
    }

    override fun triviaRankingsUpdates(): StringKMM {
        return ResourceStringKMM(R.string.trivia_rankings_updates, emptyList())
    }

    /**
     * triviaQuizFinished takes a date argument and is a different key from
     * triviaQuizQuestionsFinished further down, which takes none.
     */
    override fun triviaQuizFinished(date: String): StringKMM {
        return ResourceStringKMM(R.string.trivia_quiz_finished, listOf(date))
    }

    override fun triviaRankingsLeaderboard(): StringKMM {
        return ResourceStringKMM(R.string.trivia_rankings_leaderboard, emptyList())
    }

    /**
     * Several points labels exist as separate keys: triviaRankingsPts, triviaQuestionsPts,
     * triviaQuizResultsRankingsPts and triviaQuestionsAnswerPointsPts. Changing the wording on one
     * screen means editing only the matching resource.
     */
    override fun triviaRankingsPts(): StringKMM {
        return ResourceStringKMM(R.string.trivia_rankings_pts, emptyList())
    }

    override fun triviaQuestionsSeconds(): StringKMM {
        return ResourceStringKMM(R.string.trivia_questions_seconds, emptyList())
    }

    override fun triviaShareTitle(): StringKMM {
        return ResourceStringKMM(R.string.trivia_share_title, emptyList())
    }

    override fun triviaResultsStartANewGame(): StringKMM {
        return ResourceStringKMM(R.string.trivia_results_start_a_new_game, emptyList())
    }

    override fun triviaQuestionsShowMeTheGifts(): StringKMM {
        return ResourceStringKMM(R.string.trivia_questions_show_me_the_gifts, emptyList())
    }

    override fun triviaQuestionsTitle(): StringKMM {
        return ResourceStringKMM(R.string.trivia_questions_title, emptyList())
    }

    /**
     * Activated and deactivated texts are separate keys. This class has no notion of which mode is
     * active, so the caller decides which method to call.
     */
    override fun triviaQuizzesModeActivated(): StringKMM {
        return ResourceStringKMM(R.string.trivia_quizzes_mode_activated, emptyList())
    }

    override fun triviaQuestionsCurrentScore(): StringKMM {
        return ResourceStringKMM(R.string.trivia_questions_current_score, emptyList())
    }

    override fun triviaResultsRankTitle(): StringKMM {
        return ResourceStringKMM(R.string.trivia_results_rank_title, emptyList())
    }

    override fun triviaRankingsGeneralUpdates(): StringKMM {
        return ResourceStringKMM(R.string.trivia_rankings_general_updates, emptyList())
    }

    override fun triviaQuestionsResultsStartANewGame(): StringKMM {
        return ResourceStringKMM(R.string.trivia_questions_results_start_a_new_game, emptyList())
    }

    override fun triviaRankingsGeneralNoRankings(): StringKMM {
        return ResourceStringKMM(R.string.trivia_rankings_general_no_rankings, emptyList())
    }

    override fun triviaQuizzesModeDeactivated(): StringKMM {
        return ResourceStringKMM(R.string.trivia_quizzes_mode_deactivated, emptyList())
    }

    override fun triviaQuestionsNext(): StringKMM {
        return ResourceStringKMM(R.string.trivia_questions_next, emptyList())
    }

    override fun triviaRankingsGeneralMonthly(): StringKMM {
        return ResourceStringKMM(R.string.trivia_rankings_general_monthly, emptyList())
    }

    override fun triviaGiftPlay(): StringKMM {
        return ResourceStringKMM(R.string.trivia_gift_play, emptyList())
    }

    override fun triviaQuestionsPts(): StringKMM {
        return ResourceStringKMM(R.string.trivia_questions_pts, emptyList())
    }

    override fun triviaRankingsSeeAllRankings(): StringKMM {
        return ResourceStringKMM(R.string.trivia_rankings_see_all_rankings, emptyList())
    }

    override fun triviaQuizResultsRankingsPts(): StringKMM {
        return ResourceStringKMM(R.string.trivia_quiz_results_rankings_pts, emptyList())
    }

    override fun triviaResultsNoCompletedQuizzes(): StringKMM {
        return ResourceStringKMM(R.string.trivia_results_no_completed_quizzes, emptyList())
    }

    override fun triviaQuestionsAnswerPointsPts(): StringKMM {
        return ResourceStringKMM(R.string.trivia_questions_answer_points_pts, emptyList())
    }

    override fun triviaRankingsGeneralLeaderboard(): StringKMM {
        return ResourceStringKMM(R.string.trivia_rankings_general_leaderboard, emptyList())
    }

    override fun triviaResultsPersonalRecords(): StringKMM {
        return ResourceStringKMM(R.string.trivia_results_personal_records, emptyList())
    }

    override fun triviaQuestionsResultsParticipate(): StringKMM {
        return ResourceStringKMM(R.string.trivia_questions_results_participate, emptyList())
    }

    override fun triviaGiftDoNotShowThisMore(): StringKMM {
        return ResourceStringKMM(R.string.trivia_gift_do_not_show_this_more, emptyList())
    }

    override fun triviaQuizDetailsAnswerInfo(): StringKMM {
        return ResourceStringKMM(R.string.trivia_quiz_details_answer_info, emptyList())
    }

    /**
     * triviaResultsSeeTheRankings, triviaQuestionsResultsSeeTheRankings and
     * triviaQuizResultsRankingsSeeTheRankings each map to their own resource.
     */
    override fun triviaResultsSeeTheRankings(): StringKMM {
        return ResourceStringKMM(R.string.trivia_results_see_the_rankings, emptyList())
    }

    override fun triviaResultsPointsTitle(): StringKMM {
        return ResourceStringKMM(R.string.trivia_results_points_title, emptyList())
    }

    override fun triviaQuizDetailsGoodAnswers(
        correctAnswers: String,
        totalAnswers: String
    ): StringKMM {
        // correctAnswers is placed before totalAnswers, so 7 correct out of 10 becomes listOf("7",
        // "10").
        return ResourceStringKMM(
            R.string.trivia_quiz_details_good_answers,
            listOf(correctAnswers, totalAnswers)
        )
    }

    /**
     * current precedes total, so question 2 of 5 becomes listOf("2", "5"). Passing the values in
     * the wrong order would silently swap them, because both are plain Strings.
     */
    override fun triviaQuestionsQuestionNumber(current: String, total: String): StringKMM {
        return ResourceStringKMM(R.string.trivia_questions_question_number, listOf(current, total))
    }

    /**
     * The date is the only element and is not parsed or checked here. An empty string is carried
     * into the list just like any other value.
     */
    override fun triviaQuizResultsRankingsDate(date: String): StringKMM {
        return ResourceStringKMM(R.string.trivia_quiz_results_rankings_date, listOf(date))
    }

    /**
     * Unlike triviaQuizQuestionsNotCompleted, only the total is passed, so "10" becomes
     * listOf("10") with no answered count.
     */
    override fun triviaQuizQuestionsNotStarted(totalQuestions: String): StringKMM {
        return ResourceStringKMM(R.string.trivia_quiz_questions_not_started, listOf(totalQuestions))
    }

    override fun triviaQuizQuestionsFinished(): StringKMM {
        return ResourceStringKMM(R.string.trivia_quiz_questions_finished, emptyList())
    }

    override fun triviaResultsCompletedQuizzes(): StringKMM {
        return ResourceStringKMM(R.string.trivia_results_completed_quizzes, emptyList())
    }

    override fun triviaResultsPointsPostfix(): StringKMM {
        return ResourceStringKMM(R.string.trivia_results_points_postfix, emptyList())
    }

    /**
     * duration becomes the single list element, for example "15" gives listOf("15"). Any
     * conversion from a number to text is the caller's job.
     */
    override fun triviaQuizDurationMin(duration: String): StringKMM {
        return ResourceStringKMM(R.string.trivia_quiz_duration_min, listOf(duration))
    }

    /**
     * triviaRankingsStartANewGame, triviaResultsStartANewGame and
     * triviaQuestionsResultsStartANewGame use three distinct keys, so their texts can differ
     * between screens.
     */
    override fun triviaRankingsStartANewGame(): StringKMM {
        return ResourceStringKMM(R.string.trivia_rankings_start_a_new_game, emptyList())
    }
}
