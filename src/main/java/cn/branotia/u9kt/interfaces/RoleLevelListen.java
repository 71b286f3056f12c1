/*
 * RoleLevelCallback passes true with the reply data or false with an error message.
 */
package cn.branotia.u9kt.interfaces;

public interface RoleLevelListen {

    void roleLevelResult(boolean success, String msg);
}
