/*
 * Reply from a host sync that carries two nested string-keyed maps of Long values, one for maximum
 * and one for minimum CDP latency.
 */
package org.fenlario.header.storage.cdp;

import java.util.Map;

import org.fenlario.header.message.MessageReply;

public class SyncCdpTaskMirrorLatencyOnHostReply extends MessageReply {
    /**
     * The fields are public and also have accessors, so they can be read directly or through the
     * getters. Both maps are null until set.
     */
    public Map<String, Map<String, Long>> vmCurrentMaxCdpLatencyInfos;

    public Map<String, Map<String, Long>> vmCurrentMinCdpLatencyInfos;

    public Map<String, Map<String, Long>> getVmCurrentMaxCdpLatencyInfos() {
        return vmCurrentMaxCdpLatencyInfos;
    }

    public void setVmCurrentMaxCdpLatencyInfos(Map<String, Map<String, Long>> vmCurrentMaxCdpLatencyInfos) {
        this.vmCurrentMaxCdpLatencyInfos = vmCurrentMaxCdpLatencyInfos;
    }

    public Map<String, Map<String, Long>> getVmCurrentMinCdpLatencyInfos() {
        return vmCurrentMinCdpLatencyInfos;
    }

    public void setVmCurrentMinCdpLatencyInfos(Map<String, Map<String, Long>> vmCurrentMinCdpLatencyInfos) {
        this.vmCurrentMinCdpLatencyInfos = vmCurrentMinCdpLatencyInfos;
    }
}
