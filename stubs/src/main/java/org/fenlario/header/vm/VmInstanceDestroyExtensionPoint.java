/* Stands in for the host server's hook after a VM is destroyed. */
package org.fenlario.header.vm;

public interface VmInstanceDestroyExtensionPoint {
    void afterDestroyVm(VmInstanceInventory inv);
}
