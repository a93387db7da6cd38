/*
 * Publishes the reply event for a recover-from-image-store request once a loop over items has
 * finished. done() passes through AsyncBackupAspect around-advice and AjcClosure1 into
 * done_aroundBody0. That body answers from the shared errList and res rather than from the
 * ErrorCodeList it receives.
 */
package org.fenlario.storage.backup;

import java.util.List;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.storage.volume.backup.APIRecoverVmBackupFromImageStoreBackupStorageEvent;
import org.fenlario.header.storage.volume.backup.APIRecoverVmBackupFromImageStoreBackupStorageMsg;

class VolumeBackupManagerImpl$35
  extends WhileDoneCompletion
{
  final VolumeBackupManagerImpl manager;
  private final APIRecoverVmBackupFromImageStoreBackupStorageMsg msg;
  private final ErrorCodeList errList;
  private final List res;

  VolumeBackupManagerImpl$35(VolumeBackupManagerImpl manager, AsyncBackup backup, AsyncBackup[] backups, APIRecoverVmBackupFromImageStoreBackupStorageMsg msg, ErrorCodeList errList, List res)
  {
    super(backup, backups);
    this.manager = manager;
    this.msg = msg;
    this.errList = errList;
    this.res = res;
    HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
  }
  
  // the body runs through the aspect chain via VolumeBackupManagerImpl$35$AjcClosure1
  public void done(ErrorCodeList errorCodeList)
  {
    AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this,
        new VolumeBackupManagerImpl$35$AjcClosure1(new Object[]{this, errorCodeList}));
  }
  
  static final void done_aroundBody0(VolumeBackupManagerImpl$35 self, ErrorCodeList errorCodeList)
  {
    APIRecoverVmBackupFromImageStoreBackupStorageEvent evt = new APIRecoverVmBackupFromImageStoreBackupStorageEvent(self.msg.getId());
    // A single recorded cause turns the whole reply into an error, even if res already holds
    // inventories from earlier items.
    if (!self.errList.getCauses().isEmpty()) {
      // Only the first cause is reported; any later ones are not carried by the event.
      evt.setError(self.errList.getCauses().get(0));
    } else {
      // Reached only when errList has no causes; then every collected inventory is returned, in
      // the order they were added.
      evt.setInventories(self.res);
    }
    // The event carries the request message's id so it is matched to the request, and it is
    // published on the manager's bus.
    self.manager.bus.publish(evt);
  }
}
