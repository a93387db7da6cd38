package org.fenlario.header.storage.cdp;

import org.fenlario.header.longjob.LongJobInventory;
import org.fenlario.header.message.APIEvent;
import org.fenlario.header.vm.VmInstanceInventory;

/**
 * Published twice for one request: when the long job is submitted (with the job) and when the job
 * ends (with the new VM).
 */
public class APICreateVmFromCdpBackupEvent extends APIEvent {
    public APICreateVmFromCdpBackupEvent() {
    }

    public APICreateVmFromCdpBackupEvent(String apiId) {
        super(apiId);
    }

    private VmInstanceInventory inventory;
    private LongJobInventory longJob;

    public VmInstanceInventory getInventory() {
        return inventory;
    }

    public void setInventory(VmInstanceInventory inventory) {
        this.inventory = inventory;
    }

    public LongJobInventory getLongJob() {
        return longJob;
    }

    public void setInventory(LongJobInventory longJob) {
        this.longJob = longJob;
    }
}
