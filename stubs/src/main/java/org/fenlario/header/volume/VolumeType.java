/* Stands in for the host server's volume types. */
package org.fenlario.header.volume;

public enum VolumeType {
    Root,
    Data,
    Memory,
    Cache
}
