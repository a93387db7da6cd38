/*
 * Serves a primary storage that keeps each volume as replica records on a pair of hosts, answering
 * the bus messages that create, download, resize, reinitialise and delete volumes, images and
 * ISOs. Each handler finds a hypervisor backend through a factory chosen by hypervisor type, which
 * it learns from a host, a cluster or the volume format, and then lets that backend do the
 * host-side work. Mutating handlers build a flow chain that reserves per-host capacity in locked
 * MiniStorageHostRefVO rows, records replicas in MiniStorageResourceReplicationVO, calls the
 * backend, and replies from the chain's done or error handler. Most chains are not started here:
 * they are handed to placementManager.process with the host uuids they touch, and a replayed
 * message is narrowed to the single host the replayer reports. Periodic pings send per-host status
 * syncs and then judge from the host ref rows whether the storage as a whole should fail.
 */
package org.fenlario.storage.primary.ministorage;

import static org.fenlario.core.Platform.argerr;
import static org.fenlario.core.Platform.err;
import static org.fenlario.core.Platform.operr;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import javax.persistence.LockModeType;
import javax.persistence.TypedQuery;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.support.TransactionSynchronizationManager;
import org.fenlario.core.Platform;
import org.fenlario.core.asyncbatch.AsyncBatchRunner;
import org.fenlario.core.asyncbatch.LoopAsyncBatch;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQL;
import org.fenlario.core.db.SimpleQuery;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.core.workflow.ShareFlow;
import org.fenlario.header.cluster.ClusterVO;
import org.fenlario.header.cluster.ClusterVO_;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ExceptionSafe;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.errorcode.SysErrors;
import org.fenlario.header.exception.CloudRuntimeException;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.host.HostStatus;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.host.HostVO_;
import org.fenlario.header.host.HypervisorType;
import org.fenlario.header.image.ImageConstant;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReplayer;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.primary.APICleanUpImageCacheOnPrimaryStorageEvent;
import org.fenlario.header.storage.primary.APICleanUpImageCacheOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.AskInstallPathForNewSnapshotMsg;
import org.fenlario.header.storage.primary.AskVolumeSnapshotCapabilityMsg;
import org.fenlario.header.storage.primary.AskVolumeSnapshotCapabilityReply;
import org.fenlario.header.storage.primary.CheckVolumeSnapshotOperationOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.CheckVolumeSnapshotOperationOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.CreateImageCacheFromVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.CreateImageCacheFromVolumeOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.CreateImageCacheFromVolumeSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.CreateTemplateFromVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.CreateTemplateFromVolumeOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.DeleteBitsOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DeleteBitsOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.DeleteImageCacheOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DeleteImageCacheOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.DeleteIsoFromPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DeleteIsoFromPrimaryStorageReply;
import org.fenlario.header.storage.primary.DeleteSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DeleteVolumeBitsOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DeleteVolumeBitsOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.DeleteVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DeleteVolumeOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.DownloadDataVolumeToPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DownloadDataVolumeToPrimaryStorageReply;
import org.fenlario.header.storage.primary.DownloadIsoToPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DownloadIsoToPrimaryStorageReply;
import org.fenlario.header.storage.primary.FlattenVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.GetHostAccessibleVolumeMsg;
import org.fenlario.header.storage.primary.GetHostAccessibleVolumeReply;
import org.fenlario.header.storage.primary.GetInstallPathForDataVolumeDownloadMsg;
import org.fenlario.header.storage.primary.GetInstallPathForDataVolumeDownloadReply;
import org.fenlario.header.storage.primary.GetPrimaryStorageResourceLocationMsg;
import org.fenlario.header.storage.primary.GetPrimaryStorageResourceLocationReply;
import org.fenlario.header.storage.primary.GetVolumeSnapshotEncryptedOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.GetVolumeSnapshotEncryptedOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.ImageCacheVO;
import org.fenlario.header.storage.primary.ImageCacheVO_;
import org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.MergeVolumeSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.PrimaryStorageClusterRefVO;
import org.fenlario.header.storage.primary.PrimaryStorageErrors;
import org.fenlario.header.storage.primary.PrimaryStorageHostStatus;
import org.fenlario.header.storage.primary.PrimaryStorageStatus;
import org.fenlario.header.storage.primary.PrimaryStorageVO;
import org.fenlario.header.storage.primary.ReInitRootVolumeFromTemplateOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.ReInitRootVolumeFromTemplateOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.ResizeVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.ResizeVolumeOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.RevertVolumeFromSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.SyncVolumeSizeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.SyncVolumeSizeOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.VolumeSnapshotCapability;
import org.fenlario.header.storage.snapshot.ShrinkVolumeSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.vm.StopVmInstanceMsg;
import org.fenlario.header.vm.VmInstanceConstant;
import org.fenlario.header.vm.VmInstanceState;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vm.VmInstanceVO_;
import org.fenlario.header.volume.BatchSyncVolumeSizeOnPrimaryStorageMsg;
import org.fenlario.header.volume.BatchSyncVolumeSizeOnPrimaryStorageReply;
import org.fenlario.header.volume.VolumeFormat;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.header.volume.VolumeVO_;
import org.fenlario.storage.primary.EstimateVolumeTemplateSizeOnPrimaryStorageMsg;
import org.fenlario.storage.primary.EstimateVolumeTemplateSizeOnPrimaryStorageReply;
import org.fenlario.storage.primary.PrimaryStorageBase;
import org.fenlario.storage.primary.PrimaryStoragePhysicalCapacityManager;
import org.fenlario.tag.SystemTagCreator;
import org.fenlario.utils.DebugUtils;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;
import org.fenlario.zbox.DownloadBitsFromZBoxMsg;
import org.fenlario.zbox.DownloadBitsFromZBoxReply;
import org.fenlario.zbox.UploadBitsToZBoxMsg;
import org.fenlario.zbox.UploadBitsToZBoxReply;

/**
 * Handlers reply on the bus themselves, either at once or from the done and error handlers of the
 * chains they build, so every path through a handler must end in exactly one reply or published
 * event.
 */
public class MiniStorageBase extends PrimaryStorageBase {
    static final CLogger logger = Utils.getLogger(MiniStorageBase.class);

    @Autowired
    protected MiniStorageFactory miniStorageFactory;
    @Autowired
    protected PrimaryStoragePhysicalCapacityManager physicalCapacityMgr;
    @Autowired
    private PluginRegistry pluginRgty;
    @Autowired
    private MiniStorageImageCacheCleaner imageCacheCleaner;
    /**
     * Consulted for the hosts holding a resource's replicas, for the partner host of a given host,
     * for connected hosts, and to run a built flow chain against a list of host uuids.
     */
    @Autowired
    MiniStoragePlacementManager placementManager;
    /**
     * Builds the install paths that new volumes, reinitialised roots and ISO caches are written
     * to.
     */
    @Autowired
    MiniStoragePathManager pathManager;
    @Autowired
    MiniStorageKvmCommandSender commandSender;
    /**
     * Reports the host a message is being replayed on; a non-null answer makes handlers act on
     * that one host only.
     */
    @Autowired
    private MessageReplayer messageReplayer;

    /**
     * Stays null when the instance is built with the no-argument constructor, because only the
     * VO-taking constructor looks the record up.
     */
    protected MiniStorageVO selfMiniStorage;

    public MiniStorageBase() {
    }

    public MiniStorageBase(PrimaryStorageVO self) {
        super(self);
        // The MiniStorageVO is looked up by the same uuid as the generic primary storage record
        // passed to the parent.
        selfMiniStorage = Q.New(MiniStorageVO.class).eq(MiniStorageVO_.uuid, self.getUuid()).find();
    }

    /**
     * Walks every registered MiniStorageHypervisorFactory and returns the first whose type string
     * equals hvType, so the type must not be null; when no factory matches, a
     * CloudRuntimeException is thrown instead of returning null.
     */
    private MiniStorageHypervisorFactory getHypervisorFactoryByHypervisorType(String hvType) {
        for (MiniStorageHypervisorFactory f : pluginRgty.getExtensionList(MiniStorageHypervisorFactory.class)) {
            if (hvType.equals(f.getHypervisorType())) {
                return f;
            }
        }

        throw new CloudRuntimeException(String.format("cannot find MiniStorageHypervisorFactory[type = %s]", hvType));
    }

    protected MiniStorageHypervisorFactory getHypervisorFactoryByHostUuid(String huuid) {
        // The host's hypervisorType column is read directly; whatever string is stored there, or
        // null for an unknown host, is passed on to the factory search.
        String hvType = Q.New(HostVO.class).select(HostVO_.hypervisorType).eq(HostVO_.uuid, huuid).findValue();
        return getHypervisorFactoryByHypervisorType(hvType);
    }

    protected MiniStorageHypervisorFactory getHypervisorFactoryByClusterUuid(String cuuid) {
        String hvType = Q.New(ClusterVO.class).select(ClusterVO_.hypervisorType).eq(ClusterVO_.uuid, cuuid).findValue();
        return getHypervisorFactoryByHypervisorType(hvType);
    }

    /**
     * Maps the volume's stored format to its master hypervisor type, then to a factory and this
     * storage's backend; a missing volume or a null format stops here with a CloudRuntimeException
     * naming the volume.
     */
    protected MiniStorageHypervisorBackend getHypervisorBackendByVolumeUuid(String volUuid) {
        SimpleQuery<VolumeVO> q = dbf.createQuery(VolumeVO.class);
        q.select(VolumeVO_.format);
        q.add(VolumeVO_.uuid, SimpleQuery.Op.EQ, volUuid);
        String format = q.findValue();

        if (format == null) {
            throw new CloudRuntimeException(String.format("cannot find the volume[uuid:%s]", volUuid));
        }

        HypervisorType type = VolumeFormat.getMasterHypervisorTypeByVolumeFormat(format);
        MiniStorageHypervisorFactory f = getHypervisorFactoryByHypervisorType(type.toString());
        return f.getHypervisorBackend(self);
    }

    /**
     * Prefers the type implied by the image or volume format; only when the format is null or maps
     * to no type does it fall back to the hypervisor type of a cluster attached to psUuid, and
     * with no attached cluster it throws OperationFailureException. For example, a null format on
     * a storage attached to one cluster of type KVM returns HypervisorType.valueOf of that
     * cluster's string.
     */
    public HypervisorType findHypervisorTypeByImageFormatAndPrimaryStorageUuid(String imageFormat, String psUuid){
        HypervisorType hvType = null;
        hvType = imageFormat == null ? null : VolumeFormat.getMasterHypervisorTypeByVolumeFormat(imageFormat);
        if (hvType != null) {
            return hvType;
        }

        // The query runs in an anonymous Callable that is called immediately, with the read-only
        // transactional annotation on its call method.
        String type = new Callable<String> () {
            @Override
            @Transactional(readOnly = true)
            public String call() {
                String sql = "select cls.hypervisorType" +
                        " from ClusterVO cls, PrimaryStorageClusterRefVO ref" +
                        " where ref.clusterUuid = cls.uuid" +
                        " and ref.primaryStorageUuid = :puuid";
                TypedQuery<String> q = dbf.getEntityManager().createQuery(sql, String.class);
                q.setParameter("puuid", psUuid);
                List<String> types = q.getResultList();
                // With several attached clusters the first row returned is used; the query sets no
                // order, so the choice among clusters of different types is not fixed.
                return types.isEmpty() ? null : types.get(0);
            }
        }.call();
        if (type != null) {
            return HypervisorType.valueOf(type);
        } else {
            throw new OperationFailureException(operr("cannot find proper hypervisorType for primary storage[uuid:%s] to handle image format or volume format[%s]", psUuid, imageFormat));
        }
    }

