/*
 * Imports each volume backup image listed in the shared flow's response and records the results,
 * as a flow step with no rollback. run loops over the backup infos with a While, and each item
 * passes through importImage and AsyncSafe advice to importImageBody, which sends an
 * ImportImageMsg to the backup storage service. Each reply reaches an ImportImageCompletion: on
 * success UpdateDbBatch writes the backup, its storage ref and a history row, and on failure the
 * error is recorded. One shared ErrorCodeList then decides whether ImportDoneCompletion advances
 * or fails the trigger.
 */
package org.fenlario.storage.backup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AbstractDependencyInjectionAspect;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.db.SQLBatch;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.storage.backup.VolumeBackupHistoryVO;
import org.fenlario.header.storage.backup.VolumeBackupState;
import org.fenlario.header.storage.backup.VolumeBackupStatus;
import org.fenlario.header.storage.backup.VolumeBackupStorageRefVO;
import org.fenlario.header.storage.backup.VolumeBackupVO;
import org.fenlario.header.storage.volume.backup.CreateVmBackupOverlayInnerMsg;
import org.fenlario.header.volume.VolumeType;
import org.fenlario.storage.backup.imagestore.ImportImageMsg;
import org.fenlario.storage.backup.imagestore.ImportImageReply;

class ImportVmBackupFlow extends NoRollbackFlow {
    String __name__ = "importing-vm-backup";
    final VolumeBackupKvmBackend backend;
    /**
     * Shared state read throughout: the agent response with the backup infos, replies per device,
     * volume backups, storage refs, the device id map and the backup mode.
     */
    final VolumeBackupKvmBackend$17 shareFlow;
    private final CreateVmBackupOverlayInnerMsg msg;
    private static JoinPoint.StaticPart importImageStaticPart;

    static {
        initJoinPoints();
    }

    ImportVmBackupFlow(VolumeBackupKvmBackend backend, VolumeBackupKvmBackend$17 shareFlow, CreateVmBackupOverlayInnerMsg msg) {
        this.backend = backend;
        this.shareFlow = shareFlow;
        this.msg = msg;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // One error list serves the whole loop: each per-volume ImportImageCompletion appends to
        // it on failure and ImportDoneCompletion reads it at the end, so all of them must get this
        // same instance.
        ErrorCodeList errList = new ErrorCodeList();
        // Iterates the backup infos from the shared response, reporting progress under
        // import-images; the done callback takes the trigger as its main async backup.
        new While<>(shareFlow.rsp.getBackupInfos()).enableProgressReport("import-images").each((info, whileCompletion) -> {
            importImage(msg, trigger, errList,info, whileCompletion);
        }).run(new ImportDoneCompletion(this, trigger, new AsyncBackup[0], errList, trigger));
    }

    private List<Long> getProgressWeight() {
        List<Long> results = new ArrayList<>();
        for (VolumeBackupKvmCommands.VolumeBackupInfo info : shareFlow.rsp.getBackupInfos()) {
            results.add(1L);
        }
        return results;
    }

