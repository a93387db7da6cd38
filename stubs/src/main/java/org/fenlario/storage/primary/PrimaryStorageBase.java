/* Stands in for the host server's primary-storage base: one instance per message, made by the
 * storage type's factory; it dispatches the primary-storage messages to its handle methods and runs
 * the attach, detach, connect, ping and physical-capacity jobs through the subclass hooks. */
package org.fenlario.storage.primary;

import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import java.util.List;

import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.SQL;
import org.fenlario.core.errorcode.ErrorFacade;
import org.fenlario.core.thread.ThreadFacade;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.SysErrors;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.primary.*;
import org.fenlario.header.storage.snapshot.ShrinkVolumeSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.volume.BatchSyncVolumeSizeOnPrimaryStorageMsg;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;

@Configurable(preConstruction = true, autowire = org.springframework.beans.factory.annotation.Autowire.BY_TYPE)
public abstract class PrimaryStorageBase {
    protected static final CLogger logger = Utils.getLogger(PrimaryStorageBase.class);

    public PrimaryStorageVO self;

    @Autowired
    public CloudBus bus;
    @Autowired
    public DatabaseFacade dbf;
    @Autowired
    public ThreadFacade thdf;
    @Autowired
    protected ErrorFacade errf;
    @Autowired
    protected PrimaryStorageOverProvisioningManager ratioMgr;

    public static class PhysicalCapacityUsage {
        public long totalPhysicalSize;
        public long availablePhysicalSize;
    }

    public static class ConnectParam {
        private boolean newAdded;

        public boolean isNewAdded() { return newAdded; }
        public void setNewAdded(boolean newAdded) { this.newAdded = newAdded; }
    }

    public PrimaryStorageBase() {
    }

    public PrimaryStorageBase(PrimaryStorageVO self) {
        this.self = self;
    }

    public PrimaryStorageVO getSelf() {
        return self;
    }

    public PrimaryStorageInventory getSelfInventory() {
        return PrimaryStorageInventory.valueOf(self);
    }

    public void handleMessage(Message msg) {
        if (msg instanceof APIMessage) {
            handleApiMessage((APIMessage) msg);
        } else {
            handleLocalMessage(msg);
        }
    }

