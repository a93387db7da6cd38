/*
 * Runs the storage-device service: it dispatches API and local messages, finds the backend for a
 * host's hypervisor type, and mirrors what host agents report for iSCSI, Fibre Channel, NVMe,
 * local RAID and HBA into the database. API handlers build a local message per host and send it
 * through the bus back to this service, whose local handler calls the backend and whose sync step
 * writes the results under a lock on the backends map. Cluster and VM attach work runs in
 * chain-task queues and proceeds through flow chains or While loops over hosts. The advised
 * methods run their bodies, the static _aroundBody methods, through LogSafeAspect or
 * AsyncSafeAspect.
 */
package org.fenlario.storage.device;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQL;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.core.thread.ThreadFacade;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.AbstractService;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.host.HostAO_;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.header.storageDevice.APIAttachScsiLunToVmInstanceEvent;
import org.fenlario.header.storageDevice.APIAttachScsiLunToVmInstanceMsg;
import org.fenlario.header.storageDevice.APICheckScsiLunClusterStatusMsg;
import org.fenlario.header.storageDevice.APICheckScsiLunClusterStatusReply;
import org.fenlario.header.storageDevice.APIDetachScsiLunFromHostEvent;
import org.fenlario.header.storageDevice.APIDetachScsiLunFromHostMsg;
import org.fenlario.header.storageDevice.APIDetachScsiLunFromVmInstanceEvent;
import org.fenlario.header.storageDevice.APIDetachScsiLunFromVmInstanceMsg;
import org.fenlario.header.storageDevice.APIGetScsiLunCandidatesForAttachingVmMsg;
import org.fenlario.header.storageDevice.APIGetScsiLunCandidatesForAttachingVmReply;
import org.fenlario.header.storageDevice.APIUpdateScsiLunEvent;
import org.fenlario.header.storageDevice.APIUpdateScsiLunMsg;
import org.fenlario.header.storageDevice.LunAO;
import org.fenlario.header.storageDevice.LunAO_;
import org.fenlario.header.storageDevice.ScsiLunHostRefVO;
import org.fenlario.header.storageDevice.ScsiLunHostRefVO_;
import org.fenlario.header.storageDevice.ScsiLunInventory;
import org.fenlario.header.storageDevice.ScsiLunVO;
import org.fenlario.header.storageDevice.ScsiLunVO_;
import org.fenlario.header.storageDevice.ScsiLunVmInstanceRefVO;
import org.fenlario.header.storageDevice.ScsiLunVmInstanceRefVO_;
import org.fenlario.header.vm.AttachOtherDiskExtensionPoint;
import org.fenlario.header.vm.DiskAO;
import org.fenlario.header.vm.VmInstanceAO_;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.kvm.KVMHostConnectExtensionPoint;
import org.fenlario.kvm.KVMHostConnectedContext;
import org.fenlario.kvm.KVMHostInventory;
import org.fenlario.kvm.KVMPingAgentNoFailureExtensionPoint;
import org.fenlario.storage.device.fibreChannel.APIRefreshFiberChannelStorageEvent;
import org.fenlario.storage.device.fibreChannel.APIRefreshFiberChannelStorageMsg;
import org.fenlario.storage.device.fibreChannel.FiberChannelLunVO;
import org.fenlario.storage.device.fibreChannel.FiberChannelStorageVO;
import org.fenlario.storage.device.fibreChannel.FiberChannelStorageVO_;
import org.fenlario.storage.device.fibreChannel.RefreshFiberChannelMsg;
import org.fenlario.storage.device.fibreChannel.RefreshFiberChannelReply;
import org.fenlario.storage.device.hba.HbaDeviceStruct;
import org.fenlario.storage.device.hba.RefreshHbaDeviceMsg;
import org.fenlario.storage.device.hba.RefreshHbaDeviceReply;
import org.fenlario.storage.device.iscsi.APIAddIscsiServerEvent;
import org.fenlario.storage.device.iscsi.APIAddIscsiServerMsg;
import org.fenlario.storage.device.iscsi.APIAttachIscsiServerToClusterEvent;
import org.fenlario.storage.device.iscsi.APIAttachIscsiServerToClusterMsg;
import org.fenlario.storage.device.iscsi.APIDeleteIscsiServerEvent;
import org.fenlario.storage.device.iscsi.APIDeleteIscsiServerMsg;
import org.fenlario.storage.device.iscsi.APIDetachIscsiServerFromClusterEvent;
import org.fenlario.storage.device.iscsi.APIDetachIscsiServerFromClusterMsg;
import org.fenlario.storage.device.iscsi.APIRefreshIscsiServerEvent;
import org.fenlario.storage.device.iscsi.APIRefreshIscsiServerMsg;
import org.fenlario.storage.device.iscsi.APIUpdateIscsiServerEvent;
import org.fenlario.storage.device.iscsi.APIUpdateIscsiServerMsg;
import org.fenlario.storage.device.iscsi.IscsiLunInventory;
import org.fenlario.storage.device.iscsi.IscsiLunVO;
import org.fenlario.storage.device.iscsi.IscsiServerClusterRefVO;
import org.fenlario.storage.device.iscsi.IscsiServerClusterRefVO_;
import org.fenlario.storage.device.iscsi.IscsiServerInventory;
import org.fenlario.storage.device.iscsi.IscsiServerVO;
import org.fenlario.storage.device.iscsi.IscsiTargetInventory;
import org.fenlario.storage.device.iscsi.RefreshIscsiServerMsg;
import org.fenlario.storage.device.iscsi.RefreshIscsiServerReply;
import org.fenlario.storage.device.localRaid.APIGetLocalRaidPhysicalDriveSmartMsg;
import org.fenlario.storage.device.localRaid.APIGetLocalRaidPhysicalDriveSmartReply;
import org.fenlario.storage.device.localRaid.APILocateLocalRaidPhysicalDriveEvent;
import org.fenlario.storage.device.localRaid.APILocateLocalRaidPhysicalDriveMsg;
import org.fenlario.storage.device.localRaid.APIRefreshLocalRaidEvent;
import org.fenlario.storage.device.localRaid.APIRefreshLocalRaidMsg;
import org.fenlario.storage.device.localRaid.APISelfTestLocalRaidEvent;
import org.fenlario.storage.device.localRaid.APISelfTestLocalRaidMsg;
import org.fenlario.storage.device.localRaid.LocateLocalRaidPhysicalDriveMsg;
import org.fenlario.storage.device.localRaid.LocateLocalRaidPhysicalDriveReply;
import org.fenlario.storage.device.localRaid.LocateStatus;
import org.fenlario.storage.device.localRaid.RaidControllerInventory;
import org.fenlario.storage.device.localRaid.RaidPhysicalDriveInventory;
import org.fenlario.storage.device.localRaid.RaidPhysicalDriveStruct;
import org.fenlario.storage.device.localRaid.RaidPhysicalDriveVO;
import org.fenlario.storage.device.localRaid.RaidPhysicalDriveVO_;
import org.fenlario.storage.device.localRaid.RefreshLocalRaidMsg;
import org.fenlario.storage.device.localRaid.RefreshLocalRaidReply;
import org.fenlario.storage.device.localRaid.SelfTestLocalRaidMsg;
import org.fenlario.storage.device.localRaid.SelfTestLocalRaidReply;
import org.fenlario.storage.device.multipath.APIGetHostMultipathTopologyMsg;
import org.fenlario.storage.device.multipath.APIGetHostMultipathTopologyReply;
import org.fenlario.storage.device.nvme.APIAddNvmeServerEvent;
import org.fenlario.storage.device.nvme.APIAddNvmeServerMsg;
import org.fenlario.storage.device.nvme.APIAttachNvmeServerToClusterMsg;
import org.fenlario.storage.device.nvme.APIDeleteNvmeServerEvent;
import org.fenlario.storage.device.nvme.APIDeleteNvmeServerMsg;
import org.fenlario.storage.device.nvme.APIDetachNvmeServerFromClusterEvent;
import org.fenlario.storage.device.nvme.APIDetachNvmeServerFromClusterMsg;
import org.fenlario.storage.device.nvme.APIRefreshNvmeServerEvent;
import org.fenlario.storage.device.nvme.APIRefreshNvmeServerMsg;
import org.fenlario.storage.device.nvme.APIRefreshNvmeTargetEvent;
import org.fenlario.storage.device.nvme.APIRefreshNvmeTargetMsg;
import org.fenlario.storage.device.nvme.APIUpdateNvmeServerEvent;
import org.fenlario.storage.device.nvme.APIUpdateNvmeServerMsg;
import org.fenlario.storage.device.nvme.ConnectNvmeServerMsg;
import org.fenlario.storage.device.nvme.ConnectNvmeServerReply;
import org.fenlario.storage.device.nvme.NvmeLunHostRefVO;
import org.fenlario.storage.device.nvme.NvmeLunHostRefVO_;
import org.fenlario.storage.device.nvme.NvmeLunVO;
import org.fenlario.storage.device.nvme.NvmeServerClusterRefVO;
import org.fenlario.storage.device.nvme.NvmeServerClusterRefVO_;
import org.fenlario.storage.device.nvme.NvmeServerInventory;
import org.fenlario.storage.device.nvme.NvmeServerVO;
import org.fenlario.storage.device.nvme.NvmeServerVO_;
import org.fenlario.storage.device.nvme.NvmeTargetVO;
import org.fenlario.storage.device.nvme.NvmeTargetVO_;
import org.fenlario.storage.device.nvme.RefreshNvmeMsg;
import org.fenlario.storage.device.nvme.RefreshNvmeReply;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * The storage-device service ("storageDevice"): iSCSI and NVMe servers, Fibre Channel storages,
 * HBA, local RAID drives, multipath and SCSI LUNs. Agent work goes through the backend of the
 * host's hypervisor type.
 */
