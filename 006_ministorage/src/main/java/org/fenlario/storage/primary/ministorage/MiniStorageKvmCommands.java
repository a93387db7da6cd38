/*
 * Defines the request and reply message types exchanged with a host agent for this storage type,
 * together with the URL path each request uses. Every request class derives from AgentCmd, which
 * extends the platform's primary-storage command and adds host and vg identifiers plus a lazily
 * created addons map. Every reply derives from AgentRsp, whose success flag stays true until
 * setError records an error. ProvisionResourceCmd adds resource identity and local and remote
 * endpoint fields that several create, resize, revert and download commands inherit. VolumeRsp
 * adds local and remote role and status fields that several replies reuse. Some requests expose a
 * static getPath returning their constant; the rest have none.
 */
package org.fenlario.storage.primary.ministorage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.fenlario.core.upgrade.GrayVersion;
import org.fenlario.header.HasThreadContext;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.configuration.PythonClass;
import org.fenlario.header.core.validation.Validation;
import org.fenlario.header.log.NoLogging;
import org.fenlario.kvm.KVMAgentCommands;

/**
 * Holder only: every member is a static nested type or a string constant, so no instance state is
 * kept here.
 */
public class MiniStorageKvmCommands {
    /**
     * First group of path constants; several request classes below return one of these from
     * getPath, so changing a value changes the path those classes report.
     */
    public static final String CHECK_DISKS_PATH = "/ministorage/disks/check";
    public static final String CONNECT_PATH = "/ministorage/connect";
    public static final String DISCONNECT_PATH = "/ministorage/disconnect";
    /**
     * The constant name says "from cache" while its value ends in createrootvolume;
     * CreateRootVolumeCmd.getPath returns this constant.
     */
    public static final String CREATE_VOLUME_FROM_CACHE_PATH = "/ministorage/createrootvolume";
    public static final String DELETE_BITS_PATH = "/ministorage/bits/delete";
    public static final String CREATE_TEMPLATE_FROM_VOLUME_PATH = "/ministorage/createtemplatefromvolume";
    public static final String UPLOAD_BITS_TO_SFTP_BACKUPSTORAGE_PATH = "/ministorage/sftp/upload";
    public static final String DOWNLOAD_BITS_FROM_SFTP_BACKUPSTORAGE_PATH = "/ministorage/sftp/download";
    public static final String CREATE_EMPTY_VOLUME_PATH = "/ministorage/volume/createempty";
    public static final String CREATE_EMPTY_CACHE_VOLUME_PATH = "/ministorage/cachevolume/createempty";
    public static final String CHECK_BITS_PATH = "/ministorage/bits/check";
    public static final String GET_VOLUME_SIZE_PATH = "/ministorage/volume/getsize";
    public static final String CHANGE_VOLUME_ACTIVE_PATH = "/ministorage/volume/active";
    public static final String CONVERT_IMAGE_TO_VOLUME = "/ministorage/image/tovolume";
    public static final String RESIZE_VOLUME_PATH = "/ministorage/volume/resize";
    public static final String MIGRATE_DATA_PATH = "/ministorage/volume/migrate";
    /**
     * These two sit under /ha rather than /ministorage, and no class in this file returns either
     * of them from getPath.
     */
    public static final String KVM_HA_CANCEL_SELF_FENCER = "/ha/ministorage/cancelselffencer";
    public static final String KVM_HA_SETUP_SELF_FENCER = "/ha/ministorage/setupselffencer";
    public static final String REVERT_VOLUME_FROM_SNAPSHOT_PATH = "/ministorage/volume/revertfromsnapshot";
    public static final String GET_QCOW2_REFERENCE = "/ministorage/getqcow2reference";
    public static final String REPORT_REPLICATION_STATUS = "/ministorage/reportstatus";
    public static final String FLUSH_CACHE = "/ministorage/cache/flush";
    public static final String UPLOAD_BITS_TO_FILESYSTEM_PATH = "/ministorage/filesystem/upload";
    public static final String DOWNLOAD_BITS_FROM_FILESYSTEM_PATH = "/ministorage/filesystem/download";
    public static final String CREATE_SECONDARY_VOLUME = "/ministorage/volume/createsecondary";
    public static final String SYNC_BACKING_CHAIN = "/ministorage/volume/syncbackingchain";
    public static final String DISCARD_RESOURCE = "/ministorage/volume/discard";
    /**
     * ConnectResourceCmd.getPath returns this constant; ForceConnectCmd has the same single
     * resourceUuid field but no getPath of its own.
     */
    public static final String FORCE_CONNECT_RESOURCE = "/ministorage/volume/connect";

