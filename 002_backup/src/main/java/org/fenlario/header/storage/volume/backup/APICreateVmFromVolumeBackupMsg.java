/*
 * Request to make a VM from one volume backup, adding backupUuid to the shared settings inherited
 * from APICreateVmFromBackupMsg.
 */
package org.fenlario.header.storage.volume.backup;

import org.fenlario.header.storage.backup.VolumeBackupVO;

/** The API that makes a VM from a root volume backup. */
public class APICreateVmFromVolumeBackupMsg extends APICreateVmFromBackupMsg {
    private String backupUuid;
    /**
     * Marked transient, so Java serialization skips it; it is filled only through the setter and
     * never from backupUuid in this class.
     */
    private transient VolumeBackupVO volumeBackupVO;

    public String getBackupUuid() { return backupUuid; }
    public void setBackupUuid(String backupUuid) { this.backupUuid = backupUuid; }
    public VolumeBackupVO getVolumeBackupVO() { return volumeBackupVO; }
    public void setVolumeBackupVO(VolumeBackupVO volumeBackupVO) { this.volumeBackupVO = volumeBackupVO; }
}