    public void handleApiMessage(APIMessage msg) {
        if (msg instanceof APICleanUpImageCacheOnPrimaryStorageMsg) {
            handle((APICleanUpImageCacheOnPrimaryStorageMsg) msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    public void handleLocalMessage(Message msg) {
        if (msg instanceof ConnectPrimaryStorageMsg) {
            handle((ConnectPrimaryStorageMsg) msg);
        } else if (msg instanceof ReconnectPrimaryStorageMsg) {
            handle((ReconnectPrimaryStorageMsg) msg);
        } else if (msg instanceof PingPrimaryStorageMsg) {
            handle((PingPrimaryStorageMsg) msg);
        } else if (msg instanceof AttachPrimaryStorageToClusterMsg) {
            handle((AttachPrimaryStorageToClusterMsg) msg);
        } else if (msg instanceof DetachPrimaryStorageFromClusterMsg) {
            handle((DetachPrimaryStorageFromClusterMsg) msg);
        } else if (msg instanceof SyncPrimaryStorageCapacityMsg) {
            handle((SyncPrimaryStorageCapacityMsg) msg);
        } else if (msg instanceof InstantiateVolumeOnPrimaryStorageMsg) {
            handle((InstantiateVolumeOnPrimaryStorageMsg) msg);
        } else if (msg instanceof DeleteVolumeOnPrimaryStorageMsg) {
            handle((DeleteVolumeOnPrimaryStorageMsg) msg);
        } else if (msg instanceof CreateTemplateFromVolumeOnPrimaryStorageMsg) {
            handle((CreateTemplateFromVolumeOnPrimaryStorageMsg) msg);
        } else if (msg instanceof DownloadDataVolumeToPrimaryStorageMsg) {
            handle((DownloadDataVolumeToPrimaryStorageMsg) msg);
        } else if (msg instanceof GetInstallPathForDataVolumeDownloadMsg) {
            handle((GetInstallPathForDataVolumeDownloadMsg) msg);
        } else if (msg instanceof DeleteVolumeBitsOnPrimaryStorageMsg) {
            handle((DeleteVolumeBitsOnPrimaryStorageMsg) msg);
        } else if (msg instanceof DeleteBitsOnPrimaryStorageMsg) {
            handle((DeleteBitsOnPrimaryStorageMsg) msg);
        } else if (msg instanceof DownloadIsoToPrimaryStorageMsg) {
            handle((DownloadIsoToPrimaryStorageMsg) msg);
        } else if (msg instanceof DeleteIsoFromPrimaryStorageMsg) {
            handle((DeleteIsoFromPrimaryStorageMsg) msg);
        } else if (msg instanceof AskVolumeSnapshotCapabilityMsg) {
            handle((AskVolumeSnapshotCapabilityMsg) msg);
        } else if (msg instanceof SyncVolumeSizeOnPrimaryStorageMsg) {
            handle((SyncVolumeSizeOnPrimaryStorageMsg) msg);
        } else if (msg instanceof BatchSyncVolumeSizeOnPrimaryStorageMsg) {
            handle((BatchSyncVolumeSizeOnPrimaryStorageMsg) msg);
        } else if (msg instanceof EstimateVolumeTemplateSizeOnPrimaryStorageMsg) {
            handle((EstimateVolumeTemplateSizeOnPrimaryStorageMsg) msg);
        } else if (msg instanceof MergeVolumeSnapshotOnPrimaryStorageMsg) {
            handle((MergeVolumeSnapshotOnPrimaryStorageMsg) msg);
        } else if (msg instanceof DeleteSnapshotOnPrimaryStorageMsg) {
            handle((DeleteSnapshotOnPrimaryStorageMsg) msg);
        } else if (msg instanceof RevertVolumeFromSnapshotOnPrimaryStorageMsg) {
            handle((RevertVolumeFromSnapshotOnPrimaryStorageMsg) msg);
        } else if (msg instanceof ReInitRootVolumeFromTemplateOnPrimaryStorageMsg) {
            handle((ReInitRootVolumeFromTemplateOnPrimaryStorageMsg) msg);
        } else if (msg instanceof AskInstallPathForNewSnapshotMsg) {
            handle((AskInstallPathForNewSnapshotMsg) msg);
        } else if (msg instanceof GetPrimaryStorageResourceLocationMsg) {
            handle((GetPrimaryStorageResourceLocationMsg) msg);
        } else if (msg instanceof CheckVolumeSnapshotOperationOnPrimaryStorageMsg) {
            handle((CheckVolumeSnapshotOperationOnPrimaryStorageMsg) msg);
        } else if (msg instanceof CreateImageCacheFromVolumeOnPrimaryStorageMsg) {
            handle((CreateImageCacheFromVolumeOnPrimaryStorageMsg) msg);
        } else if (msg instanceof CreateImageCacheFromVolumeSnapshotOnPrimaryStorageMsg) {
            handle((CreateImageCacheFromVolumeSnapshotOnPrimaryStorageMsg) msg);
        } else if (msg instanceof FlattenVolumeOnPrimaryStorageMsg) {
            handle((FlattenVolumeOnPrimaryStorageMsg) msg);
        } else if (msg instanceof GetVolumeSnapshotEncryptedOnPrimaryStorageMsg) {
            handle((GetVolumeSnapshotEncryptedOnPrimaryStorageMsg) msg);
        } else if (msg instanceof ShrinkVolumeSnapshotOnPrimaryStorageMsg) {
            handle((ShrinkVolumeSnapshotOnPrimaryStorageMsg) msg);
        } else if (msg instanceof ReleasePrimaryStorageSpaceMsg) {
            handle((ReleasePrimaryStorageSpaceMsg) msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    /** A message this storage type does not handle gets an error reply. */
    protected void unsupported(Message msg) {
        MessageReply reply = new MessageReply();
        reply.setError(Platform.err(SysErrors.UNKNOWN_MESSAGE_ERROR, "primary storage[uuid:%s, type:%s] does not handle %s",
                self.getUuid(), self.getType(), msg.getClass().getSimpleName()));
        bus.reply(msg, reply);
    }

    protected void handle(APICleanUpImageCacheOnPrimaryStorageMsg msg) { unsupported(msg); }
    protected void handle(InstantiateVolumeOnPrimaryStorageMsg msg) { unsupported(msg); }
    protected void handle(DeleteVolumeOnPrimaryStorageMsg msg) { unsupported(msg); }
    protected void handle(CreateTemplateFromVolumeOnPrimaryStorageMsg msg) { unsupported(msg); }
    protected void handle(DownloadDataVolumeToPrimaryStorageMsg msg) { unsupported(msg); }
    protected void handle(GetInstallPathForDataVolumeDownloadMsg msg) { unsupported(msg); }
    protected void handle(DeleteVolumeBitsOnPrimaryStorageMsg msg) { unsupported(msg); }
    protected void handle(DeleteBitsOnPrimaryStorageMsg msg) { unsupported(msg); }
    protected void handle(DownloadIsoToPrimaryStorageMsg msg) { unsupported(msg); }
    protected void handle(DeleteIsoFromPrimaryStorageMsg msg) { unsupported(msg); }
    protected void handle(AskVolumeSnapshotCapabilityMsg msg) { unsupported(msg); }
    protected void handle(SyncVolumeSizeOnPrimaryStorageMsg msg) { unsupported(msg); }
    protected void handle(BatchSyncVolumeSizeOnPrimaryStorageMsg msg) { unsupported(msg); }
    protected void handle(EstimateVolumeTemplateSizeOnPrimaryStorageMsg msg) { unsupported(msg); }
    protected void handle(MergeVolumeSnapshotOnPrimaryStorageMsg msg) { unsupported(msg); }
    protected void handle(DeleteSnapshotOnPrimaryStorageMsg msg) { unsupported(msg); }
    protected void handle(RevertVolumeFromSnapshotOnPrimaryStorageMsg msg) { unsupported(msg); }
    protected void handle(ReInitRootVolumeFromTemplateOnPrimaryStorageMsg msg) { unsupported(msg); }
    protected void handle(AskInstallPathForNewSnapshotMsg msg) { unsupported(msg); }
    protected void handle(GetPrimaryStorageResourceLocationMsg msg) { unsupported(msg); }
    protected void handle(CheckVolumeSnapshotOperationOnPrimaryStorageMsg msg) { unsupported(msg); }
    protected void handle(CreateImageCacheFromVolumeOnPrimaryStorageMsg msg) { unsupported(msg); }
    protected void handle(CreateImageCacheFromVolumeSnapshotOnPrimaryStorageMsg msg) { unsupported(msg); }
    protected void handle(FlattenVolumeOnPrimaryStorageMsg msg) { unsupported(msg); }
    protected void handle(GetVolumeSnapshotEncryptedOnPrimaryStorageMsg msg) { unsupported(msg); }
    protected void handle(ShrinkVolumeSnapshotOnPrimaryStorageMsg msg) { unsupported(msg); }

    /**
     * Succeeds at once in this stub; the host server's base leaves the connect hook abstract, so
     * each storage type must supply its own.
     */
    protected void connectHook(ConnectParam param, Completion completion) {
        completion.success();
    }

    /**
     * Succeeds at once in this stub, so every ping marks the storage Connected; in the host
     * server's base each storage type must implement the ping hook.
     */
    protected void pingHook(Completion completion) {
        completion.success();
    }

    protected void attachHook(String clusterUuid, Completion completion) {
        completion.success();
    }

    protected void detachHook(String clusterUuid, Completion completion) {
        completion.success();
    }

    /**
     * Always fails in this stub; in the host server's base this is abstract, and each storage type
     * reports its own physical capacity.
     */
    protected void syncPhysicalCapacity(ReturnValueCompletion<PhysicalCapacityUsage> completion) {
        completion.fail(Platform.operr("primary storage[uuid:%s] cannot report its physical capacity", self.getUuid()));
    }

    /** Sets the storage's status on a host, making the host ref if there is none. */
    protected void updatePrimaryStorageHostStatus(String psUuid, String hostUuid, PrimaryStorageHostStatus status, ErrorCode reason) {
        List<PrimaryStorageHostRefVO> refs = SQL.New("select ref from PrimaryStorageHostRefVO ref where ref.primaryStorageUuid = :ps and ref.hostUuid = :host", PrimaryStorageHostRefVO.class)
                .param("ps", psUuid).param("host", hostUuid).list();
        if (refs.isEmpty()) {
            PrimaryStorageHostRefVO ref = new PrimaryStorageHostRefVO();
            ref.setPrimaryStorageUuid(psUuid);
            ref.setHostUuid(hostUuid);
            ref.setStatus(status);
            dbf.persist(ref);
            return;
        }
        for (PrimaryStorageHostRefVO ref : refs) {
            if (ref.getStatus() != status) {
                logger.debug(String.format("primary storage[uuid:%s] on host[uuid:%s] is %s, was %s%s", psUuid, hostUuid, status,
                        ref.getStatus(), reason == null ? "" : ": " + reason));
                ref.setStatus(status);
                dbf.update(ref);
            }
        }
    }

    /**
     * In this stub only the status column is written; the host server's version also publishes a
     * status-change event.
     */
    protected void changeStatus(PrimaryStorageStatus status) {
        self = dbf.reload(self);
        self.setStatus(status);
        self = dbf.updateAndRefresh(self);
    }

    /** Connects the storage again (not as newly added); the reply says whether it connected. */
    protected void handle(ReconnectPrimaryStorageMsg msg) {
        MessageReply reply = new MessageReply();
        ConnectParam param = new ConnectParam();
        param.setNewAdded(false);
        changeStatus(PrimaryStorageStatus.Connecting);
        connectHook(param, new Completion(msg) {
            @Override
            public void success() {
                changeStatus(PrimaryStorageStatus.Connected);
                bus.reply(msg, reply);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                changeStatus(PrimaryStorageStatus.Disconnected);
                reply.setError(errorCode);
                bus.reply(msg, reply);
            }
        });
    }

    protected void handle(ConnectPrimaryStorageMsg msg) {
        ConnectPrimaryStorageReply reply = new ConnectPrimaryStorageReply();
        ConnectParam param = new ConnectParam();
        param.setNewAdded(msg.isNewAdded());
        changeStatus(PrimaryStorageStatus.Connecting);
        connectHook(param, new Completion(msg) {
            @Override
            public void success() {
                changeStatus(PrimaryStorageStatus.Connected);
                reply.setConnected(true);
                bus.reply(msg, reply);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                changeStatus(PrimaryStorageStatus.Disconnected);
                // a storage just added stays, disconnected, until a later connect succeeds
                if (msg.isNewAdded()) {
                    logger.warn(String.format("new primary storage[uuid:%s] is not connected: %s", self.getUuid(), errorCode));
                    reply.setConnected(false);
                } else {
                    reply.setError(errorCode);
                }
                bus.reply(msg, reply);
            }
        });
    }

    protected void handle(PingPrimaryStorageMsg msg) {
        PingPrimaryStorageReply reply = new PingPrimaryStorageReply();
        pingHook(new Completion(msg) {
            @Override
            public void success() {
                changeStatus(PrimaryStorageStatus.Connected);
                reply.setConnected(true);
                bus.reply(msg, reply);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                changeStatus(PrimaryStorageStatus.Disconnected);
                reply.setError(errorCode);
                bus.reply(msg, reply);
            }
        });
    }

    protected void handle(AttachPrimaryStorageToClusterMsg msg) {
        AttachPrimaryStorageToClusterReply reply = new AttachPrimaryStorageToClusterReply();
        attachHook(msg.getClusterUuid(), new Completion(msg) {
            @Override
            public void success() {
                // one record per storage and cluster: attaching again runs the hook only
                if (self.getAttachedClusterRefs().stream().noneMatch(r -> r.getClusterUuid().equals(msg.getClusterUuid()))) {
                    PrimaryStorageClusterRefVO ref = new PrimaryStorageClusterRefVO();
                    ref.setClusterUuid(msg.getClusterUuid());
                    ref.setPrimaryStorageUuid(self.getUuid());
                    dbf.persist(ref);
                }
                self = dbf.reload(self);
                reply.setInventory(getSelfInventory());
                bus.reply(msg, reply);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                reply.setError(errorCode);
                bus.reply(msg, reply);
            }
        });
    }

    protected void handle(DetachPrimaryStorageFromClusterMsg msg) {
        DetachPrimaryStorageFromClusterReply reply = new DetachPrimaryStorageFromClusterReply();
        detachHook(msg.getClusterUuid(), new Completion(msg) {
            @Override
            public void success() {
                for (PrimaryStorageClusterRefVO ref : self.getAttachedClusterRefs()) {
                    if (ref.getClusterUuid().equals(msg.getClusterUuid())) {
                        dbf.remove(ref);
                    }
                }
                self = dbf.reload(self);
                reply.setInventory(getSelfInventory());
                bus.reply(msg, reply);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                reply.setError(errorCode);
                bus.reply(msg, reply);
            }
        });
    }

    /** Gives reserved space back: the storage's available capacity grows by the given size. */
    protected void handle(ReleasePrimaryStorageSpaceMsg msg) {
        new PrimaryStorageCapacityUpdater(self.getUuid()).run(new PrimaryStorageCapacityUpdaterRunnable() {
            @Override
            public PrimaryStorageCapacityVO call(PrimaryStorageCapacityVO cap) {
                cap.setAvailableCapacity(cap.getAvailableCapacity() + msg.getDiskSize());
                return cap;
            }
        });
        bus.reply(msg, new MessageReply());
    }

    protected void handle(SyncPrimaryStorageCapacityMsg msg) {
        SyncPrimaryStorageCapacityReply reply = new SyncPrimaryStorageCapacityReply();
        syncPhysicalCapacity(new ReturnValueCompletion<PhysicalCapacityUsage>(msg) {
            @Override
            public void success(PhysicalCapacityUsage usage) {
                new PrimaryStorageCapacityUpdater(self.getUuid()).run(new PrimaryStorageCapacityUpdaterRunnable() {
                    @Override
                    public PrimaryStorageCapacityVO call(PrimaryStorageCapacityVO cap) {
                        cap.setTotalPhysicalCapacity(usage.totalPhysicalSize);
                        cap.setAvailablePhysicalCapacity(usage.availablePhysicalSize);
                        return cap;
                    }
                });
                reply.setTotalPhysicalCapacity(usage.totalPhysicalSize);
                reply.setAvailablePhysicalCapacity(usage.availablePhysicalSize);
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
