/*
 * AspectJ around closure that the AsyncBackupAspect advice uses on the success path. Its run
 * method casts args[0] and state[1], then calls success_aroundBody2, which adds the single-call
 * layer.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;

public class VolumeBackupMetadataMaker$5$AjcClosure3 extends AroundClosure {
   public VolumeBackupMetadataMaker$5$AjcClosure3(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      VolumeBackupMetadataMaker$5.success_aroundBody2((VolumeBackupMetadataMaker$5)args[0], (VolumeBackupMetadataMaker.DeleteVolumeBackupMetadataRsp)state[1]);
      return null;
   }
}
