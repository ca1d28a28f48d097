// Stand-in for SMSSDK: the handler that gets the outcome of a verification step.
package cn.smssdk;

public class EventHandler {
    public void afterEvent(int event, int result, Object data) {
    }
}
