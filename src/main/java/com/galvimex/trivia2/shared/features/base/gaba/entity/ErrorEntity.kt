/*
 * Holds an error's message as a StringKMM, turned into text once a context exists.
 */
package com.galvimex.trivia2.shared.features.base.gaba.entity

import com.galvimex.trivia2.shared.StringKMM

data class ErrorEntity(val message: StringKMM)
