/*
 * Closure whose run passes an UploadToImageStoreResponse to the static success_aroundBody0 of the
 * $15 callback.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageKvmCommandDispatcher$15$AjcClosure1 extends AroundClosure {
  public BlockPrimaryStorageKvmCommandDispatcher$15$AjcClosure1(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    // The target is cast from the run arguments, and the response from stored state index 1.
    BlockPrimaryStorageKvmCommandDispatcher$15.success_aroundBody0((BlockPrimaryStorageKvmCommandDispatcher$15)args[0], (ImageStoreBackupStorageBlockKvmUploader.UploadToImageStoreResponse)state[1]);
    return null;
  }
}
