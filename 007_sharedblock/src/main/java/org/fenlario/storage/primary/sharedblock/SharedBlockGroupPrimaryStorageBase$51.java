/*
 * Turns a KVM agent response into an error code. The response is read as an AgentRsp; a set
 * success flag yields null, meaning no failure, and otherwise the agent's error text is wrapped as
 * an operation error.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.Platform;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.kvm.KvmCommandFailureChecker;
import org.fenlario.kvm.KvmResponseWrapper;

class SharedBlockGroupPrimaryStorageBase$51 implements KvmCommandFailureChecker {
    final SharedBlockGroupPrimaryStorageBase this$0;

    SharedBlockGroupPrimaryStorageBase$51(SharedBlockGroupPrimaryStorageBase sharedBlockGroupPrimaryStorageBase) {
        this.this$0 = sharedBlockGroupPrimaryStorageBase;
    }

    public ErrorCode getError(KvmResponseWrapper wrapper) {
        SharedBlockKvmCommands.AgentRsp rsp = wrapper.getResponse(SharedBlockKvmCommands.AgentRsp.class);
        if (rsp.success) {
            return null;
        }
        return Platform.operr("%s", rsp.error);
    }
}
