// Stand-in for the ItemDecoration of an outside composite RecyclerView adapter library (not served on Maven
// Central), written from this tree's callers, which only name the type.
package com.originsdigital.compositeadapter.decoration

/** The decoration a cell asks for around its row. */
interface ItemDecoration<Item>
