/*
 * Collects one VolumeBackupInventory, or one error, into lists shared with a surrounding loop. A
 * success passes through SetThreadContextAspect, then AsyncBackupAspect via AjcClosure3 into
 * success_aroundBody2, then CompletionSingleCallAspect via AjcClosure1 into success_aroundBody0,
 * which appends to res and calls whileCompletion.done(). A failure takes the matching path through
 * AjcClosure7 and AjcClosure5 into fail_aroundBody4, which records the error and calls
 * whileCompletion.allDone().
 */
package org.fenlario.storage.backup;

import java.util.List;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.storage.backup.VolumeBackupInventory;

class VolumeBackupManagerImpl$34
  extends ReturnValueCompletion<VolumeBackupInventory>
{
  final VolumeBackupManagerImpl manager;
  private final List res;
  private final WhileCompletion whileCompletion;
  private final ErrorCodeList errList;

  VolumeBackupManagerImpl$34(VolumeBackupManagerImpl manager, AsyncBackup backup, AsyncBackup[] backups, List res, WhileCompletion whileCompletion, ErrorCodeList errList)
  {
    super(backup, backups);
    this.manager = manager;
    this.res = res;
    this.whileCompletion = whileCompletion;
    this.errList = errList;
    // Placed after the field assignments, so the advice sees a complete instance.
    HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
  }
  
  // success and fail hand their bodies to the aspect chain through the AjcClosure classes
  @Override
  public void success(VolumeBackupInventory returnValue)
  {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
    AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
        new VolumeBackupManagerImpl$34$AjcClosure3(new Object[]{this, returnValue}));
  }
  
  @Override
  public void fail(ErrorCode errorCode)
  {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
    AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
        new VolumeBackupManagerImpl$34$AjcClosure7(new Object[]{this, errorCode}));
  }
  
  static final void success_aroundBody0(VolumeBackupManagerImpl$34 self, VolumeBackupInventory returnValue)
  {
    // Adding before done() means the inventory is in res by the time the loop is told this item
    // finished.
    self.res.add(returnValue);
    self.whileCompletion.done();
  }
  
  static final void success_aroundBody2(VolumeBackupManagerImpl$34 self, VolumeBackupInventory returnValue)
  {
    CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self,
        new VolumeBackupManagerImpl$34$AjcClosure1(new Object[]{self, returnValue}));
  }
  
  static final void fail_aroundBody4(VolumeBackupManagerImpl$34 self, ErrorCode errorCode)
  {
    // Recording before allDone() means any code run at loop end finds this cause in errList.
    self.errList.getCauses().add(errorCode);
    self.whileCompletion.allDone();
  }
  
  static final void fail_aroundBody6(VolumeBackupManagerImpl$34 self, ErrorCode errorCode)
  {
    CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self,
        new VolumeBackupManagerImpl$34$AjcClosure5(new Object[]{self, errorCode}));
  }
}
