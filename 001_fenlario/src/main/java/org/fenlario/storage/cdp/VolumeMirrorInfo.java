/*
 * Holds the mirror progress of volumes in two string lists, a finished flag and a string-to-string
 * map, with no logic beyond getters and setters.
 */
package org.fenlario.storage.cdp;

import java.util.List;
import java.util.Map;

public class VolumeMirrorInfo {
    /**
     * Both lists and the map start null, unlike RevertVmLongJobContext's collections, so readers
     * must null-check them.
     */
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

    /**
     * Starts false and changes only through setMirrorJobFinished.
     */
    private boolean mirrorJobFinished;
    private Map<String, String> mirrorVolumeMap;

    public boolean isMirrorJobFinished() {
        return mirrorJobFinished;
    }

    public void setMirrorJobFinished(boolean mirrorJobFinished) {
        this.mirrorJobFinished = mirrorJobFinished;
    }

    public Map<String, String> getMirrorVolumeMap() {
        return mirrorVolumeMap;
    }

    public void setMirrorVolumeMap(Map<String, String> mirrorVolumeMap) {
        this.mirrorVolumeMap = mirrorVolumeMap;
    }
}
