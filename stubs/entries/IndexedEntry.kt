// Stands in for an unidentified list entry that records its position.
package entries

class IndexedEntry {
    var index = 0
}
