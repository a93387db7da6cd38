/*
 * AspectJ around-advice closure that, when run, calls the static success_aroundBody0 of
 * VolumeBackupKvmBackend$10 and returns null.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.kvm.KvmResponseWrapper;

public class VolumeBackupKvmBackend$10$AjcClosure1 extends AroundClosure {
   public VolumeBackupKvmBackend$10$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      // The instance comes from the run arguments, the response from the stored state at index 1.
      VolumeBackupKvmBackend$10.success_aroundBody0((VolumeBackupKvmBackend$10)args[0], (KvmResponseWrapper)state[1]);
      return null;
   }
}
