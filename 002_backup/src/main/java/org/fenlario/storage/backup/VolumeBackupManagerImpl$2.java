/*
 * Workflow step that turns each backup in a requested group into an image. run checks the group
 * against the request's session and resolves a backup storage uuid for each backup. It then walks
 * the backups with a While loop that has up to five creations in flight. Each image callback fills
 * the shared create struct and succeedUuids, and the loop's done handler fails or advances the
 * trigger by comparing counts. rollback asks for deletion of every image recorded in the create
 * struct.
 */
package org.fenlario.storage.backup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.image.ImageConstant;
import org.fenlario.header.storage.backup.VolumeBackupVO;
import org.fenlario.header.storage.backup.VolumeMetadata;
import org.fenlario.header.storage.volume.backup.APICreateVmFromVmBackupMsg;
import org.fenlario.header.storage.volume.backup.TemplateCreateStruct;
import org.fenlario.header.volume.VolumeType;

class VolumeBackupManagerImpl$2 implements Flow {

    VolumeBackupManagerImpl$2(VolumeBackupManagerImpl manager,
                              APICreateVmFromVmBackupMsg msg,
                              VolumeBackupManagerImpl$1CreateVmFromBackupStruct createStruct) {
        this.manager = manager;
        this.msg = msg;
        this.createStruct = createStruct;
        __name__ = String.format("create-template-from-volume-backup-group-%s", msg.getGroupUuid());
        // Wrapped as a synchronized list because several loop steps can be in flight at once and
        // each success callback adds to it.
        succeedUuids = Collections.synchronizedList(new ArrayList<>());
    }

    public void run(FlowTrigger trigger, Map data) {
        // This list is what the loop walks, with each item cast to VolumeBackupVO in the step, and
        // its size is the target the done handler compares against.
        final List vos = manager.verifyGroupUuid(msg.getGroupUuid(), msg.getSession());
        // Keyed by backup uuid with a backup storage uuid as the value; createImageBody looks up
        // each backup here, and the requested backup storage uuid is passed in when the map is
        // built.
        final Map bsUuids = manager.getBackupBsUuids(vos, msg.getBackupStorageUuid());
        // images are created for at most 5 backups at a time
        new While(vos).step((item, completion) -> createImage(bsUuids, msg, trigger, createStruct, (VolumeBackupVO)item, completion), 5).run(new VolumeBackupManagerImpl$2$2(this, trigger, new AsyncBackup[0], vos, trigger));
        return;
    }

    public void rollback(FlowRollback trigger, Map data) {
        // Deletion is requested with a null completion and nothing waits for it, so
        // trigger.rollback() runs at once; a null rootVolBucket means no root image was recorded.
        if (createStruct.rootVolBucket != null) {
            manager.deleteImageAsync(createStruct.rootVolBucket.imageUuid, null);
        }

        createStruct.dataVolBuckets.forEach(bundle -> manager.deleteImageAsync(bundle.imageUuid, null));
        trigger.rollback();
        return;
    }

    private void createImage(Map bsUuidMap, APICreateVmFromVmBackupMsg msg, FlowTrigger trigger, VolumeBackupManagerImpl$1CreateVmFromBackupStruct createStruct, VolumeBackupVO vo, WhileCompletion completion) {
        // The join point carries this instance and the six call arguments. The same values plus
        // the join point go into the closure, and the image is created only if the async-safe
        // advice runs that closure.
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, new Object[]{bsUuidMap, msg, trigger, createStruct, vo, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new VolumeBackupManagerImpl$2$AjcClosure1(new Object[]{this, bsUuidMap, msg, trigger, createStruct, vo, completion, point}), point);
    }

    static final void createImageBody(VolumeBackupManagerImpl$2 self,
                                      Map bsUuidMap,
                                      APICreateVmFromVmBackupMsg msg,
                                      FlowTrigger trigger,
                                      VolumeBackupManagerImpl$1CreateVmFromBackupStruct createStruct,
                                      VolumeBackupVO vo,
                                      WhileCompletion completion,
                                      JoinPoint point) {
        VolumeMetadata metadata = VolumeMetaDataMaker.parseVolumeMetadata(vo.getMetadata());
        // The backup storage for this backup is looked up in bsUuidMap by the backup's uuid; a
        // missing key passes null on to createStructForBackupVolume.
        TemplateCreateStruct struct = self.manager.createStructForBackupVolume(vo, (String)bsUuidMap.get(vo.getUuid()), msg.getSession());
        // Only VolumeType.Root yields a root volume template; every other volume type yields a
        // data volume template.
        ImageConstant.ImageMediaType type = vo.getType().equals(VolumeType.Root) ? ImageConstant.ImageMediaType.RootVolumeTemplate : ImageConstant.ImageMediaType.DataVolumeTemplate;
        // The callback gets the flow trigger as its async backup and this step's completion, so
        // each image outcome ends exactly this loop step.
        self.manager.createImage(struct, type, new VolumeBackupManagerImpl$2$1(self, trigger, new AsyncBackup[0], metadata, vo, createStruct, completion));
    }

    private final APICreateVmFromVmBackupMsg msg;

    /**
     * Flow name built from the request's group uuid.
     */
    String __name__;

    final VolumeBackupManagerImpl manager;

    private final VolumeBackupManagerImpl$1CreateVmFromBackupStruct createStruct;

    /**
     * Image uuids recorded by success callbacks; its size is compared with the number of backups
     * to decide the step's outcome.
     */
    final List<String> succeedUuids;

    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
          // Built once per class: the static part of the join point describes the step method's
          // signature and parameter names, and createImage pairs it with the runtime arguments.
          Factory factory = new Factory("VolumeBackupManagerImpl.java", VolumeBackupManagerImpl$2.class);
          ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1002", "lambda$0", "org.fenlario.storage.backup.VolumeBackupManagerImpl$2", "java.util.Map:org.fenlario.header.storage.volume.backup.APICreateVmFromVmBackupMsg:org.fenlario.header.core.workflow.FlowTrigger:org.fenlario.storage.backup.VolumeBackupManagerImpl$1CreateVmFromBackupStruct:org.fenlario.header.storage.backup.VolumeBackupVO:org.fenlario.header.core.WhileCompletion", "arg0:arg1:arg2:arg3:vo:completion", "", "void"), 308);
    }
}
