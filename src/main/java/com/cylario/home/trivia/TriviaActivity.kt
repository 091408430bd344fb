package com.cylario.home.trivia

import android.content.Context
import android.content.Intent
import com.galvimex.coreui.BaseActivity

/**
 * The trivia quiz's screen, opened from the menu, a home link or a trivia link. The quiz's own
 * screens come with the trivia feature.
 */
class TriviaActivity : BaseActivity() {

    companion object {
        fun getLaunchIntent(context: Context): Intent = Intent(context, TriviaActivity::class.java)
    }
}
