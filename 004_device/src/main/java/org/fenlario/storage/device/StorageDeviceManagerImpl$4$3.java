/*
 * Final completion of the refresh loop for an APIRefreshNvmeServerMsg: it fails the flow with the
 * first collected error, or else fills the API event with the server's current inventory and lets
 * the flow continue.
 */
package org.fenlario.storage.device;

import org.fenlario.core.db.Q;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.storage.device.nvme.APIRefreshNvmeServerEvent;
import org.fenlario.storage.device.nvme.APIRefreshNvmeServerMsg;
import org.fenlario.storage.device.nvme.NvmeServerInventory;
import org.fenlario.storage.device.nvme.NvmeServerVO;
import org.fenlario.storage.device.nvme.NvmeServerVO_;

class StorageDeviceManagerImpl$4$3 extends WhileDoneCompletion {
    final StorageDeviceManagerImpl$4 outer;
    private final FlowTrigger trigger;
    private final APIRefreshNvmeServerMsg msg;
    private final APIRefreshNvmeServerEvent event;

    StorageDeviceManagerImpl$4$3(StorageDeviceManagerImpl$4 handler, AsyncBackup backup, 
        AsyncBackup[] backups, FlowTrigger flowTrigger, APIRefreshNvmeServerMsg refreshMsg, APIRefreshNvmeServerEvent refreshEvent) {
        super(backup, backups);
        this.outer = handler;
        this.trigger = flowTrigger;
        this.msg = refreshMsg;
        this.event = refreshEvent;
    }
    @Override
    public void done(ErrorCodeList errorCodeList)  {
                              // By the time done() runs, errors from every item have been
                              // collected, and only the first is passed to fail().
                              if (!errorCodeList.getCauses().isEmpty()) {
                                  trigger.fail(errorCodeList.getCauses().get(0));
                              } else {
                                  // The server is read back from the database after the refreshes,
                                  // so the event carries the state they left behind.
                                  NvmeServerVO vo = Q.New(NvmeServerVO.class).eq(NvmeServerVO_.uuid, msg.getUuid()).find();
                                  event.setInventory(NvmeServerInventory.valueOf(vo));
                                  trigger.next();
                              }
                            }
}
