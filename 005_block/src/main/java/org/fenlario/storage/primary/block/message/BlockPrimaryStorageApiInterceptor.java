/*
 * Intercepts API messages, sending add-storage and get-metadata messages to their own validate
 * overloads; any other type passes through, and every message is returned as the same instance.
 */
package org.fenlario.storage.primary.block.message;

import org.fenlario.header.apimediator.ApiMessageInterceptionException;
import org.fenlario.header.apimediator.ApiMessageInterceptor;
import org.fenlario.header.message.APIMessage;

public class BlockPrimaryStorageApiInterceptor
  implements ApiMessageInterceptor
{
  public APIMessage intercept(APIMessage msg)
    throws ApiMessageInterceptionException
  {
    // Each instanceof check picks the overload matching the runtime type, since the parameter is
    // declared as APIMessage.
    if ((msg instanceof APIAddBlockPrimaryStorageMsg)) {
      validate((APIAddBlockPrimaryStorageMsg)msg);
    } else if ((msg instanceof APIGetBlockPrimaryStorageMetadataMsg)) {
      validate((APIGetBlockPrimaryStorageMetadataMsg)msg);
    }
    return msg;
  }
  
  private void validate(APIAddBlockPrimaryStorageMsg msg) {}
  
  private void validate(APIGetBlockPrimaryStorageMetadataMsg msg) {}
}
