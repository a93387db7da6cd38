/*
 * Defines the hypervisor side of mini storage primary storage as an abstract backend. Subclasses
 * supply the per-host operations declared abstract here. This class adds wrappers that pick target
 * hosts, adapt completions and chain steps. The delete, re-init and drbd-state wrappers fan out
 * over the volume's replication hosts from placementManager with While.all, and each reports only
 * the first collected error. Instantiation must run prepare before the instantiate handler.
 * setDrbdState talks to host agents directly through the inherited self, pathManager and
 * commandSender.
 */
package org.fenlario.storage.primary.ministorage;

import static org.fenlario.core.Platform.operr;

import java.util.Collections;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.stream.Collectors;

import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.db.Q;
import org.fenlario.header.cluster.ClusterConnectionStatus;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.storage.primary.ResizeVolumeOnPrimaryStorageMsg;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.header.volume.VolumeType;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.image.ImageInventory;
import org.fenlario.header.storage.primary.CreateImageCacheFromVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.CreateImageCacheFromVolumeOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.CreateTemplateFromVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.CreateTemplateFromVolumeOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.DeleteIsoFromPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DeleteIsoFromPrimaryStorageReply;
import org.fenlario.header.storage.primary.DeleteVolumeBitsOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DeleteVolumeBitsOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.DeleteVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DeleteVolumeOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.DownloadDataVolumeToPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DownloadDataVolumeToPrimaryStorageReply;
import org.fenlario.header.storage.primary.DownloadIsoToPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DownloadIsoToPrimaryStorageReply;
import org.fenlario.header.storage.primary.GetInstallPathForDataVolumeDownloadMsg;
import org.fenlario.header.storage.primary.GetInstallPathForDataVolumeDownloadReply;
import org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.PrimaryStorageInventory;
import org.fenlario.header.storage.primary.PrimaryStorageVO;
import org.fenlario.header.storage.primary.ReInitRootVolumeFromTemplateOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.ReInitRootVolumeFromTemplateOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.ResizeVolumeOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.SyncVolumeSizeOnPrimaryStorageReply;
import org.fenlario.storage.primary.PrimaryStorageBase;
import org.fenlario.zbox.DownloadBitsFromZBoxMsg;
import org.fenlario.zbox.DownloadBitsFromZBoxReply;
import org.fenlario.zbox.UploadBitsToZBoxMsg;
import org.fenlario.zbox.UploadBitsToZBoxReply;

/**
 * Abstract because every host-level operation below is left to a hypervisor-specific subclass; the
 * concrete methods at the end only route and combine them.
 */
public abstract class MiniStorageHypervisorBackend extends MiniStorageBase {
    public MiniStorageHypervisorBackend() {
    }

    /**
     * Passes the primary storage record up to MiniStorageBase, which keeps it as self;
     * setDrbdState reads self's uuid from there.
     */
    public MiniStorageHypervisorBackend(PrimaryStorageVO self) {
        super(self);
    }

    /**
     * Its success value is handed unchanged to the instantiate handler below as volumeDeviceId.
     * The wrapper names it pathInCache.
     */
    abstract void prepare(InstantiateVolumeOnPrimaryStorageMsg msg, String hostUuid, ReturnValueCompletion<String> completion);

    /**
     * volumeDeviceId receives whatever prepare produced for the same message and host, so this is
     * only called after prepare has succeeded.
     */
    abstract void handle(InstantiateVolumeOnPrimaryStorageMsg msg, String hostUuid, String volumeDeviceId, ReturnValueCompletion<InstantiateVolumeOnPrimaryStorageReply> completion);

    abstract void handle(RecoverVolumeSplitBrainMsg msg, ReturnValueCompletion<RecoverVolumeSplitBrainReply> completion);

    abstract void handle(DeleteVolumeOnPrimaryStorageMsg msg, String hostUuid, ReturnValueCompletion<DeleteVolumeOnPrimaryStorageReply> completion);

    abstract void handle(DownloadDataVolumeToPrimaryStorageMsg msg, String hostUuid, ReturnValueCompletion<DownloadDataVolumeToPrimaryStorageReply> completion);

    abstract void handle(GetInstallPathForDataVolumeDownloadMsg msg, ReturnValueCompletion<GetInstallPathForDataVolumeDownloadReply> completion);

