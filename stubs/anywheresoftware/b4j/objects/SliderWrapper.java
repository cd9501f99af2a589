/*
 * Stand-in for the B4J runtime's SliderWrapper (anywheresoftware.b4j.objects), a library no
 * registry serves. It raises _valuechange(value) when the value changes.
 */
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.BA;

import javafx.scene.control.Slider;

public class SliderWrapper extends NodeWrapper<Slider> {
	@Override
	public void bind(final BA ba, final String eventName) {
		super.bind(ba, eventName);
		if (ba.subExists(eventName + "_valuechange"))
			getObject().valueProperty().addListener((o, was, now) -> ba.raiseEvent(getObject(), eventName + "_valuechange", now.doubleValue()));
	}

	public double getValue() {
		return getObject().getValue();
	}

	public void setValue(double v) {
		getObject().setValue(v);
	}
}
