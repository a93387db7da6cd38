/*
 * AspectJ around closure for the innermost fail step of the merge callback. Its run method casts
 * args[0] and state[1] to the error code, then calls fail_aroundBody4 and returns null.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class VolumeBackupMetadataMaker$6$AjcClosure5 extends AroundClosure {
   public VolumeBackupMetadataMaker$6$AjcClosure5(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      VolumeBackupMetadataMaker$6.fail_aroundBody4((VolumeBackupMetadataMaker$6)args[0], (ErrorCode)state[1]);
      return null;
   }
}
