package com.galvimex.trivia2.shared

import android.content.Context

/** A string resource with its format values, in order. */
data class ResourceStringKMM(val resId: Int, val args: List<String>) : StringKMM {
    override fun getString(context: Context): String = context.getString(resId, *args.toTypedArray())
}
