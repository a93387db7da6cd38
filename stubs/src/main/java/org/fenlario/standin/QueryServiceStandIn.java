/* Stands in for the host server's query facade ("query"): an API query message names, through its
 * @AutoQuery, the inventory it returns; the inventory's @Inventory names the record class. The
 * conditions (field op value) become one JPQL query over that record, run as written with
 * parameters, and the rows come back as inventories in the reply. */
package org.fenlario.standin;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.Service;
import org.fenlario.header.message.APIReply;
import org.fenlario.header.message.Message;
import org.fenlario.header.query.APIQueryMessage;
import org.fenlario.header.query.APIQueryReply;
import org.fenlario.header.query.AutoQuery;
import org.fenlario.header.query.QueryCondition;
import org.fenlario.header.search.Inventory;
import org.springframework.beans.factory.annotation.Autowired;

public class QueryServiceStandIn implements Service {
    public static final String SERVICE_ID = "query";

    @Autowired
    private CloudBus bus;
    @Autowired
    private DatabaseFacade dbf;

    @Override
    public String getId() {
        return SERVICE_ID;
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
        if (msg instanceof APIQueryMessage) {
            handle((APIQueryMessage) msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    private static Field findField(Class<?> c, String name) {
        for (Class<?> k = c; k != null; k = k.getSuperclass()) {
            try {
                return k.getDeclaredField(name);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        return null;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object convert(Class<?> type, String value) {
        if (type.isEnum()) {
            return Enum.valueOf((Class<Enum>) type, value);
        }
        if (type == long.class || type == Long.class) {
            return Long.valueOf(value);
        }
        if (type == int.class || type == Integer.class) {
            return Integer.valueOf(value);
        }
        if (type == boolean.class || type == Boolean.class) {
            return Boolean.valueOf(value);
        }
        return value;
    }

    private void handle(APIQueryMessage msg) {
        APIReply reply;
        try {
            AutoQuery aq = msg.getClass().getAnnotation(AutoQuery.class);
            Inventory inv = (Inventory) aq.inventoryClass().getAnnotation(Inventory.class);
            Class<?> vo = inv.mappingVOClass();
            StringBuilder jpql = new StringBuilder(String.format("select vo from %s vo", vo.getSimpleName()));
            Map<String, Object> params = new HashMap<>();
            int i = 0;
            for (QueryCondition c : msg.getConditions()) {
                Field f = findField(vo, c.getName());
                if (f == null) {
                    throw new IllegalArgumentException(String.format("%s has no field %s", aq.inventoryClass().getSimpleName(), c.getName()));
                }
                String op = c.getOp() == null ? "=" : c.getOp();
                if (!op.matches("=|!=|>|<|>=|<=|like|not like|in|not in")) {
                    throw new IllegalArgumentException(String.format("unknown query operator %s", op));
                }
                String p = "p" + i++;
                jpql.append(i == 1 ? " where " : " and ").append("vo.").append(c.getName()).append(' ')
                        .append(op.equals("!=") ? "<>" : op).append(op.endsWith("in") ? " (:" + p + ")" : " :" + p);
                if (op.endsWith("in")) {
                    List<Object> vs = new ArrayList<>();
                    for (String v : c.getValue().split(",")) {
                        vs.add(convert(f.getType(), v.trim()));
                    }
                    params.put(p, vs);
                } else {
                    params.put(p, convert(f.getType(), c.getValue()));
                }
            }
            if (msg.getSortBy() != null && findField(vo, msg.getSortBy()) != null) {
                jpql.append(" order by vo.").append(msg.getSortBy()).append("desc".equalsIgnoreCase(msg.getSortDirection()) ? " desc" : " asc");
            }
            List<?> rows = dbf.list(jpql.toString(), vo, params, msg.getLimit() == null ? -1 : msg.getLimit());
            reply = (APIReply) aq.replyClass().getDeclaredConstructor().newInstance();
            if (reply instanceof APIQueryReply) {
                ((APIQueryReply) reply).setTotal((long) rows.size());
            }
            if (!msg.isCount()) {
                String valueOf = inv.collectionValueOfMethod().isEmpty() ? "valueOf" : inv.collectionValueOfMethod();
                Method m = aq.inventoryClass().getMethod(valueOf, Collection.class);
                Object invs = m.invoke(null, rows);
                reply.getClass().getMethod("setInventories", List.class).invoke(reply, invs);
            }
        } catch (Exception e) {
            Throwable t = e instanceof java.lang.reflect.InvocationTargetException ? e.getCause() : e;
            reply = new APIReply();
            reply.setError(Platform.argerr("cannot query %s: %s", msg.getClass().getSimpleName(), t.getMessage()));
        }
        bus.reply(msg, reply);
    }
}
