/* Stands in for the host server's ping tracker: it pings every tracked resource at an interval
 * (when started) and hands each reply to the subclass; an interval no timer can take leaves the
 * old timer running. */
package org.fenlario.core.tacker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.thread.PeriodicTask;
import org.fenlario.core.thread.ThreadFacade;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.message.NeedReplyMessage;

public abstract class PingTracker {
    @Autowired
    protected CloudBus bus;
    @Autowired
    protected ThreadFacade thdf;

    protected final Set<String> resourceUuids = ConcurrentHashMap.newKeySet();
    private Future<Void> trackerThread;

    public abstract String getResourceName();

    public abstract NeedReplyMessage getPingMessage(String resUuid);

    public abstract int getPingInterval();

    public abstract int getParallelismDegree();

    public abstract void handleReply(String resourceUuid, MessageReply reply);

    protected void startHook() {
    }

    public void track(String resUuid) {
        resourceUuids.add(resUuid);
    }

    public void track(Collection<String> resUuids) {
        resourceUuids.addAll(resUuids);
    }

    public void untrack(String resUuid) {
        resourceUuids.remove(resUuid);
    }

    public void untrackAll() {
        resourceUuids.clear();
    }

    /** Pings every tracked resource once. */
    public void pingAll() {
        List<String> uuids = new ArrayList<>(resourceUuids);
        for (String uuid : uuids) {
            NeedReplyMessage msg = getPingMessage(uuid);
            bus.send(msg, new CloudBusCallBack(null) {
                @Override
                public void run(MessageReply reply) {
                    handleReply(uuid, reply);
                }
            });
        }
    }

    protected synchronized void pingIntervalChanged() {
        if (trackerThread != null) {
            // the old timer goes on when the new interval cannot start one
            Future<Void> old = trackerThread;
            startThread();
            old.cancel(false);
        }
    }

    private void startThread() {
        trackerThread = thdf.submitPeriodicTask(new PeriodicTask() {
            @Override
            public TimeUnit getTimeUnit() {
                return TimeUnit.SECONDS;
            }

            @Override
            public long getInterval() {
                return getPingInterval();
            }

            @Override
            public String getName() {
                return "ping-tracker-" + getResourceName();
            }

            @Override
            public void run() {
                pingAll();
            }
        });
    }

    public synchronized boolean start() {
        startHook();
        startThread();
        return true;
    }

    public synchronized boolean stop() {
        if (trackerThread != null) {
            trackerThread.cancel(false);
        }
        return true;
    }
}