    /**
     * Extends AgentCmd, declared further down; Java allows forward references between nested
     * types. sharedVolume and compareQcow2 default to false, so a caller that sets only the paths
     * sends both as false.
     */
    public static class CreateTemplateFromVolumeCmd extends AgentCmd implements HasThreadContext {
        @GrayVersion(value = "5.0.0")
        public String installPath;
        @GrayVersion(value = "5.0.0")
        public String volumePath;
        @GrayVersion(value = "5.0.0")
        public boolean sharedVolume = false;
        @GrayVersion(value = "5.0.0")
        public boolean compareQcow2 = false;
            @GrayVersion(value = "5.0.0")
        public String name;
        /**
         * Declared here directly because this class extends AgentCmd rather than
         * ProvisionResourceCmd, which has its own resourceUuid field.
         */
        @GrayVersion(value = "5.0.0")
        public String resourceUuid;

        /**
         * Static, so it is hidden rather than overridden: the path returned depends on the class
         * named at the call site, not on an object's runtime type.
         */
        public static String getPath() {
            return CREATE_TEMPLATE_FROM_VOLUME_PATH;
        }
}

    /**
     * Base for every request here; adds vg and host identifiers and a free-form addons map to the
     * platform's primary-storage command.
     */
    public static class AgentCmd extends KVMAgentCommands.PrimaryStorageCommand {
        @GrayVersion(value = "5.0.0")
        public String vgUuid;
        @GrayVersion(value = "5.0.0")
        public String hostUuid;

        @GrayVersion(value = "5.0.0")
        public Map<String, Object> addons;
        /**
         * Creates the map on first read, so callers can put entries without a null check; after
         * setAddons(null) the next call yields a fresh empty map. The field is public, so reading
         * it directly can still return null.
         */
        public Map<String, Object> getAddons() {
            if (addons == null) {
                addons = new HashMap<>();
            }
            return addons;
        }

        public void setAddons(Map<String, Object> addons) {
            this.addons = addons;
        }
    }

    /**
     * Base for every reply. success starts true, so a reply that never records an error reads as
     * successful.
     */
    public static class AgentRsp {
        public boolean success = true;
        public String error;

        public Long getTotalCapacity() {
            return totalCapacity;
        }

        public void setTotalCapacity(Long totalCapacity) {
            this.totalCapacity = totalCapacity;
        }

        public Long getAvailableCapacity() {
            return availableCapacity;
        }

        public void setAvailableCapacity(Long availableCapacity) {
            this.availableCapacity = availableCapacity;
        }

        /**
         * Both capacities are boxed Long, so null means the reply did not report them, which
         * differs from a reported zero.
         */
        public Long totalCapacity;
        public Long availableCapacity;

        /**
         * Only this setter ties the two fields together: recording an error also clears success.
         * Assigning the public error field directly leaves success true.
         */
        public void setError(String error) {
            success = false;
            this.error = error;
        }
    
        public boolean isSuccess() {
            return success;
        }

        public String getError() {
            return error;
        }
}

    /**
     * Shared parent for commands that create or rewrite a resource. Ports are primitive long, so
     * an unset port reads 0; skipReplication defaults to false.
     */
    public static class ProvisionResourceCmd extends AgentCmd {
        @GrayVersion(value = "5.0.0")
        public boolean skipReplication = false;
        @GrayVersion(value = "5.0.0")
        public String provisioning;
        @GrayVersion(value = "5.0.0")
        public String resourceUuid;
        @GrayVersion(value = "5.0.0")
        public String installPath;
        @GrayVersion(value = "5.0.0")
        public String local_host_name;
        @GrayVersion(value = "5.0.0")
        public long local_host_port;
        @GrayVersion(value = "5.0.0")
        public String local_address;
        @GrayVersion(value = "5.0.0")
        public String remote_host_name;
        @GrayVersion(value = "5.0.0")
        public long remote_host_port;
        @GrayVersion(value = "5.0.0")
        public String remote_address;
        /**
         * single and init are primitive booleans defaulting to false; only init has a getter and
         * setter, so single is used through the field.
         */
        @GrayVersion(value = "5.0.0")
        public boolean single;
        @GrayVersion(value = "5.0.0")
        public boolean init;

