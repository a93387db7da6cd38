/* Stands in for the host server's extension point around a VM start. */
package org.fenlario.header.vm;

import org.fenlario.header.errorcode.ErrorCode;

public interface VmInstanceStartExtensionPoint {
    String preStartVm(VmInstanceInventory inv);
    void beforeStartVm(VmInstanceInventory inv);
    void afterStartVm(VmInstanceInventory inv);
    void failedToStartVm(VmInstanceInventory inv, ErrorCode reason);
}
