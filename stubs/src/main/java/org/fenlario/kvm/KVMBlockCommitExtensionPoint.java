/* Stands in for the host server's KVM block-commit hooks: what a storage runs on the KVM host before
 * the agent commits a running volume's snapshot into its base, and after it did. */
package org.fenlario.kvm;

import org.fenlario.header.core.Completion;
import org.fenlario.header.host.CommitVolumeSnapshotOnHypervisorMsg;
import org.fenlario.header.host.CommitVolumeSnapshotOnHypervisorReply;

public interface KVMBlockCommitExtensionPoint {
    void beforeCommitVolume(KVMHostInventory host, CommitVolumeSnapshotOnHypervisorMsg msg, KVMAgentCommands.BlockCommitCmd cmd, Completion completion);

    void afterCommitVolume(KVMHostInventory host, CommitVolumeSnapshotOnHypervisorMsg msg, KVMAgentCommands.BlockCommitCmd cmd,
            CommitVolumeSnapshotOnHypervisorReply reply, Completion completion);
}
