/*
 * Closure whose run passes an UploadToImageStoreResponse to success_aroundBody2 of the $15
 * callback.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageKvmCommandDispatcher$15$AjcClosure3 extends AroundClosure {
  public BlockPrimaryStorageKvmCommandDispatcher$15$AjcClosure3(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    // Returns null, so the advice gets no value from this step.
    BlockPrimaryStorageKvmCommandDispatcher$15.success_aroundBody2((BlockPrimaryStorageKvmCommandDispatcher$15)args[0], (ImageStoreBackupStorageBlockKvmUploader.UploadToImageStoreResponse)state[1]);
    return null;
  }
}
