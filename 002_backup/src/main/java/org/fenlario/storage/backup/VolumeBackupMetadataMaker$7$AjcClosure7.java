/*
 * AspectJ around closure on the update fail path. Its run method casts args[0] and state[1] to the
 * error code, then calls fail_aroundBody6 and returns null.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class VolumeBackupMetadataMaker$7$AjcClosure7 extends AroundClosure {
   public VolumeBackupMetadataMaker$7$AjcClosure7(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      VolumeBackupMetadataMaker$7.fail_aroundBody6((VolumeBackupMetadataMaker$7)args[0], (ErrorCode)state[1]);
      return null;
   }
}
