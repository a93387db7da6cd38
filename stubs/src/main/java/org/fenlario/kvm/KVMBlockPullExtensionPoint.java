/* Stands in for the host server's KVM block-pull hooks: what a storage runs on the KVM host before
 * the agent pulls a base's chain into a running volume, and after it did. */
package org.fenlario.kvm;

import org.fenlario.header.core.Completion;
import org.fenlario.header.host.PullVolumeSnapshotOnHypervisorMsg;
import org.fenlario.header.host.PullVolumeSnapshotOnHypervisorReply;

public interface KVMBlockPullExtensionPoint {
    void beforePullVolume(KVMHostInventory host, PullVolumeSnapshotOnHypervisorMsg msg, KVMAgentCommands.BlockPullCmd cmd, Completion completion);

    /** Nothing to do by default. */
    default void afterPullVolume(KVMHostInventory host, PullVolumeSnapshotOnHypervisorMsg msg, KVMAgentCommands.BlockPullCmd cmd,
            PullVolumeSnapshotOnHypervisorReply reply, Completion completion) {
        completion.success();
    }
}
