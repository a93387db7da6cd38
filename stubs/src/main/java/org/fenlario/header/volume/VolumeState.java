/* Stands in for the host server's VolumeState. */
package org.fenlario.header.volume;

public enum VolumeState {
    Enabled, Disabled;
}
