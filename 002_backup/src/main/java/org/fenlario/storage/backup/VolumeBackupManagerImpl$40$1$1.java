/*
 * Completion for the template creation started by VolumeBackupManagerImpl$40$1. On success it
 * records the new image uuid on the enclosing VolumeBackupManagerImpl$40, tags the image with the
 * IMAGE_CREATED_BY_SYSTEM tag format and moves the flow on. On failure it fails the flow with the
 * same error code.
 */
package org.fenlario.storage.backup;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.image.ImageInventory;
import org.fenlario.header.image.ImageVO;
import org.fenlario.image.ImageSystemTags;

class VolumeBackupManagerImpl$40$1$1 extends ReturnValueCompletion<ImageInventory> {
    final VolumeBackupManagerImpl$40$1 outer;
    private final FlowTrigger trigger;
    VolumeBackupManagerImpl$40$1$1(final VolumeBackupManagerImpl$40$1 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.outer = outer;
        this.trigger = trigger;
    }
    @Override
    public void success(ImageInventory inventory) {
        // The uuid is stored before next, so steps that run later in the chain can read it from
        // outer.outer.
        outer.outer.imageUuid = inventory.getUuid();
        VolumeBackupManagerImpl._access$2(VolumeBackupManagerImpl$40._access$0(outer.outer)).createNonInherentSystemTag(outer.outer.imageUuid, ImageSystemTags.IMAGE_CREATED_BY_SYSTEM.getTagFormat(), ImageVO.class.getSimpleName());
        trigger.next();
    }
    @Override
    public void fail(ErrorCode errorCode) {
        trigger.fail(errorCode);
    }
}
