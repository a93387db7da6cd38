/*
 * Completion with no error path. Its done callback passes through SetThreadContextAspect,
 * AsyncBackupAspect and CompletionSingleCallAspect advice, then calls done on the enclosing loop's
 * WhileCompletion so the loop can go on to its next item.
 */
package org.fenlario.storage.device;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.core.WhileCompletion;

class StorageDeviceManagerImpl$57$2$1 extends NoErrorCompletion {
    final StorageDeviceManagerImpl$57$2 outer;
    private final WhileCompletion whileCompletion;

    StorageDeviceManagerImpl$57$2$1(StorageDeviceManagerImpl$57$2 outer, AsyncBackup[] asyncBackups, WhileCompletion completion) {
        // Only the backup array is passed to the superclass, unlike the other completions, which
        // also take a single backup.
        super(asyncBackups);
        this.outer = outer;
        this.whileCompletion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void done() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$6$936222c0(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = this;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$5$dec27836(this,
                new StorageDeviceManagerImpl$57$2$1$AjcClosure3(args));
    }

    // original done body, run inside the single-call advice
    static final void done_aroundBody0(StorageDeviceManagerImpl$57$2$1 completion) {
        // Forwarding is the only effect; nothing about the finished step is inspected.
        completion.whileCompletion.done();
    }

    static final void done_aroundBody2(StorageDeviceManagerImpl$57$2$1 completion) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = completion;
        // The closure carries this completion at index 0 of its args.
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$5$dec27836(completion,
                new StorageDeviceManagerImpl$57$2$1$AjcClosure1(args));
    }
}
