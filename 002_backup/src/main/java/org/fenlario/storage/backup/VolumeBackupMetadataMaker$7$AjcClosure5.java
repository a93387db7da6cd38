/*
 * AspectJ around closure for the innermost fail step of the update callback. Its run method casts
 * args[0] and state[1] to the error code, then calls fail_aroundBody4.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class VolumeBackupMetadataMaker$7$AjcClosure5 extends AroundClosure {
   public VolumeBackupMetadataMaker$7$AjcClosure5(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      VolumeBackupMetadataMaker$7.fail_aroundBody4((VolumeBackupMetadataMaker$7)args[0], (ErrorCode)state[1]);
      return null;
   }
}
