// Stand-in for the game's EditBox: a text field that tells its responder of each change.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
	private String value = "";
	private int maxLength = 32;
	private Consumer<String> responder;

	public EditBox(Font font, int x, int y, int width, int height, Component message) {
		super(x, y, width, height, message);
	}

	public void setMaxLength(int maxLength) {
		this.maxLength = maxLength;
	}

	public void setResponder(Consumer<String> responder) {
		this.responder = responder;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String text) {
		value = text.length() > maxLength ? text.substring(0, maxLength) : text;
		if (responder != null)
			responder.accept(value);
	}

	@Override
	public boolean charTyped(char character) {
		// Appends at the end whether or not the box has focus; the game's EditBox inserts at the
		// cursor, and only when focused and editable.
		setValue(value + character);
		return true;
	}

	/** Backspace (259) deletes the last character; other keys come as typed characters. */
	@Override
	public boolean keyPressed(KeyEvent event) {
		if (event.key() != 259 || value.isEmpty())
			return false;
		setValue(value.substring(0, value.length() - 1));
		return true;
	}

	@Override
	public void extractWidgetRenderState(GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY, float partialTick) {
		guiGraphics.drawn.add("box [" + value + "] at " + x + "," + y + " size " + width + "x" + height + (isFocused() ? " focused" : ""));
	}
}
