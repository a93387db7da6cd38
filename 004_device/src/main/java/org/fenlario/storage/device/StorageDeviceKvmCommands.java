/*
 * Declares the bodies posted to the KVM host agent for storage devices and the bodies it sends
 * back, plus the agent path for each kind of request. Each Cmd class extends
 * KVMAgentCommands.AgentCommand and each Rsp class extends KVMAgentCommands.AgentResponse. List
 * and map fields start as empty collections rather than null. LunStruct holds the fields every
 * scanned lun shares, and the Fibre Channel and NVMe structs add their transport's fields.
 * Drive-level RAID commands share RaidPhysicalDriveCmd, and lun attach and detach commands share
 * ScsiLunCmd.
 */
package org.fenlario.storage.device;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.fenlario.kvm.KVMAgentCommands;
import org.fenlario.storage.device.hba.HbaDeviceStruct;
import org.fenlario.storage.device.localRaid.RaidPhysicalDriveStruct;
import org.fenlario.storage.device.localRaid.SmartDataStruct;
import org.fenlario.storage.device.multipath.DeviceTO;

/**
 * Commands posted to the KVM host agent for storage devices, their paths and the responses read
 * back.
 */
public class StorageDeviceKvmCommands {
    /**
     * Agent endpoint paths, all under /storagedevice and grouped by device kind: iSCSI login and
     * logout, Fibre Channel, NVMe and HBA scans, NVMe connect and disconnect, RAID scan, SMART,
     * self-test and locate, multipath topology, enable and disable, and SCSI lun attach and
     * detach.
     */
    public static final String ISCSI_LOGIN_PATH = "/storagedevice/iscsi/login";
    public static final String ISCSI_LOGOUT_PATH = "/storagedevice/iscsi/logout";
    public static final String FC_SCAN_PATH = "/storagedevice/fc/scan";
    public static final String NVME_SCAN_PATH = "/storagedevice/nvme/scan";
    public static final String HBA_SCAN_PATH = "/storagedevice/hba/scan";
    public static final String NVME_CONNECT_PATH = "/storagedevice/nvme/connect";
    public static final String NVME_DISCONNECT_PATH = "/storagedevice/nvme/disconnect";
    public static final String RAID_SCAN_PATH = "/storagedevice/raid/scan";
    public static final String RAID_SMART_PATH = "/storagedevice/raid/smart";
    public static final String RAID_SELF_TEST_PATH = "/storagedevice/raid/selftest";
    public static final String RAID_LOCATE_PATH = "/storagedevice/raid/locate";
    public static final String MULTIPATH_TOPOLOGY_PATH = "/storagedevice/multipath/topology";
    public static final String ENABLE_MULTIPATH_PATH = "/storagedevice/multipath/enable";
    public static final String DISABLE_MULTIPATH_PATH = "/storagedevice/multipath/disable";
    public static final String ATTACH_SCSI_LUN_TO_VM_PATH = "/storagedevice/scsilun/attachtovm";
    public static final String DETACH_SCSI_LUN_FROM_VM_PATH = "/storagedevice/scsilun/detachfromvm";
    public static final String DETACH_SCSI_LUN_FROM_HOST_PATH = "/storagedevice/scsilun/detachfromhost";

    /**
     * Asks the agent to log in to one iSCSI server at the given address, with CHAP credentials.
     * The port is boxed, so an unset port is sent as null; the manager's add handler stores 3260
     * when a server is added without a port.
     */
    public static class IscsiLoginCmd extends KVMAgentCommands.AgentCommand {
        public String iscsiServerIp;
        public Integer iscsiServerPort;
        public String iscsiChapUserName;
        public String iscsiChapUserPassword;
    }

    /**
     * The login result, as one entry per target found with the luns behind each target.
     */
    public static class IscsiLoginRsp extends KVMAgentCommands.AgentResponse {
        public List<IscsiTargetStruct> iscsiTargetStructList = new ArrayList<>();
    }

    public static class IscsiTargetStruct {
        public String iqn;
        public List<LunStruct> iscsiLunStructList = new ArrayList<>();
    }

    /**
     * Fields of one lun as the agent reports it. The manager's fillLun copies them onto a stored
     * lun; hctl and path are also kept per host in the lun's host ref.
     */
    public static class LunStruct {
        public String wwid;
        public String vendor;
        public String model;
        public String wwn;
        public String serial;
        public String hctl;
        public String type;
        public String path;
        /**
         * Boxed so the agent can leave it out; fillLun stores a null size as 0L.
         */
        public Long size;
    }

    public static class IscsiLogoutCmd extends KVMAgentCommands.AgentCommand {
        public String iscsiServerIp;
        public Integer iscsiServerPort;
        /**
         * The target iqns to log out of, sent with the server address.
         */
        public List<String> iscsiTargets = new ArrayList<>();
    }

    public static class IscsiLogoutRsp extends KVMAgentCommands.AgentResponse {
    }

    /**
     * rescan asks the agent for a fresh scan, and wwids is sent with it; NvmeScanCmd has the same
     * two fields.
     */
    public static class FcScanCmd extends KVMAgentCommands.AgentCommand {
        public boolean rescan;
        public List<String> wwids = new ArrayList<>();
    }

    /**
     * Adds the wwnn of the storage holding the lun; the manager's Fibre Channel sync finds or
     * creates one storage per wwnn and binds the lun to it.
     */
    public static class FiberChannelLunStruct extends LunStruct {
        public String storageWwnn;
    }

