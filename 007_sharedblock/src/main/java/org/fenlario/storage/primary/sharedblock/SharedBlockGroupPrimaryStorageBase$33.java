/*
 * Decides failure from an agent response: it reads the wrapped response as an AgentRsp and returns
 * null when success is true, otherwise an operation error built from the agent's error text.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.Platform;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.kvm.KvmCommandFailureChecker;
import org.fenlario.kvm.KvmResponseWrapper;

        class SharedBlockGroupPrimaryStorageBase$33 implements KvmCommandFailureChecker {
            final SharedBlockGroupPrimaryStorageBase base;

            @Override
            public ErrorCode getError(KvmResponseWrapper wrapper) {
                SharedBlockKvmCommands.AgentRsp rsp = wrapper.getResponse(SharedBlockKvmCommands.AgentRsp.class);
                // Passing the text as an argument to "%s" keeps any percent signs in the agent's
                // message from being read as format codes.
                return rsp.success ? null : Platform.operr("%s", rsp.error);
            }

            SharedBlockGroupPrimaryStorageBase$33(SharedBlockGroupPrimaryStorageBase base) {
                this.base = base;
            }
        }
