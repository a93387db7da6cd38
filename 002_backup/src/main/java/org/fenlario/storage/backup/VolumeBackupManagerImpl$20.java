/*
 * Completion callback for a VM backup deletion request. On success it tells every registered
 * CleanUpVmBackupExtensionPoint the message's group UUID and then publishes the delete event. On
 * failure it puts the error on that same event and publishes it. Each public callback first runs
 * the thread-context before-advice, then gives an AjcClosure holding its arguments to the
 * AsyncBackupAspect around advice. That closure leads to the aroundBody2 or aroundBody6 method,
 * which in turn wraps the real body (aroundBody0 or aroundBody4) in the CompletionSingleCallAspect
 * around advice. Both paths end by publishing the event object the constructor stored.
 */
package org.fenlario.storage.backup;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.backup.CleanUpVmBackupExtensionPoint;
import org.fenlario.header.storage.volume.backup.APIDeleteVmBackupEvent;
import org.fenlario.header.storage.volume.backup.APIDeleteVmBackupMsg;

class VolumeBackupManagerImpl$20 extends Completion {
    private final APIDeleteVmBackupEvent evt;
    private final APIDeleteVmBackupMsg msg;
    final VolumeBackupManagerImpl this$0;

    VolumeBackupManagerImpl$20(VolumeBackupManagerImpl impl, AsyncBackup backup, AsyncBackup backups[], APIDeleteVmBackupMsg deleteMsg, APIDeleteVmBackupEvent deleteEvent) {
        this.this$0 = impl;
        msg = deleteMsg;
        evt = deleteEvent;
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void success()
    {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] state = new Object[1];
        // Slot 0 always holds the callback itself; the fail path puts its argument in slot 1,
        // which is the layout its closure reads back.
        state[0] = this;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new VolumeBackupManagerImpl$20$AjcClosure3(state));
    }

    public void fail(ErrorCode errorCode)
    {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] state = new Object[2];
        state[0] = this;
        state[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new VolumeBackupManagerImpl$20$AjcClosure7(state));
    }

    /**
     * This is the real success body, reached only through the two nested around advices.
     */
    static final void success_aroundBody0(VolumeBackupManagerImpl$20 self)
    {
        // Extensions are called in registry order before the event goes out. If one throws, the
        // loop stops and the publish below is never reached.
        for (CleanUpVmBackupExtensionPoint ext : self.this$0.pluginRgty.getExtensionList(CleanUpVmBackupExtensionPoint.class)) {
            ext.afterCleanUpVmBackup(self.msg.getGroupUuid());
        }
        // Publishing comes last, so the event is sent only after every extension has run.
        self.this$0.bus.publish(self.evt);
    }

    // runs the success body under the single-call guard
    static final void success_aroundBody2(VolumeBackupManagerImpl$20 self)
    {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] state = new Object[1];
        state[0] = self;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self, new VolumeBackupManagerImpl$20$AjcClosure1(state));
    }

    /**
     * This is the real failure body. It marks the event with the error instead of leaving it as a
     * success and publishes it on the manager's bus.
     */
    static final void fail_aroundBody4(VolumeBackupManagerImpl$20 self, ErrorCode errorCode)
    {
        self.evt.setError(errorCode);
        self.this$0.bus.publish(self.evt);
    }

    // runs the fail body under the single-call guard
    static final void fail_aroundBody6(VolumeBackupManagerImpl$20 self, ErrorCode errorCode)
    {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] state = new Object[2];
        state[0] = self;
        state[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self, new VolumeBackupManagerImpl$20$AjcClosure5(state));
    }

}
