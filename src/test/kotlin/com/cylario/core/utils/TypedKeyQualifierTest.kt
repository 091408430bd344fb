package com.cylario.core.utils

import com.cylario.core.SquadType
import com.cylario.core.di.ApiQualifiersMapper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.dsl.koinApplication
import org.koin.dsl.module

class TypedKeyQualifierTest {

    /**
     * As StandingsViewModel does: one binding per data provider, resolved with a new qualifier
     * built from the squad, so the match is by the qualifier's value.
     */
    @Test
    fun eachSquadResolvesItsProvidersBinding() {
        val koin = koinApplication {
            modules(module {
                single(TypedKeyQualifier(CharSequence::class, "OPTA")) { "opta standings" as CharSequence }
                single(TypedKeyQualifier(CharSequence::class, "PERFORM")) { "perform standings" as CharSequence }
            })
        }.koin
        val mapper = ApiQualifiersMapper()
        fun standingsOf(squad: SquadType) =
            koin.get<CharSequence>(TypedKeyQualifier(CharSequence::class, mapper.mapFrom(squad).name))

        assertEquals("opta standings", standingsOf(SquadType.MEN))
        assertEquals("opta standings", standingsOf(SquadType.WOMEN))
        assertEquals("perform standings", standingsOf(SquadType.YOUTH))
    }
}
