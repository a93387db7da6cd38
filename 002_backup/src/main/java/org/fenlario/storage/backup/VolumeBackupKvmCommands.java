/*
 * Defines the request and reply bodies for the KVM agent's volume backup calls, plus path
 * constants whose names pair them with those calls. The single-volume pair is TakeBackupCmd and
 * TakeBackupResponse. The multi-volume pair is TakeBackupsCmd, which carries a VolumeTO list
 * beside a BackupInfo list, and TakeBackupsResponse, which returns one VolumeBackupInfo per device
 * id. CancelBackupJobsCmd stops running jobs. The classes hold data only: there is no shared state
 * between them and no required call order.
 */
package org.fenlario.storage.backup;

import org.fenlario.kvm.KVMAgentCommands;
import org.fenlario.kvm.VolumeTO;
import org.fenlario.storage.backup.imagestore.ImageStoreBackupStorageCommands;

/** Commands and responses of the KVM agent's volume backup calls. */
public class VolumeBackupKvmCommands {
    /**
     * Public path strings under the common /volumebackup prefix; any code that reads them by name
     * sees a change at once.
     */
    public static final String CANCEL_BACKUP_JOBS_PATH = "/volumebackup/jobs/cancel";
    public static final String TAKE_BACKUP_PATH = "/volumebackup/takebackup";

    /** Cancels the backup jobs running for a VM, or for one of its volumes when volumeUuid is set. */
    public static class CancelBackupJobsCmd extends KVMAgentCommands.AgentCommand {
        private String vmUuid;
        private String volumeUuid;

        public String getVmUuid() { return vmUuid; }
        public void setVmUuid(String vmUuid) { this.vmUuid = vmUuid; }
        public String getVolumeUuid() { return volumeUuid; }
        public void setVolumeUuid(String volumeUuid) { this.volumeUuid = volumeUuid; }
    }

    /**
     * Adds no fields, so the outcome of a cancel is told only through what AgentResponse carries.
     */
    public static class CancelBackupJobsResponse extends KVMAgentCommands.AgentResponse {
    }

    /** Takes a backup of one volume of a running VM and uploads it to the backup storage. */
    public static class TakeBackupCmd extends KVMAgentCommands.AgentCommand {
        private String vmUuid;
        private VolumeTO volume;
        /**
         * hostname, username, password and sshPort travel together in this command; sshPort is a
         * primitive int, so a port that was never set reads as 0, not null.
         */
        private String hostname;
        private String username;
        private String password;
        private int sshPort;
        private String uploadDir;
        private String bsPath;
        private String backupPath;
        /**
         * Like the lastBackup and bitmap of BackupInfo: the earlier backup, and its bitmap, that
         * an incremental backup builds on; both stay null when unset.
         */
        private String lastBackup;
        private String bitmap;
        private String mode;
        /**
         * Primitive fields: maxIncremental defaults to 0 and pointInTime to false when the sender
         * never sets them.
         */
        private int maxIncremental;
        private boolean pointInTime;
        private ImageStoreBackupStorageCommands.StorageInfo storageInfo;
        /**
         * Boxed types, so these limits can stay null to mean not set, unlike the primitive sshPort
         * and maxIncremental above.
         */
        private Long volumeWriteBandwidth;
        private Long networkWriteBandwidth;
        private Integer uploadConcurrency;

        public String getVmUuid() { return vmUuid; }
        public void setVmUuid(String vmUuid) { this.vmUuid = vmUuid; }
        public VolumeTO getVolume() { return volume; }
        public void setVolume(VolumeTO volume) { this.volume = volume; }
        public String getHostname() { return hostname; }
        public void setHostname(String hostname) { this.hostname = hostname; }
        public String getUsername() { return username; }
        public void setUsername(String username) { this.username = username; }
        public String getPassword() { return password; }
        public void setPassword(String password) { this.password = password; }
        public int getSshPort() { return sshPort; }
        public void setSshPort(int sshPort) { this.sshPort = sshPort; }
        public String getUploadDir() { return uploadDir; }
        public void setUploadDir(String uploadDir) { this.uploadDir = uploadDir; }
        public String getBsPath() { return bsPath; }
        public void setBsPath(String bsPath) { this.bsPath = bsPath; }
        public String getBackupPath() { return backupPath; }
        public void setBackupPath(String backupPath) { this.backupPath = backupPath; }
        public String getLastBackup() { return lastBackup; }
        public void setLastBackup(String lastBackup) { this.lastBackup = lastBackup; }
        public String getBitmap() { return bitmap; }
        public void setBitmap(String bitmap) { this.bitmap = bitmap; }
        public String getMode() { return mode; }
        public void setMode(String mode) { this.mode = mode; }
        public int getMaxIncremental() { return maxIncremental; }
        public void setMaxIncremental(int maxIncremental) { this.maxIncremental = maxIncremental; }
        public boolean isPointInTime() { return pointInTime; }
        public void setPointInTime(boolean pointInTime) { this.pointInTime = pointInTime; }
        public ImageStoreBackupStorageCommands.StorageInfo getStorageInfo() { return storageInfo; }
        public void setStorageInfo(ImageStoreBackupStorageCommands.StorageInfo storageInfo) { this.storageInfo = storageInfo; }
        public Long getVolumeWriteBandwidth() { return volumeWriteBandwidth; }
        public void setVolumeWriteBandwidth(Long volumeWriteBandwidth) { this.volumeWriteBandwidth = volumeWriteBandwidth; }
        public Long getNetworkWriteBandwidth() { return networkWriteBandwidth; }
        public void setNetworkWriteBandwidth(Long networkWriteBandwidth) { this.networkWriteBandwidth = networkWriteBandwidth; }
        public Integer getUploadConcurrency() { return uploadConcurrency; }
        public void setUploadConcurrency(Integer uploadConcurrency) { this.uploadConcurrency = uploadConcurrency; }
    }

