/*
 * Maps a storage class name to a shared tier singleton. Any unrecognized name is kept in a new
 * OtherTier, so its text is not lost.
 */
package app.encoding;

import storage.DeepArchiveTier;
import storage.ExpressOnezoneTier;
import storage.GlacierIrTier;
import storage.GlacierTier;
import storage.IntelligentTieringTier;
import storage.OnezoneIaTier;
import storage.OtherTier;
import storage.OutpostsTier;
import storage.ReducedRedundancyTier;
import storage.SnowTier;
import storage.StandardIaTier;
import storage.StandardTier;
import storage.StorageTier;

public abstract class StorageClasses {
    public static StorageTier storageClassOf(String value) {
        // Matching is exact and case-sensitive: "standard" yields new OtherTier("standard"). A
        // null value throws NullPointerException from the string switch.
        return switch (value) {
            case "STANDARD" -> StandardTier.INSTANCE;
            case "REDUCED_REDUNDANCY" -> ReducedRedundancyTier.INSTANCE;
            case "STANDARD_IA" -> StandardIaTier.INSTANCE;
            case "ONEZONE_IA" -> OnezoneIaTier.INSTANCE;
            case "INTELLIGENT_TIERING" -> IntelligentTieringTier.INSTANCE;
            case "GLACIER" -> GlacierTier.INSTANCE;
            case "DEEP_ARCHIVE" -> DeepArchiveTier.INSTANCE;
            case "OUTPOSTS" -> OutpostsTier.INSTANCE;
            case "GLACIER_IR" -> GlacierIrTier.INSTANCE;
            case "SNOW" -> SnowTier.INSTANCE;
            case "EXPRESS_ONEZONE" -> ExpressOnezoneTier.INSTANCE;
            // Unlike the named cases, each unknown value gets a freshly allocated OtherTier, so
            // compare results by value rather than identity.
            default -> new OtherTier(value);
        };
    }
}
