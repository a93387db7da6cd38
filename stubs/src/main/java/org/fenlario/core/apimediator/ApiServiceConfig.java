/* Stands in for the host server's service configuration file: which API messages go to a service,
 * and which interceptors check them on the way. Each part's Spring XML declares one per service. */
package org.fenlario.core.apimediator;

import java.util.ArrayList;
import java.util.List;

import org.fenlario.header.apimediator.ApiMessageInterceptor;

public class ApiServiceConfig {
    private String serviceId;
    private List<String> messagePackages = new ArrayList<>();
    private List<ApiMessageInterceptor> interceptors = new ArrayList<>();

    public String getServiceId() { return serviceId; }
    public void setServiceId(String serviceId) { this.serviceId = serviceId; }
    public List<String> getMessagePackages() { return messagePackages; }
    public void setMessagePackages(List<String> messagePackages) { this.messagePackages = messagePackages; }
    public List<ApiMessageInterceptor> getInterceptors() { return interceptors; }
    public void setInterceptors(List<ApiMessageInterceptor> interceptors) { this.interceptors = interceptors; }

    public boolean serves(Class<?> msgClass) {
        for (String p : messagePackages) {
            if (msgClass.getName().equals(p) || msgClass.getName().startsWith(p + ".")) {
                return true;
            }
        }
        return false;
    }
}
