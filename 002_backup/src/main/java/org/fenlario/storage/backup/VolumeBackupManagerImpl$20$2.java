/*
 * Message bus callback that calls done on the wrapped no-error completion for every reply without
 * inspecting it, so failed and successful replies continue down the same path.
 */
package org.fenlario.storage.backup;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.message.MessageReply;

class VolumeBackupManagerImpl$20$2 extends CloudBusCallBack {

    VolumeBackupManagerImpl$20$2(VolumeBackupManagerImpl$20 outer,
                                 AsyncBackup backup,
                                 AsyncBackup[] backups,
                                 NoErrorCompletion completion) {
        super(backup, backups);
        this.outer = outer;
        this.completion = completion;
    }

    public void run(MessageReply reply) {
        completion.done();
    }

    private final NoErrorCompletion completion;

    final VolumeBackupManagerImpl$20 outer;
}
