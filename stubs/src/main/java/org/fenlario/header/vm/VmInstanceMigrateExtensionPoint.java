/* Stands in for the host server's extension point around a VM migration. */
package org.fenlario.header.vm;

import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

public interface VmInstanceMigrateExtensionPoint {
    void preMigrateVm(VmInstanceInventory inv, String destHostUuid, Completion completion);
    void beforeMigrateVm(VmInstanceInventory inv, String destHostUuid);
    void afterMigrateVm(VmInstanceInventory inv, String srcHostUuid);
    void failedToMigrateVm(VmInstanceInventory inv, String destHostUuid, ErrorCode reason);
}
