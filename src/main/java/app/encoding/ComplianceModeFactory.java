/*
 * Maps a mode string to the shared GOVERNANCE or COMPLIANCE instance by exact, case-sensitive
 * match. Any other string, such as "governance", becomes a new unrecognized mode that holds the
 * raw value.
 */
package app.encoding;

import model.ComplianceMode;
import model.ComplianceModeCompliance;
import model.ComplianceModeGovernance;
import model.ComplianceModeUnrecognized;

public abstract class ComplianceModeFactory {
    public static ComplianceMode fromString(String value) {
        ComplianceMode mode;
        if(value.equals("GOVERNANCE")) {
            mode = ComplianceModeGovernance.INSTANCE;
        } else if(value.equals("COMPLIANCE")) {
            mode = ComplianceModeCompliance.INSTANCE;
        } else {
            mode = new ComplianceModeUnrecognized(value);
        }

        return mode;
    }
}
