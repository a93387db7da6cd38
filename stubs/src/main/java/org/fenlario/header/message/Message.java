/* Stands in for the host server's message base: an id, the service it goes to, and headers. */
package org.fenlario.header.message;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.fenlario.core.Platform;

public abstract class Message implements Serializable, Cloneable, org.fenlario.header.core.AsyncBackup {
    private String id = Platform.getUuid();
    private String serviceId;
    private long createdTime = System.currentTimeMillis();
    private transient Map<String, Object> headers = new HashMap<>();

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getServiceId() { return serviceId; }
    public void setServiceId(String serviceId) { this.serviceId = serviceId; }
    public long getCreatedTime() { return createdTime; }

    public Map<String, Object> getHeaders() {
        if (headers == null) {
            headers = new HashMap<>();
        }
        return headers;
    }

    public void setHeaders(Map<String, Object> headers) {
        this.headers = headers;
    }

    public void putHeaderEntry(String key, Object value) {
        getHeaders().put(key, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T getHeaderEntry(String key) {
        return (T) getHeaders().get(key);
    }

    public static String uuid() {
        return Platform.getUuid();
    }

    public String getMessageName() {
        return getClass().getName();
    }
}
