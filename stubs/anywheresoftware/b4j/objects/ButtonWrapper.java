/*
 * Stand-in for the B4J runtime's ButtonWrapper and RadioButtonWrapper
 * (anywheresoftware.b4j.objects), a library no registry serves. A button raises _click; a radio
 * button raises _selectedchange(selected).
 */
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.BA;

import javafx.scene.control.ButtonBase;
import javafx.scene.control.RadioButton;

public class ButtonWrapper extends NodeWrapper<ButtonBase> {
	@Override
	public void bind(final BA ba, final String eventName) {
		super.bind(ba, eventName);
		if (ba.subExists(eventName + "_click"))
			getObject().setOnAction(e -> ba.raiseEvent(getObject(), eventName + "_click"));
	}

	public static class RadioButtonWrapper extends ButtonWrapper {
		@Override
		public void bind(final BA ba, final String eventName) {
			super.bind(ba, eventName);
			if (ba.subExists(eventName + "_selectedchange"))
				radio().selectedProperty().addListener((o, was, now) -> ba.raiseEvent(getObject(), eventName + "_selectedchange", now));
		}

		private RadioButton radio() {
			return (RadioButton) getObject();
		}

		public boolean getSelected() {
			return radio().isSelected();
		}

		public void setSelected(boolean b) {
			radio().setSelected(b);
		}
	}
}
