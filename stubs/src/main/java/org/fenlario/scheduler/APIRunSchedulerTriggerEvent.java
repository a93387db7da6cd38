/* Stands in for the host server's answer to APIRunSchedulerTriggerMsg. */
package org.fenlario.scheduler;

import org.fenlario.header.message.APIEvent;

public class APIRunSchedulerTriggerEvent extends APIEvent {
    public APIRunSchedulerTriggerEvent(String apiId) {
        super(apiId);
    }
}
