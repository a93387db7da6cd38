/*
 * Lets an around advice resume the $50 error handler's body: run reads the error code and data map
 * from the captured state and passes them with the target to handle_aroundBody0.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BlockPrimaryStorageBase$50$AjcClosure1 extends AroundClosure{
  public BlockPrimaryStorageBase$50$AjcClosure1(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    Object target = args[0];
    // Slots 1 and 2 follow the packing order {this, errCode, data} used in the handler's handle
    // method.
    ErrorCode errorCode = (ErrorCode) state[1];
    Map data = (Map) state[2];
    BlockPrimaryStorageBase$50.handle_aroundBody0((BlockPrimaryStorageBase$50)target, errorCode, data);
    return null;
  }
}
