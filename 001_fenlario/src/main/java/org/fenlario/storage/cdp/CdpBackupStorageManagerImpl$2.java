/*
 * Queued task that handles APICreateCdpTaskMsg in one shared queue, because its signature is a
 * constant. run applies thread-context, async-backup and log-safe advice before run_aroundBody0
 * calls manager.handle with a reply wrapper that publishes the API event and then calls
 * chain.next(). The queue slot is held from run until that wrapper finishes.
 */
package org.fenlario.storage.cdp;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.storage.cdp.APICreateCdpTaskMsg;

class CdpBackupStorageManagerImpl$2 extends ChainTask {

static final void run_aroundBody0(CdpBackupStorageManagerImpl$2 self, SyncTaskChain chain) {
        // The chain is the wrapper's primary AsyncBackup with no others, and the message is passed
        // in so the event can carry its id.
        self.manager.handle(self.msg, new CdpBackupStorageManagerImpl$2$1(self, chain, new AsyncBackup[0], self.msg, chain));
    }

static final void run_aroundBody2(CdpBackupStorageManagerImpl$2 self, SyncTaskChain chain) {
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(self,
                new CdpBackupStorageManagerImpl$2$AjcClosure1(new Object[]{self, chain}));
    }

public String getSyncSignature() {
        // A constant signature means every create-cdp-task request waits for the one before it to
        // publish its event and call next().
        return "create-cdp-task";
    }

public void run(SyncTaskChain chain) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this,
                new CdpBackupStorageManagerImpl$2$AjcClosure3(new Object[]{this, chain}));
    }

public String getName() {
        // The name changes with the requested task name, but all such tasks still share the one
        // queue.
        return String.format("create-cdp-task-%s", msg.getName());
    }

CdpBackupStorageManagerImpl$2(CdpBackupStorageManagerImpl manager, AsyncBackup one, AsyncBackup[] others, APICreateCdpTaskMsg msg) {
        super(one, others);
        this.manager = manager;
        this.msg = msg;
        // The finally applies the mask-words advice even if the thread-context advice throws.
        try {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }

private final APICreateCdpTaskMsg msg;

final CdpBackupStorageManagerImpl manager;
}