    public static class FcScanRsp extends KVMAgentCommands.AgentResponse {
        public List<FiberChannelLunStruct> fiberChannelLunStructs = new ArrayList<>();
    }

    /**
     * Adds the NVMe target nqn and the server's transport, ip and port. The manager's NVMe sync
     * groups luns into targets by nqn and binds a new target to the stored server whose ip and
     * port match.
     */
    public static class NvmeLunStruct extends LunStruct {
        public String nqn;
        public String transport;
        public String ip;
        public Integer port;

        /**
         * Getters are given only for nqn and wwid; the other fields are read directly.
         */
        public String getNqn() {
            return nqn;
        }

        public String getWwid() {
            return wwid;
        }
    }

    public static class NvmeScanCmd extends KVMAgentCommands.AgentCommand {
        public boolean rescan;
        public List<String> wwids = new ArrayList<>();
    }

    public static class NvmeScanRsp extends KVMAgentCommands.AgentResponse {
        public List<NvmeLunStruct> nvmeLunStructs = new ArrayList<>();
    }

    /**
     * Carries nothing beyond the base command; the host is known from where the command is posted.
     */
    public static class HbaScanCmd extends KVMAgentCommands.AgentCommand {
    }

    public static class HbaScanRsp extends KVMAgentCommands.AgentResponse {
        public List<HbaDeviceStruct> hbaDeviceStructs = new ArrayList<>();
    }

    /**
     * The server address and transport to connect to; the response lists the NVMe luns the host
     * then sees.
     */
    public static class NvmeServerConnectCmd extends KVMAgentCommands.AgentCommand {
        public String ip;
        public Integer port;
        public String transport;
    }

    public static class NvmeServerConnectRsp extends KVMAgentCommands.AgentResponse {
        public List<NvmeLunStruct> nvmeLunStructs = new ArrayList<>();
    }

    /**
     * Besides the server address and transport, carries a list of nqns.
     */
    public static class NvmeServerDisconnectCmd extends KVMAgentCommands.AgentCommand {
        public String ip;
        public Integer port;
        public String transport;
        public List<String> nqns = new ArrayList<>();
    }

    public static class NvmeServerDisconnectRsp extends KVMAgentCommands.AgentResponse {
    }

    public static class RaidScanCmd extends KVMAgentCommands.AgentCommand {
    }

    public static class RaidScanRsp extends KVMAgentCommands.AgentResponse {
        public List<RaidPhysicalDriveStruct> raidPhysicalDriveStructs = new ArrayList<>();
    }

    /**
     * Names one physical drive by adapter number, enclosure device id and slot number, plus its
     * wwn. The manager stores 0 for any of the three numbers the scan left out. The SMART,
     * self-test and locate commands extend it.
     */
    public static class RaidPhysicalDriveCmd extends KVMAgentCommands.AgentCommand {
        public Integer adapterNumber;
        public Integer enclosureDeviceId;
        public Integer slotNumber;
        public String wwn;
    }

    public static class RaidPhysicalDriveSmartCmd extends RaidPhysicalDriveCmd {
    }

    public static class RaidPhysicalDriveSmartRsp extends KVMAgentCommands.AgentResponse {
        public List<SmartDataStruct> smartDataStructs = new ArrayList<>();
    }

    public static class RaidPhysicalDriveSmartTestCmd extends RaidPhysicalDriveCmd {
    }

    public static class RaidPhysicalDriveSmartTestRsp extends KVMAgentCommands.AgentResponse {
        /**
         * The self-test outcome, as text.
         */
        public String result;
    }

    /**
     * Adds the locate flag; the manager copies it from the locate message.
     */
    public static class RaidLocateCmd extends RaidPhysicalDriveCmd {
        public boolean locate;
    }

    public static class RaidLocateRsp extends KVMAgentCommands.AgentResponse {
    }

    public static class GetMultipathTopologyCmd extends KVMAgentCommands.AgentCommand {
        public List<String> wwids = new ArrayList<>();
    }

    public static class GetMultipathTopologyRsp extends KVMAgentCommands.AgentResponse {
        /**
         * Device entries grouped under a string key, each key with its list of DeviceTO entries.
         */
        public Map<String, List<DeviceTO>> devices = new HashMap<>();
    }

    public static class MultipathEnableCmd extends KVMAgentCommands.AgentCommand {
    }

    public static class MultipathEnableRsp extends KVMAgentCommands.AgentResponse {
    }

    public static class MultipathDisableCmd extends KVMAgentCommands.AgentCommand {
    }

    /**
     * Shared by the attach and detach commands: the VM and lun, the lun's wwid, path and hctl, the
     * multipath flag, and deviceId, the number the manager stores on the VM's lun ref and numbers
     * from 1.
     */
    public static class ScsiLunCmd extends KVMAgentCommands.AgentCommand {
        public String vmInstanceUuid;
        public String lunUuid;
        public String wwid;
        public String path;
        public String hctl;
        public boolean multipath;
        public int deviceId;
    }

    public static class AttachScsiLunToVmCmd extends ScsiLunCmd {
    }

    public static class AttachScsiLunToVmRsp extends KVMAgentCommands.AgentResponse {
    }

    public static class DetachScsiLunFromVmCmd extends ScsiLunCmd {
    }

    public static class DetachScsiLunFromVmRsp extends KVMAgentCommands.AgentResponse {
    }

    public static class DetachScsiLunFromHostCmd extends ScsiLunCmd {
    }
}
