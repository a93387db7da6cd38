/* Stands in for the host server's extension point around a VM start on a KVM host. */
package org.fenlario.kvm;

import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.vm.VmInstanceSpec;

public interface KVMStartVmExtensionPoint {
    void beforeStartVmOnKvm(KVMHostInventory host, VmInstanceSpec spec, KVMAgentCommands.StartVmCmd cmd);
    void startVmOnKvmSuccess(KVMHostInventory host, VmInstanceSpec spec);
    void startVmOnKvmFailed(KVMHostInventory host, VmInstanceSpec spec, ErrorCode err);
}