        public String getProvisioning() {
            return provisioning;
        }

        public void setProvisioning(String provisioning) {
            this.provisioning = provisioning;
        }

        public String getResourceUuid() {
            return resourceUuid;
        }

        public void setResourceUuid(String resourceUuid) {
            this.resourceUuid = resourceUuid;
        }

        public String getInstallPath() {
            return installPath;
        }

        public void setInstallPath(String installPath) {
            this.installPath = installPath;
        }

        public String getLocal_host_name() {
            return local_host_name;
        }

        public void setLocal_host_name(String local_host_name) {
            this.local_host_name = local_host_name;
        }

        public String getLocal_address() {
            return local_address;
        }

        public void setLocal_address(String local_address) {
            this.local_address = local_address;
        }

        public long getLocal_host_port() {
            return local_host_port;
        }

        public void setLocal_host_port(long local_host_port) {
            this.local_host_port = local_host_port;
        }

        public long getRemote_host_port() {
            return remote_host_port;
        }

        public void setRemote_host_port(long remote_host_port) {
            this.remote_host_port = remote_host_port;
        }

        public String getRemote_host_name() {
            return remote_host_name;
        }

        public void setRemote_host_name(String remote_host_name) {
            this.remote_host_name = remote_host_name;
        }

        public String getRemote_address() {
            return remote_address;
        }

        public void setRemote_address(String remote_address) {
            this.remote_address = remote_address;
        }

        public boolean isInit() {
            return init;
        }

        public void setInit(boolean init) {
            this.init = init;
        }
    }

    /**
     * Common reply shape for volume operations: sizes, plus role, disk status and network status
     * for the local side and the remote side. Every numeric field is boxed, so unreported values
     * stay null.
     */
    public static class VolumeRsp extends AgentRsp {
        public Long actualSize;
        public String resourceUuid;
        public String localRole;
        public String localDiskStatus;
        public String localNetworkStatus;
        public String remoteRole;
        public String remoteDiskStatus;
        public String remoteNetworkStatus;
        public Long minor;
            /**
             * GetVolumeSizeRsp and ResizeVolumeRsp each declare their own size field, which hides
             * this one. Code holding the reply as a VolumeRsp reads this field; code holding the
             * subclass type reads the subclass field.
             */
            public Long size;
        public String format;
}

    /**
     * Adds only snapPath to the volume reply.
     */
    public static class ActiveVolumeRsp extends VolumeRsp {
        public String snapPath;
    }

    /**
     * rescan defaults to false; diskIdentifiers has no default and stays null until set.
     */
    public static class CheckDisksCmd extends AgentCmd {
        @GrayVersion(value = "5.0.0")
        public List<String> diskIdentifiers;
        @GrayVersion(value = "5.0.0")
        public boolean rescan = false;
    }

    /**
     * The only command here that implements Serializable itself. forceWipe defaults to false.
     */
    public static class ConnectCmd extends AgentCmd implements Serializable {
        @GrayVersion(value = "5.0.0")
        public List<String> diskIdentifiers;
        @GrayVersion(value = "5.0.0")
        public boolean forceWipe = false;
        @GrayVersion(value = "5.0.0")
        public String storageNetworkCidr;
        @GrayVersion(value = "5.0.0")
        public String fencerAddress;
        @GrayVersion(value = "5.0.0")
        public String magementAddress;
        @GrayVersion(value = "5.0.0")
        public String peerManagementAddress;
        @NoLogging
        @GrayVersion(value = "5.0.0")
        public String peerSshPassword;
        @NoLogging
        @GrayVersion(value = "5.0.0")
        public String peerSshUsername;
    
