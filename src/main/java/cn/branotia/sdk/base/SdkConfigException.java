/*
 * Unchecked exception that carries only a message, so code that throws it needs no throws clause.
 */
package cn.branotia.sdk.base;

public class SdkConfigException extends RuntimeException {

    public SdkConfigException(String message) {
        super(message);
    }
}
