/*
 * Checks that Gson maps the fixtures JSON, whose keys are PascalCase, onto MatchFix and its nested
 * fixture, team and innings objects with camelCase properties. An empty array still yields an
 * empty list that is not null.
 */
package com.cynonex.app.sports.cricket.models.home

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class MatchFixTest {

    @Test
    fun fixturesJsonParsesIntoMatchFix() {
        val json = """
            {"ResponseError": false,
             "CompletedFixtures": [{"Id": 7, "Name": "Final", "IsCompleted": true, "ResultText": "A won by 5 runs",
                "StartDateTime": "2026-12-01T09:30:00Z", "HomeTeam": {"Id": 1, "Name": "Alpha", "ShortName": "ALP"},
                "Innings": [{"InningNumber": 1, "BattingTeamId": 1}]}],
             "InProgressFixtures": [{"Id": 8, "IsLive": true}],
             "UpcomingFixtures": []}
        """
        // Gson reads the raw string as it is; the indentation and line breaks of the triple-quoted
        // text are only JSON whitespace.
        val fix = Gson().fromJson(json, MatchFix::class.java)

        assertEquals(false, fix.responseError)
        val done = fix.completedFixtures!!.single()
        assertEquals(7, done.id)
        assertEquals("Final", done.name)
        assertEquals(true, done.isCompleted)
        assertEquals("A won by 5 runs", done.resultText)
        assertEquals("2026-12-01T09:30:00Z", done.startDateTime)
        assertEquals("ALP", done.homeTeam!!.shortName)
        assertEquals(1, done.innings!!.single().battingTeamId)
        assertEquals(true, fix.inProgressFixtures!!.single().isLive)
        assertEquals(0, fix.upcomingFixtures!!.size)
        // AwayTeam is absent from the JSON, so Gson never sets the property and it stays null.
        assertNull(done.awayTeam)
    }
}
