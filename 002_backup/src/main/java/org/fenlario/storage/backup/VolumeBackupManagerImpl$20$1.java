/*
 * Completion that, when done, reports success to the wrapped return-value completion using the
 * inventory from the add-image reply it was given. It has no failure path, whatever caused done to
 * be called.
 */
package org.fenlario.storage.backup;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.image.AddImageReply;

class VolumeBackupManagerImpl$20$1 extends NoErrorCompletion {

    VolumeBackupManagerImpl$20$1(VolumeBackupManagerImpl$20 outer,
                                 AsyncBackup[] backups,
                                 ReturnValueCompletion completion,
                                 AddImageReply reply) {
        super(backups);
        this.outer = outer;
        this.completion = completion;
        this.reply = reply;
    }

    public void done() {
        // The inventory is read from the reply captured at construction, not from anything passed
        // to done.
        completion.success(reply.getInventory());
    }

    private final ReturnValueCompletion completion;

    private final AddImageReply reply;

    final VolumeBackupManagerImpl$20 outer;
}
