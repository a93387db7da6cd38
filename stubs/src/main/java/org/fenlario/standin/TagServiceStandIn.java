/* Stands in for the host server's tag service ("tag"): puts a system tag on a resource after the
 * validators installed for the tag's format (TagManager.installSystemTagValidator) accept it; a
 * validator's refusal is the error. */
package org.fenlario.standin;

import java.util.Collections;

import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.header.Service;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.message.Message;
import org.fenlario.header.tag.APICreateSystemTagEvent;
import org.fenlario.header.tag.APICreateSystemTagMsg;
import org.fenlario.header.tag.TagInventory;
import org.fenlario.tag.TagManager;
import org.springframework.beans.factory.annotation.Autowired;

public class TagServiceStandIn implements Service {
    @Autowired
    private CloudBus bus;
    @Autowired
    private TagManager tagMgr;

    @Override
    public String getId() {
        return "tag";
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
        if (!(msg instanceof APICreateSystemTagMsg)) {
            bus.dealWithUnknownMessage(msg);
            return;
        }
        APICreateSystemTagMsg cmsg = (APICreateSystemTagMsg) msg;
        APICreateSystemTagEvent evt = new APICreateSystemTagEvent(cmsg.getId());
        cmsg.setSystemTags(Collections.singletonList(cmsg.getTag()));
        try {
            tagMgr.createTagsFromAPICreateMessage(cmsg, cmsg.getResourceUuid(), cmsg.getResourceType());
            TagInventory inv = new TagInventory();
            inv.setResourceUuid(cmsg.getResourceUuid());
            inv.setResourceType(cmsg.getResourceType());
            inv.setTag(cmsg.getTag());
            inv.setType("System");
            evt.setInventory(inv);
        } catch (OperationFailureException e) {
            evt.setError(e.getErrorCode());
        }
        bus.publish(evt);
    }
}
