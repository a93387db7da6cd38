/*
 * Carries the settings for a mini storage's self fencer on one KVM host (interval, attempt limit
 * and storage checker timeout) and expects a reply.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.header.storage.primary.PrimaryStorageMessage;

/**
 * Sets up the self fencer of a mini storage on a KVM host.
 */
public class SetupSelfFencerOnKvmHostMsg extends NeedReplyMessage implements PrimaryStorageMessage {
    private String primaryStorageUuid;
    private String hostUuid;
    /**
     * No unit is attached to interval or storageCheckerTimeout here; the handler of this message
     * decides how to read them.
     */
    private long interval;
    /**
     * When unset, each of the three numbers reads 0.
     */
    private int maxAttempts;
    private long storageCheckerTimeout;

    public String getPrimaryStorageUuid() { return primaryStorageUuid; }
    public void setPrimaryStorageUuid(String primaryStorageUuid) { this.primaryStorageUuid = primaryStorageUuid; }
    public String getHostUuid() { return hostUuid; }
    public void setHostUuid(String hostUuid) { this.hostUuid = hostUuid; }
    public long getInterval() { return interval; }
    public void setInterval(long interval) { this.interval = interval; }
    public int getMaxAttempts() { return maxAttempts; }
    public void setMaxAttempts(int maxAttempts) { this.maxAttempts = maxAttempts; }
    public long getStorageCheckerTimeout() { return storageCheckerTimeout; }
    public void setStorageCheckerTimeout(long storageCheckerTimeout) { this.storageCheckerTimeout = storageCheckerTimeout; }
}
