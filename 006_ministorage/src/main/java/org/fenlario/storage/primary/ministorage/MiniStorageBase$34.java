/*
 * Connects every cluster in a given list and reports one overall result. collect supplies the
 * cluster UUIDs, and forEach makes a MiniStorageBase$34$1 runner for each one. Runner callbacks
 * set the success flag or add to the inherited error list. done turns that shared state into a
 * single success or failure on the completion. One connected cluster is enough for overall
 * success.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Collection;
import java.util.List;

import org.fenlario.core.asyncbatch.AsyncBatchRunner;
import org.fenlario.core.asyncbatch.LoopAsyncBatch;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;

class MiniStorageBase$34 extends LoopAsyncBatch<String> {
    /**
     * Starts false and only runner success callbacks set it true, so it means at least one cluster
     * connected.
     */
    boolean success;
    final  MiniStorageBase base;
    
              /**
               * The cluster UUIDs to connect, returned by collect as is and also printed in the
               * failure message.
               */
              private final List finalClusterUuids;
                      private final Completion completion;

                      /**
                       * The thread-context aspect's after advice receives the new batch right
                       * after construction.
                       */
                      MiniStorageBase$34(MiniStorageBase base, AsyncBackup backup, AsyncBackup[] backups, List finalClusterUuids, Completion completion) {
                      this.base = base;
                          this.finalClusterUuids = finalClusterUuids;
                              this.completion = completion;
                                  super(backup, backups);
                                  HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
                                  }

                                  protected Collection<String> collect() {
                                              return this.finalClusterUuids;
                                                      }
    
                                                              protected AsyncBatchRunner forEach(String id) {
                                                                          return new MiniStorageBase$34$1(this, id);
                                                                              }
    
                                                                              /**
                                                                               * Reports once all items are done: success if any
                                                                               * cluster connected, otherwise failure. For clusters
                                                                               * [c1, c2] both failing, the message is "failed to
                                                                               * connect to all clusters[c1, c2]", and the two
                                                                               * collected errors become its causes.
                                                                               */
                                                                              protected void done() {
                                                                                          if (MiniStorageBase$34.this.success) {
                                                                                                          MiniStorageBase$34.this.completion.success();
                                                                                                                  } else {
                                                                                                                                  MiniStorageBase$34.this.completion.fail(MiniStorageBase$34.this.base.errf.stringToOperationError(String.format("failed to connect to all clusters%s", new Object[] {MiniStorageBase$34.this.finalClusterUuids}), MiniStorageBase$34.this.errors));
                                                                                                                                          }
                                                                                                                                              }
    }