    /**
     * Dispatch is by instanceof in this order, so a message that is a
     * MiniStorageHypervisorSpecificMessage goes to the backend before any later test is tried;
     * anything unmatched falls through to the parent's handling.
     */
    @Override
    public void handleLocalMessage(Message msg) {
        if (msg instanceof MiniStorageHypervisorSpecificMessage) {
            handle((MiniStorageHypervisorSpecificMessage) msg);
        } else if (msg instanceof DeleteImageCacheOnPrimaryStorageMsg) {
            handle((MiniStorageDeleteImageCacheOnPrimaryStorageMsg) msg);
        } else if (msg instanceof SetupSelfFencerOnKvmHostMsg) {
            handle((SetupSelfFencerOnKvmHostMsg) msg);
        } else if (msg instanceof CancelSelfFencerOnKvmHostMsg) {
            handle((CancelSelfFencerOnKvmHostMsg) msg);
        } else if (msg instanceof ResizeVolumeOnPrimaryStorageMsg) {
            handle((ResizeVolumeOnPrimaryStorageMsg) msg);
        } else if (msg instanceof FlushCacheMsg) {
            handle((FlushCacheMsg) msg);
        } else if (msg instanceof SyncMiniResouceStatusOnHostMsg) {
            handle((SyncMiniResouceStatusOnHostMsg) msg);
        } else if (msg instanceof UploadBitsToZBoxMsg) {
            handle((UploadBitsToZBoxMsg) msg);
        } else if (msg instanceof DownloadBitsFromZBoxMsg) {
            handle((DownloadBitsFromZBoxMsg) msg);
        } else if (msg instanceof GetHostAccessibleVolumeMsg) {
            handle((GetHostAccessibleVolumeMsg) msg);
        } else if (msg instanceof CheckMiniStorageMsg) {
            handle((CheckMiniStorageMsg) msg);
        } else if (msg instanceof RecoverVolumeSplitBrainMsg) {
            handle((RecoverVolumeSplitBrainMsg) msg);
        } else if (msg instanceof ActiveMiniStorageOnHostMsg) {
            handle((ActiveMiniStorageOnHostMsg) msg);
        } else {
            super.handleLocalMessage(msg);
        }
    }

    /**
     * Only the split-brain recovery API message is handled here; every other API message goes to
     * the parent.
     */
    @Override
    public void handleApiMessage(APIMessage msg){
        if(msg instanceof APIRecoverResourceSplitBrainMsg){
            handle((APIRecoverResourceSplitBrainMsg) msg);
        }else {
            super.handleApiMessage(msg);
        }
    }

    /**
     * The resource type must equal the simple class name of VolumeVO or VmInstanceVO exactly; any
     * other value gets an argument error reply by message type.
     */
    protected void handle(APIRecoverResourceSplitBrainMsg msg){
        if(VolumeVO.class.getSimpleName().equals(msg.getResourceType())){
            recoverVolumeSplitBrain(msg);
        }else if(VmInstanceVO.class.getSimpleName().equals(msg.getResourceType())){
            recoverVmInstanceSplitBrain(msg);
        }else{
            bus.replyErrorByMessageType(msg, argerr("ResourceType [%s] of APIRecoverResourceSplitBrainMsg is invalid.", msg.getResourceType()));
        }
    }

    /**
     * Forwards the request as an internal RecoverVolumeSplitBrainMsg to the primary storage
     * service of the given storage uuid; the API event is always published, carrying the reply's
     * error only when the inner call failed.
     */
    private void recoverVolumeSplitBrain(APIRecoverResourceSplitBrainMsg msg){
        APIRecoverResourceSplitBrainEvent event = new APIRecoverResourceSplitBrainEvent(msg.getId());

        RecoverVolumeSplitBrainMsg innerMsg = new RecoverVolumeSplitBrainMsg();
        innerMsg.setVolumeUuid(msg.getResourceUuid());
        innerMsg.setHostUuid(msg.getHostUuid());
        innerMsg.setPrimaryStorageUuid(msg.getPrimaryStorageUuid());
        innerMsg.setForceRecover(msg.isForceRecover());
        bus.makeTargetServiceIdByResourceUuid(innerMsg, "storage.primary", msg.getPrimaryStorageUuid());
        bus.send(innerMsg, new CloudBusCallBack(msg) {
            @Override
            public void run(MessageReply reply) {
                if(!reply.isSuccess()){
                    event.setError(reply.getError());
                }
                bus.publish(event);
            }
        });
    }

    /**
     * Stops the VM, then sends one volume recovery per volume attached to it, and publishes a
     * single event whose error is the first failure, if any.
     */
    private void recoverVmInstanceSplitBrain(APIRecoverResourceSplitBrainMsg msg){
        APIRecoverResourceSplitBrainEvent event = new APIRecoverResourceSplitBrainEvent(msg.getId());
        List<String> failedVolumeUuids = new ArrayList<>();

        // A share flow chain lets both flows and the done and error handlers see resourceHostUuid
        // and the captured message.
        FlowChain chain = FlowChainBuilder.newShareFlowChain();
        chain.setName(String.format("recover-vm-instance-%s-from-split-brain-state", msg.getResourceUuid()));
        chain.then(new ShareFlow() {

            // Read once when the ShareFlow object is built, before any flow runs, so it holds the
            // VM's host as recorded before the stop; it is only used in the log lines.
            String resourceHostUuid = Q.New(VmInstanceVO.class)
                    .select(VmInstanceVO_.hostUuid)
                    .eq(VmInstanceVO_.uuid, msg.getResourceUuid())
                    .findValue();

            @Override
            public void setup() {
                flow(new NoRollbackFlow() {
                    String __name__ = "stop-vm-if-running";

                    @Override
                    public void run(FlowTrigger trigger, Map data) {
                        StopVmInstanceMsg stopVmInstanceMsg = new StopVmInstanceMsg();
                        stopVmInstanceMsg.setUuid(msg.getResourceUuid());
                        bus.makeLocalServiceId(stopVmInstanceMsg, VmInstanceConstant.SERVICE_ID);

                        bus.send(stopVmInstanceMsg, new CloudBusCallBack(trigger) {
                            @Override
                            public void run(MessageReply reply) {
                                // A failed stop is only logged and the chain goes on, so recovery
                                // is attempted even when the VM could not be stopped.
                                if (!reply.isSuccess()) {
                                    logger.warn(String.format("try stop vm %s failed when recover " +
                                            "from split brain state", msg.getResourceUuid()));
                                }
                                trigger.next();
                            }
                        });
                    }
                });

                flow(new NoRollbackFlow() {
                    String __name__ = "recover-volume-from-split-brain-state";

                    @Override
                    public void run(FlowTrigger trigger, Map data) {
                        // Volumes are found by their vmInstanceUuid; a VM with no volumes gives an
                        // empty list, the loop finishes with no errors, and the chain succeeds.
                        List<String> volumeUuids = Q.New(VolumeVO.class)
                                .select(VolumeVO_.uuid)
                                .eq(VolumeVO_.vmInstanceUuid, msg.getResourceUuid())
                                .listValues();

                        // all() sends every recovery message without waiting for the previous one,
                        // and each reply adds its error, if any, before marking its item done.
                        new While<>(volumeUuids).all((volumeUuid, compl) -> {
                            RecoverVolumeSplitBrainMsg m = new RecoverVolumeSplitBrainMsg();
                            m.setVolumeUuid(volumeUuid);
                            m.setHostUuid(msg.getHostUuid());
                            m.setPrimaryStorageUuid(msg.getPrimaryStorageUuid());
                            m.setForceRecover(msg.isForceRecover());
                            bus.makeTargetServiceIdByResourceUuid(m, "storage.primary", m.getPrimaryStorageUuid());
                            bus.send(m, new CloudBusCallBack(compl) {
                                @Override
                                public void run(MessageReply reply) {
                                    if (!reply.isSuccess()) {
                                        compl.addError(reply.getError());
                                    }
                                    compl.done();
                                }
                            });
                        }).run(new WhileDoneCompletion(trigger) {
                            @Override
                            public void done(ErrorCodeList errorCodeList) {
                                // Only the first collected cause fails the chain; the other
                                // volumes' errors are dropped from the event.
                                if (!errorCodeList.getCauses().isEmpty()) {
                                    trigger.fail(errorCodeList.getCauses().get(0));
                                    return;
                                }
                                trigger.next();
                            }
                        });
                    }
                });

                done(new FlowDoneHandler(msg) {
                    @Override
                    public void handle(Map data) {
                        logger.debug(String.format("recover Volume<split-brain> to Host[uuid:%s] for VmInstance[uuid:%s] success",
                                resourceHostUuid, msg.getResourceUuid()));
                        bus.publish(event);
                    }
                });

                error(new FlowErrorHandler(msg) {
                    @Override
                    public void handle(ErrorCode errCode, Map data) {
                        logger.warn(String.format("recover Volume<split-brain> to Host[uuid:%s] for VmInstance[uuid:%s] failed",
                                resourceHostUuid, msg.getResourceUuid()));
                        event.setError(errCode);
                        bus.publish(event);
                    }
                });
            }
        });
        chain.start();
    }

    @Override
    public void handle(MergeVolumeSnapshotOnPrimaryStorageMsg msg) {
        throw new RuntimeException("not implement");
    }

    @Override
    public void handle(FlattenVolumeOnPrimaryStorageMsg msg) {
        throw new RuntimeException("not implement");
    }

    @Override
    public void handle(DeleteSnapshotOnPrimaryStorageMsg msg) {
        throw new RuntimeException("not implement");
    }

    @Override
    public void handle(RevertVolumeFromSnapshotOnPrimaryStorageMsg msg) {
        throw new RuntimeException("not implement");
    }

    @Override
    protected void handle(APICleanUpImageCacheOnPrimaryStorageMsg msg) {
        // The cleaner is called with false and the event is published as soon as cleanup returns,
        // without an error field.
        APICleanUpImageCacheOnPrimaryStorageEvent evt = new APICleanUpImageCacheOnPrimaryStorageEvent(msg.getId());
        imageCacheCleaner.cleanup(msg.getUuid(), false);
        bus.publish(evt);
    }

    @Override
    public void attachHook(String clusterUuid, Completion completion) {
        // The backend is picked from the hypervisor type of the cluster being attached, so
        // clusters of different types reach different backends.
        MiniStorageHypervisorBackend bkd = getHypervisorFactoryByClusterUuid(clusterUuid).getHypervisorBackend(self);

        // Tag the primary storage for forced wiping unless it is tagged already
        if (!MiniStorageSystemTags.MINI_FORCE_WIPE.hasTag(self.getUuid())) {
            // The force-wipe tag is created not inherent and without recreate, and only when the
            // storage lacks it, so repeated attaches leave a single tag.
            SystemTagCreator creator = MiniStorageSystemTags.MINI_FORCE_WIPE.newSystemTagCreator(self.getUuid());
            creator.inherent = false;
            creator.recreate = false;
            creator.create();
        }
        bkd.attachHook(clusterUuid, completion);
    }

    @Override
    public void detachHook(String clusterUuid, Completion completion) {
        MiniStorageHypervisorBackend bkd = getHypervisorFactoryByClusterUuid(clusterUuid).getHypervisorBackend(self);
        bkd.detachHook(clusterUuid, completion);
    }

    /**
     * Used on replayed messages so that a replay for a volume whose row is gone fails at once with
     * RESOURCE_NOT_FOUND instead of touching hosts.
     */
    private void checkResourceNotFound(String volumeUuid) {
        if (!dbf.isExist(volumeUuid, VolumeVO.class)) {
            throw new OperationFailureException(errf.instantiateErrorCode(SysErrors.RESOURCE_NOT_FOUND,
                    String.format("cannot find volume[uuid:%s], it may have been deleted", volumeUuid)));
        }
    }

