/*
 * An empty class with no properties, so it carries no data.
 */
package com.galvimex.perform.soccer

class Series
