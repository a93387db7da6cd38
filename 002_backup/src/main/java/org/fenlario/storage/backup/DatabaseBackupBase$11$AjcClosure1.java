package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

/**
 * Closure for handleReply; the bus reply comes from state index 1, the callback from the run()
 * arguments.
 */
public class DatabaseBackupBase$11$AjcClosure1
  extends AroundClosure
{
  public DatabaseBackupBase$11$AjcClosure1(Object[] paramArrayOfObject)
  {
    super(paramArrayOfObject);
  }
  
  public Object run(Object[] paramArrayOfObject)
  {
    Object[] arrayOfObject = this.state;
    DatabaseBackupBase$11.handleReply((DatabaseBackupBase$11)paramArrayOfObject[0], (MessageReply)arrayOfObject[1]);
    return null;
  }
}