    @Override
    protected void handle(InstantiateVolumeOnPrimaryStorageMsg msg) {
        // Figure out which one of the replication hosts would be the target of
        // primary volume for instantiation
        if (msg.getDestHost() == null) {
            // The second argument false is passed to the placement manager here; only a null
            // result is turned into an error, and the first host returned becomes the destination.
            List<HostInventory> hostUuids = placementManager.getConnectedHostsForOperation(msg.getPrimaryStorageUuid(), false);
            if (hostUuids == null) {
                throw new OperationFailureException(operr("the mini storage[uuid:%s, name:%s] cannot find any available host in attached clusters for instantiating the volume", self.getUuid(), self.getName()));
            }
            // The destination is rebuilt from the HostVO row so it carries the host's current
            // fields rather than the placement manager's copy.
            msg.setDestHost(HostInventory.valueOf(dbf.findByUuid(hostUuids.get(0).getUuid(), HostVO.class)));
        }

        Map<String, HostInventory> hostInventoryMap;
        String replayHostUuid = messageReplayer.getReplayLocationUuid(msg);
        if (replayHostUuid != null) {
            // The message is being replayed
            checkResourceNotFound(msg.getVolume().getUuid());

            // On replay only the replay host takes part, so replica records, capacity and
            // placement are limited to that single host.
            hostInventoryMap = Collections.singletonMap(
                    replayHostUuid,
                    HostInventory.valueOf(dbf.findByUuid(replayHostUuid, HostVO.class)));
        } else {
            // Otherwise, normal user-provoked operation
            HostInventory anotherHost = placementManager.getReplicationHost(msg.getDestHost().getUuid(),
                    true);

            hostInventoryMap = new HashMap<>();
            hostInventoryMap.put(msg.getDestHost().getUuid(), msg.getDestHost());
            hostInventoryMap.put(anotherHost.getUuid(), anotherHost);
        }

        // The backend comes from the destination host's hypervisor type even when the message is a
        // replay on another host.
        MiniStorageHypervisorFactory f = getHypervisorFactoryByHostUuid(msg.getDestHost().getUuid());
        MiniStorageHypervisorBackend bkd = f.getHypervisorBackend(self);

        FlowChain chain = FlowChainBuilder.newShareFlowChain();
        chain.setName(String.format("instantiate-volume-%s-mini-primary-storage-%s",
                msg.getVolume().getUuid(), self.getUuid()));
        chain.then(new ShareFlow() {
            VolumeInventory out;
            HostInventory primaryHost;

            @Override
            public void setup() {
                // Replica records are created first for every host in the map, and this flow's
                // rollback removes the ones it made if a later step fails.
                flow(createResourceRefVOsFlow(msg.getVolume().getUuid(), msg.getVolume().getSize(), new ArrayList<>(hostInventoryMap.keySet())));
                flow(new NoRollbackFlow() {
                    String __name__ = "create-volume-on-primary-host";

                    @Override
                    public void run(FlowTrigger trigger, Map data) {
                        // Provision the space of the resource on the host
                        String hostUuid = msg.getDestHost().getUuid();
                        // Capacity is reserved only on the destination host, sized by the
                        // storage's over-provisioning ratio applied to the volume size; the
                        // partner host's available capacity is not reduced here.
                        long psize = ratioMgr.calculateByRatio(self.getUuid(), msg.getVolume().getSize());

                        reserveCapacityOnHost(hostUuid, psize, self.getUuid());
                        // After the reservation, the destination host's replica record gets the
                        // ratio-adjusted size; primaryHost is set only once that update succeeds.
                        updateResourceRefVO(msg.getVolume().getUuid(), psize, hostUuid, new Completion(trigger) {
                            @Override
                            public void success() {
                                primaryHost = msg.getDestHost();
                                trigger.next();
                            }

                            @Override
                            public void fail(ErrorCode errorCode) {
                                trigger.fail(errorCode);
                            }
                        });
                    }
                });

                flow(new NoRollbackFlow() {
                    @Override
                    public void run(FlowTrigger trigger, Map data) {
                        // The backend creates the volume on primaryHost and its returned inventory
                        // becomes the reply's volume.
                        bkd.handle(msg, primaryHost.getUuid(), new ReturnValueCompletion<VolumeInventory>(trigger) {
                            @Override
                            public void success(VolumeInventory inv) {
                                out = inv;
                                trigger.next();
                            }

                            @Override
                            public void fail(ErrorCode errorCode) {
                                trigger.fail(errorCode);
                            }
                        });
                    }
                });

                done(new FlowDoneHandler(msg) {
                    @Override
                    public void handle(Map data) {
                        InstantiateVolumeOnPrimaryStorageReply reply = new InstantiateVolumeOnPrimaryStorageReply();
                        reply.setVolume(out);
                        bus.reply(msg, reply);
                    }
                });

                error(new FlowErrorHandler(msg) {
                    @Override
                    public void handle(ErrorCode errCode, Map data) {
                        // Cleanup the provision space if cannot allocate a primary volume
                        if (primaryHost != null) {
                            // The same ratio calculation as the reservation is repeated so the
                            // amount returned matches the amount taken.
                            long psize = ratioMgr.calculateByRatio(self.getUuid(), msg.getVolume().getSize());
                            returnStorageCapacityToHost(primaryHost.getUuid(), psize);
                        }

                        InstantiateVolumeOnPrimaryStorageReply reply = new InstantiateVolumeOnPrimaryStorageReply();
                        reply.setError(errCode);
                        bus.reply(msg, reply);
                    }
                });
            }
        });

        // The chain is not started here; placementManager.process receives it together with every
        // host uuid involved.
        placementManager.process(msg, chain, new ArrayList<>(hostInventoryMap.keySet()));
    }

    @Override
    protected void handle(DeleteVolumeOnPrimaryStorageMsg msg) {
        // The hypervisor type comes from the volume format, falling back to an attached cluster's
        // type when the format gives none.
        HypervisorType type = findHypervisorTypeByImageFormatAndPrimaryStorageUuid(msg.getVolume().getFormat(), msg.getPrimaryStorageUuid());
        MiniStorageHypervisorFactory f = getHypervisorFactoryByHypervisorType(type.toString());
        MiniStorageHypervisorBackend bkd = f.getHypervisorBackend(self);
        DeleteVolumeOnPrimaryStorageReply reply = new DeleteVolumeOnPrimaryStorageReply();

        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("delete-volume-%s-mini-primary-storage-%s", msg.getVolume().getUuid(), self.getUuid()));
        // Hosts are read before any flow runs; a volume with no replica hosts is treated as never
        // allocated and gets an empty success reply, leaving the built chain unused.
        List<HostInventory> hosts = placementManager.getReplicationHosts(msg.getVolume().getUuid());
        // Skip the deletion operation if the volume wasn't allocated yet
        if (hosts.isEmpty()) {
            bus.reply(msg, reply);
            return;
        }

        chain.then(new NoRollbackFlow(){
            String __name__ = "delete-volume-on-host";

            @Override
            public void run(FlowTrigger trigger, Map data) {
                bkd.handle(msg, new Completion(trigger) {
                    @Override
                    public void success() {
                        // The volume row is re-read after the backend delete, and the replica
                        // record for msg.getHostUuid() is removed only if that row still exists.
                        VolumeVO vol = Q.New(VolumeVO.class).eq(VolumeVO_.uuid, msg.getVolume().getUuid()).find();
                        if (vol != null) {
                            removeResourceRefVO(vol.getUuid(), msg.getHostUuid());
                        }
                        trigger.next();
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        trigger.fail(errorCode);
                    }
                });
            }
        }).then(new NoRollbackFlow() {
            String __name__ = "return-storage-capacity";

            @Override
            public void run(FlowTrigger trigger, Map data) {
                VolumeVO volume = Q.New(VolumeVO.class).eq(VolumeVO_.uuid, msg.getVolume().getUuid()).find();

                // Capacity is returned to the message's host using the ratio-adjusted current
                // size; a missing volume row yields 0 and skips the return, so nothing is credited
                // for a volume already cleared.
                final long size = volume == null ? 0 : ratioMgr.calculateByRatio(self.getUuid(), volume.getSize());
                if (size == 0) {
                    trigger.next();
                    return;
                }

                returnStorageCapacityToHost(msg.getHostUuid(), size);
                trigger.next();
            }
        }).done(new FlowDoneHandler(msg) {
            @Override
            public void handle(Map data) {
                bus.reply(msg, reply);
            }
        }).error(new FlowErrorHandler(msg) {
            @Override
            public void handle(ErrorCode errCode, Map data) {
                reply.setError(errCode);
                bus.reply(msg, reply);
            }
        });

