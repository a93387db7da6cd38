/*
 * Answers the original delete-image-cache request when the deletion flow fails. handle applies the
 * thread-context advice, packs itself, the error code and the flow data into an array, and runs
 * the body through the async-backup around advice via MiniStorageBase$33$AjcClosure1. The body
 * copies the error onto the captured reply and sends it on the bus. Setting the error before
 * replying is what makes the requester see a failure rather than a success.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.DeleteImageCacheOnPrimaryStorageReply;

class MiniStorageBase$33 extends FlowErrorHandler {
    final MiniStorageBase base;
    
              private final DeleteImageCacheOnPrimaryStorageReply reply;
                      private final MiniStorageDeleteImageCacheOnPrimaryStorageMsg msg;

                      MiniStorageBase$33(MiniStorageBase base, AsyncBackup backup, AsyncBackup[] backups, DeleteImageCacheOnPrimaryStorageReply reply, MiniStorageDeleteImageCacheOnPrimaryStorageMsg msg) {
                      this.base = base;
                          this.reply = reply;
                              this.msg = msg;
                                  super(backup, backups);
                                  // Hands the new handler to the thread-context aspect's after
                                  // advice right after construction.
                                  HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
                                  }

                                  public void handle(ErrorCode errCode, Map data) {
                                  // Sets thread context before the around advice, so the body runs
                                  // with it in place.
                                  SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
                                  AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
                                  // Slots are 0 handler, 1 error code, 2 data, matching the casts
                                  // in MiniStorageBase$33$AjcClosure1.
                                  Object[] args = new Object[3];
                                  args[0] = this;
                                  args[1] = errCode;
                                  args[2] = data;
                                  aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this,
                                          new MiniStorageBase$33$AjcClosure1(args));
                                  }

                                  // handler body, run by the around advice through the closure
                                  static final void handleBody0(MiniStorageBase$33 handler, ErrorCode errCode, Map data) {
                                              // The error must be set before the reply is sent;
                                              // the reply object is not copied, so the error lands
                                              // on the same instance that goes out.
                                              handler.reply.setError(errCode);
                                                      handler.base.bus.reply(handler.msg, handler.reply);
                                                              }
    }
