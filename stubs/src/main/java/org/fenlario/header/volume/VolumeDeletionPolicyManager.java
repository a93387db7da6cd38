/* Stands in for the host server's volume deletion policies. */
package org.fenlario.header.volume;

public class VolumeDeletionPolicyManager {
    public enum VolumeDeletionPolicy {
        Direct,
        Delay,
        Never,
        DBOnly
    }

    /** The stand-in keeps no per-volume policy: every volume is deleted directly. */
    public VolumeDeletionPolicy getDeletionPolicy(String volumeUuid) {
        return VolumeDeletionPolicy.Direct;
    }
}
