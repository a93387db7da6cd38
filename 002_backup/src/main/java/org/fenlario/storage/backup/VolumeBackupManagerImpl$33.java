/*
 * Publishes the reply event for a sync-from-image-store request once a loop over items has
 * finished. done() runs AsyncBackupAspect around-advice, which proceeds through AjcClosure1 into
 * done_aroundBody0. The reply depends only on the shared errList and res filled during the loop.
 */
package org.fenlario.storage.backup;

import java.util.List;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.storage.volume.backup.APISyncVmBackupFromImageStoreBackupStorageEvent;
import org.fenlario.header.storage.volume.backup.APISyncVmBackupFromImageStoreBackupStorageMsg;

class VolumeBackupManagerImpl$33
  extends WhileDoneCompletion
{
  final VolumeBackupManagerImpl manager;
  private final APISyncVmBackupFromImageStoreBackupStorageMsg msg;
  /**
   * errList and res are supplied by the caller, and done_aroundBody0 reads them rather than its
   * own argument.
   */
  private final ErrorCodeList errList;
  private final List res;

  VolumeBackupManagerImpl$33(VolumeBackupManagerImpl manager, AsyncBackup backup, AsyncBackup[] backups, APISyncVmBackupFromImageStoreBackupStorageMsg msg, ErrorCodeList errList, List res)
  {
    super(backup, backups);
    this.manager = manager;
    this.msg = msg;
    this.errList = errList;
    this.res = res;
    HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
  }
  
  // the body runs through the aspect chain via VolumeBackupManagerImpl$33$AjcClosure1
  public void done(ErrorCodeList errorCodeList)
  {
    AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this,
        new VolumeBackupManagerImpl$33$AjcClosure1(new Object[]{this, errorCodeList}));
  }
  
  static final void done_aroundBody0(VolumeBackupManagerImpl$33 self, ErrorCodeList errorCodeList)
  {
    APISyncVmBackupFromImageStoreBackupStorageEvent evt = new APISyncVmBackupFromImageStoreBackupStorageEvent(self.msg.getId());
    // Example: three items where the second fails leaves one inventory in res and one cause in
    // errList, so the event carries that cause and no inventories.
    if (!self.errList.getCauses().isEmpty()) {
      // Only the first cause is reported; any further causes are dropped from the reply.
      evt.setError(self.errList.getCauses().get(0));
    } else {
      evt.setInventories(self.res);
    }
    // The event is built with the request message's id, which ties the reply to that request.
    self.manager.bus.publish(evt);
  }
}