    // runs the import of one volume through the AsyncSafe around advice
    private void importImage(CreateVmBackupOverlayInnerMsg msg, FlowTrigger trigger, ErrorCodeList errList,
                             VolumeBackupKvmCommands.VolumeBackupInfo info, WhileCompletion whileCompletion) {
        JoinPoint point = Factory.makeJP(importImageStaticPart, this, this, new Object[]{msg, trigger, errList, info, whileCompletion});
        // The closure's state array (flow first, join point last) must match the casts in
        // ImportLambdaClosure.run, which calls importImageBody when the advice proceeds.
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new ImportLambdaClosure(new Object[]{this, msg, trigger, errList, info, whileCompletion, point}), point);
    }

    void updateDb(int deviceId, ImportImageReply ireply) {
        new UpdateDbBatch(this, deviceId, ireply).execute();
    }

    static final void importImageBody(ImportVmBackupFlow that, CreateVmBackupOverlayInnerMsg msg, FlowTrigger trigger, ErrorCodeList errorCodeList,
                                      VolumeBackupKvmCommands.VolumeBackupInfo info, WhileCompletion whileCompletion, JoinPoint jp) {
        // Builds the import request from the per-volume info: target backup storage, parent
        // install path, backup file name and the shared nbd process description to release.
        ImportImageMsg imsg = new ImportImageMsg();
        imsg.setBackupStorageUuid(msg.getBackupStorageUuid());
        imsg.setParent(info.getParentInstallPath());
        imsg.setFilename(info.getBackupFile());
        imsg.setProcessToRelease(that.shareFlow.nbdProcessDescription);
        // The image name comes from the per-device reply stored on the shared flow, looked up by
        // this info's device id.
        imsg.setName(that.shareFlow.ReplyByDeviceId.get(info.getDeviceId()).getName());
        that.backend.bus.makeTargetServiceIdByResourceUuid(imsg, "storage.backup", msg.getBackupStorageUuid());

        // The completion takes the message as its main async backup and the trigger as an extra
        // one, plus the loop completion and shared error list so the reply can end this iteration.
        that.backend.sendMessage(imsg, new ImportImageCompletion(that, imsg, new AsyncBackup[]{trigger}, info, whileCompletion, errorCodeList));
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("VolumeBackupKvmBackend.java", ImportVmBackupFlow.class);
        // The signature strings must name importImage's parameter types and return type exactly,
        // because the join point built in importImage uses this static part.
        importImageStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "importImage", "org.fenlario.storage.backup.ImportVmBackupFlow",
                        "org.fenlario.header.storage.volume.backup.CreateVmBackupOverlayInnerMsg:org.fenlario.header.core.workflow.FlowTrigger:org.fenlario.header.errorcode.ErrorCodeList:org.fenlario.storage.backup.VolumeBackupKvmCommands$VolumeBackupInfo:org.fenlario.header.core.WhileCompletion",
                        "arg0:arg1:arg2:info:whileCompletion", "", "void"), 1033);
    }

    /**
     * Handles the reply to one volume's ImportImageMsg; success and fail each pass through
     * set-thread-context, AsyncBackup and CompletionSingleCall advice before reaching their body
     * methods.
     */
    static class ImportImageCompletion extends ReturnValueCompletion<ImportImageReply> {
        final ImportVmBackupFlow flow;
        private final VolumeBackupKvmCommands.VolumeBackupInfo info;
        private final WhileCompletion whileCompletion;
        private final ErrorCodeList errList;

        ImportImageCompletion(ImportVmBackupFlow flow, AsyncBackup one, AsyncBackup[] others,
                              VolumeBackupKvmCommands.VolumeBackupInfo info, WhileCompletion whileCompletion, ErrorCodeList errList) {
            super(one, others);
            this.flow = flow;
            this.info = info;
            this.whileCompletion = whileCompletion;
            this.errList = errList;
            // Runs HasThreadContextAspect's after advice on the new completion; success and fail
            // later run SetThreadContextAspect's before advice on it.
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        }

        @Override
        public void success(ImportImageReply reply) {
            SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
            // Call chain: ImportSuccessClosure runs successAround, which wraps
            // ImportSuccessBodyClosure in CompletionSingleCall advice, which finally runs
            // successBody.
            AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                    new ImportSuccessClosure(new Object[]{this, reply}));
        }

        @Override
        public void fail(ErrorCode errorCode) {
            SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
            // Same layering as success: ImportFailClosure, then failAround, then
            // ImportFailBodyClosure, then failBody.
            AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                    new ImportFailClosure(new Object[]{this, errorCode}));
        }

        static final void successBody(ImportImageCompletion that, ImportImageReply reply) {
            ImportImageReply ireply = (ImportImageReply) reply.castReply();
            that.flow.updateDb(that.info.getDeviceId(), ireply);
            // Called after updateDb returns, telling the loop that this volume is finished.
            that.whileCompletion.done();
        }

        static final void successAround(ImportImageCompletion that, ImportImageReply reply) {
            CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(that,
                    new ImportSuccessBodyClosure(new Object[]{that, reply}));
        }

        static final void failBody(ImportImageCompletion that, ErrorCode errorCode) {
            // The cause goes into the shared list that ImportDoneCompletion checks; this path
            // calls allDone on the loop completion where success calls done.
            that.errList.getCauses().add(errorCode);
            that.whileCompletion.allDone();
        }

        static final void failAround(ImportImageCompletion that, ErrorCode errorCode) {
            CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(that,
                    new ImportFailBodyClosure(new Object[]{that, errorCode}));
        }
    }

    /**
     * Final callback of the import loop; it decides whether the flow goes on or fails.
     */
    static class ImportDoneCompletion extends WhileDoneCompletion {
        final ImportVmBackupFlow flow;
        private final ErrorCodeList errList;
        private final FlowTrigger trigger;

        ImportDoneCompletion(ImportVmBackupFlow flow, AsyncBackup one, AsyncBackup[] others,
                             ErrorCodeList errList, FlowTrigger trigger) {
            super(one, others);
            this.flow = flow;
            this.errList = errList;
            this.trigger = trigger;
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        }

        @Override
        public void done(ErrorCodeList errorCodeList) {
            // Wraps doneBody in AsyncBackup advice through ImportDoneClosure; the list passed in
            // by the loop travels along, but doneBody reads the flow's shared errList instead.
            AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this,
                    new ImportDoneClosure(new Object[]{this, errorCodeList}));
        }

        static final void doneBody(ImportDoneCompletion that, ErrorCodeList errorCodeList) {
            // Example: three volumes where the second fails with error E leave causes [E], so the
            // trigger fails with E; with no failures the list stays empty and the next flow runs.
            // When several fail, only the first cause is reported.
            if (that.errList.getCauses().isEmpty()) {
                that.trigger.next();
            } else {
                that.trigger.fail(that.errList.getCauses().get(0));
            }
        }
    }

    static class UpdateDbBatch extends SQLBatch {
        final ImportVmBackupFlow flow;
        private final int deviceId;
        private final ImportImageReply ireply;
        private static JoinPoint.StaticPart initializationStaticPart;

        static {
            initJoinPoints();
        }

        UpdateDbBatch(ImportVmBackupFlow flow, int deviceId, ImportImageReply ireply) {
            super();
            this.flow = flow;
            this.deviceId = deviceId;
            this.ireply = ireply;
            // Spring @Configurable dependency injection after construction
            JoinPoint point = Factory.makeJP(initializationStaticPart, this, this,
                    new Object[]{flow, Conversions.intObject(deviceId), ireply});
            // Injection runs only when both aspect guard tests pass, one on the class's
            // @Configurable annotation and one on the initialization join point.
            if (!AnnotationBeanConfigurerAspect.ajc$if$bb0(this.getClass().getAnnotation(Configurable.class))
                    && AbstractDependencyInjectionAspect.ajc$if$6f1(point)) {
                AnnotationBeanConfigurerAspect.aspectOf()
                        .ajc$afterReturning$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$2$1ea6722c(this);
            }
        }

        @Override
        protected void scripts() {
            // Finds the volume UUID for this device through the inverse of deviceIdMap; a device
            // with no mapped volume writes nothing.
            String volumeUuid = flow.shareFlow.deviceIdMap.inverse().get(deviceId);
            if (volumeUuid == null) {
                return;
            }

            VolumeBackupVO vbvo = flow.shareFlow.volumeBackups.get(volumeUuid);
            vbvo.setState(VolumeBackupState.Enabled);
            vbvo.setStatus(VolumeBackupStatus.Ready);
            vbvo.setSize(ireply.getSize());
            // A root volume backup's metadata lists the UUIDs of the data volume backups in the
            // shared map, so root r with data d1 and d2 gets metadata built from r and [d1, d2];
            // data volumes get metadata from their own UUID only.
            if (vbvo.getType() == VolumeType.Root) {
                List<String> dataVolumeUuids = flow.shareFlow.volumeBackups.values().stream().filter(v -> v.getType() == VolumeType.Data)
                        .map(VolumeBackupVO::getVolumeUuid)
                        .collect(Collectors.toList());
                vbvo.setMetadata(VolumeMetaDataMaker.generateRootVolumeMetadata(vbvo.getVolumeUuid(), dataVolumeUuids));
                vbvo.setName(flow.shareFlow.buildRootVolumeName());
            } else {
                vbvo.setMetadata(VolumeMetaDataMaker.generateDataVolumeMetadata(vbvo.getVolumeUuid()));
                vbvo.setName(flow.shareFlow.buildVolumeBackupName(volumeUuid));
            }
            vbvo.setMode(flow.shareFlow.backupMode);
            merge(vbvo);

            // The storage ref for this device receives the install path returned by the import and
            // is marked ready.
            VolumeBackupStorageRefVO refVO = flow.shareFlow.refVOsByDeviceId.get(deviceId);
            refVO.setInstallPath(ireply.getInstallPath());
            refVO.setStatus(VolumeBackupStatus.Ready);
            merge(refVO);

            // The history record is keyed by the volume UUID, points at this backup as the last
            // one and stores the bitmap found in the shared response for this device.
            VolumeBackupHistoryVO hvo = new VolumeBackupHistoryVO();
            hvo.setBitmap(VolumeBackupKvmBackend.findBitmap(flow.shareFlow.rsp, deviceId));
            hvo.setLastBackupUuid(vbvo.getUuid());
            hvo.setUuid(vbvo.getVolumeUuid());
            persist(hvo);
        }

        private static void initJoinPoints() {
            Factory factory = new Factory("VolumeBackupKvmBackend.java", UpdateDbBatch.class);
            initializationStaticPart = factory.makeSJP("initialization",
                    factory.makeConstructorSig("0", "org.fenlario.storage.backup.ImportVmBackupFlow$UpdateDbBatch",
                            "org.fenlario.storage.backup.ImportVmBackupFlow:int:org.fenlario.storage.backup.imagestore.ImportImageReply",
                            "arg0:arg1:arg2", ""), 1078);
        }
    }
}
