/*
 * Drives CDP volume mirroring on KVM hosts by sending asynchronous HTTP commands to the host agent
 * over the cloud bus. Most operations first look up the VM's current host in the database, then
 * build per-volume commands whose VolumeTO is derived from that host's inventory. Take and stop
 * build one command per volume and run them through a While loop; the first failure ends the loop,
 * and the caller gets that first error. Each successful take stores its mirror target in
 * CdpVolumeHistoryVO, which a later take for the same volume and backup storage reads back as
 * lastMirrorVolume. The CloudBusCallBack overloads and the agent start/stop methods are thin
 * adapters over these completion-based operations.
 */
package org.fenlario.storage.cdp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.host.GetVirtualizerInfoMsg;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.cdp.CdpBackupHypervisorBackend;
import org.fenlario.header.storage.cdp.CdpVolumeHistoryVO;
import org.fenlario.header.storage.cdp.CdpVolumeHistoryVO_;
import org.fenlario.header.storage.cdp.RevertVmFromCdpBackupMsg;
import org.fenlario.header.storage.cdp.SyncCdpTaskMirrorLatencyOnHostReply;
import org.apache.commons.collections.MapUtils;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vm.VmInstanceVO_;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.header.volume.VolumeAO_;
import org.fenlario.header.volume.VolumeType;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.utils.gson.JSONObjectUtil;
import java.util.Arrays;
import java.util.Map;
import java.util.stream.Collectors;
import org.fenlario.kvm.KVMHostAsyncHttpCallMsg;
import org.fenlario.kvm.KVMHostAsyncHttpCallReply;
import org.fenlario.kvm.KVMHostInventory;
import org.fenlario.kvm.KVMHostVO;
import org.fenlario.kvm.KVMSystemTags;
import org.fenlario.kvm.VolumeTO;
import org.fenlario.storage.cdp.CdpBackupKvmCommands.QueryBlockJobStatusCmd;
import org.fenlario.storage.cdp.CdpBackupKvmCommands.QueryMirrorLatencyBoundaryCmd;
import org.fenlario.storage.cdp.CdpBackupKvmCommands.QueryVolumesMirrorCmd;
import org.fenlario.storage.cdp.CdpBackupKvmCommands.QueryVolumesMirrorRsp;
import org.fenlario.storage.cdp.CdpBackupKvmCommands.StopVolumeMirrorCmd;
import org.fenlario.storage.cdp.CdpBackupKvmCommands.TakeVolumeMirrorCmd;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

import static org.fenlario.core.Platform.operr;