        // A host-specific delete message is run against its own host only; the plain message runs
        // against every replication host found above.
        if (msg instanceof DeleteVolumeOnPrimaryStorageHostMsg) {
            placementManager.process(msg, chain, Collections.singletonList(((DeleteVolumeOnPrimaryStorageHostMsg) msg).getHostUuid()));
        } else {
            placementManager.process(msg, chain, hosts.stream().map(HostInventory::getUuid).collect(Collectors.toList()));
        }
    }

    @Override
    protected void handle(DeleteBitsOnPrimaryStorageMsg msg) {
        // Always answers with a not-supported error and touches no host.
        DeleteBitsOnPrimaryStorageReply reply = new DeleteBitsOnPrimaryStorageReply();
        reply.setError(operr("not supported"));
        bus.reply(msg, reply);
    }

    @Override
    protected void handle(CreateImageCacheFromVolumeOnPrimaryStorageMsg msg) {
        HypervisorType type = findHypervisorTypeByImageFormatAndPrimaryStorageUuid(msg.getVolumeInventory().getFormat(), msg.getPrimaryStorageUuid());
        MiniStorageHypervisorFactory f = getHypervisorFactoryByHypervisorType(type.toString());
        MiniStorageHypervisorBackend bkd = f.getHypervisorBackend(self);

        // Every replica host is a candidate source for the image cache.
        List<HostInventory> hosts = placementManager.getReplicationHosts(msg.getVolumeInventory().getUuid());

        // all() asks every host without waiting; the first success calls allDone, which ends the
        // loop, and failures just mark their item done. The reply carries no error even when every
        // host fails or the list is empty.
        new While<>(hosts).all((item, compl) -> bkd.handle(msg, item.getUuid(), new ReturnValueCompletion<CreateImageCacheFromVolumeOnPrimaryStorageReply>(msg) {
            @Override
            public void success(CreateImageCacheFromVolumeOnPrimaryStorageReply returnValue) {
                // One successful host is enough
                compl.allDone();
            }

            @Override
            public void fail(ErrorCode errorCode) {
                // Just skip this failure
                compl.done();
            }
        })).run(new WhileDoneCompletion(msg) {
            @Override
            public void done(ErrorCodeList errorCodeList) {
                CreateImageCacheFromVolumeOnPrimaryStorageReply reply = new CreateImageCacheFromVolumeOnPrimaryStorageReply();
                bus.reply(msg, reply);
            }
        });
    }

    @Override
    protected void handle(CreateImageCacheFromVolumeSnapshotOnPrimaryStorageMsg msg) {
        bus.dealWithUnknownMessage(msg);
    }

    @Override
    protected void handle(CreateTemplateFromVolumeOnPrimaryStorageMsg msg) {
        HypervisorType type = findHypervisorTypeByImageFormatAndPrimaryStorageUuid(msg.getVolumeInventory().getFormat(), msg.getPrimaryStorageUuid());
        MiniStorageHypervisorFactory f = getHypervisorFactoryByHypervisorType(type.toString());
        MiniStorageHypervisorBackend bkd = f.getHypervisorBackend(self);

        // The template is taken from the first replication host only; the backend's own reply is
        // discarded and a fresh reply with the QCOW2 format string is sent on success.
        List<HostInventory> hosts = placementManager.getReplicationHosts(msg.getVolumeInventory().getUuid());
        bkd.handle(msg, hosts.get(0).getUuid(), new ReturnValueCompletion<CreateTemplateFromVolumeOnPrimaryStorageReply>(msg) {
            @Override
            public void success(CreateTemplateFromVolumeOnPrimaryStorageReply returnValue) {
                CreateTemplateFromVolumeOnPrimaryStorageReply reply = new CreateTemplateFromVolumeOnPrimaryStorageReply();
                reply.setFormat(ImageConstant.QCOW2_FORMAT_STRING);
                bus.reply(msg, reply);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                CreateTemplateFromVolumeOnPrimaryStorageReply reply = new CreateTemplateFromVolumeOnPrimaryStorageReply();
                reply.setError(errorCode);
                bus.reply(msg, reply);
            }
        });
    }

    @Override
    protected void handle(DownloadDataVolumeToPrimaryStorageMsg msg) {
        // A null or empty host uuid is rejected by throwing, before any backend or chain is set
        // up.
        if (msg.getHostUuid() == null || msg.getHostUuid().isEmpty()) {
            throw new OperationFailureException(operr("can not determine which host"));
        }

        MiniStorageHypervisorFactory f = getHypervisorFactoryByHostUuid(msg.getHostUuid());
        MiniStorageHypervisorBackend bkd = f.getHypervisorBackend(self);
        DownloadDataVolumeToPrimaryStorageReply reply = new DownloadDataVolumeToPrimaryStorageReply();

        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("download-image-%s-mini-primary-storage-%s", msg.getImage().getUuid(), self.getUuid()));
        List<HostInventory> hosts;
        String replayHostUuid = messageReplayer.getReplayLocationUuid(msg);
        if (replayHostUuid != null) {
            // The message is being replayed
            checkResourceNotFound(msg.getVolumeUuid());

            // On replay only the replay host is listed; otherwise the named host and its partner
            // host, asked for with false, are listed in that order.
            hosts = Collections.singletonList(
                    HostInventory.valueOf(dbf.findByUuid(replayHostUuid, HostVO.class)));
        } else {
            hosts = Arrays.asList(
                    HostInventory.valueOf(Q.New(HostVO.class).eq(HostVO_.uuid, msg.getHostUuid()).<HostVO>find()),
                    placementManager.getReplicationHost(msg.getHostUuid(), false));
        }

        chain.then(new Flow() {
            String __name__ = "reserve-capacity-on-host";

            // psize is computed once when the flow object is built, from the image size and the
            // storage's ratio, so run and rollback use the same number.
            long psize = ratioMgr.calculateByRatio(self.getUuid(), msg.getImage().getSize());

            @Override
            public void run(FlowTrigger trigger, Map data) {
                // Capacity is reserved only on the message's host; when a later flow fails, this
                // flow's rollback gives the same amount back.
                reserveCapacityOnHost(msg.getHostUuid(), psize, self.getUuid());
                trigger.next();
            }

            @Override
            public void rollback(FlowRollback trigger, Map data) {
                returnStorageCapacityToHost(msg.getHostUuid(), psize);
                trigger.rollback();
            }
        }).then(createResourceRefVOsFlow(msg.getVolumeUuid(), msg.getImage().getSize(),
                hosts.stream().map(HostInventory::getUuid).collect(Collectors.toList()))
        ).then(new NoRollbackFlow() {
            String __name__ = "download-volume-on-hosts";

            @Override
            public void run(FlowTrigger trigger, Map data) {
                bkd.handle(msg, new ReturnValueCompletion<DownloadDataVolumeToPrimaryStorageReply>(trigger) {
                    @Override
                    public void success(DownloadDataVolumeToPrimaryStorageReply returnValue) {
                        // The reply takes the install path and format from the volume inventory in
                        // the backend's reply.
                        reply.setInstallPath(returnValue.getVolume().getInstallPath());
                        reply.setFormat(returnValue.getVolume().getFormat());
                        trigger.next();
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        trigger.fail(errorCode);
                    }
                });
            }
        }).done(new FlowDoneHandler(msg) {
            @Override
            public void handle(Map data) {
                bus.reply(msg, reply);
            }
        }).error(new FlowErrorHandler(msg) {
            @Override
            public void handle(ErrorCode errCode, Map data) {
                reply.setError(errCode);
                bus.reply(msg, reply);
            }
        });

        placementManager.process(msg, chain, hosts.stream().map(HostInventory::getUuid).collect(Collectors.toList()));
    }

    @Override
    protected void handle(GetInstallPathForDataVolumeDownloadMsg msg) {
        // The hypervisor type is derived from the image format, or from an attached cluster when
        // the format gives none; the backend's reply is then sent as is.
        HypervisorType type = findHypervisorTypeByImageFormatAndPrimaryStorageUuid(msg.getImage().getFormat(), msg.getPrimaryStorageUuid());
        MiniStorageHypervisorFactory f = getHypervisorFactoryByHypervisorType(type.toString());
        MiniStorageHypervisorBackend bkd = f.getHypervisorBackend(self);

        bkd.handle(msg, new ReturnValueCompletion<GetInstallPathForDataVolumeDownloadReply>(msg) {
            @Override
            public void success(GetInstallPathForDataVolumeDownloadReply returnValue) {
                bus.reply(msg, returnValue);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                GetInstallPathForDataVolumeDownloadReply reply = new GetInstallPathForDataVolumeDownloadReply();
                reply.setError(errorCode);
                bus.reply(msg, reply);
            }
        });
    }

    @Override
    protected void handle(DeleteVolumeBitsOnPrimaryStorageMsg msg) {
        // Unlike the other handlers, the hypervisor type is taken straight from the message, and a
        // type with no registered factory throws before any reply.
        MiniStorageHypervisorFactory f = getHypervisorFactoryByHypervisorType(msg.getHypervisorType());
        MiniStorageHypervisorBackend bkd = f.getHypervisorBackend(self);
        DeleteVolumeBitsOnPrimaryStorageReply reply = new DeleteVolumeBitsOnPrimaryStorageReply();

        // The volume row is read before the chain runs; whether capacity is returned depends on
        // this snapshot, not on the row's state after the backend delete.
        VolumeVO volumeVO = Q.New(VolumeVO.class).eq(VolumeVO_.uuid, msg.getBitsUuid()).find();

        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("delete-volume-%s-mini-primary-storage-%s", msg.getInstallPath(), self.getUuid()));
        chain.then(new NoRollbackFlow(){
            String __name__ = "delete-volume-on-host";

            @Override
            public void run(FlowTrigger trigger, Map data) {
                bkd.handle(msg, new Completion(trigger) {
                    @Override
                    public void success() {
                        trigger.next();
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        trigger.fail(errorCode);
                    }
                });
            }
        }).then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger trigger, Map data) {
                // Only return the storage usage if the volume wasn't cleared yet
                if (volumeVO == null) {
                    trigger.next();
                    return;
                }

                // Returns the ratio-adjusted size of the volume to the message's host, the same
                // formula used when space was reserved.
                returnStorageCapacityToHost(msg.getHostUuid(), ratioMgr.calculateByRatio(self.getUuid(), volumeVO.getSize()));
                trigger.next();
            }
        }).done(new FlowDoneHandler(msg) {
            @Override
            public void handle(Map data) {
                bus.reply(msg, reply);
            }
        }).error(new FlowErrorHandler(msg) {
            @Override
            public void handle(ErrorCode errCode, Map data) {
                reply.setError(errCode);
                bus.reply(msg, reply);
            }
        });

        // With no replica hosts the deletion is skipped, a warning is logged and a success reply
        // is sent; otherwise the chain runs against every replica host.
        List<HostInventory> hosts = placementManager.getReplicationHosts(msg.getBitsUuid());
        if (hosts.isEmpty()) {
            logger.warn(String.format("can not find host for %s bits %s deletion", msg.getBitsType(), msg.getBitsUuid()));
            bus.reply(msg, reply);
        } else {
            placementManager.process(msg, chain, hosts.stream().map(HostInventory::getUuid).collect(Collectors.toList()));
        }
    }

    @Override
    protected void handle(DownloadIsoToPrimaryStorageMsg msg) {
        MiniStorageHypervisorFactory f = getHypervisorFactoryByHostUuid(msg.getDestHostUuid());
        MiniStorageHypervisorBackend bkd = f.getHypervisorBackend(self);
        DownloadIsoToPrimaryStorageReply reply = new DownloadIsoToPrimaryStorageReply();

        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("download-iso-%s-mini-primary-storage-%s", msg.getIsoSpec().getInventory().getUuid(), self.getUuid()));
        List<HostInventory> hosts;
        String replayHostUuid = messageReplayer.getReplayLocationUuid(msg);
        // On replay only the replay host is listed; there is no volume existence check here
        // because the resource is an ISO.
        if (replayHostUuid != null) {
            hosts = Collections.singletonList(
                    HostInventory.valueOf(dbf.findByUuid(replayHostUuid, HostVO.class)));
        } else {
            hosts = Arrays.asList(
                    HostInventory.valueOf(Q.New(HostVO.class).eq(HostVO_.uuid, msg.getDestHostUuid()).<HostVO>find()),
                    placementManager.getReplicationHost(msg.getDestHostUuid(), false));
        }

        chain.then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger trigger, Map data) {
                bkd.handle(msg, new ReturnValueCompletion<DownloadIsoToPrimaryStorageReply>(trigger) {
                    @Override
                    public void success(DownloadIsoToPrimaryStorageReply returnValue) {
                        reply.setInstallPath(returnValue.getInstallPath());
                        trigger.next();
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        trigger.fail(errorCode);
                    }
                });
            }
        }).done(new FlowDoneHandler(msg) {
            @Override
            public void handle(Map data) {
                bus.reply(msg, reply);
            }
        }).error(new FlowErrorHandler(msg) {
            @Override
            public void handle(ErrorCode errCode, Map data) {
                reply.setError(errCode);
                bus.reply(msg, reply);
            }
        });

        // The cache location is built with the volume path maker keyed by the ISO uuid, and its
        // full path form is what an image cache record would store.
        MiniStorageKvmBackend.CacheInstallPath path = new MiniStorageKvmBackend.CacheInstallPath();
        path.installPath = pathManager.makeVolumeInstallPath(msg.getPrimaryStorageUuid(),
                msg.getIsoSpec().getInventory().getUuid());
        path.hostUuid = msg.getDestHostUuid();

        // Download unless an image cache of the ISO is already recorded at this path
        if (!Q.New(ImageCacheVO.class).eq(ImageCacheVO_.imageUuid, msg.getIsoSpec().getInventory().getUuid())
                .eq(ImageCacheVO_.installUrl, path.makeFullPath()).isExists()) {
            placementManager.process(msg, chain, hosts.stream().map(HostInventory::getUuid).collect(Collectors.toList()));
            return;
        }

        // With a cache record present, the destination host is checked for the bits: if they exist
        // the reply gets the full path with no download, if they are missing the download chain
        // runs, and if the check itself fails the error is replied.
        bkd.checkBits(path.installPath, msg.getDestHostUuid(), new ReturnValueCompletion<Boolean>(msg) {
            @Override
            public void success(Boolean existing) {
                if (existing != null && existing) {
                    reply.setInstallPath(path.makeFullPath());
                    bus.reply(msg, reply);
                    return;
                }

                placementManager.process(msg, chain, hosts.stream().map(HostInventory::getUuid).collect(Collectors.toList()));
            }

            @Override
            public void fail(ErrorCode errorCode) {
                reply.setError(errorCode);
                bus.reply(msg, reply);
            }
        });
    }

    @Override
    protected void handle(DeleteIsoFromPrimaryStorageMsg msg) {
        // Resolving the type still throws OperationFailureException when neither the ISO format
        // nor an attached cluster gives one, so such a message fails before the reply below.
        HypervisorType type = findHypervisorTypeByImageFormatAndPrimaryStorageUuid(msg.getIsoSpec().getInventory().getFormat(), msg.getPrimaryStorageUuid());
        MiniStorageHypervisorFactory f = getHypervisorFactoryByHypervisorType(type.toString());
        MiniStorageHypervisorBackend bkd = f.getHypervisorBackend(self);
        DeleteIsoFromPrimaryStorageReply reply = new DeleteIsoFromPrimaryStorageReply();

        // Nothing is deleted here, the message is just replied
        bus.reply(msg, reply);
    }

    @Override
    protected void handle(AskVolumeSnapshotCapabilityMsg msg) {
        AskVolumeSnapshotCapabilityReply reply = new AskVolumeSnapshotCapabilityReply();

        VolumeSnapshotCapability capability = new VolumeSnapshotCapability();
        // Snapshots are reported as unsupported, so callers see no snapshot capability for this
        // storage.
        capability.setSupport(false);
        reply.setCapability(capability);

        bus.reply(msg, reply);
    }

    @Override
    protected void handle(SyncVolumeSizeOnPrimaryStorageMsg msg) {
        SimpleQuery<VolumeVO> q = dbf.createQuery(VolumeVO.class);
        q.select(VolumeVO_.format);
        q.add(VolumeVO_.uuid, SimpleQuery.Op.EQ, msg.getVolumeUuid());
        // A missing volume gives a null format, which makes the type lookup fall back to an
        // attached cluster's hypervisor type.
        String format = q.findValue();

        HypervisorType type = findHypervisorTypeByImageFormatAndPrimaryStorageUuid(format, msg.getPrimaryStorageUuid());
        MiniStorageHypervisorFactory f = getHypervisorFactoryByHypervisorType(type.toString());
        MiniStorageHypervisorBackend bkd = f.getHypervisorBackend(self);

        // Size is measured on the first replication host of the volume, and the backend's reply is
        // passed to the caller unchanged.
        bkd.syncVolumeSize(msg.getVolumeUuid(), msg.getInstallPath(),
                placementManager.getReplicationHosts(msg.getVolumeUuid()).get(0).getUuid(),
                new ReturnValueCompletion<SyncVolumeSizeOnPrimaryStorageReply>(msg) {
            @Override
            public void success(SyncVolumeSizeOnPrimaryStorageReply returnValue) {
                bus.reply(msg, returnValue);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                SyncVolumeSizeOnPrimaryStorageReply reply = new SyncVolumeSizeOnPrimaryStorageReply();
                reply.setError(errorCode);
                bus.reply(msg, reply);
            }
        });
    }

    @Override
    protected void handle(EstimateVolumeTemplateSizeOnPrimaryStorageMsg msg) {
        EstimateVolumeTemplateSizeOnPrimaryStorageReply reply = new EstimateVolumeTemplateSizeOnPrimaryStorageReply();

        SimpleQuery<VolumeVO> q = dbf.createQuery(VolumeVO.class);
        q.select(VolumeVO_.format);
        q.add(VolumeVO_.uuid, SimpleQuery.Op.EQ, msg.getVolumeUuid());
        String format = q.findValue();

        HypervisorType type = findHypervisorTypeByImageFormatAndPrimaryStorageUuid(format, msg.getPrimaryStorageUuid());
        MiniStorageHypervisorFactory f = getHypervisorFactoryByHypervisorType(type.toString());
        MiniStorageHypervisorBackend bkd = f.getHypervisorBackend(self);

        // Reuses the volume size sync and copies only actual size and size into the estimate
        // reply.
        bkd.syncVolumeSize(msg.getVolumeUuid(), msg.getInstallPath(),
                placementManager.getReplicationHosts(msg.getVolumeUuid()).get(0).getUuid(),
                new ReturnValueCompletion<SyncVolumeSizeOnPrimaryStorageReply>(msg) {
            @Override
            public void success(SyncVolumeSizeOnPrimaryStorageReply returnValue) {
                reply.setActualSize(returnValue.getActualSize());
                reply.setSize(returnValue.getSize());
                bus.reply(msg, reply);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                reply.setError(errorCode);
                bus.reply(msg, reply);
            }
        });
    }

    @Override
    protected void handle(BatchSyncVolumeSizeOnPrimaryStorageMsg msg) {
        BatchSyncVolumeSizeOnPrimaryStorageReply reply = new BatchSyncVolumeSizeOnPrimaryStorageReply();
        bus.reply(msg, reply);
        logger.warn("Not supported at current edition");
    }

    @Override
    protected void handle(ReInitRootVolumeFromTemplateOnPrimaryStorageMsg msg) {
        // On replay the operation is limited to the replay host after the volume existence check;
        // otherwise it covers all replica hosts.
        String replayHostUuid = messageReplayer.getReplayLocationUuid(msg);
        List<HostInventory> hosts;
        if (replayHostUuid != null) {
            // The message is being replayed
            checkResourceNotFound(msg.getVolume().getUuid());

            hosts = Collections.singletonList(
                    HostInventory.valueOf(dbf.findByUuid(replayHostUuid, HostVO.class)));
        } else {
            hosts = placementManager.getReplicationHosts(msg.getVolume().getUuid());
        }

        // The backend is chosen from the volume's stored format, throwing if the volume row or
        // format is missing.
        MiniStorageHypervisorBackend bkd = getHypervisorBackendByVolumeUuid(msg.getVolume().getUuid());
        ReInitRootVolumeFromTemplateOnPrimaryStorageReply reply = new ReInitRootVolumeFromTemplateOnPrimaryStorageReply();
        // A fresh uuid names the new install path once, before the chain is built, so the backend
        // writes to the same path the reply later reports.
        String newInstallPath = pathManager.makeVolumeInstallPath(msg.getPrimaryStorageUuid(), Platform.getUuid());

        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("reinit-%s-mini-primary-storage-%s", msg.getVolume().getUuid(), self.getUuid()));
        chain.then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger trigger, Map data) {
                bkd.reInit(msg, newInstallPath, new Completion(trigger) {
                    @Override
                    public void success() {
                        trigger.next();
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        trigger.fail(errorCode);
                    }
                });
            }
        }).done(new FlowDoneHandler(msg) {
            @Override
            public void handle(Map data) {
                reply.setNewVolumeInstallPath(newInstallPath);
                bus.reply(msg, reply);
            }
        }).error(new FlowErrorHandler(msg) {
            @Override
            public void handle(ErrorCode errCode, Map data) {
                reply.setError(errCode);
                bus.reply(msg, reply);
            }
        });

        placementManager.process(msg, chain, hosts.stream().map(HostInventory::getUuid).collect(Collectors.toList()));
    }

    private void handle(MiniStorageHypervisorSpecificMessage msg) {
        // The message names its own hypervisor type; the backend that receives it is responsible
        // for replying.
        MiniStorageHypervisorFactory f = getHypervisorFactoryByHypervisorType(msg.getHypervisorType());
        MiniStorageHypervisorBackend bkd = f.getHypervisorBackend(self);
        bkd.handleHypervisorSpecificMessage(msg);
    }

    private void handle(MiniStorageDeleteImageCacheOnPrimaryStorageMsg msg) {
        // The backend is taken from the hypervisor type of the host named in the message.
        MiniStorageHypervisorBackend bkd = getHypervisorFactoryByHostUuid(msg.getHostUuid()).getHypervisorBackend(self);
        DeleteImageCacheOnPrimaryStorageReply reply = new DeleteImageCacheOnPrimaryStorageReply();

        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("delete-image-cache-%s-mini-primary-storage-%s-on-host-%s",
                msg.getImageUuid(), self.getUuid(), msg.getHostUuid()));

        chain.then(new NoRollbackFlow(){
            @Override
            public void run(FlowTrigger trigger, Map data) {
                // The image's GC status on all hosts is set to ImageGcStatus.P before the backend
                // delete runs, so the mark is in place even if the delete then fails.
                imageCacheCleaner.setGcStatusOnAllHosts(msg.getImageUuid(), ImageGcStatus.P);
                trigger.next();
            }
        }).then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger trigger, Map data) {
                bkd.handle(msg, new Completion(trigger) {
                    @Override
                    public void success() {
                        trigger.next();
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        trigger.fail(errorCode);
                    }
                });
            }
        }).done(new FlowDoneHandler(msg) {
            @Override
            public void handle(Map data) {
                bus.reply(msg, reply);
            }
        }).error(new FlowErrorHandler(msg) {
            @Override
            public void handle(ErrorCode errCode, Map data) {
                reply.setError(errCode);
                bus.reply(msg, reply);
            }
        }).start();
    }

    @Override
    protected void connectHook(ConnectParam param, Completion completion) {
        // Starts from the clusters attached to this storage and keeps only those having a
        // Connected host; the query returns one row per connected host, so a cluster with two
        // connected hosts appears twice.
        List<String> clusterUuids = self.getAttachedClusterRefs().stream()
                .map(PrimaryStorageClusterRefVO::getClusterUuid).collect(Collectors.toList());
        if (!clusterUuids.isEmpty()) {
            clusterUuids = SQL.New("select cluster.uuid from ClusterVO cluster, HostVO host where cluster.uuid = host.clusterUuid and host.status = :hostStatus and cluster.uuid in (:cuuids)", String.class)
                    .param("hostStatus", HostStatus.Connected)
                    .param("cuuids", clusterUuids).list();
        }

        // No attached clusters, or none with a connected host, fails the connect with DISCONNECTED
        // without calling any backend.
        if (clusterUuids.isEmpty()) {
            completion.fail(err(PrimaryStorageErrors.DISCONNECTED,
                    "the primary storage[uuid:%s, name:%s] has not attached to any clusters, or no hosts in the attached clusters are connected",
                    self.getUuid(), self.getName()));
            return;
        }

        final List<String> finalClusterUuids = clusterUuids;
        new LoopAsyncBatch<String>(completion) {
            // Errors are collected in a synchronized list because each cluster's completion may
            // add to it independently.
            final List<ErrorCode> errs = Collections.synchronizedList(new ArrayList<>());

            @Override
            protected Collection<String> collect() {
                return finalClusterUuids;
            }

            @Override
            protected AsyncBatchRunner forEach(String item) {
                return new AsyncBatchRunner() {
                    @Override
                    public void run(NoErrorCompletion compl) {
                        // Each cluster gets the backend of its own hypervisor type; a failure is
                        // recorded and the item still counts as done so the batch can finish.
                        MiniStorageHypervisorBackend bkd = getHypervisorFactoryByClusterUuid(item).getHypervisorBackend(self);
                        bkd.connectByClusterUuid(item, new Completion(compl) {
                            @Override
                            public void success() {
                                compl.done();
                            }

                            @Override
                            public void fail(ErrorCode errorCode) {
                                errs.add(errorCode);
                                compl.done();
                            }
                        });
                    }
                };
            }

            @Override
            protected void done() {
                // Connected as long as one of the clusters succeeds
                if (errs.size() == finalClusterUuids.size()) {
                    completion.fail(errs.get(0));
                } else {
                    completion.success();
                }
            }
        }.start();
    }

    @Override
    protected void pingHook(Completion completion) {
        syncMiniStorageStatus(completion);
    }

    private void syncMiniStorageStatus(final Completion completion){
        // Hosts are those whose host ref for this storage is not Disconnected; with none the ping
        // succeeds immediately.
        List<HostInventory> hosts = getMiniStorageHosts();
        if (hosts.size() == 0) {
            completion.success();
            return;
        }

        for (HostInventory host: hosts) {
            // One status sync per host is sent to this storage's own service with a one-minute
            // timeout and no callback, so the ping does not wait for them.
            SyncMiniResouceStatusOnHostMsg mmsg = new SyncMiniResouceStatusOnHostMsg();
            mmsg.setHostUuid(host.getUuid());
            mmsg.setPrimaryStorageUuid(self.getUuid());
            mmsg.setTimeout(TimeUnit.MINUTES.toMillis(1));
            bus.makeTargetServiceIdByResourceUuid(mmsg, "storage.primary",
                    mmsg.getPrimaryStorageUuid());
            bus.send(mmsg);
        }

        // The storage record is re-read and judged from host ref rows as they stand now, which
        // need not yet include the syncs just sent.
        MiniStorageVO storageVO = Q.New(MiniStorageVO.class).eq(MiniStorageVO_.uuid, self.getUuid()).find();
        MiniStorageStatusJudger judger = new MiniStorageStatusJudger(storageVO, hosts);
        // Only a Disconnect verdict fails the ping; Connect and Null both let it succeed.
        if (judger.getStatusAction().equals(MiniStorageStatusJudger.Action.Disconnect)) {
            completion.fail(operr("no connected host found, mini storage failed"));
            return;
        }

        completion.success();
    }

    /**
     * Turns the storage's current status and its hosts' ref states into one action: Null when
     * there are no hosts or nothing should change, Disconnect or Connect otherwise.
     */
    static class MiniStorageStatusJudger {
        public enum Action {
            Null,
            Disconnect,
            Connect,
        }

        MiniStorageVO storageVO;
        List<HostInventory> hosts;
        private List<ReplicationNetworkStatus> replicaNetworkStatusList;

        public MiniStorageStatusJudger(MiniStorageVO vo, List<HostInventory> hosts) {
            storageVO = vo;
            this.hosts = hosts;
        }

        public Action getStatusAction() {
            if (hosts == null || hosts.size() == 0) {
                return Action.Null;
            }

            // A Connected storage can only move to Disconnect, and any other status can only move
            // to Connect.
            if (storageVO.getStatus().equals(PrimaryStorageStatus.Connected)) {
                return getStatsuActionFromConnected();
            } else {
                return getStatsuActionFromDisonnected();
            }

        }

        private Action getStatsuActionFromConnected() {
            // Disconnect is chosen only when none of the given hosts has a MiniStorageHostRefVO
            // for this storage in Connected or Connecting.
            if (!Q.New(MiniStorageHostRefVO.class)
                    .eq(MiniStorageHostRefVO_.primaryStorageUuid, storageVO.getUuid())
                    .in(MiniStorageHostRefVO_.hostUuid, hosts.stream().map(h -> h.getUuid()).collect(Collectors.toList()))
                    .in(MiniStorageHostRefVO_.status, Arrays.asList(
                            PrimaryStorageHostStatus.Connected,
                            PrimaryStorageHostStatus.Connecting))
                    .isExists()) {
                // All host goto disconnect
                return Action.Disconnect;
            }

            return Action.Null;
        }

        private Action getStatsuActionFromDisonnected() {
            // Connect is chosen when at least one given host has a ref in Connected; Connecting
            // alone is not enough here.
            if (Q.New(MiniStorageHostRefVO.class)
                    .eq(MiniStorageHostRefVO_.primaryStorageUuid, storageVO.getUuid())
                    .in(MiniStorageHostRefVO_.hostUuid, hosts.stream().map(h -> h.getUuid()).collect(Collectors.toList()))
                    .eq(MiniStorageHostRefVO_.status, PrimaryStorageHostStatus.Connected)
                    .isExists()) {
                // At least one host goto connected
                return Action.Connect;
            }

            return Action.Null;
        }
    }

    /**
     * Reads hosts through PrimaryStorageHostRefVO, excluding refs in Disconnected, within an
     * immediately called anonymous Callable.
     */
    private List<HostInventory> getMiniStorageHosts(){
        return new Callable<List<HostInventory>>(){
            @Override
            @Transactional(readOnly = true)
            public List<HostInventory> call() {
                String sql = "select host from HostVO host where  host.uuid in" +
                        " ( select ref.hostUuid from PrimaryStorageHostRefVO ref where " +
                        " ref.primaryStorageUuid=:pUuid and ref.status!=:status)";
                TypedQuery<HostVO> query = dbf.getEntityManager().createQuery(sql, HostVO.class);
                query.setParameter("pUuid", self.getUuid());
                query.setParameter("status", PrimaryStorageHostStatus.Disconnected);
                List<HostVO> vos = query.getResultList();
                return HostInventory.valueOf(vos);
            }
        }.call();
    }

    @Override
    protected void syncPhysicalCapacity(ReturnValueCompletion<PhysicalCapacityUsage> completion) {
        List<String> attachedClusterUuids = getSelfInventory().getAttachedClusterUuids();
        // A null attached cluster list reports zero total and zero available physical size without
        // asking any host.
        if (attachedClusterUuids == null) {
            PhysicalCapacityUsage usage = new PhysicalCapacityUsage();
            usage.availablePhysicalSize = 0;
            usage.totalPhysicalSize = 0;
            completion.success(usage);
            return;
        }

        // The backend comes from the first attached cluster's hypervisor type, and capacity is
        // read from the first host the placement manager returns with true.
        MiniStorageHypervisorFactory f = getHypervisorFactoryByClusterUuid(attachedClusterUuids.get(0));
        MiniStorageHypervisorBackend bkd = f.getHypervisorBackend(self);
        bkd.getPhysicalCapacity(getSelfInventory(), placementManager
                .getConnectedHostsForOperation(self.getUuid(), true).get(0).getUuid(), completion);
    }

    @Override
    protected void handle(ShrinkVolumeSnapshotOnPrimaryStorageMsg msg) {
        bus.dealWithUnknownMessage(msg);
    }

    @Override
    protected void handle(GetVolumeSnapshotEncryptedOnPrimaryStorageMsg msg) {
        // Replies with an empty reply, setting nothing on it.
        GetVolumeSnapshotEncryptedOnPrimaryStorageReply reply = new GetVolumeSnapshotEncryptedOnPrimaryStorageReply();
        bus.reply(msg, reply);
    }

    @Override
    public void handle(AskInstallPathForNewSnapshotMsg msg) {
        throw new RuntimeException("not supported");
    }

    @Override
    protected void handle(GetPrimaryStorageResourceLocationMsg msg) {
        GetPrimaryStorageResourceLocationReply reply = new GetPrimaryStorageResourceLocationReply();

        // The resource's location is the list of hosts that hold its replicas, in the placement
        // manager's order.
        reply.setHostUuids(placementManager.getReplicationHosts(msg.getResourceUuid()).stream()
                .map(HostInventory::getUuid).collect(Collectors.toList()));
        reply.setPrimaryStorageUuid(msg.getPrimaryStorageUuid());
        bus.reply(msg, reply);
    }

    protected void handle(CheckMiniStorageMsg msg) {
        MiniStorageHypervisorFactory f = getHypervisorFactoryByHostUuid(msg.getHostUuid());
        MiniStorageHypervisorBackend bkd = f.getHypervisorBackend(self);

        // The backend's reply is forwarded on success; on failure a fresh reply carries the error.
        bkd.handle(msg, new ReturnValueCompletion<CheckMiniStorageReply>(msg) {
            @Override
            public void success(CheckMiniStorageReply returnValue) {
                bus.reply(msg, returnValue);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                CheckMiniStorageReply reply = new CheckMiniStorageReply();
                reply.setError(errorCode);
                bus.reply(msg, reply);
            }
        });
    }

    private void handle(ActiveMiniStorageOnHostMsg msg) {
        MiniStorageHypervisorBackend bkd = getHypervisorFactoryByHostUuid(msg.getHostUuid()).getHypervisorBackend(self);
        // A plain MessageReply is used, so callers see only success or an error.
        MessageReply reply = new MessageReply();

        bkd.handle(msg, new Completion(msg) {
            @Override
            public void success() {
                bus.reply(msg, reply);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                reply.setError(errorCode);
                bus.reply(msg, reply);
            }
        });
    }

    @Override
    protected void handle(CheckVolumeSnapshotOperationOnPrimaryStorageMsg msg) {
        // Always answers with a not-supported error.
        CheckVolumeSnapshotOperationOnPrimaryStorageReply r = new CheckVolumeSnapshotOperationOnPrimaryStorageReply();
        r.setError(operr("not supported"));
        bus.reply(msg, r);
    }

    private void handle(CancelSelfFencerOnKvmHostMsg msg) {
        // Replies success at once without contacting the host.
        bus.reply(msg, new CancelSelfFencerOnKvmHostReply());
    }

    private void handle(SetupSelfFencerOnKvmHostMsg msg) {
        // Replies success at once without contacting the host.
        SetupSelfFencerOnKvmHostReply reply = new SetupSelfFencerOnKvmHostReply();
        bus.reply(msg, reply);
    }

    private void handle(RecoverVolumeSplitBrainMsg msg) {
        // The backend is chosen by the hypervisor type of the host the volume is recovered to.
        MiniStorageHypervisorFactory f = getHypervisorFactoryByHostUuid(msg.getHostUuid());
        MiniStorageHypervisorBackend bkd = f.getHypervisorBackend(self);
        bkd.handle(msg, new ReturnValueCompletion<RecoverVolumeSplitBrainReply>(msg) {
            @Override
            public void success(RecoverVolumeSplitBrainReply returnValue) {
                bus.reply(msg, returnValue);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                RecoverVolumeSplitBrainReply reply = new RecoverVolumeSplitBrainReply();

                // On failure the reply lists this volume among the failed ones as well as carrying
                // the error.
                reply.getFailedVolumeUuids().add(msg.getVolumeUuid());
                reply.setError(errorCode);

                bus.reply(msg, reply);
            }
        });
    }

    @ExceptionSafe
    protected void reserveCapaciryOnHostIgnoreError(String hostUuid, long size, String psUuid) {
        // Passes true, so a missing host ref is only logged, the physical check is skipped and a
        // shortfall clamps capacity to zero instead of throwing.
        reserveCapacityOnHost(hostUuid, size, psUuid, true);
    }

    /**
     * Strict form: a missing ref, failed physical check or shortfall throws.
     */
    protected void reserveCapacityOnHost(String hostUuid, long size, String psUuid) {
        reserveCapacityOnHost(hostUuid, size, psUuid, false);
    }

    /**
     * Must run inside a transaction because the host ref row is locked for write; the lock is held
     * until commit so concurrent reserves and returns on the same host ref cannot interleave.
     */
    @Transactional
    protected void reserveCapacityOnHost(String hostUuid, long size, String psUuid, boolean ignoreError) {
        MiniStorageHostRefVO ref = getRefAndLockRow(hostUuid, psUuid, ignoreError);

        // Check the physical capacity if ignoreError is not set
        if (!ignoreError && !physicalCapacityMgr.checkCapacityByRatio(self.getUuid(),
                ref.getTotalPhysicalCapacity(), ref.getAvailablePhysicalCapacity())) {
            throw new OperationFailureException(operr("cannot reserve enough space for primary storage[uuid: %s] on host[uuid: %s]," +
                            " not enough physical capacity", self.getUuid(), hostUuid));
        }

        MiniStorageHostCapacityStruct s = new MiniStorageHostCapacityStruct();
        s.setPrimaryStorage(getSelfInventory());
        s.setHostUuid(ref.getHostUuid());
        // The struct holds the same amount as both size before over-provisioning and size, and
        // only its size is subtracted below.
        s.setSizeBeforeOverProvisioning(size);
        s.setSize(size);

        // For example available 100 GiB and size 30 GiB leave 70 GiB; size 120 GiB throws unless
        // errors are ignored, in which case available becomes 0.
        long avail = ref.getAvailableCapacity();
        avail = avail - s.getSize();

        if (avail < 0) {
            // Fail unless errors are ignored, in which case the capacity is clamped to zero
            if (!ignoreError) {
                throw new OperationFailureException(operr("host[uuid: %s] of mini primary storage[uuid: %s] doesn't have enough capacity[current: %s bytes, needed: %s]",
                        hostUuid, self.getUuid(), ref.getAvailableCapacity(), size));
            }
            avail = 0;
        }

        ref.setAvailableCapacity(avail);
        dbf.getEntityManager().merge(ref);
    }

    /**
     * Runs in its own transaction and locks the host ref the same way as a reservation; a missing
     * ref throws because not-found errors are not ignored.
     */
    @Transactional
    protected void returnStorageCapacityToHost(String hostUuid, long size) {
        MiniStorageHostRefVO ref = getRefAndLockRow(hostUuid, self.getUuid(), false);

        MiniStorageHostCapacityStruct s = new MiniStorageHostCapacityStruct();
        s.setSizeBeforeOverProvisioning(size);
        s.setHostUuid(hostUuid);
        s.setPrimaryStorage(getSelfInventory());
        s.setSize(size);

        // Adds the amount back with no upper bound against total capacity; for example 70 GiB
        // available plus 30 GiB returned gives 100 GiB.
        ref.setAvailableCapacity(ref.getAvailableCapacity() + s.getSize());
        dbf.getEntityManager().merge(ref);
    }

    private MiniStorageHostRefVO getRefAndLockRow(String hostUuid, String psUuid, boolean ignoreNotFoundError) {
        // Asserts an active transaction, since a write lock taken outside one would not outlast
        // the query.
        DebugUtils.Assert(TransactionSynchronizationManager.isActualTransactionActive(), "must during a transaction");
        List<String> ids = Q.New(MiniStorageHostRefVO.class)
                .eq(MiniStorageHostRefVO_.hostUuid, hostUuid)
                .eq(MiniStorageHostRefVO_.primaryStorageUuid, psUuid)
                .select(MiniStorageHostRefVO_.id)
                .listValues();
        // A missing ref throws CloudRuntimeException unless ignoreNotFoundError is set, in which
        // case only an error is logged.
        if (ids.isEmpty()) {
            String errInfo = String.format("cannot find host[uuid: %s] of mini primary storage[uuid: %s]",
                    hostUuid, self.getUuid());
            if (!ignoreNotFoundError) {
                throw new CloudRuntimeException(errInfo);
            }

            logger.error(errInfo);
        }
        String sql = "select ref from MiniStorageHostRefVO ref where ref.id = :id";
        TypedQuery<MiniStorageHostRefVO> q = dbf.getEntityManager().createQuery(sql, MiniStorageHostRefVO.class);
        // The first matching id is reloaded with PESSIMISTIC_WRITE, which is what serialises
        // capacity changes on that host ref.
        q.setParameter("id", ids.get(0));
        q.setLockMode(LockModeType.PESSIMISTIC_WRITE);
        return q.getSingleResult();
    }

    /**
     * Queued as a chain task whose signature is per storage, so size updates for this storage's
     * replica records run one at a time.
     */
    protected void updateResourceRefVO(String resourceUuid, long size, String hostUuid, Completion completion) {
        thdf.chainSubmit(new ChainTask(completion) {
            @Override
            public String getSyncSignature() {
                return String.format("add-mini-storage-resource-%s", getSelfInventory().getUuid());
            }

            // Locks the replica record of the resource on the host for write; returns null after
            // logging when the host has no record for it.
            @Transactional
            protected MiniStorageResourceReplicationVO getResourceRefVO(String resourceUuid, String hostUuid) {
                DebugUtils.Assert(TransactionSynchronizationManager.isActualTransactionActive(), "must during a transaction");
                List<String> uuids = Q.New(MiniStorageResourceReplicationVO.class)
                        .eq(MiniStorageResourceReplicationVO_.resourceUuid, resourceUuid)
                        .eq(MiniStorageResourceReplicationVO_.hostUuid, hostUuid)
                        .select(MiniStorageResourceReplicationVO_.uuid)
                        .listValues();
                if (uuids.isEmpty()) {
                    String errInfo = String.format("cannot find resource:%s on host: %s", resourceUuid, hostUuid);
                    logger.error(errInfo);
                    return null;
                }

                String sql = "select ref from MiniStorageResourceReplicationVO ref where ref.uuid = :uuid";
                TypedQuery<MiniStorageResourceReplicationVO> q = dbf.getEntityManager().createQuery(sql, MiniStorageResourceReplicationVO.class);
                q.setParameter("uuid", uuids.get(0));
                q.setLockMode(LockModeType.PESSIMISTIC_WRITE);
                return q.getSingleResult();
            }

            @Override
            @Transactional
            @SuppressWarnings("unchecked")
            public void run(SyncTaskChain chain) {
                // A missing record fails the completion; an existing one gets the new size and is
                // merged.
                MiniStorageResourceReplicationVO replicationVO = getResourceRefVO(resourceUuid, hostUuid);
                if (replicationVO == null) {
                    completion.fail(operr("cannot find resource:%s on host: %s", resourceUuid, hostUuid));
                } else {
                    replicationVO.setSize(size);
                    dbf.getEntityManager().merge(replicationVO);
                    completion.success();
                }
                // chain.next is called after the completion in both branches, so the next queued
                // task starts only once this one has reported.
                chain.next();
            }

            @Override
            public String getName() {
                return getSyncSignature();
            }
        });
    }

    /**
     * The new record is built before queuing: role Secondary, state Enabled and a fresh uuid,
     * holding the given type, size, host and resource.
     */
    protected void createResourceRefVO(String resUuid, String resType, long size, String hostUuid, Completion completion) {
        final MiniStorageResourceReplicationVO replicationVO = new MiniStorageResourceReplicationVO();
        replicationVO.setPrimaryStorageUuid(self.getUuid());
        replicationVO.setSize(size);
        replicationVO.setType(resType);
        replicationVO.setResourceUuid(resUuid);
        replicationVO.setHostUuid(hostUuid);
        replicationVO.setRole(ReplicationRole.Secondary);
        replicationVO.setUuid(Platform.getUuid());
        replicationVO.setState(ReplicationState.Enabled);

        thdf.chainSubmit(new ChainTask(completion) {
            @Override
            public String getSyncSignature() {
                // The signature is per storage, so replica creations for this storage are
                // serialised and each port lookup sees the records stored before it.
                return String.format("create-mini-resource-replica-vo-for-%s", getSelfInventory().getUuid());
            }

            // Not one transaction: the record is stored before the caller is told and the next task
            // runs, so both see it.
            @Override
            @SuppressWarnings("unchecked")
            public void run(SyncTaskChain chain) {
                try {
                    // All replicas of a resource share one port: the one recorded, else a new one
                    replicationVO.setPort(placementManager.getReplicationPort(resUuid, hostUuid));
                    MiniStorageResourceReplicationVO persisted = dbf.persist(replicationVO);

                    DebugUtils.Assert(persisted != null, "could not have happened, if true, check implementation of SimpleQueryImpl.persist");

                    // Other records of the same resource on other hosts are collected; records on
                    // the same host are left out.
                    List<String> oldReplicationUuidList = Q.New(MiniStorageResourceReplicationVO.class)
                            .select(MiniStorageResourceReplicationVO_.uuid)
                            .eq(MiniStorageResourceReplicationVO_.resourceUuid, resUuid)
                            .notEq(MiniStorageResourceReplicationVO_.uuid, persisted.getUuid())
                            .notEq(MiniStorageResourceReplicationVO_.hostUuid, hostUuid)
                            .listValues();

                    if (!oldReplicationUuidList.isEmpty()) {
                        // Those records are set to Secondary too, so after a creation no replica
                        // of the resource keeps another role.
                        SQL.New(MiniStorageResourceReplicationVO.class).in(MiniStorageResourceReplicationVO_.uuid,
                                oldReplicationUuidList).set(MiniStorageResourceReplicationVO_.role, ReplicationRole.Secondary).update();
                    }
                    completion.success();
                } catch (Throwable t) {
                    // Any exception, including the persist assertion, fails the completion with
                    // the exception's message, and finally still advances the chain.
                    completion.fail(operr("%s", t.getMessage()));
                } finally {
                    chain.next();
                }
            }

            @Override
            public String getName() {
                return getSyncSignature();
            }
        });
    }

    /**
     * Records a replica of the volume on each of the hosts that has none yet (a replay runs again
     * on a host that has one), one host after another. When the create fails, the records made
     * here go again.
     */
    private Flow createResourceRefVOsFlow(String volumeUuid, long size, List<String> hostUuids) {
        return new Flow() {
            String __name__ = "create-resource-ref-on-hosts";
            // Holds only the hosts this flow created a record for, so rollback never deletes a
            // record that existed before the flow ran.
            List<String> created = new ArrayList<>();

            @Override
            public void run(FlowTrigger trigger, Map data) {
                // each() handles the hosts one after another, which keeps the creation order equal
                // to the host list order.
                new While<>(hostUuids).each((hostUuid, compl) -> {
                    if (Q.New(MiniStorageResourceReplicationVO.class)
                            .eq(MiniStorageResourceReplicationVO_.primaryStorageUuid, self.getUuid())
                            .eq(MiniStorageResourceReplicationVO_.hostUuid, hostUuid)
                            .eq(MiniStorageResourceReplicationVO_.resourceUuid, volumeUuid).isExists()) {
                        compl.done();
                        return;
                    }

                    createResourceRefVO(volumeUuid, VolumeVO.class.getSimpleName(), size, hostUuid, new Completion(compl) {
                        @Override
                        public void success() {
                            created.add(hostUuid);
                            compl.done();
                        }

                        @Override
                        public void fail(ErrorCode errorCode) {
                            // The first failure stops the loop through allDone, leaving the
                            // remaining hosts without records, and fails the flow with that error.
                            compl.addError(errorCode);
                            compl.allDone();
                        }
                    });
                }).run(new WhileDoneCompletion(trigger) {
                    @Override
                    public void done(ErrorCodeList errorCodeList) {
                        if (errorCodeList.getCauses().isEmpty()) {
                            trigger.next();
                        } else {
                            trigger.fail(errorCodeList.getCauses().get(0));
                        }
                    }
                });
            }

            @Override
            public void rollback(FlowRollback trigger, Map data) {
                // Removes the records in creation order and then continues the rollback; each
                // removal logs and moves on if the record is already gone.
                created.forEach(hostUuid -> removeResourceRefVO(volumeUuid, hostUuid));
                trigger.rollback();
            }
        };
    }

    /**
     * Looks the record up by resource and host only, not by storage; a missing record is logged as
     * a warning and nothing is removed.
     */
    protected void removeResourceRefVO(String resUuid, String hostUuid) {
        MiniStorageResourceReplicationVO replicationVO = Q.New(MiniStorageResourceReplicationVO.class)
                .eq(MiniStorageResourceReplicationVO_.resourceUuid, resUuid)
                .eq(MiniStorageResourceReplicationVO_.hostUuid, hostUuid)
                .find();
        if (replicationVO == null) {
            logger.warn(String.format("can not find resource: %s on host: %s", resUuid, hostUuid));
            return;
        }

        logger.debug(String.format("removed mini host resource ref [resource: %s, host: %s]", resUuid, hostUuid));
        dbf.remove(replicationVO);
    }

    private void handle(FlushCacheMsg msg) {
        // The backend is picked by the hypervisor type of the first host in the message's list.
        MiniStorageHypervisorFactory factory = getHypervisorFactoryByHostUuid(msg.getHostUuids().get(0));
        MiniStorageHypervisorBackend bkd = factory.getHypervisorBackend(self);
        FlushCacheReply reply = new FlushCacheReply();

        bkd.handle(msg, new ReturnValueCompletion<FlushCacheReply>(msg) {
            @Override
            public void success(FlushCacheReply returnValue) {
                // A fresh reply is sent rather than the backend's returned value, so success
                // carries no backend data.
                bus.reply(msg, reply);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                reply.setError(errorCode);
                bus.reply(msg, reply);
            }
        });
    }

    private void handle(UploadBitsToZBoxMsg msg) {
        MiniStorageHypervisorFactory factory = getHypervisorFactoryByHostUuid(msg.getHostUuid());
        MiniStorageHypervisorBackend bkd = factory.getHypervisorBackend(self);

        // The backend does the upload; callers get only success or the error.
        bkd.handle(msg, new ReturnValueCompletion<UploadBitsToZBoxReply>(msg) {
            @Override
            public void success(UploadBitsToZBoxReply returnValue) {
                UploadBitsToZBoxReply reply = new UploadBitsToZBoxReply();
                bus.reply(msg, reply);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                UploadBitsToZBoxReply reply = new UploadBitsToZBoxReply();
                reply.setError(errorCode);
                bus.reply(msg, reply);
            }
        });
    }

    private void handle(DownloadBitsFromZBoxMsg msg) {
        MiniStorageHypervisorFactory factory = getHypervisorFactoryByHostUuid(msg.getHostUuid());
        MiniStorageHypervisorBackend bkd = factory.getHypervisorBackend(self);

        // The partner host, looked up with true, is stored on the message before the backend runs,
        // so the backend knows both hosts.
        String anotherHostUuid = placementManager.getReplicationHost(msg.getHostUuid(), true).getUuid();
        msg.setAnotherHostUuid(anotherHostUuid);

        bkd.handle(msg, new ReturnValueCompletion<DownloadBitsFromZBoxReply>(msg) {
            @Override
            public void success(DownloadBitsFromZBoxReply returnValue) {
                DownloadBitsFromZBoxReply reply = new DownloadBitsFromZBoxReply();
                bus.reply(msg, reply);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                DownloadBitsFromZBoxReply reply = new DownloadBitsFromZBoxReply();
                reply.setError(errorCode);
                bus.reply(msg, reply);
            }
        });
    }

    private void handle(GetHostAccessibleVolumeMsg msg) {
        // Lists resource uuids of volume-type replica records on the given host for the given
        // storage; a host with none gets an empty list.
        List<String> volumeUuids = Q.New(MiniStorageResourceReplicationVO.class)
                .eq(MiniStorageResourceReplicationVO_.hostUuid, msg.getHostUuid())
                .eq(MiniStorageResourceReplicationVO_.type, VolumeVO.class.getSimpleName())
                .eq(MiniStorageResourceReplicationVO_.primaryStorageUuid, msg.getPrimaryStorageUuid())
                .select(MiniStorageResourceReplicationVO_.resourceUuid)
                .listValues();

        GetHostAccessibleVolumeReply reply = new GetHostAccessibleVolumeReply();
        reply.setVolumeUuids(volumeUuids);
        bus.reply(msg, reply);
    }

    private void handle(ResizeVolumeOnPrimaryStorageMsg msg) {
        String replayHostUuid = messageReplayer.getReplayLocationUuid(msg);
        List<HostInventory> hosts;
        if (replayHostUuid != null) {
            // The message is being replayed
            checkResourceNotFound(msg.getVolume().getUuid());

            hosts = Collections.singletonList(
                    HostInventory.valueOf(dbf.findByUuid(replayHostUuid, HostVO.class)));
        } else {
            hosts = placementManager.getReplicationHosts(msg.getVolume().getUuid());
        }

        MiniStorageHypervisorBackend bkd = getHypervisorBackendByVolumeUuid(msg.getVolume().getUuid());
        ResizeVolumeOnPrimaryStorageReply reply = new ResizeVolumeOnPrimaryStorageReply();
        // live is true when the volume's VM exists and is in any state other than Stopped; it is
        // passed to both backend calls.
        Boolean live = Q.New(VmInstanceVO.class)
                .eq(VmInstanceVO_.uuid, msg.getVolume().getVmInstanceUuid())
                .notEq(VmInstanceVO_.state, VmInstanceState.Stopped)
                .isExists();

        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("resize-volume-%s-mini-primary-storage-%s", msg.getVolume().getUuid(), self.getUuid()));

        // Prefer the host of the VM the volume is attached to
        String drbdTargetHostUuid = null;
        if (msg.getVolume().getVmInstanceUuid() != null) {
            drbdTargetHostUuid = Q.New(VmInstanceVO.class).select(VmInstanceVO_.hostUuid).eq(VmInstanceVO_.uuid, msg.getVolume().getVmInstanceUuid()).findValue();
        }

        if (drbdTargetHostUuid == null) {
            // With no VM, or a VM without a host, the first host in the list is used.
            drbdTargetHostUuid = hosts.get(0).getUuid();
        }

        // Host on which the volume expansion is performed
        final String fianlDrbdTargetHostUuid = drbdTargetHostUuid;
        // Only the growth is reserved: new size minus current size, scaled by the storage's ratio;
        // for example growing from 20 GiB to 30 GiB reserves the ratio-scaled 10 GiB.
        final long provisionSize = ratioMgr.calculateByRatio(msg.getPrimaryStorageUuid(), msg.getSize() - msg.getVolume().getSize());

        chain.then(new Flow(){
            String __name__ = "reserve-space-for-disk-expansion";

            @Override
            public void run(FlowTrigger trigger, Map data) {
                // The reservation lands on the chosen target host only, and the rollback returns
                // the same amount if a later flow fails.
                reserveCapacityOnHost(fianlDrbdTargetHostUuid, provisionSize, msg.getPrimaryStorageUuid());
                trigger.next();
            }

            @Override
            public void rollback(FlowRollback trigger, Map data) {
                returnStorageCapacityToHost(fianlDrbdTargetHostUuid, provisionSize);
                trigger.rollback();
            }
        }).then(new NoRollbackFlow(){
            String __name__ = "resume-drbd-connection-after-expanding-volume";

            @Override
            public void run(FlowTrigger trigger, Map data) {
                // Before expanding, the backend sets the volume to DrbdState.N with the live flag;
                // its failure fails the chain and rolls back the reservation.
                bkd.setDrbdState(msg.getVolume(), DrbdState.N, live, new Completion(trigger) {
                    @Override
                    public void success() {
                        trigger.next();
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        trigger.fail(errorCode);
                    }
                });
            }
        }).then(new NoRollbackFlow(){
            String __name__ = "expand-disk";

            @Override
            public void run(FlowTrigger trigger, Map data) {
                // The resize runs on the chosen target host, and the returned volume and size are
                // copied into the reply.
                bkd.handle(msg, fianlDrbdTargetHostUuid, live, new ReturnValueCompletion<ResizeVolumeOnPrimaryStorageReply>(trigger) {
                    @Override
                    public void success(ResizeVolumeOnPrimaryStorageReply returnValue) {
                        reply.setVolume(returnValue.getVolume());
                        reply.setSize(returnValue.getSize());
                        trigger.next();
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        trigger.fail(errorCode);
                    }
                });
            }
        }).done(new FlowDoneHandler(msg) {
            @Override
            public void handle(Map data) {
                bus.reply(msg, reply);
            }
        }).error(new FlowErrorHandler(msg) {
            @Override
            public void handle(ErrorCode errCode, Map data) {
                reply.setError(errCode);
                bus.reply(msg, reply);
            }
        });

        placementManager.process(msg, chain, hosts.stream().map(HostInventory::getUuid).collect(Collectors.toList()));
    }

    private void handle(SyncMiniResouceStatusOnHostMsg msg) {
        SyncMiniResouceStatusOnHostReply reply = new SyncMiniResouceStatusOnHostReply();
        // Collects replica records on the host whose disk status is not already Unknown, so
        // records already marked are not updated again.
        List<String> replcations = Q.New(MiniStorageResourceReplicationVO.class)
                .select(MiniStorageResourceReplicationVO_.uuid)
                .eq(MiniStorageResourceReplicationVO_.hostUuid, msg.getHostUuid())
                .notEq(MiniStorageResourceReplicationVO_.diskStatus, ReplicationDiskStatus.Unknown)
                .listValues();

        HostVO hostVO = Q.New(HostVO.class).eq(HostVO_.uuid, msg.getHostUuid()).find();
        // A Disconnected host gets its listed records set to Unknown network status, disk status
        // and role, and its host ref marked Disconnected, without contacting it.
        if (hostVO.getStatus().equals(HostStatus.Disconnected)) {
            // Host is disconnected, just change the diskStatus and networkStatus to unknown
            if (replcations.size() > 0) {
                SQL.New("update MiniStorageResourceReplicationVO set networkStatus = :nstatus, diskStatus = :dstatus, role = :rrole where uuid in (:uuids)")
                        .param("nstatus", ReplicationNetworkStatus.Unknown)
                        .param("dstatus", ReplicationDiskStatus.Unknown)
                        .param("rrole", ReplicationRole.Unknown)
                        .param("uuids", replcations)
                        .execute();
            }

            changeMiniStorageHostRefStatus(msg.getPrimaryStorageUuid(), msg.getHostUuid(), PrimaryStorageHostStatus.Disconnected);
            bus.reply(msg, reply);
        } else {
            // Host is connected, get the physical capacity from the backend
            MiniStorageHypervisorFactory f = getHypervisorFactoryByHostUuid(msg.getHostUuid());
            MiniStorageHypervisorBackend bkd = f.getHypervisorBackend(self);
            // A host not in Disconnected is asked for physical capacity, and the result is sent
            // back as the reply's replication inventory.
            bkd.getPhysicalCapacity(getSelfInventory(), msg.getHostUuid(), new ReturnValueCompletion<PhysicalCapacityUsage>(msg) {
                @Override
                public void success(PhysicalCapacityUsage returnValue) {

                    reply.setReplicationInventory(returnValue);
                    bus.reply(msg, reply);
                }

                @Override
                public void fail(ErrorCode errorCode) {
                    reply.setError(errorCode);
                    bus.reply(msg, reply);
                }
            });
        }
    }

    /**
     * Creates the host ref with the given status when none exists; otherwise the status change
     * goes through updatePrimaryStorageHostStatus with a null last argument.
     */
    private void changeMiniStorageHostRefStatus(String primaryStorageUuid, String hostUuid, PrimaryStorageHostStatus status) {
        MiniStorageHostRefVO refVO = Q.New(MiniStorageHostRefVO.class)
                .eq(MiniStorageHostRefVO_.primaryStorageUuid, primaryStorageUuid)
                .eq(MiniStorageHostRefVO_.hostUuid, hostUuid).find();

        if (refVO == null) {
            refVO = new MiniStorageHostRefVO();
            refVO.setHostUuid(hostUuid);
            refVO.setPrimaryStorageUuid(primaryStorageUuid);
            refVO.setStatus(status);
            dbf.persist(refVO);
        } else {
            updatePrimaryStorageHostStatus(primaryStorageUuid, hostUuid, status, null);
        }
    }
}
