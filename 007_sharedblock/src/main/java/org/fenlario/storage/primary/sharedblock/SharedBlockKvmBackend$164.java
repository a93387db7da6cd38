/*
 * Share flow that runs two steps for a CommitVolumeSnapshotOnHypervisorMsg on one host. The first
 * is SharedBlockKvmBackend$164$1, built from the block commit command and the message. The second
 * is SharedBlockKvmBackend$164$2, which deactivates the child install paths. The done and error
 * handlers both end in success on the same outer completion.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.workflow.ShareFlow;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.host.CommitVolumeSnapshotOnHypervisorMsg;
import org.fenlario.kvm.KVMAgentCommands;

class SharedBlockKvmBackend$164 extends ShareFlow {
                final SharedBlockKvmBackend backend;
                private final Completion completion;
                private final KVMAgentCommands.BlockCommitCmd cmd;
                private final CommitVolumeSnapshotOnHypervisorMsg msg;
                private final String hostUuid;

                SharedBlockKvmBackend$164(SharedBlockKvmBackend backend, Completion completion, KVMAgentCommands.BlockCommitCmd cmd, CommitVolumeSnapshotOnHypervisorMsg msg, String hostUuid) {
                    this.backend = backend;
                    this.completion = completion;
                    this.cmd = cmd;
                    this.msg = msg;
                    this.hostUuid = hostUuid;
                }

                public void setup() {
                    // Added first, ahead of the child-path deactivation step, so the two steps are
                    // set up in this order.
                    flow(new SharedBlockKvmBackend$164$1(this, cmd, msg));

                    flow(new SharedBlockKvmBackend$164$2(this, msg, hostUuid, completion));

                    // The outer completion also serves as the backup for both handlers.
                    done(new SharedBlockKvmBackend$164$3(this, completion, new AsyncBackup[0], completion));

                    error(new SharedBlockKvmBackend$164$4(this, completion, new AsyncBackup[0], completion));
                }
            }
