/*
 * Message-bus callback that turns a GetImageChainInfoReply into one workflow step. A failed reply
 * fails the flow trigger. Otherwise it records in the shared flow data whether the image has a
 * chain of more than one element, then advances the flow. run passes through AsyncBackupAspect
 * into AjcClosure1, which calls run_aroundBody0.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.storage.backup.imagestore.GetImageChainInfoReply;

class BlockPrimaryStorageBase$ImageCache$2$1$1 extends CloudBusCallBack {
                private final FlowTrigger trigger;
                final BlockPrimaryStorageBase$ImageCache$2$1 parent;
                /**
                 * Flow data map shared with the other steps. Only the needPullImageChainToken key
                 * is written here, and only with true.
                 */
                private final Map data;
                private final String needPullImageChainToken;
                
                BlockPrimaryStorageBase$ImageCache$2$1$1(final BlockPrimaryStorageBase$ImageCache$2$1 parent,final AsyncBackup backup,final AsyncBackup[] backups,final FlowTrigger trigger,final Map data,final String needPullImageChainToken) {
                    super(backup,backups);
                    this.parent = parent;
                    this.trigger = trigger;
                    this.data = data;
                    this.needPullImageChainToken = needPullImageChainToken;
                    HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this) ;
                }

                // woven chain: thread context, then async backup, then the body
                @Override
                public void run(MessageReply reply) {
                    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
                    AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
                    // Slot 1 holds the reply, which AjcClosure1 passes on to run_aroundBody0.
                    Object[] state = new Object[2];
                    state[0] = this;
                    state[1] = reply;
                    aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                            new BlockPrimaryStorageBase$ImageCache$2$1$1$AjcClosure1(state));
                }

                /**
                 * Calls exactly one of trigger.fail or trigger.next for each reply.
                 */
                static final void run_aroundBody0(BlockPrimaryStorageBase$ImageCache$2$1$1 callback, MessageReply reply) {
                    if (!reply.isSuccess()) {
                        callback.trigger.fail(reply.getError());
                        return;
                    }

                    GetImageChainInfoReply r = reply.castReply();
                    // Example: a chain of 3 entries sets the flag, while a chain of 1 entry leaves
                    // the key unset.
                    if (r.getChain().size() > 1) {
                        // this is a image chain: base -> snapshot ->.....
                        callback.data.put(callback.needPullImageChainToken, true);
                    }

                    // Runs whether or not the flag was set, so single-element chains move on too.
                    callback.trigger.next();
                }
            }