public class StorageDeviceManagerImpl extends AbstractService implements StorageDeviceManager, KVMHostConnectExtensionPoint,
        KVMPingAgentNoFailureExtensionPoint, AttachOtherDiskExtensionPoint {
    static final CLogger logger = Utils.getLogger(StorageDeviceManagerImpl.class);
    /**
     * Also the service id that API handlers give bus.makeTargetServiceIdByResourceUuid, so their
     * local messages come back to an instance of this same service.
     */
    public static final String SERVICE_ID = "storageDevice";

    @Autowired
    protected CloudBus bus;
    @Autowired
    protected DatabaseFacade dbf;
    @Autowired
    protected ThreadFacade thdf;
    @Autowired
    protected PluginRegistry pluginRgty;

    /**
     * Keyed by hypervisor type and filled in start. The map object also serves as the lock that
     * makes the Fibre Channel, NVMe and iSCSI database syncs run one at a time.
     */
    final Map<String, StorageDeviceBackend> backends = new HashMap<>();

    /**
     * Static parts of join points, keyed by method name and shared by every instance; jp reads and
     * fills it only while holding its lock.
     */
    private static final Map<String, JoinPoint.StaticPart> staticParts = new HashMap<>();

    @Override
    public String getId() {
        return SERVICE_ID;
    }

    @Override
    public boolean start() {
        // If two backends report the same hypervisor type, put keeps the one registered last.
        for (StorageDeviceBackend bkd : pluginRgty.getExtensionList(StorageDeviceBackend.class)) {
            backends.put(bkd.getHypervisorType(), bkd);
        }
        return true;
    }

    @Override
    public boolean stop() {
        return true;
    }

    @Override
    public StorageDeviceBackend getStorageDeviceBackend(String type) {
        // No registered backend for the type means a CloudRuntimeException, not a null.
        StorageDeviceBackend bkd = backends.get(type);
        if (bkd == null) {
            throw new org.fenlario.header.exception.CloudRuntimeException(String.format("no storage device backend for hypervisor type[%s]", type));
        }
        return bkd;
    }

    private StorageDeviceBackend getBackendByHost(String hostUuid) {
        // The host must exist; the found HostVO is used without a null check.
        HostVO host = dbf.findByUuid(hostUuid, HostVO.class);
        return getStorageDeviceBackend(host.getHypervisorType());
    }

    /**
     * Static reader of bus, taking the instance as its argument.
     */
    static CloudBus _access$3(StorageDeviceManagerImpl self) {
        return self.bus;
    }

    // the join point of an advised method; the signature is that of the method in this class
    private JoinPoint jp(String name, Object... args) {
        JoinPoint.StaticPart part;
        // computeIfAbsent on a plain HashMap is not thread-safe on its own, so every lookup and
        // insert on this static cache happens under its lock.
        synchronized (staticParts) {
            // Builds one method-execution static part per name, from the fixed strings given, the
            // name and this class. Overloads therefore share a part: every handle(...) overload
            // gets the one stored under "handle".
            part = staticParts.computeIfAbsent(name, n -> new Factory("StorageDeviceManagerImpl.java", StorageDeviceManagerImpl.class)
                    .makeSJP("method-execution", new Factory("StorageDeviceManagerImpl.java", StorageDeviceManagerImpl.class)
                            .makeMethodSig("2", n, "org.fenlario.storage.device.StorageDeviceManagerImpl", "", "", "", "void"), 0));
        }
        // The join point carries this as both this and target, plus the call's arguments in order.
        return Factory.makeJP(part, this, this, args);
    }

    @Override
    public void handleMessage(Message msg) {
        // API messages and local messages have separate dispatchers; both send any unmatched
        // message to bus.dealWithUnknownMessage.
        if (msg instanceof APIMessage) {
            handleApiMessage((APIMessage) msg);
        } else {
            handleLocalMessage(msg);
        }
    }

    /**
     * Local messages are the per-host requests that this class's API handlers and host hooks send
     * back to this service through the bus. Each branch casts to the matching handle overload.
     */
    private void handleLocalMessage(Message msg) {
        if (msg instanceof LocateLocalRaidPhysicalDriveMsg) {
            handle((LocateLocalRaidPhysicalDriveMsg) msg);
        } else if (msg instanceof SelfTestLocalRaidMsg) {
            handle((SelfTestLocalRaidMsg) msg);
        } else if (msg instanceof RefreshHbaDeviceMsg) {
            handle((RefreshHbaDeviceMsg) msg);
        } else if (msg instanceof RefreshLocalRaidMsg) {
            handle((RefreshLocalRaidMsg) msg);
        } else if (msg instanceof RefreshFiberChannelMsg) {
            handle((RefreshFiberChannelMsg) msg);
        } else if (msg instanceof RefreshNvmeMsg) {
            handle((RefreshNvmeMsg) msg);
        } else if (msg instanceof RefreshIscsiServerMsg) {
            handle((RefreshIscsiServerMsg) msg);
        } else if (msg instanceof ConnectNvmeServerMsg) {
            handle((ConnectNvmeServerMsg) msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    /**
     * Each branch casts to the exact message type, so the overload for that type is chosen at
     * compile time.
     */
    private void handleApiMessage(APIMessage msg) {
        if (msg instanceof APISelfTestLocalRaidMsg) {
            handle((APISelfTestLocalRaidMsg) msg);
        } else if (msg instanceof APIGetHostMultipathTopologyMsg) {
            handle((APIGetHostMultipathTopologyMsg) msg);
        } else if (msg instanceof APIGetLocalRaidPhysicalDriveSmartMsg) {
            handle((APIGetLocalRaidPhysicalDriveSmartMsg) msg);
        } else if (msg instanceof APILocateLocalRaidPhysicalDriveMsg) {
            handle((APILocateLocalRaidPhysicalDriveMsg) msg);
        } else if (msg instanceof APIRefreshLocalRaidMsg) {
            handle((APIRefreshLocalRaidMsg) msg);
        } else if (msg instanceof APIUpdateScsiLunMsg) {
            handle((APIUpdateScsiLunMsg) msg);
        } else if (msg instanceof APIAddIscsiServerMsg) {
            handle((APIAddIscsiServerMsg) msg);
        } else if (msg instanceof APIDeleteIscsiServerMsg) {
            handle((APIDeleteIscsiServerMsg) msg);
        } else if (msg instanceof APIUpdateIscsiServerMsg) {
            handle((APIUpdateIscsiServerMsg) msg);
        } else if (msg instanceof APIRefreshFiberChannelStorageMsg) {
            handle((APIRefreshFiberChannelStorageMsg) msg);
        } else if (msg instanceof APIDetachScsiLunFromVmInstanceMsg) {
            handle((APIDetachScsiLunFromVmInstanceMsg) msg);
        } else if (msg instanceof APIDetachScsiLunFromHostMsg) {
            handle((APIDetachScsiLunFromHostMsg) msg);
        } else if (msg instanceof APICheckScsiLunClusterStatusMsg) {
            handle((APICheckScsiLunClusterStatusMsg) msg);
        } else if (msg instanceof APIGetScsiLunCandidatesForAttachingVmMsg) {
            handle((APIGetScsiLunCandidatesForAttachingVmMsg) msg);
        } else if (msg instanceof APIAttachScsiLunToVmInstanceMsg) {
            handle((APIAttachScsiLunToVmInstanceMsg) msg);
        } else if (msg instanceof APIAddNvmeServerMsg) {
            handle((APIAddNvmeServerMsg) msg);
        } else if (msg instanceof APIUpdateNvmeServerMsg) {
            handle((APIUpdateNvmeServerMsg) msg);
        } else if (msg instanceof APIDeleteNvmeServerMsg) {
            handle((APIDeleteNvmeServerMsg) msg);
        } else if (msg instanceof APIAttachNvmeServerToClusterMsg) {
            handle((APIAttachNvmeServerToClusterMsg) msg);
        } else if (msg instanceof APIDetachNvmeServerFromClusterMsg) {
            handle((APIDetachNvmeServerFromClusterMsg) msg);
        } else if (msg instanceof APIRefreshNvmeTargetMsg) {
            handle((APIRefreshNvmeTargetMsg) msg);
        } else if (msg instanceof APIAttachIscsiServerToClusterMsg) {
            handle((APIAttachIscsiServerToClusterMsg) msg);
        } else if (msg instanceof APIDetachIscsiServerFromClusterMsg) {
            handle((APIDetachIscsiServerFromClusterMsg) msg);
        } else if (msg instanceof APIRefreshIscsiServerMsg) {
            handle((APIRefreshIscsiServerMsg) msg);
        } else if (msg instanceof APIRefreshNvmeServerMsg) {
            handle((APIRefreshNvmeServerMsg) msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    // ---- local RAID

    private void handle(LocateLocalRaidPhysicalDriveMsg msg) {
        // Names the join point "handle", with msg as its only argument.
        JoinPoint jp = jp("handle", msg);
        // The body, handle_aroundBody0, runs when LogSafeAspect's around advice proceeds through
        // the closure that holds this, msg and the join point. The other handle overloads are
        // wrapped the same way, each with its own closure class.
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(new StorageDeviceManagerImpl$AjcClosure1(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody0(StorageDeviceManagerImpl ajc$this, LocateLocalRaidPhysicalDriveMsg msg, JoinPoint jp) {
        // The reply is built here and passed to the backend callback StorageDeviceManagerImpl$2,
        // together with msg.
        LocateLocalRaidPhysicalDriveReply reply = new LocateLocalRaidPhysicalDriveReply();
        // The drive must exist, since its VO goes to RaidControllerInventory.valueOf unchecked;
        // the locate API handler checks for a missing drive before it builds this message.
        RaidPhysicalDriveVO drive = ajc$this.dbf.findByUuid(msg.getPhysicalDriveInventory().getUuid(), RaidPhysicalDriveVO.class);
        StorageDeviceBackend bkd = ajc$this.getBackendByHost(msg.getHostUuid());
        // The controller inventory comes from the stored drive, while the drive inventory and the
        // locate flag come from the message.
        bkd.locateLocalRaidPhysicalDrive(msg.getPhysicalDriveInventory(), RaidControllerInventory.valueOf(drive), msg.getLocate(),
                new StorageDeviceManagerImpl$2(ajc$this, msg, new AsyncBackup[0], msg, reply));
    }

    private void handle(SelfTestLocalRaidMsg msg) {
        JoinPoint jp = jp("handle", msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(new StorageDeviceManagerImpl$AjcClosure3(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody2(StorageDeviceManagerImpl ajc$this, SelfTestLocalRaidMsg msg, JoinPoint jp) {
        // As with locate, the drive must exist, since its VO is used unchecked.
        RaidPhysicalDriveVO drive = ajc$this.dbf.findByUuid(msg.getPhysicalDriveInventory().getUuid(), RaidPhysicalDriveVO.class);
        StorageDeviceBackend bkd = ajc$this.getBackendByHost(msg.getHostUuid());
        // Results are replied through ReplyCompletion: on success with the reply the backend
        // produced, on failure with this fresh SelfTestLocalRaidReply carrying the error.
        bkd.localRaidSelfTest(msg.getPhysicalDriveInventory(), RaidControllerInventory.valueOf(drive), new ReplyCompletion<SelfTestLocalRaidReply>(ajc$this, msg, new SelfTestLocalRaidReply()));
    }

    private void handle(RefreshHbaDeviceMsg msg) {
        JoinPoint jp = jp("handle", msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(new StorageDeviceManagerImpl$AjcClosure5(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody4(StorageDeviceManagerImpl ajc$this, RefreshHbaDeviceMsg msg, JoinPoint jp) {
        RefreshHbaDeviceReply reply = new RefreshHbaDeviceReply();
        // The host must exist, since its hypervisor type is read unchecked.
        HostVO host = ajc$this.dbf.findByUuid(msg.getHostUuid(), HostVO.class);
        // The backend scans the host's HBAs, and StorageDeviceManagerImpl$4 receives msg and the
        // reply.
        ajc$this.getStorageDeviceBackend(host.getHypervisorType()).scanHba(HostInventory.valueOf(host),
                new StorageDeviceManagerImpl$4(ajc$this, msg, new AsyncBackup[0], msg, reply));
    }

    private void handle(RefreshLocalRaidMsg msg) {
        JoinPoint jp = jp("handle", msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(new StorageDeviceManagerImpl$AjcClosure7(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody6(StorageDeviceManagerImpl ajc$this, RefreshLocalRaidMsg msg, JoinPoint jp) {
        RefreshLocalRaidReply reply = new RefreshLocalRaidReply();
        HostVO host = ajc$this.dbf.findByUuid(msg.getHostUuid(), HostVO.class);
        // The backend scans the host's local RAID, and StorageDeviceManagerImpl$5 receives msg and
        // the reply.
        ajc$this.getStorageDeviceBackend(host.getHypervisorType()).scanLocalRaid(HostInventory.valueOf(host),
                new StorageDeviceManagerImpl$5(ajc$this, msg, new AsyncBackup[0], msg, reply));
    }

    private void syncHbaDevicesFromAgent(List<HbaDeviceStruct> structs, String hostUuid, Completion completion) {
        // Unlike the handle overloads, this method and the other methods that take a completion go
        // through AsyncSafeAspect's around advice.
        JoinPoint jp = jp("syncHbaDevicesFromAgent", structs, hostUuid, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new StorageDeviceManagerImpl$AjcClosure15(new Object[]{this, structs, hostUuid, completion, jp}), jp);
    }

    // the HBA ports are not stored: the scan is reported and the refresh completes
    static final void syncHbaDevicesFromAgent_aroundBody14(StorageDeviceManagerImpl ajc$this, List structs, String hostUuid, Completion completion, JoinPoint jp) {
        // The body takes a raw List, so each element is cast to HbaDeviceStruct.
        for (Object o : structs) {
            HbaDeviceStruct s = (HbaDeviceStruct) o;
            logger.debug(String.format("hba[name:%s, portName:%s, state:%s] found on host[uuid:%s]", s.getName(), s.getPortName(), s.getPortState(), hostUuid));
        }
        // Completes with success even when the scan found no HBA.
        completion.success();
    }

    /**
     * Static entry to the HBA sync with the instance as its first argument. It enters the same
     * advice with its own closure, and its body calls the same sync body.
     */
    static void access$2(StorageDeviceManagerImpl self, List structs, String hostUuid, Completion completion) {
        JoinPoint jp = self.jp("syncHbaDevicesFromAgent", structs, hostUuid, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new StorageDeviceManagerImpl$AjcClosure109(new Object[]{self, structs, hostUuid, completion, jp}), jp);
    }

    static final void access$2_aroundBody108(StorageDeviceManagerImpl self, List structs, String hostUuid, Completion completion, JoinPoint jp) {
        syncHbaDevicesFromAgent_aroundBody14(self, structs, hostUuid, completion, jp);
    }

    private void syncLocalRaidDbFromAgent(List<RaidPhysicalDriveStruct> structs, String hostUuid, Completion completion) {
        // Same pattern: the body below runs when AsyncSafeAspect's advice proceeds.
        JoinPoint jp = jp("syncLocalRaidDbFromAgent", structs, hostUuid, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new StorageDeviceManagerImpl$AjcClosure17(new Object[]{this, structs, hostUuid, completion, jp}), jp);
    }

    // the drives of the host become what the agent found: new ones are added, known ones updated
    // (their locate status kept) and missing ones removed
    static final void syncLocalRaidDbFromAgent_aroundBody16(StorageDeviceManagerImpl ajc$this, List structs, String hostUuid, Completion completion, JoinPoint jp) {
        // Only this host's stored drives are matched, so drives of other hosts are never updated
        // or removed here.
        List<RaidPhysicalDriveVO> existing = Q.New(RaidPhysicalDriveVO.class).eq(RaidPhysicalDriveVO_.hostUuid, hostUuid).list();
        // Drives are matched by serial number alone.
        Map<String, RaidPhysicalDriveVO> bySerial = new HashMap<>();
        for (RaidPhysicalDriveVO vo : existing) {
            bySerial.put(vo.getSerialNumber(), vo);
        }
        for (Object o : structs) {
            RaidPhysicalDriveStruct s = (RaidPhysicalDriveStruct) o;
            // remove both finds the stored drive and unmarks it, so whatever is left in bySerial
            // after the loop is a drive the agent no longer reports.
            RaidPhysicalDriveVO vo = bySerial.remove(s.getSerialNumber());
            boolean isNew = vo == null;
            if (isNew) {
                vo = new RaidPhysicalDriveVO();
                vo.setUuid(Platform.getUuid());
                vo.setHostUuid(hostUuid);
                // Only a new drive gets the Disabled locate status; a known drive keeps its locate
                // status, which none of the setters below touch.
                vo.setLocateStatus(LocateStatus.Disabled);
            }
            vo.setControllerName(s.getControllerName());
            // A missing adapter number, enclosure id or slot number is stored as 0. For example,
            // an entry with no enclosure id is stored with enclosure 0.
            vo.setAdapterNumber(s.getAdapterNumber() == null ? 0 : s.getAdapterNumber());
            vo.setEnclosureDeviceId(s.getEnclosureDeviceId() == null ? 0 : s.getEnclosureDeviceId());
            vo.setSlotNumber(s.getSlotNumber() == null ? 0 : s.getSlotNumber());
            vo.setWwn(s.getWwn());
            vo.setSerialNumber(s.getSerialNumber());
            vo.setDeviceModel(s.getDeviceModel());
            // A missing size is likewise stored as 0.
            vo.setSize(s.getSize() == null ? 0 : s.getSize());
            vo.setDriveState(s.getDriveState());
            vo.setDriveType(s.getDriveType());
            // New drives are persisted and known ones updated.
            if (isNew) {
                ajc$this.dbf.persist(vo);
            } else {
                ajc$this.dbf.update(vo);
            }
        }
        // Example: stored serials A, B and C with reported serials B and D gives B updated, D
        // added with Disabled locate, and A and C removed.
        for (RaidPhysicalDriveVO gone : bySerial.values()) {
            ajc$this.dbf.remove(gone);
        }
        // Success is reported only after every write and removal has been issued.
        completion.success();
    }

    /**
     * Static entry to the RAID sync, with its own closure, running the same body as
     * syncLocalRaidDbFromAgent.
     */
    static void access$3(StorageDeviceManagerImpl self, List structs, String hostUuid, Completion completion) {
        JoinPoint jp = self.jp("syncLocalRaidDbFromAgent", structs, hostUuid, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new StorageDeviceManagerImpl$AjcClosure111(new Object[]{self, structs, hostUuid, completion, jp}), jp);
    }

    static final void access$3_aroundBody110(StorageDeviceManagerImpl self, List structs, String hostUuid, Completion completion, JoinPoint jp) {
        syncLocalRaidDbFromAgent_aroundBody16(self, structs, hostUuid, completion, jp);
    }

    private void handle(APISelfTestLocalRaidMsg msg) {
        JoinPoint jp = jp("handle", msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(new StorageDeviceManagerImpl$AjcClosure31(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody30(StorageDeviceManagerImpl ajc$this, APISelfTestLocalRaidMsg msg, JoinPoint jp) {
        APISelfTestLocalRaidEvent event = new APISelfTestLocalRaidEvent(msg.getId());
        // Unlike the locate API handler, this one has no missing-drive check, so the uuid must
        // name a stored drive.
        RaidPhysicalDriveVO drive = ajc$this.dbf.findByUuid(msg.getUuid(), RaidPhysicalDriveVO.class);
        SelfTestLocalRaidMsg smsg = new SelfTestLocalRaidMsg();
        smsg.setHostUuid(drive.getHostUuid());
        smsg.setPhysicalDriveInventory(RaidPhysicalDriveInventory.valueOf(drive));
        // The target service instance is chosen by the drive's host uuid; handle_aroundBody2
        // serves the message there.
        ajc$this.bus.makeTargetServiceIdByResourceUuid(smsg, SERVICE_ID, drive.getHostUuid());
        // StorageDeviceManagerImpl$22 receives the API msg and the event.
        ajc$this.bus.send(smsg, new StorageDeviceManagerImpl$22(ajc$this, msg, new AsyncBackup[0], event));
    }

    private void handle(APIGetHostMultipathTopologyMsg msg) {
        JoinPoint jp = jp("handle", msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(new StorageDeviceManagerImpl$AjcClosure33(new Object[]{this, msg, jp}), jp);
    }

    // the luns seen by the host, asked by wwid; each answer is tied back to its lun and source
    static final void handle_aroundBody32(StorageDeviceManagerImpl ajc$this, APIGetHostMultipathTopologyMsg msg, JoinPoint jp) {
        APIGetHostMultipathTopologyReply reply = new APIGetHostMultipathTopologyReply();
        HostVO host = ajc$this.dbf.findByUuid(msg.getHostUuid(), HostVO.class);
        // Only luns with a host ref for this host are asked about; with none, the maps stay empty
        // and the agent gets an empty wwid list.
        List<String> lunUuids = Q.New(ScsiLunHostRefVO.class).select(ScsiLunHostRefVO_.scsiLunUuid).eq(ScsiLunHostRefVO_.hostUuid, msg.getHostUuid()).listValues();
        Map<String, String> wwidUuidMap = new HashMap<>();
        Map<String, String> lunSourceMap = new HashMap<>();
        if (!lunUuids.isEmpty()) {
            List<ScsiLunVO> luns = Q.New(ScsiLunVO.class).in(ResourceVO_.uuid, lunUuids).list();
            for (ScsiLunVO lun : luns) {
                // Keyed by wwid, so if two luns share a wwid the one listed later replaces the
                // earlier.
                wwidUuidMap.put(lun.getWwid(), lun.getUuid());
                // Keeps each lun's source tag by uuid, handed on with the wwid map.
                lunSourceMap.put(lun.getUuid(), lun.getSource());
            }
        }
        // The wwid list is a copy of the map's keys. Both maps, a fresh list, the reply and msg go
        // to StorageDeviceManagerImpl$23.
        ajc$this.getStorageDeviceBackend(host.getHypervisorType()).getHostMultipathTopology(HostInventory.valueOf(host), new ArrayList<>(wwidUuidMap.keySet()),
                new StorageDeviceManagerImpl$23(ajc$this, msg, new AsyncBackup[0], wwidUuidMap, lunSourceMap, new ArrayList<>(), reply, msg));
    }

    // the target a lun is reached through: the iqn for iSCSI, the storage wwnn for Fibre Channel,
    // the nqn for NVMe
    String getLunTarget(String lunUuid, String source) {
        // Returns null for a null uuid without any lookup.
        if (lunUuid == null) {
            return null;
        }
        // The tables are checked in order, iSCSI, then Fibre Channel, then NVMe, and the first one
        // holding the uuid decides.
        IscsiLunVO iscsiLun = dbf.findByUuid(lunUuid, IscsiLunVO.class);
        if (iscsiLun != null) {
            return iscsiLun.getTarget();
        }
        FiberChannelLunVO fcLun = dbf.findByUuid(lunUuid, FiberChannelLunVO.class);
        if (fcLun != null) {
            FiberChannelStorageVO storage = dbf.findByUuid(fcLun.getFiberChannelStorageUuid(), FiberChannelStorageVO.class);
            // A Fibre Channel lun whose storage row is gone yields null, not the source.
            return storage == null ? null : storage.getWwnn();
        }
        NvmeLunVO nvmeLun = dbf.findByUuid(lunUuid, NvmeLunVO.class);
        if (nvmeLun != null) {
            NvmeTargetVO target = dbf.findByUuid(nvmeLun.getNvmeTargetUuid(), NvmeTargetVO.class);
            // The same holds for an NVMe lun whose target row is gone.
            return target == null ? null : target.getNqn();
        }
        // The given source comes back only when the uuid is in none of the three lun tables.
        return source;
    }

    private void handle(APIGetLocalRaidPhysicalDriveSmartMsg msg) {
        JoinPoint jp = jp("handle", msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(new StorageDeviceManagerImpl$AjcClosure35(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody34(StorageDeviceManagerImpl ajc$this, APIGetLocalRaidPhysicalDriveSmartMsg msg, JoinPoint jp) {
        APIGetLocalRaidPhysicalDriveSmartReply reply = new APIGetLocalRaidPhysicalDriveSmartReply();
        // The drive must exist: its host uuid and inventories are read unchecked.
        RaidPhysicalDriveVO drive = ajc$this.dbf.findByUuid(msg.getUuid(), RaidPhysicalDriveVO.class);
        // Both the drive inventory and the controller inventory are built from the one VO;
        // StorageDeviceManagerImpl$24 receives the reply and msg.
        ajc$this.getBackendByHost(drive.getHostUuid()).getPhysicalDriveSmartData(RaidPhysicalDriveInventory.valueOf(drive), RaidControllerInventory.valueOf(drive),
                new StorageDeviceManagerImpl$24(ajc$this, msg, new AsyncBackup[0], reply, msg));
    }

    private void handle(APILocateLocalRaidPhysicalDriveMsg msg) {
        JoinPoint jp = jp("handle", msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(new StorageDeviceManagerImpl$AjcClosure37(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody36(StorageDeviceManagerImpl ajc$this, APILocateLocalRaidPhysicalDriveMsg msg, JoinPoint jp) {
        APILocateLocalRaidPhysicalDriveEvent event = new APILocateLocalRaidPhysicalDriveEvent(msg.getId());
        RaidPhysicalDriveVO drive = ajc$this.dbf.findByUuid(msg.getUuid(), RaidPhysicalDriveVO.class);
        // A missing drive gets an argument-error event, and no local message is sent.
        if (drive == null) {
            event.setError(Platform.argerr("raid physical drive[uuid:%s] is not found", msg.getUuid()));
            ajc$this.bus.publish(event);
            return;
        }
        LocateLocalRaidPhysicalDriveMsg lmsg = new LocateLocalRaidPhysicalDriveMsg();
        lmsg.setHostUuid(drive.getHostUuid());
        lmsg.setPhysicalDriveInventory(RaidPhysicalDriveInventory.valueOf(drive));
        // The locate flag passes through unchanged from the API message.
        lmsg.setLocate(msg.getLocate());
        // The message is routed by the drive's host uuid and served by handle_aroundBody0;
        // StorageDeviceManagerImpl$25 receives the API msg and the event.
        ajc$this.bus.makeTargetServiceIdByResourceUuid(lmsg, SERVICE_ID, drive.getHostUuid());
        ajc$this.bus.send(lmsg, new StorageDeviceManagerImpl$25(ajc$this, msg, new AsyncBackup[0], event));
    }

    private void handle(APIRefreshLocalRaidMsg msg) {
        JoinPoint jp = jp("handle", msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(new StorageDeviceManagerImpl$AjcClosure39(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody38(StorageDeviceManagerImpl ajc$this, APIRefreshLocalRaidMsg msg, JoinPoint jp) {
        APIRefreshLocalRaidEvent event = new APIRefreshLocalRaidEvent(msg.getId());
        RefreshLocalRaidMsg rmsg = new RefreshLocalRaidMsg();
        // The host uuid is taken from the message as given; no host lookup happens here.
        rmsg.setHostUuid(msg.getHostUuid());
        ajc$this.bus.makeTargetServiceIdByResourceUuid(rmsg, SERVICE_ID, msg.getHostUuid());
        // RefreshLocalRaidCallBack publishes the event once the local refresh replies.
        ajc$this.bus.send(rmsg, new RefreshLocalRaidCallBack(ajc$this, msg, event));
    }

    // ---- SCSI LUN

    private void handle(APIUpdateScsiLunMsg msg) {
        JoinPoint jp = jp("handle", msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(new StorageDeviceManagerImpl$AjcClosure83(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody82(StorageDeviceManagerImpl ajc$this, APIUpdateScsiLunMsg msg, JoinPoint jp) {
        APIUpdateScsiLunEvent event = new APIUpdateScsiLunEvent(msg.getId());
        // The lun must exist, since it is changed without a null check.
        ScsiLunVO lun = ajc$this.dbf.findByUuid(msg.getUuid(), ScsiLunVO.class);
        // Only non-null fields are applied, so an update carrying neither field just re-saves the
        // row.
        if (msg.getName() != null) {
            lun.setName(msg.getName());
        }
        if (msg.getState() != null) {
            // The state string is parsed with StorageDeviceState.valueOf, which throws
            // IllegalArgumentException for a name that is not one of its constants.
            lun.setState(StorageDeviceState.valueOf(msg.getState()));
        }
        // The event carries the row as read back after the update.
        event.setInventory(ScsiLunInventory.valueOf(ajc$this.dbf.updateAndRefresh(lun)));
        ajc$this.bus.publish(event);
    }

    // ---- iSCSI servers

    private void handle(APIAddIscsiServerMsg msg) {
        JoinPoint jp = jp("handle", msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(new StorageDeviceManagerImpl$AjcClosure85(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody84(StorageDeviceManagerImpl ajc$this, APIAddIscsiServerMsg msg, JoinPoint jp) {
        APIAddIscsiServerEvent event = new APIAddIscsiServerEvent(msg.getId());
        IscsiServerVO vo = new IscsiServerVO();
        vo.setUuid(Platform.getUuid());
        vo.setName(msg.getName());
        vo.setIp(msg.getIp());
        // A missing port defaults to 3260, the standard iSCSI port.
        vo.setPort(msg.getPort() == null ? 3260 : msg.getPort());
        vo.setChapUserName(msg.getChapUserName());
        vo.setChapUserPassword(msg.getChapUserPassword());
        // New servers start Enabled and with no cluster; hosts first log in when the server is
        // attached to a cluster.
        vo.setState(StorageDeviceState.Enabled);
        // The event is built from the persisted and refreshed row.
        vo = ajc$this.dbf.persistAndRefresh(vo);
        event.setInventory(IscsiServerInventory.valueOf(vo));
        ajc$this.bus.publish(event);
    }

    private void handle(APIDeleteIscsiServerMsg msg) {
        JoinPoint jp = jp("handle", msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(new StorageDeviceManagerImpl$AjcClosure99(new Object[]{this, msg, jp}), jp);
    }

    // a server still attached to a cluster is not deleted
    static final void handle_aroundBody98(StorageDeviceManagerImpl ajc$this, APIDeleteIscsiServerMsg msg, JoinPoint jp) {
        APIDeleteIscsiServerEvent event = new APIDeleteIscsiServerEvent(msg.getId());
        IscsiServerVO vo = ajc$this.dbf.findByUuid(msg.getUuid(), IscsiServerVO.class);
        // Deleting an unknown uuid publishes an event with no error.
        if (vo == null) {
            ajc$this.bus.publish(event);
            return;
        }
        if (Q.New(IscsiServerClusterRefVO.class).eq(IscsiServerClusterRefVO_.iscsiServerUuid, msg.getUuid()).isExists()) {
            event.setError(Platform.operr("iscsi server[uuid:%s] is still attached to a cluster, detach it first", msg.getUuid()));
            ajc$this.bus.publish(event);
            return;
        }
        // The cluster check above has passed, so the server has no cluster refs;
        // cleanStaleLunHostRef then finds no clusters and drops every host ref of each lun before
        // the lun itself is removed.
        for (IscsiLunVO lun : vo.getIscsiLuns()) {
            ajc$this.cleanStaleLunHostRef(lun, vo.getUuid());
            // reload fetches the lun's current row before it is removed; all luns go before the
            // server row.
            ajc$this.dbf.remove(ajc$this.dbf.reload(lun));
        }
        // The server row is removed by its primary key last.
        ajc$this.dbf.removeByPrimaryKey(msg.getUuid(), IscsiServerVO.class);
        ajc$this.bus.publish(event);
    }

    private void handle(APIUpdateIscsiServerMsg msg) {
        JoinPoint jp = jp("handle", msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(new StorageDeviceManagerImpl$AjcClosure103(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody102(StorageDeviceManagerImpl ajc$this, APIUpdateIscsiServerMsg msg, JoinPoint jp) {
        APIUpdateIscsiServerEvent event = new APIUpdateIscsiServerEvent(msg.getId());
        // The server must exist. Only the name and the CHAP fields change here, each only when
        // non-null; ip and port cannot be changed through this message.
        IscsiServerVO vo = ajc$this.dbf.findByUuid(msg.getUuid(), IscsiServerVO.class);
        if (msg.getName() != null) {
            vo.setName(msg.getName());
        }
        if (msg.getChapUserName() != null) {
            vo.setChapUserName(msg.getChapUserName());
        }
        if (msg.getChapUserPassword() != null) {
            vo.setChapUserPassword(msg.getChapUserPassword());
        }
        // The event carries the row as read back after the update.
        event.setInventory(IscsiServerInventory.valueOf(ajc$this.dbf.updateAndRefresh(vo)));
        ajc$this.bus.publish(event);
    }

    // removes the host refs of a lun that this server no longer gives to any host
    void cleanStaleLunHostRef(IscsiLunVO lun, String iscsiServerUuid) {
        // The clusters the server is attached to right now.
        List<String> clusterUuids = Q.New(IscsiServerClusterRefVO.class).select(IscsiServerClusterRefVO_.clusterUuid)
                .eq(IscsiServerClusterRefVO_.iscsiServerUuid, iscsiServerUuid).listValues();
        // Every host ref of the lun, whichever host holds it.
        List<ScsiLunHostRefVO> refs = Q.New(ScsiLunHostRefVO.class).eq(ScsiLunHostRefVO_.scsiLunUuid, lun.getUuid()).list();
        for (ScsiLunHostRefVO ref : refs) {
            HostVO host = dbf.findByUuid(ref.getHostUuid(), HostVO.class);
            // A ref stays only when its host still exists and sits in one of those clusters. For
            // example, clusters {c1}, host h1 in c1 and host h2 in c2: h2's ref is removed and
            // h1's kept.
            if (host == null || !clusterUuids.contains(host.getClusterUuid())) {
                dbf.remove(ref);
            }
        }
    }

    // ---- Fibre Channel

    private void handle(RefreshFiberChannelMsg msg) {
        JoinPoint jp = jp("handle", msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(new StorageDeviceManagerImpl$AjcClosure9(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody8(StorageDeviceManagerImpl ajc$this, RefreshFiberChannelMsg msg, JoinPoint jp) {
        // The scan runs through lambda$2. A failure is replied through ReplyCompletion, with this
        // fresh RefreshFiberChannelReply carrying the error.
        ajc$this.lambda$2(msg, new ReplyCompletion<RefreshFiberChannelReply>(ajc$this, msg, new RefreshFiberChannelReply()));
    }

    private void lambda$2(RefreshFiberChannelMsg msg, ReturnValueCompletion<RefreshFiberChannelReply> completion) {
        // Same join-point pattern under AsyncSafeAspect, with msg and the completion as arguments.
        JoinPoint jp = jp("lambda$2", msg, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new StorageDeviceManagerImpl$AjcClosure135(new Object[]{this, msg, completion, jp}), jp);
    }

    // scans the host's Fibre Channel devices, then stores what was found
    static final void lambda$2_aroundBody134(StorageDeviceManagerImpl ajc$this, RefreshFiberChannelMsg msg, ReturnValueCompletion completion, JoinPoint jp) {
        // The host must exist.
        HostVO host = ajc$this.dbf.findByUuid(msg.getHostUuid(), HostVO.class);
        // isRescan passes through and the third argument is null. FcScanCompletion stores the
        // result, then replies with its own new RefreshFiberChannelReply through ValueCompletion;
        // the reply held by ReplyCompletion is used only for errors.
        ajc$this.getStorageDeviceBackend(host.getHypervisorType()).scanFcDevice(HostInventory.valueOf(host), msg.isRescan(), null,
                new FcScanCompletion(ajc$this, msg.getHostUuid(), completion, new RefreshFiberChannelReply()));
    }

    private void syncFiberChannelDbFromAgent(List<StorageDeviceKvmCommands.FiberChannelLunStruct> structs, String hostUuid, Completion completion) {
        // Static entry point: access$4, called from FcScanCompletion.success.
        JoinPoint jp = jp("syncFiberChannelDbFromAgent", structs, hostUuid, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new StorageDeviceManagerImpl$AjcClosure19(new Object[]{this, structs, hostUuid, completion, jp}), jp);
    }

    // the storages and luns found are added or updated; the host keeps a ref to each lun it sees
    // and loses the refs of Fibre Channel luns it no longer sees
    static final void syncFiberChannelDbFromAgent_aroundBody18(StorageDeviceManagerImpl ajc$this, List structs, String hostUuid, Completion completion, JoinPoint jp) {
        // hosts of one zone refresh side by side and see the same storages: one at a time stores them
        synchronized (ajc$this.backends) {
            // The whole write pass runs inside the lock, which NVMe and iSCSI syncs also take, so
            // no two of these syncs write at once. Success is signalled only after the lock is
            // released.
            ajc$this.syncFiberChannel(structs, hostUuid);
        }
        completion.success();
    }

    /**
     * Storages are keyed by wwnn and luns by wwid across all hosts, so hosts that see the same lun
     * share one FiberChannelLunVO and each holds its own host ref.
     */
    private void syncFiberChannel(List structs, String hostUuid) {
        StorageDeviceManagerImpl ajc$this = this;
        List<String> seen = new ArrayList<>();
        for (Object o : structs) {
            StorageDeviceKvmCommands.FiberChannelLunStruct s = (StorageDeviceKvmCommands.FiberChannelLunStruct) o;
            // A storage not seen before is created, named after its wwnn.
            FiberChannelStorageVO storage = Q.New(FiberChannelStorageVO.class).eq(FiberChannelStorageVO_.wwnn, s.storageWwnn).find();
            if (storage == null) {
                storage = new FiberChannelStorageVO();
                storage.setUuid(Platform.getUuid());
                storage.setWwnn(s.storageWwnn);
                storage.setName(s.storageWwnn);
                storage = ajc$this.dbf.persistAndRefresh(storage);
            }
            // The lookup is by wwid among Fibre Channel luns only.
            FiberChannelLunVO lun = Q.New(FiberChannelLunVO.class).eq(LunAO_.wwid, s.wwid).find();
            boolean isNew = lun == null;
            if (isNew) {
                lun = new FiberChannelLunVO();
                lun.setUuid(Platform.getUuid());
                lun.setName(s.wwid);
                // Name and state are set only for a new lun, so a renamed or disabled lun keeps
                // those values across scans.
                lun.setState(StorageDeviceState.Enabled);
            }
            // fillLun overwrites all agent fields of a known lun and tags it "FiberChannel"; the
            // next line re-points it to the storage of this scan's wwnn.
            ajc$this.fillLun(lun, s, "FiberChannel");
            lun.setFiberChannelStorageUuid(storage.getUuid());
            // New luns are persisted and known ones updated, refreshed either way so the uuid used
            // below is the stored one.
            lun = isNew ? ajc$this.dbf.persistAndRefresh(lun) : ajc$this.dbf.updateAndRefresh(lun);
            // Creates or updates this host's ref, with the hctl and path this host reported.
            ajc$this.persistScsiLunHostRef(lun, hostUuid, s.hctl, s.path);
            // seen collects the lun uuids reported by this scan, for the cleanup below.
            seen.add(lun.getUuid());
        }
        // Every Fibre Channel lun uuid in the table. Refs of this host to other lun kinds share
        // the ScsiLunHostRefVO table, and this list keeps the cleanup off them.
        List<String> fcLunUuids = Q.New(FiberChannelLunVO.class).select(ResourceVO_.uuid).listValues();
        for (ScsiLunHostRefVO ref : Q.New(ScsiLunHostRefVO.class).eq(ScsiLunHostRefVO_.hostUuid, hostUuid).<ScsiLunHostRefVO>list()) {
            // Example: a host with refs to Fibre Channel luns L1 and L2 and to iSCSI lun I1, whose
            // scan reports only L2, loses L1's ref and keeps L2's and I1's.
            if (fcLunUuids.contains(ref.getScsiLunUuid()) && !seen.contains(ref.getScsiLunUuid())) {
                ajc$this.dbf.remove(ref);
            }
        }
    }

    /**
     * Static entry to the Fibre Channel sync, running the same body under its own closure.
     */
    static void access$4(StorageDeviceManagerImpl self, List structs, String hostUuid, Completion completion) {
        JoinPoint jp = self.jp("syncFiberChannelDbFromAgent", structs, hostUuid, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new StorageDeviceManagerImpl$AjcClosure113(new Object[]{self, structs, hostUuid, completion, jp}), jp);
    }

    static final void access$4_aroundBody112(StorageDeviceManagerImpl self, List structs, String hostUuid, Completion completion, JoinPoint jp) {
        syncFiberChannelDbFromAgent_aroundBody18(self, structs, hostUuid, completion, jp);
    }

    /**
     * Copies the agent fields and the source tag onto any LunAO, storing a null size as 0L; uuid,
     * name and state stay with the caller.
     */
    private void fillLun(LunAO lun, StorageDeviceKvmCommands.LunStruct s, String source) {
        lun.setWwid(s.wwid);
        lun.setVendor(s.vendor);
        lun.setModel(s.model);
        lun.setWwn(s.wwn);
        lun.setSerial(s.serial);
        lun.setHctl(s.hctl);
        lun.setType(s.type);
        lun.setPath(s.path);
        lun.setSize(s.size == null ? 0L : s.size);
        lun.setSource(source);
    }

    void persistScsiLunHostRef(ScsiLunVO lun, String hostUuid, String hctl, String path) {
        // Keyed by the (lun, host) pair: an existing ref has its hctl and path overwritten,
        // otherwise a new ref is persisted.
        ScsiLunHostRefVO ref = Q.New(ScsiLunHostRefVO.class).eq(ScsiLunHostRefVO_.scsiLunUuid, lun.getUuid()).eq(ScsiLunHostRefVO_.hostUuid, hostUuid).find();
        if (ref == null) {
            ref = new ScsiLunHostRefVO();
            ref.setScsiLunUuid(lun.getUuid());
            ref.setHostUuid(hostUuid);
            ref.setHctl(hctl);
            ref.setPath(path);
            dbf.persist(ref);
        } else {
            ref.setHctl(hctl);
            ref.setPath(path);
            dbf.update(ref);
        }
    }

    private void handle(APIRefreshFiberChannelStorageMsg msg) {
        JoinPoint jp = jp("handle", msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(new StorageDeviceManagerImpl$AjcClosure55(new Object[]{this, msg, jp}), jp);
    }

    // every host of the zone rescans; the storages the zone's hosts see are published
    static final void handle_aroundBody54(StorageDeviceManagerImpl ajc$this, APIRefreshFiberChannelStorageMsg msg, JoinPoint jp) {
        APIRefreshFiberChannelStorageEvent event = new APIRefreshFiberChannelStorageEvent(msg.getId());
        // Every host of the zone in the message is taken, whatever its cluster.
        List<HostVO> hosts = Q.New(HostVO.class).eq(HostAO_.zoneUuid, msg.getZoneUuid()).list();
        // Each host step runs lambda$23 with a step argument of 5. The run ends in
        // StorageDeviceManagerImpl$34, which receives msg and the event.
        new While<>(hosts).step((host, whileCompletion) -> ajc$this.lambda$23(msg, host, whileCompletion), 5)
                .run(new StorageDeviceManagerImpl$34(ajc$this, msg, new AsyncBackup[0], msg, event));
    }

    private void lambda$23(APIRefreshFiberChannelStorageMsg msg, HostVO host, WhileCompletion whileCompletion) {
        // Join point for the per-host step under AsyncSafeAspect.
        JoinPoint jp = jp("lambda$23", msg, host, whileCompletion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new StorageDeviceManagerImpl$AjcClosure139(new Object[]{this, msg, host, whileCompletion, jp}), jp);
    }

    static final void lambda$23_aroundBody138(StorageDeviceManagerImpl ajc$this, APIRefreshFiberChannelStorageMsg msg, HostVO host, WhileCompletion whileCompletion, JoinPoint jp) {
        RefreshFiberChannelMsg rmsg = new RefreshFiberChannelMsg();
        rmsg.setHostUuid(host.getUuid());
        // Always a rescan, whatever the API message asked.
        rmsg.setRescan(true);
        // Routed by the host's own uuid and served by handle_aroundBody8.
        ajc$this.bus.makeTargetServiceIdByResourceUuid(rmsg, SERVICE_ID, host.getUuid());
        // StorageDeviceManagerImpl$33 receives the step's WhileCompletion.
        ajc$this.bus.send(rmsg, new StorageDeviceManagerImpl$33(ajc$this, whileCompletion, new AsyncBackup[0], whileCompletion));
    }

    // ---- SCSI LUN

    private void handle(APIDetachScsiLunFromVmInstanceMsg msg) {
        JoinPoint jp = jp("handle", msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(new StorageDeviceManagerImpl$AjcClosure53(new Object[]{this, msg, jp}), jp);
    }

    // a stopped VM only loses the ref; a running one has the lun taken off on its host first
    static final void handle_aroundBody52(StorageDeviceManagerImpl ajc$this, APIDetachScsiLunFromVmInstanceMsg msg, JoinPoint jp) {
        APIDetachScsiLunFromVmInstanceEvent event = new APIDetachScsiLunFromVmInstanceEvent(msg.getId());
        ScsiLunVmInstanceRefVO ref = Q.New(ScsiLunVmInstanceRefVO.class).eq(ScsiLunVmInstanceRefVO_.scsiLunUuid, msg.getUuid())
                .eq(ScsiLunVmInstanceRefVO_.vmInstanceUuid, msg.getVmInstanceUuid()).find();
        // If no ref links this lun and VM, the handler fails with an argument error and changes
        // nothing.
        if (ref == null) {
            event.setError(Platform.argerr("scsi lun[uuid:%s] is not attached to vm[uuid:%s]", msg.getUuid(), msg.getVmInstanceUuid()));
            ajc$this.bus.publish(event);
            return;
        }
        ScsiLunVO lun = ajc$this.dbf.findByUuid(msg.getUuid(), ScsiLunVO.class);
        // The VM must exist: its host uuid is read unchecked.
        VmInstanceVO vm = ajc$this.dbf.findByUuid(msg.getVmInstanceUuid(), VmInstanceVO.class);
        // A VM with no host uuid has only its stored ref to drop, so no agent is called.
        if (vm.getHostUuid() == null) {
            ajc$this.dbf.remove(ref);
            // The tag is keyed by the ref's uuid, so it is deleted together with the ref.
            StorageDeviceSsytemTags.DISABLE_ATTACH_MULTIPATH.delete(ref.getUuid());
            event.setInventory(ScsiLunInventory.valueOf(lun));
            ajc$this.bus.publish(event);
            return;
        }
        // A running VM's host backend detaches the lun. StorageDeviceManagerImpl$32 receives the
        // ref, msg and event.
        ajc$this.getBackendByHost(vm.getHostUuid()).detachScsiLunFromVm(lun, vm, ref, new StorageDeviceManagerImpl$32(ajc$this, msg, new AsyncBackup[0], ref, msg, event));
    }

    private void handle(APIDetachScsiLunFromHostMsg msg) {
        JoinPoint jp = jp("handle", msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(new StorageDeviceManagerImpl$AjcClosure81(new Object[]{this, msg, jp}), jp);
    }

    // a lun in use by a VM on the host is kept
    static final void handle_aroundBody80(StorageDeviceManagerImpl ajc$this, APIDetachScsiLunFromHostMsg msg, JoinPoint jp) {
        APIDetachScsiLunFromHostEvent event = new APIDetachScsiLunFromHostEvent(msg.getId());
        // First the VMs that use the lun; the second query, whether any of them runs on this host,
        // runs only when that list is non-empty.
        List<String> vmUuids = Q.New(ScsiLunVmInstanceRefVO.class).select(ScsiLunVmInstanceRefVO_.vmInstanceUuid).eq(ScsiLunVmInstanceRefVO_.scsiLunUuid, msg.getUuid()).listValues();
        if (!vmUuids.isEmpty() && Q.New(VmInstanceVO.class).in(ResourceVO_.uuid, vmUuids).eq(VmInstanceAO_.hostUuid, msg.getHostUuid()).isExists()) {
            event.setError(Platform.operr("scsi lun[uuid:%s] is attached to a vm running on host[uuid:%s], detach it from the vm first", msg.getUuid(), msg.getHostUuid()));
            ajc$this.bus.publish(event);
            return;
        }
        // The completion publishes the event with the lun as stored when the detach ends, or with
        // a null inventory if the lun row is gone.
        ajc$this.handleDetach(msg, new PublishLunEventCompletion(ajc$this, msg.getUuid(), event));
    }

    private void handleDetach(APIDetachScsiLunFromHostMsg msg, NoErrorCompletion completion) {
        JoinPoint jp = jp("handleDetach", msg, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new StorageDeviceManagerImpl$AjcClosure79(new Object[]{this, msg, completion, jp}), jp);
    }

    // the host's ref goes once the agent took the lun off; a failure is logged, the ref kept and the API event fails
    static final void handleDetach_aroundBody78(StorageDeviceManagerImpl ajc$this, APIDetachScsiLunFromHostMsg msg, NoErrorCompletion completion, JoinPoint jp) {
        // The lun row is passed as read; DetachFromHostCompletion deletes the (lun, host) ref only
        // after the agent succeeded.
        ScsiLunVO lun = ajc$this.dbf.findByUuid(msg.getUuid(), ScsiLunVO.class);
        ajc$this.getBackendByHost(msg.getHostUuid()).detachScsiLunFromHost(lun, msg.getHostUuid(), new DetachFromHostCompletion(ajc$this, msg, completion));
    }

    static void access$22(StorageDeviceManagerImpl self, APIDetachScsiLunFromHostMsg msg, NoErrorCompletion completion) {
        JoinPoint jp = self.jp("handleDetach", msg, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new StorageDeviceManagerImpl$AjcClosure129(new Object[]{self, msg, completion, jp}), jp);
    }

    static final void access$22_aroundBody128(StorageDeviceManagerImpl self, APIDetachScsiLunFromHostMsg msg, NoErrorCompletion completion, JoinPoint jp) {
        handleDetach_aroundBody78(self, msg, completion, jp);
    }

    private void handle(APICheckScsiLunClusterStatusMsg msg) {
        JoinPoint jp = jp("handle", msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(new StorageDeviceManagerImpl$AjcClosure41(new Object[]{this, msg, jp}), jp);
    }

    // a lun is available to a cluster when every host of the cluster sees it
    static final void handle_aroundBody40(StorageDeviceManagerImpl ajc$this, APICheckScsiLunClusterStatusMsg msg, JoinPoint jp) {
        APICheckScsiLunClusterStatusReply reply = new APICheckScsiLunClusterStatusReply();
        // The hosts of the cluster, and below, the hosts that hold a ref to the lun.
        List<String> hostUuids = Q.New(HostVO.class).select(ResourceVO_.uuid).eq(HostAO_.clusterUuid, msg.getClusterUuid()).listValues();
        List<String> seeing = Q.New(ScsiLunHostRefVO.class).select(ScsiLunHostRefVO_.hostUuid).eq(ScsiLunHostRefVO_.scsiLunUuid, msg.getUuid()).listValues();
        List<String> missing = new ArrayList<>(hostUuids);
        // removeAll leaves the cluster's hosts that have no ref. For example, hosts h1, h2 and h3
        // with refs on h1 and h3 give missing [h2] and available false.
        missing.removeAll(seeing);
        reply.setMissingHostUuids(missing);
        // A cluster with no hosts is reported unavailable even though no host is missing.
        reply.setAvailable(!hostUuids.isEmpty() && missing.isEmpty());
        ajc$this.bus.reply(msg, reply);
    }

    private void handle(APIGetScsiLunCandidatesForAttachingVmMsg msg) {
        JoinPoint jp = jp("handle", msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(new StorageDeviceManagerImpl$AjcClosure43(new Object[]{this, msg, jp}), jp);
    }

    // a running VM can take the enabled luns its host sees; a stopped one those all hosts of its
    // cluster see; luns already attached to the VM are left out
    static final void handle_aroundBody42(StorageDeviceManagerImpl ajc$this, APIGetScsiLunCandidatesForAttachingVmMsg msg, JoinPoint jp) {
        APIGetScsiLunCandidatesForAttachingVmReply reply = new APIGetScsiLunCandidatesForAttachingVmReply();
        // The VM must exist: its host uuid is read unchecked.
        VmInstanceVO vm = ajc$this.dbf.findByUuid(msg.getVmInstanceUuid(), VmInstanceVO.class);
        // A VM with no host takes the cluster-wide path, answered through
        // CandidatesReplyCompletion.
        if (vm.getHostUuid() == null) {
            ajc$this.getScsiLunCandidatesForStoppedVm(msg.getVmInstanceUuid(), new CandidatesReplyCompletion(ajc$this, msg, reply));
            return;
        }
        // For a running VM, the candidates start from the luns its current host holds refs to.
        List<String> lunUuids = Q.New(ScsiLunHostRefVO.class).select(ScsiLunHostRefVO_.scsiLunUuid).eq(ScsiLunHostRefVO_.hostUuid, vm.getHostUuid()).listValues();
        reply.setInventories(ajc$this.candidates(lunUuids, vm.getUuid()));
        ajc$this.bus.reply(msg, reply);
    }

    private List<ScsiLunInventory> candidates(List<String> lunUuids, String vmUuid) {
        // The luns already attached to this VM.
        List<String> attached = Q.New(ScsiLunVmInstanceRefVO.class).select(ScsiLunVmInstanceRefVO_.scsiLunUuid).eq(ScsiLunVmInstanceRefVO_.vmInstanceUuid, vmUuid).listValues();
        List<String> uuids = new ArrayList<>(lunUuids);
        // Example: the host sees L1, L2 and L3 and the VM already has L2; L1 and L3 go to the
        // query, and if L3 is not Enabled only L1 is returned.
        uuids.removeAll(attached);
        // Nothing left means a new empty list without a query.
        if (uuids.isEmpty()) {
            return new ArrayList<>();
        }
        // Only luns in the Enabled state are returned.
        return ScsiLunInventory.valueOf(Q.New(ScsiLunVO.class).in(ResourceVO_.uuid, uuids).eq(ScsiLunVO_.state, StorageDeviceState.Enabled).<ScsiLunVO>list());
    }

    private void getScsiLunCandidatesForStoppedVm(String vmUuid, ReturnValueCompletion<List<ScsiLunInventory>> completion) {
        // Join point for the stopped-VM path; results arrive through the completion.
        JoinPoint jp = jp("getScsiLunCandidatesForStoppedVm", vmUuid, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new StorageDeviceManagerImpl$AjcClosure45(new Object[]{this, vmUuid, completion, jp}), jp);
    }

    static final void getScsiLunCandidatesForStoppedVm_aroundBody44(StorageDeviceManagerImpl ajc$this, String vmUuid, ReturnValueCompletion completion, JoinPoint jp) {
        VmInstanceVO vm = ajc$this.dbf.findByUuid(vmUuid, VmInstanceVO.class);
        // The cluster comes from the VM, else from its last host. With neither, there are no hosts
        // and so no candidates.
        String clusterUuid = vm.getClusterUuid();
        if (clusterUuid == null && vm.getLastHostUuid() != null) {
            HostVO last = ajc$this.dbf.findByUuid(vm.getLastHostUuid(), HostVO.class);
            clusterUuid = last == null ? null : last.getClusterUuid();
        }
        List<String> hostUuids = clusterUuid == null ? new ArrayList<>() : Q.New(HostVO.class).select(ResourceVO_.uuid).eq(HostAO_.clusterUuid, clusterUuid).listValues();
        List<String> common = null;
        // Intersection over the hosts: the first host's luns seed common and each later host keeps
        // only what it also sees. For example, h1 {A, B, C}, h2 {B, C} and h3 {C, D} leave {C};
        // one host with no refs empties the set.
        for (String hostUuid : hostUuids) {
            List<String> seen = Q.New(ScsiLunHostRefVO.class).select(ScsiLunHostRefVO_.scsiLunUuid).eq(ScsiLunHostRefVO_.hostUuid, hostUuid).listValues();
            if (common == null) {
                common = new ArrayList<>(seen);
            } else {
                common.retainAll(seen);
            }
        }
        // With no hosts in the cluster, common stays null and becomes an empty list.
        completion.success(ajc$this.candidates(common == null ? new ArrayList<>() : common, vmUuid));
    }

    private void handle(APIAttachScsiLunToVmInstanceMsg msg) {
        JoinPoint jp = jp("handle", msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(new StorageDeviceManagerImpl$AjcClosure47(new Object[]{this, msg, jp}), jp);
    }

    // attaching runs in the VM's queue, one at a time per VM
    static final void handle_aroundBody46(StorageDeviceManagerImpl ajc$this, APIAttachScsiLunToVmInstanceMsg msg, JoinPoint jp) {
        // The task's sync signature includes the VM uuid, which is what gives each VM its own
        // queue.
        ajc$this.thdf.chainSubmit(new AttachScsiLunInVmQueueTask(ajc$this, msg));
    }

    private void dohandleInVmQueue(APIAttachScsiLunToVmInstanceMsg msg, ReturnValueCompletion<APIAttachScsiLunToVmInstanceEvent> completion) {
        JoinPoint jp = jp("dohandleInVmQueue", msg, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new StorageDeviceManagerImpl$AjcClosure49(new Object[]{this, msg, completion, jp}), jp);
    }

    static final void dohandleInVmQueue_aroundBody48(StorageDeviceManagerImpl ajc$this, APIAttachScsiLunToVmInstanceMsg msg, ReturnValueCompletion completion, JoinPoint jp) {
        // The queued path forwards to dohandle with the same completion, passing through the
        // advice once more.
        ajc$this.dohandle(msg, completion);
    }

    /**
     * Static entry used by AttachScsiLunInVmQueueTask.run; it runs the queued body under its own
     * closure.
     */
    static void access$16(StorageDeviceManagerImpl self, APIAttachScsiLunToVmInstanceMsg msg, ReturnValueCompletion completion) {
        JoinPoint jp = self.jp("dohandleInVmQueue", msg, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new StorageDeviceManagerImpl$AjcClosure119(new Object[]{self, msg, completion, jp}), jp);
    }

    static final void access$16_aroundBody118(StorageDeviceManagerImpl self, APIAttachScsiLunToVmInstanceMsg msg, ReturnValueCompletion completion, JoinPoint jp) {
        dohandleInVmQueue_aroundBody48(self, msg, completion, jp);
    }

    private void dohandle(APIAttachScsiLunToVmInstanceMsg msg, ReturnValueCompletion<APIAttachScsiLunToVmInstanceEvent> completion) {
        JoinPoint jp = jp("dohandle", msg, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new StorageDeviceManagerImpl$AjcClosure51(new Object[]{this, msg, completion, jp}), jp);
    }

    // the ref is stored first; a stopped VM gets the lun when it starts, a running one now, through
    // multipath unless the message turns it off (then the ref carries the disableAttachMultipath tag)
    static final void dohandle_aroundBody50(StorageDeviceManagerImpl ajc$this, APIAttachScsiLunToVmInstanceMsg msg, ReturnValueCompletion completion, JoinPoint jp) {
        APIAttachScsiLunToVmInstanceEvent event = new APIAttachScsiLunToVmInstanceEvent(msg.getId());
        ScsiLunVO lun = ajc$this.dbf.findByUuid(msg.getUuid(), ScsiLunVO.class);
        // The VM must exist: its host uuid is read unchecked.
        VmInstanceVO vm = ajc$this.dbf.findByUuid(msg.getVmInstanceUuid(), VmInstanceVO.class);
        // Attaching a lun the VM already has fails before anything is stored.
        if (Q.New(ScsiLunVmInstanceRefVO.class).eq(ScsiLunVmInstanceRefVO_.scsiLunUuid, msg.getUuid()).eq(ScsiLunVmInstanceRefVO_.vmInstanceUuid, msg.getVmInstanceUuid()).isExists()) {
            completion.fail(Platform.argerr("scsi lun[uuid:%s] is already attached to vm[uuid:%s]", msg.getUuid(), msg.getVmInstanceUuid()));
            return;
        }
        // A running VM needs a ref from its host to the lun; a VM without a host skips this check.
        if (vm.getHostUuid() != null && !Q.New(ScsiLunHostRefVO.class).eq(ScsiLunHostRefVO_.scsiLunUuid, msg.getUuid()).eq(ScsiLunHostRefVO_.hostUuid, vm.getHostUuid()).isExists()) {
            completion.fail(Platform.operr("scsi lun[uuid:%s] is not seen by host[uuid:%s] of vm[uuid:%s]", msg.getUuid(), vm.getHostUuid(), msg.getVmInstanceUuid()));
            return;
        }
        ScsiLunVmInstanceRefVO ref = new ScsiLunVmInstanceRefVO();
        ref.setUuid(Platform.getUuid());
        ref.setScsiLunUuid(msg.getUuid());
        ref.setVmInstanceUuid(msg.getVmInstanceUuid());
        // The device id is read from the VM's existing refs before this ref is persisted.
        ref.setDeviceId(ajc$this.nextLunDeviceId(msg.getVmInstanceUuid()));
        // Multipath is on unless the message disables it.
        ref.setAttachMultipath(!msg.isDisableMultiPath());
        ref = ajc$this.dbf.persistAndRefresh(ref);
        // The tag marks refs attached without multipath; AttachLunToVmCompletion.fail and the
        // detach handler delete it with the ref.
        if (msg.isDisableMultiPath()) {
            StorageDeviceSsytemTags.DISABLE_ATTACH_MULTIPATH.newSystemTagCreator(ref.getUuid()).create();
        }
        // For a VM without a host, the ref and any tag stay and success is reported with the lun
        // as read earlier; no agent is called.
        if (vm.getHostUuid() == null) {
            event.setInventory(ScsiLunInventory.valueOf(lun));
            completion.success(event);
            return;
        }
        // From here on, any failure reaches AttachLunToVmCompletion.fail, which removes the ref
        // and tag stored above.
        AttachLunToVmCompletion attach = new AttachLunToVmCompletion(ajc$this, lun, vm, ref, event, completion);
        if (ref.isAttachMultipath()) {
            // The host's backend enables multipath first; MultipathEnabledCompletion then runs the
            // attach, or passes a failure into the same cleanup.
            ajc$this.getBackendByHost(vm.getHostUuid()).enableMultipathDevice(HostInventory.valueOf(ajc$this.dbf.findByUuid(vm.getHostUuid(), HostVO.class)), attach.afterMultipath());
        } else {
            // Without multipath the backend attaches straight away.
            attach.attach();
        }
    }

    // one past the highest device id among the luns attached to the VM
    private int nextLunDeviceId(String vmUuid) {
        // The highest device id among this VM's lun refs, null when it has none.
        Integer max = SQL.New("select max(ref.deviceId) from ScsiLunVmInstanceRefVO ref where ref.vmInstanceUuid = :vmUuid", Integer.class)
                .param("vmUuid", vmUuid).find();
        // No refs yet starts at 1, and ids 1 and 4 give 5; gaps left by detached luns are not
        // reused.
        return max == null ? 1 : max + 1;
    }

    /**
     * Static entry to dohandle, used by attachOtherDiskToVm, which thereby skips the per-VM queue.
     */
    static void access$17(StorageDeviceManagerImpl self, APIAttachScsiLunToVmInstanceMsg msg, ReturnValueCompletion completion) {
        JoinPoint jp = self.jp("dohandle", msg, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new StorageDeviceManagerImpl$AjcClosure121(new Object[]{self, msg, completion, jp}), jp);
    }

    static final void access$17_aroundBody120(StorageDeviceManagerImpl self, APIAttachScsiLunToVmInstanceMsg msg, ReturnValueCompletion completion, JoinPoint jp) {
        dohandle_aroundBody50(self, msg, completion, jp);
    }

    // ---- NVMe servers

    private void handle(APIAddNvmeServerMsg msg) {
        JoinPoint jp = jp("handle", msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(new StorageDeviceManagerImpl$AjcClosure57(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody56(StorageDeviceManagerImpl ajc$this, APIAddNvmeServerMsg msg, JoinPoint jp) {
        APIAddNvmeServerEvent event = new APIAddNvmeServerEvent(msg.getId());
        NvmeServerVO vo = new NvmeServerVO();
        vo.setUuid(Platform.getUuid());
        vo.setName(msg.getName());
        vo.setIp(msg.getIp());
        // Defaults: port 4420, the usual NVMe over TCP port, and transport "tcp".
        vo.setPort(msg.getPort() == null ? 4420 : msg.getPort());
        vo.setTransport(msg.getTransport() == null ? "tcp" : msg.getTransport());
        // New servers start Enabled and with no cluster.
        vo.setState(StorageDeviceState.Enabled);
        // The event is built from the persisted and refreshed row.
        event.setInventory(NvmeServerInventory.valueOf(ajc$this.dbf.persistAndRefresh(vo)));
        ajc$this.bus.publish(event);
    }

    private void handle(APIUpdateNvmeServerMsg msg) {
        JoinPoint jp = jp("handle", msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(new StorageDeviceManagerImpl$AjcClosure27(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody26(StorageDeviceManagerImpl ajc$this, APIUpdateNvmeServerMsg msg, JoinPoint jp) {
        APIUpdateNvmeServerEvent event = new APIUpdateNvmeServerEvent(msg.getId());
        // The server must exist; only a non-null name is applied.
        NvmeServerVO vo = ajc$this.dbf.findByUuid(msg.getUuid(), NvmeServerVO.class);
        if (msg.getName() != null) {
            vo.setName(msg.getName());
        }
        // The event carries the row as read back after the update.
        event.setInventory(NvmeServerInventory.valueOf(ajc$this.dbf.updateAndRefresh(vo)));
        ajc$this.bus.publish(event);
    }

    private void handle(APIDeleteNvmeServerMsg msg) {
        JoinPoint jp = jp("handle", msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(new StorageDeviceManagerImpl$AjcClosure75(new Object[]{this, msg, jp}), jp);
    }

    // a server still attached to a cluster is not deleted; its targets go with it
    static final void handle_aroundBody74(StorageDeviceManagerImpl ajc$this, APIDeleteNvmeServerMsg msg, JoinPoint jp) {
        APIDeleteNvmeServerEvent event = new APIDeleteNvmeServerEvent(msg.getId());
        // A server still referenced by any cluster is refused with an operation error, before any
        // lookup of the server itself.
        if (Q.New(NvmeServerClusterRefVO.class).eq(NvmeServerClusterRefVO_.nvmeServerUuid, msg.getUuid()).isExists()) {
            event.setError(Platform.operr("nvme server[uuid:%s] is still attached to a cluster, detach it first", msg.getUuid()));
            ajc$this.bus.publish(event);
            return;
        }
        // An unknown uuid publishes an event with no error and deletes nothing.
        if (ajc$this.dbf.isExist(msg.getUuid(), NvmeServerVO.class)) {
            // Targets are bulk-deleted by server uuid before the server row.
            SQL.New(NvmeTargetVO.class).eq(NvmeTargetVO_.nvmeServerUuid, msg.getUuid()).delete();
            ajc$this.dbf.removeByPrimaryKey(msg.getUuid(), NvmeServerVO.class);
        }
        ajc$this.bus.publish(event);
    }

    // ---- NVMe servers in clusters

    /** What attaching an NVMe server to a cluster works on, shared by its flows. */
    static class AttachNvmeServerContext {
        /**
         * Guards nvmeServerChecker and checkerHostUuid, which are reset under it when each connect
         * pass starts.
         */
        final Object lock = new Object();
        APIAttachNvmeServerToClusterMsg msg;
        /**
         * Built in memory by doAttachNvmeServerToCluster from the message's server and cluster
         * uuids.
         */
        NvmeServerClusterRefVO refVO;
        /**
         * The target cluster's hosts, read once; every retry reuses this list.
         */
        List<HostVO> hostVOS;
        /**
         * The hosts of clusters the server already served when the attach began.
         */
        List<String> attachedHostUuids;
        /**
         * A synchronized set, since steps of a pass may add to it; cleanNvmeServer disconnects
         * only the hosts listed here.
         */
        final Set<String> hostsConnected = Collections.synchronizedSet(new HashSet<>());
        /**
         * Both fields are cleared under lock at the start of each connect pass.
         */
        NvmeServerInventory nvmeServerChecker;
        String checkerHostUuid;
    }

    private void handle(APIAttachNvmeServerToClusterMsg msg) {
        JoinPoint jp = jp("handle", msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(new StorageDeviceManagerImpl$AjcClosure59(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody58(StorageDeviceManagerImpl ajc$this, APIAttachNvmeServerToClusterMsg msg, JoinPoint jp) {
        // Queued as the chain task StorageDeviceManagerImpl$35, built from msg.
        ajc$this.thdf.chainSubmit(new StorageDeviceManagerImpl$35(ajc$this, msg, new AsyncBackup[0], msg));
    }

    void doAttachNvmeServerToCluster(APIAttachNvmeServerToClusterMsg msg, Completion completion) {
        JoinPoint jp = jp("doAttachNvmeServerToCluster", msg, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new StorageDeviceManagerImpl$AjcClosure61(new Object[]{this, msg, completion, jp}), jp);
    }

    // the hosts of the cluster connect to the server; hosts of clusters it already serves refresh
    static final void doAttachNvmeServerToCluster_aroundBody60(StorageDeviceManagerImpl ajc$this, APIAttachNvmeServerToClusterMsg msg, Completion completion, JoinPoint jp) {
        // If the server is already attached to this cluster, the attach fails with an argument
        // error.
        if (Q.New(NvmeServerClusterRefVO.class).eq(NvmeServerClusterRefVO_.nvmeServerUuid, msg.getUuid()).eq(NvmeServerClusterRefVO_.clusterUuid, msg.getClusterUuid()).isExists()) {
            completion.fail(Platform.argerr("nvme server[uuid:%s] is already attached to cluster[uuid:%s]", msg.getUuid(), msg.getClusterUuid()));
            return;
        }
        AttachNvmeServerContext context = new AttachNvmeServerContext();
        context.msg = msg;
        context.refVO = new NvmeServerClusterRefVO();
        context.refVO.setNvmeServerUuid(msg.getUuid());
        context.refVO.setClusterUuid(msg.getClusterUuid());
        // The hosts are read once here and shared through the context.
        context.hostVOS = Q.New(HostVO.class).eq(HostAO_.clusterUuid, msg.getClusterUuid()).list();
        List<String> clusterUuids = Q.New(NvmeServerClusterRefVO.class).select(NvmeServerClusterRefVO_.clusterUuid)
                .eq(NvmeServerClusterRefVO_.nvmeServerUuid, msg.getUuid()).listValues();
        // Empty when the server serves no cluster yet, so no in query runs with an empty list.
        context.attachedHostUuids = clusterUuids.isEmpty() ? new ArrayList<>()
                : Q.New(HostVO.class).select(ResourceVO_.uuid).in(HostAO_.clusterUuid, clusterUuids).listValues();
        // The flow chain starts with a times value of 3.
        ajc$this.attachNvmeServerToClusterAndRetry(context, 3, completion);
    }

    private void attachNvmeServerToClusterAndRetry(AttachNvmeServerContext context, int times, Completion completion) {
        JoinPoint jp = jp("attachNvmeServerToClusterAndRetry", context, times, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new StorageDeviceManagerImpl$AjcClosure63(new Object[]{this, context, times, completion, jp}), jp);
    }

    static final void attachNvmeServerToClusterAndRetry_aroundBody62(StorageDeviceManagerImpl ajc$this, AttachNvmeServerContext context, int times, Completion completion, JoinPoint jp) {
        // Four flows run in order: StorageDeviceManagerImpl$36 gets times and the context, and $37
        // to $39 get the context. Done goes to $41 and error to $40, both holding completion.
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        // The chain name carries both uuids, for example attach-nvme-server-s1-to-cluster-c1.
        chain.setName(String.format("attach-nvme-server-%s-to-cluster-%s", context.msg.getUuid(), context.msg.getClusterUuid()));
        chain.then(new StorageDeviceManagerImpl$36(ajc$this, times, context))
                .then(new StorageDeviceManagerImpl$37(ajc$this, context))
                .then(new StorageDeviceManagerImpl$38(ajc$this, context))
                .then(new StorageDeviceManagerImpl$39(ajc$this, context))
                .done(new StorageDeviceManagerImpl$41(ajc$this, completion, new AsyncBackup[0], completion))
                .error(new StorageDeviceManagerImpl$40(ajc$this, completion, new AsyncBackup[0], completion))
                .start();
    }

    private void attachNvmeServerToCluster(AttachNvmeServerContext context, Completion completion) {
        JoinPoint jp = jp("attachNvmeServerToCluster", context, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new StorageDeviceManagerImpl$AjcClosure65(new Object[]{this, context, completion, jp}), jp);
    }

    // every host of the cluster connects; all must see the same targets
    static final void attachNvmeServerToCluster_aroundBody64(StorageDeviceManagerImpl ajc$this, AttachNvmeServerContext context, Completion completion, JoinPoint jp) {
        // The server row is re-read at each pass.
        NvmeServerVO vo = ajc$this.dbf.findByUuid(context.msg.getUuid(), NvmeServerVO.class);
        // One flag per pass, shared by all its steps; a fresh pass starts with it false.
        AtomicBoolean skipNextConnectRequest = new AtomicBoolean(false);
        // Clearing the checker under the lock keeps steps still running from a previous pass from
        // mixing their result with this one.
        synchronized (context.lock) {
            context.nvmeServerChecker = null;
            context.checkerHostUuid = null;
        }
        // One step per host of the cluster, with a step argument of 5. StorageDeviceManagerImpl$43
        // ends the run with completion.
        new While<>(context.hostVOS).step((hostVO, whileCompletion) -> ajc$this.lambda$24(context, skipNextConnectRequest, vo, hostVO, whileCompletion), 5)
                .run(new StorageDeviceManagerImpl$43(ajc$this, completion, new AsyncBackup[0], completion));
    }

    /**
     * Static entry to the connect pass, running the same body under its own closure.
     */
    static void access$18(StorageDeviceManagerImpl self, AttachNvmeServerContext context, Completion completion) {
        JoinPoint jp = self.jp("attachNvmeServerToCluster", context, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new StorageDeviceManagerImpl$AjcClosure123(new Object[]{self, context, completion, jp}), jp);
    }

    static final void access$18_aroundBody122(StorageDeviceManagerImpl self, AttachNvmeServerContext context, Completion completion, JoinPoint jp) {
        attachNvmeServerToCluster_aroundBody64(self, context, completion, jp);
    }

    private void lambda$24(AttachNvmeServerContext context, AtomicBoolean skipNextConnectRequest, NvmeServerVO vo, HostVO hostVO, WhileCompletion whileCompletion) {
        // Join point for one host's connect step.
        JoinPoint jp = jp("lambda$24", context, skipNextConnectRequest, vo, hostVO, whileCompletion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new StorageDeviceManagerImpl$AjcClosure141(new Object[]{this, context, skipNextConnectRequest, vo, hostVO, whileCompletion, jp}), jp);
    }

    // once a host failed or differed, the other hosts are not asked any more
    static final void lambda$24_aroundBody140(StorageDeviceManagerImpl ajc$this, AttachNvmeServerContext context, AtomicBoolean skipNextConnectRequest, NvmeServerVO vo, HostVO hostVO, WhileCompletion whileCompletion, JoinPoint jp) {
        // A skipped step still calls done, so the While run can finish.
        if (skipNextConnectRequest.get()) {
            whileCompletion.done();
            return;
        }
        // The host's own backend connects it. StorageDeviceManagerImpl$42 receives the host, the
        // step, the skip flag and the context.
        ajc$this.getStorageDeviceBackend(hostVO.getHypervisorType()).connectNvmeServer(vo, HostInventory.valueOf(hostVO),
                new StorageDeviceManagerImpl$42(ajc$this, whileCompletion, new AsyncBackup[0], hostVO, whileCompletion, skipNextConnectRequest, context));
    }

    private void cleanNvmeServer(AttachNvmeServerContext context, Completion completion) {
        JoinPoint jp = jp("cleanNvmeServer", context, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new StorageDeviceManagerImpl$AjcClosure67(new Object[]{this, context, completion, jp}), jp);
    }

    // the hosts that did connect are disconnected again
    static final void cleanNvmeServer_aroundBody66(StorageDeviceManagerImpl ajc$this, AttachNvmeServerContext context, Completion completion, JoinPoint jp) {
        // Keeps the cluster's host order but only the hosts that appear in hostsConnected.
        List<HostVO> connected = new ArrayList<>();
        for (HostVO h : context.hostVOS) {
            if (context.hostsConnected.contains(h.getUuid())) {
                connected.add(h);
            }
        }
        NvmeServerVO vo = ajc$this.dbf.findByUuid(context.msg.getUuid(), NvmeServerVO.class);
        // Disconnects through the same path as a cluster detach; StorageDeviceManagerImpl$44
        // finishes completion.
        ajc$this.detachNvmeServerFromCluster(vo, connected, new StorageDeviceManagerImpl$44(ajc$this, completion, new AsyncBackup[0], completion));
    }

    /**
     * Static entry to the cleanup, running the same body under its own closure.
     */
    static void access$19(StorageDeviceManagerImpl self, AttachNvmeServerContext context, Completion completion) {
        JoinPoint jp = self.jp("cleanNvmeServer", context, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new StorageDeviceManagerImpl$AjcClosure125(new Object[]{self, context, completion, jp}), jp);
    }

    static final void access$19_aroundBody124(StorageDeviceManagerImpl self, AttachNvmeServerContext context, Completion completion, JoinPoint jp) {
        cleanNvmeServer_aroundBody66(self, context, completion, jp);
    }

    private void handle(APIDetachNvmeServerFromClusterMsg msg) {
        JoinPoint jp = jp("handle", msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(new StorageDeviceManagerImpl$AjcClosure69(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody68(StorageDeviceManagerImpl ajc$this, APIDetachNvmeServerFromClusterMsg msg, JoinPoint jp) {
        APIDetachNvmeServerFromClusterEvent event = new APIDetachNvmeServerFromClusterEvent(msg.getId());
        // Queued as StorageDeviceManagerImpl$45, with msg and the event.
        ajc$this.thdf.chainSubmit(new StorageDeviceManagerImpl$45(ajc$this, msg, new AsyncBackup[0], msg, event));
    }

    private void detachNvmeServerFromCluster(String nvmeServerUuid, String clusterUuid, Completion completion) {
        JoinPoint jp = jp("detachNvmeServerFromCluster", nvmeServerUuid, clusterUuid, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new StorageDeviceManagerImpl$AjcClosure71(new Object[]{this, nvmeServerUuid, clusterUuid, completion, jp}), jp);
    }

    static final void detachNvmeServerFromCluster_aroundBody70(StorageDeviceManagerImpl ajc$this, String nvmeServerUuid, String clusterUuid, Completion completion, JoinPoint jp) {
        // The server must exist; the hosts are those in the cluster at this moment.
        NvmeServerVO vo = ajc$this.dbf.findByUuid(nvmeServerUuid, NvmeServerVO.class);
        List<HostVO> hosts = Q.New(HostVO.class).eq(HostAO_.clusterUuid, clusterUuid).list();
        ajc$this.detachNvmeServerFromCluster(vo, hosts, completion);
    }

    /**
     * Static entry to the by-uuid detach, running the same body under its own closure.
     */
    static void access$20(StorageDeviceManagerImpl self, String nvmeServerUuid, String clusterUuid, Completion completion) {
        JoinPoint jp = self.jp("detachNvmeServerFromCluster", nvmeServerUuid, clusterUuid, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new StorageDeviceManagerImpl$AjcClosure127(new Object[]{self, nvmeServerUuid, clusterUuid, completion, jp}), jp);
    }

    static final void access$20_aroundBody126(StorageDeviceManagerImpl self, String nvmeServerUuid, String clusterUuid, Completion completion, JoinPoint jp) {
        detachNvmeServerFromCluster_aroundBody70(self, nvmeServerUuid, clusterUuid, completion, jp);
    }

    private void detachNvmeServerFromCluster(NvmeServerVO vo, List<HostVO> hosts, Completion completion) {
        JoinPoint jp = jp("detachNvmeServerFromCluster", vo, hosts, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new StorageDeviceManagerImpl$AjcClosure73(new Object[]{this, vo, hosts, completion, jp}), jp);
    }

    // the hosts disconnect, then rescan their NVMe devices
    static final void detachNvmeServerFromCluster_aroundBody72(StorageDeviceManagerImpl ajc$this, NvmeServerVO vo, List hosts, Completion completion, JoinPoint jp) {
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        // The chain name carries only the server uuid.
        chain.setName(String.format("detach-nvme-server-%s", vo.getUuid()));
        // StorageDeviceManagerImpl$46 gets the hosts and the server, $47 only the hosts; done is
        // $48 and error $49, both holding completion.
        chain.then(new StorageDeviceManagerImpl$46(ajc$this, hosts, vo))
                .then(new StorageDeviceManagerImpl$47(ajc$this, hosts))
                .done(new StorageDeviceManagerImpl$48(ajc$this, completion, new AsyncBackup[0], completion))
                .error(new StorageDeviceManagerImpl$49(ajc$this, completion, new AsyncBackup[0], completion))
                .start();
    }

    private void handle(RefreshNvmeMsg msg) {
        JoinPoint jp = jp("handle", msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(new StorageDeviceManagerImpl$AjcClosure11(new Object[]{this, msg, jp}), jp);
    }

    // the host rescans its NVMe devices; what it sees is stored
    static final void handle_aroundBody10(StorageDeviceManagerImpl ajc$this, RefreshNvmeMsg msg, JoinPoint jp) {
        // The host must exist.
        HostVO host = ajc$this.dbf.findByUuid(msg.getHostUuid(), HostVO.class);
        // Always a rescan, with null as the third argument. NvmeScanCompletion stores the result
        // and replies with its own new RefreshNvmeReply; a failure is replied through
        // ReplyCompletion with another fresh reply carrying the error.
        ajc$this.getStorageDeviceBackend(host.getHypervisorType()).scanNvmeDevice(HostInventory.valueOf(host), true, null,
                new NvmeScanCompletion(ajc$this, msg.getHostUuid(), new ReplyCompletion<RefreshNvmeReply>(ajc$this, msg, new RefreshNvmeReply()), new RefreshNvmeReply()));
    }

    private void syncNvmeDbFromAgent(List<StorageDeviceKvmCommands.NvmeLunStruct> structs, String hostUuid, Completion completion) {
        // Static entry point: access$6, called from NvmeScanCompletion.success.
        JoinPoint jp = jp("syncNvmeDbFromAgent", structs, hostUuid, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new StorageDeviceManagerImpl$AjcClosure21(new Object[]{this, structs, hostUuid, completion, jp}), jp);
    }

    static final void syncNvmeDbFromAgent_aroundBody20(StorageDeviceManagerImpl ajc$this, List structs, String hostUuid, Completion completion, JoinPoint jp) {
        // The same lock as the Fibre Channel and iSCSI syncs, so their writes never overlap.
        synchronized (ajc$this.backends) {
            ajc$this.syncNvme(structs, hostUuid);
        }
        completion.success();
    }

    // targets and luns are added or updated by nqn and wwid; the host keeps a ref to each lun it
    // sees and loses the refs of the NVMe luns it no longer sees
    private void syncNvme(List structs, String hostUuid) {
        List<String> seen = new ArrayList<>();
        for (Object o : structs) {
            StorageDeviceKvmCommands.NvmeLunStruct s = (StorageDeviceKvmCommands.NvmeLunStruct) o;
            // Targets are matched by nqn across all servers.
            NvmeTargetVO target = Q.New(NvmeTargetVO.class).eq(NvmeTargetVO_.nqn, s.nqn).find();
            if (target == null) {
                target = new NvmeTargetVO();
                target.setUuid(Platform.getUuid());
                target.setNqn(s.nqn);
                // A new target is bound to the stored server whose ip and port equal those the
                // agent reported; a known target keeps its binding.
                target.setNvmeServerUuid(Q.New(NvmeServerVO.class).select(ResourceVO_.uuid).eq(NvmeServerVO_.ip, s.ip).eq(NvmeServerVO_.port, s.port).findValue());
                target = dbf.persistAndRefresh(target);
            }
            // Luns are matched by wwid among NVMe luns.
            NvmeLunVO lun = Q.New(NvmeLunVO.class).eq(LunAO_.wwid, s.wwid).find();
            boolean isNew = lun == null;
            if (isNew) {
                lun = new NvmeLunVO();
                lun.setUuid(Platform.getUuid());
                lun.setName(s.wwid);
                // As with Fibre Channel, name and state are set only for a new lun.
                lun.setState(StorageDeviceState.Enabled);
            }
            // fillLun tags the lun "NVMe"; the next line re-points a known lun to the target of
            // this nqn.
            fillLun(lun, s, "NVMe");
            lun.setNvmeTargetUuid(target.getUuid());
            lun = isNew ? dbf.persistAndRefresh(lun) : dbf.updateAndRefresh(lun);
            // Unlike persistScsiLunHostRef, an existing NVMe host ref is left untouched, so its
            // path stays as first stored.
            if (!Q.New(NvmeLunHostRefVO.class).eq(NvmeLunHostRefVO_.nvmeLunUuid, lun.getUuid()).eq(NvmeLunHostRefVO_.hostUuid, hostUuid).isExists()) {
                NvmeLunHostRefVO ref = new NvmeLunHostRefVO();
                ref.setNvmeLunUuid(lun.getUuid());
                ref.setHostUuid(hostUuid);
                ref.setPath(s.path);
                dbf.persist(ref);
            }
            seen.add(lun.getUuid());
        }
        // NVMe host refs have their own table, so every ref of this host whose lun was not
        // reported is removed, with no lun-type filter as in the Fibre Channel sync.
        for (NvmeLunHostRefVO ref : Q.New(NvmeLunHostRefVO.class).eq(NvmeLunHostRefVO_.hostUuid, hostUuid).<NvmeLunHostRefVO>list()) {
            if (!seen.contains(ref.getNvmeLunUuid())) {
                dbf.remove(ref);
            }
        }
    }

    /**
     * Static entry to the NVMe sync, running the same body under its own closure.
     */
    static void access$6(StorageDeviceManagerImpl self, List structs, String hostUuid, Completion completion) {
        JoinPoint jp = self.jp("syncNvmeDbFromAgent", structs, hostUuid, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new StorageDeviceManagerImpl$AjcClosure115(new Object[]{self, structs, hostUuid, completion, jp}), jp);
    }

    static final void access$6_aroundBody114(StorageDeviceManagerImpl self, List structs, String hostUuid, Completion completion, JoinPoint jp) {
        syncNvmeDbFromAgent_aroundBody20(self, structs, hostUuid, completion, jp);
    }

    private void handle(APIRefreshNvmeTargetMsg msg) {
        JoinPoint jp = jp("handle", msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(new StorageDeviceManagerImpl$AjcClosure77(new Object[]{this, msg, jp}), jp);
    }

    // every host of the zone rescans; the targets the zone's hosts see are published
    static final void handle_aroundBody76(StorageDeviceManagerImpl ajc$this, APIRefreshNvmeTargetMsg msg, JoinPoint jp) {
        APIRefreshNvmeTargetEvent event = new APIRefreshNvmeTargetEvent(msg.getId());
        // The hosts of the zone named in the message.
        List<HostVO> hosts = Q.New(HostVO.class).eq(HostAO_.zoneUuid, msg.getZoneUuid()).list();
        // Each host step runs lambda$25 with a step argument of 5. StorageDeviceManagerImpl$51
        // receives msg and the event.
        new While<>(hosts).step((host, whileCompletion) -> ajc$this.lambda$25(msg, host, whileCompletion), 5)
                .run(new StorageDeviceManagerImpl$51(ajc$this, msg, new AsyncBackup[0], msg, event));
    }

    private void lambda$25(APIRefreshNvmeTargetMsg msg, HostVO host, WhileCompletion whileCompletion) {
        JoinPoint jp = jp("lambda$25", msg, host, whileCompletion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new StorageDeviceManagerImpl$AjcClosure143(new Object[]{this, msg, host, whileCompletion, jp}), jp);
    }

    static final void lambda$25_aroundBody142(StorageDeviceManagerImpl ajc$this, APIRefreshNvmeTargetMsg msg, HostVO host, WhileCompletion whileCompletion, JoinPoint jp) {
        RefreshNvmeMsg rmsg = new RefreshNvmeMsg();
        rmsg.setHostUuid(host.getUuid());
        // The target service is chosen by the host's zone uuid.
        ajc$this.bus.makeTargetServiceIdByResourceUuid(rmsg, SERVICE_ID, host.getZoneUuid());
        // StorageDeviceManagerImpl$50 receives the step's WhileCompletion.
        ajc$this.bus.send(rmsg, new StorageDeviceManagerImpl$50(ajc$this, whileCompletion, new AsyncBackup[0], whileCompletion));
    }

    // ---- iSCSI servers in clusters

    private void handle(APIAttachIscsiServerToClusterMsg msg) {
        JoinPoint jp = jp("handle", msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(new StorageDeviceManagerImpl$AjcClosure87(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody86(StorageDeviceManagerImpl ajc$this, APIAttachIscsiServerToClusterMsg msg, JoinPoint jp) {
        // AttachIscsiServerTask runs this in the server's queue and publishes the outcome.
        ajc$this.thdf.chainSubmit(new AttachIscsiServerTask(ajc$this, msg));
    }

    void doAttachIscsiServerToCluster(APIAttachIscsiServerToClusterMsg msg, Completion completion) {
        JoinPoint jp = jp("doAttachIscsiServerToCluster", msg, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new StorageDeviceManagerImpl$AjcClosure89(new Object[]{this, msg, completion, jp}), jp);
    }

    // the hosts of the cluster log in; hosts of clusters the server already serves are refreshed
    static final void doAttachIscsiServerToCluster_aroundBody88(StorageDeviceManagerImpl ajc$this, APIAttachIscsiServerToClusterMsg msg, Completion completion, JoinPoint jp) {
        // If the server is already attached to this cluster, the attach fails with an argument
        // error.
        if (Q.New(IscsiServerClusterRefVO.class).eq(IscsiServerClusterRefVO_.iscsiServerUuid, msg.getUuid()).eq(IscsiServerClusterRefVO_.clusterUuid, msg.getClusterUuid()).isExists()) {
            completion.fail(Platform.argerr("iscsi server[uuid:%s] is already attached to cluster[uuid:%s]", msg.getUuid(), msg.getClusterUuid()));
            return;
        }
        // The cluster ref is only built here; IscsiLoginsDoneCompletion persists it once every
        // host has logged in without error.
        IscsiServerClusterRefVO refVO = new IscsiServerClusterRefVO();
        refVO.setIscsiServerUuid(msg.getUuid());
        refVO.setClusterUuid(msg.getClusterUuid());
        // The target cluster's hosts, read once; all tries reuse the list.
        List<HostVO> hostVOS = Q.New(HostVO.class).eq(HostAO_.clusterUuid, msg.getClusterUuid()).list();
        List<String> clusterUuids = Q.New(IscsiServerClusterRefVO.class).select(IscsiServerClusterRefVO_.clusterUuid)
                .eq(IscsiServerClusterRefVO_.iscsiServerUuid, msg.getUuid()).listValues();
        // Empty when the server serves no cluster yet.
        List<String> attachedHostUuids = clusterUuids.isEmpty() ? new ArrayList<>()
                : Q.New(HostVO.class).select(ResourceVO_.uuid).in(HostAO_.clusterUuid, clusterUuids).listValues();
        // Three tries, counted in one AtomicInteger that every retry shares.
        ajc$this.attachIscsiServerToCluster(hostVOS, attachedHostUuids, msg, refVO, new AtomicInteger(3), completion);
    }

    private void attachIscsiServerToCluster(List<HostVO> hostVOS, List<String> attachedHostUuids, APIAttachIscsiServerToClusterMsg msg,
                                            IscsiServerClusterRefVO refVO, AtomicInteger retryTimes, Completion completion) {
        // Join point for one login pass.
        JoinPoint jp = jp("attachIscsiServerToCluster", hostVOS, attachedHostUuids, msg, refVO, retryTimes, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new StorageDeviceManagerImpl$AjcClosure93(new Object[]{this, hostVOS, attachedHostUuids, msg, refVO, retryTimes, completion, jp}), jp);
    }

    // every host logs in; all must see the same targets, else the logins are tried again
    static final void attachIscsiServerToCluster_aroundBody92(StorageDeviceManagerImpl ajc$this, List hostVOS, List attachedHostUuids, APIAttachIscsiServerToClusterMsg msg,
                                                              IscsiServerClusterRefVO refVO, AtomicInteger retryTimes, Completion completion, JoinPoint jp) {
        // The server row is re-read on each try.
        IscsiServerVO vo = ajc$this.dbf.findByUuid(msg.getUuid(), IscsiServerVO.class);
        // A new result map and error list per try. The LinkedHashMap keeps host results in the
        // order the steps put them.
        Map<String, IscsiServerInventory> hostIscsiServerMap = new LinkedHashMap<>();
        ErrorCodeList errList = new ErrorCodeList();
        List<HostVO> hosts = hostVOS;
        // Each host logs in through lambda$26 with allowDiffConfig false.
        // IscsiLoginsDoneCompletion then decides between retry, failure and storing the results.
        new While<>(hosts).step((hostVO, whileCompletion) -> ajc$this.lambda$26(vo, hostIscsiServerMap, false, errList, hostVO, whileCompletion), 5)
                .run(new IscsiLoginsDoneCompletion(ajc$this, hosts, attachedHostUuids, msg, refVO, retryTimes, completion, hostIscsiServerMap, errList));
    }

    /**
     * Static entry used by IscsiLoginsDoneCompletion to start another try.
     */
    static void access$24(StorageDeviceManagerImpl self, List hostVOS, List attachedHostUuids, APIAttachIscsiServerToClusterMsg msg,
                          IscsiServerClusterRefVO refVO, AtomicInteger retryTimes, Completion completion) {
        JoinPoint jp = self.jp("attachIscsiServerToCluster", hostVOS, attachedHostUuids, msg, refVO, retryTimes, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new StorageDeviceManagerImpl$AjcClosure131(new Object[]{self, hostVOS, attachedHostUuids, msg, refVO, retryTimes, completion, jp}), jp);
    }

    static final void access$24_aroundBody130(StorageDeviceManagerImpl self, List hostVOS, List attachedHostUuids, APIAttachIscsiServerToClusterMsg msg,
                                              IscsiServerClusterRefVO refVO, AtomicInteger retryTimes, Completion completion, JoinPoint jp) {
        attachIscsiServerToCluster_aroundBody92(self, hostVOS, attachedHostUuids, msg, refVO, retryTimes, completion, jp);
    }

    void persistServer(IscsiServerInventory server, String hostUuid, NoErrorCompletion completion) {
        // Entry point for storing a login result for one host, through the same locked sync.
        syncIscsiServerDbFromAgent(server, hostUuid, completion);
    }

    private void syncIscsiServerDbFromAgent(IscsiServerInventory server, String hostUuid, NoErrorCompletion completion) {
        JoinPoint jp = jp("syncIscsiServerDbFromAgent", server, hostUuid, completion);
        // Join point for the iSCSI sync.
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new StorageDeviceManagerImpl$AjcClosure25(new Object[]{this, server, hostUuid, completion, jp}), jp);
    }

    static final void syncIscsiServerDbFromAgent_aroundBody24(StorageDeviceManagerImpl ajc$this, IscsiServerInventory server, String hostUuid, NoErrorCompletion completion, JoinPoint jp) {
        // The same lock as the Fibre Channel and NVMe syncs.
        synchronized (ajc$this.backends) {
            ajc$this.syncIscsiServer(server, hostUuid);
        }
        // done is called after the lock is released; this path has no failure outcome.
        completion.done();
    }

    // the luns of the targets the host found are added or updated by wwid, each bound to its
    // target; the host keeps a ref to each lun it sees
    private void syncIscsiServer(IscsiServerInventory server, String hostUuid) {
        for (IscsiTargetInventory target : server.getIscsiTargets()) {
            for (IscsiLunInventory l : target.getIscsiLuns()) {
                // Luns are matched by wwid among iSCSI luns; a known lun is re-pointed to this
                // server and target.
                IscsiLunVO lun = Q.New(IscsiLunVO.class).eq(LunAO_.wwid, l.getWwid()).find();
                boolean isNew = lun == null;
                if (isNew) {
                    lun = new IscsiLunVO();
                    lun.setUuid(Platform.getUuid());
                    lun.setName(l.getWwid());
                    // Name and state are set only for new luns.
                    lun.setState(StorageDeviceState.Enabled);
                }
                // These copies mirror fillLun but read from the inventory, and the source tag is
                // "iSCSI".
                lun.setWwid(l.getWwid());
                lun.setVendor(l.getVendor());
                lun.setModel(l.getModel());
                lun.setWwn(l.getWwn());
                lun.setSerial(l.getSerial());
                lun.setHctl(l.getHctl());
                lun.setType(l.getType());
                lun.setPath(l.getPath());
                lun.setSize(l.getSize());
                lun.setSource("iSCSI");
                lun.setIscsiServerUuid(server.getUuid());
                lun.setTarget(target.getIqn());
                lun = isNew ? dbf.persistAndRefresh(lun) : dbf.updateAndRefresh(lun);
                // A null host uuid stores the luns without any host ref.
                if (hostUuid != null) {
                    // The hctl and path recorded are those this host reported.
                    persistScsiLunHostRef(lun, hostUuid, l.getHctl(), l.getPath());
                }
            }
        }
    }

    /**
     * Static entry used by IscsiLoginSyncCompletion to store a login result.
     */
    static void access$12(StorageDeviceManagerImpl self, IscsiServerInventory server, String hostUuid, NoErrorCompletion completion) {
        JoinPoint jp = self.jp("syncIscsiServerDbFromAgent", server, hostUuid, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new StorageDeviceManagerImpl$AjcClosure117(new Object[]{self, server, hostUuid, completion, jp}), jp);
    }

    static final void access$12_aroundBody116(StorageDeviceManagerImpl self, IscsiServerInventory server, String hostUuid, NoErrorCompletion completion, JoinPoint jp) {
        syncIscsiServerDbFromAgent_aroundBody24(self, server, hostUuid, completion, jp);
    }

    private void handle(APIDetachIscsiServerFromClusterMsg msg) {
        JoinPoint jp = jp("handle", msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(new StorageDeviceManagerImpl$AjcClosure95(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody94(StorageDeviceManagerImpl ajc$this, APIDetachIscsiServerFromClusterMsg msg, JoinPoint jp) {
        APIDetachIscsiServerFromClusterEvent event = new APIDetachIscsiServerFromClusterEvent(msg.getId());
        // Queued as StorageDeviceManagerImpl$58, with msg and the event.
        ajc$this.thdf.chainSubmit(new StorageDeviceManagerImpl$58(ajc$this, msg, new AsyncBackup[0], msg, event));
    }

    private void detachIscsiServerFromCluster(String iscsiServerUuid, String clusterUuid, Completion completion) {
        JoinPoint jp = jp("detachIscsiServerFromCluster", iscsiServerUuid, clusterUuid, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new StorageDeviceManagerImpl$AjcClosure97(new Object[]{this, iscsiServerUuid, clusterUuid, completion, jp}), jp);
    }

    // every host of the cluster logs out; the first failure is reported once all tried
    static final void detachIscsiServerFromCluster_aroundBody96(StorageDeviceManagerImpl ajc$this, String iscsiServerUuid, String clusterUuid, Completion completion, JoinPoint jp) {
        // The server must exist; the hosts are those in the cluster at this moment.
        IscsiServerVO vo = ajc$this.dbf.findByUuid(iscsiServerUuid, IscsiServerVO.class);
        List<HostVO> hosts = Q.New(HostVO.class).eq(HostAO_.clusterUuid, clusterUuid).list();
        // Each host logs out through its own backend. WhileStepCompletion records a failure and
        // still ends the step, so a failing host does not stop the others.
        new While<>(hosts).step((hostVO, whileCompletion) -> ajc$this.getStorageDeviceBackend(hostVO.getHypervisorType())
                .logoutIscsiServer(vo, HostInventory.valueOf(hostVO), new WhileStepCompletion(whileCompletion)), 5)
                .run(new StorageDeviceManagerImpl$43(ajc$this, completion, new AsyncBackup[0], completion));
    }

    /**
     * Static entry to the cluster logout, running the same body under its own closure.
     */
    static void access$27(StorageDeviceManagerImpl self, String iscsiServerUuid, String clusterUuid, Completion completion) {
        JoinPoint jp = self.jp("detachIscsiServerFromCluster", iscsiServerUuid, clusterUuid, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new StorageDeviceManagerImpl$AjcClosure133(new Object[]{self, iscsiServerUuid, clusterUuid, completion, jp}), jp);
    }

    static final void access$27_aroundBody132(StorageDeviceManagerImpl self, String iscsiServerUuid, String clusterUuid, Completion completion, JoinPoint jp) {
        detachIscsiServerFromCluster_aroundBody96(self, iscsiServerUuid, clusterUuid, completion, jp);
    }

    private void handle(RefreshIscsiServerMsg msg) {
        JoinPoint jp = jp("handle", msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(new StorageDeviceManagerImpl$AjcClosure23(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody22(StorageDeviceManagerImpl ajc$this, RefreshIscsiServerMsg msg, JoinPoint jp) {
        RefreshIscsiServerReply reply = new RefreshIscsiServerReply();
        // Both the server and the host must exist.
        IscsiServerVO vo = ajc$this.dbf.findByUuid(msg.getIscsiServerUuid(), IscsiServerVO.class);
        HostVO host = ajc$this.dbf.findByUuid(msg.getHostUuid(), HostVO.class);
        // The same reply object serves success and failure: ReplyCompletion replies with it either
        // way, and sets the error on the failure path.
        ajc$this.lambda$10(ajc$this.getStorageDeviceBackend(host.getHypervisorType()), vo, host, msg, reply,
                new ReplyCompletion<RefreshIscsiServerReply>(ajc$this, msg, reply));
    }

    private void lambda$10(StorageDeviceBackend bkd, IscsiServerVO vo, HostVO host, RefreshIscsiServerMsg msg, RefreshIscsiServerReply reply, ReturnValueCompletion<RefreshIscsiServerReply> completion) {
        // Join point for the login-and-store step.
        JoinPoint jp = jp("lambda$10", bkd, vo, host, msg, reply, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new StorageDeviceManagerImpl$AjcClosure137(new Object[]{this, bkd, vo, host, msg, reply, completion, jp}), jp);
    }

    // the host logs in again and what it sees is stored
    static final void lambda$10_aroundBody136(StorageDeviceManagerImpl ajc$this, StorageDeviceBackend bkd, IscsiServerVO vo, HostVO host, RefreshIscsiServerMsg msg,
                                              RefreshIscsiServerReply reply, ReturnValueCompletion completion, JoinPoint jp) {
        // IscsiLoginSyncCompletion puts the inventory into the reply and stores it for this host
        // before replying.
        bkd.loginIscsiServer(vo, HostInventory.valueOf(host), new IscsiLoginSyncCompletion(ajc$this, host.getUuid(), reply, completion));
    }

    private void handle(APIRefreshIscsiServerMsg msg) {
        JoinPoint jp = jp("handle", msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(new StorageDeviceManagerImpl$AjcClosure101(new Object[]{this, msg, jp}), jp);
    }

    // every host of the clusters the server serves refreshes it
    static final void handle_aroundBody100(StorageDeviceManagerImpl ajc$this, APIRefreshIscsiServerMsg msg, JoinPoint jp) {
        APIRefreshIscsiServerEvent event = new APIRefreshIscsiServerEvent(msg.getId());
        List<String> clusterUuids = Q.New(IscsiServerClusterRefVO.class).select(IscsiServerClusterRefVO_.clusterUuid)
                .eq(IscsiServerClusterRefVO_.iscsiServerUuid, msg.getUuid()).listValues();
        // The hosts of every cluster the server serves; an empty list when it serves none.
        List<String> hostUuids = clusterUuids.isEmpty() ? new ArrayList<>()
                : Q.New(HostVO.class).select(ResourceVO_.uuid).in(HostAO_.clusterUuid, clusterUuids).listValues();
        // RefreshHostsFlow sends one RefreshIscsiServerMsg per host, routed by server uuid. Only
        // if no host failed does it fill the event with the server as stored after all refreshes.
        FlowChainBuilder.newSimpleFlowChain().then(new RefreshHostsFlow(ajc$this, hostUuids, hostUuid -> {
            RefreshIscsiServerMsg rmsg = new RefreshIscsiServerMsg();
            rmsg.setIscsiServerUuid(msg.getUuid());
            rmsg.setHostUuid(hostUuid);
            ajc$this.bus.makeTargetServiceIdByResourceUuid(rmsg, SERVICE_ID, msg.getUuid());
            return rmsg;
        }, () -> event.setInventory(IscsiServerInventory.valueOf(ajc$this.dbf.findByUuid(msg.getUuid(), IscsiServerVO.class)))))
                .done(new StorageDeviceManagerImpl$66(ajc$this, msg, new AsyncBackup[0], event))
                .error(new StorageDeviceManagerImpl$65(ajc$this, msg, new AsyncBackup[0], event)).start();
    }

    private void lambda$26(IscsiServerVO vo, Map<String, IscsiServerInventory> hostIscsiServerMap, boolean allowDiffConfig, ErrorCodeList errList, HostVO hostVO, WhileCompletion whileCompletion) {
        // Join point for one host's login step.
        JoinPoint jp = jp("lambda$26", vo, hostIscsiServerMap, allowDiffConfig, errList, hostVO, whileCompletion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new StorageDeviceManagerImpl$AjcClosure145(new Object[]{this, vo, hostIscsiServerMap, allowDiffConfig, errList, hostVO, whileCompletion, jp}), jp);
    }

    // one host logs in; what it sees is checked against the other hosts
    static final void lambda$26_aroundBody144(StorageDeviceManagerImpl ajc$this, IscsiServerVO vo, Map hostIscsiServerMap, boolean allowDiffConfig, ErrorCodeList errList, HostVO hostVO, WhileCompletion whileCompletion, JoinPoint jp) {
        // The shared map, the allowDiffConfig flag, the host, the step and the error list go to
        // StorageDeviceManagerImpl$56.
        ajc$this.getStorageDeviceBackend(hostVO.getHypervisorType()).loginIscsiServer(vo, HostInventory.valueOf(hostVO),
                new StorageDeviceManagerImpl$56(ajc$this, whileCompletion, new AsyncBackup[0], hostIscsiServerMap, allowDiffConfig, hostVO, whileCompletion, errList));
    }

    // ---- host hooks

    // a connecting host logs in to the iSCSI servers of its cluster
    @Override
    public Flow createKvmHostConnectingFlow(KVMHostConnectedContext context) {
        // The host and cluster uuids are read when the flow is created, not when it runs.
        return new LoginIscsiServersFlow(this, context.getInventory().getUuid(), context.getInventory().getClusterUuid());
    }

    @Override
    public void kvmPingAgentNoFailure(KVMHostInventory host, NoErrorCompletion completion) {
        JoinPoint jp = jp("kvmPingAgentNoFailure", host, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new StorageDeviceManagerImpl$AjcClosure105(new Object[]{this, host, completion, jp}), jp);
    }

    // a host that answers pings again logs in to the iSCSI servers of its cluster; errors are logged
    static final void kvmPingAgentNoFailure_aroundBody104(StorageDeviceManagerImpl ajc$this, KVMHostInventory host, NoErrorCompletion completion, JoinPoint jp) {
        // A fresh error list each time. LoggedInCompletion only logs the errors and then calls
        // done, so the ping never fails from here.
        ajc$this.loginIscsiServersOnHost(host.getUuid(), host.getClusterUuid(), new ErrorCodeList(), completion);
    }

    void loginIscsiServersOnHost(String hostUuid, String clusterUuid, ErrorCodeList errList, NoErrorCompletion completion) {
        // The iSCSI servers attached to the host's cluster; with none, the loop has no steps and
        // errList stays empty.
        List<String> serverUuids = Q.New(IscsiServerClusterRefVO.class).select(IscsiServerClusterRefVO_.iscsiServerUuid)
                .eq(IscsiServerClusterRefVO_.clusterUuid, clusterUuid).listValues();
        // One RefreshIscsiServerMsg per server, routed by server uuid, with a step argument of 5;
        // CollectErrorCallBack adds each failed reply to errList.
        new While<>(serverUuids).step((serverUuid, whileCompletion) -> {
            RefreshIscsiServerMsg rmsg = new RefreshIscsiServerMsg();
            rmsg.setIscsiServerUuid(serverUuid);
            rmsg.setHostUuid(hostUuid);
            bus.makeTargetServiceIdByResourceUuid(rmsg, SERVICE_ID, serverUuid);
            bus.send(rmsg, new CollectErrorCallBack(errList, whileCompletion));
        }, 5).run(new LoggedInCompletion(hostUuid, errList, completion));
    }

    @Override
    public void attachOtherDiskToVm(DiskAO disk, String vmInstanceUuid, Completion completion) {
        JoinPoint jp = jp("attachOtherDiskToVm", disk, vmInstanceUuid, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new StorageDeviceManagerImpl$AjcClosure107(new Object[]{this, disk, vmInstanceUuid, completion, jp}), jp);
    }

    // a disk given as a SCSI lun is attached to the VM as the attach API would, without multipath
    // when its tag asks so; other disks are not this part's
    static final void attachOtherDiskToVm_aroundBody106(StorageDeviceManagerImpl ajc$this, DiskAO disk, String vmInstanceUuid, Completion completion, JoinPoint jp) {
        // Disks of any other source type complete with success at once.
        if (!"ScsiLun".equals(disk.getSourceType())) {
            completion.success();
            return;
        }
        // A message built from the disk's source uuid and the VM, with no other field set here.
        APIAttachScsiLunToVmInstanceMsg msg = new APIAttachScsiLunToVmInstanceMsg();
        msg.setUuid(disk.getSourceUuid());
        msg.setVmInstanceUuid(vmInstanceUuid);
        // Calls dohandle through access$17, outside the per-VM queue. EventToCompletion turns the
        // event into success; an already attached lun fails the duplicate check.
        access$17(ajc$this, msg, new EventToCompletion(completion));
    }

    // ---- NVMe refresh and connect

    private void handle(ConnectNvmeServerMsg msg) {
        JoinPoint jp = jp("handle", msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(new StorageDeviceManagerImpl$AjcClosure13(new Object[]{this, msg, jp}), jp);
    }

    // the host connects, then rescans; the targets it found are bound to the server
    static final void handle_aroundBody12(StorageDeviceManagerImpl ajc$this, ConnectNvmeServerMsg msg, JoinPoint jp) {
        ConnectNvmeServerReply reply = new ConnectNvmeServerReply();
        // Both the server and the host must exist.
        NvmeServerVO vo = ajc$this.dbf.findByUuid(msg.getNvmeServerUuid(), NvmeServerVO.class);
        HostVO host = ajc$this.dbf.findByUuid(msg.getHostUuid(), HostVO.class);
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("connect-nvme-server-%s-on-host-%s", msg.getNvmeServerUuid(), msg.getHostUuid()));
        // ConnectNvmeServerFlow fills the reply's targets, then NvmeRefreshFlow runs with the same
        // host, reply and server. Done is StorageDeviceManagerImpl$10 and error $11.
        chain.then(new ConnectNvmeServerFlow(ajc$this, vo, host, reply))
                .then(new NvmeRefreshFlow(ajc$this, host, reply, vo))
                .done(new StorageDeviceManagerImpl$10(ajc$this, msg, new AsyncBackup[0], msg, reply))
                .error(new StorageDeviceManagerImpl$11(ajc$this, msg, new AsyncBackup[0], reply, msg))
                .start();
    }

    private void handle(APIRefreshNvmeServerMsg msg) {
        JoinPoint jp = jp("handle", msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(new StorageDeviceManagerImpl$AjcClosure29(new Object[]{this, msg, jp}), jp);
    }

    // every host of the clusters the server serves connects again
    static final void handle_aroundBody28(StorageDeviceManagerImpl ajc$this, APIRefreshNvmeServerMsg msg, JoinPoint jp) {
        APIRefreshNvmeServerEvent event = new APIRefreshNvmeServerEvent(msg.getId());
        List<String> clusterUuids = Q.New(NvmeServerClusterRefVO.class).select(NvmeServerClusterRefVO_.clusterUuid)
                .eq(NvmeServerClusterRefVO_.nvmeServerUuid, msg.getUuid()).listValues();
        // The hosts of every cluster the server serves; an empty list when it serves none.
        List<String> hostUuids = clusterUuids.isEmpty() ? new ArrayList<>()
                : Q.New(HostVO.class).select(ResourceVO_.uuid).in(HostAO_.clusterUuid, clusterUuids).listValues();
        // Each host gets a ConnectNvmeServerMsg routed by server uuid and served by
        // handle_aroundBody12, so a refresh means connecting and rescanning on each host.
        FlowChainBuilder.newSimpleFlowChain().then(new RefreshHostsFlow(ajc$this, hostUuids, hostUuid -> {
            ConnectNvmeServerMsg cmsg = new ConnectNvmeServerMsg();
            cmsg.setNvmeServerUuid(msg.getUuid());
            cmsg.setHostUuid(hostUuid);
            ajc$this.bus.makeTargetServiceIdByResourceUuid(cmsg, SERVICE_ID, msg.getUuid());
            return cmsg;
        }, () -> event.setInventory(NvmeServerInventory.valueOf(ajc$this.dbf.findByUuid(msg.getUuid(), NvmeServerVO.class)))))
                .done(new StorageDeviceManagerImpl$21(ajc$this, msg, new AsyncBackup[0], event))
                .error(new StorageDeviceManagerImpl$20(ajc$this, msg, new AsyncBackup[0], event)).start();
    }

    /** Replies to a message with the reply a backend call produced, or with its error. */
    static class ReplyCompletion<T extends MessageReply> extends ReturnValueCompletion<T> {
        private final StorageDeviceManagerImpl manager;
        private final Message msg;
        /**
         * Used only on failure; success replies with whatever reply the backend produced.
         */
        private final T errorReply;

        ReplyCompletion(StorageDeviceManagerImpl manager, Message msg, T errorReply) {
            super(null);
            this.manager = manager;
            this.msg = msg;
            this.errorReply = errorReply;
        }

        @Override
        public void success(T reply) {
            manager.bus.reply(msg, reply);
        }

        @Override
        public void fail(ErrorCode errorCode) {
            errorReply.setError(errorCode);
            // The error reply goes to the original message.
            manager.bus.reply(msg, errorReply);
        }
    }

    /** Publishes the drives of the host once its local RAID refresh replied. */
    static class RefreshLocalRaidCallBack extends CloudBusCallBack {
        private final StorageDeviceManagerImpl manager;
        private final APIRefreshLocalRaidEvent event;
        private final APIRefreshLocalRaidMsg msg;

        RefreshLocalRaidCallBack(StorageDeviceManagerImpl manager, APIRefreshLocalRaidMsg msg, APIRefreshLocalRaidEvent event) {
            // The bus callback is tied to the API message.
            super(msg);
            this.manager = manager;
            this.msg = msg;
            this.event = event;
        }

        @Override
        public void run(MessageReply reply) {
            // On failure only the error is published.
            if (!reply.isSuccess()) {
                event.setError(reply.getError());
            } else {
                // On success the event lists every drive stored for the host as read after the
                // refresh.
                event.setInventories(RaidPhysicalDriveInventory.valueOf(Q.New(RaidPhysicalDriveVO.class).eq(RaidPhysicalDriveVO_.hostUuid, msg.getHostUuid()).list()));
            }
            manager.bus.publish(event);
        }
    }

    /** Stores the Fibre Channel devices a scan found, then completes the refresh with its reply. */
    static class FcScanCompletion extends ReturnValueCompletion<List<StorageDeviceKvmCommands.FiberChannelLunStruct>> {
        private final StorageDeviceManagerImpl manager;
        private final String hostUuid;
        private final ReturnValueCompletion completion;
        private final MessageReply reply;

        FcScanCompletion(StorageDeviceManagerImpl manager, String hostUuid, ReturnValueCompletion completion, MessageReply reply) {
            super(completion);
            this.manager = manager;
            this.hostUuid = hostUuid;
            this.completion = completion;
            this.reply = reply;
        }

        @Override
        public void success(List<StorageDeviceKvmCommands.FiberChannelLunStruct> structs) {
            // Stores first; ValueCompletion then hands the prepared reply to completion, and a
            // failed store goes to completion.fail.
            access$4(manager, structs, hostUuid, new ValueCompletion(completion, reply));
        }

        @Override
        public void fail(ErrorCode errorCode) {
            // A failed scan skips the store, leaving the stored devices as they were.
            completion.fail(errorCode);
        }
    }

    /** Hands a value that was ready beforehand to a waiting call once a step succeeded. */
    static class ValueCompletion extends Completion {
        private final ReturnValueCompletion completion;
        private final Object value;

        ValueCompletion(ReturnValueCompletion completion, Object value) {
            super(completion);
            this.completion = completion;
            this.value = value;
        }

        @Override
        public void success() {
            // Success here passes on a value fixed when this completion was built, not one made by
            // the step.
            completion.success(value);
        }

        @Override
        public void fail(ErrorCode errorCode) {
            completion.fail(errorCode);
        }
    }

    /** Publishes an event about a lun, filled with the lun as stored now. */
    static class PublishLunEventCompletion extends NoErrorCompletion {
        private final StorageDeviceManagerImpl manager;
        private final String lunUuid;
        /**
         * DetachFromHostCompletion.fail reads this event to set the error before the event is
         * published.
         */
        private final APIDetachScsiLunFromHostEvent event;

        PublishLunEventCompletion(StorageDeviceManagerImpl manager, String lunUuid, APIDetachScsiLunFromHostEvent event) {
            this.manager = manager;
            this.lunUuid = lunUuid;
            this.event = event;
        }

        @Override
        public void done() {
            ScsiLunVO lun = manager.dbf.findByUuid(lunUuid, ScsiLunVO.class);
            // A lun deleted in the meantime gives a null inventory.
            event.setInventory(lun == null ? null : ScsiLunInventory.valueOf(lun));
            manager.bus.publish(event);
        }
    }

    /** Drops the host's ref to the lun once the agent took it off the host. */
    static class DetachFromHostCompletion extends Completion {
        private final StorageDeviceManagerImpl manager;
        private final APIDetachScsiLunFromHostMsg msg;
        private final NoErrorCompletion completion;

        DetachFromHostCompletion(StorageDeviceManagerImpl manager, APIDetachScsiLunFromHostMsg msg, NoErrorCompletion completion) {
            super(completion);
            this.manager = manager;
            this.msg = msg;
            this.completion = completion;
        }

        @Override
        public void success() {
            // The ref is bulk-deleted by lun and host, and only after the agent succeeded.
            SQL.New(ScsiLunHostRefVO.class).eq(ScsiLunHostRefVO_.scsiLunUuid, msg.getUuid()).eq(ScsiLunHostRefVO_.hostUuid, msg.getHostUuid()).delete();
            completion.done();
        }

        @Override
        public void fail(ErrorCode errorCode) {
            logger.warn(String.format("failed to detach scsi lun[uuid:%s] from host[uuid:%s]: %s", msg.getUuid(), msg.getHostUuid(), errorCode));
            // Only a PublishLunEventCompletion has an event to mark; any other completion is just
            // told done.
            if (completion instanceof PublishLunEventCompletion publish) {
                publish.event.setError(errorCode);
            }
            // done is called on both paths, so the event is published after a failure as well.
            completion.done();
        }
    }

    /** Replies with the candidate luns. */
    static class CandidatesReplyCompletion extends ReturnValueCompletion<List<ScsiLunInventory>> {
        private final StorageDeviceManagerImpl manager;
        private final APIGetScsiLunCandidatesForAttachingVmMsg msg;
        private final APIGetScsiLunCandidatesForAttachingVmReply reply;

        CandidatesReplyCompletion(StorageDeviceManagerImpl manager, APIGetScsiLunCandidatesForAttachingVmMsg msg, APIGetScsiLunCandidatesForAttachingVmReply reply) {
            super(msg);
            this.manager = manager;
            this.msg = msg;
            this.reply = reply;
        }

        @Override
        public void success(List<ScsiLunInventory> luns) {
            // The candidate list goes into the reply before it is sent.
            reply.setInventories(luns);
            manager.bus.reply(msg, reply);
        }

        @Override
        public void fail(ErrorCode errorCode) {
            reply.setError(errorCode);
            manager.bus.reply(msg, reply);
        }
    }

    /** Attaches a lun to a VM in the VM's queue and publishes the outcome. */
    static class AttachScsiLunInVmQueueTask extends ChainTask {
        private final StorageDeviceManagerImpl manager;
        private final APIAttachScsiLunToVmInstanceMsg msg;

        AttachScsiLunInVmQueueTask(StorageDeviceManagerImpl manager, APIAttachScsiLunToVmInstanceMsg msg) {
            super(msg);
            this.manager = manager;
            this.msg = msg;
        }

        @Override
        public String getSyncSignature() {
            // Example: VM v1 gives vm-v1-scsi-lun.
            return String.format("vm-%s-scsi-lun", msg.getVmInstanceUuid());
        }

        @Override
        public void run(SyncTaskChain chain) {
            // The queue moves on when PublishAttachEventCompletion calls chain.next, which it does
            // on both outcomes.
            access$16(manager, msg, new PublishAttachEventCompletion(manager, msg, chain));
        }

        @Override
        public String getName() {
            return String.format("attach-scsi-lun-%s-to-vm-%s", msg.getUuid(), msg.getVmInstanceUuid());
        }
    }

    /** Publishes the attach event, or the error, and frees the VM's queue. */
    static class PublishAttachEventCompletion extends ReturnValueCompletion<APIAttachScsiLunToVmInstanceEvent> {
        private final StorageDeviceManagerImpl manager;
        private final APIAttachScsiLunToVmInstanceMsg msg;
        private final SyncTaskChain chain;

        PublishAttachEventCompletion(StorageDeviceManagerImpl manager, APIAttachScsiLunToVmInstanceMsg msg, SyncTaskChain chain) {
            super(chain);
            this.manager = manager;
            this.msg = msg;
            this.chain = chain;
        }

        @Override
        public void success(APIAttachScsiLunToVmInstanceEvent event) {
            // The event built by dohandle is published before the queue moves on.
            manager.bus.publish(event);
            chain.next();
        }

        @Override
        public void fail(ErrorCode errorCode) {
            // A failure publishes a new event for the message id instead of the one dohandle
            // built.
            APIAttachScsiLunToVmInstanceEvent event = new APIAttachScsiLunToVmInstanceEvent(msg.getId());
            event.setError(errorCode);
            manager.bus.publish(event);
            chain.next();
        }
    }

    /** Attaches the lun on the VM's host; a failure removes the stored ref again. */
    static class AttachLunToVmCompletion extends Completion {
        private final StorageDeviceManagerImpl manager;
        private final ScsiLunVO lun;
        private final VmInstanceVO vm;
        private final ScsiLunVmInstanceRefVO ref;
        private final APIAttachScsiLunToVmInstanceEvent event;
        private final ReturnValueCompletion completion;

        AttachLunToVmCompletion(StorageDeviceManagerImpl manager, ScsiLunVO lun, VmInstanceVO vm, ScsiLunVmInstanceRefVO ref,
                                APIAttachScsiLunToVmInstanceEvent event, ReturnValueCompletion completion) {
            super(completion);
            this.manager = manager;
            this.lun = lun;
            this.vm = vm;
            this.ref = ref;
            this.event = event;
            this.completion = completion;
        }

        void attach() {
            // The backend is found from the VM's host when the attach runs; this completion then
            // gets the backend's outcome.
            manager.getBackendByHost(vm.getHostUuid()).attachScsiLunToVm(lun, vm, ref, this);
        }

        Completion afterMultipath() {
            // A new MultipathEnabledCompletion tied to this attach.
            return new MultipathEnabledCompletion(this);
        }

        @Override
        public void success() {
            // The lun is re-read so the event shows its current row.
            event.setInventory(ScsiLunInventory.valueOf(manager.dbf.findByUuid(lun.getUuid(), ScsiLunVO.class)));
            completion.success(event);
        }

        @Override
        public void fail(ErrorCode errorCode) {
            // Whether multipath or the attach failed, the stored ref and its tag are removed
            // before the failure is passed on.
            manager.dbf.remove(ref);
            StorageDeviceSsytemTags.DISABLE_ATTACH_MULTIPATH.delete(ref.getUuid());
            completion.fail(errorCode);
        }
    }

    /** Goes on with the attach once multipath is enabled on the host. */
    static class MultipathEnabledCompletion extends Completion {
        private final AttachLunToVmCompletion attach;

        MultipathEnabledCompletion(AttachLunToVmCompletion attach) {
            super(attach);
            this.attach = attach;
        }

        @Override
        public void success() {
            // The attach starts only after multipath is enabled.
            attach.attach();
        }

        @Override
        public void fail(ErrorCode errorCode) {
            // A failure takes the attach's cleanup path.
            attach.fail(errorCode);
        }
    }

    /** Stores the NVMe devices a scan found, then completes the refresh with its reply. */
    static class NvmeScanCompletion extends ReturnValueCompletion<List<StorageDeviceKvmCommands.NvmeLunStruct>> {
        private final StorageDeviceManagerImpl manager;
        private final String hostUuid;
        private final ReturnValueCompletion completion;
        private final MessageReply reply;

        NvmeScanCompletion(StorageDeviceManagerImpl manager, String hostUuid, ReturnValueCompletion completion, MessageReply reply) {
            super(completion);
            this.manager = manager;
            this.hostUuid = hostUuid;
            this.completion = completion;
            this.reply = reply;
        }

        @Override
        public void success(List<StorageDeviceKvmCommands.NvmeLunStruct> structs) {
            // Same order as FcScanCompletion: store first, then hand the prepared reply on.
            access$6(manager, structs, hostUuid, new ValueCompletion(completion, reply));
        }

        @Override
        public void fail(ErrorCode errorCode) {
            // A failed scan skips the store.
            completion.fail(errorCode);
        }
    }

    /** Attaches an iSCSI server to a cluster in the server's queue and publishes the outcome. */
    static class AttachIscsiServerTask extends ChainTask {
        private final StorageDeviceManagerImpl manager;
        private final APIAttachIscsiServerToClusterMsg msg;

        AttachIscsiServerTask(StorageDeviceManagerImpl manager, APIAttachIscsiServerToClusterMsg msg) {
            super(msg);
            this.manager = manager;
            this.msg = msg;
        }

        @Override
        public String getSyncSignature() {
            // Keyed by server only, so all attaches of one server run one at a time, whatever the
            // cluster.
            return String.format("attach-and-detach-iscsi-server-%s-from-cluster", msg.getUuid());
        }

        @Override
        public void run(SyncTaskChain chain) {
            // The event is created here, for the message id.
            manager.doAttachIscsiServerToCluster(msg, new PublishIscsiServerEventDone(manager, msg.getUuid(), new APIAttachIscsiServerToClusterEvent(msg.getId()), chain));
        }

        @Override
        public String getName() {
            return String.format("attach-iscsi-server-%s-to-cluster", msg.getUuid());
        }
    }

    /** Publishes an iSCSI server event with the server as stored now, then frees the queue. */
    static class PublishIscsiServerEventDone extends Completion {
        private final StorageDeviceManagerImpl manager;
        private final String uuid;
        private final APIAttachIscsiServerToClusterEvent event;
        private final SyncTaskChain chain;

        PublishIscsiServerEventDone(StorageDeviceManagerImpl manager, String uuid, APIAttachIscsiServerToClusterEvent event, SyncTaskChain chain) {
            super(chain);
            this.manager = manager;
            this.uuid = uuid;
            this.event = event;
            this.chain = chain;
        }

        @Override
        public void success() {
            // The event carries the server as stored after the attach.
            event.setInventory(IscsiServerInventory.valueOf(manager.dbf.findByUuid(uuid, IscsiServerVO.class)));
            manager.bus.publish(event);
            chain.next();
        }

        @Override
        public void fail(ErrorCode errorCode) {
            // The error is published, and the queue is still freed.
            event.setError(errorCode);
            manager.bus.publish(event);
            chain.next();
        }
    }

    /**
     * After every host logged in: on errors the logins are tried again while tries remain; else the
     * cluster ref and the luns of each kept login are stored for its own host, and the other hosts
     * (of this cluster and of those the server already serves) refresh to store what they see.
     */
    static class IscsiLoginsDoneCompletion extends WhileDoneCompletion {
        private final StorageDeviceManagerImpl manager;
        private final List hostVOS;
        private final List attachedHostUuids;
        private final APIAttachIscsiServerToClusterMsg msg;
        private final IscsiServerClusterRefVO refVO;
        private final AtomicInteger retryTimes;
        private final Completion completion;
        private final Map<String, IscsiServerInventory> hostIscsiServerMap;
        private final ErrorCodeList errList;

        IscsiLoginsDoneCompletion(StorageDeviceManagerImpl manager, List hostVOS, List attachedHostUuids, APIAttachIscsiServerToClusterMsg msg,
                                  IscsiServerClusterRefVO refVO, AtomicInteger retryTimes, Completion completion,
                                  Map<String, IscsiServerInventory> hostIscsiServerMap, ErrorCodeList errList) {
            super(completion);
            this.manager = manager;
            this.hostVOS = hostVOS;
            this.attachedHostUuids = attachedHostUuids;
            this.msg = msg;
            this.refVO = refVO;
            this.retryTimes = retryTimes;
            this.completion = completion;
            this.hostIscsiServerMap = hostIscsiServerMap;
            this.errList = errList;
        }

        @Override
        public void done(ErrorCodeList errorCodeList) {
            // The login steps filled errList; the list handed to done is not read.
            if (!errList.getCauses().isEmpty()) {
                // decrementAndGet counts the try just made. Starting at 3, failures on tries one
                // and two retry, and a failure on try three reaches 0 and fails with the first
                // error of that try.
                if (retryTimes.decrementAndGet() != 0) {
                    logger.warn(String.format("scan host iscsi target failed, remaining scan times %s", retryTimes.get()));
                    access$24(manager, hostVOS, attachedHostUuids, msg, refVO, retryTimes, completion);
                } else {
                    completion.fail(errList.getCauses().get(0));
                }
                return;
            }
            // The cluster ref is persisted only after a pass with no errors.
            manager.dbf.persistAndRefresh(refVO);
            // Hosts of clusters the server already served always refresh.
            List<Object> refreshHostUuids = new ArrayList<>(attachedHostUuids);
            for (Map.Entry<String, IscsiServerInventory> e : hostIscsiServerMap.entrySet()) {
                // Login results kept in the map are stored straight away, for their own hosts and
                // outside the backends lock.
                manager.syncIscsiServer(e.getValue(), e.getKey());
            }
            // Hosts of this cluster with no kept result refresh instead. For example, hosts h1 and
            // h2 with only h1 in the map: h1 is stored directly and h2 refreshed.
            for (Object h : hostVOS) {
                if (!hostIscsiServerMap.containsKey(((HostVO) h).getUuid())) {
                    refreshHostUuids.add(((HostVO) h).getUuid());
                }
            }
            for (Object hostUuid : refreshHostUuids) {
                RefreshIscsiServerMsg rmsg = new RefreshIscsiServerMsg();
                rmsg.setIscsiServerUuid(msg.getUuid());
                rmsg.setHostUuid((String) hostUuid);
                manager.bus.makeTargetServiceIdByResourceUuid(rmsg, SERVICE_ID, msg.getUuid());
                // Sent without a callback, so the attach succeeds without waiting for these
                // refreshes, and their outcomes are not reported here.
                manager.bus.send(rmsg);
            }
            completion.success();
        }
    }

    /** Ends one While step once a call finished, keeping its error. */
    static class WhileStepCompletion extends Completion {
        private final WhileCompletion whileCompletion;

        WhileStepCompletion(WhileCompletion whileCompletion) {
            super(whileCompletion);
            this.whileCompletion = whileCompletion;
        }

        @Override
        public void success() {
            // Success simply ends the step.
            whileCompletion.done();
        }

        @Override
        public void fail(ErrorCode errorCode) {
            // The error is added to the While's list before the step ends.
            whileCompletion.addError(errorCode);
            whileCompletion.done();
        }
    }

    /** Stores what a host saw after logging in to an iSCSI server, then replies. */
    static class IscsiLoginSyncCompletion extends ReturnValueCompletion<IscsiServerInventory> {
        private final StorageDeviceManagerImpl manager;
        private final String hostUuid;
        private final RefreshIscsiServerReply reply;
        private final ReturnValueCompletion completion;

        IscsiLoginSyncCompletion(StorageDeviceManagerImpl manager, String hostUuid, RefreshIscsiServerReply reply, ReturnValueCompletion completion) {
            super(completion);
            this.manager = manager;
            this.hostUuid = hostUuid;
            this.reply = reply;
            this.completion = completion;
        }

        @Override
        public void success(IscsiServerInventory server) {
            // The inventory is set on the reply before the store, so the reply still carries it
            // when ValueNoErrorCompletion sends it on.
            reply.setInventory(server);
            access$12(manager, server, hostUuid, new ValueNoErrorCompletion(completion, reply));
        }

        @Override
        public void fail(ErrorCode errorCode) {
            completion.fail(errorCode);
        }
    }

    /** Hands a value that was ready beforehand to a waiting call once a step is done. */
    static class ValueNoErrorCompletion extends NoErrorCompletion {
        private final ReturnValueCompletion completion;
        private final Object value;

        ValueNoErrorCompletion(ReturnValueCompletion completion, Object value) {
            super(completion);
            this.completion = completion;
            this.value = value;
        }

        @Override
        public void done() {
            // Always success, with the value given at construction.
            completion.success(value);
        }
    }

    /** Keeps the error of a reply and ends one While step. */
    static class CollectErrorCallBack extends CloudBusCallBack {
        private final ErrorCodeList errList;
        private final WhileCompletion whileCompletion;

        CollectErrorCallBack(ErrorCodeList errList, WhileCompletion whileCompletion) {
            super(whileCompletion);
            this.errList = errList;
            this.whileCompletion = whileCompletion;
        }

        @Override
        public void run(MessageReply reply) {
            if (!reply.isSuccess()) {
                // Replies can arrive while other steps are running, so the error list is only
                // changed while holding its lock.
                synchronized (errList) {
                    errList.getCauses().add(reply.getError());
                }
            }
            // The step ends whether or not the reply failed.
            whileCompletion.done();
        }
    }

    /** Each host refreshes the server; the first error a host had fails the chain, else the event gets the server as stored now. */
    static class RefreshHostsFlow extends NoRollbackFlow {
        private final StorageDeviceManagerImpl manager;
        private final List<String> hostUuids;
        private final Function<String, NeedReplyMessage> msgOf;
        private final Runnable setInventory;

        RefreshHostsFlow(StorageDeviceManagerImpl manager, List<String> hostUuids, Function<String, NeedReplyMessage> msgOf, Runnable setInventory) {
            this.manager = manager;
            this.hostUuids = hostUuids;
            this.msgOf = msgOf;
            this.setInventory = setInventory;
        }

        @Override
        public void run(FlowTrigger trigger, Map data) {
            // A new error list per run of the flow.
            ErrorCodeList errList = new ErrorCodeList();
            // One message per host, built by msgOf, with a step argument of 5.
            // FlowTriggerNoErrorCompletion runs setInventory and goes on only if no error was
            // collected.
            new While<>(hostUuids).step((hostUuid, whileCompletion) -> manager.bus.send(msgOf.apply(hostUuid), new CollectErrorCallBack(errList, whileCompletion)), 5)
                    .run(new FlowTriggerNoErrorCompletion(trigger, errList, setInventory));
        }
    }

    /** A connecting host logs in to the iSCSI servers of its cluster; a failure fails the connect. */
    static class LoginIscsiServersFlow extends NoRollbackFlow {
        private final StorageDeviceManagerImpl manager;
        private final String hostUuid;
        private final String clusterUuid;

        LoginIscsiServersFlow(StorageDeviceManagerImpl manager, String hostUuid, String clusterUuid) {
            this.manager = manager;
            this.hostUuid = hostUuid;
            this.clusterUuid = clusterUuid;
        }

        @Override
        public void run(FlowTrigger trigger, Map data) {
            ErrorCodeList errList = new ErrorCodeList();
            // The host's logins go through loginIscsiServersOnHost; the first collected error
            // fails the flow.
            manager.loginIscsiServersOnHost(hostUuid, clusterUuid, errList, new FlowTriggerNoErrorCompletion(trigger, errList));
        }
    }

    /** Goes on with a flow, or fails it with the first error collected. */
    static class FlowTriggerNoErrorCompletion extends NoErrorCompletion {
        private final FlowTrigger trigger;
        private final ErrorCodeList errList;
        private final Runnable beforeNext;

        FlowTriggerNoErrorCompletion(FlowTrigger trigger, ErrorCodeList errList) {
            // The two-argument form runs nothing before next.
            this(trigger, errList, () -> { });
        }

        FlowTriggerNoErrorCompletion(FlowTrigger trigger, ErrorCodeList errList, Runnable beforeNext) {
            super(trigger);
            this.trigger = trigger;
            this.errList = errList;
            this.beforeNext = beforeNext;
        }

        @Override
        public void done() {
            // beforeNext runs just before next, so an event filled there reflects the state after
            // every step finished.
            if (errList.getCauses().isEmpty()) {
                beforeNext.run();
                trigger.next();
            } else {
                // Only the first error is passed on; the others are dropped.
                trigger.fail(errList.getCauses().get(0));
            }
        }
    }

    /** Logs what failed while a host logged in to its iSCSI servers. */
    static class LoggedInCompletion extends WhileDoneCompletion {
        private final String hostUuid;
        private final ErrorCodeList errList;
        private final NoErrorCompletion completion;

        LoggedInCompletion(String hostUuid, ErrorCodeList errList, NoErrorCompletion completion) {
            super(completion);
            this.hostUuid = hostUuid;
            this.errList = errList;
            this.completion = completion;
        }

        @Override
        public void done(ErrorCodeList errorCodeList) {
            // Reads errList, which CollectErrorCallBack filled, not the list handed to done.
            for (ErrorCode err : errList.getCauses()) {
                logger.warn(String.format("host[uuid:%s] failed to log in to an iscsi server: %s", hostUuid, err));
            }
            // completion is told done whether or not errors were logged.
            completion.done();
        }
    }

    /** Completes with the outcome of an attach event. */
    static class EventToCompletion extends ReturnValueCompletion<APIAttachScsiLunToVmInstanceEvent> {
        private final Completion completion;

        EventToCompletion(Completion completion) {
            super(completion);
            this.completion = completion;
        }

        @Override
        public void success(APIAttachScsiLunToVmInstanceEvent event) {
            // The event's contents are dropped; only success or failure is passed on.
            completion.success();
        }

        @Override
        public void fail(ErrorCode errorCode) {
            completion.fail(errorCode);
        }
    }

    /** Connects a host to an NVMe server; the targets it found go into the reply. */
    static class ConnectNvmeServerFlow extends NoRollbackFlow {
        private final StorageDeviceManagerImpl manager;
        private final NvmeServerVO vo;
        private final HostVO host;
        private final ConnectNvmeServerReply reply;

        ConnectNvmeServerFlow(StorageDeviceManagerImpl manager, NvmeServerVO vo, HostVO host, ConnectNvmeServerReply reply) {
            this.manager = manager;
            this.vo = vo;
            this.host = host;
            this.reply = reply;
        }

        @Override
        public void run(FlowTrigger trigger, Map data) {
            // The host's own backend connects it; ConnectedCompletion moves the flow on.
            manager.getStorageDeviceBackend(host.getHypervisorType()).connectNvmeServer(vo, HostInventory.valueOf(host), new ConnectedCompletion(trigger, reply));
        }
    }

    /** Puts the targets a host found into the reply and goes on with the flow. */
    static class ConnectedCompletion extends ReturnValueCompletion<NvmeServerInventory> {
        private final FlowTrigger trigger;
        private final ConnectNvmeServerReply reply;

        ConnectedCompletion(FlowTrigger trigger, ConnectNvmeServerReply reply) {
            super(trigger);
            this.trigger = trigger;
            this.reply = reply;
        }

        @Override
        public void success(NvmeServerInventory server) {
            // The server's targets go into the reply before the flow goes on.
            reply.setNvmeTargetInventories(server.getNvmeTargets());
            trigger.next();
        }

        @Override
        public void fail(ErrorCode errorCode) {
            // A failed connect fails the flow, so the rescan flow after it does not run.
            trigger.fail(errorCode);
        }
    }
}
