/*
 * An empty class: it declares no properties or methods.
 */
package com.galvimex.perform.soccer

class Country
