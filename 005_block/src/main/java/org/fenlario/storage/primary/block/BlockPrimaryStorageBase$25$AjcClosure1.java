/*
 * Around-closure for BlockPrimaryStorageBase$25.handle. run takes the handler from os[0], but the
 * error code and data map from its stored state slots 1 and 2, then returns null.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BlockPrimaryStorageBase$25$AjcClosure1 extends AroundClosure {
   public BlockPrimaryStorageBase$25$AjcClosure1(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      BlockPrimaryStorageBase$25.handle_aroundBody0((BlockPrimaryStorageBase$25)os[0], (ErrorCode)state[1], (Map)state[2]);
      return null;
   }
}
