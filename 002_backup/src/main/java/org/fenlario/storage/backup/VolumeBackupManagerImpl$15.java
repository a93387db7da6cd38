/*
 * Completion whose done receives an ErrorCodeList and then runs doneBody through
 * AsyncBackupAspect's around advice. doneBody runs the VolumeBackupManagerImpl$15$1 action for the
 * backup and notifies the delete extensions through afterDeleteVolumeBackup. It then sends any
 * collected extra messages in one batch and reports success. The fields are set once in the
 * constructor and shared with the nested consumer and callbacks.
 */
package org.fenlario.storage.backup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.message.Message;
import org.fenlario.header.storage.backup.VolumeBackupVO;
import org.fenlario.header.storage.volume.backup.DeleteVolumeBackupExtensionPoint;

class VolumeBackupManagerImpl$15 extends org.fenlario.header.core.WhileDoneCompletion {

     // the body runs through the async-backup advice
     @Override
     public void done(org.fenlario.header.errorcode.ErrorCodeList errorCodeList) {
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this, new VolumeBackupManagerImpl$15$AjcClosure1(new Object[]{this, errorCodeList}));
    }

    static final void doneBody(org.fenlario.storage.backup.VolumeBackupManagerImpl$15 self, org.fenlario.header.errorcode.ErrorCodeList errorCodeList) {
        // The VolumeBackupManagerImpl$15$1 action runs first, with the backup UUID and record,
        // before any extension is told about the deletion.
        new VolumeBackupManagerImpl$15$1(self, self.backupUuid, self.backup).execute();
        self.afterDeleteVolumeBackup();
        // otherMsgs maps keys to messages. Its values are copied into a list so they go out in a
        // single bus send, and nothing is sent when the map is empty.
        if (!self.otherMsgs.isEmpty()) {
            self.impl.bus.send(new ArrayList<Message>(self.otherMsgs.values()));
        }
        // success is called whatever errorCodeList holds, because doneBody never reads it.
        self.completion.success();
    }

    private void afterDeleteVolumeBackup() {
        // An empty deletedBsUuids list returns early, so no extension is called.
        if(deletedBsUuids.isEmpty()){
            return;
        }
        // Each registered DeleteVolumeBackupExtensionPoint is passed to one shared consumer, which
        // wraps each call in the exception-safe advice.
        impl.pluginRgty.<DeleteVolumeBackupExtensionPoint>getExtensionList(DeleteVolumeBackupExtensionPoint.class)
                .forEach(new VolumeBackupManagerImpl$15$2(this, backupUuid, deletedBsUuids));
    }

    private final Map otherMsgs;
    private final org.fenlario.header.core.Completion completion;
    private final List deletedBsUuids;
    private final String backupUuid;
    private final VolumeBackupVO backup;

    final VolumeBackupManagerImpl impl;
    static VolumeBackupManagerImpl getImpl(org.fenlario.storage.backup.VolumeBackupManagerImpl$15 self) {
        return self.impl;
    }

    VolumeBackupManagerImpl$15(VolumeBackupManagerImpl impl, org.fenlario.header.core.AsyncBackup asyncBackup, org.fenlario.header.core.AsyncBackup[] asyncBackups, Map otherMsgs, org.fenlario.header.core.Completion completion, List deletedBsUuids, String backupUuid, VolumeBackupVO backup) {
        super(asyncBackup, asyncBackups);
        this.impl = impl;
        this.otherMsgs = otherMsgs;
        this.completion = completion;
        this.deletedBsUuids = deletedBsUuids;
        this.backupUuid = backupUuid;
        this.backup = backup;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

}
