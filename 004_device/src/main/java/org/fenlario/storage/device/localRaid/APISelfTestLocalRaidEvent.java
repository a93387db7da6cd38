/*
 * API event carrying the outcome of a drive self-test as one free-form string.
 */
package org.fenlario.storage.device.localRaid;

import org.fenlario.header.message.APIEvent;

public class APISelfTestLocalRaidEvent extends APIEvent {
    private String result;

    public APISelfTestLocalRaidEvent() {
    }

    /**
     * Binds the event to its API call id.
     */
    public APISelfTestLocalRaidEvent(String apiId) {
        super(apiId);
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