    abstract void handle(DeleteVolumeBitsOnPrimaryStorageMsg msg, String hostUuid, ReturnValueCompletion<DeleteVolumeBitsOnPrimaryStorageReply> completion);

    abstract void handle(DownloadIsoToPrimaryStorageMsg msg, String hostUuid, ReturnValueCompletion<DownloadIsoToPrimaryStorageReply> completion);

    abstract void handle(DeleteIsoFromPrimaryStorageMsg msg, String hostUuid, ReturnValueCompletion<DeleteIsoFromPrimaryStorageReply> completion);

    abstract void handle(ReInitRootVolumeFromTemplateOnPrimaryStorageMsg msg, String installPath, String hostUuid, ReturnValueCompletion<ReInitRootVolumeFromTemplateOnPrimaryStorageReply> completion);

    abstract void handle(FlushCacheMsg msg, ReturnValueCompletion<FlushCacheReply> completion);

    abstract void handle(UploadBitsToZBoxMsg msg, ReturnValueCompletion<UploadBitsToZBoxReply> completion);

    abstract void handle(DownloadBitsFromZBoxMsg msg, ReturnValueCompletion<DownloadBitsFromZBoxReply> completion);

    abstract void handle(CheckMiniStorageMsg msg, ReturnValueCompletion<CheckMiniStorageReply> completion);

    abstract void handle(ActiveMiniStorageOnHostMsg msg, Completion completion);

    /**
     * Used by the image cache delete wrapper, which passes the install path and host straight from
     * its message.
     */
    abstract void deleteBits(String installPath, String hostUuid, Completion completion);

    abstract void checkBits(String installPath, String hostUuid, ReturnValueCompletion<Boolean> completion);

    abstract void handle(CreateImageCacheFromVolumeOnPrimaryStorageMsg msg, String hostUuid, ReturnValueCompletion<CreateImageCacheFromVolumeOnPrimaryStorageReply> completion);

    abstract void handle(CreateTemplateFromVolumeOnPrimaryStorageMsg msg, String hostUuid, ReturnValueCompletion<CreateTemplateFromVolumeOnPrimaryStorageReply> completion);

    /**
     * Reports a ClusterConnectionStatus; the Completion overload below runs this form and discards
     * the status.
     */
    abstract void connectByClusterUuid(String clusterUuid, ReturnValueCompletion<ClusterConnectionStatus> completion);

    abstract void disconnectByClusterUuid(String clusterUuid, Completion completion);

    abstract void syncVolumeSize(String hostUuid, String volumeDeviceId, String installPath, ReturnValueCompletion<SyncVolumeSizeOnPrimaryStorageReply> completion);

    /**
     * Receives the message built by the resize wrapper, which has already set the live and drbd
     * flags.
     */
    abstract void handle(MiniStorageResizeVolumeMsg msg, String hostUuid, ReturnValueCompletion<ResizeVolumeOnPrimaryStorageReply> completion);

    abstract void downloadImageToCache(ImageInventory image, String hostUuid, ReturnValueCompletion<String> completion);

    abstract void getPhysicalCapacity(PrimaryStorageInventory primaryStorage, String clusterUuid,
                                      ReturnValueCompletion<PrimaryStorageBase.PhysicalCapacityUsage> completion);

    /**
     * Takes no completion, so any reply is up to the implementation.
     */
    abstract void handleHypervisorSpecificMessage(MiniStorageHypervisorSpecificMessage msg);

    // The forms MiniStorageBase calls, each made of the members above.

    void connectByClusterUuid(String clusterUuid, Completion completion) {
        // Only success or failure reaches the caller. Whatever status the subclass reports is
        // dropped.
        connectByClusterUuid(clusterUuid, new ReturnValueCompletion<ClusterConnectionStatus>(completion) {
            @Override
            public void success(ClusterConnectionStatus status) {
                completion.success();
            }

            @Override
            public void fail(ErrorCode errorCode) {
                completion.fail(errorCode);
            }
        });
    }

    /** Deletes the volume on the given host, or, when none is given, on every host holding a replica of it. */
    void handle(DeleteVolumeOnPrimaryStorageMsg msg, Completion completion) {
        // A null host uuid means every replication host of the volume is targeted. A given host
        // uuid targets that single host only, without checking placement.
        List<String> hostUuids = msg.getHostUuid() != null ? Collections.singletonList(msg.getHostUuid())
                : placementManager.getReplicationHosts(msg.getVolume().getUuid()).stream().map(HostInventory::getUuid).collect(Collectors.toList());
        // The lambda's parameter types are spelled out so that T in onEachHost is inferred as the
        // delete reply type.
        onEachHost(hostUuids, (String hostUuid, ReturnValueCompletion<DeleteVolumeOnPrimaryStorageReply> c) -> handle(msg, hostUuid, c), completion);
    }

