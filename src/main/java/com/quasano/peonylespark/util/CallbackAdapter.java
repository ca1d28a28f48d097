package com.quasano.peonylespark.util;

/**
 * Turns the first shake the detector reports into a "shake" event for the ad page's script
 * interface; the detector is stopped then, so one shake is one event.
 */
final class CallbackAdapter implements OnShakeListener {
    private final PeonylesparkJavascriptInterface jsInterface;
    private final ShakeDetector detector;

    CallbackAdapter(PeonylesparkJavascriptInterface jsInterface, ShakeDetector detector) {
        this.jsInterface = jsInterface;
        this.detector = detector;
    }

    @Override
    public void onShake() {
        detector.stop();
        jsInterface.notifyEventListener("shake");
    }
}