@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class CdpBackupKvmBackend implements CdpBackupHypervisorBackend {
    static final CLogger logger = Utils.getLogger(CdpBackupKvmBackend.class);

    @Autowired
    protected CloudBus bus;

    @Autowired
    DatabaseFacade dbf;

    /**
     * Package-private no-arg constructor; the fields are filled by injection, not by arguments.
     */
    CdpBackupKvmBackend() {
    }

    /**
     * Returns null when the VM row has no host uuid or no row matches; each caller decides what
     * null means, and they do not all agree.
     */
    private String getVmHostUuid(String vmUuid) {
        String hostUuid = Q.New(VmInstanceVO.class)
                .eq(VmInstanceVO_.uuid, vmUuid)
                .select(VmInstanceVO_.hostUuid)
                .findValue();

        return hostUuid;
    }

    @Override
    public void stopVolumesMirror(List<String> volumeUuids, String vmUuid, boolean force, boolean complete, Completion completion) {
        String hostUuid = getVmHostUuid(vmUuid);
        // For stop, a missing host counts as success; take, query and the condition check instead
        // fail on the same null.
        if (hostUuid == null) {
            // Host not found means vm is not on any host, skip stopVolumesMirror call
            completion.success();
            return;
        }

        // The host inventory is loaded once and reused to build the VolumeTO of every volume
        // below.
        KVMHostInventory inv = KVMHostInventory.valueOf(dbf.findByUuid(hostUuid, KVMHostVO.class));
        List<StopVolumeMirrorCmd> cmds = new ArrayList<>();
        for (String volumeUuid : volumeUuids) {
            StopVolumeMirrorCmd cmd = new StopVolumeMirrorCmd();
            // One database lookup per volume uuid, so a list of N volumes costs N queries before
            // any command is sent.
            VolumeVO volumeVO = dbf.findByUuid(volumeUuid, VolumeVO.class);
            cmd.volume = VolumeTO.valueOf(VolumeInventory.valueOf(volumeVO), inv);
            cmd.vmUuid = vmUuid;
            cmd.force = force;
            cmd.complete = complete;
            cmds.add(cmd);
        }

        // stop all volumes mirror
        new While<>(cmds).step((StopVolumeMirrorCmd cmd, WhileCompletion whileCompletion) -> {
            // Each command goes to the host agent separately; success just advances the loop by
            // calling done.
            doStopMirror(hostUuid, cmd, new Completion(whileCompletion) {
                @Override
                public void success() {
                    whileCompletion.done();
                }

                @Override
                public void fail(ErrorCode errorCode) {
                    // The error is recorded and allDone ends the loop, so the done handler below
                    // sees a non-empty cause list.
                    whileCompletion.addError(errorCode);
                    whileCompletion.allDone();
                }
            });
        }, 5).run(new WhileDoneCompletion(completion) {
            @Override
            public void done(ErrorCodeList errorCodeList) {
                // With several failures only the first recorded cause reaches the caller; e.g.
                // causes [e1, e2] fail the completion with e1.
                if (errorCodeList.getCauses().isEmpty()) {
                    completion.success();
                } else {
                    completion.fail(errorCodeList.getCauses().get(0));
                }
            }
        });
    }

    @Override
    public void takeVolumesMirror(List<String> volumeUuids, String vmUuid, String backupStorageUuid, CdpVolumeMap info, long speed, Completion completion) {
        String hostUuid = getVmHostUuid(vmUuid);
        if (hostUuid == null) {
            // Unlike stop, taking a mirror cannot be skipped when the VM has no host, so a missing
            // host is an error.
            completion.fail(operr("host not found for VM: %s", vmUuid));
            return;
        }

        KVMHostInventory inv = KVMHostInventory.valueOf(dbf.findByUuid(hostUuid, KVMHostVO.class));
        List<TakeVolumeMirrorCmd> cmds = new ArrayList<>();
        for (String volumeUuid : volumeUuids) {
            TakeVolumeMirrorCmd cmd = new TakeVolumeMirrorCmd();
            VolumeVO volumeVO = dbf.findByUuid(volumeUuid, VolumeVO.class);
            cmd.volume = VolumeTO.valueOf(VolumeInventory.valueOf(volumeVO), inv);
            // Target and mode are looked up per volume in the CdpVolumeMap, so a volume absent
            // from the map gets whatever these getters return for it.
            cmd.mirrorTarget = info.getMirrorTargetByVolumeUuid(volumeUuid);
            cmd.vmUuid = vmUuid;
            cmd.speed = speed;
            cmd.mode = info.getMirrorModeByVolumeUuid(volumeUuid);

            // get last mirror volume from cdp volume history
            String lastVolume = Q.New(CdpVolumeHistoryVO.class)
                    .eq(CdpVolumeHistoryVO_.volumeUuid, volumeUuid)
                    .eq(CdpVolumeHistoryVO_.backupStorageUuid, backupStorageUuid)
                    .select(CdpVolumeHistoryVO_.lastVolumePath).findValue();
            // No history row yields an empty string rather than null, so the command always
            // carries a string value for lastMirrorVolume.
            if (lastVolume == null) {
                cmd.lastMirrorVolume = "";
            } else {
                cmd.lastMirrorVolume = lastVolume;
            }
            cmds.add(cmd);
        }

        // Same loop shape as stop, with progress reported under "take-volume-mirror"; step is
        // again called with 5.
        new While<>(cmds).enableProgressReport("take-volume-mirror").step((TakeVolumeMirrorCmd cmd, WhileCompletion whileCompletion) -> {
            doMirror(hostUuid, cmd, new Completion(whileCompletion) {
                @Override
                public void success() {
                    // insert a cdp volume history record
                    CdpVolumeHistoryVO volumeHistoryVO = new CdpVolumeHistoryVO();
                    // The history row is written only after the agent accepted the mirror, keyed
                    // by volume, backup storage and VM.
                    volumeHistoryVO.setVolumeUuid(cmd.volume.getVolumeUuid());
                    volumeHistoryVO.setBackupStorageUuid(backupStorageUuid);
                    // The mirror target becomes lastVolumePath, which is what the query above
                    // returns on a later take for this volume and backup storage.
                    volumeHistoryVO.setLastVolumePath(cmd.mirrorTarget);
                    volumeHistoryVO.setVmInstanceUuid(cmd.vmUuid);
                    // Rows are persisted as each command succeeds, so if a later command fails,
                    // rows for the volumes that already succeeded remain.
                    dbf.persist(volumeHistoryVO);

                    whileCompletion.done();
                }

                @Override
                public void fail(ErrorCode errorCode) {
                    whileCompletion.addError(errorCode);
                    whileCompletion.allDone();
                }
            });
        }, 5).run(new WhileDoneCompletion(completion) {
            @Override
            public void done(ErrorCodeList errorCodeList) {
                if (errorCodeList.getCauses().isEmpty()) {
                    completion.success();
                } else {
                    completion.fail(errorCodeList.getCauses().get(0));
                }
            }
        });
    }

    /**
     * Sends one take-mirror command to the agent and maps the bus reply to success or failure; the
     * agent's response body is not parsed here.
     */
    private void doMirror(String hostUuid, TakeVolumeMirrorCmd cmd, Completion completion) {
        KVMHostAsyncHttpCallMsg kmsg = new KVMHostAsyncHttpCallMsg();
        kmsg.setCommand(cmd);
        kmsg.setHostUuid(hostUuid);
        kmsg.setPath("/vm/volume/takemirror");
        // Routes the message to the host service instance chosen by the host uuid, so it reaches
        // the service that manages that host.
        bus.makeTargetServiceIdByResourceUuid(kmsg, "host", hostUuid);
        bus.send(kmsg, new CloudBusCallBack(completion) {
            @Override
            public void run(MessageReply reply) {
                if (!reply.isSuccess()) {
                    completion.fail(reply.getError());
                } else {
                    completion.success();
                }
            }
        });
    }

    /**
     * Same shape as doMirror but posts to the cancel-mirror path on the agent.
     */
    private void doStopMirror(String hostUuid, StopVolumeMirrorCmd cmd, Completion completion) {
        KVMHostAsyncHttpCallMsg kmsg = new KVMHostAsyncHttpCallMsg();
        kmsg.setCommand(cmd);
        kmsg.setHostUuid(hostUuid);
        kmsg.setPath("/vm/volume/cancelmirror");
        bus.makeTargetServiceIdByResourceUuid(kmsg, "host", hostUuid);
        bus.send(kmsg, new CloudBusCallBack(completion) {
            @Override
            public void run(MessageReply reply) {
                if (!reply.isSuccess()) {
                    completion.fail(reply.getError());
                } else {
                    completion.success();
                }
            }
        });
    }

    @Override
    public void queryVolumesMirror(List<String> volumeUuids, String vmUuid, boolean stopExtra, ReturnValueCompletion<VolumeMirrorInfo> completion) {
        String hostUuid = getVmHostUuid(vmUuid);
        if (hostUuid == null) {
            // A VM without a host cannot be queried, so this fails rather than returning an empty
            // result.
            completion.fail(operr("query-mirror: host not found for VM[uuid:%s]", vmUuid));
            return;
        }

        KVMHostAsyncHttpCallMsg kmsg = new KVMHostAsyncHttpCallMsg();
        QueryVolumesMirrorCmd cmd = new QueryVolumesMirrorCmd();
        cmd.vmUuid = vmUuid;
        // stopExtra is passed to the agent unchanged; this method does not act on it.
        cmd.stopExtra = stopExtra;
        cmd.volumes = new ArrayList<>();
        KVMHostInventory inv = KVMHostInventory.valueOf(dbf.findByUuid(hostUuid, KVMHostVO.class));
        for (String volumeUuid : volumeUuids) {
            VolumeVO volumeVO = dbf.findByUuid(volumeUuid, VolumeVO.class);
            // Unlike take and stop, every volume goes into a single command, so one call covers
            // the whole list.
            cmd.volumes.add(VolumeTO.valueOf(VolumeInventory.valueOf(volumeVO), inv));
        }
        kmsg.setCommand(cmd);
        kmsg.setHostUuid(hostUuid);
        kmsg.setPath("/vm/volume/querymirror");
        bus.makeTargetServiceIdByResourceUuid(kmsg, "host", hostUuid);
        bus.send(kmsg, new CloudBusCallBack(completion) {
            @Override
            public void run(MessageReply reply) {
                if (!reply.isSuccess()) {
                    completion.fail(reply.getError());
                } else {
                    // The reply is cast to the KVM HTTP reply so the agent's JSON body can be read
                    // as a QueryVolumesMirrorRsp.
                    KVMHostAsyncHttpCallReply hostReply = reply.castReply();
                    QueryVolumesMirrorRsp rsp = hostReply.toResponse(QueryVolumesMirrorRsp.class);
                    // A successful bus reply can still carry a failed agent response; that case is
                    // turned into an operr error including the agent's message.
                    if (!rsp.isSuccess()) {
                        completion.fail(operr("query-mirror: failed to query volumes mirror: %s", rsp.getError()));
                        return;
                    }
                    VolumeMirrorInfo info = new VolumeMirrorInfo();
                    // Both fields are copied as received from the agent.
                    info.setMirrorJobFinished(rsp.mirrorJobFinished);
                    info.setMirrorVolumeMap(rsp.mirrorVolumeMap);

                    completion.success(info);
                }
            }
        });
    }

    @Override
    public void queryMirrorLatency(String hostUuid, List<String> vmUuids, ReturnValueCompletion<CdpBackupKvmCommands.QueryMirrorLatencyBoundaryResponse> completion) {
        KVMHostAsyncHttpCallMsg kmsg = new KVMHostAsyncHttpCallMsg();
        QueryMirrorLatencyBoundaryCmd cmd = new QueryMirrorLatencyBoundaryCmd();
        cmd.vmUuids = vmUuids;
        // The number of times the agent samples latency comes from the global config, read as a
        // Long on each call.
        cmd.times = CdpGlobalConfig.QUERY_LATENCY_ON_HOST_TIMES.value(Long.class);

        kmsg.setCommand(cmd);
        kmsg.setHostUuid(hostUuid);
        kmsg.setPath("/vm/volume/querylatencyboundary");
        bus.makeTargetServiceIdByResourceUuid(kmsg, "host", hostUuid);
        bus.send(kmsg, new CloudBusCallBack(completion) {
            @Override
            public void run(MessageReply reply) {
                // On success the agent's response is passed through as is, without checking its
                // own success flag.
                if (reply.isSuccess()) {
                    KVMHostAsyncHttpCallReply hostReply = reply.castReply();
                    completion.success(hostReply.toResponse(CdpBackupKvmCommands.QueryMirrorLatencyBoundaryResponse.class));
                } else {
                    completion.fail(reply.getError());
                }
            }
        });
    }

    @Override
    public void handle(RevertVmFromCdpBackupMsg msg, String cdpTaskUuid, Completion completion) {
        // Live restore is delegated entirely to the flow chain built from the message and CDP task
        // uuid; the completion is handed to it.
        KvmCdpVmLiveRestoreFlowChain.getFlow(msg, cdpTaskUuid).run(completion);
    }

    @Override
    public void checkConditionsOnHost(String vmUuid, Completion completion) {
        // Checks run in order: host present, libvirt capability token, the second capability in
        // the same token, then a query about the VM's qemu.
        String hostUuid = getVmHostUuid(vmUuid);
        if (hostUuid == null) {
            completion.fail(operr("host not found for VM: %s", vmUuid));
            return;
        }

        // The capabilities are read from a system tag on the host; a missing tag gives null, which
        // fails the libvirt check.
        String libvirtCapabilities = KVMSystemTags.LIBVIRT_CAPABILITIES.getTokenByResourceUuid(hostUuid, "libvirtCapabilities");

        // Needs blockcopynetworktarget. A host with only blockcopynetworktarget gets past here
        // but then fails the qemu check below with a different message.
        boolean isHostLibvirtSupport = libvirtCapabilities != null && libvirtCapabilities.contains("blockcopynetworktarget");
        if (!isHostLibvirtSupport) {
            completion.fail(operr("libvirt on the host[uuid: %s] not support to create cdp task, please check the version of libvirt.", hostUuid));
            return;
        }

        // Searched in the same token string as the libvirt check, which has already ruled out null
        // here.
        boolean isHostQemuSupport = libvirtCapabilities.contains("incrementaldrivemirror");
        if (!isHostQemuSupport) {
            completion.fail(operr("qemu on the host[uuid: %s] not support to create cdp task, please check the version of qemu.", hostUuid));
            return;
        }

        // Reached only when both capabilities are present; the final outcome comes from the
        // virtualizer info query.
        checkVmQemuVersion(vmUuid, hostUuid, completion);
    }

    private void checkVmQemuVersion(String vmUuid, String hostUuid, Completion completion) {
        GetVirtualizerInfoMsg gmsg = new GetVirtualizerInfoMsg();
        gmsg.setHostUuid(hostUuid);
        gmsg.setVmInstanceUuids(Collections.singletonList(vmUuid));
        // Unlike the agent calls, this message is sent to the local host service rather than
        // routed by host uuid.
        bus.makeLocalServiceId(gmsg, "host");
        bus.send(gmsg, new CloudBusCallBack(completion) {
            @Override
            public void run(MessageReply reply) {
                if (!reply.isSuccess()) {
                    // Failure folds the reply's error details into a new message naming the VM.
                    completion.fail(operr("failed to get qemu version of VM[uuid:%s]: %s", vmUuid, reply.getError().getDetails()));
                    return;
                }

                // Only the reply's success flag decides the outcome; no version value is read
                // here.
                completion.success();
            }
        });
    }

    @Override
    public void queryBlockJobStatusOnHost(String hostUuid, String vmUuid, Completion completion) {
        KVMHostAsyncHttpCallMsg kmsg = new KVMHostAsyncHttpCallMsg();
        QueryBlockJobStatusCmd cmd = new QueryBlockJobStatusCmd();
        cmd.vmUuid = vmUuid;
        kmsg.setCommand(cmd);
        kmsg.setHostUuid(hostUuid);
        kmsg.setPath("/vm/volume/queryblockjobstatus");
        bus.makeTargetServiceIdByResourceUuid(kmsg, "host", hostUuid);
        bus.send(kmsg, new CloudBusCallBack(completion) {
            @Override
            public void run(MessageReply reply) {
                if (reply.isSuccess()) {
                    completion.success();
                } else {
                    completion.fail(reply.getError());
                }
            }
        });
    }

    /**
     * Only Root and Data volumes of the VM are returned, so other volume types are never mirrored
     * or stopped by the agent methods.
     */
    private List<String> getVmVolumeUuids(String vmUuid) {
        return Q.New(VolumeVO.class)
                .eq(VolumeAO_.vmInstanceUuid, vmUuid)
                .in(VolumeAO_.type, Arrays.asList(VolumeType.Root, VolumeType.Data))
                .select(VolumeAO_.uuid)
                .listValues();
    }

    @Override
    public void queryVolumesMirror(List<String> volumeUuids, String vmUuid, boolean stopExtra, CloudBusCallBack callback) {
        queryVolumesMirror(volumeUuids, vmUuid, stopExtra, new ReturnValueCompletion<VolumeMirrorInfo>(callback) {
            @Override
            public void success(VolumeMirrorInfo info) {
                // For example, a map {a: mirroring, b: ready} gives allVolumesStatus as JSON of
                // both entries and mirrorVolumes [a]; a null map gives null mirrorVolumes.
                QueryVolumesMirrorReply r = new QueryVolumesMirrorReply();
                r.setAllVolumesStatus(JSONObjectUtil.toJsonString(info.getMirrorVolumeMap()));
                // the volumes the host reports in the "mirroring" state
                r.setMirrorVolumes(info.getMirrorVolumeMap() == null ? null : info.getMirrorVolumeMap().entrySet().stream()
                        .filter(e -> "mirroring".equals(e.getValue())).map(Map.Entry::getKey).collect(Collectors.toList()));
                // The reply goes straight to the callback, so it runs once for success and once
                // for failure, never both.
                callback.run(r);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                // Failure is reported as a reply carrying the error rather than as an exception.
                QueryVolumesMirrorReply r = new QueryVolumesMirrorReply();
                r.setError(errorCode);
                callback.run(r);
            }
        });
    }

    @Override
    public void queryMirrorLatency(String hostUuid, List<String> vmUuids, CloudBusCallBack callback) {
        // Adapts the latency query into a SyncCdpTaskMirrorLatencyOnHostReply for bus callers.
        queryMirrorLatency(hostUuid, vmUuids, new ReturnValueCompletion<CdpBackupKvmCommands.QueryMirrorLatencyBoundaryResponse>(callback) {
            @Override
            public void success(CdpBackupKvmCommands.QueryMirrorLatencyBoundaryResponse rsp) {
                // both latency boundaries, or neither
                SyncCdpTaskMirrorLatencyOnHostReply r = new SyncCdpTaskMirrorLatencyOnHostReply();
                // For example, a non-empty max map with an empty min map sets neither field, and
                // the reply is still sent as a success.
                if (!MapUtils.isEmpty(rsp.vmCurrentMaxCdpLatencyInfos) && !MapUtils.isEmpty(rsp.vmCurrentMinCdpLatencyInfos)) {
                    r.setVmCurrentMaxCdpLatencyInfos(rsp.vmCurrentMaxCdpLatencyInfos);
                    r.setVmCurrentMinCdpLatencyInfos(rsp.vmCurrentMinCdpLatencyInfos);
                }
                callback.run(r);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                // The error rides on the same reply type as the success path, so callers handle a
                // single reply class.
                MessageReply r = new SyncCdpTaskMirrorLatencyOnHostReply();
                r.setError(errorCode);
                callback.run(r);
            }
        });
    }

    /**
     * On KVM the VM's CDP agent is the mirror of its volumes to the backup storage: stopping it
     * cancels the mirrors.
     */
    @Override
    public void stopVmAgent(String vmUuid, Completion completion) {
        // Stops with force and complete both false, over the VM's root and data volumes.
        stopVolumesMirror(getVmVolumeUuids(vmUuid), vmUuid, false, false, completion);
    }

    /**
     * Starts the mirrors of the VM's volumes to the targets the backup storage prepared.
     */
    @Override
    public void startVmAgent(String vmUuid, CdpVolumeMap task, long backupBandwidth, Completion completion) {
        // The backup storage uuid comes from the task, which also supplies the per-volume targets
        // and modes, and the bandwidth becomes the command speed.
        takeVolumesMirror(getVmVolumeUuids(vmUuid), vmUuid, task.getBackupStorageUuid(), task, backupBandwidth, completion);
    }
}
