/*
 * Describes where a file system is reachable: its URL, port and host IP, plus a string-to-string
 * map of volumes that failed.
 */
package org.fenlario.header.storage.cdp;

import java.util.Map;

public class MountInfo {
    private String fsUrl;

    private long fsPort;

    private String hostIp;

    /**
     * No map is created here, so this stays null until setFailedVolumes is called.
     */
    private Map<String, String> failedVolumes;

    public String getFsUrl() {
        return fsUrl;
    }

    public void setFsUrl(String fsUrl) {
        this.fsUrl = fsUrl;
    }

    public long getFsPort() {
        return fsPort;
    }

    public void setFsPort(long fsPort) {
        this.fsPort = fsPort;
    }

    public String getHostIp() {
        return hostIp;
    }

    public void setHostIp(String hostIp) {
        this.hostIp = hostIp;
    }

    public Map<String, String> getFailedVolumes() {
        return failedVolumes;
    }

    public void setFailedVolumes(Map<String, String> failedVolumes) {
        this.failedVolumes = failedVolumes;
    }

    {
        // The instance initializer runs with every constructor, so a new MountInfo reports port
        // 8002 until setFsPort replaces it.
        this.fsPort = 8002;
    }
}
