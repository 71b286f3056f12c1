/*
 * Reports only success and has no method for failure.
 */
package cn.branotia.u9kt.interfaces;

public interface EnterGameResultListen {

    void enterGameSuccess();
}
