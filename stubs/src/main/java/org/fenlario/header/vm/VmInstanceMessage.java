/* Stands in for the host server's message about one VM, routed by its uuid. */
package org.fenlario.header.vm;

public interface VmInstanceMessage {
    String getVmInstanceUuid();
}
