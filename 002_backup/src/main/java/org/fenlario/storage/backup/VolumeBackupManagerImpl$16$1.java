/*
 * NoErrorCompletion that hands the inventory from an AddImageReply to a ReturnValueCompletion.
 * done sets the thread context and then goes through AsyncBackupAspect with closure AjcClosure3,
 * which calls doneSingleCallBody. That in turn goes through CompletionSingleCallAspect with
 * closure AjcClosure1, which calls doneBody. The reply is captured at construction, so done needs
 * no argument.
 */
package org.fenlario.storage.backup;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.image.AddImageReply;

class VolumeBackupManagerImpl$16$1 extends org.fenlario.header.core.NoErrorCompletion {

    // the body runs through the async-backup advice, then the single-call advice
    @Override
    public void done() {
        // The thread-context before-advice runs ahead of both around-advice layers and the body.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$6$936222c0(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$5$dec27836(this, new VolumeBackupManagerImpl$16$1$AjcClosure3(new Object[]{this}));
    }

    static final void doneBody(org.fenlario.storage.backup.VolumeBackupManagerImpl$16$1 self) {
        // Calls success on the caller's completion with the image inventory from the captured
        // reply. done carries no error, so this is the only outcome.
        self.completion.success(self.reply.getInventory());
    }

    static final void doneSingleCallBody(org.fenlario.storage.backup.VolumeBackupManagerImpl$16$1 self) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$5$dec27836(self, new VolumeBackupManagerImpl$16$1$AjcClosure1(new Object[]{self}));
    }

    private final org.fenlario.header.core.ReturnValueCompletion completion;
    /**
     * Stored reply whose getInventory result becomes the success value.
     */
    private final AddImageReply reply;

    final VolumeBackupManagerImpl$16 outer;
    VolumeBackupManagerImpl$16$1(VolumeBackupManagerImpl$16 outer, org.fenlario.header.core.AsyncBackup[] asyncBackups, org.fenlario.header.core.ReturnValueCompletion completion, AddImageReply reply) {
        // Only the backup array is passed to super, unlike the callbacks in this package that also
        // take a single AsyncBackup.
        super(asyncBackups);
        this.outer = outer;
        this.completion = completion;
        this.reply = reply;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

}
