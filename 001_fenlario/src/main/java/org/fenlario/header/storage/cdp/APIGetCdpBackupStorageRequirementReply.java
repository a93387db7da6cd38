/*
 * Reply to the CDP requirement query. It holds a nextStep text and two string-to-string maps,
 * required and current, each reached through a plain getter and setter. fieldsTo lists "all" for
 * the REST response.
 */
package org.fenlario.header.storage.cdp;

import java.util.HashMap;
import java.util.Map;

import org.fenlario.header.message.APIReply;
import org.fenlario.header.rest.RestResponse;

@RestResponse(fieldsTo = {"all"})
public class APIGetCdpBackupStorageRequirementReply extends APIReply {
    private String nextStep;
    // required and current are separate maps and stay null unless set. The example shows that
    // their keys need not match: qemuVersion in one, cdpVersion in the other.
    private Map<String, String> required;
    private Map<String, String> current;

    public Map<String, String> getRequired() {
        return required;
    }

    public void setRequired(Map<String, String> required) {
        this.required = required;
    }

    public Map<String, String> getCurrent() {
        return current;
    }

    public void setCurrent(Map<String, String> current) {
        this.current = current;
    }

    public String getNextStep() {
        return nextStep;
    }

    public void setNextStep(String nextStep) {
        this.nextStep = nextStep;
    }

    public static APIGetCdpBackupStorageRequirementReply __example__() {
        APIGetCdpBackupStorageRequirementReply reply = new APIGetCdpBackupStorageRequirementReply();
        Map<String, String> current = new HashMap<>();
        current.put("cdpVersion", "cdp");
        Map<String, String> required = new HashMap<>();
        required.put("qemuVersion", "6.2.0");
        reply.setCurrent(current);
        reply.setRequired(required);
        // The example sets nextStep to the literal text "None", not to null.
        reply.setNextStep("None");
        return reply;
    }
}
