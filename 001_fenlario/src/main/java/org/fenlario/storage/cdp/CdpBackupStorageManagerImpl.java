/*
 * Serves the "storage.cdp" bus service, which manages CDP policies, CDP tasks and the recovery
 * points that belong to a protected VM. API and local messages are dispatched to handlers that
 * store policy and task rows and drive each VM's agent, through a hypervisor backend, and the
 * backup storage, through cdpBackupStorage, using asynchronous flow chains. Work that touches one
 * VM's protection is queued on a signature built from the VM and backup-storage uuids, and task
 * edits are queued on a per-task signature, so conflicting steps never overlap. start() fills the
 * factory map that picks a backend by hypervisor type, and it schedules an hourly merge cleaner.
 * The class also intercepts long-job deletion to unexport revert exports, and it fails
 * snapshot-capability replies for chain-type snapshots while any CDP task on the volume's VM is
 * not Stopped.
 */
package org.fenlario.storage.cdp;

import com.google.common.base.Strings;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import javax.persistence.Tuple;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.Platform;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.cloudbus.EventFacade;
import org.fenlario.core.cloudbus.MarshalReplyMessageExtensionPoint;
import org.fenlario.core.cloudbus.ResourceDestinationMaker;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQL;
import org.fenlario.core.db.SQLBatch;
import org.fenlario.core.db.SQLBatchWithReturn;
import org.fenlario.core.db.UpdateQuery;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.PeriodicTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.core.thread.ThreadFacade;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.AbstractService;
import org.fenlario.header.apimediator.ApiMessageInterceptionException;
import org.fenlario.header.apimediator.GlobalApiMessageInterceptor;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ExceptionSafe;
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
import org.fenlario.header.host.CancelHostTasksMsg;
import org.fenlario.header.host.HostAO_;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.longjob.APIDeleteLongJobMsg;
import org.fenlario.header.longjob.LongJobState;
import org.fenlario.header.longjob.LongJobVO;
import org.fenlario.header.longjob.LongJobVO_;
import org.fenlario.header.longjob.SubmitLongJobMsg;
import org.fenlario.header.longjob.SubmitLongJobReply;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.header.storage.backup.BackupStorageAO_;
import org.fenlario.header.storage.backup.BackupStorageState;
import org.fenlario.header.storage.backup.BackupStorageStatus;
import org.fenlario.header.storage.cdp.APICreateCdpPolicyEvent;
import org.fenlario.header.storage.cdp.APICreateCdpPolicyMsg;
import org.fenlario.header.storage.cdp.APICreateCdpTaskEvent;
import org.fenlario.header.storage.cdp.APICreateCdpTaskMsg;
import org.fenlario.header.storage.cdp.APICreateVmFromCdpBackupEvent;
import org.fenlario.header.storage.cdp.APICreateVmFromCdpBackupMsg;
import org.fenlario.header.storage.cdp.APIDeleteCdpPolicyEvent;
import org.fenlario.header.storage.cdp.APIDeleteCdpPolicyMsg;
import org.fenlario.header.storage.cdp.APIDeleteCdpTaskDataMsg;
import org.fenlario.header.storage.cdp.APIDeleteCdpTaskEvent;
import org.fenlario.header.storage.cdp.APIDeleteCdpTaskMsg;
import org.fenlario.header.storage.cdp.APIDescribeVmInstanceRecoveryPointMsg;
import org.fenlario.header.storage.cdp.APIDescribeVmInstanceRecoveryPointReply;
import org.fenlario.header.storage.cdp.APIDisableCdpTaskEvent;
import org.fenlario.header.storage.cdp.APIDisableCdpTaskMsg;
import org.fenlario.header.storage.cdp.APIEnableCdpTaskEvent;
import org.fenlario.header.storage.cdp.APIEnableCdpTaskMsg;
import org.fenlario.header.storage.cdp.APIGetVmInstanceProtectedRecoveryPointsMsg;
import org.fenlario.header.storage.cdp.APIGetVmInstanceProtectedRecoveryPointsReply;
import org.fenlario.header.storage.cdp.APIGetVmInstanceRecoveryPointsMsg;
import org.fenlario.header.storage.cdp.APIGetVmInstanceRecoveryPointsReply;
import org.fenlario.header.storage.cdp.APIMergeDataOnBackupStorageEvent;
import org.fenlario.header.storage.cdp.APIMergeDataOnBackupStorageMsg;
import org.fenlario.header.storage.cdp.APIMountVmInstanceRecoveryPointEvent;
import org.fenlario.header.storage.cdp.APIMountVmInstanceRecoveryPointMsg;
import org.fenlario.header.storage.cdp.APIProtectVmInstanceRecoveryPointMsg;
import org.fenlario.header.storage.cdp.APIRevertVmFromCdpBackupEvent;
import org.fenlario.header.storage.cdp.APIRevertVmFromCdpBackupMsg;
import org.fenlario.header.storage.cdp.APIUnmountVmInstanceRecoveryPointEvent;
import org.fenlario.header.storage.cdp.APIUnmountVmInstanceRecoveryPointMsg;
import org.fenlario.header.storage.cdp.APIUnprotectVmInstanceRecoveryPointMsg;
import org.fenlario.header.storage.cdp.APIUpdateCdpPolicyEvent;
import org.fenlario.header.storage.cdp.APIUpdateCdpPolicyMsg;
import org.fenlario.header.storage.cdp.APIUpdateCdpTaskEvent;
import org.fenlario.header.storage.cdp.APIUpdateCdpTaskMsg;
import org.fenlario.header.storage.cdp.CancelCdpJobMsg;
import org.fenlario.header.storage.cdp.CancelCdpJobReply;
import org.fenlario.header.storage.cdp.CancelVmVolumesRecoveryMsg;
import org.fenlario.header.storage.cdp.CancelVmVolumesRecoveryReply;
import org.fenlario.header.storage.cdp.CdpBackupFactory;
import org.fenlario.header.storage.cdp.CdpBackupHypervisorBackend;
import org.fenlario.header.storage.cdp.CdpPolicyInventory;
import org.fenlario.header.storage.cdp.CdpPolicyState;
import org.fenlario.header.storage.cdp.CdpPolicyVO;
import org.fenlario.header.storage.cdp.CdpTaskCanonicalEvents;
import org.fenlario.header.storage.cdp.CdpTaskInventory;
import org.fenlario.header.storage.cdp.CdpTaskResourceRefVO;
import org.fenlario.header.storage.cdp.CdpTaskResourceRefVO_;
import org.fenlario.header.storage.cdp.CdpTaskState;
import org.fenlario.header.storage.cdp.CdpTaskStatus;
import org.fenlario.header.storage.cdp.CdpTaskType;
import org.fenlario.header.storage.cdp.CdpTaskVO;
import org.fenlario.header.storage.cdp.CdpTaskVO_;
import org.fenlario.header.storage.cdp.CdpVolumeHistoryVO;
import org.fenlario.header.storage.cdp.CdpVolumeHistoryVO_;
import org.fenlario.header.storage.cdp.CreateVmFromCdpBackupMsg;
import org.fenlario.header.storage.cdp.CreateVmFromCdpBackupReply;
import org.fenlario.header.storage.cdp.DeleteCdpTaskMsg;
import org.fenlario.header.storage.cdp.DeleteCdpTaskReply;
import org.fenlario.header.storage.cdp.DisableCdpTaskMsg;
import org.fenlario.header.storage.cdp.DisableCdpTaskReply;
import org.fenlario.header.storage.cdp.EnableCdpTaskMsg;
import org.fenlario.header.storage.cdp.EnableCdpTaskOnBackupStorageMsg;
import org.fenlario.header.storage.cdp.EnableCdpTaskOnBackupStorageReply;
import org.fenlario.header.storage.cdp.EnableCdpTaskReply;
import org.fenlario.header.storage.cdp.GetCdpTaskStorageUsageMsg;
import org.fenlario.header.storage.cdp.GetCdpTaskStorageUsageReply;
import org.fenlario.header.storage.cdp.MergeDataOnBackupStorageMsg;
import org.fenlario.header.storage.cdp.MountInfo;
import org.fenlario.header.storage.cdp.MergeDataOnBackupStorageReply;
import org.fenlario.header.storage.cdp.QueryBlockJobStatusMsg;
import org.fenlario.header.storage.cdp.QueryBlockJobStatusReply;
import org.fenlario.header.storage.cdp.RevertVmFromCdpBackupMsg;
import org.fenlario.header.storage.cdp.RevertVmFromCdpBackupReply;
import org.fenlario.header.storage.cdp.SyncCdpTaskMirrorLatencyOnHostMsg;
import org.fenlario.header.storage.cdp.SyncCdpTaskStatusOnHostMsg;
import org.fenlario.header.storage.cdp.SyncCdpTaskStatusOnHostReply;
import org.fenlario.header.storage.primary.AskVolumeSnapshotCapabilityMsg;
import org.fenlario.header.storage.primary.AskVolumeSnapshotCapabilityReply;
import org.fenlario.header.storage.primary.VolumeSnapshotCapability;
import org.fenlario.header.vm.VmInstanceAO_;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.vm.VmInstanceState;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.header.volume.SyncVolumeSizeMsg;
import org.fenlario.header.volume.VolumeAO_;
import org.fenlario.header.volume.VolumeStatus;
import org.fenlario.header.volume.VolumeType;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.longjob.LongJobUtils;
import org.fenlario.storage.backup.imagestore.ImageStoreBackupStorageVO;
import org.fenlario.tag.TagManager;
import org.fenlario.utils.CollectionDSL;
import org.fenlario.utils.CollectionUtils;
import org.fenlario.utils.Utils;
import org.fenlario.utils.gson.JSONObjectUtil;
import org.fenlario.utils.logging.CLogger;

public class CdpBackupStorageManagerImpl extends AbstractService implements CdpBackupStorageManager, GlobalApiMessageInterceptor, MarshalReplyMessageExtensionPoint {
    @Autowired
    CloudBus bus;
    @Autowired
    DatabaseFacade dbf;
    @Autowired
    private ThreadFacade thdf;
    @Autowired
    private PluginRegistry pluginRgty;
    @Autowired
    CdpBackupStorage cdpBackupStorage;
    @Autowired
    CdpTaskPingTracker cdpTaskPingTracker;
    @Autowired
    LongJobTracker longJobTracker;
    @Autowired
    EventFacade evtf;
    @Autowired
    private TagManager tagMgr;
    @Autowired
    private ResourceDestinationMaker destMaker;
    /**
     * Reference to the manager interface; marshal calls getVolumesCdpTaskInventory through this
     * field rather than on this instance directly.
     */
    @Autowired
    private CdpBackupStorageManager cdpBackupStorageManager;

    static final CLogger logger = Utils.getLogger(CdpBackupStorageManagerImpl.class);

    /**
     * Hypervisor type mapped to its CDP factory. populateCdpFactories fills it once during start()
     * and throws on a duplicate type, so each type has exactly one factory.
     * getHypervisorBackupFactory turns a missing type into an OperationFailureException.
     */
    private final Map<String, CdpBackupFactory> bkFactories = new ConcurrentHashMap<String, CdpBackupFactory>();

