// Stands in for datatransport's Uploader: the event store it uploads from.
package upload

import store.EventDatabase

class EventUploader(val store: EventDatabase)
