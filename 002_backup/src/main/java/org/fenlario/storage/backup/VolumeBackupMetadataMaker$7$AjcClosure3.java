/*
 * AspectJ around closure on the update success path. Its run method casts args[0] and state[1] to
 * the update response, then calls success_aroundBody2 and returns null.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;

public class VolumeBackupMetadataMaker$7$AjcClosure3 extends AroundClosure {
   public VolumeBackupMetadataMaker$7$AjcClosure3(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      VolumeBackupMetadataMaker$7.success_aroundBody2((VolumeBackupMetadataMaker$7)args[0], (VolumeBackupMetadataMaker.UpdateVolumeBackupMetadataRsp)state[1]);
      return null;
   }
}
