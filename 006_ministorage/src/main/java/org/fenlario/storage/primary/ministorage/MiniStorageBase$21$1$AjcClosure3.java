/*
 * Closure handed to the success around advice of the download completion: run takes the completion
 * from args[0] and the download reply from the stored state[1], calls success_aroundBody2 with
 * them, and returns null.
 */
package org.fenlario.storage.primary.ministorage;

public class MiniStorageBase$21$1$AjcClosure3 extends org.aspectj.runtime.internal.AroundClosure {
    public MiniStorageBase$21$1$AjcClosure3(Object[] args) { super(args); }
    public Object run(Object[] args) {
        Object[] state = this.state;
        MiniStorageBase$21$1.success_aroundBody2(/*this*/ (org.fenlario.storage.primary.ministorage.MiniStorageBase$21$1) args[0], ( org.fenlario.header.storage.primary.DownloadIsoToPrimaryStorageReply) state[1]);
        return null;
    }
}