        public static String getPath() {
            return CONNECT_PATH;
        }
}

    /**
     * Adds the storage network address to the base reply.
     */
    public static class ConnectRsp extends AgentRsp {
        public String storageNetworkAddress;
    }

    public static class DisonnectCmd extends AgentCmd {
        @GrayVersion(value = "5.0.0")
        public boolean stopServices;
    }

    /**
     * Adds a template path on top of every provisioning field; CreateRootVolumeCmd extends this
     * class.
     */
    public static class CreateVolumeFromCacheCmd extends ProvisionResourceCmd {
        @GrayVersion(value = "5.0.0")
        public String templatePathInCache;
    }

    /**
     * path and installPath are separate fields; folder defaults to false.
     */
    public static class DeleteBitsCmd extends AgentCmd {
        @GrayVersion(value = "5.0.0")
        public String path;
        @GrayVersion(value = "5.0.0")
        public boolean folder = false;
            @GrayVersion(value = "5.0.0")
        public String installPath;

        public static String getPath() {
            return DELETE_BITS_PATH;
        }
}

    /**
     * Carries a single tag string; no class here returns a path constant for it.
     */
    public static class DeleteTag extends AgentCmd {
        @GrayVersion(value = "5.0.0")
        public String tag;
    }

    /**
     * size is a primitive long, so an unset size is sent as 0.
     */
    public static class CreateEmptyVolumeCmd extends ProvisionResourceCmd {
        @GrayVersion(value = "5.0.0")
        public long size;
        @GrayVersion(value = "5.0.0")
        public String name;
        @GrayVersion(value = "5.0.0")
        public String volumeFormat;
    }

    /**
     * Has the same size, name and format fields as CreateEmptyVolumeCmd but extends AgentCmd, so
     * no provisioning endpoint fields are sent; installPath is declared here instead.
     */
    public static class CreateEmptyCacheVolumeCmd extends AgentCmd {
        @GrayVersion(value = "5.0.0")
        public long size;
        @GrayVersion(value = "5.0.0")
        public String name;
        @GrayVersion(value = "5.0.0")
        public String volumeFormat;
        @GrayVersion(value = "5.0.0")
        public String installPath;
    }

    public static class CheckBitsCmd extends AgentCmd {
        @GrayVersion(value = "5.0.0")
        public String path;
        @GrayVersion(value = "5.0.0")
        public List<String> peerIps;
    }

    /**
     * replications starts as an empty map, so a reply that never adds entries yields an empty map
     * rather than null; keys are strings.
     */
    public static class CheckBitsRsp extends VolumeRsp {
        public boolean existing;
        public Map<String, ReplicationInformation> replications = new HashMap<>();
        public MiniStorageNetworkStatus storageNetworkStatus;
    }

    /**
     * Getter and setter holder for one replication entry; size is a primitive long and defaults to
     * 0.
     */
    @PythonClass
    public static class ReplicationInformation {
        public String diskStatus;
        public String networkStatus;
        public String role;
        public long size;

        public String getDiskStatus() {
            return diskStatus;
        }

        public void setDiskStatus(String diskStatus) {
            this.diskStatus = diskStatus;
        }

        public String getNetworkStatus() {
            return networkStatus;
        }

        public void setNetworkStatus(String networkStatus) {
            this.networkStatus = networkStatus;
        }

        public String getRole() {
            return role;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public long getSize() {
            return size;
        }

        public void setSize(long size) {
            this.size = size;
        }
    }

    /**
     * Identifies the volume both by uuid and by install path.
     */
    public static class GetVolumeSizeCmd extends AgentCmd {
        @GrayVersion(value = "5.0.0")
        public String volumeUuid;
        @GrayVersion(value = "5.0.0")
        public String installPath;
    }

    /**
     * Redeclares size as Long and hides VolumeRsp.size; the field read depends on the declared
     * type of the reference.
     */
    public static class GetVolumeSizeRsp extends VolumeRsp {
        public Long size;
    }

