/*
 * Checks by reflection that every int constant in the nested classes of both listed classes equals
 * the id the runtime resolves for the same type and name.
 */
package com.jallevio.garakuta.alarmclock

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ResourceIdsTest {
    /** The committed R classes hold the ids the built resources have (R.java also names resources the app never uses: skipped). */
    @Test
    fun committedIdsMatchBuiltResources() {
        val app = RuntimeEnvironment.getApplication()
        val found = mutableMapOf<String, Pair<Int, Int>>()
        for (r in listOf(R::class.java, com.jallevio.garakuta.commonlib.R::class.java)) for (type in r.classes) {
            for (field in type.fields.filter { it.type == Int::class.javaPrimitiveType }) {
                // getIdentifier returns 0 when no such resource exists, and those fields stay out
                // of the map.
                val id = app.resources.getIdentifier(field.name, type.simpleName, app.packageName)
                if (id != 0) found["${type.simpleName}/${field.name}"] = field.getInt(null) to id
            }
        }
        // This one entry must be present, or an empty map would pass the check below.
        assertEquals(R.string.notification_next_alarm, found["string/notification_next_alarm"]?.second)
        // Comparing the map with its matching entries makes a failure list every mismatched name
        // with both ids.
        assertEquals(found.filterValues { it.first == it.second }, found)
    }
}
