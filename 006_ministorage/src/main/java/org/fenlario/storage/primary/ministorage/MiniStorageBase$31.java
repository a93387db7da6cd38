/*
 * Runs one workflow step that deletes image-cache bits on one host. It builds a
 * DeleteVolumeBitsOnPrimaryStorageMsg from the host, install path and primary storage UUID of the
 * captured request and hands it to the captured hypervisor backend. It then advances or fails the
 * flow trigger from the result. As a NoRollbackFlow it has nothing to undo when a later step
 * fails. In the shown callbacks the trigger is the only way back to the flow, and each callback
 * path ends in exactly one of trigger.next or trigger.fail.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Map;

import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.image.ImageVO;
import org.fenlario.header.storage.primary.DeleteVolumeBitsOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DeleteVolumeBitsOnPrimaryStorageReply;

/**
 * A flow step bound to one request and one backend, both fixed at construction and read only in
 * run.
 */
class MiniStorageBase$31 extends NoRollbackFlow {
    final  MiniStorageBase base;
    
              /**
               * The request whose host UUID, install path and primary storage UUID are copied into
               * the delete message.
               */
              private final MiniStorageDeleteImageCacheOnPrimaryStorageMsg msg;
                      /**
                       * The backend that carries out the delete on the host and reports through
                       * the ReturnValueCompletion.
                       */
                      private final MiniStorageHypervisorBackend backend;

                      MiniStorageBase$31(MiniStorageBase base, MiniStorageDeleteImageCacheOnPrimaryStorageMsg msg, MiniStorageHypervisorBackend backend) {
                      this.base = base;
                          this.msg = msg;
                              this.backend = backend;
                                  super();
                                  }

                                  /**
                                   * The data map is not read, so this step takes all its input
                                   * from the captured request.
                                   */
                                  public void run(final FlowTrigger trigger, Map data) {
                                              // The host UUID is read from the same request as the
                                              // factory lookup below, so the hypervisor type and
                                              // the backend call refer to the same host.
                                              String hostUuid = this.msg.getHostUuid();
                                                      DeleteVolumeBitsOnPrimaryStorageMsg dmsg = new DeleteVolumeBitsOnPrimaryStorageMsg();
                                                              dmsg.setFolder(false);
                                                                      // The hypervisor type comes from the factory
                                                                      // registered for the request's host, not from the
                                                                      // backend object, so a host UUID with no factory
                                                                      // stops the step here before anything is sent.
                                                                      dmsg.setHypervisorType(this.base.getHypervisorFactoryByHostUuid(this.msg.getHostUuid()).getHypervisorType());
                                                                              dmsg.setInstallPath(this.msg.getInstallPath());
                                                                                      dmsg.setPrimaryStorageUuid(this.msg.getPrimaryStorageUuid());
                                                                                              // getSimpleName yields the string "ImageVO", which
                                                                                              // marks the bits being deleted as image data rather
                                                                                              // than volume data.
                                                                                              dmsg.setBitsType(ImageVO.class.getSimpleName());
                                                                                                      // The trigger is also passed to the completion's
                                                                                                      // constructor, which ties the callback to this flow
                                                                                                      // step.
                                                                                                      this.backend.handle(dmsg, hostUuid, new ReturnValueCompletion<DeleteVolumeBitsOnPrimaryStorageReply>(trigger) {
                                                                                                                      public void success(DeleteVolumeBitsOnPrimaryStorageReply ret) {
                                                                                                                                          // A reply delivered through success can still report
                                                                                                                                          // failure, so it is checked here; otherwise a failed
                                                                                                                                          // delete would let the flow advance.
                                                                                                                                          if (!ret.isSuccess()) {
                                                                                                                                                                  trigger.fail(ret.getError());
                                                                                                                                                                                  // Returning here keeps trigger.next from being
                                                                                                                                                                                  // called after trigger.fail on the same trigger.
                                                                                                                                                                                  return;
                                                                                                                                                                                              }
                                                                                                                                                                                                          trigger.next();
                                                                                                                                                                                                                  }
                                                                                                                                                                                                                  
                                                                                                                                                                                                                                      // Transport or backend errors arrive here instead of
                                                                                                                                                                                                                                      // as a failed reply, and they fail the flow the same
                                                                                                                                                                                                                                      // way.
                                                                                                                                                                                                                                      public void fail(ErrorCode errorCode) {
                                                                                                                                                                                                                                                      trigger.fail(errorCode);
                                                                                                                                                                                                                                                          }
                                                                                                                                                                                                                                                              });
                                                                                                                                                                                                                                                                  }
                                                                                                                                                                                                                                                                  }
