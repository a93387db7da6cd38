/*
 * Request message for changing a CDP task chosen by uuid, with a name, a description and three
 * long limits that may each be left unset.
 */
package org.fenlario.header.storage.cdp;

import org.fenlario.header.message.APIMessage;

public class APIUpdateCdpTaskMsg extends APIMessage {

    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private String description;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Starts at -1 rather than 0, as maxCapacity does, so a request that never sets it carries -1;
     * maxLatency has no such default and reads 0 when unset.
     */
    private long backupBandwidth = -1;

    public long getBackupBandwidth() {
        return backupBandwidth;
    }

    public void setBackupBandwidth(long backupBandwidth) {
        this.backupBandwidth = backupBandwidth;
    }

    private long maxCapacity = -1;

    public long getMaxCapacity() {
        return maxCapacity;
    }

    public void setMaxCapacity(long maxCapacity) {
        this.maxCapacity = maxCapacity;
    }

    private long maxLatency;

    public long getMaxLatency() {
        return maxLatency;
    }

    public void setMaxLatency(long maxLatency) {
        this.maxLatency = maxLatency;
    }
}
