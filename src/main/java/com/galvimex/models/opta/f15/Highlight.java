/*
 * An empty class: it declares no fields, methods or constructors.
 */
package com.galvimex.models.opta.f15;

public class Highlight {
}
