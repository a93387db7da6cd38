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
}
