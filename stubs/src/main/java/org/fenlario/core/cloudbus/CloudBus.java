/* Stands in for the host server's message bus: services by id, send/call/reply (replies pass the
 * reply-marshal hooks), API events (also the error answer of an API message that is not a read),
 * and the API path through the global and per-service interceptors. Everything runs in this process. */
package org.fenlario.core.cloudbus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import org.fenlario.core.Platform;
import org.fenlario.core.apimediator.ApiServiceConfig;
import org.fenlario.core.thread.ThreadFacade;
import org.fenlario.header.Service;
import org.fenlario.header.apimediator.ApiMessageInterceptionException;
import org.fenlario.header.apimediator.ApiMessageInterceptor;
import org.fenlario.header.apimediator.GlobalApiMessageInterceptor;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.errorcode.SysErrors;
import org.fenlario.header.message.APIEvent;
import org.fenlario.header.message.APIGetMessage;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.AbstractBeforeDeliveryMessageInterceptor;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.header.query.APIQueryMessage;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;

public class CloudBus {
    private static final CLogger logger = Utils.getLogger(CloudBus.class);
    public static final String RESOURCE_UUID_HEADER = "resource-uuid";
    private static final long DEFAULT_TIMEOUT = TimeUnit.MINUTES.toMillis(2);

    @Autowired
    private ThreadFacade thdf;
    @Autowired
    private ApplicationContext context;

    private final Map<String, Service> services = new ConcurrentHashMap<>();
    private final Map<String, Consumer<Message>> waiters = new ConcurrentHashMap<>();
    private final Map<Class<?>, List<AbstractBeforeDeliveryMessageInterceptor>> beforeDelivery = new ConcurrentHashMap<>();

    public void registerService(Service service) {
        services.put(service.getId(), service);
    }

    public void makeLocalServiceId(Message msg, String serviceId) {
        msg.setServiceId(serviceId);
    }

    public String makeLocalServiceId(String serviceId) {
        return serviceId;
    }

    public void makeServiceIdByManagementNodeId(Message msg, String serviceId, String managementNodeId) {
        msg.setServiceId(serviceId);
    }

    public void makeTargetServiceIdByResourceUuid(Message msg, String serviceId, String resourceUuid) {
        msg.setServiceId(serviceId);
        msg.putHeaderEntry(RESOURCE_UUID_HEADER, resourceUuid);
    }

    public void installBeforeDeliveryMessageInterceptor(AbstractBeforeDeliveryMessageInterceptor interceptor, Class<?>... classes) {
        for (Class<?> c : classes) {
            beforeDelivery.computeIfAbsent(c, k -> Collections.synchronizedList(new ArrayList<>())).add(interceptor);
        }
    }

    private void deliver(Message msg) {
        thdf.submit(() -> {
            Service service = msg.getServiceId() == null ? null : services.get(msg.getServiceId());
            if (service == null) {
                replyErrorByMessageType(msg, Platform.err(SysErrors.UNKNOWN_MESSAGE_ERROR, "no service[id: %s] for message[%s]", msg.getServiceId(), msg.getClass().getName()));
                return;
            }
            try {
                for (AbstractBeforeDeliveryMessageInterceptor i : beforeDelivery.getOrDefault(msg.getClass(), Collections.emptyList())) {
                    i.beforeDeliveryMessage(msg);
                }
                service.handleMessage(msg);
            } catch (OperationFailureException e) {
                replyErrorByMessageType(msg, e.getErrorCode());
            } catch (Throwable e) {
                logger.warn(String.format("service[%s] threw on message[%s]", msg.getServiceId(), msg.getClass().getName()), e);
                replyErrorByMessageType(msg, Platform.inerr(e.toString()));
            }
        });
    }

    public void send(Message msg) {
        deliver(msg);
    }

    public <T extends Message> void send(List<T> msgs) {
        for (T m : msgs) {
            send(m);
        }
    }

    public void send(NeedReplyMessage msg, CloudBusCallBack callback) {
        expect(msg, r -> callback.run((MessageReply) r));
        deliver(msg);
    }

    public <T extends NeedReplyMessage> void send(List<T> msgs, CloudBusListCallBack callback) {
        send(msgs, msgs.size(), callback);
    }

    public <T extends NeedReplyMessage> void send(List<T> msgs, int parallelLevel, CloudBusListCallBack callback) {
        if (msgs.isEmpty()) {
            callback.run(new ArrayList<>());
            return;
        }
        MessageReply[] replies = new MessageReply[msgs.size()];
        int[] left = {msgs.size()};
        for (int i = 0; i < msgs.size(); i++) {
            int idx = i;
            send(msgs.get(i), new CloudBusCallBack(null) {
                @Override
                public void run(MessageReply reply) {
                    boolean last;
                    synchronized (replies) {
                        replies[idx] = reply;
                        last = --left[0] == 0;
                    }
                    if (last) {
                        List<MessageReply> ret = new ArrayList<>();
                        Collections.addAll(ret, replies);
                        callback.run(ret);
                    }
                }
            });
        }
    }

