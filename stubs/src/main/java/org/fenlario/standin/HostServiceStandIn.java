/* Stands in for the host server's host service ("host"): it hands KVM agent calls to the agent
 * stand-in for hosts that are in the database. */
package org.fenlario.standin;

import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.Service;
import org.fenlario.header.errorcode.SysErrors;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.fenlario.kvm.KVMHostAsyncHttpCallMsg;
import org.fenlario.kvm.KVMHostAsyncHttpCallReply;
import org.fenlario.kvm.KVMHostSyncHttpCallMsg;
import org.fenlario.kvm.KVMHostSyncHttpCallReply;
import org.springframework.beans.factory.annotation.Autowired;

public class HostServiceStandIn implements Service {
    @Autowired
    private CloudBus bus;
    @Autowired
    private DatabaseFacade dbf;

    @Override
    public String getId() {
        return "host";
    }

    @Override
    public boolean start() {
        return true;
    }

    @Override
    public boolean stop() {
        return true;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg instanceof KVMHostAsyncHttpCallMsg) {
            KVMHostAsyncHttpCallMsg kmsg = (KVMHostAsyncHttpCallMsg) msg;
            if (dbf.findByUuid(kmsg.getHostUuid(), HostVO.class) == null) {
                MessageReply reply = new MessageReply();
                reply.setError(Platform.err(SysErrors.RESOURCE_NOT_FOUND, "host[uuid:%s] not found", kmsg.getHostUuid()));
                bus.reply(msg, reply);
                return;
            }
            AgentStandIn.log(kmsg.getHostUuid(), kmsg.getPath(), kmsg.getCommand());
            bus.reply(msg, msg instanceof KVMHostSyncHttpCallMsg
                    ? new KVMHostSyncHttpCallReply(kmsg.getHostUuid(), kmsg.getPath(), kmsg.getCommand())
                    : new KVMHostAsyncHttpCallReply(kmsg.getHostUuid(), kmsg.getPath(), kmsg.getCommand()));
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }
}
