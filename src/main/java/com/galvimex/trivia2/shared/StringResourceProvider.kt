/*
 * Every member is a function with no arguments or only String arguments that returns a StringKMM.
 * Nothing becomes text until getString runs with a context, so this interface can be used where no
 * Android context exists. Values that vary, such as scores, counts, dates and times, are passed in
 * already formatted as strings.
 */
package com.galvimex.trivia2.shared

/**
 * The trivia's texts, as [StringKMM]s the screens turn into text with their context.
 */
interface StringResourceProvider {
    fun triviaQuizResultsRankingsSeeTheRankings(): StringKMM
    fun triviaShareExtraMessage(): StringKMM
    /**
     * QuestionsPresenter.errorOf picks this when a failure is an IOException.
     */
    fun triviaErrorNoConnection(): StringKMM
    fun triviaRankingsEllipsis(): StringKMM
    fun triviaGiftTermsAndConditions(): StringKMM
    fun triviaRankingsGeneralTitle(): StringKMM
    fun triviaRankingsNoRankings(): StringKMM
    fun triviaResultsRankNotInTheTop(): StringKMM
    fun triviaQuizDetailsYourAnswers(): StringKMM
    fun triviaQuizQuestionsCompleted(): StringKMM
    fun triviaQuestionsResultsTitle(): StringKMM
    fun triviaQuizDetailsAnswerPlus(): StringKMM
    /**
     * QuestionsPresenter.errorOf picks this for every other failure, HTTP errors included.
     */
    fun triviaErrorDefault(): StringKMM
    fun triviaQuizRankingsLeaderboard(): StringKMM
    fun triviaQuestionsResultsSeeTheRankings(): StringKMM
    fun triviaHomeQuizzes(): StringKMM
    fun triviaQuestionsResultsFinished(): StringKMM
    fun triviaHomeTitle(): StringKMM
    fun triviaQuizDetailsAnswerPts(): StringKMM
    fun triviaQuestionsAnswerPointsPlus(): StringKMM
    fun triviaQuizResultsTitle(): StringKMM
    fun triviaQuizzesNoQuizzes(): StringKMM
    fun triviaQuestionsResultsCompleted(): StringKMM
    fun triviaQuizzesAllCategories(): StringKMM
    fun triviaQuestionsQuizIsClosed(): StringKMM
    fun triviaRankingsGeneralWeekly(): StringKMM
    /**
     * The score comes in as text, so a caller holding an Int converts it first.
     */
    fun triviaQuestionsResultsDescription(score: String): StringKMM
    fun triviaHomeRanking(): StringKMM
    fun triviaHomeResults(): StringKMM
    fun triviaQuizRankingsTitle(): StringKMM
    /**
     * Takes questions before total; callers must keep that order, because both are plain Strings
     * and the compiler cannot catch a swap.
     */
    fun triviaQuizQuestionsNotCompleted(questions: String, total: String): StringKMM
    fun triviaRankingsGeneralAllTime(): StringKMM
    fun triviaQuestionsResultsSubTitle(): StringKMM
    fun triviaShareFileName(): StringKMM
    /**
     * Takes time already as a String, so its formatting is up to the caller.
     */
    fun triviaQuizFinish(time: String): StringKMM
    fun triviaRankingsUpdates(): StringKMM
    /**
     * As with triviaQuizFinish, the date arrives as a ready String.
     */
    fun triviaQuizFinished(date: String): StringKMM
    fun triviaRankingsLeaderboard(): StringKMM
    fun triviaRankingsPts(): StringKMM
    fun triviaQuestionsSeconds(): StringKMM
    fun triviaShareTitle(): StringKMM
    fun triviaResultsStartANewGame(): StringKMM
    fun triviaQuestionsShowMeTheGifts(): StringKMM
    fun triviaQuestionsTitle(): StringKMM
    fun triviaQuizzesModeActivated(): StringKMM
    fun triviaQuestionsCurrentScore(): StringKMM
    fun triviaResultsRankTitle(): StringKMM
    fun triviaRankingsGeneralUpdates(): StringKMM
    fun triviaQuestionsResultsStartANewGame(): StringKMM
    fun triviaRankingsGeneralNoRankings(): StringKMM
    fun triviaQuizzesModeDeactivated(): StringKMM
    fun triviaQuestionsNext(): StringKMM
    fun triviaRankingsGeneralMonthly(): StringKMM
    fun triviaGiftPlay(): StringKMM
    fun triviaQuestionsPts(): StringKMM
    fun triviaRankingsSeeAllRankings(): StringKMM
    fun triviaQuizResultsRankingsPts(): StringKMM
    fun triviaResultsNoCompletedQuizzes(): StringKMM
    fun triviaQuestionsAnswerPointsPts(): StringKMM
    fun triviaRankingsGeneralLeaderboard(): StringKMM
    fun triviaResultsPersonalRecords(): StringKMM
    fun triviaQuestionsResultsParticipate(): StringKMM
    fun triviaGiftDoNotShowThisMore(): StringKMM
    fun triviaQuizDetailsAnswerInfo(): StringKMM
    fun triviaResultsSeeTheRankings(): StringKMM
    fun triviaResultsPointsTitle(): StringKMM
    /**
     * Correct answers come first, then the total; both are Strings, so a mix-up in order still
     * compiles.
     */
    fun triviaQuizDetailsGoodAnswers(
        correctAnswers: String,
        totalAnswers: String
    ): StringKMM
    /**
     * current comes before total, as in the other counting texts.
     */
    fun triviaQuestionsQuestionNumber(current: String, total: String): StringKMM
    fun triviaQuizResultsRankingsDate(date: String): StringKMM
    /**
     * Only the total is passed here, unlike triviaQuizQuestionsNotCompleted, which also takes
     * questions.
     */
    fun triviaQuizQuestionsNotStarted(totalQuestions: String): StringKMM
    fun triviaQuizQuestionsFinished(): StringKMM
    fun triviaResultsCompletedQuizzes(): StringKMM
    fun triviaResultsPointsPostfix(): StringKMM
    /**
     * duration is a String, so its unit and rounding are set by the caller.
     */
    fun triviaQuizDurationMin(duration: String): StringKMM
    fun triviaRankingsStartANewGame(): StringKMM
}
