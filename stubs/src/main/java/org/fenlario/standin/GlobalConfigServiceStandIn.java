/* Stands in for the host server's global-config service ("globalConfig"): updates a global config,
 * which validates the value and runs the config's update hooks; a config not known (its defining
 * class not loaded) or a refused value is the error. */
package org.fenlario.standin;

import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.config.GlobalConfig;
import org.fenlario.core.config.UpdateGlobalConfigMsg;
import org.fenlario.header.Service;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.springframework.beans.factory.annotation.Autowired;

public class GlobalConfigServiceStandIn implements Service {
    @Autowired
    private CloudBus bus;

    @Override
    public String getId() {
        return "globalConfig";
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
        if (!(msg instanceof UpdateGlobalConfigMsg)) {
            bus.dealWithUnknownMessage(msg);
            return;
        }
        UpdateGlobalConfigMsg umsg = (UpdateGlobalConfigMsg) msg;
        MessageReply reply = new MessageReply();
        GlobalConfig config = GlobalConfig.byIdentity(umsg.getCategory() + "." + umsg.getName());
        try {
            if (config == null) {
                throw new OperationFailureException(Platform.argerr("no global config[%s.%s]", umsg.getCategory(), umsg.getName()));
            }
            config.updateValue(umsg.getValue());
        } catch (OperationFailureException e) {
            reply.setError(e.getErrorCode());
        }
        bus.reply(umsg, reply);
    }
}
