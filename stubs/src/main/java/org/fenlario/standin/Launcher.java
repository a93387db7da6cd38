/* The host stand-in's start: builds the Spring context from the host stand-in's beans and every
 * part's Spring XML, starts the components, calls the management-node-ready hooks and starts the
 * ping trackers, then runs a scenario file of JSON lines (store / send / query / wait) and prints one
 * JSON line for each. A stored garbage-collector record is a job kept from before this start: it is
 * loaded as the host loads such jobs when it starts. */
package org.fenlario.standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.gc.GarbageCollector;
import org.fenlario.core.gc.GarbageCollectorVO;
import org.fenlario.core.tacker.PingTracker;
import org.fenlario.header.Component;
import org.fenlario.header.Service;
import org.fenlario.header.managementnode.ManagementNodeReadyExtensionPoint;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.Message;
import org.springframework.context.support.GenericXmlApplicationContext;

public class Launcher {
    private final GenericXmlApplicationContext context;
    private final CloudBus bus;
    private final DatabaseFacade dbf;

    public Launcher() {
        context = new GenericXmlApplicationContext();
        context.load("classpath:host-standin.xml", "classpath*:springConfigXml/*.xml");
        context.refresh();
        bus = context.getBean(CloudBus.class);
        dbf = context.getBean(DatabaseFacade.class);
        for (Service s : context.getBeansOfType(Service.class).values()) {
            bus.registerService(s);
        }
        for (Component c : context.getBeansOfType(Component.class).values()) {
            c.start();
        }
        for (ManagementNodeReadyExtensionPoint e : context.getBeansOfType(ManagementNodeReadyExtensionPoint.class).values()) {
            e.managementNodeReady();
        }
        for (PingTracker t : context.getBeansOfType(PingTracker.class).values()) {
            t.start();
        }
    }

    public GenericXmlApplicationContext getContext() {
        return context;
    }

    /** Stores a record of the host's own and returns it as stored. */
    public Object store(String entityClass, JsonObject fields) throws ClassNotFoundException {
        Object vo = dbf.persist(Output.gson().fromJson(fields, Class.forName(entityClass)));
        if (vo instanceof GarbageCollectorVO) {
            GarbageCollector.loadRecord((GarbageCollectorVO) vo);
        }
        return vo;
    }

    /** Sends a message the way the host does and waits for its reply or event. */
    public Message send(Message msg, boolean direct) throws Exception {
        CompletableFuture<Message> answer = new CompletableFuture<>();
        bus.expect(msg, answer::complete);
        if (msg instanceof APIMessage && !direct) {
            bus.route((APIMessage) msg);
        } else {
            if (msg.getServiceId() == null) {
                bus.makeLocalServiceId(msg, bus.serviceIdFor(msg.getClass()));
            }
            bus.send(msg);
        }
        return answer.get(3, TimeUnit.MINUTES);
    }

    public Message send(String msgClass, JsonObject fields, boolean direct) throws Exception {
        Message msg = (Message) Output.gson().fromJson(fields == null ? new JsonObject() : fields, Class.forName(msgClass));
        return send(msg, direct);
    }

    public List<Object> query(String jpql, Map<String, Object> params) {
        return dbf.list(jpql, Object.class, params, -1);
    }

    private Map<String, Object> step(JsonObject o) throws Exception {
        if (o.has("store")) {
            Map<String, Object> line = Output.line("stored", o.get("store").getAsString());
            line.put("record", store(o.get("store").getAsString(), o.getAsJsonObject("fields")));
            return line;
        }
        if (o.has("send")) {
            boolean direct = o.has("direct") && o.get("direct").getAsBoolean();
            Message answer = send(o.get("send").getAsString(), o.getAsJsonObject("fields"), direct);
            Map<String, Object> line = Output.line("answer", answer.getClass().getName());
            line.put("to", o.get("send").getAsString());
            line.put("body", answer);
            return line;
        }
        if (o.has("query")) {
            Map<String, Object> params = new LinkedHashMap<>();
            if (o.has("params")) {
                for (Map.Entry<String, JsonElement> e : o.getAsJsonObject("params").entrySet()) {
                    JsonElement v = e.getValue();
                    params.put(e.getKey(), v.isJsonPrimitive() && v.getAsJsonPrimitive().isNumber() ? (Object) v.getAsLong() : v.getAsString());
                }
            }
            Map<String, Object> line = Output.line("query", o.get("query").getAsString());
            line.put("rows", query(o.get("query").getAsString(), params));
            return line;
        }
        if (o.has("wait")) {
            // lets what the program runs on its own (timers, work it does not wait for) go on for that many seconds
            Thread.sleep(o.get("wait").getAsLong() * 1000);
            return Output.line("waited", o.get("wait").getAsLong());
        }
        return Output.line("error", "a line holds store, send, query or wait: " + o);
    }

    /** Printed lines kept under their "as" name; a later line's "${name.field.0.field}" is replaced by that value. */
    private final Map<String, JsonElement> saved = new LinkedHashMap<>();

    private String resolve(String l) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\$\\{([^}]+)}").matcher(l);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            JsonElement e = null;
            for (String key : m.group(1).split("\\.")) {
                if (e == null) {
                    e = saved.get(key);
                } else if (e.isJsonArray()) {
                    e = e.getAsJsonArray().size() > Integer.parseInt(key) ? e.getAsJsonArray().get(Integer.parseInt(key)) : null;
                } else {
                    e = e.isJsonObject() ? e.getAsJsonObject().get(key) : null;
                }
                if (e == null) {
                    break;
                }
            }
            m.appendReplacement(sb, java.util.regex.Matcher.quoteReplacement(e == null || e.isJsonNull() ? "" : e.getAsString()));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    public void run(Reader scenario) throws IOException {
        BufferedReader r = new BufferedReader(scenario);
        String l;
        while ((l = r.readLine()) != null) {
            if (l.trim().isEmpty() || l.trim().startsWith("#")) {
                continue;
            }
            Map<String, Object> out;
            try {
                JsonObject o = JsonParser.parseString(resolve(l)).getAsJsonObject();
                out = step(o);
                if (o.has("as")) {
                    saved.put(o.get("as").getAsString(), Output.gson().toJsonTree(out));
                }
            } catch (Exception e) {
                Throwable t = e.getCause() != null && e instanceof java.util.concurrent.ExecutionException ? e.getCause() : e;
                out = Output.line("error", t.toString());
                out.put("line", l);
            }
            Output.print(out);
        }
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 1) {
            System.err.println("usage: Launcher <scenario.jsonl>");
            System.exit(2);
        }
        Launcher launcher = new Launcher();
        try (Reader r = Files.newBufferedReader(Paths.get(args[0]), StandardCharsets.UTF_8)) {
            launcher.run(r);
        }
        launcher.context.close();
        System.exit(0);
    }
}
