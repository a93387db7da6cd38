/*
 * Reply from a host sync that sorts volume identifiers into two lists: mirringVolumes and
 * notMirroringVolumes.
 */
package org.fenlario.header.storage.cdp;

import java.util.List;

import org.fenlario.header.message.MessageReply;

public class SyncCdpTaskStatusOnHostReply extends MessageReply {
    /**
     * Neither list is initialized, so a reply whose setters never ran returns null rather than an
     * empty list.
     */
    private List<String> mirringVolumes;
    private List<String> notMirroringVolumes;

    public List<String> getMirringVolumes() {
        return mirringVolumes;
    }

    public void setMirringVolumes(List<String> mirringVolumes) {
        this.mirringVolumes = mirringVolumes;
    }

    public List<String> getNotMirroringVolumes() {
        return notMirroringVolumes;
    }

    public void setNotMirroringVolumes(List<String> notMirroringVolumes) {
        this.notMirroringVolumes = notMirroringVolumes;
    }
}
