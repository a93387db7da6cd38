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
        } else if (msg instanceof org.fenlario.header.host.CancelHostTasksMsg) {
            // the stand-in's agents answer at once, so no host task is left to cancel; only the
            // hosts are checked
            org.fenlario.header.host.CancelHostTasksMsg cmsg = (org.fenlario.header.host.CancelHostTasksMsg) msg;
            MessageReply reply = new MessageReply();
            for (String hostUuid : cmsg.getHostUuids()) {
                if (hostUuid == null || dbf.findByUuid(hostUuid, HostVO.class) == null) {
                    reply.setError(Platform.err(SysErrors.RESOURCE_NOT_FOUND, "host[uuid:%s] not found", hostUuid));
                }
            }
            bus.reply(msg, reply);
        } else if (msg instanceof org.fenlario.header.host.ChangeHostStateMsg) {
            // the state event moves the host to its next state
            org.fenlario.header.host.ChangeHostStateMsg cmsg = (org.fenlario.header.host.ChangeHostStateMsg) msg;
            MessageReply reply = new MessageReply();
            HostVO host = dbf.findByUuid(cmsg.getUuid(), HostVO.class);
            if (host == null) {
                reply.setError(Platform.err(SysErrors.RESOURCE_NOT_FOUND, "host[uuid:%s] not found", cmsg.getUuid()));
            } else {
                switch (org.fenlario.header.host.HostStateEvent.valueOf(cmsg.getStateEvent())) {
                    case enable: host.setState(org.fenlario.header.host.HostState.Enabled); break;
                    case disable: host.setState(org.fenlario.header.host.HostState.Disabled); break;
                    case preMaintain: host.setState(org.fenlario.header.host.HostState.PreMaintenance); break;
                    default: host.setState(org.fenlario.header.host.HostState.Maintenance); break;
                }
                dbf.update(host);
            }
            bus.reply(msg, reply);
        } else if (msg instanceof org.fenlario.header.host.ShutdownHostMsg) {
            // a host shut down no longer answers: it is disconnected
            org.fenlario.header.host.ShutdownHostMsg smsg = (org.fenlario.header.host.ShutdownHostMsg) msg;
            MessageReply reply = new MessageReply();
            HostVO host = dbf.findByUuid(smsg.getUuid(), HostVO.class);
            if (host == null) {
                reply.setError(Platform.err(SysErrors.RESOURCE_NOT_FOUND, "host[uuid:%s] not found", smsg.getUuid()));
            } else {
                host.setStatus(org.fenlario.header.host.HostStatus.Disconnected);
                dbf.update(host);
            }
            bus.reply(msg, reply);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }
}
