/*
 * Sends the prepared reply for the original delete-image-cache request once the deletion flow
 * completes. handle first applies the thread-context advice. It then packs itself and the flow
 * data into an argument array and runs the body through the async-backup around advice, using
 * MiniStorageBase$32$AjcClosure1. The body only replies on the bus. The reply object is shared
 * with the flow's error handler, so the same reply carries the outcome on either path.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.storage.primary.DeleteImageCacheOnPrimaryStorageReply;

class MiniStorageBase$32 extends FlowDoneHandler {
    final MiniStorageBase base;
    
              private final MiniStorageDeleteImageCacheOnPrimaryStorageMsg msg;
                      private final DeleteImageCacheOnPrimaryStorageReply reply;

                      MiniStorageBase$32(MiniStorageBase base, AsyncBackup backup, AsyncBackup[] backups, MiniStorageDeleteImageCacheOnPrimaryStorageMsg msg, DeleteImageCacheOnPrimaryStorageReply reply) {
                      this.base = base;
                          this.msg = msg;
                              this.reply = reply;
                                  super(backup, backups);
                                  // Hands the new handler to the thread-context aspect's after
                                  // advice right after construction, once per instance.
                                  HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
                                  }

                                  public void handle(Map data) {
                                  // Runs before the around advice, so the thread context is in
                                  // place when the body executes.
                                  SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
                                  AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
                                  // Slot 0 holds the handler and slot 1 the data map; the closure
                                  // casts them in that order, so reordering breaks the cast in the
                                  // closure.
                                  Object[] args = new Object[2];
                                  args[0] = this;
                                  args[1] = data;
                                  aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this,
                                          new MiniStorageBase$32$AjcClosure1(args));
                                  }

                                  // handler body, run by the around advice through the closure
                                  static final void handleBody0(MiniStorageBase$32 handler, Map data) {
                                              // Replies to the captured message with the captured
                                              // reply as it stands; the data map is not consulted.
                                              handler.base.bus.reply(handler.msg, handler.reply);
                                                      }
    }
