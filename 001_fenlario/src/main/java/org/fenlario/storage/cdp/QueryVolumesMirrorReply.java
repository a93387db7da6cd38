/*
 * Bus reply with one overall status string for all volumes and a list of strings under
 * mirrorVolumes; both are null until set.
 */
package org.fenlario.storage.cdp;

import org.fenlario.header.message.MessageReply;

public class QueryVolumesMirrorReply extends MessageReply {

    private String allVolumesStatus;

    public String getAllVolumesStatus() {
        return allVolumesStatus;
    }

    public void setAllVolumesStatus(String allVolumesStatus) {
        this.allVolumesStatus = allVolumesStatus;
    }

    /**
     * Written with the full java.util.List name because List is not imported in this file.
     */
    private java.util.List<String> mirrorVolumes;

    public java.util.List<String> getMirrorVolumes() {
        return mirrorVolumes;
    }

    public void setMirrorVolumes(java.util.List<String> mirrorVolumes) {
        this.mirrorVolumes = mirrorVolumes;
    }
}
