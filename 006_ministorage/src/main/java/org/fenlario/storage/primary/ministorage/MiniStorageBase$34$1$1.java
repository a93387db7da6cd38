/*
 * Handles the result of connecting one cluster in the connect-all-clusters batch. A success sets
 * the batch's shared success flag, a failure adds its error to the batch's error list, and both
 * then call the item's NoErrorCompletion so the batch can go on. Each public entry applies
 * thread-context advice and then passes through two around layers. The async-backup advice runs a
 * wrapper body, which enters the completion single-call advice, which runs the real body. Success
 * goes success → Closure3 → successBody2 → Closure1 → successBody0, and failure goes fail →
 * Closure7 → failBody6 → Closure5 → failBody4.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.cluster.ClusterConnectionStatus;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;

class MiniStorageBase$34$1$1 extends ReturnValueCompletion<ClusterConnectionStatus> {
    /**
     * The runner for this cluster; its batch field reaches the state shared by all the runners of
     * the batch.
     */
    final  MiniStorageBase$34$1 runner;
    
              /**
               * The per-item completion; calling done on it tells the batch this cluster is
               * finished, whatever the outcome.
               */
              private final NoErrorCompletion completion;

                      MiniStorageBase$34$1$1(MiniStorageBase$34$1 runner, AsyncBackup backup, AsyncBackup[] backups, NoErrorCompletion completion) {
                      this.runner = runner;
                          this.completion = completion;
                              super(backup, backups);
                              // Hands the new callback to the thread-context aspect's after advice
                              // right after construction.
                              HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
                                  }

                                  @Override
                                  public void success(ClusterConnectionStatus cstatus) {
                                  // Sets thread context before any body code runs; fail uses its
                                  // own before advice for the same purpose.
                                  SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
                                  AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
                                  // Slot 0 holds the callback and slot 1 the status, matching the
                                  // casts in MiniStorageBase$34$1$1$AjcClosure3.
                                  Object[] args = new Object[2];
                                  args[0] = this;
                                  args[1] = cstatus;
                                  aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                                          new MiniStorageBase$34$1$1$AjcClosure3(args));
                                                              }
    
                                                              @Override
                                                              public void fail(ErrorCode errorCode) {
                                                              SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
                                                              AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
                                                              // Slot 0 holds the callback and slot 1 the error,
                                                              // matching the casts in
                                                              // MiniStorageBase$34$1$1$AjcClosure7.
                                                              Object[] args = new Object[2];
                                                              args[0] = this;
                                                              args[1] = errorCode;
                                                              aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                                                                      new MiniStorageBase$34$1$1$AjcClosure7(args));
                                                                                    }

                                  // success body, run by the single-call advice
                                  static final void successBody0(MiniStorageBase$34$1$1 callback, ClusterConnectionStatus cstatus) {
                                              // The flag is only ever set to true, so with three
                                              // clusters where two fail and one connects, the
                                              // batch still ends in success.
                                              callback.runner.batch.success = true;
                                                      // done is called after the flag is set, so the batch
                                                      // sees the updated flag when this item counts as
                                                      // finished.
                                                      callback.completion.done();
                                                              }

                                  // wraps the success body in the single-call advice
                                  static final void successBody2(MiniStorageBase$34$1$1 callback, ClusterConnectionStatus cstatus) {
                                  CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
                                  Object[] args = new Object[2];
                                  args[0] = callback;
                                  args[1] = cstatus;
                                  aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(callback,
                                          new MiniStorageBase$34$1$1$AjcClosure1(args));
                                  }

                                  // failure body, run by the single-call advice
                                  static final void failBody4(MiniStorageBase$34$1$1 callback, ErrorCode errorCode) {
                                                                          // Errors from every failed cluster build up in the
                                                                          // batch's list and become the causes of the final
                                                                          // failure if no cluster connects.
                                                                          callback.runner.batch.errors.add(errorCode);
                                                                                  // The item completes even on failure, so one bad
                                                                                  // cluster does not stall the batch.
                                                                                  callback.completion.done();
                                                                                      }

                                  // wraps the failure body in the single-call advice
                                  static final void failBody6(MiniStorageBase$34$1$1 callback, ErrorCode errorCode) {
                                  CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
                                  Object[] args = new Object[2];
                                  args[0] = callback;
                                  args[1] = errorCode;
                                  aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(callback,
                                          new MiniStorageBase$34$1$1$AjcClosure5(args));
                                  }
    }
