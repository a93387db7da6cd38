package org.fenlario.storage.cdp;

import java.util.List;

/**
 * Both lists stay null until set, so readers must handle null as well as empty.
 */
public class VolumeMirrorInfo {
    private List<String> mirrorVolumes;
    private List<String> extraMirrorVolumes;

    public List<String> getMirrorVolumes() {
        return mirrorVolumes;
    }

    public void setMirrorVolumes(List<String> mirrorVolumes) {
        this.mirrorVolumes = mirrorVolumes;
    }

    public List<String> getExtraMirrorVolumes() {
        return extraMirrorVolumes;
    }

    public void setExtraMirrorVolumes(List<String> extraMirrorVolumes) {
        this.extraMirrorVolumes = extraMirrorVolumes;
    }
}
