/*
 * Chain task that enables a CBT task for a VM. It rejects VMs that are not Running or have no
 * host, and otherwise starts the backup task with a completion that replies and advances the
 * chain. Because it is queued under the VM's sync signature, it runs one at a time with other
 * tasks that use that signature. run goes through AsyncBackupAspect, then LogSafeAspect via the
 * two closures, before reaching run_aroundBody0, where the checks and the start happen. The error
 * paths reply and advance the chain at once, while the start path leaves both to the completion.
 */
package org.fenlario.storage.cbt;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.cbt.CbtTaskVO;
import org.fenlario.header.cbt.EnableCbtTaskOnHostMsg;
import org.fenlario.header.cbt.EnableCbtTaskOnHostReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.vm.VmInstanceState;

class CbtBackupManagerImpl$6 extends ChainTask {
            /**
             * Owning manager; it supplies VM validation, host and backend lookups, the bus and the
             * task start.
             */
            final CbtBackupManagerImpl impl;
            private final String vmUuid;
            private final EnableCbtTaskOnHostReply reply;
            private final EnableCbtTaskOnHostMsg msg;
            /**
             * Task record; its uuid names this chain task in getName.
             */
            private final CbtTaskVO taskVO;

            CbtBackupManagerImpl$6(CbtBackupManagerImpl impl, AsyncBackup backup, AsyncBackup[] backups, String vmUuid, EnableCbtTaskOnHostReply reply, EnableCbtTaskOnHostMsg msg, CbtTaskVO taskVO) {
                super(backup, backups);
                this.impl = impl;
                this.vmUuid = vmUuid;
                this.reply = reply;
                this.msg = msg;
                this.taskVO = taskVO;
                try {
                    // The try/finally makes the PassMaskWordsAspect call happen even if the
                    // HasThreadContextAspect call throws.
                    HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
                } finally {
                    PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
                }
            }

            @Override
            public String getSyncSignature() {
                // Uses the VM's signature, so this task is serialized with every other task for
                // the same VM that returns the same string.
                return impl.getVmSyncSignature(vmUuid);
            }

            @Override
            public void run(SyncTaskChain chain) {
                SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
                AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
                // Index 1 holds the chain; both closures read it back from there.
                Object[] state = new Object[]{this, chain};
                aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this,
                        new CbtBackupManagerImpl$6$AjcClosure3(state));
            }

            @Override
            public String getName() {
                // Example: a task uuid of 42 gives the name running-cbt-task-42.
                return String.format("running-cbt-task-%s", taskVO.getUuid());
            }

    static final void run_aroundBody0(CbtBackupManagerImpl$6 self, SyncTaskChain chain) {
        // Validate VM is Running.
        ErrorCode err = self.impl.validateVmStateForOperation(self.vmUuid, VmInstanceState.Running, "enable cbt task");
        // A non-null error means the VM is not in the Running state for this operation. The error
        // is returned, and the chain is advanced so that queued tasks are not held up.
        if (err != null) {
            self.reply.setError(err);
            self.impl.bus.reply(self.msg, self.reply);
            chain.next();
            return;
        }

        // The host uuid is only checked for null here; the backend is looked up by VM uuid, not by
        // host.
        String hostUuid = self.impl.getVmHostUuid(self.vmUuid);
        if (hostUuid == null) {
            // For a VM uuid of vm1, the error text reads "host not found for VM: vm1".
            self.reply.setError(Platform.operr("host not found for VM: %s", self.vmUuid));
            self.impl.bus.reply(self.msg, self.reply);
            chain.next();
            return;
        }

        CbtBackupHypervisorBackend backend = self.impl.getCbtBackend(self.vmUuid);
        // The method returns without calling chain.next. The chain stays held until
        // CbtBackupManagerImpl$6$1 receives success or fail, replies, and advances it.
        self.impl.startCbtBackupTask(backend, self.vmUuid, self.taskVO, self.msg.getAccountUuid(), self.msg.getBitmapName(),
                new CbtBackupManagerImpl$6$1(self, self.msg, new AsyncBackup[]{chain}, self.msg, self.reply, chain));
    }

    static final void run_aroundBody2(CbtBackupManagerImpl$6 self, SyncTaskChain chain) {
        // Middle layer: LogSafeAspect wraps run_aroundBody0 via
        // CbtBackupManagerImpl$6$AjcClosure1.
        LogSafeAspect aspect = LogSafeAspect.aspectOf();
        Object[] state = new Object[]{self, chain};
        aspect.ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(self, new CbtBackupManagerImpl$6$AjcClosure1(state));
    }
}
