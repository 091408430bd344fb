package com.galvimex.trivia2.shared

import android.content.Context

/** A text of the shared trivia code, turned into a string where a context is at hand. */
interface StringKMM {
    fun getString(context: Context): String
}
