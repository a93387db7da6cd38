/*
 * Carries out the storage-device operations on KVM hosts by turning each one into an agent command
 * and sending it over the cloud bus to the target host, as a KVMHostAsyncHttpCallMsg. Each public
 * method builds an AspectJ join point and passes its arguments to AsyncSafeAspect's around advice,
 * and the matching _aroundBody method does the real work. That work fills the command object,
 * picks the host uuid, and calls call() with a callback that finishes the caller's completion.
 * Multipath enable takes a longer path: its outcome passes through SingleFlightCompletion and
 * lambda$1 into a SingleFlightTaskResult before it reaches the caller. The static join-point parts
 * are built once in ajc$preClinit, during class initialisation.
 */
package org.fenlario.storage.device;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.thread.SingleFlightTaskResult;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storageDevice.ScsiLunVO;
import org.fenlario.header.storageDevice.ScsiLunVmInstanceRefVO;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.kvm.KVMHostAsyncHttpCallMsg;
import org.fenlario.kvm.KVMHostAsyncHttpCallReply;
import org.fenlario.storage.device.hba.HbaDeviceStruct;
import org.fenlario.storage.device.iscsi.IscsiLunInventory;
import org.fenlario.storage.device.iscsi.IscsiServerInventory;
import org.fenlario.storage.device.iscsi.IscsiServerVO;
import org.fenlario.storage.device.iscsi.IscsiTargetInventory;
import org.fenlario.storage.device.localRaid.RaidControllerInventory;
import org.fenlario.storage.device.localRaid.RaidPhysicalDriveInventory;
import org.fenlario.storage.device.localRaid.RaidPhysicalDriveStruct;
import org.fenlario.storage.device.localRaid.SelfTestLocalRaidReply;
import org.fenlario.storage.device.localRaid.SmartDataStruct;
import org.fenlario.storage.device.multipath.DeviceTO;
import org.fenlario.storage.device.nvme.NvmeServerInventory;
import org.fenlario.storage.device.nvme.NvmeServerVO;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * The KVM backend of the storage devices: every call is a command posted to the host's agent; the
 * replies are read by the numbered callbacks.
 */
public class StorageDeviceKvmBackend implements StorageDeviceBackend {
    static final CLogger logger = Utils.getLogger(StorageDeviceKvmBackend.class);

    /**
     * Spring injects this field, so the backend only works as a Spring-managed bean; without
     * injection, every call() would fail on a null bus.
     */
    @Autowired
    protected CloudBus bus;

    /**
     * Static join-point descriptors, one for each advised method, including lambda$0 and lambda$1.
     * Factory.makeJP reads them on every call, so they must be set before any method runs, which
     * the static initialiser below ensures.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    private static JoinPoint.StaticPart ajc$tjp_3;
    private static JoinPoint.StaticPart ajc$tjp_4;
    private static JoinPoint.StaticPart ajc$tjp_5;
    private static JoinPoint.StaticPart ajc$tjp_6;
    private static JoinPoint.StaticPart ajc$tjp_7;
    private static JoinPoint.StaticPart ajc$tjp_8;
    private static JoinPoint.StaticPart ajc$tjp_9;
    private static JoinPoint.StaticPart ajc$tjp_10;
    private static JoinPoint.StaticPart ajc$tjp_11;
    private static JoinPoint.StaticPart ajc$tjp_12;
    private static JoinPoint.StaticPart ajc$tjp_13;
    private static JoinPoint.StaticPart ajc$tjp_14;
    private static JoinPoint.StaticPart ajc$tjp_15;
    private static JoinPoint.StaticPart ajc$tjp_16;
    private static JoinPoint.StaticPart ajc$tjp_17;
    private static JoinPoint.StaticPart ajc$tjp_18;

    static {
        // Runs at class load, before any instance exists, so every ajc$tjp_N field is set before
        // the first advised call reads it.
        ajc$preClinit();
    }

    @Override
    public String getHypervisorType() {
        return "KVM";
    }

    // posts a command to the host's agent; the callback reads the reply
    private void call(String hostUuid, String path, Object cmd, CloudBusCallBack callBack) {
        // The same message type serves every operation; only the path and the command object
        // change, and those two must agree with each other or the agent gets the wrong kind of
        // command.
        KVMHostAsyncHttpCallMsg msg = new KVMHostAsyncHttpCallMsg();
        msg.setHostUuid(hostUuid);
        msg.setPath(path);
        msg.setCommand(cmd);
        // Routing is derived from the "host" service name and the host uuid, so the message goes
        // to the handler of the host that is to run the command.
        bus.makeTargetServiceIdByResourceUuid(msg, "host", hostUuid);
        bus.send(msg, callBack);
    }

    @Override
    public void loginIscsiServer(IscsiServerVO server, HostInventory host, ReturnValueCompletion<IscsiServerInventory> completion) {
        // The arguments are packed twice: into the join point, for the advice to inspect, and into
        // the closure array, whose order (this, arguments, join point) the closure relies on to
        // call loginIscsiServer_aroundBody0.
        JoinPoint jp = Factory.makeJP(ajc$tjp_0, this, this, new Object[]{server, host, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new StorageDeviceKvmBackend$AjcClosure1(new Object[]{this, server, host, completion, jp}), jp);
    }

    /**
     * Static so the closure can call it with the instance passed in as ajc$this; it copies the
     * address and CHAP credentials onto the command, and the callback keeps the server so the
     * reply can be turned into an inventory.
     */
    static final void loginIscsiServer_aroundBody0(StorageDeviceKvmBackend ajc$this, IscsiServerVO server, HostInventory host, ReturnValueCompletion completion, JoinPoint jp) {
        StorageDeviceKvmCommands.IscsiLoginCmd cmd = new StorageDeviceKvmCommands.IscsiLoginCmd();
        cmd.iscsiServerIp = server.getIp();
        cmd.iscsiServerPort = server.getPort();
        cmd.iscsiChapUserName = server.getChapUserName();
        cmd.iscsiChapUserPassword = server.getChapUserPassword();
        ajc$this.call(host.getUuid(), StorageDeviceKvmCommands.ISCSI_LOGIN_PATH, cmd, new IscsiLoginCallBack(completion, server));
    }

