/*
 * Event answering an NBD export request with one VolumeCbtBackupInfo per volume, each naming the
 * NBD server, port and export name to read it through.
 */
package org.fenlario.header.cbt;

import java.util.List;

import org.fenlario.header.message.APIEvent;

public class APIExportNbdVolumesEvent extends APIEvent {
    private List<VolumeCbtBackupInfo> volumeInfos;

    public APIExportNbdVolumesEvent() {
    }

    public APIExportNbdVolumesEvent(String apiId) {
        super(apiId);
    }

    public List<VolumeCbtBackupInfo> getVolumeInfos() { return volumeInfos; }
    public void setVolumeInfos(List<VolumeCbtBackupInfo> volumeInfos) { this.volumeInfos = volumeInfos; }
}
