// Stand-in for the game's AbstractWidget: a box on the screen that can take focus, clicks and keys.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
	protected final int x, y, width, height;
	protected final Component message;
	private boolean focused;

	protected AbstractWidget(int x, int y, int width, int height, Component message) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.message = message;
	}

	public boolean isFocused() {
		return focused;
	}

	public void setFocused(boolean focused) {
		this.focused = focused;
	}

	/**
	 * Tests only the bounds here; the game's AbstractWidget also requires the widget to be active
	 * and visible.
	 */
	public boolean isMouseOver(double mouseX, double mouseY) {
		return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
	}

	public void onClick() {
	}

	public boolean keyPressed(KeyEvent event) {
		return false;
	}

	public boolean charTyped(char character) {
		return false;
	}

	public abstract void extractWidgetRenderState(GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY, float partialTick);
}
