/*
 * Drives a mini primary storage on KVM hosts by turning each storage request into an HTTP command
 * for the agent on a chosen host, sent through commandSender, or into a bus message for the
 * MiniStorage service. Multi-step work runs as flow chains whose steps go in order and stop at the
 * first failed step. Fan-out over several hosts uses an AsyncLatch tally or a While loop. The
 * per-host MiniStorageHostRefVO row is shared state: connecting marks it Connecting, then
 * Connected or Disconnected, and each switch to Connected also sends a resync request. Volume,
 * image cache and temporary template paths all come from
 * pathManager.makeVolumeInstallPath(storageUuid, resourceUuid), and image cache downloads for one
 * image are queued one at a time.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.cloudbus.ResourceDestinationMaker;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQL;
import org.fenlario.core.db.SimpleQuery;
import org.fenlario.core.progress.ProgressReportService;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.core.thread.ThreadFacade;
import org.fenlario.core.timeout.ApiTimeoutManager;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.core.workflow.SimpleFlowChain;
import org.fenlario.header.cluster.ClusterConnectionStatus;
import org.fenlario.header.cluster.ClusterVO;
import org.fenlario.header.core.AsyncLatch;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ExceptionSafe;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.progress.TaskProgressRange;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.core.workflow.ShareFlow;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.exception.CloudRuntimeException;
import org.fenlario.header.host.HostAO_;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.host.HostStatus;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.image.ImageConstant;
import org.fenlario.header.image.ImageInventory;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.backup.BackupStorageAO_;
import org.fenlario.header.storage.backup.BackupStorageInventory;
import org.fenlario.header.storage.backup.BackupStorageVO;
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
import org.fenlario.header.storage.primary.ImageCacheShadowVO;
import org.fenlario.header.storage.primary.ImageCacheShadowVO_;
import org.fenlario.header.storage.primary.ImageCacheState;
import org.fenlario.header.storage.primary.ImageCacheVO;
import org.fenlario.header.storage.primary.ImageCacheVO_;
import org.fenlario.header.storage.primary.InstantiateMemoryVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.PrimaryStorageHostRefVO_;
import org.fenlario.header.storage.primary.PrimaryStorageHostStatus;
import org.fenlario.header.storage.primary.PrimaryStorageInventory;
import org.fenlario.header.storage.primary.PrimaryStorageOverProvisioningManager;
import org.fenlario.header.storage.primary.PrimaryStorageVO;
import org.fenlario.header.storage.primary.ReInitRootVolumeFromTemplateOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.ReInitRootVolumeFromTemplateOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.ResizeVolumeOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.SyncVolumeSizeOnPrimaryStorageReply;
import org.fenlario.header.vm.VmInstanceSpec;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.header.volume.VolumeAO_;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.header.volume.VolumeType;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.kvm.KVMHostVO;
import org.fenlario.longjob.LongJobManager;
import org.fenlario.storage.primary.PrimaryStorageBase;
import org.fenlario.storage.primary.PrimaryStoragePhysicalCapacityManager;
import org.fenlario.storage.primary.PrimaryStorageSystemTags;
import org.fenlario.tag.SystemTagCreator;
import org.fenlario.storage.primary.ministorage.MiniStorageKvmCommands.*;
import org.fenlario.utils.DebugUtils;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;
import org.fenlario.zbox.DownloadBitsFromZBoxMsg;
import org.fenlario.zbox.DownloadBitsFromZBoxReply;
import org.fenlario.zbox.UploadBitsToZBoxMsg;
import org.fenlario.zbox.UploadBitsToZBoxReply;

import static org.fenlario.core.Platform.operr;

/**
 * The fields self, selfMiniStorage, dbf and bus and the method updatePrimaryStorageHostStatus come
 * from the superclass chain. self.getUuid() names the storage in most commands built here, and
 * selfMiniStorage supplies the disk identifier sent in the disk check and connect commands.
 */
public class MiniStorageKvmBackend extends MiniStorageHypervisorBackend {
    static final CLogger logger = Utils.getLogger(MiniStorageKvmBackend.class);

    @Autowired
    protected ApiTimeoutManager timeoutManager;
    @Autowired
    protected PrimaryStorageOverProvisioningManager ratioMgr;
    @Autowired
    protected PrimaryStoragePhysicalCapacityManager physicalCapacityMgr;
    @Autowired
    protected PluginRegistry pluginRgty;

    public MiniStorageKvmBackend() {
    }

    public MiniStorageKvmBackend(PrimaryStorageVO self) {
        super(self);
    }

    public static class CacheInstallPath{
        public String fullPath;
        public String hostUuid;
        public String installPath;

        public CacheInstallPath disassemble(){
            DebugUtils.Assert(fullPath != null, "fullPath cannot be null");

            String[] pair = fullPath.split(";");
            DebugUtils.Assert(pair.length == 2, String.format("invalid cache path %s", fullPath));

            // replaceFirst takes a regular expression and removes the first match anywhere in the
            // piece, not only a leading prefix. Neither scheme string holds regex metacharacters,
            // so each matches literally.
            installPath = pair[0].replaceFirst("file://", "");
            hostUuid = pair[1].replaceFirst("hostUuid://", "");

            return this;
        }

        public String makeFullPath(){
            DebugUtils.Assert(installPath != null, "installPath cannot be null");
            DebugUtils.Assert(hostUuid != null, "hostUuid cannot be null");

            // Overwrites fullPath as a side effect, so a later disassemble on the same object
            // reparses exactly this value.
            fullPath = String.format("file://%s;hostUuid://%s", installPath, hostUuid);
            return fullPath;
        }
    }

    /**
     * Picks the on-disk format for data and cache volumes: a volume not marked shareable gets
     * "qcow2" and a shareable one gets "raw". Both empty-volume commands and the cache download
     * command send this value, so changing it changes what the agent creates in all three places.
     */
    static String getDataVolumeFormat(VolumeInventory vol){
        if(!vol.isShareable())
            return "qcow2";
        else
            return "raw";
    }


    @Autowired
    protected MiniStorageFactory factory;
    @Autowired
    protected MiniStoragePlacementManager placementManager;
    @Autowired
    protected MiniStoragePathManager pathManager;
    /**
     * Every agent call in this class goes through commandSender.httpCall with an endpoint path,
     * the target host UUID, the command and the expected response type. Some calls pass an extra
     * boolean, whose meaning lies inside the sender.
     */
    @Autowired
    protected MiniStorageKvmCommandSender commandSender;
    /**
     * Queues image cache downloads by sync signature, so that downloads of one image run one after
     * another.
     */
    @Autowired
    private ThreadFacade thdf;
    @Autowired
    private LongJobManager longJobManager;
    @Autowired
    private ResourceDestinationMaker destMaker;

