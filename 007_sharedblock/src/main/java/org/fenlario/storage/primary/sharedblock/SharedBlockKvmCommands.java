/* Commands sent to the shared-block KVM agent and the responses it returns. */
package org.fenlario.storage.primary.sharedblock;

import java.util.List;
import java.util.Map;

/**
 * Groups the agent endpoint paths with the request and response types sent over them. Every nested
 * type is a public static class of public fields with no constructor, so an unset field keeps its
 * Java default: null for strings, lists, maps and boxed numbers, false for booleans, and 0 for
 * long and int.
 */
public class SharedBlockKvmCommands {
    /**
     * Endpoint paths for the commands that have no path of their own. PrefixRebaseBackingFilesCmd,
     * MigrateVolumesCmd and CleanImageMetaCmd each carry their path in a PATH constant on the
     * class instead.
     */
    public static final String CONNECT_PATH = "/sharedblock/connect";
    public static final String DISCONNECT_PATH = "/sharedblock/disconnect";
    public static final String ADD_SHARED_BLOCK_PATH = "/sharedblock/disks/add";
    public static final String CHECK_DISKS_PATH = "/sharedblock/disks/check";
    public static final String REFRESH_DISKS_PATH = "/sharedblock/disks/refresh";
    public static final String GET_VOLUME_GROUP_CAPACITY_PATH = "/sharedblock/vg/capacity";
    public static final String PING_PATH = "/sharedblock/ping";
    public static final String CHECK_LOCK_PATH = "/sharedblock/lock/check";
    public static final String SETUP_SELF_FENCER_PATH = "/sharedblock/fencer/setup";
    public static final String CANCEL_SELF_FENCER_PATH = "/sharedblock/fencer/cancel";
    public static final String ACTIVE_VOLUME_PATH = "/sharedblock/volume/active";
    public static final String CONFIG_FILTER_PATH = "/sharedblock/filter/config";

    /**
     * Base of every command class here. vgUuid is the one field they all share, and it stays null
     * unless the sender sets it.
     */
    public static class AgentCmd {
        public String vgUuid;
    }

    /**
     * Base of every response class here, so each response also carries the capacity fields and the
     * success and error pair.
     */
    public static class AgentRsp {
        /**
         * These are boxed, so a response that leaves the capacities unset gives null rather than
         * 0. Callers need a null check before unboxing them.
         */
        public Long availableCapacity;
        public Long totalCapacity;
        /** Size of each disk of the volume group, by disk uuid. */
        public Map<String, Long> lunCapacities;
        /**
         * Starts out true, so a response object reads as successful unless something sets success
         * to false. In that case error stays null.
         */
        public boolean success = true;
        public String error;
    }

    /**
     * Adds no fields and carries only what AgentRsp holds.
     */
    public static class ActivateRsp extends AgentRsp {
    }

    public static class ActiveVolumeCmd extends AgentCmd {
        public String installPath;
        public String lockType;
        public boolean recursive;
    }

    /**
     * Carries a single diskUuid alongside the list allSharedBlockUuids. forceWipe is false unless
     * the sender sets it.
     */
    public static class AddDiskCmd extends AgentCmd {
        public String diskUuid;
        public String hostUuid;
        public List<String> allSharedBlockUuids;
        public boolean forceWipe;
    }

    public static class CheckBitsCmd extends AgentCmd {
        public String hostUuid;
        public String path;
    }

    /**
     * existing is a primitive, so a response that never sets it reads as false.
     */
    public static class CheckBitsRsp extends AgentRsp {
        public boolean existing;
    }

    /**
     * Holds a list of group strings, in the same form as the vgUuids list of CheckLockCmd.
     */
    public static class CheckLockRsp extends AgentRsp {
        public List<String> failedVgs;
    }

    /**
     * skipped is false and currentGeneration is 0 when the response leaves them unset, so a
     * generation of 0 can't be told apart from an absent one.
     */
    public static class CleanupAllVmMetadataRsp extends AgentRsp {
        public boolean skipped;
        public long currentGeneration;
    }

    public static class CleanupVmMetadataRsp extends AgentRsp {
    }

    /**
     * Holds two separate lists of shared-block uuids, sharedBlockUuids and allSharedBlockUuids,
     * which the sender fills one by one. isFirst, forceWipe and enableLvmetad default to false,
     * and ioTimeout defaults to 0.
     */
    public static class ConnectCmd extends AgentCmd {
        public String hostUuid;
        public List<String> sharedBlockUuids;
        public List<String> allSharedBlockUuids;
        public String hostId;
        public boolean forceWipe;
        public boolean isFirst;
        public boolean enableLvmetad;
        public long ioTimeout;
    }

