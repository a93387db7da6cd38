/* Stands in for the host server's HTTP client to agents and backup-storage servers: each call goes
 * to the agent stand-in in this process, is printed, and is answered asynchronously. */
package org.fenlario.header.rest;

import java.net.URI;
import java.util.Map;

import org.fenlario.core.thread.ThreadFacade;
import org.fenlario.kvm.KvmResponseWrapper;
import org.fenlario.standin.AgentStandIn;
import org.fenlario.utils.gson.JSONObjectUtil;
import org.springframework.beans.factory.annotation.Autowired;

public class RESTFacade {
    @Autowired
    private ThreadFacade thdf;

    public <T> void asyncJsonPost(String url, Object cmd, JsonAsyncRESTCallback<T> callback) {
        URI uri = URI.create(url);
        String target = uri.getHost() + (uri.getPort() > 0 ? ":" + uri.getPort() : "");
        AgentStandIn.log(target, uri.getPath(), cmd instanceof String ? JSONObjectUtil.toObject((String) cmd, Map.class) : cmd);
        thdf.submit(() -> {
            Class<T> clz = callback.getReturnClass();
            T rsp = clz == KvmResponseWrapper.class ? clz.cast(new KvmResponseWrapper(target, uri.getPath(), cmd)) : AgentStandIn.answer(target, uri.getPath(), cmd, clz);
            try {
                callback.success(rsp);
            } catch (org.fenlario.header.errorcode.OperationFailureException e) {
                // the host fails the call with the error a callback throws
                callback.fail(e.getErrorCode());
            }
        });
    }

    /** The stand-in answers at once. */
    public <T> T syncJsonPost(String url, Object cmd, Class<T> returnClass) {
        URI uri = URI.create(url);
        String target = uri.getHost() + (uri.getPort() > 0 ? ":" + uri.getPort() : "");
        AgentStandIn.log(target, uri.getPath(), cmd);
        return AgentStandIn.answer(target, uri.getPath(), cmd, returnClass);
    }

    public <T> void asyncJsonPost(String url, String body, Map<String, String> headers, JsonAsyncRESTCallback<T> callback) {
        asyncJsonPost(url, (Object) body, callback);
    }

    /** The stand-in answers at once, so the timeout never passes. */
    public <T> void asyncJsonPost(String url, String body, Map<String, String> headers, JsonAsyncRESTCallback<T> callback, java.util.concurrent.TimeUnit unit, long timeout) {
        asyncJsonPost(url, (Object) body, callback);
    }
}
