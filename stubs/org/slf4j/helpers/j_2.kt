// Stand-in for the renamed helper that names a schema section's kind
package org.slf4j.helpers

import schema.Section

object j_2 {
    fun a(section: Section): String = section.kind
}