    /**
     * rescan is false unless it is set.
     */
    public static class CheckDisksCmd extends AgentCmd {
        public String hostUuid;
        public List<String> sharedBlockUuids;
        public boolean rescan;
    }

    public static class DisconnectCmd extends AgentCmd {
        public String hostUuid;
    }

    public static class GetBackingChainCmd extends AgentCmd {
        public String installPath;
    }

    public static class GetVolumeSizeCmd extends AgentCmd {
        public String volumeUuid;
        public String installPath;
    }

    public static class EstimateTemplateSizeCmd extends AgentCmd {
        public String volumeUuid;
        public String volumePath;
    }

    /**
     * interval, maxAttempts and storageCheckerTimeout are primitives, so an unset one goes to the
     * agent as 0. The class gives no unit for them.
     */
    public static class SetupSelfFencerCmd extends AgentCmd {
        public String hostUuid;
        public long interval;
        public int maxAttempts;
        public long storageCheckerTimeout;
        public String strategy;
        public String hostId;
    }

    public static class CancelSelfFencerCmd extends AgentCmd {
        public String hostUuid;
    }

    /**
     * Carries the same primaryStorageInstallPath and identificationCode fields as
     * DownloadBitsFromKVMHostCmd.
     */
    public static class CancelDownloadBitsFromKVMHostCmd extends AgentCmd {
        public String primaryStorageInstallPath;
        public String identificationCode;
    }

    /**
     * volumePaths is a list, so one request covers several paths.
     * GetDownloadBitsFromKVMHostProgressRsp answers with a single totalSize.
     */
    public static class GetDownloadBitsFromKVMHostProgressCmd extends AgentCmd {
        public List<String> volumePaths;
    }

    public static class CleanupAllVmMetadataCmd extends AgentCmd {
    }

    public static class VmMetadataCmd extends AgentCmd {
        public String vmInstanceUuid;
        public String metadata;
    }

    public static class RefreshDisksCmd extends AgentCmd {
        public String hostUuid;
        public List<String> sharedBlockUuids;
    }

    public static class ConfigFilterCmd extends AgentCmd {
        public List<String> allSharedBlockUuids;
    }

    /**
     * Sends a list of group uuids in vgUuids, in addition to the single vgUuid inherited from
     * AgentCmd.
     */
    public static class CheckLockCmd extends AgentCmd {
        public List<String> vgUuids;
    }

    /**
     * Echoes isFirst, hostId and hostUuid under the same names as ConnectCmd, and adds vgLvmUuid.
     */
    public static class ConnectRsp extends AgentRsp {
        public boolean isFirst;
        public String hostId;
        public String hostUuid;
        public String vgLvmUuid;
    }

    public static class ConvertImageToVolumeCmd extends AgentCmd {
        public String primaryStorageInstallPath;
    }

    public static class ConvertVolumeEncryptionCmd extends AgentCmd {
        public String installPath;
        public String volumeUuid;
    }

    /**
     * Gives its sizes as a map rather than as the single actualSize that most other responses use.
     */
    public static class ConvertVolumeEncryptionRsp extends AgentRsp {
        public Map<String, Long> actualSizes;
    }

    public static class ConvertVolumeFormatCmd extends AgentCmd {
        public String installPath;
        public String dstFormat;
    }

    public static class ConvertVolumeProvisioningCmd extends AgentCmd {
        public String installPath;
        public String volumeUuid;
    }

    public static class ConvertVolumeProvisioningRsp extends AgentRsp {
        public long actualSize;
    }

    /**
     * Pairs a primitive actualSize, which is 0 when unset, with a boxed size, which is null when
     * unset. The same pair appears in CreateEmptyVolumeRsp, CreateVolumeFromCacheRsp,
     * EstimateTemplateSizeRsp, GetVolumeSizeRsp and MergeSnapshotRsp.
     */
    public static class CreateDataVolumeWithBackingRsp extends AgentRsp {
        public long actualSize;
        public Long size;
    }

    public static class CreateEmptyVolumeCmd extends AgentCmd {
        public String installPath;
        public String volumeFormat;
        public String name;
        /**
         * Boxed, so it may be left null. By contrast, virtualSize in CreateVolumeFromCacheCmd is a
         * primitive long and is sent as 0 when unset.
         */
        public Long size;
        public String volumeUuid;
        public String encryptedDek;
        public String backingFile;
    }

    public static class CreateEmptyVolumeRsp extends AgentRsp {
        public long actualSize;
        public Long size;
    }

    public static class CreateImageCacheFromVolumeCmd extends AgentCmd {
        public String volumePath;
        public String installPath;
        public String encryptedDek;
    }

    public static class CreateImageCacheFromVolumeRsp extends AgentRsp {
        public long actualSize;
    }

