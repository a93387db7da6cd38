/*
 * Handles the reply to an NBD export request sent by the export-nbd-target-from-bs step. A failed
 * reply fails the flow with its error. A successful reply is kept on the step for rollback and
 * copied into the enclosing backend's shared cmd and nbdProcessDescription before the flow moves
 * on.
 */
package org.fenlario.storage.backup;

import org.apache.logging.log4j.util.Strings;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.storage.backup.imagestore.ExportNbdImagesReply;
import org.fenlario.storage.backup.imagestore.ImageStoreBackupStorageCommands;

class VolumeBackupKvmBackend$17$10$1 extends CloudBusCallBack {
    final VolumeBackupKvmBackend$17$10 this$2;
    private final FlowTrigger val$trigger;

    VolumeBackupKvmBackend$17$10$1(VolumeBackupKvmBackend$17$10 outer, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr, FlowTrigger flowTrigger) {
        super(asyncBackup, asyncBackupArr);
        this.this$2 = outer;
        this.val$trigger = flowTrigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply reply) {
        // set the thread context, then run the body through the async-backup around advice
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] array = new Object[2];
        array[0] = this;
        array[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new VolumeBackupKvmBackend$17$10$1$AjcClosure1(array));
    }

    static final void run_aroundBody0(VolumeBackupKvmBackend$17$10$1 self, MessageReply reply) {
        if (!reply.isSuccess()) {
            // Nothing is stored on failure, so the step's r stays null and its rollback sends no
            // cancel.
            self.val$trigger.fail(reply.getError());
            return;
        }
        // Saved first so the step's rollback can later cancel exactly these ports and image paths.
        self.this$2.r = (ExportNbdImagesReply) reply.castReply();
        self.this$2.this$1.cmd.setStorageInfo(ImageStoreBackupStorageCommands.StorageInfo.valueOfUrl(String.format("nbd://%s:%s", self.this$2.this$1.cmd.getHostname(), Strings.join(self.this$2.r.getPorts(), ','))));
        self.this$2.this$1.cmd.setBackupPaths(self.this$2.r.getImagePaths());
        self.this$2.this$1.nbdProcessDescription = self.this$2.r.getNbdDescription();
        // Called only after every field is written, so later steps see the export settings.
        self.val$trigger.next();
    }
}
