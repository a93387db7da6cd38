/* Stands in for the host server's host service ("host"): it hands KVM agent calls to the agent
 * stand-in for hosts that are in the database; a state change tells the HostChangeStateExtensionPoint
 * beans (and, on entering maintenance, the HostAfterMaintenanceExtensionPoint beans); a reconnect runs
 * the KVMHostConnectExtensionPoint flows before the host counts as connected (its status change is
 * fired as a canonical event); a ping of a connected host runs the KVMPingAgentNoFailureExtensionPoint
 * hooks. A disconnected host takes no agent call unless the call skips the status check. */
package org.fenlario.standin;

import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;
import java.util.List;
import java.util.Map;

import org.fenlario.header.Service;
import org.fenlario.header.errorcode.SysErrors;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.fenlario.kvm.KVMHostAsyncHttpCallMsg;
import org.fenlario.kvm.KVMHostAsyncHttpCallReply;
import org.fenlario.kvm.KVMHostSyncHttpCallMsg;
import org.fenlario.kvm.KVMHostSyncHttpCallReply;
import org.springframework.beans.factory.annotation.Autowired;

public class HostServiceStandIn implements Service {
    @Autowired
    private CloudBus bus;
    @Autowired
    private DatabaseFacade dbf;
    @Autowired
    private PluginRegistry pluginRgty;
    @Autowired
    private org.fenlario.core.cloudbus.EventFacade evtf;

    @Override
    public String getId() {
        return "host";
    }

    @Override
    public boolean start() {
        return true;
    }

