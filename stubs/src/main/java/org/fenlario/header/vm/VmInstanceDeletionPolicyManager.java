/* Stands in for the host server's VM deletion policies. */
package org.fenlario.header.vm;

public class VmInstanceDeletionPolicyManager {
    public enum VmInstanceDeletionPolicy {
        Direct,
        Delay,
        Never,
        KeepVolume
    }
}
