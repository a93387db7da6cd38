/* Stands in for the host server's events that move a VM between states. */
package org.fenlario.header.vm;

public enum VmInstanceStateEvent {
    running,
    stopped,
    volumeRecovering,
    volumeRecovered,
    unknown
}
