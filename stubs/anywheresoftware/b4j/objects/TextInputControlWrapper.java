/*
 * Stand-in for the B4J runtime's TextInputControlWrapper and its TextArea and TextField wrappers
 * (anywheresoftware.b4j.objects), a library no registry serves. They raise
 * _textchanged(old, new) when the text changes.
 */
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.BA;

import javafx.scene.control.TextInputControl;

public class TextInputControlWrapper extends NodeWrapper<TextInputControl> {
	@Override
	public void bind(final BA ba, final String eventName) {
		super.bind(ba, eventName);
		if (ba.subExists(eventName + "_textchanged"))
			getObject().textProperty().addListener((o, was, now) -> ba.raiseEvent(getObject(), eventName + "_textchanged", was, now));
	}

	public String getText() {
		return getObject().getText();
	}

	public void setText(String text) {
		getObject().setText(text);
	}

	public static class TextAreaWrapper extends TextInputControlWrapper {
	}

	public static class TextFieldWrapper extends TextInputControlWrapper {
	}
}