    /**
     * Only a two-argument constructor is declared, so Java generates no no-argument constructor;
     * instances must be built with both values.
     */
    public static class VmNicInfo implements Serializable {
        public VmNicInfo(String bridgeName, String ipAddress) {
            this.bridgeName = bridgeName;
            this.ipAddress = ipAddress;
        }

        public String bridgeName;
        public String ipAddress;
    }

    /**
     * force, checkPeer and single default to false; vmNics stays null unless set.
     */
    public static class ActiveVolumeCmd extends AgentCmd {
        @GrayVersion(value = "5.0.0")
        public String installPath;
        @GrayVersion(value = "5.0.0")
        public String mountPath;
        @GrayVersion(value = "5.0.0")
        public String role;
        @GrayVersion(value = "5.0.0")
        public boolean force = false;
        @GrayVersion(value = "5.0.0")
        public boolean checkPeer = false;
        @GrayVersion(value = "5.0.0")
        public boolean single = false;
        @GrayVersion(value = "5.0.0")
        public List<VmNicInfo> vmNics;
    }

    public static class ConvertImageToVolumeCmd extends ProvisionResourceCmd {
        @GrayVersion(value = "5.0.0")
        public String primaryStorageInstallPath;
    }

    /**
     * size is a primitive long; live, drbd and isFileSystem all default to false.
     */
    public static class ResizeVolumeCmd extends ProvisionResourceCmd {
        @GrayVersion(value = "5.0.0")
        public long size;
        @GrayVersion(value = "5.0.0")
        public boolean live = false;
        @GrayVersion(value = "5.0.0")
        public boolean drbd = false;
        @GrayVersion(value = "5.0.0")
        public boolean isFileSystem = false;
    }

    /**
     * Declares size as a primitive long, hiding the boxed VolumeRsp.size; an unset value here
     * reads 0, not null.
     */
    public static class ResizeVolumeRsp extends VolumeRsp {
        public long size;
    }

    /**
     * interval is a long while maxAttempts and storageCheckerTimeout are ints; this class fixes no
     * units for them.
     */
    public static class KvmSetupSelfFencerCmd extends AgentCmd {
        @GrayVersion(value = "5.0.0")
        public long interval;
        @GrayVersion(value = "5.0.0")
        public int maxAttempts;
        @GrayVersion(value = "5.0.0")
        public int storageCheckerTimeout;
    }

    /**
     * No fields beyond AgentCmd; the command is distinguished by its type alone.
     */
    public static class KvmCancelSelfFencerCmd extends AgentCmd {
    }

    public static class RevertVolumeFromSnapshotCmd extends ProvisionResourceCmd {
        @GrayVersion(value = "5.0.0")
        public String snapshotInstallPath;
    }

    public static class RevertVolumeFromSnapshotRsp extends AgentRsp {
        @Validation
        public String newVolumeInstallPath;
        @Validation
        public long size;
    }

    public static class GetQCOW2ReferenceCmd extends AgentCmd {
        @GrayVersion(value = "5.0.0")
        public String path;
    }

    /**
     * referencePaths has no default and is null when not reported.
     */
    public static class GetQCOW2ReferenceRsp extends AgentRsp {
        public List<String> referencePaths;
    }

    /**
     * No fields beyond AgentCmd, like the flush command below.
     */
    public static class ReportReplicationStatusCmd extends AgentCmd {
    }

    public static class FlushCacheCmd extends AgentCmd {
    }

    public static class FlushCacheRsp extends AgentRsp {
    }

    /**
     * skipIfExisting is a primitive boolean and defaults to false.
     */
    public static class UploadBitsToFileSystemCmd extends AgentCmd {
        @GrayVersion(value = "5.0.0")
        public String srcInstallPath;
        @GrayVersion(value = "5.0.0")
        public String dstInstallPath;
        @GrayVersion(value = "5.0.0")
        public boolean skipIfExisting;
    }

    /**
     * totalSize, size and actualSize are separate primitive longs, each reading 0 when not set.
     */
    public static class UploadBitsToFileSystemRsp extends AgentRsp {
        public String dstInstallPath;
        public long totalSize;
            public long size;
        public long actualSize;
}

