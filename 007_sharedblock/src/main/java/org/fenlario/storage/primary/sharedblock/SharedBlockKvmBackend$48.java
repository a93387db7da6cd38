/*
 * Chain task that builds an image cache on primary storage from a volume. Its sync signature is
 * formatted from the volume UUID, and getName returns that same string. run goes through a
 * thread-context before hook, an AsyncBackupAspect around hook and a LogSafeAspect around hook.
 * After that, run_aroundBody0 fills an ImageCache from the message and starts its download. The
 * download's completion answers the caller and calls chain.next().
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.storage.primary.CreateImageCacheFromVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.CreateImageCacheFromVolumeOnPrimaryStorageReply;

class SharedBlockKvmBackend$48
  extends ChainTask
{
  final SharedBlockKvmBackend backend;
  private final CreateImageCacheFromVolumeOnPrimaryStorageMsg msg;
  private final ReturnValueCompletion completion;

  SharedBlockKvmBackend$48(SharedBlockKvmBackend backend, AsyncBackup backup, AsyncBackup[] backups, CreateImageCacheFromVolumeOnPrimaryStorageMsg msg, ReturnValueCompletion completion)
  {
    super(backup, backups);
    this.backend = backend;
    this.msg = msg;
    this.completion = completion;
    try
    {
      HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    finally
    {
      PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
    }
  }
  
  public String getSyncSignature()
  {
    // Example: a volume UUID of 1234 gives volume-sync-signature-1234.
    return String.format("volume-sync-signature-%s", new Object[] { this.msg.getVolumeInventory().getUuid() });
  }
  
  public void run(SyncTaskChain chain)
  {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
    AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this, new SharedBlockKvmBackend$48$AjcClosure3(new Object[] { this, chain }));
  }
  
  public String getName()
  {
    return getSyncSignature();
  }
  
  static final void run_aroundBody0(SharedBlockKvmBackend$48 self, SyncTaskChain chain)
  {
    // Empty reply created here and handed to the download completion, which sets its actual size.
    CreateImageCacheFromVolumeOnPrimaryStorageReply reply = new CreateImageCacheFromVolumeOnPrimaryStorageReply();
    
    SharedBlockKvmBackend.ImageCache cache = self.backend.new ImageCache();
    cache.volume = self.msg.getVolumeInventory();
    cache.volumeResourceInstallPath = self.msg.getVolumeInventory().getInstallPath();
    cache.image = self.msg.getImageInventory();
    // The cache path is derived from the image, not the volume, through the backend's
    // makeCachedImageInstallUrl.
    cache.primaryStorageInstallPath = self.backend.makeCachedImageInstallUrl(self.msg.getImageInventory());
    // The caller's completion is passed both as the backup argument and as the completion to
    // forward to, followed by an empty backup array.
    cache.download(new SharedBlockKvmBackend$48$1(self, self.completion, new AsyncBackup[0], reply, self.completion, chain));
  }
  
  static final void run_aroundBody2(SharedBlockKvmBackend$48 self, SyncTaskChain chain)
  {
    // Middle layer reached through closure 3; it wraps closure 1 in the LogSafeAspect around hook.
    LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(self, new SharedBlockKvmBackend$48$AjcClosure1(new Object[] { self, chain }));
  }
}
