/*
 * Completion given to each power-off extension so its beforePowerOffHost callback can report back
 * to the While loop in $1$6. done first sets the thread context. It then runs inside
 * AsyncBackupAspect's around advice, using AjcClosure3, whose run calls done_aroundBody2.
 * done_aroundBody2 passes the object and a new closure to CompletionSingleCallAspect's around
 * advice. done_aroundBody0 holds the body that calls the stored WhileCompletion's done.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.core.WhileCompletion;

class MiniStorageManagerImpl$1$6$1 extends NoErrorCompletion {
 /**
  * The While loop's per-extension completion; done_aroundBody0 is the only place that reports to
  * it.
  */
 private final WhileCompletion whileCompletion;
 final MiniStorageManagerImpl$1$6 outer;

 MiniStorageManagerImpl$1$6$1(final MiniStorageManagerImpl$1$6 outer, AsyncBackup[] backups, WhileCompletion completion) {
  super(backups);
  this.outer = outer;
  this.whileCompletion = completion;
  // HasThreadContextAspect's after advice runs last in the constructor, once outer and
  // whileCompletion are assigned, so it sees a fully built object.
  HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
 }

 @Override
 public void done() {
  SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$6$936222c0(this);
  AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
  MiniStorageManagerImpl$1$6$1$AjcClosure3 closure = new MiniStorageManagerImpl$1$6$1$AjcClosure3(new Object[]{this});
  aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$5$dec27836(this, closure);
 }

 static final void done_aroundBody0(MiniStorageManagerImpl$1$6$1 self) {
  self.whileCompletion.done();
 }

 static final void done_aroundBody2(final MiniStorageManagerImpl$1$6$1 completion) {
  CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
  MiniStorageManagerImpl$1$6$1$AjcClosure1 closure = new MiniStorageManagerImpl$1$6$1$AjcClosure1(new Object[]{completion});
  aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$5$dec27836(
        completion, closure);
 }
}
