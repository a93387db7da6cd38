/*
 * Declares the storage-device operations that one hypervisor type must supply: iSCSI and NVMe
 * server sessions, FC, NVMe, HBA and local RAID scans, RAID drive SMART data, self-test and
 * locate, multipath enable, disable and topology, and SCSI LUN attach and detach. Every operation
 * returns void and reports its outcome only through the Completion or ReturnValueCompletion it is
 * given. Callers must therefore wait for that callback rather than for the method's return.
 * getHypervisorType is the key that pairs a backend with a host.
 */
package org.fenlario.storage.device;

import java.util.List;
import java.util.Map;

import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.storageDevice.ScsiLunVO;
import org.fenlario.header.storageDevice.ScsiLunVmInstanceRefVO;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.storage.device.hba.HbaDeviceStruct;
import org.fenlario.storage.device.iscsi.IscsiServerInventory;
import org.fenlario.storage.device.iscsi.IscsiServerVO;
import org.fenlario.storage.device.localRaid.RaidControllerInventory;
import org.fenlario.storage.device.localRaid.RaidPhysicalDriveInventory;
import org.fenlario.storage.device.localRaid.RaidPhysicalDriveStruct;
import org.fenlario.storage.device.localRaid.SelfTestLocalRaidReply;
import org.fenlario.storage.device.localRaid.SmartDataStruct;
import org.fenlario.storage.device.multipath.DeviceTO;
import org.fenlario.storage.device.nvme.NvmeServerInventory;
import org.fenlario.storage.device.nvme.NvmeServerVO;

/**
 * The storage-device calls of one hypervisor type; the manager picks the backend by the host's
 * hypervisor type.
 */
public interface StorageDeviceBackend {
    /**
     * The KVM backend returns the literal "KVM", and that value must match the host's hypervisor
     * type for the backend to be chosen.
     */
    String getHypervisorType();

    void loginIscsiServer(IscsiServerVO server, HostInventory host, ReturnValueCompletion<IscsiServerInventory> completion);

    void logoutIscsiServer(IscsiServerVO server, HostInventory host, Completion completion);

    /**
     * In the KVM backend, rescan is passed through to the agent unchanged, and a null wwids list
     * adds nothing to the command's wwid list.
     */
    void scanFcDevice(HostInventory host, boolean rescan, List<String> wwids, ReturnValueCompletion<List<StorageDeviceKvmCommands.FiberChannelLunStruct>> completion);

    void scanNvmeDevice(HostInventory host, boolean rescan, List<String> wwids, ReturnValueCompletion<List<StorageDeviceKvmCommands.NvmeLunStruct>> completion);

    void scanHba(HostInventory host, ReturnValueCompletion<List<HbaDeviceStruct>> completion);

    void connectNvmeServer(NvmeServerVO server, HostInventory host, ReturnValueCompletion<NvmeServerInventory> completion);

    void disconnectNvmeServer(NvmeServerVO server, HostInventory host, Completion completion);

    /**
     * The RAID operations take no host argument; the KVM backend reaches the host through
     * controller.getHostUuid(), and it addresses the drive by the controller's adapter number plus
     * the drive's enclosure id, slot number and wwn.
     */
    void getPhysicalDriveSmartData(RaidPhysicalDriveInventory drive, RaidControllerInventory controller, ReturnValueCompletion<List<SmartDataStruct>> completion);

    void localRaidSelfTest(RaidPhysicalDriveInventory drive, RaidControllerInventory controller, ReturnValueCompletion<SelfTestLocalRaidReply> completion);

    /**
     * The KVM backend hands back the agent's devices map unchanged, so the keys are whatever the
     * agent reports.
     */
    void getHostMultipathTopology(HostInventory host, List<String> wwids, ReturnValueCompletion<Map<String, List<DeviceTO>>> completion);

    void locateLocalRaidPhysicalDrive(RaidPhysicalDriveInventory drive, RaidControllerInventory controller, boolean locate, Completion completion);

    void scanLocalRaid(HostInventory host, ReturnValueCompletion<List<RaidPhysicalDriveStruct>> completion);

    void enableMultipathDevice(HostInventory host, Completion completion);

    void disableMultipathDevice(HostInventory host, Completion completion);

    /**
     * The ref supplies the multipath flag and device id sent with the command, and the KVM backend
     * reaches the host through vm.getHostUuid().
     */
    void attachScsiLunToVm(ScsiLunVO lun, VmInstanceVO vm, ScsiLunVmInstanceRefVO ref, Completion completion);

    /**
     * Takes a bare host uuid instead of a VM, so the KVM command carries only the LUN's own
     * fields, with no VM uuid, multipath flag or device id.
     */
    void detachScsiLunFromHost(ScsiLunVO lun, String hostUuid, Completion completion);

    void detachScsiLunFromVm(ScsiLunVO lun, VmInstanceVO vm, ScsiLunVmInstanceRefVO ref, Completion completion);
}