    /** The backup file written in the upload workspace, its parent on the backup storage and the new bitmap. */
    public static class TakeBackupResponse extends KVMAgentCommands.AgentResponse {
        private String backupFile;
        private String parentInstallPath;
        private String bitmap;

        public String getBackupFile() { return backupFile; }
        public void setBackupFile(String backupFile) { this.backupFile = backupFile; }
        public String getParentInstallPath() { return parentInstallPath; }
        public void setParentInstallPath(String parentInstallPath) { this.parentInstallPath = parentInstallPath; }
        public String getBitmap() { return bitmap; }
        public void setBitmap(String bitmap) { this.bitmap = bitmap; }
    }

    /**
     * Path for the multi-volume TakeBackupsCmd, kept apart from TAKE_BACKUP_PATH, which serves the
     * single-volume command.
     */
    public static final String TAKE_BACKUPS_PATH = "/volumebackup/takebackups";

    /** One volume of a VM backup: its device, and the last backup (with its bitmap) an incremental one builds on. */
    public static class BackupInfo {
        /**
         * Public fields with no accessors, unlike the other classes here; deviceId is boxed, so an
         * entry may carry none.
         */
        public String volumeUuid;
        public Integer deviceId;
        public String lastBackup;
        public String bitmap;
    }

    /** Takes a backup of all given volumes of a running VM at one point in time. */
    public static class TakeBackupsCmd extends KVMAgentCommands.AgentCommand {
        private String vmUuid;
        /**
         * Nothing in this class ties an entry of backupInfos to an entry of volumes; each
         * BackupInfo names its volumeUuid and deviceId for that matching.
         */
        private java.util.List<VolumeTO> volumes;
        private java.util.List<BackupInfo> backupInfos;
        private String hostname;
        private String username;
        private String password;
        private int sshPort;
        private String uploadDir;
        private String bsPath;
        private String mode;
        private int maxIncremental;
        private boolean pointInTime;
        private ImageStoreBackupStorageCommands.StorageInfo storageInfo;
        private Long volumeWriteBandwidth;
        private Long networkWriteBandwidth;
        private Integer uploadConcurrency;
        /**
         * Created empty with no setter, so within this class the map is never replaced or null;
         * callers add entries in place through getAddons().
         */
        private java.util.Map<String, Object> addons = new java.util.HashMap<>();
        private java.util.List<String> backupPaths;

        public String getVmUuid() { return vmUuid; }
        public void setVmUuid(String vmUuid) { this.vmUuid = vmUuid; }
        public java.util.List<VolumeTO> getVolumes() { return volumes; }
        public void setVolumes(java.util.List<VolumeTO> volumes) { this.volumes = volumes; }
        public java.util.List<BackupInfo> getBackupInfos() { return backupInfos; }
        public void setBackupInfos(java.util.List<BackupInfo> backupInfos) { this.backupInfos = backupInfos; }
        public String getHostname() { return hostname; }
        public void setHostname(String hostname) { this.hostname = hostname; }
        /**
         * From here on most fields have setters but no getters (storageInfo and the lists aside),
         * so senders fill them and nothing in this class reads them back.
         */
        public void setUsername(String username) { this.username = username; }
        public void setPassword(String password) { this.password = password; }
        public void setSshPort(int sshPort) { this.sshPort = sshPort; }
        public void setUploadDir(String uploadDir) { this.uploadDir = uploadDir; }
        public void setBsPath(String bsPath) { this.bsPath = bsPath; }
        public void setMode(String mode) { this.mode = mode; }
        public void setMaxIncremental(int maxIncremental) { this.maxIncremental = maxIncremental; }
        public void setPointInTime(boolean pointInTime) { this.pointInTime = pointInTime; }
        public ImageStoreBackupStorageCommands.StorageInfo getStorageInfo() { return storageInfo; }
        public void setStorageInfo(ImageStoreBackupStorageCommands.StorageInfo storageInfo) { this.storageInfo = storageInfo; }
        public void setVolumeWriteBandwidth(Long volumeWriteBandwidth) { this.volumeWriteBandwidth = volumeWriteBandwidth; }
        public void setNetworkWriteBandwidth(Long networkWriteBandwidth) { this.networkWriteBandwidth = networkWriteBandwidth; }
        public void setUploadConcurrency(Integer uploadConcurrency) { this.uploadConcurrency = uploadConcurrency; }
        public java.util.Map<String, Object> getAddons() { return addons; }
        public java.util.List<String> getBackupPaths() { return backupPaths; }
        public void setBackupPaths(java.util.List<String> backupPaths) { this.backupPaths = backupPaths; }
    }

    /** The backup the host took of one volume (by device id). */
    public static class VolumeBackupInfo {
        /**
         * Getters only, so code outside can read these values but cannot set them.
         */
        private Integer deviceId;
        private String backupFile;
        private String parentInstallPath;
        private String bitmap;

        /**
         * The device id is what links each result to a volume that was sent, the same key that
         * BackupInfo carries in the command.
         */
        public Integer getDeviceId() { return deviceId; }
        public String getBackupFile() { return backupFile; }
        public String getParentInstallPath() { return parentInstallPath; }
        public String getBitmap() { return bitmap; }
    }

    public static class TakeBackupsResponse extends KVMAgentCommands.AgentResponse {
        /**
         * The list has no initializer, so getBackupInfos returns null whenever it was never
         * filled; callers must allow for that.
         */
        private java.util.List<VolumeBackupInfo> backupInfos;

        public java.util.List<VolumeBackupInfo> getBackupInfos() { return backupInfos; }
    }
}
