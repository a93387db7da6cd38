/* Stands in for the host server's volume error codes. */
package org.fenlario.storage.volume;

public enum VolumeErrors {
    VOLUME_IN_USE
}
