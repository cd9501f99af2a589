/*
 * Stand-in for the B4J runtime's ColorPickerWrapper (anywheresoftware.b4j.objects), a library no
 * registry serves. It raises _valuechanged(paint) when the colour changes.
 */
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import javafx.scene.control.ColorPicker;
import javafx.scene.paint.Color;
import javafx.scene.paint.Paint;

public class ColorPickerWrapper extends NodeWrapper<ColorPicker> {
	@Override
	public void bind(final BA ba, final String eventName) {
		super.bind(ba, eventName);
		if (ba.subExists(eventName + "_valuechanged"))
			getObject().valueProperty().addListener((o, was, now) -> ba.raiseEvent(getObject(), eventName + "_valuechanged", AbsObjectWrapper.ConvertToWrapper(new JFX.PaintWrapper(), now)));
	}

	public Paint getSelectedColor() {
		return getObject().getValue();
	}

	public void setSelectedColor(Paint p) {
		getObject().setValue((Color) p);
	}
}