    public MessageReply call(NeedReplyMessage msg) {
        CompletableFuture<MessageReply> f = new CompletableFuture<>();
        send(msg, new CloudBusCallBack(null) {
            @Override
            public void run(MessageReply reply) {
                f.complete(reply);
            }
        });
        try {
            return f.get(timeoutOf(msg) + 1000, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            MessageReply r = new MessageReply();
            r.setError(Platform.err(SysErrors.TIMEOUT, "message[%s] timed out", msg.getClass().getName()));
            return r;
        }
    }

    private long timeoutOf(Message msg) {
        long t = msg instanceof NeedReplyMessage ? ((NeedReplyMessage) msg).getTimeout() : -1;
        return t > 0 ? t : DEFAULT_TIMEOUT;
    }

    /** Registers what to do with the one reply or API event that answers the message. */
    public void expect(Message msg, Consumer<Message> onAnswer) {
        waiters.put(msg.getId(), onAnswer);
        thdf.submitTimeout(() -> {
            if (waiters.containsKey(msg.getId())) {
                MessageReply r = new MessageReply();
                r.setError(Platform.err(SysErrors.TIMEOUT, "message[%s] timed out after %sms", msg.getClass().getName(), timeoutOf(msg)));
                reply(msg, r);
            }
        }, timeoutOf(msg));
    }

    private void answer(String id, Message answer) {
        Consumer<Message> w = waiters.remove(id);
        if (w == null) {
            return;
        }
        thdf.submit(() -> {
            try {
                w.accept(answer);
            } catch (RuntimeException e) {
                logger.warn(String.format("callback of message[%s] threw", id), e);
            }
        });
    }

    public void reply(Message request, MessageReply reply) {
        reply.setServiceId(request.getServiceId());
        // the MarshalReplyMessageExtensionPoint beans may rewrite a reply of their classes first
        if (request instanceof NeedReplyMessage) {
            for (MarshalReplyMessageExtensionPoint ext : context.getBeansOfType(MarshalReplyMessageExtensionPoint.class).values()) {
                if (ext.getReplyMessageClassForMarshalExtensionPoint().stream().anyMatch(c -> c.isInstance(reply))) {
                    ext.marshalReplyMessageBeforeSending(reply, (NeedReplyMessage) request);
                }
            }
        }
        answer(request.getId(), reply);
    }

    public void publish(Message event) {
        if (event instanceof APIEvent) {
            answer(((APIEvent) event).getApiId(), event);
        }
    }

    /** An API message is answered with an API event carrying the error; a synchronous read (get,
     * query) and any other message with a reply. */
    public void replyErrorByMessageType(Message msg, ErrorCode err) {
        if (msg instanceof APIMessage && !(msg instanceof APIGetMessage || msg instanceof APIQueryMessage)) {
            APIEvent evt = new APIEvent(msg.getId());
            evt.setError(err);
            publish(evt);
            return;
        }
        MessageReply reply = new MessageReply();
        reply.setError(err);
        reply(msg, reply);
    }

    public void dealWithUnknownMessage(Message msg) {
        replyErrorByMessageType(msg, Platform.err(SysErrors.UNKNOWN_MESSAGE_ERROR, "unknown message[%s]", msg.getClass().getName()));
    }

    private ApiServiceConfig configFor(Class<?> msgClass) {
        ApiServiceConfig config = null;
        for (ApiServiceConfig c : context.getBeansOfType(ApiServiceConfig.class).values()) {
            if (c.serves(msgClass)) {
                config = c;
            }
        }
        return config;
    }

    /** The service that the host's configuration names for a message class, or null. */
    public String serviceIdFor(Class<?> msgClass) {
        ApiServiceConfig config = configFor(msgClass);
        return config == null ? null : config.getServiceId();
    }

    /** The API path: global interceptors, then the per-service ones, then the service. */
    public void route(APIMessage msg) {
        ApiServiceConfig config = configFor(msg.getClass());
        try {
            List<GlobalApiMessageInterceptor> globals = new ArrayList<>(context.getBeansOfType(GlobalApiMessageInterceptor.class).values());
            globals.sort(Comparator.comparing(GlobalApiMessageInterceptor::getPosition));
            APIMessage m = msg;
            for (GlobalApiMessageInterceptor g : globals) {
                List<Class> classes = g.getMessageClassToIntercept();
                if (classes == null || classes.stream().anyMatch(c -> c.isInstance(msg))) {
                    m = g.intercept(m);
                }
            }
            if (config != null) {
                for (ApiMessageInterceptor i : config.getInterceptors()) {
                    m = i.intercept(m);
                }
                if (m.getServiceId() == null) {
                    m.setServiceId(config.getServiceId());
                }
            }
            send(m);
        } catch (ApiMessageInterceptionException e) {
            MessageReply reply = new MessageReply();
            reply.setError(e.getErrorCode());
            reply(msg, reply);
        } catch (org.fenlario.header.apimediator.StopRoutingException e) {
            // an interceptor answered the message itself
        }
    }
}
