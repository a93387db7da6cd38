/* Stands in for the host server's sender of a command to the KVM agent of one host: the command
 * goes to the host service as a KVMHostAsyncHttpCallMsg; the answer is wrapped and checked by the
 * caller's failure checker. */
package org.fenlario.kvm;

import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.message.MessageReply;
import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;

@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class KvmCommandSender {
    @Autowired
    private CloudBus bus;

    private final String hostUuid;

    public KvmCommandSender(String hostUuid) {
        this.hostUuid = hostUuid;
    }

    public void send(Object cmd, String path, KvmCommandFailureChecker checker, ReturnValueCompletion<KvmResponseWrapper> completion) {
        KVMHostAsyncHttpCallMsg msg = new KVMHostAsyncHttpCallMsg();
        msg.setHostUuid(hostUuid);
        msg.setPath(path);
        msg.setCommand(cmd);
        bus.makeTargetServiceIdByResourceUuid(msg, "host", hostUuid);
        bus.send(msg, new CloudBusCallBack(completion) {
            @Override
            public void run(MessageReply reply) {
                if (!reply.isSuccess()) {
                    completion.fail(reply.getError());
                    return;
                }
                KvmResponseWrapper wrapper = new KvmResponseWrapper(hostUuid, path, cmd);
                ErrorCode err = checker.getError(wrapper);
                if (err != null) {
                    completion.fail(err);
                } else {
                    completion.success(wrapper);
                }
            }
        });
    }
}
