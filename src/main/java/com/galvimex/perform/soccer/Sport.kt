/*
 * An empty class: it declares no properties, methods or constructors.
 */
package com.galvimex.perform.soccer

class Sport
