/*
 * Each public operation builds a command object and picks its response class and a function from
 * response to result. It hands all three to callAgent, which checks the host, sends one cloud-bus
 * message and leaves the reply to CbtBackupKvmBackend$7. succeed and fail let that callback settle
 * a Completion or a ReturnValueCompletion in the same way.
 */
package org.fenlario.storage.cbt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.header.cbt.CbtTaskVO;
import org.fenlario.header.cbt.VolumeCbtBackupInfo;
import org.fenlario.header.core.AbstractCompletion;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.volume.VolumeAO_;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.kvm.KVMHostAsyncHttpCallMsg;
import org.fenlario.kvm.KVMHostInventory;
import org.fenlario.kvm.VolumeTO;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * CBT on KVM: every operation is one call to the agent of the host the VM is (or was last) on.
 */
public class CbtBackupKvmBackend implements CbtBackupHypervisorBackend {
    /**
     * These are the agent paths, one per operation; callAgent sets the chosen one as the message
     * path.
     */
    public static final String EXPORT_NBD_VOLUMES_PATH = "/cbt/nbd/export";
    public static final String UNEXPORT_NBD_VOLUMES_PATH = "/cbt/nbd/unexport";
    public static final String LIST_EXPORTED_VOLUMES_PATH = "/cbt/nbd/exported";
    public static final String TAKE_VOLUME_CBT_BACKUP_PATH = "/cbt/backup/take";
    public static final String GET_VOLUMES_BITMAP_PATH = "/cbt/bitmap/get";
    public static final String DISABLE_VOLUME_CBT_BACKUP_PATH = "/cbt/backup/disable";

    /**
     * bus sends the agent messages, and dbf reads the VM, host and volume rows.
     */
    @Autowired
    protected CloudBus bus;
    @Autowired
    protected DatabaseFacade dbf;

    /**
     * These fields are shared by every response. CbtBackupKvmBackend$7 fails the call when success
     * is false and puts error into the failure text. There are no setters, so nothing in this
     * class writes them.
     */
    public static class AgentRsp {
        private boolean success;
        private String error;

        public boolean isSuccess() { return success; }
        public String getError() { return error; }
    }

    /**
     * The command for the export, unexport and list-exported calls holds the VM uuid and the
     * volumes that getVolumes resolved for it.
     */
    public static class VolumesCmd {
        public String vmUuid;
        public List<VolumeTO> volumes;
    }

    /**
     * A single port serves every volume of the call, and exportNames maps each volume uuid to its
     * export name.
     */
    public static class ExportNbdVolumesRsp extends AgentRsp {
        public int port;
        public Map<String, String> exportNames;
    }

    public static class ListExportedVolumesRsp extends AgentRsp {
        public Map<String, Boolean> exported;
    }

    /**
     * The volumes go out as the caller's VolumeCbtBackupInfo objects, not as VolumeTO lists like
     * the other commands.
     */
    public static class TakeVolumeCbtBackupCmd {
        public String vmUuid;
        public String bitmapName;
        public List<VolumeCbtBackupInfo> volumes;
    }

    public static class TakeVolumeCbtBackupRsp extends AgentRsp {
        public Map<String, String> bitmaps;
    }

    public static class GetVolumesBitmapCmd {
        public String bitmapName;
        public List<VolumeTO> volumes;
    }

    public static class GetVolumesBitmapRsp extends AgentRsp {
        public Map<String, Long> dirtyBytes;
    }

    public static class DisableVolumeCbtBackupCmd {
        public String vmUuid;
        public String taskUuid;
    }

    @Override
    public String getHypervisorType() {
        // getCbtBackend in CbtBackupManagerImpl finds this backend only for VMs whose
        // hypervisorType equals this string.
        return "KVM";
    }

    /**
     * Returns null when the VM row is gone; otherwise it returns hostUuid when set, else
     * lastHostUuid. A null result is not checked here and fails later in callAgent as a host not
     * found.
     */
    private String getVmHostUuid(String vmUuid) {
        VmInstanceVO vm = dbf.findByUuid(vmUuid, VmInstanceVO.class);
        if (vm == null) {
            return null;
        }
        return vm.getHostUuid() != null ? vm.getHostUuid() : vm.getLastHostUuid();
    }

    private KVMHostInventory getHost(String hostUuid) {
        // A null uuid skips the lookup. Both a null uuid and a missing row give null, which
        // callAgent turns into a not-found failure.
        HostVO host = hostUuid == null ? null : dbf.findByUuid(hostUuid, HostVO.class);
        return host == null ? null : KVMHostInventory.valueOf(host);
    }

