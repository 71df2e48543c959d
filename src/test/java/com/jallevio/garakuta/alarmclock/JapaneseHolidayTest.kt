package com.jallevio.garakuta.alarmclock

import com.jallevio.garakuta.util.JapaneseHolidayUtils
import com.jallevio.garakuta.util.JapaneseNationalHoliday
import com.jallevio.garakuta.util.JapaneseNationalHoliday.*
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Calendar
import java.util.GregorianCalendar

class JapaneseHolidayTest {
    private fun day(date: String): Calendar {
        val (y, m, d) = date.split("-").map { it.toInt() }
        return GregorianCalendar(y, m - 1, d, 7, 0)
    }

    /** The holidays that fall on date, by name; the two rest days as "substitute" / "citizens". */
    private fun holidaysOn(date: String): List<String> {
        val c = day(date)
        return JapaneseNationalHoliday.values().filter { it.`is`(c) }.map { it.name } +
            listOfNotNull("substitute".takeIf { JapaneseHolidayUtils.isSubstituteHoliday(c) },
                "citizens".takeIf { JapaneseHolidayUtils.isCitizensHoliday(c) })
    }

    @Test
    fun holidaysOnKnownDates() {
        val expected = mapOf(
            // equinox days, and the days beside them
            "2024-03-19" to null, "2024-03-20" to VernalEquinoxDay.name, "2024-03-21" to null,
            "2025-03-20" to VernalEquinoxDay.name, "2025-03-21" to null, "2023-03-21" to VernalEquinoxDay.name,
            "2024-09-21" to null, "2024-09-22" to AutumnalEquinoxDay.name, "2025-09-23" to AutumnalEquinoxDay.name,
            // Monday holidays: the n-th Monday only
            "2024-01-08" to ComingOfAgeDay.name, "2024-01-15" to null, "2025-07-21" to MarineDay.name,
            "2025-07-14" to null, "2024-10-14" to HealthAndSportsDay.name, "2024-10-07" to null,
            // substitute holidays: after a Sunday holiday, and after a run of holidays holding a Sunday
            "2024-09-23" to "substitute", "2024-09-24" to null, "2024-02-12" to "substitute",
            "2025-05-04" to GreeneryDay.name, "2025-05-05" to ChildrensDay.name, "2025-05-06" to "substitute",
            "2025-05-07" to null,
            // citizens' holiday between Respect for the Aged Day and the autumnal equinox
            "2026-09-21" to RespectForTheAgedDay.name, "2026-09-22" to "citizens",
            "2026-09-23" to AutumnalEquinoxDay.name, "2026-09-24" to null, "2025-09-22" to null,
            // fixed dates
            "2026-01-01" to NewYearsDay.name, "2026-02-23" to EmperorsBirthday.name, "2026-12-23" to null
        )
        assertEquals(expected.mapValues { listOfNotNull(it.value) }, expected.mapValues { holidaysOn(it.key) })
    }
}
