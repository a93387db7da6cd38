/*
 * Holds three results: the vtepIp string, a map from string key to Long id, and the feInfo string,
 * each null until set.
 */
package org.fenlario.storage.cdp;

import java.util.Map;

public class ExportRpResult {

    private String vtepIp;

    public String getVtepIp() {
        return vtepIp;
    }

    public void setVtepIp(String vtepIp) {
        this.vtepIp = vtepIp;
    }

    /**
     * The values are boxed Long, so looking up a key that is not in the map gives null, not 0.
     */
    private Map<String, Long> volumeIds;

    public Map<String, Long> getVolumeIds() {
        return volumeIds;
    }

    public void setVolumeIds(Map<String, Long> volumeIds) {
        this.volumeIds = volumeIds;
    }

    private String feInfo;

    public String getFeInfo() {
        return feInfo;
    }

    public void setFeInfo(String feInfo) {
        this.feInfo = feInfo;
    }
}
