/* Stands in for the host server's hook called when a VM changes state. */
package org.fenlario.header.vm;

public interface VmStateChangedExtensionPoint {
    void vmStateChanged(VmInstanceInventory vm, VmInstanceState oldState, VmInstanceState newState);
}
