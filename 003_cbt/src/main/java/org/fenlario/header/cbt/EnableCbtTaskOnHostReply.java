/*
 * Reply to EnableCbtTaskOnHostMsg, listing per volume its target, NBD export, bitmap and dirty
 * byte count.
 */
package org.fenlario.header.cbt;

import java.util.List;

import org.fenlario.header.message.MessageReply;

public class EnableCbtTaskOnHostReply extends MessageReply {
    private List<VolumeCbtBackupInfo> volumeCbtBackupInfos;

    public List<VolumeCbtBackupInfo> getVolumeCbtBackupInfos() { return volumeCbtBackupInfos; }
    public void setVolumeCbtBackupInfos(List<VolumeCbtBackupInfo> volumeCbtBackupInfos) { this.volumeCbtBackupInfos = volumeCbtBackupInfos; }
}
