/* Stands in for the host server's garbage-collector service ("gc"): runs a pending job at once and
 * answers when the run is over (its status is then in the job's record). A job recorded before this
 * start is loaded from its record first; a job neither pending nor recorded idle is refused. */
package org.fenlario.standin;

import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.gc.GarbageCollector;
import org.fenlario.core.gc.GarbageCollectorVO;
import org.fenlario.core.gc.TriggerGCJobMsg;
import org.fenlario.header.Service;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.springframework.beans.factory.annotation.Autowired;

public class GCServiceStandIn implements Service {
    @Autowired
    private CloudBus bus;
    @Autowired
    private DatabaseFacade dbf;

    @Override
    public String getId() {
        return "gc";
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
        if (!(msg instanceof TriggerGCJobMsg)) {
            bus.dealWithUnknownMessage(msg);
            return;
        }
        TriggerGCJobMsg tmsg = (TriggerGCJobMsg) msg;
        MessageReply reply = new MessageReply();
        GarbageCollector.loadRecord(dbf.findByUuid(tmsg.getUuid(), GarbageCollectorVO.class));
        if (!GarbageCollector.runNow(tmsg.getUuid(), () -> bus.reply(tmsg, reply))) {
            reply.setError(Platform.operr("no pending garbage-collector job[uuid:%s]", tmsg.getUuid()));
            bus.reply(tmsg, reply);
        }
    }
}
