package com.galvimex.models.opta.f40;

import java.io.Serializable;

import org.simpleframework.xml.Root;

/**
 *
 *         Represent <Player>(f40) tag of a TeamData
 */
@Root(strict = false)
public class F40Player implements Serializable {
}
