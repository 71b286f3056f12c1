/*
 * Immutable EventBus payload; ApiCallbackWrapper posts one with OTHER_LOGIN when the server
 * returns code 401.
 */
package cn.branotia.u9kt.message;

public class MessageEvent {
    public final MessageType type;

    public MessageEvent(MessageType type) {
        this.type = type;
    }
}
