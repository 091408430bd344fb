// Stand-in for the ClickItem of an outside composite RecyclerView adapter library (not served on Maven
// Central), written from this tree's callers, which only name the type.
package com.originsdigital.compositeadapter.cell

/** What a cell's onClickListener receives for a tap on a row of data type T. */
class ClickItem<T>