    /**
     * Extends ProvisionResourceCmd, so besides its own fields it also carries the inherited
     * installPath and endpoint fields; dstInstallPath and volumeInstallPath are separate from that
     * inherited installPath.
     */
    public static class DownloadBitsFromFileSystemCmd extends ProvisionResourceCmd {
        @GrayVersion(value = "5.0.0")
        public String srcInstallPath;
        @GrayVersion(value = "5.0.0")
        public String dstInstallPath;
        @GrayVersion(value = "5.0.0")
        public boolean skipIfExisting;
            @GrayVersion(value = "5.0.0")
        public String volumeUuid;
        @GrayVersion(value = "5.0.0")
        public String volumeInstallPath;
        @GrayVersion(value = "5.0.0")
        public long size;
        @GrayVersion(value = "5.0.0")
        public String zboxAddress;
        @GrayVersion(value = "5.0.0")
        public List<String> addonInfo;

        public static String getPath() {
            return DOWNLOAD_BITS_FROM_FILESYSTEM_PATH;
        }
}

    /**
     * downloadedInfos starts as an empty list, so a reply reporting no items still gives a
     * non-null list.
     */
    public static class DownloadBitsFromFileSystemRsp extends AgentRsp {
        public List<LvInfo> downloadedInfos = new ArrayList<>();
    }

    /**
     * Adds only a size to the provisioning fields.
     */
    public static class CreateSecondaryVolumeCmd extends ProvisionResourceCmd {
        @GrayVersion(value = "5.0.0")
        public long size;
    }

    public static class CreateSecondaryVolumeRsp extends AgentRsp {
    }

    /**
     * Install path and size pair, used in DownloadBitsFromFileSystemRsp and in the list carried by
     * SyncBackingChainCmd.
     */
    public static class LvInfo {
        public String installPath;
        public long size;
    }

    /**
     * backingFileInfos is a List, so it keeps the order in which entries are added.
     */
    public static class SyncBackingChainCmd extends AgentCmd {
        @GrayVersion(value = "5.0.0")
        public List<LvInfo> backingFileInfos;
        @GrayVersion(value = "5.0.0")
        public String remoteHostname;
    }

    public static class SyncBackingChainRsp extends AgentRsp {
    }

    /**
     * Same shape as ForceConnectCmd: a single resourceUuid on top of AgentCmd.
     */
    public static class DiscardResourceCmd extends AgentCmd {
        @GrayVersion(value = "5.0.0")
        public String resourceUuid;
    }

    public static class DiscardResourceRsp extends VolumeRsp {
    }

    public static class ForceConnectCmd extends AgentCmd {
        @GrayVersion(value = "5.0.0")
        public String resourceUuid;
    }

    public static class ForceConnectRsp extends VolumeRsp {
    }

    /**
     * Second group of path constants, returned by getPath of request classes declared below it.
     */
    public static final String CREATE_POOL_PATH = "/ministorage/pool/create";
    public static final String MOUNT_VOLUME_PATH = "/ministorage/volume/mount";
    public static final String SET_DRBD_ROLE_PATH = "/ministorage/volume/role";
    public static final String DOWNLOAD_IMAGE_TO_CACHE_PATH = "/ministorage/imagecache/download";
    public static final String DOWNLOAD_DATA_VOLUME_PATH = "/ministorage/volume/download";
    public static final String UPLOAD_BITS_TO_BACKUPSTORAGE_PATH = "/ministorage/bits/upload";

    /**
     * clean, force and startServices are primitive booleans and default to false.
     */
    public static class CreateMiniStoragePoolCmd extends AgentCmd {
        @GrayVersion(value = "5.0.0")
        public String manageNetmask;
        @GrayVersion(value = "5.0.0")
        public String storageDevice;
        @GrayVersion(value = "5.0.0")
        public boolean clean;
        @GrayVersion(value = "5.0.0")
        public boolean force;
        @GrayVersion(value = "5.0.0")
        public boolean startServices;

        public static String getPath() {
            return CREATE_POOL_PATH;
        }
    }

    public static class CreateMiniStoragePoolResponse extends AgentRsp {
    }