    @Override
    public void logoutIscsiServer(IscsiServerVO server, HostInventory host, Completion completion) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_1, this, this, new Object[]{server, host, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new StorageDeviceKvmBackend$AjcClosure3(new Object[]{this, server, host, completion, jp}), jp);
    }

    static final void logoutIscsiServer_aroundBody2(StorageDeviceKvmBackend ajc$this, IscsiServerVO server, HostInventory host, Completion completion, JoinPoint jp) {
        StorageDeviceKvmCommands.IscsiLogoutCmd cmd = new StorageDeviceKvmCommands.IscsiLogoutCmd();
        cmd.iscsiServerIp = server.getIp();
        cmd.iscsiServerPort = server.getPort();
        // Collects each distinct target iqn once, in first-seen order. For LUNs on targets A, A
        // and B, the command gets [A, B]. Each target is logged out a single time however many
        // LUNs it holds. The server's LUN list must not be null, or forEach throws before any
        // command is sent.
        server.getIscsiLuns().forEach(lun -> {
            if (!cmd.iscsiTargets.contains(lun.getTarget())) {
                cmd.iscsiTargets.add(lun.getTarget());
            }
        });
        // The callback gets the completion both as its wrapped completion and as its own argument,
        // with an empty AsyncBackup array.
        ajc$this.call(host.getUuid(), StorageDeviceKvmCommands.ISCSI_LOGOUT_PATH, cmd, new StorageDeviceKvmBackend$2(ajc$this, completion, new AsyncBackup[0], completion));
    }

    @Override
    public void scanFcDevice(HostInventory host, boolean rescan, List<String> wwids, ReturnValueCompletion<List<StorageDeviceKvmCommands.FiberChannelLunStruct>> completion) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_2, this, this, new Object[]{host, rescan, wwids, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new StorageDeviceKvmBackend$AjcClosure5(new Object[]{this, host, rescan, wwids, completion, jp}), jp);
    }

    static final void scanFcDevice_aroundBody4(StorageDeviceKvmBackend ajc$this, HostInventory host, boolean rescan, List wwids, ReturnValueCompletion completion, JoinPoint jp) {
        StorageDeviceKvmCommands.FcScanCmd cmd = new StorageDeviceKvmCommands.FcScanCmd();
        cmd.rescan = rescan;
        // A null list leaves the command's wwids as the command created them; otherwise the values
        // are appended, so ["w1","w2"] reaches the agent as those two wwids.
        if (wwids != null) {
            cmd.wwids.addAll(wwids);
        }
        ajc$this.call(host.getUuid(), StorageDeviceKvmCommands.FC_SCAN_PATH, cmd, new StorageDeviceKvmBackend$3(ajc$this, completion, new AsyncBackup[0], completion));
    }

    @Override
    public void scanNvmeDevice(HostInventory host, boolean rescan, List<String> wwids, ReturnValueCompletion<List<StorageDeviceKvmCommands.NvmeLunStruct>> completion) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_3, this, this, new Object[]{host, rescan, wwids, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new StorageDeviceKvmBackend$AjcClosure7(new Object[]{this, host, rescan, wwids, completion, jp}), jp);
    }

    static final void scanNvmeDevice_aroundBody6(StorageDeviceKvmBackend ajc$this, HostInventory host, boolean rescan, List wwids, ReturnValueCompletion completion, JoinPoint jp) {
        StorageDeviceKvmCommands.NvmeScanCmd cmd = new StorageDeviceKvmCommands.NvmeScanCmd();
        cmd.rescan = rescan;
        if (wwids != null) {
            cmd.wwids.addAll(wwids);
        }
        ajc$this.call(host.getUuid(), StorageDeviceKvmCommands.NVME_SCAN_PATH, cmd, new StorageDeviceKvmBackend$4(ajc$this, completion, new AsyncBackup[0], completion));
    }

    @Override
    public void scanHba(HostInventory host, ReturnValueCompletion<List<HbaDeviceStruct>> completion) {
        // With only two arguments, the join point is built with the two-argument makeJP overload
        // instead of an Object array; the closure array still carries this, host, completion and
        // the join point.
        JoinPoint jp = Factory.makeJP(ajc$tjp_4, this, this, host, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new StorageDeviceKvmBackend$AjcClosure9(new Object[]{this, host, completion, jp}), jp);
    }

    static final void scanHba_aroundBody8(StorageDeviceKvmBackend ajc$this, HostInventory host, ReturnValueCompletion completion, JoinPoint jp) {
        // A fresh HbaScanCmd needs no fields; the host uuid alone decides where the scan runs.
        ajc$this.call(host.getUuid(), StorageDeviceKvmCommands.HBA_SCAN_PATH, new StorageDeviceKvmCommands.HbaScanCmd(), new StorageDeviceKvmBackend$5(ajc$this, completion, new AsyncBackup[0], completion));
    }

    @Override
    public void connectNvmeServer(NvmeServerVO server, HostInventory host, ReturnValueCompletion<NvmeServerInventory> completion) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_5, this, this, new Object[]{server, host, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new StorageDeviceKvmBackend$AjcClosure11(new Object[]{this, server, host, completion, jp}), jp);
    }

    /**
     * Unlike the other NVMe and FC calls, the server is also passed into the callback, so the
     * reply can be tied to the server that was connected.
     */
    static final void connectNvmeServer_aroundBody10(StorageDeviceKvmBackend ajc$this, NvmeServerVO server, HostInventory host, ReturnValueCompletion completion, JoinPoint jp) {
        StorageDeviceKvmCommands.NvmeServerConnectCmd cmd = new StorageDeviceKvmCommands.NvmeServerConnectCmd();
        cmd.ip = server.getIp();
        cmd.port = server.getPort();
        cmd.transport = server.getTransport();
        ajc$this.call(host.getUuid(), StorageDeviceKvmCommands.NVME_CONNECT_PATH, cmd, new StorageDeviceKvmBackend$6(ajc$this, completion, new AsyncBackup[0], completion, server));
    }

    @Override
    public void disconnectNvmeServer(NvmeServerVO server, HostInventory host, Completion completion) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_6, this, this, new Object[]{server, host, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new StorageDeviceKvmBackend$AjcClosure13(new Object[]{this, server, host, completion, jp}), jp);
    }

    static final void disconnectNvmeServer_aroundBody12(StorageDeviceKvmBackend ajc$this, NvmeServerVO server, HostInventory host, Completion completion, JoinPoint jp) {
        StorageDeviceKvmCommands.NvmeServerDisconnectCmd cmd = new StorageDeviceKvmCommands.NvmeServerDisconnectCmd();
        cmd.ip = server.getIp();
        cmd.port = server.getPort();
        cmd.transport = server.getTransport();
        // The NQNs are taken from the inventory form of the server, one per NVMe target, so the
        // agent is told which subsystems to disconnect. A server with no targets sends an empty
        // list.
        NvmeServerInventory.valueOf(server).getNvmeTargets().forEach(t -> cmd.nqns.add(t.getNqn()));
        ajc$this.call(host.getUuid(), StorageDeviceKvmCommands.NVME_DISCONNECT_PATH, cmd, new StorageDeviceKvmBackend$7(ajc$this, completion, new AsyncBackup[0], completion));
    }

    /**
     * Shared by the SMART, self-test and locate commands. The controller gives the adapter number;
     * the drive gives the enclosure device id, slot number and wwn. Both objects must be non-null.
     */
    private static void fillDrive(StorageDeviceKvmCommands.RaidPhysicalDriveCmd cmd, RaidPhysicalDriveInventory drive, RaidControllerInventory controller) {
        cmd.adapterNumber = controller.getAdapterNumber();
        cmd.enclosureDeviceId = drive.getEnclosureDeviceId();
        cmd.slotNumber = drive.getSlotNumber();
        cmd.wwn = drive.getWwn();
    }

    @Override
    public void getPhysicalDriveSmartData(RaidPhysicalDriveInventory drive, RaidControllerInventory controller, ReturnValueCompletion<List<SmartDataStruct>> completion) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_7, this, this, new Object[]{drive, controller, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new StorageDeviceKvmBackend$AjcClosure15(new Object[]{this, drive, controller, completion, jp}), jp);
    }

    static final void getPhysicalDriveSmartData_aroundBody14(StorageDeviceKvmBackend ajc$this, RaidPhysicalDriveInventory drive, RaidControllerInventory controller, ReturnValueCompletion completion, JoinPoint jp) {
        StorageDeviceKvmCommands.RaidPhysicalDriveSmartCmd cmd = new StorageDeviceKvmCommands.RaidPhysicalDriveSmartCmd();
        fillDrive(cmd, drive, controller);
        // The destination host comes from the controller, not from a HostInventory, so a
        // controller with a null host uuid cannot be routed.
        ajc$this.call(controller.getHostUuid(), StorageDeviceKvmCommands.RAID_SMART_PATH, cmd, new StorageDeviceKvmBackend$8(ajc$this, completion, new AsyncBackup[0], completion));
    }

    @Override
    public void localRaidSelfTest(RaidPhysicalDriveInventory drive, RaidControllerInventory controller, ReturnValueCompletion<SelfTestLocalRaidReply> completion) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_8, this, this, new Object[]{drive, controller, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new StorageDeviceKvmBackend$AjcClosure17(new Object[]{this, drive, controller, completion, jp}), jp);
    }

    static final void localRaidSelfTest_aroundBody16(StorageDeviceKvmBackend ajc$this, RaidPhysicalDriveInventory drive, RaidControllerInventory controller, ReturnValueCompletion completion, JoinPoint jp) {
        StorageDeviceKvmCommands.RaidPhysicalDriveSmartTestCmd cmd = new StorageDeviceKvmCommands.RaidPhysicalDriveSmartTestCmd();
        fillDrive(cmd, drive, controller);
        // Same drive addressing as the SMART query; only the command class, path and callback
        // differ.
        ajc$this.call(controller.getHostUuid(), StorageDeviceKvmCommands.RAID_SELF_TEST_PATH, cmd, new StorageDeviceKvmBackend$9(ajc$this, completion, new AsyncBackup[0], completion));
    }

    @Override
    public void getHostMultipathTopology(HostInventory host, List<String> wwids, ReturnValueCompletion<Map<String, List<DeviceTO>>> completion) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_9, this, this, new Object[]{host, wwids, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new StorageDeviceKvmBackend$AjcClosure19(new Object[]{this, host, wwids, completion, jp}), jp);
    }

    static final void getHostMultipathTopology_aroundBody18(StorageDeviceKvmBackend ajc$this, HostInventory host, List wwids, ReturnValueCompletion completion, JoinPoint jp) {
        StorageDeviceKvmCommands.GetMultipathTopologyCmd cmd = new StorageDeviceKvmCommands.GetMultipathTopologyCmd();
        if (wwids != null) {
            cmd.wwids.addAll(wwids);
        }
        // TopologyCallBack is a named class rather than a numbered one; it passes the agent's
        // devices map straight to the completion.
        ajc$this.call(host.getUuid(), StorageDeviceKvmCommands.MULTIPATH_TOPOLOGY_PATH, cmd, new TopologyCallBack(completion));
    }

    @Override
    public void locateLocalRaidPhysicalDrive(RaidPhysicalDriveInventory drive, RaidControllerInventory controller, boolean locate, Completion completion) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_10, this, this, new Object[]{drive, controller, locate, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new StorageDeviceKvmBackend$AjcClosure21(new Object[]{this, drive, controller, locate, completion, jp}), jp);
    }

    static final void locateLocalRaidPhysicalDrive_aroundBody20(StorageDeviceKvmBackend ajc$this, RaidPhysicalDriveInventory drive, RaidControllerInventory controller, boolean locate, Completion completion, JoinPoint jp) {
        StorageDeviceKvmCommands.RaidLocateCmd cmd = new StorageDeviceKvmCommands.RaidLocateCmd();
        fillDrive(cmd, drive, controller);
        // true or false is passed to the agent as given, so one path serves both switching the
        // locate indication on and switching it off.
        cmd.locate = locate;
        ajc$this.call(controller.getHostUuid(), StorageDeviceKvmCommands.RAID_LOCATE_PATH, cmd, new StorageDeviceKvmBackend$16(ajc$this, completion, new AsyncBackup[0], completion));
    }

    @Override
    public void scanLocalRaid(HostInventory host, ReturnValueCompletion<List<RaidPhysicalDriveStruct>> completion) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_11, this, this, host, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new StorageDeviceKvmBackend$AjcClosure23(new Object[]{this, host, completion, jp}), jp);
    }

    static final void scanLocalRaid_aroundBody22(StorageDeviceKvmBackend ajc$this, HostInventory host, ReturnValueCompletion completion, JoinPoint jp) {
        // RaidScanCallBack returns the agent's physical drive list unchanged, after both failure
        // checks.
        ajc$this.call(host.getUuid(), StorageDeviceKvmCommands.RAID_SCAN_PATH, new StorageDeviceKvmCommands.RaidScanCmd(), new RaidScanCallBack(completion));
    }

    @Override
    public void enableMultipathDevice(HostInventory host, Completion completion) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_12, this, this, host, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new StorageDeviceKvmBackend$AjcClosure25(new Object[]{this, host, completion, jp}), jp);
    }

    // the agent call runs in lambda$0; its outcome reaches the caller through lambda$1
    static final void enableMultipathDevice_aroundBody24(StorageDeviceKvmBackend ajc$this, HostInventory host, Completion completion, JoinPoint jp) {
        // The caller's completion is wrapped first, so that lambda$0's agent call reports its
        // outcome to a ReturnValueCompletion and not to the plain Completion.
        ajc$this.lambda$0(host, completion, new SingleFlightCompletion(completion));
    }

    /**
     * Advised like the public methods, through ajc$tjp_17. The completion argument travels only in
     * the join point and closure arrays; the agent reply is delivered to rvc.
     */
    private void lambda$0(HostInventory host, Completion completion, ReturnValueCompletion<Object> rvc) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_17, this, this, new Object[]{host, completion, rvc});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new StorageDeviceKvmBackend$AjcClosure35(new Object[]{this, host, completion, rvc, jp}), jp);
    }

    static final void lambda$0_aroundBody34(StorageDeviceKvmBackend ajc$this, HostInventory host, Completion completion, ReturnValueCompletion rvc, JoinPoint jp) {
        // The numbered callback is given rvc, the SingleFlightCompletion, and not the caller's
        // completion; that keeps the success and fail routing through lambda$1.
        ajc$this.call(host.getUuid(), StorageDeviceKvmCommands.ENABLE_MULTIPATH_PATH, new StorageDeviceKvmCommands.MultipathEnableCmd(), new StorageDeviceKvmBackend$14(ajc$this, rvc, new AsyncBackup[0], rvc));
    }

    /**
     * Static and advised through ajc$tjp_18, so the join point is built with null for both this
     * and target.
     */
    private static void lambda$1(Completion completion, SingleFlightTaskResult result) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_18, null, null, completion, result);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new StorageDeviceKvmBackend$AjcClosure37(new Object[]{completion, result, jp}), jp);
    }

    static final void lambda$1_aroundBody36(Completion completion, SingleFlightTaskResult result, JoinPoint jp) {
        // Maps the result back onto the plain Completion. A success drops the return value,
        // because Completion.success takes none; a failure passes the stored error code on
        // unchanged.
        if (result.isSuccess()) {
            completion.success();
        } else {
            completion.fail(result.getErrorCode());
        }
    }

    @Override
    public void disableMultipathDevice(HostInventory host, Completion completion) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_13, this, this, host, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new StorageDeviceKvmBackend$AjcClosure27(new Object[]{this, host, completion, jp}), jp);
    }

    static final void disableMultipathDevice_aroundBody26(StorageDeviceKvmBackend ajc$this, HostInventory host, Completion completion, JoinPoint jp) {
        // Unlike enable, disable posts its command directly with a numbered callback, without the
        // single-flight wrapping.
        ajc$this.call(host.getUuid(), StorageDeviceKvmCommands.DISABLE_MULTIPATH_PATH, new StorageDeviceKvmCommands.MultipathDisableCmd(), new StorageDeviceKvmBackend$16(ajc$this, completion, new AsyncBackup[0], completion));
    }

    /**
     * vm and ref are optional. With both null, as in detachScsiLunFromHost, the VM uuid, multipath
     * flag and device id keep the command's defaults, and only the LUN's uuid, wwid, path and hctl
     * are set. The lun itself must be non-null.
     */
    private static void fillLun(StorageDeviceKvmCommands.ScsiLunCmd cmd, ScsiLunVO lun, VmInstanceVO vm, ScsiLunVmInstanceRefVO ref) {
        cmd.lunUuid = lun.getUuid();
        cmd.wwid = lun.getWwid();
        cmd.path = lun.getPath();
        cmd.hctl = lun.getHctl();
        if (vm != null) {
            cmd.vmInstanceUuid = vm.getUuid();
        }
        if (ref != null) {
            cmd.multipath = ref.isAttachMultipath();
            cmd.deviceId = ref.getDeviceId();
        }
    }

    @Override
    public void attachScsiLunToVm(ScsiLunVO lun, VmInstanceVO vm, ScsiLunVmInstanceRefVO ref, Completion completion) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_14, this, this, new Object[]{lun, vm, ref, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new StorageDeviceKvmBackend$AjcClosure29(new Object[]{this, lun, vm, ref, completion, jp}), jp);
    }

    static final void attachScsiLunToVm_aroundBody28(StorageDeviceKvmBackend ajc$this, ScsiLunVO lun, VmInstanceVO vm, ScsiLunVmInstanceRefVO ref, Completion completion, JoinPoint jp) {
        StorageDeviceKvmCommands.AttachScsiLunToVmCmd cmd = new StorageDeviceKvmCommands.AttachScsiLunToVmCmd();
        fillLun(cmd, lun, vm, ref);
        // The command goes to the host the VM reports, so vm must be non-null here even though
        // fillLun tolerates a null vm.
        ajc$this.call(vm.getHostUuid(), StorageDeviceKvmCommands.ATTACH_SCSI_LUN_TO_VM_PATH, cmd, new StorageDeviceKvmBackend$15(ajc$this, completion, new AsyncBackup[0], completion));
    }

    @Override
    public void detachScsiLunFromHost(ScsiLunVO lun, String hostUuid, Completion completion) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_15, this, this, new Object[]{lun, hostUuid, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new StorageDeviceKvmBackend$AjcClosure31(new Object[]{this, lun, hostUuid, completion, jp}), jp);
    }

    static final void detachScsiLunFromHost_aroundBody30(StorageDeviceKvmBackend ajc$this, ScsiLunVO lun, String hostUuid, Completion completion, JoinPoint jp) {
        StorageDeviceKvmCommands.DetachScsiLunFromHostCmd cmd = new StorageDeviceKvmCommands.DetachScsiLunFromHostCmd();
        fillLun(cmd, lun, null, null);
        // The caller picks the host directly, so a LUN can be detached from a host that no VM
        // points to.
        ajc$this.call(hostUuid, StorageDeviceKvmCommands.DETACH_SCSI_LUN_FROM_HOST_PATH, cmd, new StorageDeviceKvmBackend$16(ajc$this, completion, new AsyncBackup[0], completion));
    }

    @Override
    public void detachScsiLunFromVm(ScsiLunVO lun, VmInstanceVO vm, ScsiLunVmInstanceRefVO ref, Completion completion) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_16, this, this, new Object[]{lun, vm, ref, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new StorageDeviceKvmBackend$AjcClosure33(new Object[]{this, lun, vm, ref, completion, jp}), jp);
    }

    static final void detachScsiLunFromVm_aroundBody32(StorageDeviceKvmBackend ajc$this, ScsiLunVO lun, VmInstanceVO vm, ScsiLunVmInstanceRefVO ref, Completion completion, JoinPoint jp) {
        StorageDeviceKvmCommands.DetachScsiLunFromVmCmd cmd = new StorageDeviceKvmCommands.DetachScsiLunFromVmCmd();
        fillLun(cmd, lun, vm, ref);
        // Routed through vm.getHostUuid(), the same as attach, and fillLun sets the same VM and
        // ref fields, so the agent can match this detach to the earlier attach.
        ajc$this.call(vm.getHostUuid(), StorageDeviceKvmCommands.DETACH_SCSI_LUN_FROM_VM_PATH, cmd, new StorageDeviceKvmBackend$17(ajc$this, completion, new AsyncBackup[0], completion));
    }

    /** Reads the login reply: the targets and luns the host sees on the server. */
    static class IscsiLoginCallBack extends CloudBusCallBack {
        /**
         * Held in a field of its own because the run method needs the typed completion to deliver
         * the inventory; the base class also receives it through super.
         */
        private final ReturnValueCompletion completion;
        private final IscsiServerVO server;

        IscsiLoginCallBack(ReturnValueCompletion completion, IscsiServerVO server) {
            super(completion);
            this.completion = completion;
            this.server = server;
        }

        @Override
        public void run(MessageReply reply) {
            // Two failure layers: first the bus message itself failed, for example because it
            // never reached the host. Then the agent answered but reported an error in its
            // response body.
            if (!reply.isSuccess()) {
                completion.fail(reply.getError());
                return;
            }
            KVMHostAsyncHttpCallReply kr = reply.castReply();
            StorageDeviceKvmCommands.IscsiLoginRsp rsp = kr.toResponse(StorageDeviceKvmCommands.IscsiLoginRsp.class);
            if (!rsp.isSuccess()) {
                // The agent's error text is passed as an argument to the "%s" format rather than
                // used as the format itself, so a percent sign in that text cannot break
                // formatting.
                completion.fail(Platform.operr("%s", rsp.getError()));
                return;
            }
            // The inventory is built from the server record the caller passed, not from the agent;
            // the agent's reply contributes only the targets and LUNs. The CHAP password is not
            // copied into it.
            IscsiServerInventory inv = new IscsiServerInventory();
            inv.setUuid(server.getUuid());
            inv.setName(server.getName());
            inv.setIp(server.getIp());
            inv.setPort(server.getPort());
            inv.setChapUserName(server.getChapUserName());
            // A server with no state gives a null state string instead of throwing.
            inv.setState(server.getState() == null ? null : server.getState().toString());
            List<IscsiTargetInventory> targets = new ArrayList<>();
            // One target inventory per reported target, each holding its own LUNs. A reply with
            // two targets of three and zero LUNs gives two targets and three LUN inventories, and
            // an empty reply gives an empty target list.
            for (StorageDeviceKvmCommands.IscsiTargetStruct t : rsp.iscsiTargetStructList) {
                IscsiTargetInventory target = new IscsiTargetInventory();
                target.setIqn(t.iqn);
                for (StorageDeviceKvmCommands.LunStruct l : t.iscsiLunStructList) {
                    IscsiLunInventory lun = new IscsiLunInventory();
                    lun.setWwid(l.wwid);
                    lun.setVendor(l.vendor);
                    lun.setModel(l.model);
                    lun.setWwn(l.wwn);
                    lun.setSerial(l.serial);
                    lun.setHctl(l.hctl);
                    lun.setType(l.type);
                    lun.setPath(l.path);
                    lun.setSize(l.size);
                    // Every LUN is marked with source "iSCSI", the owning server's uuid and its
                    // target iqn, so each LUN can be traced back to its target and server.
                    lun.setSource("iSCSI");
                    lun.setIscsiServerUuid(server.getUuid());
                    lun.setTarget(t.iqn);
                    target.getIscsiLuns().add(lun);
                }
                targets.add(target);
            }
            inv.setIscsiTargets(targets);
            completion.success(inv);
        }
    }

    /** Reads the multipath topology reply: the devices of each wwid. */
    static class TopologyCallBack extends CloudBusCallBack {
        /**
         * A single completion field serves the whole callback; the same instance is handed to
         * super and used by run.
         */
        private final ReturnValueCompletion completion;

        TopologyCallBack(ReturnValueCompletion completion) {
            super(completion);
            this.completion = completion;
        }

        @Override
        public void run(MessageReply reply) {
            if (!reply.isSuccess()) {
                completion.fail(reply.getError());
                return;
            }
            KVMHostAsyncHttpCallReply kr = reply.castReply();
            // The response class must match what the agent returns on MULTIPATH_TOPOLOGY_PATH, or
            // the devices field will not be filled.
            StorageDeviceKvmCommands.GetMultipathTopologyRsp rsp = kr.toResponse(StorageDeviceKvmCommands.GetMultipathTopologyRsp.class);
            if (!rsp.isSuccess()) {
                completion.fail(Platform.operr("%s", rsp.getError()));
                return;
            }
            // The map goes out as the agent sent it; any grouping of devices under each key is the
            // agent's.
            completion.success(rsp.devices);
        }
    }

    /** Reads the local RAID scan reply: the physical drives of the host. */
    static class RaidScanCallBack extends CloudBusCallBack {
        private final ReturnValueCompletion completion;

        RaidScanCallBack(ReturnValueCompletion completion) {
            super(completion);
            this.completion = completion;
        }

        @Override
        public void run(MessageReply reply) {
            if (!reply.isSuccess()) {
                completion.fail(reply.getError());
                return;
            }
            KVMHostAsyncHttpCallReply kr = reply.castReply();
            // Read as RaidScanRsp, which must match what the agent returns on RAID_SCAN_PATH.
            StorageDeviceKvmCommands.RaidScanRsp rsp = kr.toResponse(StorageDeviceKvmCommands.RaidScanRsp.class);
            if (!rsp.isSuccess()) {
                completion.fail(Platform.operr("%s", rsp.getError()));
                return;
            }
            // The list goes out as the agent sent it, with no filtering or mapping by controller.
            completion.success(rsp.raidPhysicalDriveStructs);
        }
    }

    /** Turns the outcome of the multipath-enable run into a single-flight result for lambda$1. */
    static class SingleFlightCompletion extends ReturnValueCompletion<Object> {
        /**
         * The completion that lambda$1 finishes once the multipath-enable run reports.
         */
        private final Completion completion;

        SingleFlightCompletion(Completion completion) {
            // The caller's completion is also handed to the base class, along with being kept here
            // for lambda$1.
            super(completion);
            this.completion = completion;
        }

        @Override
        public void success(Object returnValue) {
            // A success becomes a result with the value set and no error, so result.isSuccess()
            // should report success in lambda$1.
            lambda$1(completion, new SingleFlightTaskResult(returnValue, null));
        }

        @Override
        public void fail(ErrorCode errorCode) {
            // A failure becomes a result with no value and the error code, which lambda$1 hands to
            // completion.fail.
            lambda$1(completion, new SingleFlightTaskResult(null, errorCode));
        }
    }

    /**
     * Every descriptor is a method-execution on this class with a void return and an empty
     * exceptions list. Types and names are colon-separated lists that must line up one for one
     * with the method's parameters.
     */
    private static JoinPoint.StaticPart sjp(Factory factory, String name, String types, String names, String modifiers, int line) {
        return factory.makeSJP("method-execution", factory.makeMethodSig(modifiers, name, "org.fenlario.storage.device.StorageDeviceKvmBackend", types, names, "", "void"), line);
    }

    /**
     * The factory is given the source name and this class. The shared type strings are joined with
     * ":" to build each method's parameter list, so drive + ":" + rvc lists three types for
     * drive:controller:completion.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("StorageDeviceKvmBackend.java", StorageDeviceKvmBackend.class);
        String host = "org.fenlario.header.host.HostInventory";
        String rvc = "org.fenlario.header.core.ReturnValueCompletion";
        String comp = "org.fenlario.header.core.Completion";
        String drive = "org.fenlario.storage.device.localRaid.RaidPhysicalDriveInventory:org.fenlario.storage.device.localRaid.RaidControllerInventory";
        String lunVm = "org.fenlario.header.storageDevice.ScsiLunVO:org.fenlario.header.vm.VmInstanceVO:org.fenlario.header.storageDevice.ScsiLunVmInstanceRefVO:" + comp;
        // The index of each ajc$tjp_N must match the one its public method passes to makeJP, for
        // example 0 for loginIscsiServer and 1 for logoutIscsiServer.
        ajc$tjp_0 = sjp(factory, "loginIscsiServer", "org.fenlario.storage.device.iscsi.IscsiServerVO:" + host + ":" + rvc, "server:host:completion", "1", 60);
        ajc$tjp_1 = sjp(factory, "logoutIscsiServer", "org.fenlario.storage.device.iscsi.IscsiServerVO:" + host + ":" + comp, "server:host:completion", "1", 70);
        ajc$tjp_2 = sjp(factory, "scanFcDevice", host + ":boolean:java.util.List:" + rvc, "host:rescan:wwids:completion", "1", 80);
        ajc$tjp_3 = sjp(factory, "scanNvmeDevice", host + ":boolean:java.util.List:" + rvc, "host:rescan:wwids:completion", "1", 90);
        ajc$tjp_4 = sjp(factory, "scanHba", host + ":" + rvc, "host:completion", "1", 100);
        ajc$tjp_5 = sjp(factory, "connectNvmeServer", "org.fenlario.storage.device.nvme.NvmeServerVO:" + host + ":" + rvc, "server:host:completion", "1", 110);
        ajc$tjp_6 = sjp(factory, "disconnectNvmeServer", "org.fenlario.storage.device.nvme.NvmeServerVO:" + host + ":" + comp, "server:host:completion", "1", 120);
        ajc$tjp_7 = sjp(factory, "getPhysicalDriveSmartData", drive + ":" + rvc, "drive:controller:completion", "1", 130);
        ajc$tjp_8 = sjp(factory, "localRaidSelfTest", drive + ":" + rvc, "drive:controller:completion", "1", 140);
        ajc$tjp_9 = sjp(factory, "getHostMultipathTopology", host + ":java.util.List:" + rvc, "host:wwids:completion", "1", 150);
        ajc$tjp_10 = sjp(factory, "locateLocalRaidPhysicalDrive", drive + ":boolean:" + comp, "drive:controller:locate:completion", "1", 160);
        ajc$tjp_11 = sjp(factory, "scanLocalRaid", host + ":" + rvc, "host:completion", "1", 170);
        ajc$tjp_12 = sjp(factory, "enableMultipathDevice", host + ":" + comp, "host:completion", "1", 180);
        ajc$tjp_13 = sjp(factory, "disableMultipathDevice", host + ":" + comp, "host:completion", "1", 190);
        ajc$tjp_14 = sjp(factory, "attachScsiLunToVm", lunVm, "lun:vm:ref:completion", "1", 200);
        ajc$tjp_15 = sjp(factory, "detachScsiLunFromHost", "org.fenlario.header.storageDevice.ScsiLunVO:java.lang.String:" + comp, "lun:hostUuid:completion", "1", 210);
        ajc$tjp_16 = sjp(factory, "detachScsiLunFromVm", lunVm, "lun:vm:ref:completion", "1", 220);
        // The two lambda descriptors use modifier strings of their own and list the parameters of
        // lambda$0 and lambda$1, with rvc last for lambda$0.
        ajc$tjp_17 = sjp(factory, "lambda$0", host + ":" + comp + ":" + rvc, "host:completion:rvc", "1002", 230);
        ajc$tjp_18 = sjp(factory, "lambda$1", comp + ":org.fenlario.core.thread.SingleFlightTaskResult", "completion:result", "100a", 240);
    }
}
