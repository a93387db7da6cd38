/*
 * AspectJ around closure that the AsyncBackupAspect advice uses on the merge fail path. Its run
 * method casts args[0] and state[1], then calls fail_aroundBody6.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class VolumeBackupMetadataMaker$6$AjcClosure7 extends AroundClosure {
   public VolumeBackupMetadataMaker$6$AjcClosure7(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      VolumeBackupMetadataMaker$6.fail_aroundBody6((VolumeBackupMetadataMaker$6)args[0], (ErrorCode)state[1]);
      return null;
   }
}