    @Override
    public boolean stop() {
        return true;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg instanceof KVMHostAsyncHttpCallMsg) {
            KVMHostAsyncHttpCallMsg kmsg = (KVMHostAsyncHttpCallMsg) msg;
            HostVO target = dbf.findByUuid(kmsg.getHostUuid(), HostVO.class);
            if (Replies.replyIfMissing(bus, msg, target, "host", kmsg.getHostUuid())) {
                return;
            }
            if (!kmsg.isNoStatusCheck() && target.getStatus() == org.fenlario.header.host.HostStatus.Disconnected) {
                MessageReply reply = new MessageReply();
                reply.setError(Platform.operr("host[uuid:%s] is %s, cannot call its agent", target.getUuid(), target.getStatus()));
                bus.reply(msg, reply);
                return;
            }
            AgentStandIn.log(kmsg.getHostUuid(), kmsg.getPath(), kmsg.getCommand());
            bus.reply(msg, msg instanceof KVMHostSyncHttpCallMsg
                    ? new KVMHostSyncHttpCallReply(kmsg.getHostUuid(), kmsg.getPath(), kmsg.getCommand())
                    : new KVMHostAsyncHttpCallReply(kmsg.getHostUuid(), kmsg.getPath(), kmsg.getCommand()));
        } else if (msg instanceof org.fenlario.header.host.CancelHostTasksMsg) {
            // the stand-in's agents answer at once, so no host task is left to cancel; only the
            // hosts are checked
            org.fenlario.header.host.CancelHostTasksMsg cmsg = (org.fenlario.header.host.CancelHostTasksMsg) msg;
            MessageReply reply = new MessageReply();
            for (String hostUuid : cmsg.getHostUuids()) {
                if (hostUuid == null || dbf.findByUuid(hostUuid, HostVO.class) == null) {
                    reply.setError(Platform.err(SysErrors.RESOURCE_NOT_FOUND, "host[uuid:%s] not found", hostUuid));
                }
            }
            bus.reply(msg, reply);
        } else if (msg instanceof org.fenlario.header.host.ChangeHostStateMsg) {
            // the state event moves the host to its next state
            org.fenlario.header.host.ChangeHostStateMsg cmsg = (org.fenlario.header.host.ChangeHostStateMsg) msg;
            MessageReply reply = new MessageReply();
            HostVO host = dbf.findByUuid(cmsg.getUuid(), HostVO.class);
            if (host == null) {
                reply.setError(Platform.err(SysErrors.RESOURCE_NOT_FOUND, "host[uuid:%s] not found", cmsg.getUuid()));
            } else {
                org.fenlario.header.host.HostState previous = host.getState();
                org.fenlario.header.host.HostStateEvent event = org.fenlario.header.host.HostStateEvent.valueOf(cmsg.getStateEvent());
                org.fenlario.header.host.HostState next = nextState(event);
                org.fenlario.header.host.HostInventory inv = org.fenlario.header.host.HostInventory.valueOf(host);
                List<org.fenlario.header.host.HostChangeStateExtensionPoint> exts = pluginRgty.getExtensionList(org.fenlario.header.host.HostChangeStateExtensionPoint.class);
                try {
                    for (org.fenlario.header.host.HostChangeStateExtensionPoint ext : exts) {
                        ext.preChangeHostState(inv, event, next);
                    }
                } catch (org.fenlario.header.host.HostException e) {
                    reply.setError(Platform.operr("cannot change the state of host[uuid:%s]: %s", host.getUuid(), e.getMessage()));
                    bus.reply(msg, reply);
                    return;
                }
                exts.forEach(ext -> ext.beforeChangeHostState(inv, event, next));
                switch (event) {
                    case enable: host.setState(org.fenlario.header.host.HostState.Enabled); break;
                    case disable: host.setState(org.fenlario.header.host.HostState.Disabled); break;
                    case preMaintain: host.setState(org.fenlario.header.host.HostState.PreMaintenance); break;
                    default: host.setState(org.fenlario.header.host.HostState.Maintenance); break;
                }
                host = dbf.updateAndRefresh(host);
                org.fenlario.header.host.HostInventory after = org.fenlario.header.host.HostInventory.valueOf(host);
                exts.forEach(ext -> ext.afterChangeHostState(after, event, previous));
                if (next == org.fenlario.header.host.HostState.Maintenance && previous != next) {
                    afterMaintenance(after, msg, reply);
                    return;
                }
            }
            bus.reply(msg, reply);
        } else if (msg instanceof org.fenlario.header.host.ReconnectHostMsg) {
            reconnect((org.fenlario.header.host.ReconnectHostMsg) msg);
        } else if (msg instanceof org.fenlario.header.host.PingHostMsg) {
            ping((org.fenlario.header.host.PingHostMsg) msg);
        } else if (msg instanceof org.fenlario.kvm.GetKVMHostDownloadCredentialMsg) {
            // another host copies bits from this one over ssh: its address and login (no key is kept here)
            org.fenlario.kvm.GetKVMHostDownloadCredentialMsg gmsg = (org.fenlario.kvm.GetKVMHostDownloadCredentialMsg) msg;
            org.fenlario.kvm.GetKVMHostDownloadCredentialReply reply = new org.fenlario.kvm.GetKVMHostDownloadCredentialReply();
            HostVO host = dbf.findByUuid(gmsg.getHostUuid(), HostVO.class);
            if (host == null) {
                reply.setError(Platform.err(SysErrors.RESOURCE_NOT_FOUND, "host[uuid:%s] not found", gmsg.getHostUuid()));
            } else {
                org.fenlario.kvm.KVMHostVO kvm = dbf.findByUuid(gmsg.getHostUuid(), org.fenlario.kvm.KVMHostVO.class);
                reply.setHostname(host.getManagementIp());
                reply.setUsername(kvm == null ? null : kvm.getUsername());
                reply.setSshPort(kvm == null ? null : String.valueOf(kvm.getPort()));
            }
            bus.reply(msg, reply);
        } else if (msg instanceof org.fenlario.header.host.TakeSnapshotOnHypervisorMsg) {
            takeSnapshot((org.fenlario.header.host.TakeSnapshotOnHypervisorMsg) msg);
        } else if (msg instanceof org.fenlario.kvm.MergeVolumeSnapshotOnKvmMsg) {
            mergeSnapshot((org.fenlario.kvm.MergeVolumeSnapshotOnKvmMsg) msg);
        } else if (msg instanceof org.fenlario.header.host.CommitVolumeSnapshotOnHypervisorMsg) {
            commitVolume((org.fenlario.header.host.CommitVolumeSnapshotOnHypervisorMsg) msg);
        } else if (msg instanceof org.fenlario.header.host.PullVolumeSnapshotOnHypervisorMsg) {
            pullVolume((org.fenlario.header.host.PullVolumeSnapshotOnHypervisorMsg) msg);
        } else if (msg instanceof org.fenlario.header.host.CheckSnapshotOnHypervisorMsg) {
            checkSnapshot((org.fenlario.header.host.CheckSnapshotOnHypervisorMsg) msg);
        } else if (msg instanceof org.fenlario.header.host.ShutdownHostMsg) {
            // a host shut down no longer answers: it is disconnected
            org.fenlario.header.host.ShutdownHostMsg smsg = (org.fenlario.header.host.ShutdownHostMsg) msg;
            MessageReply reply = new MessageReply();
            HostVO host = dbf.findByUuid(smsg.getUuid(), HostVO.class);
            if (host == null) {
                reply.setError(Platform.err(SysErrors.RESOURCE_NOT_FOUND, "host[uuid:%s] not found", smsg.getUuid()));
            } else {
                host.setStatus(org.fenlario.header.host.HostStatus.Disconnected);
                dbf.update(host);
            }
            bus.reply(msg, reply);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    /** The state a state event moves a host to. */
    private static org.fenlario.header.host.HostState nextState(org.fenlario.header.host.HostStateEvent event) {
        switch (event) {
            case enable: return org.fenlario.header.host.HostState.Enabled;
            case disable: return org.fenlario.header.host.HostState.Disabled;
            case preMaintain: return org.fenlario.header.host.HostState.PreMaintenance;
            default: return org.fenlario.header.host.HostState.Maintenance;
        }
    }

    /** Takes a volume's snapshot on a KVM host: each KVMTakeSnapshotExtensionPoint prepares the volume's
     * files in turn, then the agent takes it: the volume's current file becomes the snapshot and the new
     * top file (the message's install path, or for a full snapshot the new volume) takes the writes. */
    private void takeSnapshot(org.fenlario.header.host.TakeSnapshotOnHypervisorMsg msg) {
        org.fenlario.header.host.TakeSnapshotOnHypervisorReply reply = new org.fenlario.header.host.TakeSnapshotOnHypervisorReply();
        HostVO host = dbf.findByUuid(msg.getHostUuid(), HostVO.class);
        if (host == null) {
            reply.setError(Platform.err(SysErrors.RESOURCE_NOT_FOUND, "host[uuid:%s] not found", msg.getHostUuid()));
            bus.reply(msg, reply);
            return;
        }
        org.fenlario.header.vm.VmInstanceVO vm = msg.getVmUuid() == null ? null : dbf.findByUuid(msg.getVmUuid(), org.fenlario.header.vm.VmInstanceVO.class);
        org.fenlario.kvm.KVMAgentCommands.TakeSnapshotCmd cmd = new org.fenlario.kvm.KVMAgentCommands.TakeSnapshotCmd();
        cmd.setVmUuid(msg.getVmUuid());
        cmd.setVolumeUuid(msg.getVolume().getUuid());
        cmd.setVolumeInstallPath(msg.getVolume().getInstallPath());
        cmd.setInstallPath(msg.getInstallPath());
        cmd.setFullSnapshot(msg.isFullSnapshot());
        cmd.setOnline(vm != null && vm.getState() == org.fenlario.header.vm.VmInstanceState.Running);
        if (msg.isFullSnapshot()) {
            cmd.setNewVolumeUuid(Platform.getUuid());
        }
        org.fenlario.kvm.KVMHostInventory inv = org.fenlario.kvm.KVMHostInventory.valueOf(host);
        Hooks.inTurn(pluginRgty.getExtensionList(org.fenlario.kvm.KVMTakeSnapshotExtensionPoint.class), (ext, c) ->
                ext.beforeTakeSnapshot(inv, msg, cmd, c), msg, failure -> {
            reply.setError(failure);
            if (reply.getError() == null) {
                AgentStandIn.log(host.getUuid(), "/vm/volume/takesnapshot", cmd);
                org.fenlario.kvm.KVMAgentCommands.TakeSnapshotResponse rsp = new org.fenlario.kvm.KVMAgentCommands.TakeSnapshotResponse();
                rsp.setSnapshotInstallPath(cmd.getVolumeInstallPath());
                rsp.setNewVolumeInstallPath(cmd.isFullSnapshot() && cmd.getNewVolumeInstallPath() != null ? cmd.getNewVolumeInstallPath() : cmd.getInstallPath());
                rsp.setSize(msg.getVolume().getSize());
                try {
                    // the after hooks may shrink the snapshot (its size changes) or release the new volume
                    for (org.fenlario.kvm.KVMTakeSnapshotExtensionPoint ext : pluginRgty.getExtensionList(org.fenlario.kvm.KVMTakeSnapshotExtensionPoint.class)) {
                        ext.afterTakeSnapshot(inv, msg, cmd, rsp);
                    }
                    reply.setSnapshotInstallPath(rsp.getSnapshotInstallPath());
                    reply.setNewVolumeInstallPath(rsp.getNewVolumeInstallPath());
                    reply.setSize(rsp.getSize());
                } catch (org.fenlario.header.errorcode.OperationFailureException e) {
                    reply.setError(e.getErrorCode());
                }
            }
            bus.reply(msg, reply);
        });
    }

    /** Merges a snapshot's chain into a volume live, on the host its VM runs on: the agent pulls the chain
     * into the volume while the VM writes to it; a VM that does not run there cannot merge. */
    private void mergeSnapshot(org.fenlario.kvm.MergeVolumeSnapshotOnKvmMsg msg) {
        MessageReply reply = new MessageReply();
        HostVO host = dbf.findByUuid(msg.getHostUuid(), HostVO.class);
        org.fenlario.header.vm.VmInstanceVO vm = msg.getTo().getVmInstanceUuid() == null ? null
                : dbf.findByUuid(msg.getTo().getVmInstanceUuid(), org.fenlario.header.vm.VmInstanceVO.class);
        if (host == null) {
            reply.setError(Platform.err(SysErrors.RESOURCE_NOT_FOUND, "host[uuid:%s] not found", msg.getHostUuid()));
        } else if (vm == null || vm.getState() != org.fenlario.header.vm.VmInstanceState.Running || !host.getUuid().equals(vm.getHostUuid())) {
            reply.setError(Platform.operr("the vm of volume[uuid:%s] does not run on host[uuid:%s]", msg.getTo().getUuid(), host.getUuid()));
        } else {
            org.fenlario.kvm.KVMAgentCommands.MergeSnapshotCmd cmd = new org.fenlario.kvm.KVMAgentCommands.MergeSnapshotCmd();
            cmd.setVmUuid(vm.getUuid());
            cmd.setVolumeUuid(msg.getTo().getUuid());
            cmd.setSrcPath(msg.getFrom().getPrimaryStorageInstallPath());
            cmd.setDestPath(msg.getTo().getInstallPath());
            cmd.setFullRebase(msg.isFullRebase());
            AgentStandIn.log(host.getUuid(), "/vm/volume/mergesnapshot", cmd);
            org.fenlario.kvm.KVMAgentCommands.AgentResponse rsp = AgentStandIn.answer(host.getUuid(), "/vm/volume/mergesnapshot", cmd,
                    org.fenlario.kvm.KVMAgentCommands.AgentResponse.class);
            if (!rsp.isSuccess()) {
                reply.setError(Platform.operr("failed to merge snapshot[uuid:%s] into volume[uuid:%s] on host[uuid:%s]: %s",
                        msg.getFrom().getUuid(), msg.getTo().getUuid(), host.getUuid(), rsp.getError()));
            }
        }
        bus.reply(msg, reply);
    }

    /** The host the volume's VM runs on, or an error when the host is unknown or the VM does not run there. */
    private org.fenlario.header.errorcode.ErrorCode runningHere(HostVO host, String hostUuid, org.fenlario.header.volume.VolumeInventory volume) {
        if (host == null) {
            return Platform.err(SysErrors.RESOURCE_NOT_FOUND, "host[uuid:%s] not found", hostUuid);
        }
        org.fenlario.header.vm.VmInstanceVO vm = volume.getVmInstanceUuid() == null ? null
                : dbf.findByUuid(volume.getVmInstanceUuid(), org.fenlario.header.vm.VmInstanceVO.class);
        if (vm == null || vm.getState() != org.fenlario.header.vm.VmInstanceState.Running || !host.getUuid().equals(vm.getHostUuid())) {
            return Platform.operr("the vm of volume[uuid:%s] does not run on host[uuid:%s]", volume.getUuid(), host.getUuid());
        }
        return null;
    }

    /** Commits a running volume's snapshot into a base of its chain on the VM's host: each
     * KVMBlockCommitExtensionPoint prepares it in turn, the agent commits live, then each finishes it. */
    private void commitVolume(org.fenlario.header.host.CommitVolumeSnapshotOnHypervisorMsg msg) {
        org.fenlario.header.host.CommitVolumeSnapshotOnHypervisorReply reply = new org.fenlario.header.host.CommitVolumeSnapshotOnHypervisorReply();
        HostVO host = dbf.findByUuid(msg.getHostUuid(), HostVO.class);
        reply.setError(runningHere(host, msg.getHostUuid(), msg.getVolume()));
        if (reply.getError() != null) {
            bus.reply(msg, reply);
            return;
        }
        org.fenlario.kvm.KVMHostInventory inv = org.fenlario.kvm.KVMHostInventory.valueOf(host);
        org.fenlario.kvm.KVMAgentCommands.BlockCommitCmd cmd = new org.fenlario.kvm.KVMAgentCommands.BlockCommitCmd();
        cmd.setVmUuid(msg.getVolume().getVmInstanceUuid());
        cmd.setVolume(org.fenlario.kvm.VolumeTO.valueOf(msg.getVolume(), inv));
        cmd.setTop(msg.getSrcSnapshot().getPrimaryStorageInstallPath());
        cmd.setBase(msg.getDstSnapshot().getPrimaryStorageInstallPath());
        cmd.setTopChildrenInstallPathInDb(msg.getSrcChildrenInstallPathInDb());
        liveOnHost(msg, reply, host.getUuid(), "/vm/volume/blockcommit", cmd, pluginRgty.getExtensionList(org.fenlario.kvm.KVMBlockCommitExtensionPoint.class),
                (ext, c) -> ext.beforeCommitVolume(inv, msg, cmd, c), (ext, c) -> ext.afterCommitVolume(inv, msg, cmd, reply, c),
                error -> Platform.operr("failed to commit snapshot[uuid:%s] into snapshot[uuid:%s] on host[uuid:%s]: %s",
                        msg.getSrcSnapshot().getUuid(), msg.getDstSnapshot().getUuid(), host.getUuid(), error));
    }

    /** Pulls a snapshot's chain into a running volume on the VM's host: each KVMBlockPullExtensionPoint
     * prepares it in turn, the agent pulls live, then each finishes it. */
    private void pullVolume(org.fenlario.header.host.PullVolumeSnapshotOnHypervisorMsg msg) {
        org.fenlario.header.host.PullVolumeSnapshotOnHypervisorReply reply = new org.fenlario.header.host.PullVolumeSnapshotOnHypervisorReply();
        HostVO host = dbf.findByUuid(msg.getHostUuid(), HostVO.class);
        reply.setError(runningHere(host, msg.getHostUuid(), msg.getVolume()));
        if (reply.getError() != null) {
            bus.reply(msg, reply);
            return;
        }
        org.fenlario.kvm.KVMHostInventory inv = org.fenlario.kvm.KVMHostInventory.valueOf(host);
        org.fenlario.kvm.KVMAgentCommands.BlockPullCmd cmd = new org.fenlario.kvm.KVMAgentCommands.BlockPullCmd();
        cmd.setVmUuid(msg.getVolume().getVmInstanceUuid());
        cmd.setVolume(org.fenlario.kvm.VolumeTO.valueOf(msg.getVolume(), inv));
        cmd.setBase(msg.getSrcSnapshot().getPrimaryStorageInstallPath());
        liveOnHost(msg, reply, host.getUuid(), "/vm/volume/blockpull", cmd, pluginRgty.getExtensionList(org.fenlario.kvm.KVMBlockPullExtensionPoint.class),
                (ext, c) -> ext.beforePullVolume(inv, msg, cmd, c), (ext, c) -> ext.afterPullVolume(inv, msg, cmd, reply, c),
                error -> Platform.operr("failed to pull snapshot[uuid:%s] into volume[uuid:%s] on host[uuid:%s]: %s",
                        msg.getSrcSnapshot().getUuid(), msg.getVolume().getUuid(), host.getUuid(), error));
    }

    /** A live operation on a VM's host: each hook prepares it in turn, the agent runs it, then each hook
     * finishes it; the first failure is the reply's error. */
    private <E> void liveOnHost(Message msg, MessageReply reply, String hostUuid, String path, Object cmd, List<E> exts,
                                java.util.function.BiConsumer<E, org.fenlario.header.core.Completion> before,
                                java.util.function.BiConsumer<E, org.fenlario.header.core.Completion> after,
                                java.util.function.Function<String, ErrorCode> failed) {
        Hooks.inTurn(exts, before, msg, prepared -> {
            ErrorCode failure = prepared;
            if (failure == null) {
                AgentStandIn.log(hostUuid, path, cmd);
                org.fenlario.kvm.KVMAgentCommands.AgentResponse rsp = AgentStandIn.answer(hostUuid, path, cmd,
                        org.fenlario.kvm.KVMAgentCommands.AgentResponse.class);
                failure = rsp.isSuccess() ? null : failed.apply(rsp.getError());
            }
            if (failure != null) {
                reply.setError(failure);
                bus.reply(msg, reply);
                return;
            }
            Hooks.inTurn(exts, after, msg, finished -> {
                reply.setError(finished);
                bus.reply(msg, reply);
            });
        });
    }

    /** Checks a volume's backing chain on the host: each KVMCheckSnapshotExtensionPoint prepares it in turn,
     * then the agent checks the chain. */
    private void checkSnapshot(org.fenlario.header.host.CheckSnapshotOnHypervisorMsg msg) {
        HostVO host = dbf.findByUuid(msg.getHostUuid(), HostVO.class);
        if (Replies.replyIfMissing(bus, msg, host, "host", msg.getHostUuid())) {
            return;
        }
        MessageReply reply = new MessageReply();
        org.fenlario.kvm.KVMHostInventory inv = org.fenlario.kvm.KVMHostInventory.valueOf(host);
        org.fenlario.kvm.KVMAgentCommands.CheckSnapshotCmd cmd = new org.fenlario.kvm.KVMAgentCommands.CheckSnapshotCmd();
        cmd.setVmUuid(msg.getVmUuid());
        cmd.setVolumeUuid(msg.getVolumeUuid());
        cmd.setCurrentInstallPath(msg.getCurrentInstallPath());
        cmd.setVolumeChainToCheck(msg.getVolumeChainToCheck());
        Hooks.inTurn(pluginRgty.getExtensionList(org.fenlario.kvm.KVMCheckSnapshotExtensionPoint.class), (ext, c) ->
                ext.beforeCheckSnapshot(inv, msg, cmd, c), msg, prepared -> {
            reply.setError(prepared);
            if (prepared == null) {
                AgentStandIn.log(host.getUuid(), "/vm/volume/checksnapshot", cmd);
                org.fenlario.kvm.KVMAgentCommands.AgentResponse rsp = AgentStandIn.answer(host.getUuid(), "/vm/volume/checksnapshot", cmd,
                        org.fenlario.kvm.KVMAgentCommands.AgentResponse.class);
                if (!rsp.isSuccess()) {
                    reply.setError(Platform.operr("the backing chain of volume[uuid:%s] on host[uuid:%s] is not as expected: %s",
                            msg.getVolumeUuid(), host.getUuid(), rsp.getError()));
                }
            }
            bus.reply(msg, reply);
        });
    }

    /** A host that entered maintenance: each HostAfterMaintenanceExtensionPoint in turn, then the reply. */
    private void afterMaintenance(org.fenlario.header.host.HostInventory inv, Message msg, MessageReply reply) {
        Hooks.inTurn(pluginRgty.getExtensionList(org.fenlario.header.host.HostAfterMaintenanceExtensionPoint.class), (ext, c) ->
                ext.afterMaintenanceExtensionPoint(inv, c), msg, failure -> {
            reply.setError(failure);
            bus.reply(msg, reply);
        });
    }

    /** Reconnects a KVM host: the KVMHostConnectExtensionPoint flows run in turn; the host is Connected
     * when all pass, Disconnected when one fails. */
    private void reconnect(org.fenlario.header.host.ReconnectHostMsg msg) {
        HostVO host = dbf.findByUuid(msg.getHostUuid(), HostVO.class);
        if (Replies.replyIfMissing(bus, msg, host, "host", msg.getHostUuid())) {
            return;
        }
        MessageReply reply = new MessageReply();
        host.setStatus(org.fenlario.header.host.HostStatus.Connecting);
        host = dbf.updateAndRefresh(host);
        org.fenlario.kvm.KVMHostConnectedContext context = new org.fenlario.kvm.KVMHostConnectedContext();
        context.setInventory(org.fenlario.kvm.KVMHostInventory.valueOf(host));
        context.setNewAddedHost(false);
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("reconnect-kvm-host-%s", host.getUuid()));
        for (org.fenlario.kvm.KVMHostConnectExtensionPoint ext : pluginRgty.getExtensionList(org.fenlario.kvm.KVMHostConnectExtensionPoint.class)) {
            Flow flow = ext.createKvmHostConnectingFlow(context);
            if (flow != null) {
                chain.then(flow);
            }
        }
        String hostUuid = host.getUuid();
        chain.done(new FlowDoneHandler(msg) {
            @Override
            public void handle(Map data) {
                setStatus(hostUuid, org.fenlario.header.host.HostStatus.Connected);
                bus.reply(msg, reply);
            }
        }).error(new FlowErrorHandler(msg) {
            @Override
            public void handle(ErrorCode errCode, Map data) {
                setStatus(hostUuid, org.fenlario.header.host.HostStatus.Disconnected);
                reply.setError(errCode);
                bus.reply(msg, reply);
            }
        }).start();
    }

