/*
 * Reply wrapper for a create-CDP-task request: it turns the manager's result into an
 * APICreateCdpTaskEvent, publishes it on the manager's bus and then frees the create queue. The
 * event is built in the constructor from the request message id, so the reply matches its request.
 * success and fail each set thread context, go through async-backup advice and then single-call
 * advice, and only then reach the bodies that fill the event, publish it and call chain.next().
 */
package org.fenlario.storage.cdp;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.cdp.APICreateCdpTaskEvent;
import org.fenlario.header.storage.cdp.APICreateCdpTaskMsg;
import org.fenlario.header.storage.cdp.CdpTaskInventory;

class CdpBackupStorageManagerImpl$2$1 extends ReturnValueCompletion<CdpTaskInventory> {

static final void success_aroundBody0(CdpBackupStorageManagerImpl$2$1 self, CdpTaskInventory inv) {
                // The inventory is put on the event before publish; publishing first would send a
                // reply without it.
                self.evt.setInventory(inv);
                self.outer.manager.bus.publish(self.evt);
                // next() comes after publish, so the next create request starts only once this
                // reply is out.
                self.chain.next();
            }

static final void success_aroundBody2(CdpBackupStorageManagerImpl$2$1 self, CdpTaskInventory inventory) {
                // guard the completion against being called more than once
                CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self,
                        new CdpBackupStorageManagerImpl$2$1$AjcClosure1(new Object[]{self, inventory}));
            }

static final void fail_aroundBody4(CdpBackupStorageManagerImpl$2$1 self, ErrorCode errorCode) {
                // On failure the same event carries the error instead, so the caller still gets a
                // reply, and next() still runs so the queue does not stall.
                self.evt.setError(errorCode);
                self.outer.manager.bus.publish(self.evt);
                self.chain.next();
            }

static final void fail_aroundBody6(CdpBackupStorageManagerImpl$2$1 self, ErrorCode errorCode) {
                // Fail-path counterpart of the success guard, wrapping the closure that runs the
                // fail body with this error.
                CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self,
                        new CdpBackupStorageManagerImpl$2$1$AjcClosure5(new Object[]{self, errorCode}));
            }

CdpBackupStorageManagerImpl$2$1(CdpBackupStorageManagerImpl$2 outer, AsyncBackup one, AsyncBackup[] others, APICreateCdpTaskMsg msg, SyncTaskChain chain) {
            super(one, others);
            this.outer = outer;
            this.chain = chain;
            try {
                // The event id comes from the request message, which ties the published reply to
                // that request; the finally applies the thread-context advice even if building the
                // event throws.
                evt = new APICreateCdpTaskEvent(msg.getId());
            } finally {
                HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
            }
        }

private final SyncTaskChain chain;

/**
 * One event per request, filled with either the inventory or the error before it is published.
 */
final APICreateCdpTaskEvent evt;

final CdpBackupStorageManagerImpl$2 outer;

@Override
public  void success(CdpTaskInventory inv) {
                // Thread context is set before the around advice, in the same order as in fail.
                SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
                AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                        new CdpBackupStorageManagerImpl$2$1$AjcClosure3(new Object[]{this, inv}));
            }

@Override
public  void fail(ErrorCode errorCode) {
                SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
                AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                        new CdpBackupStorageManagerImpl$2$1$AjcClosure7(new Object[]{this, errorCode}));
            }
}
