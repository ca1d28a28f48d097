package kankan.wheel.widget;

/**
 * Told whenever the item in the centre of a WheelView changes.
 */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
