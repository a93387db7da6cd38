/*
 * Completion callback for an image-creation step inside a workflow. On success it stores the new
 * image uuid in the enclosing task's imageUuid field, tags the image as created by the system, and
 * then lets the flow continue. On failure it passes the error to the flow.
 */
package org.fenlario.storage.backup;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.image.ImageInventory;
import org.fenlario.header.image.ImageVO;
import org.fenlario.image.ImageSystemTags;

class VolumeBackupManagerImpl$15$1$1 extends ReturnValueCompletion<ImageInventory>{
    
    final VolumeBackupManagerImpl$15$1 outer;
    
    VolumeBackupManagerImpl$15$1$1(VolumeBackupManagerImpl$15$1 outer, AsyncBackup backup, AsyncBackup[] backups,
            FlowTrigger trigger) {
        super(backup, backups);
        this.outer = outer;
        this.trigger = trigger;
    }

    private final FlowTrigger trigger;

    @Override
    public void success(ImageInventory image) {
        // outer.outer is the enclosing task that holds imageUuid, and outer.outer.outer is the
        // manager that owns tagMgr.
        outer.outer.imageUuid = image.getUuid();
        outer.outer.outer.tagMgr.createNonInherentSystemTag(image.getUuid(), ImageSystemTags.IMAGE_CREATED_BY_SYSTEM.getTagFormat(), ImageVO.class.getSimpleName());
        // The flow advances only after the uuid is saved and the tag is created.
        trigger.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        trigger.fail(errorCode);
    }
}
