/* Stands in for the host server's per-message licence quota check: for one message class, the
 * conditions under which the message needs quota and how much it needs. */
package org.fenlario.license;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

import org.fenlario.header.message.Message;

public class LicenseQuotaMessageHandler<T extends Message> {
    private final Class<T> messageClass;
    private final List<Predicate<Message>> checkConditions = new ArrayList<>();
    private Function<LicenseQuotaOccupyRequest, AddonQuotaStruct> requiredQuotaHandler;

    public LicenseQuotaMessageHandler(Class<T> messageClass) {
        this.messageClass = messageClass;
    }

    public Class<T> getMessageClass() {
        return messageClass;
    }

    public LicenseQuotaMessageHandler<T> addMessageRequiredQuotaHandler(Function<LicenseQuotaOccupyRequest, AddonQuotaStruct> handler) {
        this.requiredQuotaHandler = handler;
        return this;
    }

    public LicenseQuotaMessageHandler<T> addCheckCondition(Predicate<Message> condition) {
        checkConditions.add(condition);
        return this;
    }

    /** Whether the message is of this handler's class and meets every condition. */
    public boolean needCheck(Message msg) {
        return messageClass.isInstance(msg) && checkConditions.stream().allMatch(c -> c.test(msg));
    }

    /** The quota the message needs, empty when no required-quota handler is set. */
    public AddonQuotaStruct requiredQuota(LicenseQuotaOccupyRequest request) {
        return requiredQuotaHandler == null ? new AddonQuotaStruct() : requiredQuotaHandler.apply(request);
    }
}
