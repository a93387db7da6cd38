/*
 * Completion callback for the image-to-LUN conversion step. On success it writes the LUN install
 * path into the flow's shared data map under imageCacheInstallPathToken and then advances the
 * chain. On failure it passes the error code to the trigger. Each callback runs the thread-context
 * before advice and then AsyncBackupAspect's around advice, with AjcClosure3 or AjcClosure7. Those
 * closures call success_aroundBody2 or fail_aroundBody6, which wrap CompletionSingleCallAspect's
 * around advice with AjcClosure1 or AjcClosure5. These finally reach the plain bodies.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class BlockPrimaryStorageBase$ImageCache$2$9$1
  extends Completion
{
  final BlockPrimaryStorageBase$ImageCache$2$9 flow;
  /**
   * Same map object that the flow received in run, so the entry written on success is visible to
   * every later reader of that map.
   */
  private final Map data;
  private final String imageCacheInstallPathToken;
  /**
   * LUN captured when the step ran. Its install path is read again only if the conversion
   * succeeds.
   */
  private final BlockScsiLunVO blockScsiLunVO;
  private final FlowTrigger trigger;

  BlockPrimaryStorageBase$ImageCache$2$9$1(BlockPrimaryStorageBase$ImageCache$2$9 flow, AsyncBackup backup, AsyncBackup[] backups, Map data, String imageCacheInstallPathToken, BlockScsiLunVO blockScsiLunVO, FlowTrigger trigger)
  {
    super(backup, backups);
    this.flow = flow;
    this.data = data;
    this.imageCacheInstallPathToken = imageCacheInstallPathToken;
    this.blockScsiLunVO = blockScsiLunVO;
    this.trigger = trigger;
    // woven advice: bind the thread context to this completion
    HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
  }
  
  @Override
  public void success()
  {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
    AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
    Object[] args = new Object[1];
    args[0] = this;
    aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new BlockPrimaryStorageBase$ImageCache$2$9$1$AjcClosure3(args));
  }
  
  @Override
  public void fail(ErrorCode errorCode)
  {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
    AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
    Object[] args = new Object[2];
    args[0] = this;
    // Both slots matter: AjcClosure7 reads the completion from its run arguments and the error
    // code from slot 1 of this array.
    args[1] = errorCode;
    aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new BlockPrimaryStorageBase$ImageCache$2$9$1$AjcClosure7(args));
  }

  static final void success_aroundBody0(BlockPrimaryStorageBase$ImageCache$2$9$1 completion)
  {
    // The map write comes before next(), so the install path is already in place when the chain
    // moves on.
    completion.data.put(completion.imageCacheInstallPathToken, completion.blockScsiLunVO.getInstallPath());
    completion.trigger.next();
  }

  // guards against the completion being called more than once
  static final void success_aroundBody2(BlockPrimaryStorageBase$ImageCache$2$9$1 completion)
  {
    CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
    Object[] args = new Object[1];
    args[0] = completion;
    aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion, new BlockPrimaryStorageBase$ImageCache$2$9$1$AjcClosure1(args));
  }

  static final void fail_aroundBody4(BlockPrimaryStorageBase$ImageCache$2$9$1 completion, ErrorCode errorCode)
  {
    completion.trigger.fail(errorCode);
  }

  static final void fail_aroundBody6(BlockPrimaryStorageBase$ImageCache$2$9$1 completion, ErrorCode errorCode)
  {
    CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
    Object[] args = new Object[2];
    args[0] = completion;
    args[1] = errorCode;
    aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion, new BlockPrimaryStorageBase$ImageCache$2$9$1$AjcClosure5(args));
  }
}