    /**
     * Inherits the template path and every provisioning field through CreateVolumeFromCacheCmd,
     * and declares name and size itself; no parent has fields of those names, so nothing is
     * hidden.
     */
    public static class CreateRootVolumeCmd extends CreateVolumeFromCacheCmd {
        @GrayVersion(value = "5.0.0")
        public boolean disableBacking;
        @GrayVersion(value = "5.0.0")
        public boolean isFileSystem;
        @GrayVersion(value = "5.0.0")
        public String name;
        @GrayVersion(value = "5.0.0")
        public long size;

        /**
         * Neither parent declares getPath, so this is the only path lookup along the hierarchy
         * from ProvisionResourceCmd down to this class.
         */
        public static String getPath() {
            return CREATE_VOLUME_FROM_CACHE_PATH;
        }
    }

    public static class MountVolumeCmd extends AgentCmd {
        @GrayVersion(value = "5.0.0")
        public String resourceUuid;
        @GrayVersion(value = "5.0.0")
        public String installPath;

        public static String getPath() {
            return MOUNT_VOLUME_PATH;
        }
    }

    /**
     * force is a primitive boolean and defaults to false.
     */
    public static class SetDrbdRoleCmd extends AgentCmd {
        @GrayVersion(value = "5.0.0")
        public String resourceUuid;
        @GrayVersion(value = "5.0.0")
        public String role;
        @GrayVersion(value = "5.0.0")
        public boolean force;

        public static String getPath() {
            return SET_DRBD_ROLE_PATH;
        }
    }

    /**
     * Adds nothing to VolumeRsp.
     */
    public static class SetDrbdResourceRoleRsp extends VolumeRsp {
    }

    public static class ConnectResourceCmd extends AgentCmd {
        @GrayVersion(value = "5.0.0")
        public String resourceUuid;

        public static String getPath() {
            return FORCE_CONNECT_RESOURCE;
        }
    }

    public static class ConnectResourceRsp extends VolumeRsp {
    }

    /**
     * Carries both the backup-side and the primary-side install path, plus the image and volume
     * uuids.
     */
    public static class DownloadImageToMiniCacheCmd extends AgentCmd {
        @GrayVersion(value = "5.0.0")
        public String imageUuid;
        @GrayVersion(value = "5.0.0")
        public String backupStorageInstallPath;
        @GrayVersion(value = "5.0.0")
        public String primaryStorageInstallPath;
        @GrayVersion(value = "5.0.0")
        public String volumeUuid;
        @GrayVersion(value = "5.0.0")
        public String volumeFormat;

        public static String getPath() {
            return DOWNLOAD_IMAGE_TO_CACHE_PATH;
        }
    }

    public static class DownloadDataVolumeCmd extends AgentCmd {
        @GrayVersion(value = "5.0.0")
        public String volumeUuid;
        @GrayVersion(value = "5.0.0")
        public String installPath;
        @GrayVersion(value = "5.0.0")
        public String volumeFormat;

        public static String getPath() {
            return DOWNLOAD_DATA_VOLUME_PATH;
        }
    }

    /**
     * actualSize is boxed and stays null when not reported.
     */
    public static class CreateTemplateFromVolumeRsp extends AgentRsp {
        public Long actualSize;
        public String format;
    }

    /**
     * md5Sum is sent with the request alongside both install paths.
     */
    public static class UploadBitsToBackupStorageCmd extends AgentCmd {
        @GrayVersion(value = "5.0.0")
        public String resourceUuid;
        @GrayVersion(value = "5.0.0")
        public String primaryStorageInstallPath;
        @GrayVersion(value = "5.0.0")
        public String backupStorageInstallPath;
        @GrayVersion(value = "5.0.0")
        public String imageUuid;
        @GrayVersion(value = "5.0.0")
        public String md5Sum;

        public static String getPath() {
            return UPLOAD_BITS_TO_BACKUPSTORAGE_PATH;
        }
    }

    /**
     * actualSize is boxed and may be null, while size is primitive and reads 0 when unset.
     */
    public static class UploadResult extends AgentRsp {
        public String backupStorageInstallPath;
        public Long actualSize;
        public long size;
    }
}