    /**
     * A null volumeUuids takes the query branch keyed by vmUuid; a list is loaded through
     * dbf.listByPrimaryKeys. The host inventory is passed into each VolumeTO.
     */
    private List<VolumeTO> getVolumes(String vmUuid, List<String> volumeUuids, KVMHostInventory host) {
        List<VolumeVO> vos = volumeUuids == null
                ? Q.New(VolumeVO.class).eq(VolumeAO_.vmInstanceUuid, vmUuid).list()
                : dbf.listByPrimaryKeys(volumeUuids, VolumeVO.class);
        return VolumeTO.valueOf(VolumeInventory.valueOf(vos), host);
    }

    /**
     * Sends the command to the host's agent. The completion gets what result makes of the
     * response, or the error.
     */
    private void callAgent(String hostUuid, String path, Object cmd, Class<? extends AgentRsp> rspType,
            Function<AgentRsp, Object> result, AbstractCompletion completion) {
        // The host is checked before any message exists, so a VM with neither host uuid set fails
        // the completion right here, without a bus call.
        if (getHost(hostUuid) == null) {
            fail(completion, Platform.operr("host[uuid:%s] not found", hostUuid));
            return;
        }
        KVMHostAsyncHttpCallMsg msg = new KVMHostAsyncHttpCallMsg();
        msg.setHostUuid(hostUuid);
        msg.setPath(path);
        msg.setCommand(cmd);
        // This routes the message to the service instance that owns this host resource.
        bus.makeTargetServiceIdByResourceUuid(msg, "host", hostUuid);
        // The completion is given twice: as the callback's backup and as the completion the
        // callback settles.
        bus.send(msg, new CbtBackupKvmBackend$7(this, completion, new AsyncBackup[0], rspType, result, completion));
    }

    /**
     * A Completion gets success() and result is dropped. Any other completion is cast to
     * ReturnValueCompletion and receives result, so callers may pass only these two kinds.
     */
    static void succeed(AbstractCompletion completion, Object result) {
        if (completion instanceof Completion) {
            ((Completion) completion).success();
        } else {
            ((ReturnValueCompletion) completion).success(result);
        }
    }

    /**
     * This uses the same dispatch as succeed, carrying the error instead of a result.
     */
    static void fail(AbstractCompletion completion, ErrorCode err) {
        if (completion instanceof Completion) {
            ((Completion) completion).fail(err);
        } else {
            ((ReturnValueCompletion) completion).fail(err);
        }
    }

    @Override
    public void listExportedVolumesForRecovery(String vmUuid, List<String> volumeUuids, ReturnValueCompletion<Map<String, Boolean>> completion) {
        // The host is looked up here for the volume transfer objects, and looked up again inside
        // callAgent for the existence check.
        String hostUuid = getVmHostUuid(vmUuid);
        VolumesCmd cmd = new VolumesCmd();
        cmd.vmUuid = vmUuid;
        cmd.volumes = getVolumes(vmUuid, volumeUuids, getHost(hostUuid));
        callAgent(hostUuid, LIST_EXPORTED_VOLUMES_PATH, cmd, ListExportedVolumesRsp.class,
                rsp -> ((ListExportedVolumesRsp) rsp).exported,
                new CbtBackupKvmBackend$5(this, completion, new AsyncBackup[0], completion));
    }

    @Override
    public void exportNbdVolumesForRecovery(String vmUuid, List<String> volumeUuids, ReturnValueCompletion<List<VolumeCbtBackupInfo>> completion) {
        String hostUuid = getVmHostUuid(vmUuid);
        // The host is kept for the response mapping, which uses its management IP as each volume's
        // NBD server address.
        KVMHostInventory host = getHost(hostUuid);
        VolumesCmd cmd = new VolumesCmd();
        cmd.vmUuid = vmUuid;
        cmd.volumes = getVolumes(vmUuid, volumeUuids, host);
        // Builds one info per volume in cmd.volumes order, all with the same port. For example,
        // port 4000 with exportNames {v1: e1} gives v1 the export name e1, and a volume missing
        // from the map gets a null name.
        callAgent(hostUuid, EXPORT_NBD_VOLUMES_PATH, cmd, ExportNbdVolumesRsp.class, rsp -> {
            ExportNbdVolumesRsp r = (ExportNbdVolumesRsp) rsp;
            List<VolumeCbtBackupInfo> infos = new ArrayList<>();
            for (VolumeTO to : cmd.volumes) {
                VolumeCbtBackupInfo info = new VolumeCbtBackupInfo();
                info.setVolume(to);
                info.setNbdServer(host.getManagementIp());
                info.setNbdPort(r.port);
                info.setExportName(r.exportNames.get(to.getVolumeUuid()));
                infos.add(info);
            }
            return infos;
        }, new CbtBackupKvmBackend$3(this, completion, new AsyncBackup[0], completion));
    }

