/*
 * AspectJ around closure for the innermost success step of the merge callback. Its run method
 * casts args[0] and state[1], then calls success_aroundBody0 and returns null.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;

public class VolumeBackupMetadataMaker$6$AjcClosure1 extends AroundClosure {
   public VolumeBackupMetadataMaker$6$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      VolumeBackupMetadataMaker$6.success_aroundBody0((VolumeBackupMetadataMaker$6)args[0], (VolumeBackupMetadataMaker.MergeVolumeBackupMetadataRsp)state[1]);
      return null;
   }
}
