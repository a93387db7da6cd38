/* Stands in for the host server's message replayer: a message that could not run on a resource
 * (e.g. a disconnected host) is saved for it and sent again, marked with that resource, once the
 * resource is back. */
package org.fenlario.header.message;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Function;

import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.header.core.Completion;
import org.springframework.beans.factory.annotation.Autowired;

public class MessageReplayer {
    public static final String REPLAY_LOCATION_HEADER = "replay-location";

    @Autowired
    private CloudBus bus;

    private final AtomicLong ids = new AtomicLong();
    private final Map<String, List<Message>> saved = new ConcurrentHashMap<>();
    private final Map<Class<?>, Function<Message, String>> groupBuilders = new ConcurrentHashMap<>();

    private static String key(String locationUuid, String locationType) {
        return locationType + ":" + locationUuid;
    }

    @SuppressWarnings("unchecked")
    public <T extends Message> void registryMessageGroupBuilder(Class<T> clz, Function<T, String> builder) {
        groupBuilders.put(clz, (Function<Message, String>) builder);
    }

    public String getMessageGroup(Message msg) {
        Function<Message, String> b = groupBuilders.get(msg.getClass());
        return b == null ? null : b.apply(msg);
    }

    public long saveMessage(ReplayableMessage msg, String locationUuid, String locationType) {
        saved.computeIfAbsent(key(locationUuid, locationType), k -> new ArrayList<>()).add((Message) msg);
        return ids.incrementAndGet();
    }

    public boolean needReplay(String locationUuid, String locationType) {
        List<Message> msgs = saved.get(key(locationUuid, locationType));
        return msgs != null && !msgs.isEmpty();
    }

    public String getReplayLocationUuid(Message msg) {
        return msg.getHeaderEntry(REPLAY_LOCATION_HEADER);
    }

    public void replayMessage(String locationUuid, String locationType, Completion completion) {
        List<Message> msgs = saved.remove(key(locationUuid, locationType));
        if (msgs != null) {
            for (Message m : msgs) {
                m.putHeaderEntry(REPLAY_LOCATION_HEADER, locationUuid);
                bus.send(m);
            }
        }
        completion.success();
    }
}
