/*
 * AspectJ around closure that the AsyncBackupAspect advice uses on the merge success path. Its run
 * method casts args[0] and state[1], then calls success_aroundBody2.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;

public class VolumeBackupMetadataMaker$6$AjcClosure3 extends AroundClosure {
   public VolumeBackupMetadataMaker$6$AjcClosure3(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      VolumeBackupMetadataMaker$6.success_aroundBody2((VolumeBackupMetadataMaker$6)args[0], (VolumeBackupMetadataMaker.MergeVolumeBackupMetadataRsp)state[1]);
      return null;
   }
}