    /**
     * Dispatches API messages by their concrete class. Some handlers publish at once, and others
     * queue through thdf or hand off to a long job. Handlers that call checkVmCdpBackupStorage can
     * throw out of this method before any event is published. Classes not listed here go to
     * bus.dealWithUnknownMessage.
     */
    private void handleApiMessage(APIMessage msg) {
        if (msg instanceof APICreateCdpPolicyMsg) {
            handle((APICreateCdpPolicyMsg) msg);
        } else if (msg instanceof APIUpdateCdpPolicyMsg) {
            handle((APIUpdateCdpPolicyMsg) msg);
        } else if (msg instanceof APIDeleteCdpPolicyMsg) {
            handle((APIDeleteCdpPolicyMsg) msg);
        } else if (msg instanceof APICreateCdpTaskMsg) {
            handle((APICreateCdpTaskMsg) msg);
        } else if (msg instanceof APIUpdateCdpTaskMsg) {
            handle((APIUpdateCdpTaskMsg) msg);
        } else if (msg instanceof APIEnableCdpTaskMsg) {
            handle((APIEnableCdpTaskMsg) msg);
        } else if (msg instanceof APIDisableCdpTaskMsg) {
            handle((APIDisableCdpTaskMsg) msg);
        } else if (msg instanceof APIDeleteCdpTaskMsg) {
            handle((APIDeleteCdpTaskMsg) msg);
        } else if (msg instanceof APIDeleteCdpTaskDataMsg) {
            handle((APIDeleteCdpTaskDataMsg) msg);
        } else if (msg instanceof APIDescribeVmInstanceRecoveryPointMsg) {
            handle((APIDescribeVmInstanceRecoveryPointMsg) msg);
        } else if (msg instanceof APIRevertVmFromCdpBackupMsg) {
            handle((APIRevertVmFromCdpBackupMsg) msg);
        } else if (msg instanceof APICreateVmFromCdpBackupMsg) {
            handle((APICreateVmFromCdpBackupMsg) msg);
        } else if (msg instanceof APIGetVmInstanceRecoveryPointsMsg) {
            handle((APIGetVmInstanceRecoveryPointsMsg) msg);
        } else if (msg instanceof APIGetVmInstanceProtectedRecoveryPointsMsg) {
            handle((APIGetVmInstanceProtectedRecoveryPointsMsg) msg);
        } else if (msg instanceof APIMountVmInstanceRecoveryPointMsg) {
            handle((APIMountVmInstanceRecoveryPointMsg) msg);
        } else if (msg instanceof APIUnmountVmInstanceRecoveryPointMsg) {
            handle((APIUnmountVmInstanceRecoveryPointMsg) msg);
        } else if (msg instanceof APIProtectVmInstanceRecoveryPointMsg) {
            handle((APIProtectVmInstanceRecoveryPointMsg) msg);
        } else if (msg instanceof APIUnprotectVmInstanceRecoveryPointMsg) {
            handle((APIUnprotectVmInstanceRecoveryPointMsg) msg);
        } else if (msg instanceof APIMergeDataOnBackupStorageMsg) {
            handle((APIMergeDataOnBackupStorageMsg) msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    /**
     * Applies a partial update to a task row and publishes the event itself. The stored bandwidth
     * and capacities are read first so that unchanged values can be skipped and the new maximum
     * can be checked against current usage. Every field is optional: null name or description,
     * negative bandwidth or max capacity, and a non-positive max latency all leave the stored
     * value alone.
     */
    final void doUpdateTask(APIUpdateCdpTaskMsg msg) {
        APIUpdateCdpTaskEvent evt = new APIUpdateCdpTaskEvent(msg.getId());

        Tuple taskInfo = Q.New(CdpTaskVO.class)
                .select(CdpTaskVO_.backupBandwidth, CdpTaskVO_.maxCapacity, CdpTaskVO_.usedCapacity)
                .eq(CdpTaskVO_.uuid, msg.getUuid())
                .findTuple();
        // An unknown task uuid ends here with an error event, and nothing is written.
        if (taskInfo == null) {
            evt.setError(Platform.operr("CDP task[uuid: %s] not found", msg.getUuid()));
            bus.publish(evt);
            return;
        }
        Long oldBackupBandwidth = taskInfo.get(0, Long.class);
        Long oldMaxCapacity = taskInfo.get(1, Long.class);
        Long oldUsedCapacity = taskInfo.get(2, Long.class);

        UpdateQuery sql = SQL.New(CdpTaskVO.class)
                .eq(CdpTaskVO_.uuid, msg.getUuid());
        boolean updated = false;
        if (msg.getName() != null) {
            sql = sql.set(CdpTaskVO_.name, msg.getName());
            updated = true;
        }
        if (msg.getDescription() != null) {
            sql = sql.set(CdpTaskVO_.description, msg.getDescription());
            updated = true;
        }
        // A negative bandwidth means "not supplied". A value equal to the stored one is skipped,
        // so it cannot set updated by itself.
        if (msg.getBackupBandwidth() >= 0L && msg.getBackupBandwidth() != oldBackupBandwidth) {
            sql = sql.set(CdpTaskVO_.backupBandwidth, msg.getBackupBandwidth());
            updated = true;
        }
        if (msg.getMaxCapacity() >= 0L && msg.getMaxCapacity() != oldMaxCapacity) {
            // The capacity cannot drop below what is already used. For example, with 120 used, a
            // request for 100 fails, while a request for 150 passes. On failure, the name and
            // description staged above are dropped too, because sql.update() is never reached.
            if (msg.getMaxCapacity() < oldUsedCapacity) {
                evt.setError(Platform.operr("Invalid max capacity[%d], current usage is %d",
                        msg.getMaxCapacity(), oldUsedCapacity));
                bus.publish(evt);
                return;
            } else {
                sql = sql.set(CdpTaskVO_.maxCapacity, msg.getMaxCapacity());
                updated = true;
            }
        }
        // Unlike bandwidth and capacity, latency is not compared with the stored value. Any
        // positive value is written.
        if (msg.getMaxLatency() > 0L) {
            sql = sql.set(CdpTaskVO_.maxLatency, msg.getMaxLatency());
            updated = true;
        }
        // No UPDATE is issued when no field was staged, so the database is left untouched.
        if (updated) {
            sql.update();
        }

        // The task is re-read after the update, so the event shows the stored state, including
        // fields this message did not touch.
        evt.setInventory(dbf.findByUuid(msg.getUuid(), CdpTaskVO.class).toInventory());
        bus.publish(evt);
    }

    /**
     * Queues the update on the per-task signature that doDisableCdpTaskInQueue and the
     * backup-storage enable handler also use, so edits to one task never interleave with a disable
     * or a start of that task.
     */
    private void handle(APIUpdateCdpTaskMsg msg) {
        thdf.chainSubmit(new ChainTask(msg) {
            @Override
            public String getSyncSignature() {
                return String.format("org.fenlario.storage.cdp.CdpBackupStorageManager-CdpTask-%s", msg.getUuid());
            }

            @Override
            public void run(SyncTaskChain chain) {
                // doUpdateTask is synchronous and publishes its own event, so the queue is
                // released right after it returns.
                doUpdateTask(msg);
                chain.next();
            }

            @Override
            public String getName() {
                return "update-cdp-task";
            }
        });
    }

    private void handle(APICreateCdpTaskMsg msg) {
        thdf.chainSubmit(new ChainTask(msg) {
            @Override
            public String getSyncSignature() {
                // Creates under the same policy are serialized by the policy uuid. Without a
                // policy, the queue key is the requested resource uuid. When neither is given, all
                // such creates share the one queue whose signature ends in "null".
                if (msg.getPolicyUuid() != null) {
                    return String.format("org.fenlario.storage.cdp.CdpBackupStorageManager-CdpPolicy-%s", msg.getPolicyUuid());
                } else {
                    return String.format("org.fenlario.storage.cdp.CdpBackupStorageManager-CdpTask-%s", msg.getResourceUuid());
                }
            }

            @Override
            public void run(SyncTaskChain chain) {
                // Both outcomes publish the event and then release the queue. The task row is
                // created, not started; starting is done by an enable.
                doCreateCdpTask(msg, new ReturnValueCompletion<CdpTaskInventory>(msg, chain) {
                    @Override
                    public void success(CdpTaskInventory returnValue) {
                        APICreateCdpTaskEvent evt = new APICreateCdpTaskEvent(msg.getId());
                        evt.setInventory(returnValue);
                        bus.publish(evt);
                        chain.next();
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        APICreateCdpTaskEvent evt = new APICreateCdpTaskEvent(msg.getId());
                        evt.setError(errorCode);
                        bus.publish(evt);
                        chain.next();
                    }
                });
            }

            @Override
            public String getName() {
                return "create-cdp-task";
            }
        });
    }

    /**
     * Stores a new task and its resource references, then returns the reloaded task. The task uuid
     * is the caller's resourceUuid when present, and a new uuid otherwise. An unknown task type
     * name makes CdpTaskType.valueOf throw before anything is stored.
     */
    private void doCreateCdpTask(APICreateCdpTaskMsg msg, ReturnValueCompletion<CdpTaskInventory> completion) {
        String uuid = msg.getResourceUuid() == null ? Platform.getUuid() : msg.getResourceUuid();
        CdpTaskType type = CdpTaskType.valueOf(msg.getTaskType());
        if (type == CdpTaskType.VM) {
            // Only the first resource uuid is checked for existing protection, and an empty
            // resource list makes get(0) throw.
            String vmUuid = msg.getResourceUuids().get(0);
            List<String> tasks = Q.New(CdpTaskResourceRefVO.class)
                    .eq(CdpTaskResourceRefVO_.resourceUuid, vmUuid)
                    .select(CdpTaskResourceRefVO_.taskUuid)
                    .listValues();
            // A VM may belong to only one task. If VM v is already referenced by task T, creation
            // fails and names T, the first task the query returned.
            if (!tasks.isEmpty()) {
                completion.fail(Platform.operr("VM [uuid: %s] have been protected by task: %s",
                        vmUuid, tasks.get(0)));
                return;
            }
        }

        // The task row and all its references are persisted inside one SQL batch, so they are
        // stored together.
        CdpTaskVO taskVO = new SQLBatchWithReturn<CdpTaskVO>() {
            @Override
            protected CdpTaskVO scripts() {
                CdpTaskVO vo = new CdpTaskVO();
                vo.setUuid(uuid);
                vo.setName(msg.getName());
                vo.setDescription(msg.getDescription());
                vo.setTaskType(type);
                vo.setPolicyUuid(msg.getPolicyUuid());
                vo.setBackupStorageUuid(msg.getBackupStorageUuid());
                vo.setBackupBandwidth(msg.getBackupBandwidth());
                vo.setMaxCapacity(msg.getMaxCapacity());
                vo.setMaxLatency(msg.getMaxLatency());
                vo.setAccountUuid(msg.getSession().getAccountUuid());
                persist(vo);

                // Every resource gets a reference typed as VmInstanceVO, whatever the task type.
                // getCdpTaskUuidByVmUuid relies on that type when it looks a task up from a VM.
                for (String resourceUuid : msg.getResourceUuids()) {
                    CdpTaskResourceRefVO ref = new CdpTaskResourceRefVO();
                    ref.setTaskUuid(uuid);
                    ref.setResourceUuid(resourceUuid);
                    ref.setResourceType(VmInstanceVO.class.getSimpleName());
                    persist(ref);
                }
                return vo;
            }
        }.execute();

        // The row is reloaded after the batch so the inventory reflects what was stored.
        completion.success(CdpTaskInventory.valueOf(dbf.reload(taskVO)));
    }

    /**
     * Runs doDeleteCdp on the VM-and-backup-storage signature that revert, stop and enable also
     * use, so deleting a VM's CDP data never overlaps those operations on the same pair.
     */
    private void doDeleteCdpInQueue(String taskUuid, String vmUuid, String backupStorageUuid,
                                    boolean force, Completion completion) {
        thdf.chainSubmit(new ChainTask(completion) {
            @Override
            public String getSyncSignature() {
                return String.format("vm-%s-cdp-task-on-bs-%s", vmUuid, backupStorageUuid);
            }

            @Override
            public void run(SyncTaskChain chain) {
                doDeleteCdp(vmUuid, backupStorageUuid, force, new Completion(chain, completion) {
                    @Override
                    public void success() {
                        // The queue is released before the caller's completion runs, so the next
                        // queued operation on this VM and storage can start while the caller
                        // carries on.
                        chain.next();
                        completion.success();
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        chain.next();
                        completion.fail(errorCode);
                    }
                });
            }

            @Override
            public String getName() {
                return String.format("delete-cdp-task-%s-on-vm", taskUuid);
            }
        });
    }

    /**
     * A two-step chain: stop the VM's CDP agent, then delete the protected recovery points on the
     * backup storage. With force, a failure to stop the agent is logged and the chain carries on.
     * A failure to delete the points always fails the chain. The deleteProtectedRps flag is false
     * here, while the stop and start paths pass true.
     */
    private void doDeleteCdp(String vmUuid, String backupStorageUuid, boolean force, Completion completion) {
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("delete-vm-%s-cdp-task-on-bs-%s", vmUuid, backupStorageUuid));
        chain.then(new NoRollbackFlow() {
            String __name__ = "stop-vm-agent";

            @Override
            public void run(FlowTrigger trigger, Map data) {
                getCdpBackend(vmUuid).stopVmAgent(vmUuid, new Completion(trigger) {
                    @Override
                    public void success() {
                        trigger.next();
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        // Force only relaxes the agent stop. The later recovery-point deletion
                        // still fails the chain on error.
                        if (force) {
                            logger.warn(String.format("failed to stop CDP agent of VM: %s, continue", vmUuid));
                            trigger.next();
                        } else {
                            trigger.fail(errorCode);
                        }
                    }
                });
            }
        }).then(new Flow() {
            String __name__ = "delete-rp";

            @Override
            public void run(FlowTrigger trigger, Map data) {
                cdpBackupStorage.deleteProtectedRps(vmUuid, backupStorageUuid, false,
                        new Completion(trigger) {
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

            @Override
            public void rollback(FlowRollback trigger, Map data) {
                // Neither step undoes anything, so a failure only unwinds through this no-op
                // rollback.
                trigger.rollback();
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
     * Deletes the CDP data of a VM task on its backup storage but keeps the task and its reference
     * rows, because deleteTaskRecords is not called here. The data delete always runs non-forced.
     * The message's force flag only decides whether a failure is reported or just logged.
     */
    private void handle(APIDeleteCdpTaskDataMsg msg) {
        APIDeleteCdpTaskEvent evt = new APIDeleteCdpTaskEvent(msg.getId());

        CdpTaskVO taskVO = dbf.findByUuid(msg.getUuid(), CdpTaskVO.class);
        // Only VM tasks are accepted. The task is looked up and dereferenced without a null check.
        if (taskVO.getTaskType() != CdpTaskType.VM) {
            evt.setError(Platform.operr("unexpected task type: %s", taskVO.getTaskType()));
            bus.publish(evt);
            return;
        }
        String backupStorageUuid = taskVO.getBackupStorageUuid();
        // The first reference found for the task supplies the VM whose data is deleted.
        CdpTaskResourceRefVO refVO = Q.New(CdpTaskResourceRefVO.class)
                .eq(CdpTaskResourceRefVO_.taskUuid, msg.getUuid()).find();
        String vmUuid = refVO.getResourceUuid();

        doDeleteCdpInQueue(msg.getUuid(), vmUuid, backupStorageUuid, false, new Completion(msg) {
            @Override
            public void success() {
                bus.publish(evt);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                // With force, a failed delete is logged, and the event is still published without
                // an error.
                if (msg.isForce()) {
                    logger.warn(String.format("cannot delete CDP data of VM: %s on backup storage: %s",
                            vmUuid, backupStorageUuid));
                } else {
                    evt.setError(errorCode);
                }
                bus.publish(evt);
            }
        });
    }

    /**
     * Forwards the request as a local DeleteCdpTaskMsg to this same service, so API deletes and
     * internal deletes share handle(DeleteCdpTaskMsg). The event only copies the reply's inventory
     * or error.
     */
    private void handle(APIDeleteCdpTaskMsg msg) {
        APIDeleteCdpTaskEvent evt = new APIDeleteCdpTaskEvent(msg.getId());

        DeleteCdpTaskMsg dmsg = new DeleteCdpTaskMsg();
        dmsg.setUuid(msg.getUuid());
        dmsg.setForce(msg.isForce());
        bus.makeLocalServiceId(dmsg, "storage.cdp");
        bus.send(dmsg, new CloudBusCallBack(dmsg) {
            @Override
            public void run(MessageReply reply) {
                if (reply.isSuccess()) {
                    DeleteCdpTaskReply r = reply.castReply();
                    evt.setInventory(r.getInventory());
                } else {
                    evt.setError(reply.getError());
                }
                bus.publish(evt);
            }
        });
    }

    /**
     * Reverts a VM's volumes to a recovery-point group, and can be resumed. Progress is kept in
     * the long job's RevertVmLongJobContext and saved after each recorded phase, so a rerun of the
     * same job reuses the first run's answers. The chain exports the group, checks that something
     * was exported, stops the CDP agent, recovers each volume, unexports, and resyncs volume
     * sizes. Whether the chain succeeds or fails, a task that was enabled before the revert is
     * re-enabled.
     */
    private void doRevertVm(RevertVmFromCdpBackupMsg msg, Completion completion) {
        String vmUuid = msg.getVmInstanceUuid();
        String backupStorageUuid = msg.getBackupStorageUuid();
        // The task is found through the VM's reference row. The value is null when the VM has no
        // CDP task.
        String taskUuid = getCdpTaskUuidByVmUuid(vmUuid);

        RevertVmLongJobContext ctx = msg.getJobContext();
        // Takes every root and data volume of the VM, whatever its status. The list is used for
        // the exported-volume check and the final size sync, not for choosing what to recover.
        List<String> originVolumeUuids = Q.New(VolumeVO.class)
                .eq(VolumeAO_.vmInstanceUuid, msg.getVmInstanceUuid())
                .in(VolumeAO_.type, Arrays.asList(VolumeType.Data, VolumeType.Root))
                .select(ResourceVO_.uuid).listValues();
        // A null value means this job has not yet recorded whether the task was Enabled. The
        // answer is saved right away, so later runs of the same job keep the first run's value.
        if (ctx.getCdpWasEnabled() == null) {
            boolean cdpWasEnabled = Q.New(CdpTaskVO.class)
                    .eq(CdpTaskVO_.uuid, taskUuid)
                    .eq(CdpTaskVO_.state, CdpTaskState.Enabled)
                    .isExists();
            ctx.setCdpWasEnabled(cdpWasEnabled);
            LongJobContextUtil.saveContext(msg.getLongJobUuid(), ctx);
        }

        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("recover-vm-%s-from-bs-%s", vmUuid, backupStorageUuid));
        // The pre-check builds an error when the long job has been cancelled, so a cancelled
        // revert stops at the next step instead of running to the end.
        chain.preCheck(data -> LongJobUtils.buildErrIfCanceled());
        chain.then(new Flow() {
            String __name__ = "export-revert-rp";

            @Override
            public void run(FlowTrigger trigger, Map data) {
                // A stored vtep IP marks the export as already done by an earlier run of this job,
                // and the export is then skipped.
                if (ctx.getVtepIp() == null) {
                    cdpBackupStorage.exportRevertRp(vmUuid, null,
                            msg.getGroupUuid(), msg.getGroupId(), msg.getBackupStorageUuid(),
                            new ReturnValueCompletion<ExportRpResult>(trigger) {
                                @Override
                                public void success(ExportRpResult result) {
                                    // The vtep IP, the volume-id map and the extra VM info from
                                    // the export are saved together, so a resumed run can go
                                    // straight to recovery.
                                    ctx.setVtepIp(result.getVtepIp());
                                    ctx.setVolumeIds(result.getVolumeIds());
                                    ctx.setVmAddInfo(result.getFeInfo());
                                    LongJobContextUtil.saveContext(msg.getLongJobUuid(), ctx);
                                    trigger.next();
                                }

                                @Override
                                public void fail(ErrorCode errorCode) {
                                    trigger.fail(errorCode);
                                }
                            });
                } else {
                    trigger.next();
                }
            }

            @Override
            public void rollback(FlowRollback trigger, Map data) {
                trigger.rollback();
            }
        }).then(new NoRollbackFlow() {
            String __name__ = "check-exported-volumes";

            @Override
            public void run(FlowTrigger trigger, Map data) {
                // For example, a VM with a root and a data volume whose export returned no volume
                // ids fails here. A VM with no root or data volumes passes even when nothing was
                // exported.
                if (!CollectionUtils.isEmpty(originVolumeUuids)
                        && (ctx.getVolumeIds() == null || ctx.getVolumeIds().isEmpty())) {
                    trigger.fail(Platform.operr("no volume exported for reverting"));
                    return;
                }
                trigger.next();
            }
        }).then(new Flow() {
            String __name__ = "stop-cdp-agent";

            @Override
            public void run(FlowTrigger trigger, Map data) {
                // The agent is only stopped when the task was Enabled before the revert. A failure
                // to stop it is logged and tolerated.
                if (!ctx.getCdpWasEnabled()) {
                    trigger.next();
                    return;
                }
                getCdpBackend(vmUuid).stopVmAgent(vmUuid, new Completion(trigger) {
                    @Override
                    public void success() {
                        trigger.next();
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        logger.warn(String.format("failed to stop CDP agent of VM[uuid: %s], continue", vmUuid));
                        trigger.next();
                    }
                });
            }

            @Override
            public void rollback(FlowRollback trigger, Map data) {
                // Rollback restarts protection with the full start flow, but only if it was on
                // before. The outcome of that restart is ignored, and the rollback always
                // continues.
                if (!ctx.getCdpWasEnabled()) {
                    trigger.rollback();
                    return;
                }
                CdpTaskVO taskVO = dbf.findByUuid(taskUuid, CdpTaskVO.class);
                runStartVmInstanceCdpFlow(getCdpBackend(vmUuid), vmUuid, taskVO, new Completion(trigger) {
                    @Override
                    public void success() {
                        trigger.rollback();
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        trigger.rollback();
                    }
                });
            }
        }).then(new NoRollbackFlow() {
            String __name__ = "recover-vm-volumes";

            @Override
            public void run(FlowTrigger trigger, Map data) {
                // Builds one RecoverVolumeMsg per exported volume, keyed by volume uuid and routed
                // to the volume service by that uuid. The first failed reply records its error and
                // ends the iteration. This step has no rollback.
                List<RecoverVolumeMsg> rmsgs = new ArrayList<>();
                ctx.getVolumeIds().forEach((volUuid, volId) -> {
                    RecoverVolumeMsg rmsg = new RecoverVolumeMsg();
                    rmsg.setVmInstanceUuid(vmUuid);
                    rmsg.setVolumeUuid(volUuid);
                    rmsg.setTaskUuid(taskUuid);
                    rmsg.setGroupId(msg.getGroupId());
                    rmsg.setHostUuid(msg.getHostUuid());
                    rmsg.setBackupStorageUuid(msg.getBackupStorageUuid());
                    bus.makeTargetServiceIdByResourceUuid(rmsg, "volume", volUuid);
                    rmsgs.add(rmsg);
                });

                new While<>(rmsgs).each((rmsg, comp) ->
                        bus.send(rmsg, new CloudBusCallBack(comp) {
                            @Override
                            public void run(MessageReply reply) {
                                if (reply.isSuccess()) {
                                    comp.done();
                                } else {
                                    comp.addError(reply.getError());
                                    comp.allDone();
                                }
                            }
                        })
                ).run(new WhileDoneCompletion(trigger) {
                    @Override
                    public void done(ErrorCodeList errorCodeList) {
                        // An empty error list means every volume was recovered. Otherwise the
                        // first recorded error fails the chain.
                        if (errorCodeList.getCauses().isEmpty()) {
                            trigger.next();
                        } else {
                            trigger.fail(errorCodeList.getCauses().get(0));
                        }
                    }
                });
            }
        }).then(new NoRollbackFlow() {
            String __name__ = "unexport-revert-rp";

            @Override
            public void run(FlowTrigger trigger, Map data) {
                // The export is always removed after recovery. An unexport failure is only logged,
                // so it cannot fail a revert whose volumes are already recovered.
                cdpBackupStorage.unexportRp(msg.getVmInstanceUuid(), msg.getGroupId(), msg.getBackupStorageUuid(),
                        new CloudBusCallBack(trigger) {
                            @Override
                            public void run(MessageReply reply) {
                                if (!reply.isSuccess()) {
                                    logger.warn(String.format("failed to unexport rp[groupId:%s] for vm[uuid:%s]: %s",
                                            msg.getGroupId(), msg.getVmInstanceUuid(), reply.getError()));
                                }
                                trigger.next();
                            }
                        });
            }
        }).then(new NoRollbackFlow() {
            String __name__ = "sync-origin-volume-size";

            @Override
            public void run(FlowTrigger trigger, Map data) {
                // Sizes are resynced because the recovered volumes may differ from the stored
                // sizes. A VM with no root or data volumes skips this, and a sync failure is only
                // logged.
                if (CollectionUtils.isEmpty(originVolumeUuids)) {
                    trigger.next();
                    return;
                }
                syncVolumeSize(originVolumeUuids, new Completion(trigger) {
                    @Override
                    public void success() {
                        trigger.next();
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        logger.warn(String.format("failed to sync volume size of VM[uuid: %s]: %s",
                                msg.getVmInstanceUuid(), errorCode));
                        trigger.next();
                    }
                });
            }
        }).done(new FlowDoneHandler(completion) {
            @Override
            public void handle(Map data) {
                // Re-enabling goes through a local EnableCdpTaskMsg that is sent without waiting
                // for a reply. Its handler queues on the same VM-and-backup-storage signature this
                // revert holds, so the enable starts only after doRevertVmInQueue releases the
                // queue.
                if (ctx.getCdpWasEnabled()) {
                    EnableCdpTaskMsg emsg = new EnableCdpTaskMsg();
                    emsg.setUuid(taskUuid);
                    bus.makeLocalServiceId(emsg, "storage.cdp");
                    bus.send(emsg);
                    logger.debug(String.format("resume CDP task[uuid: %s] of VM[uuid: %s] after reverting",
                            taskUuid, msg.getVmInstanceUuid()));
                }
                completion.success();
            }
        }).error(new FlowErrorHandler(completion) {
            @Override
            public void handle(ErrorCode errCode, Map data) {
                // The task is re-enabled after a failed revert as well, so protection that was
                // running before resumes either way.
                if (ctx.getCdpWasEnabled()) {
                    EnableCdpTaskMsg emsg = new EnableCdpTaskMsg();
                    emsg.setUuid(taskUuid);
                    bus.makeLocalServiceId(emsg, "storage.cdp");
                    bus.send(emsg);
                }
                completion.fail(errCode);
            }
        }).start();
    }

    /**
     * Queues the revert on the VM-and-backup-storage signature. The caller is answered before the
     * queue is released.
     */
    private void doRevertVmInQueue(RevertVmFromCdpBackupMsg msg, Completion completion) {
        String vmUuid = msg.getVmInstanceUuid();
        String backupStorageUuid = msg.getBackupStorageUuid();
        thdf.chainSubmit(new ChainTask(completion) {
            @Override
            public String getSyncSignature() {
                return String.format("vm-%s-cdp-task-on-bs-%s", vmUuid, backupStorageUuid);
            }

            @Override
            public void run(SyncTaskChain chain) {
                doRevertVm(msg, new Completion(completion, chain) {
                    @Override
                    public void success() {
                        completion.success();
                        chain.next();
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        completion.fail(errorCode);
                        chain.next();
                    }
                });
            }

            @Override
            public String getName() {
                return "revert-vm-from-cdp-backup";
            }
        });
    }

    /**
     * Does not revert directly. It submits a long job whose data is the API message as JSON, and
     * the event carries the long job's inventory, not the result of the revert.
     */
    private void handle(APIRevertVmFromCdpBackupMsg msg) {
        APIRevertVmFromCdpBackupEvent evt = new APIRevertVmFromCdpBackupEvent(msg.getId());

        SubmitLongJobMsg smsg = new SubmitLongJobMsg();
        smsg.setName(msg.getMessageName());
        smsg.setJobName(APIRevertVmFromCdpBackupMsg.class.getSimpleName());
        smsg.setJobData(JSONObjectUtil.toJsonString(msg));
        smsg.setAccountUuid(msg.getSession().getAccountUuid());
        bus.makeLocalServiceId(smsg, "longjob");
        bus.send(smsg, new CloudBusCallBack(msg) {
            @Override
            public void run(MessageReply reply) {
                if (reply.isSuccess()) {
                    evt.setInventory(((SubmitLongJobReply) reply).getInventory());
                } else {
                    evt.setError(reply.getError());
                }
                bus.publish(evt);
            }
        });
    }

    /**
     * Creations from the same recovery-point group of one policy are serialized on a signature of
     * policy uuid and group id. Different groups or policies run in parallel.
     */
    private void doCreateVmFromCdp(CreateVmFromCdpBackupMsg msg, ReturnValueCompletion<VmInstanceInventory> completion) {
        thdf.chainSubmit(new ChainTask(completion) {
            @Override
            public String getSyncSignature() {
                return String.format("create-vm-from-policy-%s-point-%s", msg.getPolicyUuid(), msg.getGroupId());
            }

            @Override
            public void run(SyncTaskChain chain) {
                cdpBackupStorage.createVmFromRecoveryPoint(msg, new ReturnValueCompletion<VmInstanceInventory>(completion, chain) {
                    @Override
                    public void success(VmInstanceInventory returnValue) {
                        completion.success(returnValue);
                        chain.next();
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        completion.fail(errorCode);
                        chain.next();
                    }
                });
            }

            @Override
            public String getName() {
                return "create-vm-from-cdp";
            }
        });
    }

    /**
     * Like the revert API, this submits a long job with the message as JSON and publishes the
     * job's inventory.
     */
    private void handle(APICreateVmFromCdpBackupMsg msg) {
        APICreateVmFromCdpBackupEvent evt = new APICreateVmFromCdpBackupEvent(msg.getId());

        SubmitLongJobMsg smsg = new SubmitLongJobMsg();
        smsg.setName(msg.getMessageName());
        smsg.setJobName(APICreateVmFromCdpBackupMsg.class.getSimpleName());
        smsg.setJobData(JSONObjectUtil.toJsonString(msg));
        smsg.setAccountUuid(msg.getSession().getAccountUuid());
        bus.makeLocalServiceId(smsg, "longjob");
        bus.send(smsg, new CloudBusCallBack(msg) {
            @Override
            public void run(MessageReply reply) {
                if (reply.isSuccess()) {
                    evt.setInventory(((SubmitLongJobReply) reply).getInventory());
                } else {
                    evt.setError(reply.getError());
                }
                bus.publish(evt);
            }
        });
    }

    /**
     * Treats a VM that is not found (null state) as not running, just like Stopped or Destroyed.
     * Any other state, such as Running, Paused or Starting, counts as running.
     */
    final boolean vmNotRunning(String vmUuid) {
        VmInstanceState state = Q.New(VmInstanceVO.class)
                .eq(ResourceVO_.uuid, vmUuid).select(VmInstanceAO_.state)
                .findValue();
        return state == null || state == VmInstanceState.Stopped || state == VmInstanceState.Destroyed;
    }

    /**
     * Queues doStopCdp on the same VM-and-backup-storage signature as delete, revert and enable.
     * The caller is answered before the queue is released.
     */
    protected void doStopCdpInQueue(String vmUuid, String backupStorageUuid, boolean force, Completion completion) {
        thdf.chainSubmit(new ChainTask(completion) {
            @Override
            public String getSyncSignature() {
                return String.format("vm-%s-cdp-task-on-bs-%s", vmUuid, backupStorageUuid);
            }

            @Override
            public void run(SyncTaskChain chain) {
                doStopCdp(vmUuid, backupStorageUuid, force, new Completion(completion, chain) {
                    @Override
                    public void success() {
                        completion.success();
                        chain.next();
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        completion.fail(errorCode);
                        chain.next();
                    }
                });
            }

            @Override
            public String getName() {
                return "stop-cdp-task-on-vm";
            }
        });
    }

    /**
     * Stops the VM's agent and then deletes the protected recovery points with the flag set to
     * true, unlike the false used by doDeleteCdp. Force tolerates only an agent-stop failure.
     * Neither step has a rollback, so no work is undone after a failure.
     */
    private void doStopCdp(String vmUuid, String backupStorageUuid, boolean force, Completion completion) {
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName("stop-cdp-for-vm-" + vmUuid);
        chain.then(new NoRollbackFlow() {
            String __name__ = "stop-cdp-task";

            @Override
            public void run(FlowTrigger trigger, Map data) {
                getCdpBackend(vmUuid).stopVmAgent(vmUuid, new Completion(trigger) {
                    @Override
                    public void success() {
                        trigger.next();
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        if (force) {
                            logger.warn(String.format("cannot stop CDP backup storage task for VM[uuid: %s]," +
                                    "previous task is about to abort, continue", vmUuid));
                            trigger.next();
                        } else {
                            trigger.fail(errorCode);
                        }
                    }
                });
            }
        }).then(new NoRollbackFlow() {
            String __name__ = "remove-protected-rps";

            @Override
            public void run(FlowTrigger trigger, Map data) {
                cdpBackupStorage.deleteProtectedRps(vmUuid, backupStorageUuid, true, new Completion(trigger) {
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
     * Queues a disable on the per-task signature shared with update and the backup-storage enable
     * handler. Inside, doDisableCdpTask queues again on the VM-and-backup-storage signature, so a
     * disable holds both queues while the agent stops.
     */
    private void doDisableCdpTaskInQueue(String taskUuid, boolean force, ReturnValueCompletion<CdpTaskInventory> completion) {
        thdf.chainSubmit(new ChainTask(completion) {
            @Override
            public String getSyncSignature() {
                return String.format("org.fenlario.storage.cdp.CdpBackupStorageManager-CdpTask-%s", taskUuid);
            }

            @Override
            public void run(SyncTaskChain chain) {
                doDisableCdpTask(taskUuid, force, new ReturnValueCompletion<CdpTaskInventory>(completion, chain) {
                    @Override
                    public void success(CdpTaskInventory returnValue) {
                        completion.success(returnValue);
                        chain.next();
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        completion.fail(errorCode);
                        chain.next();
                    }
                });
            }

            @Override
            public String getName() {
                return "disable-cdp-task";
            }
        });
    }

    /**
     * Stops CDP for a VM task. Only VM tasks are accepted; on success the task is saved Stopped and
     * Disabled, and the returned inventory is the saved row.
     */
    private void doDisableCdpTask(String taskUuid, boolean force, ReturnValueCompletion<CdpTaskInventory> completion) {
        CdpTaskVO taskVO = Q.New(CdpTaskVO.class)
                .eq(CdpTaskVO_.uuid, taskUuid).find();
        if (taskVO == null) {
            completion.fail(Platform.err(SysErrors.RESOURCE_NOT_FOUND,
                    "unable to find CdpTask[uuid=%s]", taskUuid));
            return;
        }
        if (taskVO.getTaskType() != CdpTaskType.VM) {
            completion.fail(Platform.operr("unexpected task type: %s", taskVO.getTaskType()));
            return;
        }
        // The VM comes from the task's first reference row. This value is not checked for null
        // before the stop is queued.
        String vmUuid = Q.New(CdpTaskResourceRefVO.class)
                .eq(CdpTaskResourceRefVO_.taskUuid, taskUuid)
                .select(CdpTaskResourceRefVO_.resourceUuid).findValue();

        doStopCdpInQueue(vmUuid, taskVO.getBackupStorageUuid(), force,
                new Completion(completion) {
                    @Override
                    public void success() {
                        // State and status change only after the stop succeeds. A failed stop
                        // leaves the row as it was.
                        SQL.New(CdpTaskVO.class).eq(CdpTaskVO_.uuid, taskUuid).set(CdpTaskVO_.state, CdpTaskState.Disabled)
                                .set(CdpTaskVO_.status, CdpTaskStatus.Stopped).update();
                        completion.success(CdpTaskInventory.valueOf(dbf.reload(taskVO)));
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        completion.fail(errorCode);
                    }
                });
    }

    /**
     * Local enable. The caller's ignoreDisabled flag decides whether a task marked Disabled is
     * left alone or started.
     */
    private void handle(EnableCdpTaskMsg msg) {
        EnableCdpTaskReply reply = new EnableCdpTaskReply();

        doEnableCdpTask(msg.getUuid(), msg.isIgnoreDisabled(), new ReturnValueCompletion<CdpTaskInventory>(msg) {
            @Override
            public void success(CdpTaskInventory returnValue) {
                reply.setInventory(returnValue);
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
     * Starts a task's CDP flow for a given VM without changing the task's stored state or status
     * and without firing the resumed event, unlike doEnableCdpTask. The task and the backend are
     * resolved before queuing, so a missing hypervisor type throws here. The queue is the per-task
     * one, not the VM-and-backup-storage one.
     */
    private void handle(EnableCdpTaskOnBackupStorageMsg msg) {
        CdpTaskVO taskVO = dbf.findByUuid(msg.getTaskUuid(), CdpTaskVO.class);
        long speed = taskVO.getBackupBandwidth();
        CdpBackupHypervisorBackend backend = getCdpBackend(msg.getVmInstanceUuid());

        thdf.chainSubmit(new ChainTask(msg) {
            @Override
            public String getSyncSignature() {
                return String.format("org.fenlario.storage.cdp.CdpBackupStorageManager-CdpTask-%s", msg.getTaskUuid());
            }

            @Override
            public void run(SyncTaskChain chain) {
                logger.debug(String.format("start CDP task[uuid: %s] for VM[uuid: %s] with bandwidth %d",
                        taskVO.getUuid(), msg.getVmInstanceUuid(), speed));
                // The failure reply is built by bus.replyErrorByMessageType, while success sends
                // an empty EnableCdpTaskOnBackupStorageReply.
                runStartVmInstanceCdpFlow(backend, msg.getVmInstanceUuid(), taskVO, new Completion(msg, chain) {
                    @Override
                    public void success() {
                        bus.reply(msg, new EnableCdpTaskOnBackupStorageReply());
                        chain.next();
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        bus.replyErrorByMessageType(msg, errorCode);
                        chain.next();
                    }
                });
            }

            @Override
            public String getName() {
                return "start-vm-cdp-task";
            }
        });
    }

    /**
     * Local disable. The queued path and the force flag are the same ones the API disable uses.
     */
    private void handle(DisableCdpTaskMsg msg) {
        DisableCdpTaskReply reply = new DisableCdpTaskReply();

        doDisableCdpTaskInQueue(msg.getUuid(), msg.isForce(), new ReturnValueCompletion<CdpTaskInventory>(msg) {
            @Override
            public void success(CdpTaskInventory returnValue) {
                reply.setInventory(returnValue);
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
     * Cancelling a job disables the task without force, and it calls doDisableCdpTask directly
     * instead of going through the per-task queue.
     */
    private void handle(CancelCdpJobMsg msg) {
        CancelCdpJobReply reply = new CancelCdpJobReply();

        doDisableCdpTask(msg.getUuid(), false, new ReturnValueCompletion<CdpTaskInventory>(msg) {
            @Override
            public void success(CdpTaskInventory returnValue) {
                reply.setInventory(returnValue);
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
     * On success the ping tracker is rebuilt from the current mirror status of every Ready disk,
     * and the reply names the mirrored and the not mirrored disks. A failure is logged and
     * answered.
     */
    private void handle(SyncCdpTaskStatusOnHostMsg msg) {
        CdpBackupHypervisorBackend backend = getCdpBackend(msg.getVmInstanceUuid());
        List<String> volumeUuids = getVolumeUuids(msg.getVmInstanceUuid());

        backend.queryVolumesMirror(volumeUuids, msg.getVmInstanceUuid(), false,
                new CloudBusCallBack(msg) {
                    @Override
                    public void run(MessageReply reply) {
                        SyncCdpTaskStatusOnHostReply sr = new SyncCdpTaskStatusOnHostReply();
                        if (reply.isSuccess()) {
                            QueryVolumesMirrorReply qr = reply.castReply();
                            // The tracker is rebuilt from the full status map before the lists are
                            // computed.
                            cdpTaskPingTracker.createTracker(msg.getVmInstanceUuid(), volumeUuids, qr.getAllVolumesStatus());
                            // The not-mirroring list is all Ready disks minus the mirrored ones.
                            // For example, disks [a, b, c] with mirrored [a] give [b, c]. When the
                            // backend returns no mirrored list, every disk counts as not
                            // mirroring.
                            List<String> notMirroring = new ArrayList<>(volumeUuids);
                            if (qr.getMirrorVolumes() != null) {
                                notMirroring.removeAll(qr.getMirrorVolumes());
                            }
                            sr.setMirringVolumes(qr.getMirrorVolumes());
                            sr.setNotMirroringVolumes(notMirroring);
                        } else {
                            logger.warn(String.format("sync CDP task status on host %s failed: %s",
                                    msg.getHostUuid(), reply.getError()));
                            sr.setError(reply.getError());
                        }
                        bus.reply(msg, sr);
                    }
                });
    }

    /**
     * The backend is chosen by the host's hypervisor type; failures are logged. The reply carries
     * the host's latency boundaries.
     */
    private void handle(SyncCdpTaskMirrorLatencyOnHostMsg msg) {
        CdpBackupHypervisorBackend backend = getCdpBackendByHost(msg.getHostUuid());

        backend.queryMirrorLatency(msg.getHostUuid(), msg.getVmUuids(),
                new CloudBusCallBack(msg) {
                    @Override
                    public void run(MessageReply reply) {
                        if (!reply.isSuccess()) {
                            logger.warn(String.format("sync CDP task latency on host %s failed: %s",
                                    msg.getHostUuid(), reply.getError()));
                        }
                        // The backend's reply is passed on unchanged, whether it succeeded or
                        // failed.
                        bus.reply(msg, reply);
                    }
                });
    }

    private void handle(RevertVmFromCdpBackupMsg msg) {
        RevertVmFromCdpBackupReply reply = new RevertVmFromCdpBackupReply();

        // Revert requests that arrive as local messages are queued on the VM-and-backup-storage
        // signature. The reply has no payload beyond its error.
        doRevertVmInQueue(msg, new Completion(msg) {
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

    private void handle(CreateVmFromCdpBackupMsg msg) {
        CreateVmFromCdpBackupReply reply = new CreateVmFromCdpBackupReply();

        // The reply carries the inventory of the VM created from the recovery point.
        doCreateVmFromCdp(msg, new ReturnValueCompletion<VmInstanceInventory>(msg) {
            @Override
            public void success(VmInstanceInventory returnValue) {
                reply.setInventory(returnValue);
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
     * Cancels the host tasks tied to the given cancellation API id. The result is only logged;
     * the caller is answered either way.
     */
    private void handle(CancelVmVolumesRecoveryMsg msg) {
        CancelHostTasksMsg cmsg = new CancelHostTasksMsg();
        cmsg.setCancellationApiId(msg.getCancellationApiId());
        // The single host is wrapped in a new ArrayList, so the host list in the message can be
        // changed after it is built.
        cmsg.setHostUuids(new ArrayList<>(Collections.singletonList(msg.getHostUuid())));
        bus.makeLocalServiceId(cmsg, "host");
        bus.send(cmsg, new CloudBusCallBack(msg) {
            @Override
            public void run(MessageReply reply) {
                if (reply.isSuccess()) {
                    logger.debug(String.format("cancelled cancellationId[uuid: %s] for host collaborator: %s",
                            msg.getCancellationApiId(), msg.getHostUuid()));
                } else {
                    logger.warn(String.format("unable to cancel cancellationId[uuid: %s] for host collaborator: %s",
                            msg.getCancellationApiId(), msg.getHostUuid()));
                }
                bus.reply(msg, new CancelVmVolumesRecoveryReply());
            }
        });
    }

    private void handle(MergeDataOnBackupStorageMsg msg) {
        // Merges the backup storage's data with the flag set to false and passes the storage's
        // reply back unchanged. Queuing happens in the API handler, not here.
        cdpBackupStorage.mergeData(msg.getBackupStorageUuid(), false,
                new CloudBusCallBack(msg) {
                    @Override
                    public void run(MessageReply reply) {
                        bus.reply(msg, reply);
                    }
                });
    }

    /**
     * Uses the same queued disable as the local message, with the force flag taken from the API
     * request.
     */
    private void handle(APIDisableCdpTaskMsg msg) {
        APIDisableCdpTaskEvent evt = new APIDisableCdpTaskEvent(msg.getId());

        doDisableCdpTaskInQueue(msg.getUuid(), msg.isForce(), new ReturnValueCompletion<CdpTaskInventory>(msg) {
            @Override
            public void success(CdpTaskInventory returnValue) {
                evt.setInventory(returnValue);
                bus.publish(evt);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                evt.setError(errorCode);
                bus.publish(evt);
            }
        });
    }

    /**
     * Starts protection for a VM task and marks it Enabled and Running. The task type and the
     * attached VM are checked before queuing, so those errors return at once. The task row is
     * loaded before queuing, so the ignoreDisabled check and the start flow both use the row as it
     * was at call time, even if it changed while waiting in the queue.
     */
    private void doEnableCdpTask(String taskUuid, boolean ignoreDisabled, ReturnValueCompletion<CdpTaskInventory> completion) {
        CdpTaskCanonicalEvents.CdpTaskData data = new CdpTaskCanonicalEvents.CdpTaskData();

        CdpTaskVO taskVO = Q.New(CdpTaskVO.class)
                .eq(CdpTaskVO_.uuid, taskUuid)
                .find();
        if (taskVO == null) {
            completion.fail(Platform.operr("task[uuid:%s] have been deleted", taskUuid));
            return;
        }

        if (taskVO.getTaskType() != CdpTaskType.VM) {
            completion.fail(Platform.operr("unexpected task type: %s", taskVO.getTaskType()));
            return;
        }
        String vmUuid = Q.New(CdpTaskResourceRefVO.class)
                .eq(CdpTaskResourceRefVO_.taskUuid, taskVO.getUuid())
                .select(CdpTaskResourceRefVO_.resourceUuid)
                .findValue();
        if (vmUuid == null) {
            completion.fail(Platform.operr("CDP task[uuid: %s] has no VM attached", taskVO.getUuid()));
            return;
        }

        // Queued on the VM-and-backup-storage signature, so an enable sent from inside a running
        // revert waits until that revert finishes.
        thdf.chainSubmit(new ChainTask(completion) {
            @Override
            public String getSyncSignature() {
                return String.format("vm-%s-cdp-task-on-bs-%s", vmUuid, taskVO.getBackupStorageUuid());
            }

            @Override
            public void run(SyncTaskChain chain) {
                // a disabled task is left alone when asked to skip disabled tasks
                if (ignoreDisabled && taskVO.getState() != CdpTaskState.Enabled) {
                    completion.success(CdpTaskInventory.valueOf(taskVO));
                    chain.next();
                    return;
                }

                runStartVmInstanceCdpFlow(getCdpBackend(vmUuid), vmUuid, taskVO, new Completion(completion, chain) {
                    @Override
                    public void success() {
                        // The resumed event is fired before the row is marked Enabled and Running.
                        // Listeners see the event while the row may still hold its old values.
                        data.setResourceUuid(taskUuid);
                        evtf.fire(CdpTaskCanonicalEvents.CDP_TASK_EXECUTION_RESUMED_PATH, data);
                        SQL.New(CdpTaskVO.class).eq(CdpTaskVO_.uuid, taskUuid).set(CdpTaskVO_.state, CdpTaskState.Enabled)
                                .set(CdpTaskVO_.status, CdpTaskStatus.Running).update();
                        completion.success(CdpTaskInventory.valueOf(dbf.reload(taskVO)));
                        chain.next();
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        completion.fail(errorCode);
                        chain.next();
                    }
                });
            }

            @Override
            public String getName() {
                return "enable-cdp-task";
            }
        });
    }

    /**
     * The API always starts the task, even when it is marked Disabled, because ignoreDisabled is
     * false.
     */
    private void handle(APIEnableCdpTaskMsg msg) {
        APIEnableCdpTaskEvent evt = new APIEnableCdpTaskEvent(msg.getId());

        doEnableCdpTask(msg.getUuid(), false, new ReturnValueCompletion<CdpTaskInventory>(msg) {
            @Override
            public void success(CdpTaskInventory returnValue) {
                evt.setInventory(returnValue);
                bus.publish(evt);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                evt.setError(errorCode);
                bus.publish(evt);
            }
        });
    }

    /**
     * Builds a flow that compares the task's usage on the backup storage with its maximum. A
     * failed query is logged and tolerated. If usage is over the limit, the storage's usage check
     * is disabled and the flow fails whatever that call returns. For example, 120 used against a
     * maximum of 100 fails as "exceeds its storage[120/100]", while 100 against 100 passes,
     * because only a strictly larger value fails.
     */
    private Flow checkStorageUsageFlow(String vmUuid, String backupStorageUuid, String taskUuid, long maxCapacity) {
        return new NoRollbackFlow() {
            String __name__ = "check-storage-usage";

            @Override
            public void run(FlowTrigger trigger, Map data) {
                cdpBackupStorage.getCdpStatus(vmUuid, backupStorageUuid, new CloudBusCallBack(trigger) {
                    @Override
                    public void run(MessageReply reply) {
                        if (!reply.isSuccess()) {
                            logger.warn("failed to query CDP usage, please contact the administrator");
                            trigger.next();
                            return;
                        }

                        GetCdpStatusReply r = reply.castReply();
                        if (r.getUsed() > maxCapacity) {
                            cdpBackupStorage.disableStorageUsageCheck(vmUuid, backupStorageUuid, new Completion(trigger) {
                                @Override
                                public void success() {
                                    trigger.fail(Platform.operr("CDP task[uuid: %s] exceeds its storage[%d/%d]",
                                            taskUuid, r.getUsed(), maxCapacity));
                                }

                                @Override
                                public void fail(ErrorCode errorCode) {
                                    logger.warn("failed to disable CDP usage check, please contact the administrator");
                                    trigger.fail(Platform.operr("CDP task[uuid: %s] exceeds its storage[%d/%d]",
                                            taskUuid, r.getUsed(), maxCapacity));
                                }
                            });
                        } else {
                            trigger.next();
                        }
                    }
                });
            }
        };
    }

    /**
     * Shared start sequence used by enable, the backup-storage enable handler, and the revert
     * rollback. It runs eight steps in order: check usage, stop any running agent, delete the old
     * protected points, sync volume sizes, prepare the VM on the backup storage, start the agent,
     * enable the task on the storage, and check usage again. A failure after step 5 rolls back
     * into step 5's rollback, which recycles the host of the prepared task and drops its ping
     * tracker.
     */
    private void runStartVmInstanceCdpFlow(
            CdpBackupHypervisorBackend backend, String vmUuid, CdpTaskVO taskVO, Completion completion) {
        // A one-element array holds step 5's result so that the anonymous flows of steps 5 and 6
        // can share it.
        CdpVolumeMap[] tasks = new CdpVolumeMap[1];
        // Only Ready root and data volumes are protected and size-synced. The list is fixed when
        // the flow is built.
        List<String> volumeUuids = getVolumeUuids(vmUuid);
        String backupStorageUuid = taskVO.getBackupStorageUuid();
        String policyUuid = taskVO.getPolicyUuid();
        long backupBandwidth = taskVO.getBackupBandwidth();

        VmInstanceState state = Q.New(VmInstanceVO.class).eq(ResourceVO_.uuid, vmUuid)
                .select(VmInstanceAO_.state).findValue();
        // Protection starts only for a Running or Paused VM. A VM that is not found has a null
        // state and fails here with "null" in the message.
        if (state != VmInstanceState.Running && state != VmInstanceState.Paused) {
            completion.fail(Platform.operr("Unexpected VM state: %s", state));
            return;
        }

        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("start-cdp-task-for-vm-%s", vmUuid));

        chain.enableProgressReport();

        // 1. check storage usage
        chain.then(checkStorageUsageFlow(vmUuid, backupStorageUuid, taskVO.getUuid(), taskVO.getMaxCapacity()));

        // 2. stop VM agent
        chain.then(new NoRollbackFlow() {
            String __name__ = "stop-vm-agent";

            @Override
            public void run(FlowTrigger trigger, Map data) {
                // Clears any agent left over from an earlier run. A failure, as for a VM that had
                // no agent, is only logged.
                backend.stopVmAgent(vmUuid, new Completion(trigger) {
                    @Override
                    public void success() {
                        trigger.next();
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        logger.warn(String.format("failed to stop VM agent before start agent, please check " +
                                "whether or not target VM[uuid: %s] was a CDP server", vmUuid));
                        trigger.next();
                    }
                });
            }
        });

        // 3. delete old rp before start
        chain.then(new Flow() {
            String __name__ = "del-old-rp";

            @Override
            public void run(FlowTrigger trigger, Map data) {
                // The old protected recovery points are removed with the flag set to true before
                // the new task is prepared. Its rollback is a no-op.
                cdpBackupStorage.deleteProtectedRps(vmUuid, backupStorageUuid, true,
                        new Completion(trigger) {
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

            @Override
            public void rollback(FlowRollback trigger, Map data) {
                trigger.rollback();
            }
        });

        // 4. sync volume capacity of VM to backup storage
        chain.then(new NoRollbackFlow() {
            String __name__ = "sync-volume-size";

            @Override
            public void run(FlowTrigger trigger, Map data) {
                // Unlike in the revert path, a size-sync failure here fails the whole start.
                syncVolumeSize(volumeUuids, new Completion(trigger) {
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
        });

        // 5. create policy and task
        chain.then(new Flow() {
            String __name__ = "create-policy-task";

            @Override
            public void run(FlowTrigger trigger, Map data) {
                cdpBackupStorage.prepareVmInstance(vmUuid, backupStorageUuid,
                        CdpBackupStorageType.VOLUME.toString(), volumeUuids,
                        new ReturnValueCompletion<CdpTaskTO>(trigger) {
                            @Override
                            public void success(CdpTaskTO returnValue) {
                                // Only the first CdpVolumeMap from the prepared task is kept and
                                // passed to the agent.
                                tasks[0] = returnValue.getTasks().get(0);

                                trigger.next();
                            }

                            @Override
                            public void fail(ErrorCode errorCode) {
                                trigger.fail(errorCode);
                            }
                        });
            }

            @Override
            public void rollback(FlowRollback trigger, Map data) {
                // Nothing was prepared if step 5 failed, so there is no host to recycle. A failed
                // recycle still lets the rollback continue.
                if (tasks[0] == null) {
                    trigger.rollback();
                    return;
                }

                cdpBackupStorage.recycleHostByTask(tasks[0].getTaskUuid(),
                        new Completion(trigger) {
                            @Override
                            public void success() {
                                cdpTaskPingTracker.removeTracker(vmUuid);
                                trigger.rollback();
                            }

                            @Override
                            public void fail(ErrorCode errorCode) {
                                trigger.rollback();
                            }
                        });
            }
        });

        // 6. enable agent for VM
        chain.then(new NoRollbackFlow() {
            String __name__ = "enable-agent-for-vm";

            @Override
            public void run(FlowTrigger trigger, Map data) {
                backend.startVmAgent(vmUuid, tasks[0], backupBandwidth,
                        new Completion(trigger) {
                            @Override
                            public void success() {
                                // The tracker is renewed only after the agent has started, so its
                                // volume list matches the disks being mirrored.
                                cdpTaskPingTracker.renewTracker(vmUuid, volumeUuids);
                                trigger.next();
                            }

                            @Override
                            public void fail(ErrorCode errorCode) {
                                trigger.fail(errorCode);
                            }
                        });
            }
        });

        // 7. enable restore policy for task on backup storage
        chain.then(new Flow() {
            String __name__ = "enable-restore-policy-on-backup-storage";

            @Override
            public void run(FlowTrigger trigger, Map data) {
                cdpBackupStorage.enableTaskOnBackupStorage(vmUuid, policyUuid, backupStorageUuid,
                        backupBandwidth,
                        new Completion(trigger) {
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

            @Override
            public void rollback(FlowRollback trigger, Map data) {
                trigger.rollback();
            }
        });

        // 8. check storage usage again
        chain.then(checkStorageUsageFlow(vmUuid, backupStorageUuid, taskVO.getUuid(), taskVO.getMaxCapacity()));

        chain.done(new FlowDoneHandler(completion) {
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
     * Wraps the Ready root and data volume query, and throws a CloudRuntimeException instead of
     * returning null.
     */
    final List<String> getVolumeUuids(String vmUuid) {
        List<String> volumeUuids = getDiskVolumeUuidsByVmUuid(vmUuid);
        if (volumeUuids == null) {
            throw new CloudRuntimeException(String.format("cannot find volume attached on this vm instance[uuid:%s].",
                    vmUuid));
        }
        return volumeUuids;
    }

    /**
     * Creates a policy that is always Enabled. Its uuid is the caller's resourceUuid when given,
     * otherwise a new one. The hourly setting is stored through setRetentionTimePerDay. The
     * persisted and refreshed row supplies the event's inventory.
     */
    private void handle(APICreateCdpPolicyMsg msg) {
        CdpPolicyVO vo = new CdpPolicyVO();
        if (msg.getResourceUuid() != null) {
            vo.setUuid(msg.getResourceUuid());
        } else {
            vo.setUuid(Platform.getUuid());
        }
        vo.setName(msg.getName());
        vo.setState(CdpPolicyState.Enabled);
        vo.setDescription(msg.getDescription());
        vo.setRetentionTimePerDay(msg.getHourlyRpSinceDay());
        vo.setDailyRPSinceDay(msg.getDailyRpSinceDay());
        vo.setExpireTime(msg.getExpireTimeInDay());
        vo.setFullBackupInterval(msg.getFullBackupIntervalInDay());
        vo.setRecoveryPointPerSecond(msg.getRecoveryPointPerSecond());
        vo.setAccountUuid(msg.getSession().getAccountUuid());

        vo = dbf.persistAndRefresh(vo);

        APICreateCdpPolicyEvent evt = new APICreateCdpPolicyEvent(msg.getId());
        evt.setInventory(vo.toInventory());
        bus.publish(evt);
    }

    /**
     * Partial update in which a null field means "unchanged". The row is written only when a field
     * changed, and otherwise the event carries the row as loaded.
     */
    private void handle(APIUpdateCdpPolicyMsg msg) {
        CdpPolicyVO vo = dbf.findByUuid(msg.getUuid(), CdpPolicyVO.class);

        boolean updated = false;
        if (msg.getName() != null) {
            vo.setName(msg.getName());
            updated = true;
        }
        if (msg.getDescription() != null) {
            vo.setDescription(msg.getDescription());
            updated = true;
        }
        if (msg.getRecoveryPointPerSecond() != null) {
            vo.setRecoveryPointPerSecond(msg.getRecoveryPointPerSecond());
            updated = true;
        }
        if (msg.getHourlyRpSinceDay() != null) {
            vo.setRetentionTimePerDay(msg.getHourlyRpSinceDay());
            updated = true;
        }
        if (msg.getDailyRpSinceDay() != null) {
            vo.setDailyRPSinceDay(msg.getDailyRpSinceDay());
            updated = true;
        }
        if (msg.getExpireTimeInDay() != null) {
            vo.setExpireTime(msg.getExpireTimeInDay());
            updated = true;
        }
        if (msg.getFullBackupIntervalInDay() != null) {
            vo.setFullBackupInterval(msg.getFullBackupIntervalInDay());
            updated = true;
        }

        if (updated) {
            vo = dbf.updateAndRefresh(vo);
        }

        APIUpdateCdpPolicyEvent evt = new APIUpdateCdpPolicyEvent(msg.getId());
        evt.setInventory(vo.toInventory());
        bus.publish(evt);
    }

    /**
     * Removes the policy row by primary key and publishes an event with no inventory.
     */
    private void handle(APIDeleteCdpPolicyMsg msg) {
        dbf.removeByPrimaryKey(msg.getUuid(), CdpPolicyVO.class);

        APIDeleteCdpPolicyEvent evt = new APIDeleteCdpPolicyEvent(msg.getId());
        bus.publish(evt);
    }

    private void handle(APIGetVmInstanceProtectedRecoveryPointsMsg msg) {
        String vmUuid = msg.getUuid();
        // checkVmCdpBackupStorage throws when the VM has no task or the task has no backup
        // storage. The handler then exits without a reply.
        String backupStorageUuid = checkVmCdpBackupStorage(vmUuid);

        cdpBackupStorage.getProtectedRecoveryPoints(vmUuid, backupStorageUuid,
                new CloudBusCallBack(msg) {
                    @Override
                    public void run(MessageReply reply) {
                        APIGetVmInstanceProtectedRecoveryPointsReply ret = new APIGetVmInstanceProtectedRecoveryPointsReply();
                        if (reply.isSuccess()) {
                            GetBackupVmRpsReply r = reply.castReply();
                            ret.setVmInstanceUuid(msg.getUuid());
                            ret.setRpUuids(r.getRpUuids());
                        } else {
                            ret.setError(reply.getError());
                        }
                        bus.reply(msg, ret);
                    }
                });
    }

    private void handle(APIDescribeVmInstanceRecoveryPointMsg msg) {
        String vmUuid = msg.getVmInstanceUuid();
        String backupStorageUuid = checkVmCdpBackupStorage(vmUuid);

        // The group id chooses which recovery point is described. The reply carries the recovery
        // points returned by the storage.
        cdpBackupStorage.describeRecoveryPoint(vmUuid, msg.getGroupId(), backupStorageUuid,
                new CloudBusCallBack(msg) {
                    @Override
                    public void run(MessageReply reply) {
                        APIDescribeVmInstanceRecoveryPointReply ret = new APIDescribeVmInstanceRecoveryPointReply();
                        if (reply.isSuccess()) {
                            DescribeVmInstanceRecoveryPointReply r = reply.castReply();
                            ret.setInventories(r.getRecoveryPoints());
                        } else {
                            ret.setError(reply.getError());
                        }
                        bus.reply(msg, ret);
                    }
                });
    }

    private void handle(APIGetVmInstanceRecoveryPointsMsg msg) {
        String vmUuid = msg.getUuid();
        String backupStorageUuid = checkVmCdpBackupStorage(vmUuid);

        // The start time, end time and scale are passed to the storage unchanged, and only the
        // recovery-point uuids go back.
        cdpBackupStorage.getRecoveryPoints(vmUuid, backupStorageUuid, msg.getStartTime(),
                msg.getEndTime(), msg.getScale(),
                new CloudBusCallBack(msg) {
                    @Override
                    public void run(MessageReply reply) {
                        APIGetVmInstanceRecoveryPointsReply ret = new APIGetVmInstanceRecoveryPointsReply();
                        if (reply.isSuccess()) {
                            GetBackupVmRpsReply r = reply.castReply();
                            ret.setVmInstanceUuid(msg.getUuid());
                            ret.setRpUuids(r.getRpUuids());
                        } else {
                            ret.setError(reply.getError());
                        }

                        bus.reply(msg, ret);
                    }
                });
    }

    /**
     * Mounts a recovery point by sending a MountRpMsg to this service, addressed by the VM uuid.
     * The API's uuid becomes the group uuid, which handle(MountRpMsg) parses as a number. Mounts
     * and unmounts for one VM are queued on the CdpTask signature keyed by the VM uuid.
     */
    private void handle(APIMountVmInstanceRecoveryPointMsg msg) {
        String backupStorageUuid = checkVmCdpBackupStorage(msg.getVmUuid());

        thdf.chainSubmit(new ChainTask(msg) {
            @Override
            public String getSyncSignature() {
                return String.format("org.fenlario.storage.cdp.CdpBackupStorageManager-CdpTask-%s", msg.getVmUuid());
            }

            @Override
            public void run(SyncTaskChain chain) {
                APIMountVmInstanceRecoveryPointEvent evt = new APIMountVmInstanceRecoveryPointEvent(msg.getId());

                MountRpMsg mmsg = new MountRpMsg();
                mmsg.setVmInstanceUuid(msg.getVmUuid());
                mmsg.setHostUuid(msg.getHostUuid());
                mmsg.setRpUuid(msg.getRpUuid());
                mmsg.setGroupUuid(msg.getUuid());
                mmsg.setBackupStorageUuid(backupStorageUuid);
                bus.makeTargetServiceIdByResourceUuid(mmsg, "storage.cdp", msg.getVmUuid());
                bus.send(mmsg, new CloudBusCallBack(msg) {
                    @Override
                    public void run(MessageReply reply) {
                        if (reply.isSuccess()) {
                            MountRpReply r = reply.castReply();
                            // On success, only the numeric recovery-group id goes back in the
                            // event.
                            evt.setRecoveryGroupId(r.getRecoveryGroupId());
                        } else {
                            evt.setError(reply.getError());
                        }

                        bus.publish(evt);
                        chain.next();
                    }
                });
            }

            @Override
            public String getName() {
                return "mount-cdp-recovery-point";
            }
        });
    }

    private void handle(APIProtectVmInstanceRecoveryPointMsg msg) {
        String backupStorageUuid = checkVmCdpBackupStorage(msg.getVmInstanceUuid());

        // The reply from the storage, success or error, is passed straight back to the API caller.
        cdpBackupStorage.protectRp(msg.getVmInstanceUuid(), msg.getGroupId(), backupStorageUuid,
                msg.getDescription(), new CloudBusCallBack(msg) {
                    @Override
                    public void run(MessageReply reply) {
                        bus.reply(msg, reply);
                    }
                });
    }

    private void handle(APIUnprotectVmInstanceRecoveryPointMsg msg) {
        String backupStorageUuid = checkVmCdpBackupStorage(msg.getVmInstanceUuid());

        // Same forwarding as protect: the storage's reply goes back unchanged.
        cdpBackupStorage.unprotectRp(msg.getVmInstanceUuid(), msg.getGroupId(), backupStorageUuid,
                new CloudBusCallBack(msg) {
                    @Override
                    public void run(MessageReply reply) {
                        bus.reply(msg, reply);
                    }
                });
    }

    /**
     * Merges are serialized per backup storage, and each one is sent as a
     * MergeDataOnBackupStorageMsg addressed by the storage's uuid. The hourly cleaner sends the
     * same message without this queue.
     */
    private void handle(APIMergeDataOnBackupStorageMsg msg) {
        thdf.chainSubmit(new ChainTask(msg) {
            @Override
            public String getSyncSignature() {
                return String.format("org.fenlario.storage.cdp.CdpBackupStorageManager-BackupStorage-%s",
                        msg.getBackupStorageUuid());
            }

            @Override
            public void run(SyncTaskChain chain) {
                APIMergeDataOnBackupStorageEvent evt = new APIMergeDataOnBackupStorageEvent(msg.getId());

                MergeDataOnBackupStorageMsg mmsg = new MergeDataOnBackupStorageMsg();
                mmsg.setBackupStorageUuid(msg.getBackupStorageUuid());
                bus.makeTargetServiceIdByResourceUuid(mmsg, "storage.cdp", mmsg.getBackupStorageUuid());
                bus.send(mmsg, new CloudBusCallBack(msg) {
                    @Override
                    public void run(MessageReply reply) {
                        if (reply.isSuccess()) {
                            MergeDataOnBackupStorageReply r = reply.castReply();
                            evt.setInventory(r.getBackupStorageInventory());
                        } else {
                            evt.setError(reply.getError());
                        }

                        bus.publish(evt);
                        chain.next();
                    }
                });

            }

            @Override
            public String getName() {
                return "merge-cdp-blocks";
            }
        });
    }

    private void handle(APIUnmountVmInstanceRecoveryPointMsg msg) {
        String backupStorageUuid = checkVmCdpBackupStorage(msg.getVmUuid());

        thdf.chainSubmit(new ChainTask(msg) {
            @Override
            public String getSyncSignature() {
                return String.format("org.fenlario.storage.cdp.CdpBackupStorageManager-CdpTask-%s", msg.getVmUuid());
            }

            @Override
            public void run(SyncTaskChain chain) {
                APIUnmountVmInstanceRecoveryPointEvent evt = new APIUnmountVmInstanceRecoveryPointEvent(msg.getId());

                // All listed group uuids go in one message. handle(UnmountRpMsg) unmounts them in
                // order and stops at the first failure.
                UnmountRpMsg mmsg = new UnmountRpMsg();
                mmsg.setRpGroupUuid(msg.getRpGroupUuids());
                mmsg.setHostUuid(msg.getHostUuid());
                mmsg.setVmInstanceUuid(msg.getVmUuid());
                mmsg.setBackupStorageUuid(backupStorageUuid);
                bus.makeTargetServiceIdByResourceUuid(mmsg, "storage.cdp", msg.getVmUuid());
                bus.send(mmsg, new CloudBusCallBack(msg) {
                    @Override
                    public void run(MessageReply reply) {
                        if (!reply.isSuccess()) {
                            evt.setError(reply.getError());
                        }

                        bus.publish(evt);
                        chain.next();
                    }
                });
            }

            @Override
            public String getName() {
                return "unmount-cdp-recovery-point";
            }
        });
    }

    /**
     * Resolves the backup storage of a VM's CDP task. It throws an OperationFailureException
     * instead of returning null, either when the VM has no reference row of VM type or when the
     * task row has no backup storage.
     */
    private String checkVmCdpBackupStorage(String vmUuid) {
        String taskUuid = getCdpTaskUuidByVmUuid(vmUuid);
        if (taskUuid == null) {
            throw new OperationFailureException(
                    Platform.operr("No CDP task found for VM: %s", vmUuid));
        }

        String backupStorageUuid = Q.New(CdpTaskVO.class)
                .eq(CdpTaskVO_.uuid, taskUuid)
                .select(CdpTaskVO_.backupStorageUuid)
                .findValue();
        if (backupStorageUuid == null) {
            throw new OperationFailureException(
                    Platform.operr("No CDP backup storage found for VM: %s", vmUuid));
        }

        return backupStorageUuid;
    }

    /**
     * API messages and local messages go through separate dispatchers.
     */
    @Override
    public void handleMessage(Message msg) {
        if (msg instanceof APIMessage) {
            handleApiMessage((APIMessage) msg);
        } else {
            handleLocalMessage(msg);
        }
    }

    /**
     * Dispatches local messages, some of them sent by this class to itself, such as
     * DeleteCdpTaskMsg, MountRpMsg, UnmountRpMsg, EnableCdpTaskMsg and
     * MergeDataOnBackupStorageMsg. Unknown classes go to bus.dealWithUnknownMessage.
     */
    private void handleLocalMessage(Message msg) {
        if (msg instanceof GetCdpTaskStorageUsageMsg) {
            handle((GetCdpTaskStorageUsageMsg) msg);
        } else if (msg instanceof DisableCdpTaskMsg) {
            handle((DisableCdpTaskMsg) msg);
        } else if (msg instanceof CancelCdpJobMsg) {
            handle((CancelCdpJobMsg) msg);
        } else if (msg instanceof EnableCdpTaskMsg) {
            handle((EnableCdpTaskMsg) msg);
        } else if (msg instanceof EnableCdpTaskOnBackupStorageMsg) {
            handle((EnableCdpTaskOnBackupStorageMsg) msg);
        } else if (msg instanceof SyncCdpTaskStatusOnHostMsg) {
            handle((SyncCdpTaskStatusOnHostMsg) msg);
        } else if (msg instanceof RevertVmFromCdpBackupMsg) {
            handle((RevertVmFromCdpBackupMsg) msg);
        } else if (msg instanceof CreateVmFromCdpBackupMsg) {
            handle((CreateVmFromCdpBackupMsg) msg);
        } else if (msg instanceof CancelVmVolumesRecoveryMsg) {
            handle((CancelVmVolumesRecoveryMsg) msg);
        } else if (msg instanceof MergeDataOnBackupStorageMsg) {
            handle((MergeDataOnBackupStorageMsg) msg);
        } else if (msg instanceof SyncCdpTaskMirrorLatencyOnHostMsg) {
            handle((SyncCdpTaskMirrorLatencyOnHostMsg) msg);
        } else if (msg instanceof DeleteCdpTaskMsg) {
            handle((DeleteCdpTaskMsg) msg);
        } else if (msg instanceof QueryBlockJobStatusMsg) {
            handle((QueryBlockJobStatusMsg) msg);
        } else if (msg instanceof MountRpMsg) {
            handle((MountRpMsg) msg);
        } else if (msg instanceof UnmountRpMsg) {
            handle((UnmountRpMsg) msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    /**
     * Mounts the recovery point group named by the group uuid (its id on the backup storage).
     */
    private void handle(MountRpMsg msg) {
        MountRpReply reply = new MountRpReply();
        long groupId;
        try {
            // The group uuid must be a decimal number. For example, "42" mounts group 42, while
            // "abc" gets an argument error reply before the storage is called.
            groupId = Long.parseLong(msg.getGroupUuid());
        } catch (NumberFormatException e) {
            reply.setError(Platform.argerr("invalid recovery point group[%s]", msg.getGroupUuid()));
            bus.reply(msg, reply);
            return;
        }

        cdpBackupStorage.mountRp(msg.getVmInstanceUuid(), groupId, false, msg.getBackupStorageUuid(), new ReturnValueCompletion<MountInfo>(msg) {
            @Override
            public void success(MountInfo info) {
                // The MountInfo from the storage is not copied into the reply. Only the parsed
                // group id is returned.
                reply.setRecoveryGroupId(groupId);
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
     * Unmounts each listed recovery point group; the first failure is the reply's error.
     */
    private void handle(UnmountRpMsg msg) {
        MessageReply reply = new MessageReply();
        // A null group list is treated as empty, so the reply succeeds without contacting the
        // storage.
        List<String> groups = msg.getRpGroupUuid() == null ? Collections.emptyList() : msg.getRpGroupUuid();
        new While<>(groups).each((group, comp) -> {
            long groupId;
            try {
                // A group that cannot be parsed ends the iteration with an argument error, so
                // later groups are not unmounted.
                groupId = Long.parseLong(group);
            } catch (NumberFormatException e) {
                comp.addError(Platform.argerr("invalid recovery point group[%s]", group));
                comp.allDone();
                return;
            }
            cdpBackupStorage.unmountRp(msg.getVmInstanceUuid(), groupId, msg.getBackupStorageUuid(), new Completion(comp) {
                @Override
                public void success() {
                    comp.done();
                }

                @Override
                public void fail(ErrorCode errorCode) {
                    comp.addError(errorCode);
                    comp.allDone();
                }
            });
        }).run(new WhileDoneCompletion(msg) {
            @Override
            public void done(ErrorCodeList errorCodeList) {
                if (!errorCodeList.getCauses().isEmpty()) {
                    reply.setError(errorCodeList.getCauses().get(0));
                }
                bus.reply(msg, reply);
            }
        });
    }

    /**
     * Lookup in the factory map. An unregistered hypervisor type throws instead of returning null.
     */
    private CdpBackupFactory getHypervisorBackupFactory(String hypervisorType) {
        CdpBackupFactory factory = bkFactories.get(hypervisorType);
        if (factory == null) {
            throw new OperationFailureException(Platform.operr("No CdpBackupFactory of type[%s] found", hypervisorType));
        }
        return factory;
    }

    private String getHypervisorTypeByVmUuid(String vmUuid) {
        return Q.New(VmInstanceVO.class).eq(ResourceVO_.uuid, vmUuid)
                .select(VmInstanceAO_.hypervisorType).findValue();
    }

    private String getHypervisorTypeByHostUuid(String hostUuid) {
        return Q.New(HostVO.class).eq(ResourceVO_.uuid, hostUuid)
                .select(HostAO_.hypervisorType).findValue();
    }

    /**
     * Picks the backend from the VM's hypervisor type. A VM that is not found, or one with an
     * empty type, throws an OperationFailureException, which callers such as getVolumeUuids' users
     * and the handlers let propagate.
     */
    final CdpBackupHypervisorBackend getCdpBackend(String vmUuid) {
        String hypervisor = getHypervisorTypeByVmUuid(vmUuid);
        if (Strings.isNullOrEmpty(hypervisor)) {
            throw new OperationFailureException(Platform.operr("No hypervisor type for VM %s", vmUuid));
        }
        CdpBackupFactory factory = getHypervisorBackupFactory(hypervisor);
        return factory.getHypervisorBackend();
    }

    /**
     * Same resolution as getCdpBackend, but keyed by the host's hypervisor type.
     */
    private CdpBackupHypervisorBackend getCdpBackendByHost(String hostUuid) {
        String hypervisor = getHypervisorTypeByHostUuid(hostUuid);
        if (Strings.isNullOrEmpty(hypervisor)) {
            throw new OperationFailureException(Platform.operr("No hypervisor type for VM %s", hostUuid));
        }
        CdpBackupFactory factory = getHypervisorBackupFactory(hypervisor);
        return factory.getHypervisorBackend();
    }

    @Override
    public String getId() {
        return bus.makeLocalServiceId("storage.cdp");
    }

    /**
     * Registers every CdpBackupFactory extension under its hypervisor type. A second factory for
     * the same type throws a CloudRuntimeException, which fails start().
     */
    private void populateCdpFactories() {
        for (CdpBackupFactory ext : pluginRgty.getExtensionList(CdpBackupFactory.class)) {
            CdpBackupFactory old = bkFactories.get(ext.getHypervisorType());
            if (old != null) {
                throw new CloudRuntimeException(String.format("duplicate CdpBackupFactory[%s, %s] for type[%s]",
                        old.getClass().getName(), ext.getClass().getName(), ext.getHypervisorType()));
            }

            bkFactories.put(ext.getHypervisorType(), ext);
        }
    }

    /**
     * Daily merge of CDP data on enabled, connected ImageStore backup storages. Any exception is
     * kept from propagating by ExceptionSafe, so the periodic task keeps running.
     */
    @ExceptionSafe
    private void doCleanup() {
        // the hourly cleaner only does its work at 3 o'clock
        if (LocalDateTime.now().getHour() != 3) {
            return;
        }

        List<String> bsUuids = Q.New(ImageStoreBackupStorageVO.class)
                .eq(BackupStorageAO_.state, BackupStorageState.Enabled)
                .eq(BackupStorageAO_.status, BackupStorageStatus.Connected)
                .select(ResourceVO_.uuid).listValues();
        if (bsUuids.isEmpty()) {
            logger.info("no BS to do clean up.");
            return;
        }

        // No merge is sent while any create-from-backup or revert long job is Running or
        // Suspended. Suspended jobs count too, so a paused restore also blocks the merge.
        if (Q.New(LongJobVO.class)
                .in(LongJobVO_.jobName, Arrays.asList(
                        APICreateVmFromCdpBackupMsg.class.getSimpleName(),
                        APIRevertVmFromCdpBackupMsg.class.getSimpleName()))
                .in(LongJobVO_.state, Arrays.asList(LongJobState.Running, LongJobState.Suspended))
                .isExists()) {
            logger.info("CDP job exists, skip cleaning.");
            return;
        }

        for (String bsUuid : bsUuids) {
            // Each management node merges only the storages it manages, so one storage is not
            // merged by several nodes.
            if (!destMaker.isManagedByUs(bsUuid)) {
                continue;
            }

            MergeDataOnBackupStorageMsg mmsg = new MergeDataOnBackupStorageMsg();
            mmsg.setBackupStorageUuid(bsUuid);
            // Each merge gets a five-minute timeout. The reply is only logged, and the loop does
            // not wait for it.
            mmsg.setTimeout(TimeUnit.MINUTES.toMillis(5L));
            bus.makeTargetServiceIdByResourceUuid(mmsg, "storage.cdp", bsUuid);
            bus.send(mmsg, new CloudBusCallBack(null) {
                @Override
                public void run(MessageReply reply) {
                    logger.info(String.format("merge data for bs[uuid:%s] success: %s", bsUuid, reply.isSuccess()));
                }
            });
        }
    }

    /**
     * Registers the cleaner to run every hour. The hour check inside doCleanup limits the actual
     * merge to the 3 o'clock run.
     */
    private void setupCleaner() {
        thdf.submitPeriodicTask(new PeriodicTask() {
            @Override
            public TimeUnit getTimeUnit() {
                return TimeUnit.HOURS;
            }

            @Override
            public long getInterval() {
                return 1L;
            }

            @Override
            public String getName() {
                return "cdp-server-periodic-cleaner";
            }

            @Override
            public void run() {
                doCleanup();
            }
        });
    }

    /**
     * Reports a task's usage and may change its status. A reported usage above the maximum sets
     * Stopped. A reported usage equal to the stored usage sets Running if the task was not already
     * Running. For example, with 50 stored and a maximum of 100: a report of 120 gives Stopped, a
     * report of 50 while Stopped gives Running, and a report of 60 changes nothing. The stored
     * usedCapacity itself is not updated here.
     */
    private void handle(GetCdpTaskStorageUsageMsg msg) {
        GetCdpTaskStorageUsageReply reply = new GetCdpTaskStorageUsageReply();

        Tuple taskInfo = Q.New(CdpTaskVO.class)
                .select(CdpTaskVO_.status,
                        CdpTaskVO_.backupStorageUuid,
                        CdpTaskVO_.usedCapacity,
                        CdpTaskVO_.maxCapacity)
                .eq(CdpTaskVO_.uuid, msg.getUuid())
                .findTuple();
        if (taskInfo == null) {
            reply.setError(Platform.operr("CDP task[uuid: %s] not found", msg.getUuid()));
            bus.reply(msg, reply);
            return;
        }
        CdpTaskStatus oldStatus = taskInfo.get(0, CdpTaskStatus.class);
        String backupStorageUuid = taskInfo.get(1, String.class);
        Long usedCapacity = taskInfo.get(2, Long.class);
        Long maxCapacity = taskInfo.get(3, Long.class);

        // The VM comes from the task's first reference. If the query fails, the stored usage is
        // reported instead.
        String vmUuid = Q.New(CdpTaskResourceRefVO.class)
                .eq(CdpTaskResourceRefVO_.taskUuid, msg.getUuid())
                .select(CdpTaskResourceRefVO_.resourceUuid).findValue();
        cdpBackupStorage.getCdpStatus(vmUuid, backupStorageUuid, new CloudBusCallBack(reply) {
            @Override
            public void run(MessageReply r) {
                if (r.isSuccess()) {
                    GetCdpStatusReply ret = r.castReply();
                    if (ret.getUsed() > maxCapacity) {
                        reply.setNewStatus(CdpTaskStatus.Stopped.toString());
                        changeCdpTaskStatus(msg.getUuid(), CdpTaskStatus.Stopped);
                    } else if (usedCapacity.equals(ret.getUsed()) && oldStatus != CdpTaskStatus.Running) {
                        reply.setNewStatus(CdpTaskStatus.Running.toString());
                        changeCdpTaskStatus(msg.getUuid(), CdpTaskStatus.Running);
                    }
                    reply.setUsed(ret.getUsed());
                    reply.setCdpStatus(ret.getStatus());
                } else {
                    logger.warn(String.format("failed to get CDP status on backup storage[uuid: %s]: %s",
                            backupStorageUuid, r.getError()));
                    reply.setUsed(usedCapacity);
                }
                // The capacity is always the stored maximum, whatever the query returned.
                reply.setCapacity(maxCapacity);

                bus.reply(msg, reply);
            }
        });
    }

    /**
     * Deletes a task's data and then its records. A task that is not found, or one with no
     * reference row, is answered with success without deleting anything. In the second case the
     * task row remains.
     */
    private void handle(DeleteCdpTaskMsg msg) {
        DeleteCdpTaskReply reply = new DeleteCdpTaskReply();

        CdpTaskVO taskVO = dbf.findByUuid(msg.getUuid(), CdpTaskVO.class);
        if (taskVO == null) {
            logger.warn(String.format("cannot find CDP task[uuid: %s]", msg.getUuid()));
            bus.reply(msg, reply);
            return;
        }
        if (taskVO.getTaskType() != CdpTaskType.VM) {
            reply.setError(Platform.operr("unexpected task type: %s", taskVO.getTaskType()));
            bus.reply(msg, reply);
            return;
        }
        String backupStorageUuid = taskVO.getBackupStorageUuid();
        CdpTaskResourceRefVO refVO = Q.New(CdpTaskResourceRefVO.class)
                .eq(CdpTaskResourceRefVO_.taskUuid, msg.getUuid()).find();
        if (refVO == null) {
            logger.warn(String.format("cannot find the resource of CDP task[uuid: %s]", msg.getUuid()));
            bus.reply(msg, reply);
            return;
        }
        String vmUuid = refVO.getResourceUuid();

        // Force is passed on to the queued delete, so it also lets a failed agent stop be
        // tolerated.
        doDeleteCdpInQueue(msg.getUuid(), vmUuid, backupStorageUuid, msg.isForce(), new Completion(msg) {
            @Override
            public void success() {
                // The reply still carries the task as it was loaded.
                deleteTaskRecords(msg.getUuid(), vmUuid, backupStorageUuid, refVO);
                reply.setInventory(CdpTaskInventory.valueOf(taskVO));
                bus.reply(msg, reply);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                // With force, a failed data delete still drops the records and reports success.
                if (msg.isForce()) {
                    logger.warn(String.format("cannot delete CDP data of VM: %s on backup storage: %s",
                            vmUuid, backupStorageUuid));
                    deleteTaskRecords(msg.getUuid(), vmUuid, backupStorageUuid, refVO);
                    reply.setInventory(CdpTaskInventory.valueOf(taskVO));
                } else {
                    reply.setError(errorCode);
                }
                bus.reply(msg, reply);
            }
        });
    }

    /**
     * Drops the VM's volume histories on the backup storage, the resource reference and the task.
     */
    private void deleteTaskRecords(String taskUuid, String vmUuid, String backupStorageUuid, CdpTaskResourceRefVO refVO) {
        // All three deletions run in one SQL batch.
        new SQLBatch() {
            @Override
            protected void scripts() {
                // Histories are matched by all of the VM's current volumes, whatever their type or
                // status, together with the task's backup storage.
                List<String> volumeUuids = q(VolumeVO.class).eq(VolumeAO_.vmInstanceUuid, vmUuid)
                        .select(ResourceVO_.uuid).listValues();
                if (!volumeUuids.isEmpty()) {
                    sql(CdpVolumeHistoryVO.class).eq(CdpVolumeHistoryVO_.backupStorageUuid, backupStorageUuid)
                            .in(CdpVolumeHistoryVO_.volumeUuid, volumeUuids).hardDelete();
                }
                remove(refVO);
                // the reference goes first: it points at the task row
                flush();
                sql(CdpTaskVO.class).eq(CdpTaskVO_.uuid, taskUuid).hardDelete();
            }
        }.execute();
    }

    private void handle(QueryBlockJobStatusMsg msg) {
        QueryBlockJobStatusReply reply = new QueryBlockJobStatusReply();

        // The backend is resolved from the VM, but the block-job query runs on the host given in
        // the message. The reply has only an error or nothing.
        CdpBackupHypervisorBackend backend = getCdpBackend(msg.getVmUuid());
        backend.queryBlockJobStatusOnHost(msg.getHostUuid(), msg.getVmUuid(), new Completion(null) {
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
     * Only Ready root and data volumes count, so volumes that are still being created or are
     * detached are not protected.
     */
    private List<String> getDiskVolumeUuidsByVmUuid(String vmUuid) {
        return Q.New(VolumeVO.class)
                .eq(VolumeAO_.vmInstanceUuid, vmUuid)
                .eq(VolumeAO_.status, VolumeStatus.Ready)
                .in(VolumeAO_.type, Arrays.asList(VolumeType.Root, VolumeType.Data))
                .select(ResourceVO_.uuid)
                .listValues();
    }

    /**
     * Finds the task through a reference typed VmInstanceVO. It returns null when the VM is
     * unprotected, or the first match if there are several.
     */
    private String getCdpTaskUuidByVmUuid(String vmUuid) {
        return Q.New(CdpTaskResourceRefVO.class)
                .eq(CdpTaskResourceRefVO_.resourceUuid, vmUuid)
                .eq(CdpTaskResourceRefVO_.resourceType, VmInstanceVO.class.getSimpleName())
                .select(CdpTaskResourceRefVO_.taskUuid).findValue();
    }

    /**
     * Resyncs each volume's size through the volume service, using While.step with a step argument
     * of 5. The first failed sync records its error and stops the iteration, and that error fails
     * the completion.
     */
    private void syncVolumeSize(List<String> volumeUuids, Completion completion) {
        new While<>(volumeUuids).step((uuid, c) -> {
            SyncVolumeSizeMsg smsg = new SyncVolumeSizeMsg();
            smsg.setVolumeUuid(uuid);
            bus.makeLocalServiceId(smsg, "volume");
            bus.send(smsg, new CloudBusCallBack(c) {
                @Override
                public void run(MessageReply reply) {
                    if (reply.isSuccess()) {
                        logger.debug(String.format("success to sync volume size[uuid: %s]", uuid));
                        c.done();
                    } else {
                        logger.warn(String.format("failed to sync volume size[uuid: %s]", uuid));
                        c.addError(reply.getError());
                        c.allDone();
                    }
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
     * Runs at the END position, and only for long-job deletion. When the job is a revert, its
     * recorded export is unexported without waiting for the result. The message is always passed
     * on unchanged, so the deletion proceeds whether or not the unexport works.
     */
    @Override
    public APIMessage intercept(APIMessage msg) throws ApiMessageInterceptionException {
        if (!(msg instanceof APIDeleteLongJobMsg)) {
            return msg;
        }
        APIDeleteLongJobMsg dmsg = (APIDeleteLongJobMsg) msg;
        LongJobVO jobVO = Q.New(LongJobVO.class)
                .eq(ResourceVO_.uuid, dmsg.getLongJobUuid())
                .eq(LongJobVO_.jobName, APIRevertVmFromCdpBackupMsg.class.getSimpleName())
                .find();
        if (jobVO != null) {
            // clean export information if possible
            doCleanRpExport(RevertVmFromCdpBackupMsgLongJob.toAPIMessage(jobVO));
        }
        return msg;
    }

    /**
     * A null message, meaning no revert request could be rebuilt from the job, is ignored. The
     * unexport result is only logged.
     */
    private void doCleanRpExport(APIRevertVmFromCdpBackupMsg msg) {
        if (msg == null) {
            return;
        }

        cdpBackupStorage.unexportRp(msg.getVmInstanceUuid(), msg.getGroupId(), msg.getBackupStorageUuid(),
                new CloudBusCallBack(null) {
                    @Override
                    public void run(MessageReply reply) {
                        if (!reply.isSuccess()) {
                            logger.info(String.format("failed to unexport rp[groupId:%s] for vm[uuid:%s]",
                                    msg.getGroupId(), msg.getVmInstanceUuid()));
                        }
                    }
                });
    }

    /**
     * Finds tasks through each volume's VM and its task reference. It returns null, not an empty
     * list, for empty input. Volumes with no VM match nothing. Without DISTINCT, the same task can
     * be repeated when several of the given volumes belong to one VM.
     */
    @Override
    public List<CdpTaskInventory> getVolumesCdpTaskInventory(List<String> volumeUuids) {
        if (CollectionUtils.isEmpty(volumeUuids)) {
            return null;
        }

        String sql = "select tvo from VolumeVO vol, CdpTaskResourceRefVO ref, CdpTaskVO tvo" +
                " where vol.uuid in :vuuids" +
                " and ref.resourceUuid = vol.vmInstanceUuid" +
                " and tvo.uuid = ref.taskUuid";
        return CdpTaskInventory.valueOf(SQL.New(sql, CdpTaskVO.class).param("vuuids", volumeUuids).list());
    }

    /**
     * Lists every resource uuid referenced by the task, in no stated order.
     */
    @Override
    public List<String> getCdpTaskVmUuids(String taskUuid) {
        return Q.New(CdpTaskResourceRefVO.class)
                .eq(CdpTaskResourceRefVO_.taskUuid, taskUuid)
                .select(CdpTaskResourceRefVO_.resourceUuid)
                .listValues();
    }

    /**
     * Only APIDeleteLongJobMsg reaches intercept.
     */
    @Override
    public List<Class> getMessageClassToIntercept() {
        return Collections.singletonList(APIDeleteLongJobMsg.class);
    }

    @Override
    public InterceptorPosition getPosition() {
        return InterceptorPosition.END;
    }

    /**
     * Factories are registered before the cleaner starts, and a duplicate factory makes start()
     * throw before the cleaner is scheduled.
     */
    @Override
    public boolean start() {
        populateCdpFactories();
        setupCleaner();
        return true;
    }

    @Override
    public boolean stop() {
        return true;
    }

    /**
     * Only snapshot-capability replies are marshalled.
     */
    @Override
    public List<Class> getReplyMessageClassForMarshalExtensionPoint() {
        return CollectionDSL.list(AskVolumeSnapshotCapabilityReply.class);
    }

    @Override
    public void marshalReplyMessageBeforeSending(Message replyOrEvent, NeedReplyMessage msg) {
        if (replyOrEvent instanceof AskVolumeSnapshotCapabilityReply) {
            marshal((AskVolumeSnapshotCapabilityReply) replyOrEvent, (AskVolumeSnapshotCapabilityMsg) msg);
        }
    }

    /**
     * Changes a successful snapshot-capability reply into a failure when the volume would take a
     * chain-type snapshot and its VM has a CDP task that is not Stopped. Failed replies, replies
     * with no capability, and INDIVIDUAL arrangements pass unchanged, as do volumes whose VM has
     * no task.
     */
    private void marshal(AskVolumeSnapshotCapabilityReply reply, AskVolumeSnapshotCapabilityMsg msg) {
        if (!reply.isSuccess() || reply.getCapability() == null) {
            return;
        }
        if (reply.getCapability().getArrangementType() == VolumeSnapshotCapability.VolumeSnapshotArrangementType.INDIVIDUAL) {
            return;
        }

        List<CdpTaskInventory> cdpTaskInventories = cdpBackupStorageManager.getVolumesCdpTaskInventory(
                Collections.singletonList(msg.getVolume().getUuid()));
        if (CollectionUtils.isEmpty(cdpTaskInventories)) {
            return;
        }

        // The flag is true only when every task found is Stopped. For example, tasks [Stopped,
        // Running] make it false, and the reply is failed.
        boolean isTaskStatusNotStopped = CollectionUtils.isEmpty(cdpTaskInventories.stream()
                .filter(inventory -> inventory.getStatus() != CdpTaskStatus.Stopped)
                .collect(Collectors.toList()));
        if (!isTaskStatusNotStopped) {
            reply.setSuccess(false);
            reply.setError(Platform.operr("The operation has volume[uuid: %s] that will take chain type snapshot." +
                    " Therefore, you could not do this operation when a CDP task is running on the VM instance.", msg.getVolume().getUuid()));
        }
    }

    /**
     * Writes only a real change of status. A task that is not found, or one already in the new
     * status, is left as it is. The log line shows the old status from the row as loaded.
     */
    protected void changeCdpTaskStatus(String cdpTaskUuid, CdpTaskStatus newStatus) {
        CdpTaskVO vo = dbf.findByUuid(cdpTaskUuid, CdpTaskVO.class);
        if (vo == null || vo.getStatus() == newStatus) {
            return;
        }

        SQL.New(CdpTaskVO.class).eq(CdpTaskVO_.uuid, cdpTaskUuid)
                .set(CdpTaskVO_.status, newStatus).update();

        logger.debug(String.format("Cdp task[%s]'s status changed from %s to %s", cdpTaskUuid, vo.getStatus(), newStatus));
    }
}
