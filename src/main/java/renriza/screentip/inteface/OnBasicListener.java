/*
 * Callback contract: implementers receive a boolean flag and a message string per call.
 */
package renriza.screentip.inteface;

public interface OnBasicListener {//基础接口的反馈
    public void result(boolean connect,String message);
}
