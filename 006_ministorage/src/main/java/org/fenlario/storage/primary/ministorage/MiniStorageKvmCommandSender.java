/*
 * Sends a command to one host's KVM agent over the cloud bus. The short httpCall delegates with
 * noStatusCheck false. The full form wraps path, command and flag in a KVMHostAsyncHttpCallMsg,
 * addresses it and sends it. It then fails the completion with the bus error, or succeeds it with
 * the reply read as rspClass.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.message.MessageReply;
import org.fenlario.kvm.KVMHostAsyncHttpCallMsg;
import org.fenlario.kvm.KVMHostAsyncHttpCallReply;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Posts a mini storage agent command to the KVM agent of a host and hands back the agent's response
 * as the given type.
 */
public class MiniStorageKvmCommandSender {
    @Autowired
    private CloudBus bus;

    public <T> void httpCall(String path, String hostUuid, Object cmd, Class<T> rspClass, ReturnValueCompletion<T> completion) {
        httpCall(path, hostUuid, cmd, false, rspClass, completion);
    }

    public <T> void httpCall(String path, String hostUuid, Object cmd, boolean noStatusCheck, Class<T> rspClass, ReturnValueCompletion<T> completion) {
        KVMHostAsyncHttpCallMsg msg = new KVMHostAsyncHttpCallMsg();
        msg.setHostUuid(hostUuid);
        msg.setPath(path);
        msg.setCommand(cmd);
        msg.setNoStatusCheck(noStatusCheck);
        // Picks the target under the "host" service from hostUuid; this must run before send.
        bus.makeTargetServiceIdByResourceUuid(msg, "host", hostUuid);
        bus.send(msg, new CloudBusCallBack(completion) {
            @Override
            public void run(MessageReply reply) {
                if (!reply.isSuccess()) {
                    completion.fail(reply.getError());
                    return;
                }
                KVMHostAsyncHttpCallReply r = reply.castReply();
                // Bus success only means the call returned; a failure reported by the agent stays
                // inside the converted response, which callers such as ConnectResourceCompletion
                // check.
                completion.success(r.toResponse(rspClass));
            }
        });
    }
}
