/*
 * A value holding only an id string; two instances are equal exactly when their ids match.
 */
package com.galvimex.trivia2.base.commonui.entity

data class LoaderEntity(val id: String)
