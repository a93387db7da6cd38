/*
 * Describes a recovery point: per-key real and virtual sizes plus a timestamp kept as plain text.
 */
package org.fenlario.header.storage.cdp;

import java.util.HashMap;
import java.util.Map;

public class RecoveryPointDetails {
    /**
     * Both maps start empty, so the getters return a usable map unless a setter was given null.
     */
    private Map<String,Long> realSizes = new HashMap<>();
    private Map<String,Long> virtualSizes = new HashMap<>();
    /**
     * The timestamp is stored as a String and is never parsed or validated here.
     */
    private String timestamp;

    public Map<String, Long> getRealSizes() {
        return realSizes;
    }

    public void setRealSizes(Map<String, Long> realSizes) {
        this.realSizes = realSizes;
    }

    public Map<String, Long> getVirtualSizes() {
        return virtualSizes;
    }

    public void setVirtualSizes(Map<String, Long> virtualSizes) {
        this.virtualSizes = virtualSizes;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
