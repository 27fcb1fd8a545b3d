/*
 * Turns a status string into a SyncStatus by exact, case-sensitive match against five names. Each
 * known name returns its shared instance; any other string returns a new unrecognized status
 * carrying the raw value.
 */
package app.encoding;

import model.SyncStatus;
import model.SyncStatusComplete;
import model.SyncStatusCompleted;
import model.SyncStatusFailed;
import model.SyncStatusPending;
import model.SyncStatusReplica;
import model.SyncStatusUnrecognized;

public abstract class StatusFactory {
    public static SyncStatus fromString(String value) {
        SyncStatus status;
        // A null value throws NullPointerException at this switch.
        switch (value) {
            case "PENDING": {
                status = SyncStatusPending.INSTANCE;
                break;
            }
            case "FAILED": {
                status = SyncStatusFailed.INSTANCE;
                break;
            }
            case "COMPLETED": {
                status = SyncStatusCompleted.INSTANCE;
                break;
            }
            // "COMPLETE" and "COMPLETED" are separate names and map to separate instances.
            case "COMPLETE": {
                status = SyncStatusComplete.INSTANCE;
                break;
            }
            case "REPLICA": {
                status = SyncStatusReplica.INSTANCE;
                break;
            }
            default:
                status = new SyncStatusUnrecognized(value);
        }

        return status;
    }
}