    /**
     * Attaching reuses the connect sequence and drops the returned status. It therefore reports
     * success even for a cluster with no connected host, where connectByClusterUuid succeeds with
     * Disconnected.
     */
    @Override
    public void attachHook(final String clusterUuid, final Completion completion) {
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

    /**
     * Connects the storage on a cluster in two ordered steps: first each connected host must
     * report the disk, then each host gets a connect command. A cluster with no connected host
     * succeeds at once as Disconnected, with no agent call. Both tally helpers succeed when at
     * least one host succeeded, so the chain fails only when every host failed a step. The result
     * is Connected even when some hosts failed.
     */
    @Override
    void connectByClusterUuid(final String clusterUuid, final ReturnValueCompletion<ClusterConnectionStatus> completion) {
        final List<String> hostUuids = findConnectedHostByClusterUuid(clusterUuid, false);
        if (hostUuids == null || hostUuids.isEmpty()) {
            // cluster doesn't have connected host
            completion.success(ClusterConnectionStatus.Disconnected);
            return;
        }

        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("connect-primary-storage-%s-on-cluster-%s", self.getUuid(), clusterUuid));
        chain.then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger trigger, Map data) {
                doCheckByClusterUuid(clusterUuid, hostUuids, new Completion(trigger) {
                    @Override
                    public void success() {
                        trigger.next();
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        // The check failure replaces the per-host causes with one message that
                        // lists all host UUIDs that were checked, not only the failing ones.
                        trigger.fail(operr("cannot access ministorage on hosts%s", hostUuids));
                    }
                });
            }
        }).then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger trigger, Map data) {
                // Runs only after the check step passed, so a host list in which no host sees the
                // disk never receives a connect command.
                doConnectByClusterUuid(clusterUuid, hostUuids, new Completion(trigger) {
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
        }).done(new FlowDoneHandler(completion) {
            @Override
            public void handle(Map data) {
                completion.success(ClusterConnectionStatus.Connected);
            }
        }).error(new FlowErrorHandler(completion) {
            @Override
            public void handle(ErrorCode errCode, Map data) {
                completion.fail(errCode);
            }
        }).start();
    }

    /**
     * Lists the UUIDs of hosts in the cluster whose status is Connected; hosts in any other status
     * are left out. With throwExeception true an empty result raises OperationFailureException;
     * with false the empty list is returned. Every caller in this class passes false.
     */
    private List<String> findConnectedHostByClusterUuid(String cuuid, boolean throwExeception) {
        SimpleQuery<HostVO> q = dbf.createQuery(HostVO.class);
        q.select(ResourceVO_.uuid);
        q.add(HostAO_.clusterUuid, SimpleQuery.Op.EQ, cuuid);
        q.add(HostAO_.status, SimpleQuery.Op.EQ, HostStatus.Connected);
        List<String> hostUuids = q.listValue();
        if (hostUuids.isEmpty() && throwExeception) {
            throw new OperationFailureException(operr("no connected host found in the cluster[uuid:%s]", cuuid));
        }
        return hostUuids;
    }

    /**
     * Checks in parallel that each host's agent sees the storage disk, then folds the results. No
     * errors gives success; some errors with at least one success gives success with only a
     * warning log; all hosts failing gives failure carrying every cause. Example: with three hosts
     * where one answers not-found and two answer found, one cause is recorded and succeeded is 2,
     * so the caller sees success.
     */
    void doCheckByClusterUuid(final String clusterUuid, final List<String> hostUuids, final Completion completion) {
        if (hostUuids == null || hostUuids.isEmpty()) {
            completion.success();
            return;
        }

        // errorCodes stays null until the first error is added, so a null list is how the latch
        // callback tells that no host failed. succeeded counts the hosts that passed.
        class Result {
            public void addError(ErrorCode err) {
                if (errorCodes == null) {
                    errorCodes = new ErrorCodeList();
                    errorCodes.setCauses(new ArrayList<>());
                }
                errorCodes.getCauses().add(err);
            }

            ErrorCodeList errorCodes;
            int succeeded;
        }

        final Result ret = new Result();
        // The latch runs its done callback once it has been acked hostUuids.size() times, so each
        // host callback below must ack exactly once on every path.
        AsyncLatch latch = new AsyncLatch(hostUuids.size(), new NoErrorCompletion(completion) {
            @Override
            public void done() {
                if (ret.errorCodes == null) {
                    completion.success();
                    return;
                }

                // On partial failure the details are set on the error list only for the log line;
                // the list itself is not handed to the caller.
                if (ret.succeeded > 0) {
                    // some hosts failed
                    final String info = String.format("some of hosts on the cluster[uuid:%s] cannot access the miniStorage", clusterUuid);
                    ret.errorCodes.setDetails(info);
                    logger.warn(info);
                    completion.success();
                } else {
                    // all cannot fetch primary storage status
                    completion.fail(ret.errorCodes);
                }
            }
        });

        for (String huuid : hostUuids) {
            // A false result means the agent answered without success, and it is recorded as a
            // not-found error naming the disk and host. A transport failure records the error it
            // carries.
            checkDisk(huuid, self.getUuid(), selfMiniStorage.getDiskIdentifier(), new ReturnValueCompletion<Boolean>(latch) {
                @Override
                public void success(Boolean returnValue) {
                    if(!returnValue){
                        ret.addError(operr("%s bit is not found on the host[uuid:%s]", selfMiniStorage.getDiskIdentifier(), huuid));
                    }else{
                        ret.succeeded++;
                    }
                    latch.ack();
                }

                @Override
                public void fail(ErrorCode errorCode) {
                    ret.addError(errorCode);
                    latch.ack();
                }
            });
        }
    }

    /**
     * Recovers a volume from split brain in three steps. It force-promotes the resource on the
     * peer host, force-connects it there, and then runs changeDrbdRole on the message's own host.
     * Without forceRecover the chain runs only when a replication record for the volume is in
     * StandAlone network status. Otherwise the reply is marked skipped and no host is contacted.
     */
    @Override
    void handle(RecoverVolumeSplitBrainMsg msg, ReturnValueCompletion<RecoverVolumeSplitBrainReply> completion) {
        if (!msg.isForceRecover()) {
            boolean splitBrain = Q.New(MiniStorageResourceReplicationVO.class)
                    .eq(MiniStorageResourceReplicationVO_.resourceUuid, msg.getVolumeUuid())
                    .eq(MiniStorageResourceReplicationVO_.networkStatus, ReplicationNetworkStatus.StandAlone).isExists();
            if (!splitBrain) {
                RecoverVolumeSplitBrainReply reply = new RecoverVolumeSplitBrainReply();
                reply.setSkipped(true);
                completion.success(reply);
                return;
            }
        }

        // Looked up before the chain starts. The first two steps act on this peer host, and the
        // third acts on the message's host.
        HostInventory anotherHost = placementManager.getReplicationHost(msg.getHostUuid(), true);
        FlowChain chain = new SimpleFlowChain();
        chain.setName(String.format("force promote resource[uuid: %s]", msg.getVolumeUuid()));
        chain.then(new NoRollbackFlow() {
            String __name__ = "force-promote-drbd-resource-on-anotherHost";

            @Override
            public void run(FlowTrigger trigger, Map data) {
                // The command is sent to the peer host's agent, while its hostUuid field carries
                // the message's host. The role is "primary" and force is set.
                MiniStorageKvmCommands.SetDrbdRoleCmd cmd = new MiniStorageKvmCommands.SetDrbdRoleCmd();
                cmd.hostUuid = msg.getHostUuid();
                cmd.resourceUuid = msg.getVolumeUuid();
                cmd.role = "primary";
                cmd.vgUuid = msg.getPrimaryStorageUuid();
                cmd.force = true;
                commandSender.httpCall(SetDrbdRoleCmd.getPath(), anotherHost.getUuid(), cmd, SetDrbdResourceRoleRsp.class, new ReturnValueCompletion<SetDrbdResourceRoleRsp>(trigger) {
                    @Override
                    public void success(SetDrbdResourceRoleRsp rsp) {
                        if (rsp.isSuccess()) {
                            trigger.next();
                        } else {
                            trigger.fail(operr("%s", rsp.getError()));
                        }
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
                // Routed by host UUID, so the MiniStorage service instance responsible for the
                // peer handles it. forceConnect is set to true on this path.
                ConnectResourceMsg cmsg = new ConnectResourceMsg();
                cmsg.setHostUuid(anotherHost.getUuid());
                cmsg.setResourceUuid(msg.getVolumeUuid());
                cmsg.setVgUuid(msg.getPrimaryStorageUuid());
                cmsg.setForceConnect(true);
                bus.makeTargetServiceIdByResourceUuid(cmsg, MiniStorageConstants.SERVICE_ID, cmsg.getHostUuid());
                bus.send(cmsg, new CloudBusCallBack(trigger) {
                    @Override
                    public void run(MessageReply reply) {
                        if (reply.isSuccess()) {
                            trigger.next();
                        } else {
                            trigger.fail(reply.getError());
                        }
                    }
                });
            }
        }).then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger trigger, Map data) {
                // The handler is built for the message's own host, storage and volume. Its
                // doHandle calls changeDrbdRole and then advances the chain without waiting on any
                // result.
                new MiniStorageKvmUtils.ResourceDrbdHandler(msg.getHostUuid(), msg.getPrimaryStorageUuid(), msg.getVolumeUuid()) {
                    @Override
                    protected void doHandle(ReplicationInformation replica, FlowTrigger trigger) {
                        changeDrbdRole();
                        trigger.next();
                    }
                }.handle(trigger);
            }
        }).error(new FlowErrorHandler(msg) {
            @Override
            public void handle(ErrorCode errCode, Map data) {
                completion.fail(errCode);
            }
        }).done(new FlowDoneHandler(msg) {
            @Override
            public void handle(Map data) {
                // Unlike the early exit above, this reply does not set skipped, which is how
                // callers can tell that a recovery actually ran.
                RecoverVolumeSplitBrainReply reply = new RecoverVolumeSplitBrainReply();
                completion.success(reply);
            }
        }).start();
    }

    /**
     * Marks the host ref Connecting before the check, passing no response so stored capacity is
     * left alone. It then reduces the agent answer to a boolean: an agent-level error becomes
     * false rather than a failure, while a transport error fails the completion. Nothing here sets
     * the ref back; that is left to the later connect step or the caller.
     */
    private void checkDisk(String hostUuid, String primaryStorageUuid, String disk, ReturnValueCompletion<Boolean> completion){
        changeMiniStorageHostRefStatus(primaryStorageUuid, hostUuid, null, PrimaryStorageHostStatus.Connecting);

        MiniStorageKvmCommands.CheckDisksCmd cmd = new MiniStorageKvmCommands.CheckDisksCmd();
        cmd.diskIdentifiers = Arrays.asList(disk);
        cmd.hostUuid = hostUuid;
        cmd.vgUuid = primaryStorageUuid;
        commandSender.httpCall("/ministorage/disks/check", hostUuid, cmd, true, MiniStorageKvmCommands.AgentRsp.class, new ReturnValueCompletion<MiniStorageKvmCommands.AgentRsp>(completion){
            @Override
            public void success(MiniStorageKvmCommands.AgentRsp rsp) {
                completion.success(rsp.isSuccess());
            }

            @Override
            public void fail(ErrorCode errorCode) {
                completion.fail(errorCode);
            }
        });
    }

    /**
     * Sends a connect command to each host in parallel and folds the results the same way as the
     * disk check. The result is success if no host failed or at least one succeeded, and failure
     * only when all hosts failed.
     */
    void doConnectByClusterUuid(final String clusterUuid, final List<String> hostUuids, final Completion completion) {
        if (hostUuids == null || hostUuids.isEmpty()) {
            completion.success();
            return;
        }

        class Result {
            public void addError(ErrorCode err) {
                if (errorCodes == null) {
                    errorCodes = new ErrorCodeList();
                    errorCodes.setCauses(new ArrayList<>());
                }
                errorCodes.getCauses().add(err);
            }

            ErrorCodeList errorCodes;
            int succeeded;
        }

        final Result ret = new Result();
        AsyncLatch latch = new AsyncLatch(hostUuids.size(), new NoErrorCompletion(completion) {
            @Override
            public void done() {
                if (ret.errorCodes == null) {
                    completion.success();
                    return;
                }

                if (ret.succeeded > 0) {
                    // some hosts failed
                    final String info = String.format("some of hosts on the cluster[uuid:%s]cannot access the miniStorage", clusterUuid);
                    ret.errorCodes.setDetails(info);
                    logger.warn(info);
                    completion.success();
                } else {
                    // all cannot fetch primary storage status
                    completion.fail(ret.errorCodes);
                }
            }
        });

        for (String huuid : hostUuids) {
            connect(huuid, new ReturnValueCompletion<ConnectRsp>(latch) {
                @Override
                public void success(ConnectRsp returnValue) {
                    ret.succeeded++;
                    latch.ack();
                }

                @Override
                public void fail(ErrorCode errorCode) {
                    ret.addError(errorCode);
                    latch.ack();
                }
            });
        }
    }

    /**
     * Connects with this backend's own storage UUID. The three-argument form lets
     * ActiveMiniStorageOnHostMsg name its storage explicitly.
     */
    private void connect(String hostUuid, ReturnValueCompletion<ConnectRsp> completion) {
        this.connect(hostUuid, this.self.getUuid(), completion);
    }

    /**
     * Builds the connect command from stored settings. The storage's gateway tag becomes the
     * storage network CIDR, and the force-wipe tag sets forceWipe. The cluster's fencer address
     * tag and the host's management IP are added, and one other KVM host of the same cluster
     * supplies the peer management address and SSH credentials. On success the ref becomes
     * Connected; on either kind of failure it becomes Disconnected.
     */
    private void connect(String hostUuid, String primaryStorageUuid, ReturnValueCompletion<ConnectRsp> completion) {
        ConnectCmd cmd = new ConnectCmd();
        cmd.vgUuid = primaryStorageUuid;
        cmd.hostUuid = hostUuid;
        cmd.diskIdentifiers = Arrays.asList(selfMiniStorage.getDiskIdentifier());
        if(PrimaryStorageSystemTags.PRIMARY_STORAGE_GATEWAY.hasTag(primaryStorageUuid)){
            cmd.storageNetworkCidr = PrimaryStorageSystemTags.PRIMARY_STORAGE_GATEWAY.getTokenByResourceUuid(primaryStorageUuid, PrimaryStorageVO.class, "storageGateway");
        }
        if(MiniStorageSystemTags.MINI_FORCE_WIPE.hasTag(primaryStorageUuid)){
            cmd.forceWipe = true;
        }
        // The host row is read for its cluster UUID and management IP, so the host must exist in
        // the database before connecting.
        HostVO hostVO = Q.New(HostVO.class).eq(ResourceVO_.uuid, hostUuid).find();
        if(MiniStorageSystemTags.FENCER_ADDRESS.hasTag(hostVO.getClusterUuid())){
            cmd.fencerAddress = MiniStorageSystemTags.FENCER_ADDRESS.getTokenByResourceUuid(hostVO.getClusterUuid(), ClusterVO.class, MiniStorageSystemTags.FENCER_ADDRESS_TOKEN);
        }
        cmd.magementAddress = hostVO.getManagementIp();

        // Takes any single other KVM host of the cluster through limit 1. In a one-host cluster no
        // peer is found, and the three peer fields stay unset.
        KVMHostVO peerHostVO = Q.New(KVMHostVO.class).eq(HostAO_.clusterUuid, hostVO.getClusterUuid()).notEq(ResourceVO_.uuid, hostUuid).limit(1).find();
        if(peerHostVO != null){
            cmd.peerManagementAddress = peerHostVO.getManagementIp();
            cmd.peerSshUsername = peerHostVO.getUsername();
            cmd.peerSshPassword = peerHostVO.getPassword();
        }

        commandSender.httpCall(MiniStorageKvmCommands.CONNECT_PATH, hostUuid, cmd, true, ConnectRsp.class, new ReturnValueCompletion<ConnectRsp>(completion){
            @Override
            public void success(ConnectRsp rsp) {
                if(rsp.isSuccess()){
                    changeMiniStorageHostRefStatus(primaryStorageUuid, hostUuid, rsp, PrimaryStorageHostStatus.Connected);
                    // The disks are wiped on the first connect only; the host's storage network address is kept for its peer.
                    MiniStorageSystemTags.MINI_FORCE_WIPE.delete(primaryStorageUuid);
                    if (rsp.storageNetworkAddress != null) {
                        // recreate replaces any earlier address tag for this host.
                        // CheckMiniStorageMsg and getPhysicalCapacity read this tag on the
                        // replication peer to fill peerIps.
                        SystemTagCreator creator = MiniStorageSystemTags.STORAGE_NETWORK_ADDRESS.newSystemTagCreator(hostUuid);
                        creator.setTagByTokens(Collections.singletonMap(MiniStorageSystemTags.STORAGE_NETWORK_ADDRESS_TOKEN, rsp.storageNetworkAddress));
                        creator.inherent = false;
                        creator.recreate = true;
                        creator.create();
                    }
                    completion.success(rsp);
                }else{
                    logger.error(String.format("fail to connect ministorage on host[uuid:%s] because %s", hostUuid, rsp.getError()));
                    // The ref is marked Disconnected with the response passed in, and the agent
                    // message is wrapped into an operr error for the caller.
                    changeMiniStorageHostRefStatus(primaryStorageUuid, hostUuid, rsp, PrimaryStorageHostStatus.Disconnected);
                    completion.fail(operr("fail to connect ministorage on host[uuid:%s] because %s", hostUuid, rsp.getError()));
                }
            }

            @Override
            public void fail(ErrorCode errorCode) {
                logger.error(String.format("fail to connect ministorage on host[uuid:%s] because %s", hostUuid, errorCode));
                changeMiniStorageHostRefStatus(primaryStorageUuid, hostUuid, null, PrimaryStorageHostStatus.Disconnected);
                completion.fail(errorCode);
            }
        });
    }

    /**
     * Sets the ref row for a storage and host to the given status. A missing row is created with
     * that status and no capacity. An existing row takes capacity from rsp only when both its
     * total and available capacity are still zero, so the first answered connect seeds the numbers
     * and later refreshes come from getPhysicalCapacity. Any call with Connected also sends a
     * resync request.
     */
    final void changeMiniStorageHostRefStatus(String primaryStorageUuid, String hostUuid, AgentRsp rsp, PrimaryStorageHostStatus status){
        MiniStorageHostRefVO refVO = Q.New(MiniStorageHostRefVO.class)
                .eq(PrimaryStorageHostRefVO_.primaryStorageUuid, primaryStorageUuid)
                .eq(PrimaryStorageHostRefVO_.hostUuid, hostUuid).find();

        if(refVO == null){
            refVO = new MiniStorageHostRefVO();
            refVO.setHostUuid(hostUuid);
            refVO.setPrimaryStorageUuid(primaryStorageUuid);
            refVO.setStatus(status);
            dbf.persist(refVO);
        }else {
            // Example: a row with total 0 and available 0 and a response reporting 100 and 60 is
            // updated to 100 and 60. A row already holding 100 and 40 keeps those values whatever
            // rsp says.
            if(refVO.getTotalCapacity() == 0 && refVO.getAvailableCapacity() == 0 && rsp != null){
                refVO.setTotalCapacity(rsp.totalCapacity);
                refVO.setAvailableCapacity(rsp.availableCapacity);
                dbf.update(refVO);
            }
            // Only existing rows go through updatePrimaryStorageHostStatus; a row just created
            // above already carries the status directly.
            updatePrimaryStorageHostStatus(primaryStorageUuid, hostUuid, status, null);

        }

        // The resync message is sent without a callback and with a one-minute timeout. It is
        // addressed to the storage.primary service by this backend's own storage UUID, not by the
        // primaryStorageUuid argument.
        if(status.equals(PrimaryStorageHostStatus.Connected)){
            SyncMiniResouceStatusOnHostMsg mmsg = new SyncMiniResouceStatusOnHostMsg();
            mmsg.setHostUuid(hostUuid);
            mmsg.setPrimaryStorageUuid(self.getUuid());
            mmsg.setTimeout(TimeUnit.MINUTES.toMillis(1));
            bus.makeTargetServiceIdByResourceUuid(mmsg, "storage.primary", mmsg.getPrimaryStorageUuid());
            bus.send(mmsg);
        }
    }

    /**
     * Detaching runs the cluster disconnect and passes its outcome through unchanged.
     */
    @Override
    public void detachHook(final String clusterUuid, final Completion completion) {
        disconnectByClusterUuid(clusterUuid, new Completion(completion) {
            @Override
            public void success() {
                completion.success();
            }

            @Override
            public void fail(ErrorCode errorCode) {
                completion.fail(errorCode);
            }
        });
    }

    /**
     * Sends a disconnect, without stopping services, to each connected host of the cluster in
     * parallel; no connected host means immediate success. Results fold as in the connect tally:
     * success unless every host failed.
     */
    @Override
    void disconnectByClusterUuid(final String clusterUuid, final Completion completion) {
        final List<String> hostUuids = findConnectedHostByClusterUuid(clusterUuid, false);
        if (hostUuids == null || hostUuids.isEmpty()) {
            completion.success();
            return;
        }

        class Result {
            public void addError(ErrorCode err) {
                if (errorCodes == null) {
                    errorCodes = new ErrorCodeList();
                    errorCodes.setCauses(new ArrayList<>());
                }
                errorCodes.getCauses().add(err);
            }

            ErrorCodeList errorCodes;
            int succeeded;
        }

        final Result ret = new Result();
        AsyncLatch latch = new AsyncLatch(hostUuids.size(), new NoErrorCompletion(completion) {
            @Override
            public void done() {
                if (ret.errorCodes == null) {
                    completion.success();
                    return;
                }

                if (ret.succeeded > 0) {
                    // some hosts failed
                    final String info = String.format("successfully detached primary storage[uuid:%s] from all connected hosts of the cluster [uuid:%s];" +
                            " but fail to detach primary storage: %s", self.getUuid(), clusterUuid, ret.errorCodes.getDetails());
                    // The new details embed the list's details as they stood before this call,
                    // then replace them. The text is logged, and the caller still gets success.
                    ret.errorCodes.setDetails(info);
                    logger.warn(info);
                    completion.success();
                } else {
                    // all cannot detach primary storage
                    completion.fail(ret.errorCodes);
                }
            }
        });

        for (String huuid : hostUuids) {
            disconnect(huuid, new Completion(latch) {
                @Override
                public void success() {
                    ret.succeeded++;
                    latch.ack();
                }

                @Override
                public void fail(ErrorCode errorCode) {
                    ret.addError(errorCode);
                    latch.ack();
                }
            });
        }
    }

    private void disconnect(String hostUuid, Completion completion) {
        this.disconnect(hostUuid, this.self.getUuid(), false, completion);
    }

    /**
     * stopServices is false for cluster detach and comes from the message for
     * DisconnectMiniStorageOnHostMsg. An agent answer without success is turned into an operr
     * failure that names the host.
     */
    private void disconnect(String hostUuid, String primaryStorageUuid, boolean stopServices, Completion completion){
        MiniStorageKvmCommands.DisonnectCmd cmd = new MiniStorageKvmCommands.DisonnectCmd();
        cmd.vgUuid = primaryStorageUuid;
        cmd.hostUuid = hostUuid;
        cmd.stopServices = stopServices;
        commandSender.httpCall("/ministorage/disconnect", hostUuid, cmd, true, MiniStorageKvmCommands.AgentRsp.class, new ReturnValueCompletion<MiniStorageKvmCommands.AgentRsp>(completion){
            @Override
            public void success(MiniStorageKvmCommands.AgentRsp rsp) {
                if(rsp.isSuccess()){
                    completion.success();
                }else{
                    completion.fail(operr("fail to disconnect ministorage on host[uuid:%s] because %s", hostUuid, rsp.getError()));
                }
            }

            @Override
            public void fail(ErrorCode errorCode) {
                completion.fail(errorCode);
            }
        });
    }

    /**
     * Only root volumes made from a template can need a cache prepared first. Every other volume
     * yields a null cache path without touching any host.
     */
    @Override
    void prepare(InstantiateVolumeOnPrimaryStorageMsg msg, String distHostUuid, ReturnValueCompletion<String> completion) {
        if(msg instanceof InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg){
            prepareCreateRootVolume((InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg)msg, distHostUuid, completion);
        }else{
            completion.success(null);
        }
    }

    /**
     * The branches are tested in this order, so a root-from-template message reaches
     * createRootVolume even when its volume type is Cache. There the Cache type switches the agent
     * to file-system mode and to mounting. Memory volumes come next, then Cache-type volumes
     * without a template, and anything else becomes an empty volume.
     */
    @Override
    void handle(InstantiateVolumeOnPrimaryStorageMsg msg, String hostUuid, String pathInCache, ReturnValueCompletion<InstantiateVolumeOnPrimaryStorageReply> completion) {
        if (msg instanceof InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg) {
            createRootVolume((InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg) msg, hostUuid, pathInCache,  completion);
        } else if(msg instanceof InstantiateMemoryVolumeOnPrimaryStorageMsg){
            createMemoryVolume((InstantiateMemoryVolumeOnPrimaryStorageMsg) msg, completion);
        }else if (VolumeType.Cache.toString().equals(msg.getVolume().getType())){
            createEmptyCacheVolume(msg.getVolume(), hostUuid, completion);
        }else {
            createEmptyVolume(msg.getVolume(), hostUuid, completion);
        }
    }

    /**
     * No agent call is made; the reply just echoes the message's volume inventory.
     */
    private void createMemoryVolume(InstantiateMemoryVolumeOnPrimaryStorageMsg msg, ReturnValueCompletion<InstantiateVolumeOnPrimaryStorageReply> completion){
        InstantiateVolumeOnPrimaryStorageReply reply = new InstantiateVolumeOnPrimaryStorageReply();
        reply.setVolume(msg.getVolume());
        completion.success(reply);
    }

    /**
     * Downloads the template into this host's image cache unless a usable cache already exists.
     * Images whose media type is not RootVolumeTemplate need no cache and return null.
     */
    private void prepareCreateRootVolume(InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg msg, String hostUuid, ReturnValueCompletion<String> completion) {
        VmInstanceSpec.ImageSpec ispec = msg.getTemplateSpec();
        ImageInventory image = ispec.getInventory();

        if (!ImageConstant.ImageMediaType.RootVolumeTemplate.toString().equals(image.getMediaType())) {
            completion.success(null);
            return;
        }

        if(!Q.New(ImageCacheVO.class).eq(ImageCacheVO_.imageUuid, image.getUuid())
                .eq(ImageCacheVO_.state, ImageCacheState.ready)
                .eq(ImageCacheVO_.primaryStorageUuid, msg.getPrimaryStorageUuid())
                .like(ImageCacheVO_.installUrl, String.format("%%hostUuid://%s%%", hostUuid))
                .isExists()
        && !Q.New(ImageCacheShadowVO.class).eq(ImageCacheShadowVO_.imageUuid, image.getUuid())
                .eq(ImageCacheShadowVO_.state, ImageCacheState.ready)
                .eq(ImageCacheShadowVO_.primaryStorageUuid, msg.getPrimaryStorageUuid()).isExists()){
            // The cache is named by image UUID under this storage, which is the same path
            // createRootVolume falls back to when it receives null.
            String pathInCache = pathManager.makeVolumeInstallPath(self.getUuid(), image.getUuid());
            ImageCache cache = new ImageCache();
            // The source backup storage row is loaded from the spec's selected backup storage. A
            // non-null backupStorage sends ImageCache.download down the backup storage downloader
            // branch.
            cache.backupStorage = BackupStorageInventory.valueOf(Q.New(BackupStorageVO.class).eq(ResourceVO_.uuid, ispec.getSelectedBackupStorage().getBackupStorageUuid()).find());
            cache.backupStorageInstallPath = ispec.getSelectedBackupStorage().getInstallPath();
            cache.primaryStorageInstallPath = pathInCache;
            cache.image = image;
            cache.hostUuid = hostUuid;
            cache.download(completion);
        }else{
            // An existing cache yields a null path here. createRootVolume then uses the image
            // spec's install path, or else the cache path built as above.
            completion.success(null);
        }
    }

    /**
     * Creates a root volume on the destination host from the cached template, then makes it usable
     * on hostUuid. Cache-type volumes are mounted through an agent call; other volumes are
     * connected through a ConnectResourceMsg on the bus. On success the message's own volume
     * inventory gets the install path and storage UUID and is returned. A non-template image
     * instead becomes an empty volume on the destination host.
     */
    private void createRootVolume(InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg msg, String hostUuid, String cachePath, ReturnValueCompletion<InstantiateVolumeOnPrimaryStorageReply> completion) {
        VmInstanceSpec.ImageSpec ispec = msg.getTemplateSpec();
        ImageInventory image = ispec.getInventory();

        if (!ImageConstant.ImageMediaType.RootVolumeTemplate.toString().equals(image.getMediaType())) {
            createEmptyVolume(msg.getVolume(), msg.getDestHost().getUuid(), completion);
            return;
        }

        VolumeInventory volume = msg.getVolume();
        FlowChain chain = FlowChainBuilder.newShareFlowChain();
        chain.setName(String.format("kvm-mini-storage-create-root-volume-from-image-%s", image.getUuid()));
        chain.then(new ShareFlow() {
            @Override
            public void setup() {
                flow(new NoRollbackFlow() {
                    String __name__ = "create-root-volume";

                    @Override
                    public void run(FlowTrigger trigger, Map data) {
                        CreateRootVolumeCmd cmd = new CreateRootVolumeCmd();
                        cmd.disableBacking = true;
                        // cachePath is null when prepare found an existing cache, which sits at the
                        // path prepare downloads to.
                        cmd.templatePathInCache = cachePath != null ? cachePath : pathManager.makeVolumeInstallPath(self.getUuid(), image.getUuid());
                        // The same path is written into the reply inventory when the chain
                        // finishes, so both must be built the same way.
                        cmd.installPath = pathManager.makeVolumeInstallPath(self.getUuid(), volume.getUuid());
                        // An install path carried by the image spec overrides cachePath.
                        if(ispec.getImageInstallPath() != null){
                            cmd.templatePathInCache = ispec.getImageInstallPath();
                        }
                        cmd.name = volume.getName();
                        cmd.size = volume.getSize();
                        cmd.resourceUuid = volume.getUuid();
                        cmd.vgUuid = self.getUuid();
                        cmd.hostUuid = msg.getDestHost().getUuid();
                        // Cache-type volumes are created as a file system; the same type test sets
                        // isFileSystem in the resize handler.
                        cmd.isFileSystem = VolumeType.Cache.toString().equals(volume.getType());
                        // This call goes to the destination host named in the message, while the
                        // next step addresses the hostUuid argument.
                        commandSender.httpCall(CreateRootVolumeCmd.getPath(), msg.getDestHost().getUuid(), cmd, VolumeRsp.class, new ReturnValueCompletion<VolumeRsp>(trigger) {
                            @Override
                            public void success(VolumeRsp rsp) {
                                if(!rsp.isSuccess()){
                                    trigger.fail(operr("%s", rsp.getError()));
                                    return;
                                }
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
                    String __name__ = "connect-resource";

                    @Override
                    public void run(FlowTrigger trigger, Map data) {
                        // Both branches below report through this one completion, so the flow
                        // advances or fails the same way whichever branch runs.
                        Completion resourceCompletion = new Completion(trigger) {
                            @Override
                            public void success() {
                                trigger.next();
                            }

                            @Override
                            public void fail(ErrorCode errorCode) {
                                trigger.fail(errorCode);
                            }
                        };

                        if(VolumeType.Cache.toString().equals(msg.getVolume().getType())){
                            MountVolumeCmd cmd = new MountVolumeCmd();
                            cmd.installPath = pathManager.makeVolumeInstallPath(self.getUuid(), volume.getUuid());
                            cmd.resourceUuid = volume.getUuid();
                            cmd.vgUuid = self.getUuid();
                            cmd.hostUuid = hostUuid;
                            commandSender.httpCall(MountVolumeCmd.getPath(), hostUuid, cmd, AgentRsp.class, new ReturnValueCompletion<AgentRsp>(resourceCompletion) {
                                @Override
                                public void success(AgentRsp rsp) {
                                    if(rsp.isSuccess()){
                                        resourceCompletion.success();
                                    }else{
                                        resourceCompletion.fail(operr("host[uuid:%s] mount volume failed with %s",
                                                hostUuid, rsp.getError()));
                                    }
                                }

                                @Override
                                public void fail(ErrorCode errorCode) {
                                    resourceCompletion.fail(errorCode);
                                }
                            });
                        }else {
                            ConnectResourceMsg cmd = new ConnectResourceMsg();
                            cmd.setHostUuid(hostUuid);
                            cmd.setResourceUuids(Arrays.asList(volume.getUuid()));
                            cmd.setVgUuid(self.getUuid());
                            bus.makeTargetServiceIdByResourceUuid(cmd, MiniStorageConstants.SERVICE_ID, cmd.getHostUuid());
                            bus.send(cmd, new CloudBusCallBack(resourceCompletion) {
                                @Override
                                public void run(MessageReply reply) {
                                    if(reply.isSuccess()){
                                        resourceCompletion.success();
                                    }else{
                                        resourceCompletion.fail(reply.getError());
                                    }
                                }
                            });
                        }


                    }
                });

                // The volume inventory came from the message, so its install path and storage UUID
                // are set on the caller's own object.
                done(new FlowDoneHandler(completion) {
                    @Override
                    public void handle(Map data) {
                        InstantiateVolumeOnPrimaryStorageReply reply = new InstantiateVolumeOnPrimaryStorageReply();
                        volume.setInstallPath(pathManager.makeVolumeInstallPath(self.getUuid(), volume.getUuid()));
                        volume.setPrimaryStorageUuid(self.getUuid());
                        reply.setVolume(volume);
                        completion.success(reply);
                    }
                });

                error(new FlowErrorHandler(completion) {
                    @Override
                    public void handle(ErrorCode errCode, Map data) {
                        completion.fail(errCode);
                    }
                });
            }
        }).start();
    }

    /**
     * Creates an empty cache volume at the path for the volume UUID under this storage, in the
     * format from getDataVolumeFormat. Unlike createEmptyVolume it sends no resource UUID and uses
     * the cache endpoint. The reply carries the input inventory updated with the agent's format,
     * size and actual size.
     */
    private void createEmptyCacheVolume(VolumeInventory volume, String hostUuid, ReturnValueCompletion<InstantiateVolumeOnPrimaryStorageReply> completion) {
        MiniStorageKvmCommands.CreateEmptyCacheVolumeCmd cmd = new MiniStorageKvmCommands.CreateEmptyCacheVolumeCmd();
        cmd.installPath = pathManager.makeVolumeInstallPath(self.getUuid(), volume.getUuid());
        cmd.name = volume.getName();
        cmd.size = volume.getSize();
        cmd.volumeFormat = getDataVolumeFormat(volume);
        cmd.vgUuid = self.getUuid();
        cmd.hostUuid = hostUuid;
        commandSender.httpCall("/ministorage/cachevolume/createempty", hostUuid, cmd, MiniStorageKvmCommands.VolumeRsp.class, new ReturnValueCompletion<MiniStorageKvmCommands.VolumeRsp>(completion) {
            @Override
            public void success(MiniStorageKvmCommands.VolumeRsp rsp) {
                if (!rsp.isSuccess()) {
                    completion.fail(operr("kvm host[uuid:%s] failed to create volume[%s] on kvm host:%s", cmd.hostUuid, cmd.installPath, rsp.getError()));
                    return;
                }

                InstantiateVolumeOnPrimaryStorageReply reply = new InstantiateVolumeOnPrimaryStorageReply();
                // vol is the same object as volume, so these setters change the inventory the
                // caller passed in.
                VolumeInventory vol = volume;
                vol.setInstallPath(cmd.installPath);
                vol.setFormat(rsp.format);
                vol.setSize(rsp.size);
                vol.setActualSize(rsp.actualSize);
                vol.setPrimaryStorageUuid(self.getUuid());
                reply.setVolume(vol);

                completion.success(reply);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                completion.fail(errorCode);
            }
        });
    }

    /**
     * Creates an empty volume on the host at the path for the volume UUID, sending that UUID as
     * the resource. It returns the input inventory filled with the path, this storage's UUID and
     * the agent's format, size and actual size. An agent answer without success fails with the
     * host and path in the message.
     */
    private void createEmptyVolume(VolumeInventory volume, String hostUuid, ReturnValueCompletion<InstantiateVolumeOnPrimaryStorageReply> completion) {
        MiniStorageKvmCommands.CreateEmptyVolumeCmd cmd = new MiniStorageKvmCommands.CreateEmptyVolumeCmd();
        cmd.installPath = pathManager.makeVolumeInstallPath(self.getUuid(), volume.getUuid());
        cmd.name = volume.getName();
        cmd.size = volume.getSize();
        cmd.resourceUuid = volume.getUuid();
        cmd.volumeFormat = getDataVolumeFormat(volume);
        cmd.vgUuid = self.getUuid();
        cmd.hostUuid = hostUuid;
        commandSender.httpCall("/ministorage/volume/createempty", hostUuid, cmd, MiniStorageKvmCommands.VolumeRsp.class, new ReturnValueCompletion<MiniStorageKvmCommands.VolumeRsp>(completion) {
            @Override
            public void success(MiniStorageKvmCommands.VolumeRsp rsp) {
                if (!rsp.isSuccess()) {
                    completion.fail(operr("kvm host[uuid:%s] failed to create volume[%s] on kvm host:%s", cmd.hostUuid, cmd.installPath, rsp.getError()));
                    return;
                }

                InstantiateVolumeOnPrimaryStorageReply reply = new InstantiateVolumeOnPrimaryStorageReply();
                VolumeInventory vol = volume;
                vol.setInstallPath(cmd.installPath);
                vol.setFormat(rsp.format);
                vol.setSize(rsp.size);
                vol.setActualSize(rsp.actualSize);
                vol.setPrimaryStorageUuid(self.getUuid());
                reply.setVolume(vol);

                completion.success(reply);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                completion.fail(errorCode);
            }
        });
    }

    /**
     * Removes the volume's bits through deleteBits. A volume with a null or empty install path
     * succeeds without any agent call.
     */
    @Override
    void handle(DeleteVolumeOnPrimaryStorageMsg msg, String hostUuid, ReturnValueCompletion<DeleteVolumeOnPrimaryStorageReply> completion) {
        deleteBits(msg.getVolume().getInstallPath(), hostUuid, new Completion(completion) {
            @Override
            public void success() {
                completion.success(new DeleteVolumeOnPrimaryStorageReply());
            }

            @Override
            public void fail(ErrorCode errorCode) {
                completion.fail(errorCode);
            }
        });
    }

    /**
     * Downloads a data volume into a qcow2 file at the path for the volume UUID, then connects
     * that resource on the same host through the agent. The first step builds a fresh volume
     * inventory from the agent's answer. It passes that inventory to the done handler through the
     * shared flow data under "volume".
     */
    @Override
    void handle(DownloadDataVolumeToPrimaryStorageMsg msg, String distHostUuid, ReturnValueCompletion<DownloadDataVolumeToPrimaryStorageReply> completion) {
        FlowChain chain = FlowChainBuilder.newShareFlowChain();
        chain.setName(String.format("download-data-volume-%s-to-primary-storage", msg.getVolumeUuid()));
        chain.then(new ShareFlow() {
            @Override
            public void setup() {
                flow(new NoRollbackFlow(){
                    @Override
                    public void run(FlowTrigger trigger, Map data) {
                        MiniStorageKvmCommands.DownloadDataVolumeCmd cmd = new MiniStorageKvmCommands.DownloadDataVolumeCmd();
                        cmd.volumeUuid = msg.getVolumeUuid();
                        cmd.installPath = pathManager.makeVolumeInstallPath(self.getUuid(), msg.getVolumeUuid());
                        cmd.hostUuid = distHostUuid;
                        // The format here is the fixed "qcow2", not a value from
                        // getDataVolumeFormat as in the empty-volume commands.
                        cmd.volumeFormat = "qcow2";
                        cmd.vgUuid = self.getUuid();
                        commandSender.httpCall(MiniStorageKvmCommands.DownloadDataVolumeCmd.getPath(), distHostUuid, cmd, MiniStorageKvmCommands.VolumeRsp.class, new ReturnValueCompletion<VolumeRsp>(trigger) {
                            @Override
                            public void success(VolumeRsp rsp) {
                                if(!rsp.isSuccess()){
                                    trigger.fail(operr("%s", rsp.getError()));
                                    return;
                                }

                                VolumeInventory volume = new VolumeInventory();
                                volume.setInstallPath(cmd.installPath);
                                volume.setFormat(rsp.format);
                                volume.setSize(rsp.size);
                                volume.setActualSize(rsp.actualSize);
                                volume.setPrimaryStorageUuid(self.getUuid());

                                data.put("volume", volume);
                                trigger.next();
                            }

                            @Override
                            public void fail(ErrorCode errorCode) {
                                trigger.fail(errorCode);
                            }
                        });
                    }
                });

                flow(new NoRollbackFlow(){
                    @Override
                    public void run(FlowTrigger trigger, Map data) {
                        // This step connects through a direct agent command, whereas
                        // createRootVolume connects through a ConnectResourceMsg on the bus.
                        MiniStorageKvmCommands.ConnectResourceCmd cmd = new MiniStorageKvmCommands.ConnectResourceCmd();
                        cmd.hostUuid = distHostUuid;
                        cmd.resourceUuid = msg.getVolumeUuid();
                        cmd.vgUuid = self.getUuid();
                        commandSender.httpCall(MiniStorageKvmCommands.ConnectResourceCmd.getPath(), distHostUuid, cmd, MiniStorageKvmCommands.ConnectResourceRsp.class, new ReturnValueCompletion<ConnectResourceRsp>(trigger) {
                            @Override
                            public void success(ConnectResourceRsp rsp) {
                                if(rsp.isSuccess()){
                                    trigger.next();
                                }else{
                                    trigger.fail(operr("%s", rsp.getError()));
                                }
                            }

                            @Override
                            public void fail(ErrorCode errorCode) {
                                trigger.fail(errorCode);
                            }
                        });
                    }
                });

                done(new FlowDoneHandler(completion) {
                    @Override
                    public void handle(Map data) {
                        DownloadDataVolumeToPrimaryStorageReply reply = new DownloadDataVolumeToPrimaryStorageReply();
                        // The key must match the one written in the first step. Since done runs
                        // only after every step succeeded, that step has stored it.
                        reply.setVolume((VolumeInventory) data.get("volume"));
                        completion.success(reply);
                    }
                });

                error(new FlowErrorHandler(completion) {
                    @Override
                    public void handle(ErrorCode errCode, Map data) {
                        completion.fail(errCode);
                    }
                });
            }
        }).start();
    }

    /**
     * Deletes bits at an explicit install path; null or empty paths succeed at once.
     */
    @Override
    void handle(DeleteVolumeBitsOnPrimaryStorageMsg msg, String hostUuid, ReturnValueCompletion<DeleteVolumeBitsOnPrimaryStorageReply> completion) {
        deleteBits(msg.getInstallPath(), hostUuid, new Completion(completion) {
            @Override
            public void success() {
                completion.success(new DeleteVolumeBitsOnPrimaryStorageReply());
            }

            @Override
            public void fail(ErrorCode errorCode) {
                completion.fail(errorCode);
            }
        });
    }

    /**
     * Downloads an ISO from the selected backup storage into the cache path named by the ISO image
     * UUID under the message's storage. The install path in the reply is whatever the backup
     * storage downloader returns.
     */
    @Override
    void handle(DownloadIsoToPrimaryStorageMsg msg, String hostUuid, ReturnValueCompletion<DownloadIsoToPrimaryStorageReply> completion) {
        VmInstanceSpec.ImageSpec ispec = msg.getIsoSpec();

        ImageCache cache = new ImageCache();
        cache.image = ispec.getInventory();
        cache.primaryStorageInstallPath = pathManager.makeVolumeInstallPath(msg.getPrimaryStorageUuid(), ispec.getInventory().getUuid());
        cache.backupStorage = BackupStorageInventory.valueOf(Q.New(BackupStorageVO.class).eq(ResourceVO_.uuid, ispec.getSelectedBackupStorage().getBackupStorageUuid()).find());
        cache.backupStorageInstallPath = ispec.getSelectedBackupStorage().getInstallPath();
        cache.hostUuid = hostUuid;
        cache.download(new ReturnValueCompletion<String>(completion) {
            @Override
            public void success(String returnValue) {
                DownloadIsoToPrimaryStorageReply reply = new DownloadIsoToPrimaryStorageReply();
                reply.setInstallPath(returnValue);
                completion.success(reply);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                completion.fail(errorCode);
            }
        });
    }

    /**
     * No host work is done; deleting an ISO here always succeeds with an empty reply.
     */
    @Override
    void handle(DeleteIsoFromPrimaryStorageMsg msg, String hostUuid, ReturnValueCompletion<DeleteIsoFromPrimaryStorageReply> completion) {
        DeleteIsoFromPrimaryStorageReply reply = new DeleteIsoFromPrimaryStorageReply();
        completion.success(reply);
    }

    /**
     * Reinitializes a root volume with one revert-from-snapshot call to the agent on hostUuid,
     * with vgUuid taken from the message rather than from this backend. A successful answer gives
     * an empty reply, and a failed one becomes operr with the agent's text.
     */
    @Override
    void handle(ReInitRootVolumeFromTemplateOnPrimaryStorageMsg msg, String installPath, String hostUuid, ReturnValueCompletion<ReInitRootVolumeFromTemplateOnPrimaryStorageReply> completion) {
        MiniStorageKvmCommands.RevertVolumeFromSnapshotCmd cmd = new MiniStorageKvmCommands.RevertVolumeFromSnapshotCmd();
        cmd.snapshotInstallPath = pathManager.makeVolumeInstallPath(msg.getPrimaryStorageUuid(), msg.getVolume().getRootImageUuid());
        cmd.resourceUuid = msg.getVolume().getUuid();
        // Every replica is reverted to the one new path the caller gives. The image cache path for
        // the root image serves as the snapshot source.
        cmd.installPath = installPath;
        cmd.vgUuid = msg.getPrimaryStorageUuid();

        commandSender.httpCall("/ministorage/volume/revertfromsnapshot", hostUuid, cmd, MiniStorageKvmCommands.AgentRsp.class, new ReturnValueCompletion<MiniStorageKvmCommands.AgentRsp>(completion) {
            @Override
            public void success(MiniStorageKvmCommands.AgentRsp rsp) {
                if(rsp.isSuccess()){
                    completion.success(new ReInitRootVolumeFromTemplateOnPrimaryStorageReply());
                }else{
                    completion.fail(operr("%s", rsp.getError()));
                }
            }

            @Override
            public void fail(ErrorCode errorCode) {
                completion.fail(errorCode);
            }
        });
    }

    /**
     * Deletes bits at a path through a one-step flow chain, so an agent error reaches the caller
     * through the chain's error handler. Null and empty paths succeed without contacting the host.
     */
    @Override
    void deleteBits(String path, String hostUuid, Completion completion) {
        if(path == null || path.equals("")){
            completion.success();
            return;
        }

        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("delete-mini-storage-bits-%s", path));
        chain.then(new NoRollbackFlow(){
            String __name__ = "delete-mini-storage-bit";
            @Override
            public void run(FlowTrigger trigger, Map data) {
                MiniStorageKvmCommands.DeleteBitsCmd cmd = new MiniStorageKvmCommands.DeleteBitsCmd();
                cmd.installPath = path;
                cmd.hostUuid = hostUuid;
                cmd.vgUuid = self.getUuid();
                commandSender.httpCall(MiniStorageKvmCommands.DeleteBitsCmd.getPath(), hostUuid, cmd, MiniStorageKvmCommands.AgentRsp.class, new ReturnValueCompletion<MiniStorageKvmCommands.AgentRsp>(trigger) {
                    @Override
                    public void success(MiniStorageKvmCommands.AgentRsp rsp) {
                        if(rsp.isSuccess()){
                            trigger.next();
                        }else {
                            trigger.fail(operr("%s", rsp.getError()));
                        }
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        trigger.fail(errorCode);
                    }
                });
            }
        }).done(new FlowDoneHandler(completion) {
            @Override
            public void handle(Map data) {
                completion.success();
            }
        }).error(new FlowErrorHandler(completion) {
            @Override
            public void handle(ErrorCode errCode, Map data) {
                completion.fail(errCode);
            }
        }).start();
    }

    /**
     * Asks the host whether bits exist at a path and resolves with the agent's existing flag. An
     * agent error fails the call, unlike checkDisk, where it becomes false.
     */
    @Override
    void checkBits(String path, String hostUuid, ReturnValueCompletion<Boolean> completion) {
        MiniStorageKvmCommands.CheckBitsCmd cmd = new MiniStorageKvmCommands.CheckBitsCmd();
        cmd.path = path;
        cmd.vgUuid = self.getUuid();
        commandSender.httpCall("/ministorage/bits/check", hostUuid, cmd, MiniStorageKvmCommands.CheckBitsRsp.class, new ReturnValueCompletion<MiniStorageKvmCommands.CheckBitsRsp>(completion) {
            @Override
            public void success(MiniStorageKvmCommands.CheckBitsRsp rsp) {
                if(rsp.isSuccess()){
                    completion.success(rsp.existing);
                }else{
                    completion.fail(operr("%s", rsp.getError()));
                }
            }

            @Override
            public void fail(ErrorCode errorCode) {
                completion.fail(errorCode);
            }
        });
    }

    @Override
    void handle(CreateImageCacheFromVolumeOnPrimaryStorageMsg msg, String hostUuid, ReturnValueCompletion<CreateImageCacheFromVolumeOnPrimaryStorageReply> completion) {
        CreateImageCacheFromVolumeOnPrimaryStorageReply reply = new CreateImageCacheFromVolumeOnPrimaryStorageReply();

        ImageCache cache = new ImageCache();
        cache.volume = msg.getVolumeInventory();
        cache.hostUuid = hostUuid;
        cache.image = msg.getImageInventory();
        cache.primaryStorageInstallPath = pathManager.makeVolumeInstallPath(msg.getPrimaryStorageUuid(), msg.getImageInventory().getUuid());
        cache.download(new ReturnValueCompletion<String>(completion) {
            @Override
            public void success(String returnValue) {
                reply.setInstallUrl(String.format("file://%s;hostUuid://%s", returnValue, hostUuid));
                completion.success(reply);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                completion.fail(errorCode);
            }
        });
    }

    /**
     * Creates a template from a volume in three ordered steps: write a temporary template on the
     * host, upload it to each requested backup storage, then delete the temporary copy. Each step
     * sets its share of the parent progress stage: the ranges 0-30, 30-90 and 90-100. The first
     * step fills the reply. A failed upload fails the whole chain, while a failed cleanup is
     * ignored.
     */
    @Override
    void handle(CreateTemplateFromVolumeOnPrimaryStorageMsg msg, String hostUuid, ReturnValueCompletion<CreateTemplateFromVolumeOnPrimaryStorageReply> completion) {
        CreateTemplateFromVolumeOnPrimaryStorageReply reply = new CreateTemplateFromVolumeOnPrimaryStorageReply();

        VolumeInventory volume = msg.getVolumeInventory();
        ImageInventory image = msg.getImageInventory();

        TaskProgressRange parentStage = ProgressReportService.getTaskStage();
        final TaskProgressRange CREATE_TEMPORARY_TEMPLATE_STAGE = new TaskProgressRange(0, 30);
        final TaskProgressRange UPLOAD_STAGE = new TaskProgressRange(30, 90);
        final TaskProgressRange DELETE_TEMPORARY_TEMPLATE_STAGE = new TaskProgressRange(90, 100);

        FlowChain chain = FlowChainBuilder.newShareFlowChain();
        chain.setName(String.format("create-template-%s-from-volume-%s", image.getUuid(), volume.getUuid()));
        chain.then(new ShareFlow() {
            // The temporary template path is built like the image cache path for this image, from
            // this storage's UUID and the image UUID.
            String temporaryInstallPath = pathManager.makeVolumeInstallPath(self.getUuid(), image.getUuid());

            @Override
            public void setup() {
                flow(new NoRollbackFlow() {
                    @Override
                    public void run(FlowTrigger trigger, Map data) {
                        ProgressReportService.setTaskStage(parentStage, CREATE_TEMPORARY_TEMPLATE_STAGE);
                        MiniStorageKvmCommands.CreateTemplateFromVolumeCmd cmd = new MiniStorageKvmCommands.CreateTemplateFromVolumeCmd();
                        cmd.hostUuid = hostUuid;
                        cmd.name = image.getName();
                        cmd.installPath = temporaryInstallPath;
                        cmd.resourceUuid = volume.getUuid();
                        cmd.vgUuid = self.getUuid();

                        commandSender.httpCall(MiniStorageKvmCommands.CreateTemplateFromVolumeCmd.getPath(), hostUuid, cmd, true, MiniStorageKvmCommands.CreateTemplateFromVolumeRsp.class, new ReturnValueCompletion<CreateTemplateFromVolumeRsp>(trigger) {
                            @Override
                            public void success(CreateTemplateFromVolumeRsp rsp) {
                                if(rsp.isSuccess()){
                                    // The reply's backup storage install path is set to the
                                    // temporary host path, and its size to the agent's actual size
                                    // rather than the virtual size.
                                    reply.setTemplateBackupStorageInstallPath(temporaryInstallPath);
                                    reply.setFormat(rsp.format);
                                    reply.setSize(rsp.actualSize);
                                    trigger.next();
                                }else{
                                    trigger.fail(operr("%s", rsp.getError()));
                                }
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
                        ProgressReportService.setTaskStage(parentStage, UPLOAD_STAGE);
                        List<String> bsUuids = msg.getBackupStorageUuids();
                        MiniStorageKvmCommands.UploadBitsToBackupStorageCmd cmd = new MiniStorageKvmCommands.UploadBitsToBackupStorageCmd();
                        cmd.resourceUuid = volume.getUuid();
                        cmd.hostUuid = hostUuid;
                        cmd.primaryStorageInstallPath = temporaryInstallPath;
                        // The md5Sum field carries a fixed literal; no checksum is computed here.
                        cmd.md5Sum = "not-calculated";

                        // Uploads run one backup storage after another, each with an uploader
                        // chosen by that backup storage's type. A failed upload records its error
                        // and ends the loop with allDone, so later backup storages are not tried.
                        new While<>(bsUuids).each((bsUuid, compl) -> {
                            BackupStorageMiniStorageKvmUploader bUploader = getBackupStorageKvmUploader(bsUuid);
                            bUploader.upload(cmd, new ReturnValueCompletion<UploadResult>(compl) {
                                @Override
                                public void success(UploadResult rsp) {
                                    compl.done();
                                }

                                @Override
                                public void fail(ErrorCode errorCode) {
                                    compl.addError(errorCode);
                                    compl.allDone();
                                }
                            });
                        }).run(new WhileDoneCompletion(trigger) {
                            @Override
                            public void done(ErrorCodeList errorCodeList) {
                                if (errorCodeList.getCauses() != null && !errorCodeList.getCauses().isEmpty()) {
                                    trigger.fail(errorCodeList.getCauses().get(0));
                                    return;
                                }
                                trigger.next();
                            }
                        });
                    }
                });

                flow(new NoRollbackFlow() {
                    @Override
                    public void run(FlowTrigger trigger, Map data) {
                        ProgressReportService.setTaskStage(parentStage, DELETE_TEMPORARY_TEMPLATE_STAGE);
                        deleteBits(temporaryInstallPath, hostUuid, new Completion(trigger){
                            @Override
                            public void success() {
                                trigger.next();
                            }

                            @Override
                            public void fail(ErrorCode errorCode) {
                                // ignore delete error
                                trigger.next();
                            }
                        });
                    }
                });

                done(new FlowDoneHandler(completion) {
                    @Override
                    public void handle(Map data) {
                        completion.success(reply);
                    }
                });

                error(new FlowErrorHandler(completion) {
                    @Override
                    public void handle(ErrorCode errCode, Map data) {
                        completion.fail(errCode);
                    }
                });
            }
        }).start();
    }

    /**
     * Reads a volume's size and actual size from the host agent and copies both into the reply. An
     * agent-level failure fails with the agent's message.
     */
    @Override
    void syncVolumeSize(String volumeUuid, String installPath, String hostUuid, ReturnValueCompletion<SyncVolumeSizeOnPrimaryStorageReply> completion) {
        SyncVolumeSizeOnPrimaryStorageReply reply = new SyncVolumeSizeOnPrimaryStorageReply();

        MiniStorageKvmCommands.GetVolumeSizeCmd cmd = new MiniStorageKvmCommands.GetVolumeSizeCmd();
        cmd.volumeUuid = volumeUuid;
        cmd.installPath = installPath;
        cmd.hostUuid = hostUuid;
        cmd.vgUuid = self.getUuid();

        commandSender.httpCall("/ministorage/volume/getsize", hostUuid, cmd, MiniStorageKvmCommands.GetVolumeSizeRsp.class, new ReturnValueCompletion<MiniStorageKvmCommands.GetVolumeSizeRsp>(completion) {
            @Override
            public void success(MiniStorageKvmCommands.GetVolumeSizeRsp rsp) {
                if (!rsp.isSuccess()) {
                    completion.fail(operr("%s", rsp.getError()));
                    return;
                }
                reply.setActualSize(rsp.actualSize);
                reply.setSize(rsp.size);
                completion.success(reply);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                completion.fail(errorCode);
            }
        });
    }

    /**
     * Resizes a volume on the host to the message's size. skipReplication is the opposite of the
     * drbd flag, and Cache-type volumes are resized as file systems. Only the actual size from the
     * agent is written back into the message's volume inventory before it is returned.
     */
    @Override
    void handle(MiniStorageResizeVolumeMsg msg, String hostUuid, ReturnValueCompletion<ResizeVolumeOnPrimaryStorageReply> completion) {
        VolumeInventory volume = msg.getVolume();
        ResizeVolumeOnPrimaryStorageReply reply = new ResizeVolumeOnPrimaryStorageReply();

        MiniStorageKvmCommands.ResizeVolumeCmd cmd = new MiniStorageKvmCommands.ResizeVolumeCmd();
        cmd.installPath = volume.getInstallPath();
        cmd.size = msg.getSize();
        cmd.vgUuid = volume.getPrimaryStorageUuid();
        cmd.live = msg.isLive();
        cmd.resourceUuid = volume.getUuid();
        cmd.drbd = msg.isDrbd();
        cmd.skipReplication = !msg.isDrbd();
        cmd.isFileSystem = VolumeType.Cache.toString().equals(volume.getType());

        commandSender.httpCall("/ministorage/volume/resize", hostUuid, cmd, MiniStorageKvmCommands.ResizeVolumeRsp.class, new ReturnValueCompletion<MiniStorageKvmCommands.ResizeVolumeRsp>(completion) {
            @Override
            public void success(MiniStorageKvmCommands.ResizeVolumeRsp rsp) {
                if (!rsp.isSuccess()) {
                    completion.fail(operr("%s", rsp.getError()));
                    return;
                }
                volume.setActualSize(rsp.actualSize);
                reply.setVolume(volume);
                completion.success(reply);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                completion.fail(errorCode);
            }
        });
    }

    /**
     * Runs the bits check for a storage on a host. When a replication peer exists, the peer's
     * storage network address is added as peerIps; that address comes from the tag written when
     * the peer connected. Only a transport failure fails the call: the agent's response body is
     * not inspected, and an empty reply is returned.
     */
    @Override
    void handle(CheckMiniStorageMsg msg, ReturnValueCompletion<CheckMiniStorageReply> completion) {
        MiniStorageKvmCommands.CheckBitsCmd cmd = new MiniStorageKvmCommands.CheckBitsCmd();
        cmd.vgUuid = msg.getUuid();
        cmd.hostUuid = msg.getHostUuid();
        HostInventory remoteHost = placementManager.getReplicationHost(msg.getHostUuid(), false);
        if(remoteHost != null){
            String storageNetworkAddress = MiniStorageSystemTags.STORAGE_NETWORK_ADDRESS.getTokenByResourceUuid(remoteHost.getUuid(), HostVO.class, MiniStorageSystemTags.STORAGE_NETWORK_ADDRESS_TOKEN);
            cmd.peerIps = Collections.singletonList(storageNetworkAddress);
        }
        commandSender.httpCall("/ministorage/bits/check", msg.getHostUuid(), cmd, MiniStorageKvmCommands.CheckBitsRsp.class, new ReturnValueCompletion<MiniStorageKvmCommands.CheckBitsRsp>(completion) {
            @Override
            public void success(MiniStorageKvmCommands.CheckBitsRsp rsp) {
                completion.success(new CheckMiniStorageReply());
            }

            @Override
            public void fail(ErrorCode errorCode) {
                completion.fail(errorCode);
            }
        });
    }

    /**
     * Describes one download into a host's image cache: the caller fills the fields and then calls
     * download. image, hostUuid and primaryStorageInstallPath are required. Whether backupStorage
     * is null decides which branch of download runs, and volume fills the volume fields of the
     * command.
     */
    class ImageCache {
        ImageInventory image;
        VolumeInventory volume;
        BackupStorageInventory backupStorage;
        String hostUuid;
        String primaryStorageInstallPath;
        String backupStorageInstallPath;

        void download(ReturnValueCompletion<String> completion) {
            DebugUtils.Assert(image != null, "image cannot be null");
            DebugUtils.Assert(hostUuid != null, "host uuid cannot be null");
            DebugUtils.Assert(primaryStorageInstallPath != null, "primaryStorageInstallPath cannot be null");

            // The cluster is read once at call time. The check that the host is still a connected
            // member of it happens only when the queued task runs.
            final String clusterUuid = Q.New(HostVO.class).select(HostAO_.clusterUuid).eq(ResourceVO_.uuid, hostUuid).findValue();

            // The sync signature holds only the image UUID and the sync level is 1, so downloads
            // of one image run one at a time across all hosts. Different images are queued
            // separately. Every path through run must call chain.next(), or later downloads of the
            // same image would stay queued.
            thdf.chainSubmit(new ChainTask(completion) {
                @Override
                public String getSyncSignature() {
                    return String.format("mini-storage-download-image-%s-to-cache", image.getUuid());
                }

                @Override
                public void run(SyncTaskChain chain) {
                    List<String> hostUuids = findConnectedHostByClusterUuid(clusterUuid, false);
                    // A host that is no longer a connected host of that cluster fails at once,
                    // without any agent call.
                    if(hostUuids == null || !hostUuids.contains(hostUuid)) {
                        completion.fail(operr("cannot download image to cache because host[uuid:%s] is not in the cluster[uuid:%s]", hostUuid, clusterUuid));
                        chain.next();
                        return;
                    }

                    FlowChain fchain = FlowChainBuilder.newSimpleFlowChain();
                    fchain.setName(String.format("mini-storage-download-template-to-cache[image:%s, host:%s]",
                            image.getName(), hostUuid));
                    fchain.then(new NoRollbackFlow() {
                        String __name__ = "download-template-to-cache";

                        @Override
                        public void run(FlowTrigger trigger, Map data) {
                            DownloadImageToMiniCacheCmd cmd = new DownloadImageToMiniCacheCmd();
                            cmd.vgUuid = self.getUuid();
                            cmd.hostUuid = hostUuid;

                            cmd.backupStorageInstallPath = backupStorageInstallPath;
                            cmd.imageUuid = image.getUuid();
                            // volume is null for backup storage downloads, so both volume fields
                            // are sent as null in that case.
                            cmd.volumeUuid = volume == null ? null : volume.getUuid();
                            cmd.volumeFormat = volume == null ? null : getDataVolumeFormat(volume);
                            cmd.primaryStorageInstallPath = primaryStorageInstallPath;

                            if (backupStorage == null) {
                                // no backup storage given, the cache is made from the volume on the host
                                commandSender.httpCall(DownloadImageToMiniCacheCmd.getPath(), hostUuid, cmd, AgentRsp.class, new ReturnValueCompletion<AgentRsp>(trigger) {
                                    @Override
                                    public void success(AgentRsp rsp) {
                                        if (rsp.isSuccess()) {
                                            // In this branch the result is the requested path; in
                                            // the backup storage branch it is whatever the
                                            // downloader returns.
                                            data.put("cachePath", primaryStorageInstallPath);
                                            trigger.next();
                                        } else {
                                            trigger.fail(operr("%s", rsp.getError()));
                                        }
                                    }

                                    @Override
                                    public void fail(ErrorCode errorCode) {
                                        trigger.fail(errorCode);
                                    }
                                });
                                return;
                            }

                            final String backupStorageUuid = backupStorage.getUuid();
                            // getBackupStorageKvmDownloader throws CloudRuntimeException when no
                            // plugin factory matches the backup storage type.
                            BackupStorageMiniStorageKvmDownloader bdownloader = getBackupStorageKvmDownloader(backupStorageUuid);
                            bdownloader.download(cmd, new ReturnValueCompletion<String>(trigger) {
                                @Override
                                public void success(String returnValue) {
                                    data.put("cachePath", returnValue);
                                    trigger.next();
                                }

                                @Override
                                public void fail(ErrorCode errorCode) {
                                    trigger.fail(errorCode);
                                }
                            });
                        }
                    });

                    // Hands the cache path to the caller and only then releases the queue; the
                    // error handler does the same with the failure.
                    fchain.done(new FlowDoneHandler(completion) {
                        @Override
                        public void handle(Map data) {
                            completion.success((String) data.get("cachePath"));
                            chain.next();
                        }
                    }).error(new FlowErrorHandler(completion) {
                        @Override
                        public void handle(ErrorCode errCode, Map data) {
                            completion.fail(errCode);
                            chain.next();
                        }
                    }).start();
                }

                @Override
                public String getName() {
                    return getSyncSignature();
                }

                @Override
                protected int getSyncLevel() {
                    return 1;
                }
            });
        }
    }

    @Override
    void downloadImageToCache(ImageInventory img, String hostUuid, ReturnValueCompletion<String> completion) {
    }

    /**
     * Reads physical capacity for a host through the bits check, sending the replication peer's
     * storage address as peerIps when a peer exists. It copies total and available capacity into
     * the usage result and into the host ref row when that row exists. Unlike
     * changeMiniStorageHostRefStatus, this overwrites stored capacity every time.
     */
    @Override
    void getPhysicalCapacity(PrimaryStorageInventory inv, String hostUuid, ReturnValueCompletion<PrimaryStorageBase.PhysicalCapacityUsage> completion) {
        MiniStorageKvmCommands.CheckBitsCmd cmd = new MiniStorageKvmCommands.CheckBitsCmd();
        cmd.vgUuid = inv.getUuid();
        cmd.hostUuid = hostUuid;
        HostInventory remoteHost = placementManager.getReplicationHost(hostUuid, false);
        if(remoteHost != null){
            String storageNetworkAddress = MiniStorageSystemTags.STORAGE_NETWORK_ADDRESS.getTokenByResourceUuid(remoteHost.getUuid(), HostVO.class, MiniStorageSystemTags.STORAGE_NETWORK_ADDRESS_TOKEN);
            cmd.peerIps = Collections.singletonList(storageNetworkAddress);
        }

        commandSender.httpCall("/ministorage/bits/check", hostUuid, cmd, MiniStorageKvmCommands.CheckBitsRsp.class, new ReturnValueCompletion<MiniStorageKvmCommands.CheckBitsRsp>(completion) {
            @Override
            public void success(MiniStorageKvmCommands.CheckBitsRsp rsp) {
                PrimaryStorageBase.PhysicalCapacityUsage usage = new PrimaryStorageBase.PhysicalCapacityUsage();
                usage.availablePhysicalSize = rsp.availableCapacity;
                usage.totalPhysicalSize = rsp.totalCapacity;

                MiniStorageHostRefVO refVO = Q.New(MiniStorageHostRefVO.class).eq(PrimaryStorageHostRefVO_.hostUuid, hostUuid)
                        .eq(PrimaryStorageHostRefVO_.primaryStorageUuid, inv.getUuid()).find();
                if (refVO != null) {
                    refVO.setTotalCapacity(rsp.totalCapacity);
                    refVO.setAvailableCapacity(rsp.availableCapacity);
                    dbf.update(refVO);
                }

                completion.success(usage);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                completion.fail(errorCode);
            }
        });
    }

    /**
     * Copies a replica's disk status, network status, role and size from the agent's report into
     * its record. The record is written only when at least one field differed. The status and role
     * strings go through enum valueOf, so they must match constant names exactly or valueOf throws
     * IllegalArgumentException. A size change also becomes the actual size of the volume with the
     * same resource UUID, when that volume exists.
     */
    @ExceptionSafe
    void syncSingleReplication(MiniStorageResourceReplicationVO vo, ReplicationInformation info) {
        boolean changed = false;
        if (!vo.getDiskStatus().equals(ReplicationDiskStatus.valueOf(info.diskStatus))) {
            vo.setDiskStatus(ReplicationDiskStatus.valueOf(info.diskStatus));
            changed = true;
        }
        if (!vo.getNetworkStatus().equals(ReplicationNetworkStatus.valueOf(info.networkStatus))) {
            vo.setNetworkStatus(ReplicationNetworkStatus.valueOf(info.networkStatus));
            changed = true;
        }
        if (!vo.getRole().equals(ReplicationRole.valueOf(info.role))) {
            vo.setRole(ReplicationRole.valueOf(info.role));
            changed = true;
        }
        if (vo.getSize() != info.size) {
            vo.setSize(info.size);
            VolumeVO volumeVO = Q.New(VolumeVO.class).eq(ResourceVO_.uuid, vo.getResourceUuid()).find();
            if (volumeVO != null) {
                volumeVO.setActualSize(info.size);
                dbf.update(volumeVO);
            }

            changed = true;
        }
        if(changed){
            dbf.update(vo);
        }
    }

    void syncReplications(Map<String, ReplicationInformation> replications, String hostUuid) {
        // Syncs the replica records of one host with the agent's report, keyed by resource UUID. A
        // null map is iterated as empty. Reported resources with a record on this host are updated
        // field by field; those without one are logged and skipped.
        for (String resourceUuid : replications == null ? Collections.<String>emptySet() : replications.keySet()) {
            ReplicationInformation info = replications.get(resourceUuid);
            MiniStorageResourceReplicationVO vo = Q.New(MiniStorageResourceReplicationVO.class)
                    .eq(MiniStorageResourceReplicationVO_.resourceUuid, resourceUuid)
                    .eq(MiniStorageResourceReplicationVO_.hostUuid, hostUuid).find();
            if (vo == null) {
                logger.warn(String.format("find unmanaged drbd resource %s", resourceUuid));
                continue;
            }

            syncSingleReplication(vo, info);
        }

        List<String> unsyncedReplications = new ArrayList<>();
        // Records on this host still in Unknown network status that the report did not name are
        // reset in one update. An empty report takes the branch without notIn, so no empty IN list
        // reaches the query. Example: with records A and B in Unknown, C in another status, and a
        // report naming only A, A is synced, B is reset, and C is untouched.
        if (replications == null || replications.size() == 0) {
            unsyncedReplications = Q.New(MiniStorageResourceReplicationVO.class)
                    .select(MiniStorageResourceReplicationVO_.uuid)
                    .eq(MiniStorageResourceReplicationVO_.hostUuid, hostUuid)
                    .eq(MiniStorageResourceReplicationVO_.networkStatus, ReplicationNetworkStatus.Unknown).listValues();
        } else {
            unsyncedReplications = Q.New(MiniStorageResourceReplicationVO.class)
                    .select(MiniStorageResourceReplicationVO_.uuid)
                    .eq(MiniStorageResourceReplicationVO_.hostUuid, hostUuid)
                    .eq(MiniStorageResourceReplicationVO_.networkStatus, ReplicationNetworkStatus.Unknown)
                    .notIn(MiniStorageResourceReplicationVO_.resourceUuid, replications.keySet()).listValues();
        }

        if (unsyncedReplications.size() > 0) {
            // The bulk update sets Ready network and disk status and Secondary role. It bypasses
            // syncSingleReplication, so sizes in these records and in their volumes are not
            // touched.
            SQL.New("update MiniStorageResourceReplicationVO set networkStatus = :nstatus, diskStatus = :dstatus," +
                    " role = :rrole where uuid in (:uuids)")
                    .param("nstatus", ReplicationNetworkStatus.Ready)
                    .param("dstatus", ReplicationDiskStatus.Ready)
                    .param("rrole", ReplicationRole.Secondary)
                    .param("uuids", unsyncedReplications).execute();
        }
    }

    /**
     * Routes the two KVM-specific messages handled in this class; any other message is passed to
     * bus.dealWithUnknownMessage.
     */
    @Override
    void handleHypervisorSpecificMessage(MiniStorageHypervisorSpecificMessage msg) {
        if(msg instanceof InitKvmHostMsg){
            handle((InitKvmHostMsg)msg);
        }else if(msg instanceof DisconnectMiniStorageOnHostMsg){
            handle((DisconnectMiniStorageOnHostMsg)msg);
        }else{
            bus.dealWithUnknownMessage((Message) msg);
        }

    }

    /**
     * Initializes the storage on a new KVM host in two steps. First it creates the storage pool
     * with force and service start. Then it connects with the message's storage network CIDR and
     * marks the ref Connected, seeding capacity from the response. The reply goes back over the
     * bus and carries the failing step's error, if any. Unlike the cluster connect, this path sets
     * no fencer, peer or wipe fields.
     */
    private void handle(InitKvmHostMsg msg){
        InitKvmHostReply reply = new InitKvmHostReply();
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("init-ministorage-%s-on-kvm-host-%s", msg.getPrimaryStorageUuid(), msg.getHostUuid()));
        chain.then(new NoRollbackFlow(){
            String __name__ = "create-empty-mini-storage-pool";
            @Override
            public void run(FlowTrigger trigger, Map data) {
                CreateMiniStoragePoolCmd cmd = new CreateMiniStoragePoolCmd();
                cmd.manageNetmask = msg.getManageNetmask();
                cmd.storageDevice = msg.getStorageDevice();
                cmd.clean = msg.isClean();
                cmd.force = true;
                cmd.hostUuid = msg.getHostUuid();
                cmd.vgUuid = msg.getPrimaryStorageUuid();
                cmd.startServices = true;
                commandSender.httpCall(CreateMiniStoragePoolCmd.getPath(), cmd.hostUuid, cmd, CreateMiniStoragePoolResponse.class, new ReturnValueCompletion<CreateMiniStoragePoolResponse>(trigger) {
                    @Override
                    public void success(CreateMiniStoragePoolResponse rsp) {
                        if(rsp.isSuccess()){
                            trigger.next();
                        }else {
                            trigger.fail(operr("%s", rsp.getError()));
                        }
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        trigger.fail(errorCode);
                    }
                });
            }
        }).then(new NoRollbackFlow(){
            @Override
            public void run(FlowTrigger trigger, Map data) {
                ConnectCmd cmd = new ConnectCmd();
                cmd.vgUuid = msg.getPrimaryStorageUuid();
                cmd.hostUuid = msg.getHostUuid();
                cmd.diskIdentifiers = Arrays.asList(selfMiniStorage.getDiskIdentifier());
                cmd.storageNetworkCidr = msg.getStorageNetworkCidr();

                commandSender.httpCall(ConnectCmd.getPath(), cmd.hostUuid, cmd, ConnectRsp.class, new ReturnValueCompletion<ConnectRsp>(trigger){
                    @Override
                    public void success(ConnectRsp rsp) {
                        if(rsp.isSuccess()){
                            // Uses the same status helper as the cluster connect, so a successful
                            // init also sends the replica resync request.
                            changeMiniStorageHostRefStatus(msg.getPrimaryStorageUuid(), msg.getHostUuid(), rsp, PrimaryStorageHostStatus.Connected);
                            trigger.next();
                        }else{
                            trigger.fail(operr("%s", rsp.getError()));
                        }
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        trigger.fail(errorCode);
                    }
                });
            }
        }).error(new FlowErrorHandler(msg) {
            @Override
            public void handle(ErrorCode errCode, Map data) {
                reply.setError(errCode);
                bus.reply(msg, reply);
            }
        }).done(new FlowDoneHandler(msg) {
            @Override
            public void handle(Map data) {
                reply.setSuccess(true);
                bus.reply(msg, reply);
            }
        }).start();
    }

    /**
     * Connects one host for the storage named in the message and reports only success or failure;
     * ref status and tags are handled inside connect.
     */
    @Override
    void handle(ActiveMiniStorageOnHostMsg msg, Completion completion) {
        connect(msg.getHostUuid(), msg.getPrimaryStorageUuid(), new ReturnValueCompletion<ConnectRsp>(completion) {
            @Override
            public void success(ConnectRsp rsp) {
                completion.success();
            }

            @Override
            public void fail(ErrorCode errorCode) {
                completion.fail(errorCode);
            }
        });
    }

    /**
     * Disconnects one host, stopping services as the message asks, and replies on the bus with the
     * error, if any.
     */
    private void handle(DisconnectMiniStorageOnHostMsg msg){
        DisconnectMiniStorageOnHostReply reply = new DisconnectMiniStorageOnHostReply();
        disconnect(msg.getHostUuid(), msg.getPrimaryStorageUuid(), msg.getStopService(), new Completion(msg) {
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

    /**
     * Flushes the cache on the listed hosts one after another. The first failure is recorded and
     * ends the loop, so later hosts are skipped. The completion always succeeds, and a failure
     * travels only as the error set on the reply.
     */
    @Override
    void handle(FlushCacheMsg msg, ReturnValueCompletion<FlushCacheReply> completion) {
        FlushCacheReply reply = new FlushCacheReply();
        ErrorCodeList err = new ErrorCodeList();
        new While<>(msg.getHostUuids()).each((hostUuid, compl) -> {
            MiniStorageKvmCommands.FlushCacheCmd cmd = new MiniStorageKvmCommands.FlushCacheCmd();
            cmd.vgUuid = self.getUuid();
            cmd.hostUuid = hostUuid;
            commandSender.httpCall("/ministorage/cache/flush", hostUuid, cmd, MiniStorageKvmCommands.FlushCacheRsp.class, new ReturnValueCompletion<MiniStorageKvmCommands.FlushCacheRsp>(compl) {
                @Override
                public void success(MiniStorageKvmCommands.FlushCacheRsp rsp) {
                    if(rsp.isSuccess()){
                        compl.done();
                    }else {
                        err.getCauses().add(operr("%s", rsp.getError()));
                        compl.allDone();
                    }
                }

                @Override
                public void fail(ErrorCode errorCode) {
                    err.getCauses().add(errorCode);
                    compl.allDone();
                }
            });
        }).run(new WhileDoneCompletion(msg) {
            @Override
            public void done(ErrorCodeList errorCodeList) {
                // The reply error comes from err, which the callbacks fill, not from the loop's
                // own errorCodeList.
                if(!err.getCauses().isEmpty()){
                    reply.setError(err);
                }
                completion.success(reply);
            }
        });
    }

    @Override
    void handle(UploadBitsToZBoxMsg msg, ReturnValueCompletion<UploadBitsToZBoxReply> completion) {
        UploadBitsToZBoxReply reply = new UploadBitsToZBoxReply();
        // The host ref is marked Connecting before the upload starts, and set back to the status it
        // had (Connected, the default, when it had no ref) once the agent answers.
        PrimaryStorageHostStatus oldStatus = Q.New(MiniStorageHostRefVO.class).select(PrimaryStorageHostRefVO_.status)
                .eq(PrimaryStorageHostRefVO_.primaryStorageUuid, msg.getPrimaryStorageUuid())
                .eq(PrimaryStorageHostRefVO_.hostUuid, msg.getHostUuid()).findValue();
        PrimaryStorageHostStatus status = oldStatus != null ? oldStatus : PrimaryStorageHostStatus.Connected;
        // The Connecting mark passes no response, so stored capacity stays as it is; if no ref row
        // existed, this call creates one.
        changeMiniStorageHostRefStatus(msg.getPrimaryStorageUuid(), msg.getHostUuid(), null, PrimaryStorageHostStatus.Connecting);
        MiniStorageKvmCommands.UploadBitsToFileSystemCmd cmd = new MiniStorageKvmCommands.UploadBitsToFileSystemCmd();
        cmd.dstInstallPath = msg.getDstInstallPath();
        cmd.srcInstallPath = msg.getSrcInstallPath();
        cmd.skipIfExisting = msg.isSkipIfExisting();
        cmd.vgUuid = self.getUuid();
        cmd.hostUuid = msg.getHostUuid();
        // Both branches restore the saved status before looking at the result, so the ref leaves
        // Connecting after agent errors and transport failures alike.
        commandSender.httpCall("/ministorage/filesystem/upload", msg.getHostUuid(), cmd, true, MiniStorageKvmCommands.UploadBitsToFileSystemRsp.class, new ReturnValueCompletion<MiniStorageKvmCommands.UploadBitsToFileSystemRsp>(completion){
            @Override
            public void success(MiniStorageKvmCommands.UploadBitsToFileSystemRsp rsp) {
                updatePrimaryStorageHostStatus(msg.getPrimaryStorageUuid(), msg.getHostUuid(), status, null);
                if(rsp.isSuccess()){
                    reply.setSize(rsp.size);
                    reply.setActualSize((rsp.actualSize));
                    completion.success(reply);
                }else{
                    completion.fail(operr("upload bits failed on agent %s", rsp.getError()));
                }
            }

            @Override
            public void fail(ErrorCode errorCode) {
                updatePrimaryStorageHostStatus(msg.getPrimaryStorageUuid(), msg.getHostUuid(), status, null);
                completion.fail(errorCode);
            }
        });
    }

    /**
     * Downloads bits from the given zbox address into the volume's install path on the host, then
     * deletes each path listed in downloadedInfos, the list passed to the command as addonInfo.
     * Deletion errors are logged and recorded but never fail the chain.
     */
    @Override
    void handle(DownloadBitsFromZBoxMsg msg, ReturnValueCompletion<DownloadBitsFromZBoxReply> completion) {
        DownloadBitsFromZBoxReply reply = new DownloadBitsFromZBoxReply();
        // The size is read from the volume row before the chain starts and sent with the command.
        // findValue's result is unboxed into a long, so the volume row must exist.
        long size = Q.New(VolumeVO.class).eq(ResourceVO_.uuid, msg.getVolumeUuid()).select(VolumeAO_.size).findValue();
        List<String> downloadedInfos = new ArrayList<>();

        MiniStorageKvmCommands.DownloadBitsFromFileSystemCmd downloadCmd = new MiniStorageKvmCommands.DownloadBitsFromFileSystemCmd();
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName("download-bits-from-zbox");
        chain.then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger trigger, Map data) {
                downloadCmd.volumeUuid = msg.getVolumeUuid();
                downloadCmd.volumeInstallPath = msg.getDstInstallPath();
                downloadCmd.srcInstallPath = msg.getSrcInstallPath();
                downloadCmd.vgUuid = self.getUuid();
                downloadCmd.zboxAddress = msg.getZboxAddress();
                downloadCmd.skipIfExisting = msg.isSkipIfExisting();
                downloadCmd.size = size;
                downloadCmd.hostUuid = msg.getHostUuid();
                downloadCmd.addonInfo = downloadedInfos;
                commandSender.httpCall(MiniStorageKvmCommands.DownloadBitsFromFileSystemCmd.getPath(), msg.getHostUuid(), downloadCmd, true, MiniStorageKvmCommands.DownloadBitsFromFileSystemRsp.class, new ReturnValueCompletion<MiniStorageKvmCommands.DownloadBitsFromFileSystemRsp>(trigger) {
                    @Override
                    public void success(MiniStorageKvmCommands.DownloadBitsFromFileSystemRsp rsp) {
                        if(rsp.isSuccess()){
                            trigger.next();
                        }else{
                            trigger.fail(operr("download bits from zbox failed %s", rsp.getError()));
                        }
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
                logger.info(String.format("downloaded addonInfo %s", downloadedInfos));
                new While<>(downloadedInfos).each((path, compl) -> {
                    DeleteBitsCmd delcmd = new DeleteBitsCmd();
                    delcmd.hostUuid = msg.getHostUuid();
                    delcmd.vgUuid = self.getUuid();
                    delcmd.installPath = path;
                    commandSender.httpCall(DeleteBitsCmd.getPath(), msg.getHostUuid(), delcmd, AgentRsp.class, new ReturnValueCompletion<AgentRsp>(compl){
                        @Override
                        public void success(AgentRsp rsp) {
                            compl.done();
                        }

                        @Override
                        public void fail(ErrorCode errorCode) {
                            logger.warn(String.format("fail to delete %s because: %s", path, errorCode));
                            compl.addError(errorCode);
                            compl.done();
                        }
                    });
                }).run(new WhileDoneCompletion(trigger) {
                    @Override
                    public void done(ErrorCodeList errorCodeList) {
                        trigger.next();
                    }
                });
            }
        }).done(new FlowDoneHandler(completion) {
            @Override
            public void handle(Map data) {
                completion.success(reply);
            }
        }).error(new FlowErrorHandler(completion) {
            @Override
            public void handle(ErrorCode errCode, Map data) {
                completion.fail(errCode);
            }
        }).start();
    }

    /**
     * Computes the install path for a data volume download with no host call. It matches the path
     * the data volume download handler builds when the message's storage UUID equals this
     * backend's.
     */
    @Override
    void handle(GetInstallPathForDataVolumeDownloadMsg msg, ReturnValueCompletion<GetInstallPathForDataVolumeDownloadReply> completion) {
        String installPath = pathManager.makeVolumeInstallPath(msg.getPrimaryStorageUuid(), msg.getVolumeUuid());
        GetInstallPathForDataVolumeDownloadReply reply = new GetInstallPathForDataVolumeDownloadReply();
        reply.setInstallPath(installPath);
        completion.success(reply);
    }

    /**
     * Picks the downloader from the first registered factory whose backup storage type equals the
     * stored type of the backup storage. No match raises CloudRuntimeException.
     */
    final BackupStorageMiniStorageKvmDownloader getBackupStorageKvmDownloader(String bsUuid) {
        SimpleQuery<BackupStorageVO> q = dbf.createQuery(BackupStorageVO.class);
        q.select(BackupStorageAO_.type);
        q.add(ResourceVO_.uuid, SimpleQuery.Op.EQ, bsUuid);
        String bsType = q.findValue();

        for (BackupStorageMiniStorageKvmFactory f : pluginRgty.getExtensionList(BackupStorageMiniStorageKvmFactory.class)) {
            if (bsType.equals(f.getBackupStorageType())) {
                return f.createDownloader(getSelfInventory(), bsUuid);
            }
        }

        throw new CloudRuntimeException(String.format("cannot find any BackupStorageKvmFactory for the type[%s]", bsType));
    }

    /**
     * Uses the same lookup as the downloader, but a backup storage with no stored type raises
     * OperationFailureException before any factory is searched.
     */
    public BackupStorageMiniStorageKvmUploader getBackupStorageKvmUploader(String bsUuid){
        SimpleQuery<BackupStorageVO> q = dbf.createQuery(BackupStorageVO.class);
        q.select(BackupStorageAO_.type);
        q.add(ResourceVO_.uuid, SimpleQuery.Op.EQ, bsUuid);
        String bsType = q.findValue();
        if (bsType == null) {
            throw new OperationFailureException(operr("cannot find backup storage[uuid:%s]", bsUuid));
        }

        for (BackupStorageMiniStorageKvmFactory f : pluginRgty.getExtensionList(BackupStorageMiniStorageKvmFactory.class)) {
            if (bsType.equals(f.getBackupStorageType())) {
                return f.createUploader(getSelfInventory(), bsUuid);
            }
        }

        throw new CloudRuntimeException(String.format("cannot find any BackupStorageKvmFactory for the type[%s]", bsType));
    }
}
