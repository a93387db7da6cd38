/* Stands in for the host server's KVM check-snapshot hook: what a storage runs on the KVM host before
 * the agent checks a volume's backing chain. */
package org.fenlario.kvm;

import org.fenlario.header.core.Completion;
import org.fenlario.header.host.CheckSnapshotOnHypervisorMsg;

public interface KVMCheckSnapshotExtensionPoint {
    void beforeCheckSnapshot(KVMHostInventory host, CheckSnapshotOnHypervisorMsg msg, KVMAgentCommands.CheckSnapshotCmd cmd, Completion completion);
}
