/*
 * Read-only nullable id and name shared by competition models.
 */
package com.galvimex.perform

interface AbstractCompetition {
    val id: String?
    val name: String?
}
