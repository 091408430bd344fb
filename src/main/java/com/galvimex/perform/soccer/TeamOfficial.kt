/*
 * An empty class with no properties, so instances carry no data.
 */
package com.galvimex.perform.soccer

class TeamOfficial
