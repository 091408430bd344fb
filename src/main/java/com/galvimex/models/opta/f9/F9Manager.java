package com.galvimex.models.opta.f9;

import java.io.Serializable;

import org.simpleframework.xml.Root;

/**
 *
 *         Represent "TeamOfficial" tag of a team (f9)
 */
@Root(strict = false)
public class F9Manager implements Serializable {
}