    /** Pings a connected KVM host's agent; after a good ping each KVMPingAgentNoFailureExtensionPoint
     * runs in turn (their failures do not fail the ping). A host that is not connected is not pinged. */
    private void ping(org.fenlario.header.host.PingHostMsg msg) {
        MessageReply reply = new MessageReply();
        HostVO host = dbf.findByUuid(msg.getHostUuid(), HostVO.class);
        if (host == null || host.getStatus() != org.fenlario.header.host.HostStatus.Connected) {
            reply.setError(host == null ? Platform.err(SysErrors.RESOURCE_NOT_FOUND, "host[uuid:%s] not found", msg.getHostUuid())
                    : Platform.operr("host[uuid:%s] is %s, not pinged", host.getUuid(), host.getStatus()));
            bus.reply(msg, reply);
            return;
        }
        AgentStandIn.log(host.getUuid(), "/host/ping", msg.getHostUuid());
        org.fenlario.kvm.KVMHostInventory inv = org.fenlario.kvm.KVMHostInventory.valueOf(host);
        new While<>(pluginRgty.getExtensionList(org.fenlario.kvm.KVMPingAgentNoFailureExtensionPoint.class)).each((ext, compl) ->
                ext.kvmPingAgentNoFailure(inv, new org.fenlario.header.core.NoErrorCompletion(compl) {
                    @Override
                    public void done() {
                        compl.done();
                    }
                })).run(new WhileDoneCompletion(msg) {
            @Override
            public void done(ErrorCodeList errorCodeList) {
                bus.reply(msg, reply);
            }
        });
    }

    private void setStatus(String hostUuid, org.fenlario.header.host.HostStatus status) {
        HostVO host = dbf.findByUuid(hostUuid, HostVO.class);
        org.fenlario.header.host.HostStatus old = host.getStatus();
        host.setStatus(status);
        dbf.update(host);
        if (old != status) {
            org.fenlario.header.host.HostCanonicalEvents.HostStatusChangedData d = new org.fenlario.header.host.HostCanonicalEvents.HostStatusChangedData();
            d.setHostUuid(hostUuid);
            d.setOldStatus(String.valueOf(old));
            d.setNewStatus(status.toString());
            evtf.fire(org.fenlario.header.host.HostCanonicalEvents.HOST_STATUS_CHANGED_PATH, d);
        }
    }
}
