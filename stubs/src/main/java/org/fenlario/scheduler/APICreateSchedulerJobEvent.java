/* Stands in for the host server's answer to APICreateSchedulerJobMsg: the new job. */
package org.fenlario.scheduler;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.scheduler.SchedulerJobInventory;

public class APICreateSchedulerJobEvent extends APIEvent {
    private SchedulerJobInventory inventory;

    public APICreateSchedulerJobEvent(String apiId) {
        super(apiId);
    }

    public SchedulerJobInventory getInventory() { return inventory; }
    public void setInventory(SchedulerJobInventory inventory) { this.inventory = inventory; }
}
