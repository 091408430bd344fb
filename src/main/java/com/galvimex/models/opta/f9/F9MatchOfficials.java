package com.galvimex.models.opta.f9;

import java.io.Serializable;

import org.simpleframework.xml.Root;

/**
 *
 *         Represent "MatchOfficial" tag (f9)
 */
@Root(strict = false)
public class F9MatchOfficials implements Serializable {
}