    /** Deletes the bits on the given host, or, when none is given, on every host holding a replica of them. */
    void handle(DeleteVolumeBitsOnPrimaryStorageMsg msg, Completion completion) {
        // Looks up replicas by the bits uuid rather than a volume uuid, so the placement manager
        // must track the bits under that uuid.
        List<String> hostUuids = msg.getHostUuid() != null ? Collections.singletonList(msg.getHostUuid())
                : placementManager.getReplicationHosts(msg.getBitsUuid()).stream().map(HostInventory::getUuid).collect(Collectors.toList());
        onEachHost(hostUuids, (String hostUuid, ReturnValueCompletion<DeleteVolumeBitsOnPrimaryStorageReply> c) -> handle(msg, hostUuid, c), completion);
    }

    /** Runs the call on every host at once; the first host that fails fails the whole. */
    private <T> void onEachHost(List<String> hostUuids, BiConsumer<String, ReturnValueCompletion<T>> call, Completion completion) {
        // For each host, success calls done. Failure records the error and calls allDone so
        // iteration ends early. Reply values are discarded, so only success or failure matters.
        new While<>(hostUuids).all((hostUuid, compl) ->
                call.accept(hostUuid, new ReturnValueCompletion<T>(compl) {
                    @Override
                    public void success(T reply) {
                        compl.done();
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        compl.addError(errorCode);
                        compl.allDone();
                    }
                })).run(new WhileDoneCompletion(completion) {
            @Override
            public void done(ErrorCodeList errorCodeList) {
                // Only the first recorded cause is passed on. For example, if two hosts fail
                // before the loop finishes, the caller sees the first error and the second is
                // lost.
                if (!errorCodeList.getCauses().isEmpty()) {
                    completion.fail(errorCodeList.getCauses().get(0));
                } else {
                    completion.success();
                }
            }
        });
    }

    /**
     * Acts on the single host named in the message; no replication lookup is done for image
     * caches.
     */
    void handle(MiniStorageDeleteImageCacheOnPrimaryStorageMsg msg, Completion completion) {
        deleteBits(msg.getInstallPath(), msg.getHostUuid(), completion);
    }

    void handle(DownloadDataVolumeToPrimaryStorageMsg msg, ReturnValueCompletion<DownloadDataVolumeToPrimaryStorageReply> completion) {
        // The target host comes from the message's own host uuid.
        handle(msg, msg.getHostUuid(), completion);
    }

    void handle(DownloadIsoToPrimaryStorageMsg msg, ReturnValueCompletion<DownloadIsoToPrimaryStorageReply> completion) {
        // ISO downloads go to the destination host named in the message.
        handle(msg, msg.getDestHostUuid(), completion);
    }

    /** Prepares the volume's base on the host, then instantiates it there. */
    void handle(InstantiateVolumeOnPrimaryStorageMsg msg, String hostUuid, ReturnValueCompletion<VolumeInventory> completion) {
        // Two stages run in order: prepare, then instantiate with prepare's result. A failure at
        // either stage goes straight to the caller, and the reply is unwrapped to its volume.
        prepare(msg, hostUuid, new ReturnValueCompletion<String>(completion) {
            @Override
            public void success(String pathInCache) {
                handle(msg, hostUuid, pathInCache, new ReturnValueCompletion<InstantiateVolumeOnPrimaryStorageReply>(completion) {
                    @Override
                    public void success(InstantiateVolumeOnPrimaryStorageReply reply) {
                        completion.success(reply.getVolume());
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        completion.fail(errorCode);
                    }
                });
            }

            @Override
            public void fail(ErrorCode errorCode) {
                completion.fail(errorCode);
            }
        });
    }

