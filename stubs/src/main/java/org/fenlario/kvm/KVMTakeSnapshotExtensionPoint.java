/* Stands in for the host server's KVM take-snapshot extension point: the hooks a storage runs on the
 * KVM host before the agent takes a volume's snapshot and after it took it. */
package org.fenlario.kvm;

import org.fenlario.header.core.Completion;
import org.fenlario.header.host.TakeSnapshotOnHypervisorMsg;

public interface KVMTakeSnapshotExtensionPoint {
    void beforeTakeSnapshot(KVMHostInventory host, TakeSnapshotOnHypervisorMsg msg, KVMAgentCommands.TakeSnapshotCmd cmd, Completion completion);

    /** Runs after the agent took the snapshot; a failure is thrown. */
    void afterTakeSnapshot(KVMHostInventory host, TakeSnapshotOnHypervisorMsg msg, KVMAgentCommands.TakeSnapshotCmd cmd, KVMAgentCommands.TakeSnapshotResponse rsp);
}
