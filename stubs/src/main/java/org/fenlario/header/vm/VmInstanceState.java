/* Stands in for the host server's VM states. */
package org.fenlario.header.vm;

public enum VmInstanceState {
    Created,
    Starting,
    Running,
    Stopping,
    Stopped,
    Rebooting,
    Destroying,
    Destroyed,
    Migrating,
    Pausing,
    Paused,
    Resuming,
    VolumeMigrating,
    VolumeRecovering,
    Expunging,
    Error,
    Unknown
}
