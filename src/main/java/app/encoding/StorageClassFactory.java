/*
 * Turns a storage class string into a StorageClassType by exact, case-sensitive match against
 * eleven names. Each known name yields its shared INSTANCE. Any other text yields a new
 * unrecognized value that keeps the raw string, so callers can still see what was received.
 */
package app.encoding;

import model.StorageClassType;
import model.StorageDeepArchive;
import model.StorageExpressOnezone;
import model.StorageGlacier;
import model.StorageGlacierIr;
import model.StorageIntelligentTiering;
import model.StorageOnezoneIa;
import model.StorageOutposts;
import model.StorageReducedRedundancy;
import model.StorageSnow;
import model.StorageStandard;
import model.StorageStandardIa;
import model.StorageUnrecognized;

public abstract class StorageClassFactory {
    public static StorageClassType fromString(String value) {
        StorageClassType storageClass;
        // Switching on a null value throws NullPointerException, and a lowercase string such as
        // "standard" falls through to the default.
        switch (value) {
            case "STANDARD": {
                storageClass = StorageStandard.INSTANCE;
                break;
            }
            case "SNOW": {
                storageClass = StorageSnow.INSTANCE;
                break;
            }
            case "STANDARD_IA": {
                storageClass = StorageStandardIa.INSTANCE;
                break;
            }
            case "ONEZONE_IA": {
                storageClass = StorageOnezoneIa.INSTANCE;
                break;
            }
            case "INTELLIGENT_TIERING": {
                storageClass = StorageIntelligentTiering.INSTANCE;
                break;
            }
            // Matching uses the whole string, so "GLACIER_IR" and "GLACIER" never collide, and
            // neither do "STANDARD" and "STANDARD_IA".
            case "GLACIER_IR": {
                storageClass = StorageGlacierIr.INSTANCE;
                break;
            }
            case "GLACIER": {
                storageClass = StorageGlacier.INSTANCE;
                break;
            }
            case "EXPRESS_ONEZONE": {
                storageClass = StorageExpressOnezone.INSTANCE;
                break;
            }
            case "DEEP_ARCHIVE": {
                storageClass = StorageDeepArchive.INSTANCE;
                break;
            }
            case "REDUCED_REDUNDANCY": {
                storageClass = StorageReducedRedundancy.INSTANCE;
                break;
            }
            case "OUTPOSTS": {
                storageClass = StorageOutposts.INSTANCE;
                break;
            }
            // A new unrecognized object is created on each call, so two unknown results are never
            // the same instance even for equal input.
            default:
                storageClass = new StorageUnrecognized(value);
        }

        return storageClass;
    }
}
