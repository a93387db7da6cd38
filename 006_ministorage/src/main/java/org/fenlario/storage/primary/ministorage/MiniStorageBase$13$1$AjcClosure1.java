/*
 * Lets an around advice resume the success body of the download-data-volume completion. run takes
 * the completion from proceed's args and the reply from the captured state, passes both to
 * success_aroundBody0 and returns null.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.DownloadDataVolumeToPrimaryStorageReply;

public class MiniStorageBase$13$1$AjcClosure1 extends AroundClosure {
    public MiniStorageBase$13$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MiniStorageBase$13$1 ajc$this = (MiniStorageBase$13$1) args[0];
        DownloadDataVolumeToPrimaryStorageReply replyCopy = (DownloadDataVolumeToPrimaryStorageReply) state[1];
        MiniStorageBase$13$1.success_aroundBody0(ajc$this, replyCopy);
        return null;
    }
}
