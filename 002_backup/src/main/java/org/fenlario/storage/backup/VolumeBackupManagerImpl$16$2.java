/*
 * Bus callback that marks a NoErrorCompletion done whatever the reply says. run applies the
 * thread-context before-advice, then sends the reply through AsyncBackupAspect's around advice,
 * whose closure calls runBody. Success and failure replies take the same path, since runBody never
 * reads the reply.
 */
package org.fenlario.storage.backup;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.message.MessageReply;

class VolumeBackupManagerImpl$16$2 extends org.fenlario.core.cloudbus.CloudBusCallBack {

    // the body runs through the async-backup advice
    @Override
    public void run(MessageReply reply) {
        // The thread-context advice runs first, ahead of the around advice and the body.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new VolumeBackupManagerImpl$16$2$AjcClosure1(new Object[]{this, reply}));
    }

    static final void runBody(org.fenlario.storage.backup.VolumeBackupManagerImpl$16$2 self, org.fenlario.header.message.MessageReply reply) {
        // The reply is not checked, so a failed request still calls done.
        self.completion.done();
    }

    /**
     * The completion to signal. It has only done, with no error argument.
     */
    private final org.fenlario.header.core.NoErrorCompletion completion;

    final VolumeBackupManagerImpl$16 outer;
    VolumeBackupManagerImpl$16$2(VolumeBackupManagerImpl$16 outer, org.fenlario.header.core.AsyncBackup asyncBackup, org.fenlario.header.core.AsyncBackup[] asyncBackups, org.fenlario.header.core.NoErrorCompletion completion) {
        super(asyncBackup, asyncBackups);
        this.outer = outer;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

}
