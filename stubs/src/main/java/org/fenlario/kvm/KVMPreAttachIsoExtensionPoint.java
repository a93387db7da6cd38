/* Stands in for the host server's extension point before an ISO is attached on a KVM host. */
package org.fenlario.kvm;

public interface KVMPreAttachIsoExtensionPoint {
    void preAttachIsoExtensionPoint(KVMHostInventory host, KVMAgentCommands.AttachIsoCmd cmd);
}
