/*
 * Flow step that connects an NVMe server with a bounded number of attempts. Run starts the first
 * attempt, and each attempt's completion either advances the flow or calls nextRetry again until
 * remainTimes runs out. Rollback hands the same context to the manager's access$19 and resumes the
 * flow's rollback whatever the outcome.
 */
package org.fenlario.storage.device;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;

class StorageDeviceManagerImpl$36 implements Flow {
    String __name__;
    final StorageDeviceManagerImpl storageDeviceManager;
    private final StorageDeviceManagerImpl.AttachNvmeServerContext context;
    /**
     * Shared by all attempts. In this code it is decremented only by a failing completion and
     * never reset.
     */
    AtomicInteger remainTimes;

    StorageDeviceManagerImpl$36(final StorageDeviceManagerImpl storageDeviceManager, final int times, final StorageDeviceManagerImpl.AttachNvmeServerContext context) {
        this.storageDeviceManager = storageDeviceManager;
        this.context = context;
        // The name includes the attempt count: times 3 gives
        // connect-nvme-server-and-retry-3-times.
        this.__name__ = "connect-nvme-server-and-retry-" + times + "-times";
        this.remainTimes = new AtomicInteger(times);
    }

    public void run(final FlowTrigger trigger, final Map data) {
        this.nextRetry(trigger);
    }

    public void nextRetry(final FlowTrigger trigger) {
        StorageDeviceManagerImpl.access$18(this.storageDeviceManager, this.context, this.createCompletion(trigger));
    }

    private Completion createCompletion(final FlowTrigger trigger) {
        return new StorageDeviceManagerImpl$36$1(this, trigger, new AsyncBackup[0], trigger);
    }

    public void rollback(final FlowRollback trigger, final Map data) {
        StorageDeviceManagerImpl.access$19(this.storageDeviceManager, this.context, new StorageDeviceManagerImpl$36$2(this, trigger, new AsyncBackup[0], trigger));
    }
}