    public static class CreateTemplateFromVolumeCmd extends AgentCmd {
        public String volumePath;
        public String installPath;
        public boolean sharedVolume;
    }

    public static class CreateTemplateFromVolumeRsp extends AgentRsp {
        public long actualSize;
    }

    public static class CreateVolumeFromCacheCmd extends AgentCmd {
        public String installPath;
        public String templatePathInCache;
        public String volumeUuid;
        public String hostUuid;
        public long virtualSize;
        public String encryptedDek;
        /**
         * A map of arbitrary values. getAddons below returns this same map, so changes made
         * through the getter change the command.
         */
        public Map<String, Object> addons;

        public Map<String, Object> getAddons() {
            return addons;
        }
    }

    public static class CreateVolumeFromCacheRsp extends AgentRsp {
        public long actualSize;
        public Long size;
    }

    public static class DeleteBitsCmd extends AgentCmd {
        public boolean folder;
        public String path;
    }

    public static class DownloadBitsFromKVMHostCmd extends AgentCmd {
        public String hostname;
        public String username;
        public String sshKey;
        /**
         * sshPort and bandWidth are strings here, not numbers, so callers pass them as text.
         */
        public String sshPort;
        public String backupStorageInstallPath;
        public String primaryStorageInstallPath;
        public String bandWidth;
        public String identificationCode;

        /**
         * One-line setters that only assign. The fields are also public, so setting through these
         * setters and assigning directly have the same effect.
         */
        public void setHostname(String hostname) { this.hostname = hostname; }
        public void setUsername(String username) { this.username = username; }
        public void setSshKey(String sshKey) { this.sshKey = sshKey; }
        public void setSshPort(String sshPort) { this.sshPort = sshPort; }
        public void setBackupStorageInstallPath(String backupStorageInstallPath) { this.backupStorageInstallPath = backupStorageInstallPath; }
        public void setPrimaryStorageInstallPath(String primaryStorageInstallPath) { this.primaryStorageInstallPath = primaryStorageInstallPath; }
        public void setBandWidth(String bandWidth) { this.bandWidth = bandWidth; }
        public void setIdentificationCode(String identificationCode) { this.identificationCode = identificationCode; }
    }

    public static class DownloadBitsFromKVMHostRsp extends AgentRsp {
        public String format;
    }

    public static class EncryptVolumeBitsCmd extends AgentCmd {
        public String installPath;
        public String encryptedDek;
        public String hostUuid;
    }

    public static class EstimateTemplateSizeRsp extends AgentRsp {
        public long actualSize;
        public Long size;
    }

    /**
     * requiredSize is a primitive long and is 0 when unset.
     */
    public static class ExtendLogicalVolumeCmd extends AgentCmd {
        public long requiredSize;
        public String volumeUuid;
        public String destPath;
    }

    public static class ExtendLogicalVolumeRsp extends AgentRsp {
    }

    /**
     * Has the same fullRebase, srcPath, destPath and volumeUuid fields as OfflineMergeSnapshotCmd,
     * but no encryptedDek.
     */
    public static class ExtendMergeTargetCmd extends AgentCmd {
        public boolean fullRebase;
        public String srcPath;
        public String destPath;
        public String volumeUuid;
    }

    public static class FlattenVolumeCmd extends AgentCmd {
        public String installPath;
        public String volumeUuid;
    }

    /**
     * backingChain is a list of strings, and totalSize is 0 when the response leaves it unset.
     */
    public static class GetBackingChainRsp extends AgentRsp {
        public List<String> backingChain;
        public long totalSize;
    }

    public static class GetBatchVolumeSizeCmd extends AgentCmd {
        /**
         * A single map carries every volume of the request, and GetBatchVolumeSizeRsp answers with
         * a map of sizes rather than one actualSize.
         */
        public Map<String, String> volumeUuidInstallPaths;
    }

    public static class GetBatchVolumeSizeRsp extends AgentRsp {
        public Map<String, Long> actualSizes;
    }

    public static class GetDownloadBitsFromKVMHostProgressRsp extends AgentRsp {
        public long totalSize;
    }

    public static class GetManagedVgsInfoCmd extends AgentCmd {
    }

    /**
     * Adds nothing to AgentRsp, so its data arrives only through the inherited capacity fields and
     * lunCapacities.
     */
    public static class GetManagedVgsInfoRsp extends AgentRsp {
    }

    public static class GetQcow2HashValueCmd extends AgentCmd {
        public String installPath;
    }

    public static class GetQcow2HashValueRsp extends AgentRsp {
        public String hashValue;

        public String getHashValue() {
            return hashValue;
        }
    }

    public static class GetVmInstanceMetadataRsp extends AgentRsp {
        public String metadata;

        public String getMetadata() {
            return metadata;
        }
    }

