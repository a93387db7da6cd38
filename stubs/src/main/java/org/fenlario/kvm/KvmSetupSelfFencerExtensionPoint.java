/* Stands in for the host server's extension point through which a primary storage type sets up and
 * cancels the self fencer of a KVM host (the host fences itself when it loses the storage). */
package org.fenlario.kvm;

import org.fenlario.header.core.Completion;
import org.fenlario.header.storage.primary.PrimaryStorageInventory;

public interface KvmSetupSelfFencerExtensionPoint {
    class KvmSetupSelfFencerParam {
        private String hostUuid;
        private long interval;
        private int maxAttempts;
        private long storageCheckerTimeout;
        private String strategy;
        private PrimaryStorageInventory primaryStorage;

        public String getHostUuid() { return hostUuid; }
        public void setHostUuid(String hostUuid) { this.hostUuid = hostUuid; }
        public long getInterval() { return interval; }
        public void setInterval(long interval) { this.interval = interval; }
        public int getMaxAttempts() { return maxAttempts; }
        public void setMaxAttempts(int maxAttempts) { this.maxAttempts = maxAttempts; }
        public long getStorageCheckerTimeout() { return storageCheckerTimeout; }
        public void setStorageCheckerTimeout(long storageCheckerTimeout) { this.storageCheckerTimeout = storageCheckerTimeout; }
        public String getStrategy() { return strategy; }
        public void setStrategy(String strategy) { this.strategy = strategy; }
        public PrimaryStorageInventory getPrimaryStorage() { return primaryStorage; }
        public void setPrimaryStorage(PrimaryStorageInventory primaryStorage) { this.primaryStorage = primaryStorage; }
    }

    class KvmCancelSelfFencerParam {
        private String hostUuid;
        private PrimaryStorageInventory primaryStorage;

        public String getHostUuid() { return hostUuid; }
        public void setHostUuid(String hostUuid) { this.hostUuid = hostUuid; }
        public PrimaryStorageInventory getPrimaryStorage() { return primaryStorage; }
        public void setPrimaryStorage(PrimaryStorageInventory primaryStorage) { this.primaryStorage = primaryStorage; }
    }

    String kvmSetupSelfFencerStorageType();

    void kvmSetupSelfFencer(KvmSetupSelfFencerParam param, Completion completion);

    void kvmCancelSelfFencer(KvmCancelSelfFencerParam param, Completion completion);
}
