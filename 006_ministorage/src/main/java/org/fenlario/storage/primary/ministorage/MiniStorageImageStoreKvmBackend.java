/*
 * Handles commit-volume-as-image work on a ministorage primary storage, with KVM host agents and
 * an image store backup storage. handleLocalMessage routes three message types to handle methods;
 * each builds a JoinPoint from a static part made in initJoinPoints and runs its static
 * handle_aroundBody method inside an aspect's around advice through a closure. The volume-level
 * message runs a flow chain, the backup-selection message replies with a chosen storage, and the
 * primary-storage message starts a share flow chain. commitSnapshot sends the commit command to a
 * host agent over HTTP and forwards the agent's reply to its completion.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AbstractDependencyInjectionAspect;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SimpleQuery;
import org.fenlario.core.progress.ProgressReportService;
import org.fenlario.core.upgrade.GrayVersion;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.progress.TaskProgressRange;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.image.CreateImageExtensionPoint;
import org.fenlario.header.image.ImageInventory;
import org.fenlario.header.image.ImageVO;
import org.fenlario.header.message.Message;
import org.fenlario.header.storage.primary.CommitVolumeAsImageMsg;
import org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.PrimaryStorageVO;
import org.fenlario.header.storage.primary.SelectBackupStorageMsg;
import org.fenlario.header.storage.primary.SelectBackupStorageReply;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.header.volume.VolumeAO_;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.identity.AccountManager;
import org.fenlario.storage.backup.imagestore.CommitVolumeAsImageFlowChain;
import org.fenlario.storage.backup.imagestore.ImageStoreBackupStorageVO;
import org.fenlario.storage.backup.imagestore.ImageStoreBackupStorageVO_;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

public class MiniStorageImageStoreKvmBackend extends MiniStorageKvmBackend {
    static final CLogger logger;
    /**
     * Agent URL path that commitSnapshot_aroundBody0 posts the commit command to, on the chosen
     * host.
     */
    public static final String COMMIT_PATH = "/ministorage/imagestore/commit";

    /**
     * Injected through the Spring bean-configurer advice run in the constructor.
     */
    @Autowired
    private AccountManager acntMgr;
    @Autowired
    private MiniStorageFactory primaryStorageFactory;

    // join point descriptors used by the woven aspects
    private static JoinPoint.StaticPart commitSnapshotPart;
    private static JoinPoint.StaticPart handleCommitVolumeAsImagePart;
    private static JoinPoint.StaticPart handleSelectBackupStoragePart;
    private static JoinPoint.StaticPart handleCommitOnPrimaryStoragePart;
    private static JoinPoint.StaticPart initializationPart;

    static {
        // Runs before any instance exists, so the constructor and every advised method find their
        // static join point parts already set.
        initJoinPoints();
        logger = Utils.getLogger(MiniStorageKvmBackend.class);
    }

    public MiniStorageImageStoreKvmBackend(PrimaryStorageVO self) {
        super(self);
        // spring dependency injection for @Configurable objects
        JoinPoint point = Factory.makeJP(initializationPart, this, this, self);
        if (!AnnotationBeanConfigurerAspect.ajc$if$bb0(getClass().getAnnotation(Configurable.class))
                && AbstractDependencyInjectionAspect.ajc$if$6f1(point)) {
            ((AbstractDependencyInjectionAspect) AnnotationBeanConfigurerAspect.aspectOf())
                    .ajc$afterReturning$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$2$1ea6722c(this);
        }
    }

    @Override
    public void handleLocalMessage(Message msg) {
        // Only these three message types are handled here; anything else goes to the parent
        // backend's handler.
        if (msg instanceof CommitVolumeAsImageMsg) {
            handle((CommitVolumeAsImageMsg) msg);
        } else if (msg instanceof SelectBackupStorageMsg) {
            handle((SelectBackupStorageMsg) msg);
        } else if (msg instanceof CommitVolumeAsImageOnPrimaryStorageMsg) {
            handle((CommitVolumeAsImageOnPrimaryStorageMsg) msg);
        } else {
            super.handleLocalMessage(msg);
        }
    }

    /**
     * Reads just the rootImageUuid column of the volume whose uuid matches, returning that single
     * value.
     */
    private String getVolumeRootImageUuid(String volumeUuid) {
        SimpleQuery<VolumeVO> q = dbf.createQuery(VolumeVO.class);
        q.select(VolumeAO_.rootImageUuid);
        q.add(ResourceVO_.uuid, SimpleQuery.Op.EQ, volumeUuid);
        return q.findValue();
    }

    /**
     * Request body for the agent's commit call; commitSnapshot_aroundBody0 fills all four of its
     * own fields: install path, backup storage hostname, image uuid and joined description.
     */
    public static class CommitVolumeAsImageCmd extends MiniStorageKvmCommands.AgentCmd {
        @GrayVersion(value = "5.0.0")
        private String description;
        @GrayVersion(value = "5.0.0")
        private String hostname;
        @GrayVersion(value = "5.0.0")
        private String imageUuid;

        public String getPrimaryStorageInstallPath() {
            return primaryStorageInstallPath;
        }

        public void setPrimaryStorageInstallPath(String primaryStorageInstallPath) {
            this.primaryStorageInstallPath = primaryStorageInstallPath;
        }

        @GrayVersion(value = "5.0.0")
        private String primaryStorageInstallPath;


        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getHostname() {
            return hostname;
        }

        public void setHostname(String hostname) {
            this.hostname = hostname;
        }

        public String getImageUuid() {
            return imageUuid;
        }

        public void setImageUuid(String imageUuid) {
            this.imageUuid = imageUuid;
        }
    }

    /**
     * Agent reply to the commit call, passed unchanged to the caller's completion by
     * MiniStorageImageStoreKvmBackend$1; carries the install path on backup storage and two sizes.
     */
    public static class CommitVolumeAsImageRsp extends MiniStorageKvmCommands.AgentRsp {
        private String backupStorageInstallPath;
        private long size;
        private long actualSize;

        public String getBackupStorageInstallPath() {
            return backupStorageInstallPath;
        }

        public void setBackupStorageInstallPath(String backupStorageInstallPath) {
            this.backupStorageInstallPath = backupStorageInstallPath;
        }

        public long getSize() {
            return size;
        }

        public void setSize(long size) {
            this.size = size;
        }

        public long getActualSize() {
            return actualSize;
        }

        public void setActualSize(long actualSize) {
            this.actualSize = actualSize;
        }
    }

    // runs commitSnapshot_aroundBody0 inside AsyncSafeAspect
    private void commitSnapshot(CommitVolumeAsImageOnPrimaryStorageMsg msg, String installPath, ReturnValueCompletion<CommitVolumeAsImageRsp> completion) {
        // The join point records msg, installPath and completion; the closure array puts this
        // first, then the same arguments, then the point.
        JoinPoint point = Factory.makeJP(commitSnapshotPart, this, this, new Object[]{msg, installPath, completion});
        AsyncSafeAspect aspect = AsyncSafeAspect.aspectOf();
        // Around advice receives the closure and the point; the body only runs if the advice
        // proceeds with the closure.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new MiniStorageImageStoreKvmBackend$AjcClosure1(new Object[]{this, msg, installPath, completion, point}),
                point);
    }

    // runs handle_aroundBody2 inside LogSafeAspect
    private void handle(CommitVolumeAsImageMsg msg) {
        JoinPoint point = Factory.makeJP(handleCommitVolumeAsImagePart, this, this, msg);
        LogSafeAspect aspect = LogSafeAspect.aspectOf();
        aspect.ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(
                new MiniStorageImageStoreKvmBackend$AjcClosure3(new Object[]{this, msg, point}),
                point);
    }

    // runs handle_aroundBody4 inside LogSafeAspect
    private void handle(SelectBackupStorageMsg msg) {
        JoinPoint point = Factory.makeJP(handleSelectBackupStoragePart, this, this, msg);
        LogSafeAspect aspect = LogSafeAspect.aspectOf();
        aspect.ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(
                new MiniStorageImageStoreKvmBackend$AjcClosure5(new Object[]{this, msg, point}),
                point);
    }

    // runs handle_aroundBody6 inside LogSafeAspect
    private void handle(final CommitVolumeAsImageOnPrimaryStorageMsg msg) {
        JoinPoint point = Factory.makeJP(handleCommitOnPrimaryStoragePart, this, this, msg);
        LogSafeAspect aspect = LogSafeAspect.aspectOf();
        aspect.ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(
                new MiniStorageImageStoreKvmBackend$AjcClosure7(new Object[]{this, msg, point}),
                point);
    }

    /**
     * Picks the agent host, gathers the command fields and fires the HTTP call; the result reaches
     * completion only through MiniStorageImageStoreKvmBackend$1.
     */
    static final void commitSnapshot_aroundBody0(MiniStorageImageStoreKvmBackend backend,
            CommitVolumeAsImageOnPrimaryStorageMsg msg, String installPath, ReturnValueCompletion completion,
            JoinPoint point) {
        // The image inventory is needed only so each CreateImageExtensionPoint can describe the
        // image below.
        ImageInventory inv = ImageInventory.valueOf(backend.dbf.findByUuid(msg.getImageUuid(), ImageVO.class));

        // Default host is the first of the volume's replication hosts; this needs at least one
        // entry, since get(0) is called without a check.
        String hostUuid = backend.placementManager.getReplicationHosts(msg.getVolumeUuid()).get(0).getUuid();
        VolumeVO volumeVO = Q.New(VolumeVO.class).eq(ResourceVO_.uuid, msg.getVolumeUuid()).find();
        // An attached volume whose VM has a host overrides the default: a replication host h1 and
        // a VM running on h2 send the command to h2, while a VM with no host keeps h1. volumeVO is
        // dereferenced directly, so the volume row must exist.
        if(volumeVO.isAttached() && volumeVO.getVmInstanceUuid() != null){
            VmInstanceVO instanceVO = Q.New(VmInstanceVO.class).eq(ResourceVO_.uuid, volumeVO.getVmInstanceUuid()).find();
            if(instanceVO.getHostUuid() != null){
                hostUuid = instanceVO.getHostUuid();
            }
        }

        backend.getVolumeRootImageUuid(msg.getVolumeUuid());

        // Hostname of the target image store backup storage, looked up by the uuid in msg and
        // copied into the command.
        SimpleQuery<ImageStoreBackupStorageVO> q2 = backend.dbf.createQuery(ImageStoreBackupStorageVO.class);
        q2.select(ImageStoreBackupStorageVO_.hostname);
        q2.add(ResourceVO_.uuid, SimpleQuery.Op.EQ, msg.getBackupStorageUuid());
        String hostname = q2.findValue();

        CommitVolumeAsImageCmd cmd = new CommitVolumeAsImageCmd();
        cmd.setPrimaryStorageInstallPath(installPath);
        cmd.setHostname(hostname);
        cmd.setImageUuid(msg.getImageUuid());
        
        // Descriptions from all registered extensions are joined with no separator, skipping null
        // or blank ones: "a", "  " and "b" give "ab".
        StringBuilder desc = new StringBuilder();
        for(CreateImageExtensionPoint ext : backend.pluginRgty.getExtensionList(CreateImageExtensionPoint.class)) {
        	String tmp = ext.getImageDescription(inv);
        	if (tmp != null && !tmp.trim().equals("")) {
        		desc.append(tmp);
        	}
        }

        cmd.setDescription(desc.toString());
        // The caller's completion is passed twice to MiniStorageImageStoreKvmBackend$1, as its
        // async backup and as its callback, with an empty backup array.
        backend.commandSender.httpCall(COMMIT_PATH, hostUuid, cmd, CommitVolumeAsImageRsp.class,
                new MiniStorageImageStoreKvmBackend$1(backend, completion, new AsyncBackup[0], completion));
    }

    /**
     * The flow chain built from msg does all the work; nothing is replied in this method.
     */
    static final void handle_aroundBody2(MiniStorageImageStoreKvmBackend backend, CommitVolumeAsImageMsg msg,
            JoinPoint point) {
        CommitVolumeAsImageFlowChain.getFlow(msg).run();
    }

    /**
     * Chooses a backup storage for the volume given the required size and allowed types, puts its
     * inventory in the reply and sends it back on the bus.
     */
    static final void handle_aroundBody4(MiniStorageImageStoreKvmBackend backend, SelectBackupStorageMsg msg,
            JoinPoint point) {
    	SelectBackupStorageReply reply = new SelectBackupStorageReply();
    	VolumeInventory vol = VolumeInventory.valueOf(backend.dbf.findByUuid(msg.getVolumeUuid(), VolumeVO.class));
        // A fresh CommitVolumeAsImageFlowChain does the selection; its result is set on the reply
        // as is.
        reply.setInventory(new CommitVolumeAsImageFlowChain().selectBackupStorage(vol, msg.getRequiredSize(),
                msg.getRequiredBackupStorageTypes()));
    	backend.bus.reply(msg, reply);
    }

    /**
     * Builds a share flow chain with a single step, MiniStorageImageStoreKvmBackend$2, and starts
     * it; the reply is created here and handed to that step.
     */
    static final void handle_aroundBody6(MiniStorageImageStoreKvmBackend backend,
            final CommitVolumeAsImageOnPrimaryStorageMsg msg, JoinPoint point) {
        final CommitVolumeAsImageOnPrimaryStorageReply reply = new CommitVolumeAsImageOnPrimaryStorageReply();
        // The backup storage uuid is set before the chain starts, so the step receives a reply
        // that already names the target storage.
        reply.setBackupStorageUuid(msg.getBackupStorageUuid());

        // The parent progress stage is read now, on the handling thread, and passed into the step
        // along with three sub-ranges: 0-15, 30-90 and 90-100.
        final TaskProgressRange parentStage = ProgressReportService.getTaskStage();
        final TaskProgressRange CREATE_SNAPSHOT_STAGE = new TaskProgressRange(0, 15);
        final TaskProgressRange UPLOAD_TEMPLATE_STAGE = new TaskProgressRange(30, 90);
        final TaskProgressRange DELETE_TEMPORARY_TEMPLATE_STAGE = new TaskProgressRange(90, 100);

        VolumeVO vo = Q.New(VolumeVO.class).eq(ResourceVO_.uuid, msg.getVolumeUuid()).find();
        ImageVO vo1 = Q.New(ImageVO.class).eq(ResourceVO_.uuid, msg.getImageUuid()).find();

        FlowChain chain = FlowChainBuilder.newShareFlowChain();
        // Chain name includes the volume uuid, so volume v1 gives commit-volume-v1-as-image.
        chain.setName(String.format("commit-volume-%s-as-image", msg.getVolumeUuid()));
        chain.then(new MiniStorageImageStoreKvmBackend$2(backend, msg, parentStage, CREATE_SNAPSHOT_STAGE,
                UPLOAD_TEMPLATE_STAGE, DELETE_TEMPORARY_TEMPLATE_STAGE, reply)).start();
    }

    /**
     * Builds one static join point part per advised member: commitSnapshot, the three handle
     * overloads and the constructor. The parameter type strings are joined with colons and must
     * match each member's real parameter types to describe it. Called once, from the static
     * initializer.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("MiniStorageImageStoreKvmBackend.java", MiniStorageImageStoreKvmBackend.class);
        commitSnapshotPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "commitSnapshot",
                "org.fenlario.storage.primary.ministorage.MiniStorageImageStoreKvmBackend",
                "org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageMsg:java.lang.String:org.fenlario.header.core.ReturnValueCompletion",
                "msg:installPath:completion", "", "void"), 70);
        handleCommitVolumeAsImagePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "handle",
                "org.fenlario.storage.primary.ministorage.MiniStorageImageStoreKvmBackend",
                "org.fenlario.header.storage.primary.CommitVolumeAsImageMsg", "msg", "", "void"), 116);
        handleSelectBackupStoragePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "handle",
                "org.fenlario.storage.primary.ministorage.MiniStorageImageStoreKvmBackend",
                "org.fenlario.header.storage.primary.SelectBackupStorageMsg", "msg", "", "void"), 120);
        handleCommitOnPrimaryStoragePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "handle",
                "org.fenlario.storage.primary.ministorage.MiniStorageImageStoreKvmBackend",
                "org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageMsg", "msg", "", "void"), 128);
        // Constructor part, read by the constructor to describe initialization with self as its
        // argument.
        initializationPart = factory.makeSJP("initialization",
                factory.makeConstructorSig("1",
                "org.fenlario.storage.primary.ministorage.MiniStorageImageStoreKvmBackend",
                "org.fenlario.header.storage.primary.PrimaryStorageVO", "self", ""), 46);
    }

}
