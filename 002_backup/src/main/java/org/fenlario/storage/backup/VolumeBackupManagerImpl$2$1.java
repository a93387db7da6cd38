/*
 * Callback for one image-creation request made from a single volume backup. On success it builds a
 * bundle that ties the new image to its backup, its source volume and the parsed metadata. It
 * files that bundle in the shared create struct, tags the image as created by the system, records
 * the image uuid in the outer flow's succeedUuids and ends the loop step. On failure it only logs
 * and ends the step. Both public entry points call thread-context advice first and then hand their
 * work, packed in a closure, to async-backup around advice.
 */
package org.fenlario.storage.backup;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.image.ImageConstant;
import org.fenlario.header.image.ImageInventory;
import org.fenlario.header.image.ImageVO;
import org.fenlario.header.storage.backup.VolumeBackupVO;
import org.fenlario.header.storage.backup.VolumeMetadata;
import org.fenlario.image.ImageSystemTags;

class VolumeBackupManagerImpl$2$1 extends ReturnValueCompletion<ImageInventory> {

    /**
     * The backup and backups arguments go to the ReturnValueCompletion superclass, and the rest
     * are kept for the static bodies; the thread-context advice is applied to this instance only
     * after every field is set.
     */
    VolumeBackupManagerImpl$2$1(VolumeBackupManagerImpl$2 outer,
                                AsyncBackup backup,
                                AsyncBackup[] backups,
                                VolumeMetadata metadata,
                                VolumeBackupVO vo,
                                VolumeBackupManagerImpl$1CreateVmFromBackupStruct createStruct,
                                WhileCompletion completion) {
        super(backup, backups);
        this.outer = outer;
        this.metadata = metadata;
        this.vo = vo;
        this.createStruct = createStruct;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void success(ImageInventory image) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        // The success work is not done inline: this instance and the image are packed into a
        // closure and passed to the around advice, so the body runs only if that advice runs the
        // closure.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new ImageSuccessRunClosure(new Object[]{this, image}));
    }

    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new ImageFailRunClosure(new Object[]{this, errorCode}));
    }

    /**
     * Each bundle is bound to the outer flow's manager and gets the new image uuid, the backup's
     * own uuid and the uuid of the volume the backup was taken from.
     */
    static final void success_aroundBody0(VolumeBackupManagerImpl$2$1 self, ImageInventory image) {
        VolumeBackupManagerImpl$1Bundle b = new VolumeBackupManagerImpl$1Bundle(self.outer.manager);
        b.metadata = self.metadata;
        b.imageUuid = image.getUuid();
        b.backupUuid = self.vo.getUuid();
        b.originVolumeUuid = self.vo.getVolumeUuid();
        // Any media type other than RootVolumeTemplate is treated as a data volume and appended to
        // dataVolBuckets, while a root template replaces rootVolBucket. Example: one root and two
        // data backups leave rootVolBucket set once and two entries in dataVolBuckets.
        if (!image.getMediaType().equals(ImageConstant.ImageMediaType.RootVolumeTemplate.toString())) {
            self.createStruct.dataVolBuckets.add(b);
        } else {
            self.createStruct.rootVolBucket = b;
        }

        self.outer.manager.tagMgr.createNonInherentSystemTag(image.getUuid(),
                ImageSystemTags.IMAGE_CREATED_BY_SYSTEM.getTagFormat(), ImageVO.class.getSimpleName());
        // The uuid is added before done() so that it is already in the list when the loop's done
        // handler compares the list's size against the number of backups.
        self.outer.succeedUuids.add(image.getUuid());
        self.completion.done();
        return;
    }

    static final void success_aroundBody2(VolumeBackupManagerImpl$2$1 self,
                                          ImageInventory image) {
        // Hands the success body, packed with this instance and the image, to the single-call
        // around advice instead of running it directly.
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self, new ImageSuccessBodyClosure(new Object[]{self, image}));
        return;
    }

    static final void fail_aroundBody4(VolumeBackupManagerImpl$2$1 self,
                                       ErrorCode errorCode) {
        // The error is not passed upward here. It is only logged at debug level and the step is
        // ended, so the loop goes on with the other backups and the failure shows up later only as
        // a missing entry in succeedUuids.
        if (VolumeBackupManagerImpl.logger.isDebugEnabled()) {
            VolumeBackupManagerImpl.logger.debug(String.format("failed to create image from volume backup %s, %s", self.vo.getUuid(), errorCode));
        }

        self.completion.done();
        return;
    }

    static final void fail_aroundBody6(VolumeBackupManagerImpl$2$1 self,
                                       ErrorCode errorCode) {
        // Hands the failure body, packed with this instance and the error code, to the single-call
        // around advice.
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self, new ImageFailBodyClosure(new Object[]{self, errorCode}));
        return;
    }

    /**
     * Parsed from the backup's metadata string in createImageBody and copied into the bundle on
     * success.
     */
    private final VolumeMetadata metadata;

    private final VolumeBackupVO vo;

    /**
     * Shared by every callback of one flow run: success bodies write rootVolBucket or
     * dataVolBuckets, and the flow's rollback reads both.
     */
    private final VolumeBackupManagerImpl$1CreateVmFromBackupStruct createStruct;

    /**
     * Handle for this backup's loop step; each outcome path calls done() on it once.
     */
    private final WhileCompletion completion;

    final VolumeBackupManagerImpl$2 outer;
}
