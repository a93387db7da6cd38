/*
 * Turns a KVM agent response into an error by reading the wrapped response as
 * SharedBlockKvmCommands.AgentRsp; a null result means the command succeeded.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.Platform;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.kvm.KvmCommandFailureChecker;
import org.fenlario.kvm.KvmResponseWrapper;

class SharedBlockGroupPrimaryStorageBase$49 implements KvmCommandFailureChecker {
   final SharedBlockGroupPrimaryStorageBase primaryStorage;

   SharedBlockGroupPrimaryStorageBase$49(SharedBlockGroupPrimaryStorageBase primaryStorage) {
      this.primaryStorage = primaryStorage;
   }

   public ErrorCode getError(KvmResponseWrapper wrapper) {
      SharedBlockKvmCommands.AgentRsp rsp = wrapper.getResponse(SharedBlockKvmCommands.AgentRsp.class);
      // The agent's error text goes in as an argument to the "%s" pattern rather than as the
      // pattern itself.
      return rsp.success ? null : Platform.operr("%s", new Object[]{rsp.error});
   }
}
