/* Stands in for the host server's VolumeProvisioningStrategy. */
package org.fenlario.header.volume;

public enum VolumeProvisioningStrategy {
    ThinProvisioning, ThickProvisioning;
}
