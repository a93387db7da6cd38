/*
 * Chain task that runs a supplied CbtHostOperation under a per-host sync signature, so operations
 * for the same host run one after another. run passes through AsyncBackupAspect, then
 * LogSafeAspect via the two closures. run_aroundBody0 then hands the chain to the operation. This
 * task advances the chain only through what the operation does with it.
 */
package org.fenlario.storage.cbt;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.core.AsyncBackup;

class CbtBackupManagerImpl$7 extends ChainTask {
        final CbtBackupManagerImpl impl;
        private final String hostUuid;
        /**
         * Work to run; it receives the SyncTaskChain directly.
         */
        private final CbtBackupManagerImpl.CbtHostOperation operation;
        /**
         * Caller-supplied task name, returned unchanged by getName.
         */
        private final String name;

        CbtBackupManagerImpl$7(CbtBackupManagerImpl impl, AsyncBackup backup, AsyncBackup[] backups, String hostUuid, CbtBackupManagerImpl.CbtHostOperation operation, String name) {
            super(backup, backups);
            this.impl = impl;
            this.hostUuid = hostUuid;
            this.operation = operation;
            this.name = name;
            // The try/finally makes the PassMaskWordsAspect call happen even if the
            // HasThreadContextAspect call throws.
            try {
                HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
            } finally {
                PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
            }
        }

        @Override
        public String getSyncSignature() {
            // Example: a host uuid of h1 gives cbt-host-operation-on-host-h1; tasks that return
            // the same string are serialized.
            return String.format("cbt-host-operation-on-host-%s", hostUuid);
        }

        @Override
        public void run(SyncTaskChain chain) {
            SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
            AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
            // Index 1 holds the chain; both closures read it back from there.
            Object[] state = new Object[]{this, chain};
            aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this,
                    new CbtBackupManagerImpl$7$AjcClosure3(state));
        }

        @Override
        public String getName() {
            return name;
        }

    static final void run_aroundBody0(CbtBackupManagerImpl$7 self, SyncTaskChain chain) {
        // The chain passes straight to the operation; nothing in this class calls next.
        self.operation.run(chain);
    }

    static final void run_aroundBody2(CbtBackupManagerImpl$7 self, SyncTaskChain chain) {
        // Middle layer: LogSafeAspect wraps run_aroundBody0 via
        // CbtBackupManagerImpl$7$AjcClosure1.
        LogSafeAspect aspect = LogSafeAspect.aspectOf();
        Object[] state = new Object[]{self, chain};
        aspect.ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(self, new CbtBackupManagerImpl$7$AjcClosure1(state));
    }
}