    public static class GetVolumeSizeRsp extends AgentRsp {
        public long actualSize;
        public Long size;
    }

    public static class MergeSnapshotRsp extends AgentRsp {
        public long actualSize;
        public Long size;
    }

    /**
     * topChildrenInstallPathInDb is a list of strings, sent alongside the single top and base
     * strings.
     */
    public static class OfflineCommitSnapshotCmd extends AgentCmd {
        public String top;
        public String base;
        public List<String> topChildrenInstallPathInDb;
        public String volumeUuid;
        public String encryptedDek;
    }

    /**
     * The getter returns the public actualSize field, which is 0 when the response leaves it
     * unset.
     */
    public static class OfflineCommitSnapshotRsp extends AgentRsp {
        public long actualSize;

        public long getActualSize() {
            return actualSize;
        }
    }

    public static class OfflineMergeSnapshotCmd extends AgentCmd {
        public boolean fullRebase;
        public String srcPath;
        public String destPath;
        public String volumeUuid;
        public String encryptedDek;
    }

    public static class OfflineMergeSnapshotRsp extends AgentRsp {
        public long actualSize;

        public long getActualSize() {
            return actualSize;
        }
    }

    /** Gives the backing files of the files listed the new prefix where they have the old one. */
    public static class PrefixRebaseBackingFilesCmd extends AgentCmd {
        /**
         * This endpoint path is kept on the command class itself rather than among the constants
         * at the top of SharedBlockKvmCommands.
         */
        public static final String PATH = "/sharedblock/volume/prefixrebasebackingfiles";
        public java.util.List<String> installPaths;
        public String oldPrefix;
        public String newPrefix;
    }

    /** Copies volumes' logical volumes from another group into this one (vgUuid). */
    public static class MigrateVolumesCmd extends AgentCmd {
        public static final String PATH = "/sharedblock/volumes/migrate";
        /**
         * Together with the inherited vgUuid, this puts two group uuids in one command.
         */
        public String srcVgUuid;
        /**
         * Reuses the struct type nested in MigrateVolumesBetweenSharedBlockGroupPrimaryStorageMsg,
         * so a change to that struct changes what this command sends.
         */
        public java.util.List<MigrateVolumesBetweenSharedBlockGroupPrimaryStorageMsg.MigrateVolumeStruct> migrateVolumeStructs;
    }

    /** Drops the metadata the image store left on the group for an image (all images when imageUuid is null). */
    public static class CleanImageMetaCmd extends AgentCmd {
        public static final String PATH = "/sharedblock/imagestore/cleanmeta";
        public String imageUuid;
    }

    public static class PrefixRebaseBackingFilesRsp extends AgentRsp {
        /**
         * A primitive long, so it reads 0 both when nothing was rebased and when the agent leaves
         * it unset.
         */
        public long rebasedCount;
    }

    public static class ResizeVolumeCmd extends AgentCmd {
        public String installPath;
        /**
         * live is false unless set. size is boxed and may be null.
         */
        public boolean live;
        public Long size;
        public String volumeUuid;
    }

    public static class ResizeVolumeRsp extends AgentRsp {
        public Long size;
    }

    public static class RevertVolumeFromSnapshotCmd extends AgentCmd {
        public String snapshotInstallPath;
        public String installPath;
        public String newVolumeUuid;
        public String newVolumeInstallPath;
    }

    /**
     * Returns newVolumeInstallPath under the same name as the command field, plus a boxed size.
     */
    public static class RevertVolumeFromSnapshotRsp extends AgentRsp {
        public String newVolumeInstallPath;
        public Long size;
    }

    public static class ScanVmMetadataRsp extends AgentRsp {
        public List<String> metadataEntries;

        /**
         * Hands back the list itself, not a copy.
         */
        public List<String> getMetadataEntries() {
            return metadataEntries;
        }
    }

    public static class ShrinkSnapshotCmd extends AgentCmd {
        public String installPath;
    }

    /**
     * oldSize is a primitive and reads 0 when absent, while size is boxed and reads null.
     */
    public static class ShrinkSnapshotRsp extends AgentRsp {
        public long oldSize;
        public Long size;
    }

    /**
     * Carries the same hostId, hostUuid, sharedBlockUuids, allSharedBlockUuids, enableLvmetad and
     * ioTimeout fields as ConnectCmd, but has no forceWipe or isFirst.
     */
    public static class TakeoverCmd extends AgentCmd {
        public String hostId;
        public List<String> sharedBlockUuids;
        public String hostUuid;
        public List<String> allSharedBlockUuids;
        public boolean enableLvmetad;
        public long ioTimeout;
    }

    public static class TakeoverRsp extends AgentRsp {
    }

    public static class WriteVmMetadataRsp extends AgentRsp {
    }
}