    @Override
    public void unexportNbdVolumesForRecovery(String vmUuid, List<String> volumeUuids, Completion completion) {
        String hostUuid = getVmHostUuid(vmUuid);
        VolumesCmd cmd = new VolumesCmd();
        cmd.vmUuid = vmUuid;
        cmd.volumes = getVolumes(vmUuid, volumeUuids, getHost(hostUuid));
        callAgent(hostUuid, UNEXPORT_NBD_VOLUMES_PATH, cmd, AgentRsp.class, rsp -> null,
                new CbtBackupKvmBackend$4(this, completion, new AsyncBackup[0], completion));
    }

    @Override
    public void takeVolumeCbtBackup(String vmUuid, String hostUuid, List<VolumeCbtBackupInfo> volumeInfos, String bitmapName,
            ReturnValueCompletion<List<VolumeCbtBackupInfo>> completion) {
        TakeVolumeCbtBackupCmd cmd = new TakeVolumeCbtBackupCmd();
        cmd.vmUuid = vmUuid;
        cmd.bitmapName = bitmapName;
        // The caller's infos are sent as they are, and the mapping below writes bitmapName into
        // those same objects. The list the completion receives therefore holds the caller's own
        // instances.
        cmd.volumes = volumeInfos;
        callAgent(hostUuid, TAKE_VOLUME_CBT_BACKUP_PATH, cmd, TakeVolumeCbtBackupRsp.class, rsp -> {
            Map<String, String> bitmaps = ((TakeVolumeCbtBackupRsp) rsp).bitmaps;
            List<VolumeCbtBackupInfo> infos = new ArrayList<>();
            for (VolumeCbtBackupInfo info : volumeInfos) {
                // A volume absent from bitmaps gets a null bitmap name.
                info.setBitmapName(bitmaps.get(info.getVolume().getVolumeUuid()));
                infos.add(info);
            }
            return infos;
        }, new CbtListCompletion(this, completion, new AsyncBackup[0], completion));
    }

    @Override
    public void getVolumesBitmap(List<VolumeCbtBackupInfo> volumeInfos, String hostUuid, String bitmapName,
            ReturnValueCompletion<List<VolumeCbtBackupInfo>> completion) {
        GetVolumesBitmapCmd cmd = new GetVolumesBitmapCmd();
        cmd.bitmapName = bitmapName;
        // Only the VolumeTO of each info is sent; the rest of the info stays on this side.
        cmd.volumes = new ArrayList<>();
        for (VolumeCbtBackupInfo info : volumeInfos) {
            cmd.volumes.add(info.getVolume());
        }
        callAgent(hostUuid, GET_VOLUMES_BITMAP_PATH, cmd, GetVolumesBitmapRsp.class, rsp -> {
            Map<String, Long> dirty = ((GetVolumesBitmapRsp) rsp).dirtyBytes;
            List<VolumeCbtBackupInfo> infos = new ArrayList<>();
            for (VolumeCbtBackupInfo info : volumeInfos) {
                // A volume the agent omits counts as 0. For example, dirtyBytes {v1: 4096} with
                // infos for v1 and v2 sets 4096 on v1 and 0 on v2. As in takeVolumeCbtBackup, the
                // caller's infos are updated in place.
                Long d = dirty.get(info.getVolume().getVolumeUuid());
                info.setDirtyBytes(d == null ? 0 : d);
                infos.add(info);
            }
            return infos;
        }, new CbtListCompletion(this, completion, new AsyncBackup[0], completion));
    }

    @Override
    public void disableVolumeCbtBackup(CbtTaskVO taskVO, String vmUuid, String hostUuid, Completion completion) {
        DisableVolumeCbtBackupCmd cmd = new DisableVolumeCbtBackupCmd();
        cmd.vmUuid = vmUuid;
        // Only the task uuid is taken from taskVO.
        cmd.taskUuid = taskVO.getUuid();
        callAgent(hostUuid, DISABLE_VOLUME_CBT_BACKUP_PATH, cmd, AgentRsp.class, rsp -> null,
                new CbtBackupKvmBackend$6(this, completion, new AsyncBackup[0], completion));
    }
}
