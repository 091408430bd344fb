/*
 * An empty class: it declares no properties or methods at all.
 */
package com.galvimex.perform.soccer

class Ruleset