    void handle(ResizeVolumeOnPrimaryStorageMsg msg, String hostUuid, Boolean live, ReturnValueCompletion<ResizeVolumeOnPrimaryStorageReply> completion) {
        // Builds the mini storage form of the resize message; valuOf is the conversion helper on
        // that message class.
        MiniStorageResizeVolumeMsg rmsg = MiniStorageResizeVolumeMsg.valuOf(msg);
        // The live flag is boxed, so a null here is stored as is.
        rmsg.setLive(live);
        // drbd is true for every volume type except Cache. For example, a volume of type Root
        // gives true, while one of type Cache gives false. The comparison is on the type's string
        // form.
        rmsg.setDrbd(!VolumeType.Cache.toString().equals(msg.getVolume().getType()));
        handle(rmsg, hostUuid, completion);
    }

    /** Re-initializes the root volume at newInstallPath on every host that holds a replica of it. */
    void reInit(ReInitRootVolumeFromTemplateOnPrimaryStorageMsg msg, String newInstallPath, Completion completion) {
        // Same fan-out and first-error rule as onEachHost, but it iterates HostInventory objects
        // directly. Every replica host gets the same newInstallPath.
        new While<>(placementManager.getReplicationHosts(msg.getVolume().getUuid())).all((host, compl) ->
                handle(msg, newInstallPath, host.getUuid(), new ReturnValueCompletion<ReInitRootVolumeFromTemplateOnPrimaryStorageReply>(compl) {
                    @Override
                    public void success(ReInitRootVolumeFromTemplateOnPrimaryStorageReply reply) {
                        compl.done();
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        compl.addError(errorCode);
                        compl.allDone();
                    }
                })).run(new WhileDoneCompletion(completion) {
            @Override
            public void done(ErrorCodeList errorCodeList) {
                if (!errorCodeList.getCauses().isEmpty()) {
                    completion.fail(errorCodeList.getCauses().get(0));
                } else {
                    completion.success();
                }
            }
        });
    }

    /** Sets the drbd state of the volume's resource on every host that holds a replica of it. */
    void setDrbdState(VolumeInventory volume, DrbdState state, boolean live, Completion completion) {
        // Builds and sends one ActiveVolumeCmd per replication host, with the same failure
        // handling as the other fan-outs.
        new While<>(placementManager.getReplicationHosts(volume.getUuid())).all((host, compl) -> {
            MiniStorageKvmCommands.ActiveVolumeCmd cmd = new MiniStorageKvmCommands.ActiveVolumeCmd();
            // The volume group is identified by this primary storage's uuid.
            cmd.vgUuid = self.getUuid();
            cmd.hostUuid = host.getUuid();
            // The stored install path is relative, so it is converted to the absolute form the
            // host agent works with.
            cmd.installPath = pathManager.convertInstallPathToAbsolute(volume.getInstallPath());
            // The role is the DrbdState's string form.
            cmd.role = state.toString();
            // single is true only when the database holds exactly one replication record for the
            // volume. The count is queried again for each host inside the loop.
            cmd.single = Q.New(MiniStorageResourceReplicationVO.class).eq(MiniStorageResourceReplicationVO_.resourceUuid, volume.getUuid()).count() == 1;
            // Sends the command over HTTP to the agent on that host and parses the answer as
            // ActiveVolumeRsp.
            commandSender.httpCall(MiniStorageKvmCommands.CHANGE_VOLUME_ACTIVE_PATH, host.getUuid(), cmd,
                    MiniStorageKvmCommands.ActiveVolumeRsp.class, new ReturnValueCompletion<MiniStorageKvmCommands.ActiveVolumeRsp>(compl) {
                        @Override
                        public void success(MiniStorageKvmCommands.ActiveVolumeRsp rsp) {
                            // A call that completes at the transport level can still report
                            // failure. That case becomes an operr error naming the volume, the
                            // host and the agent's message, and it ends the loop like a transport
                            // failure.
                            if (!rsp.isSuccess()) {
                                compl.addError(operr("failed to set drbd state of volume[uuid:%s] on host[uuid:%s]: %s", volume.getUuid(), host.getUuid(), rsp.getError()));
                                compl.allDone();
                                return;
                            }
                            compl.done();
                        }

                        @Override
                        public void fail(ErrorCode errorCode) {
                            compl.addError(errorCode);
                            compl.allDone();
                        }
                    });
        }).run(new WhileDoneCompletion(completion) {
            @Override
            public void done(ErrorCodeList errorCodeList) {
                // As in the other fan-outs, only the first collected error is reported.
                if (!errorCodeList.getCauses().isEmpty()) {
                    completion.fail(errorCodeList.getCauses().get(0));
                } else {
                    completion.success();
                }
            }
        });
    }
}
