package com.galvimex.models.opta

import org.simpleframework.xml.core.Persister

/** Reads a document of src/test/resources/opta as the Opta service would. */
fun <T> readOpta(type: Class<T>, name: String): T =
    Persister().read(type, Persister::class.java.getResourceAsStream("/opta/$name"))
