// Stand-in for the game's AbstractContainerScreen: widgets, one frame's drawing, and input.
package net.minecraft.client.gui.screens.inventory;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> {
	protected final T menu;
	protected final Minecraft minecraft = Minecraft.getInstance();
	protected final Font font = new Font();
	private final Component title;
	protected final int imageWidth, imageHeight;
	protected int leftPos, topPos, width, height;
	private final List<AbstractWidget> children = new ArrayList<>();
	private final List<AbstractWidget> renderables = new ArrayList<>();

	protected AbstractContainerScreen(T menu, Inventory inventory, Component title, int imageWidth, int imageHeight) {
		this.menu = menu;
		this.title = title;
		this.imageWidth = imageWidth;
		this.imageHeight = imageHeight;
	}

	public Component getTitle() {
		return title;
	}

	/** Lays the screen out anew for this window size. */
	public void init(int width, int height) {
		this.width = width;
		this.height = height;
		children.clear();
		renderables.clear();
		init();
	}

	protected void init() {
		leftPos = (width - imageWidth) / 2;
		topPos = (height - imageHeight) / 2;
	}

	public void resize(int width, int height) {
		init(width, height);
	}

	protected <W extends AbstractWidget> W addWidget(W widget) {
		children.add(widget);
		return widget;
	}

	protected <W extends AbstractWidget> W addRenderableWidget(W widget) {
		renderables.add(widget);
		return addWidget(widget);
	}

	/** A frame: the background, the renderables, then the labels. */
	public void extractRenderState(GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY, float partialTick) {
		extractBackground(guiGraphics, mouseX, mouseY, partialTick);
		for (AbstractWidget widget : renderables)
			widget.extractWidgetRenderState(guiGraphics, mouseX, mouseY, partialTick);
		extractLabels(guiGraphics, mouseX, mouseY);
	}

	public void extractBackground(GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY, float partialTick) {
	}

	protected void extractLabels(GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY) {
	}

	/** Escape and the inventory key (69, E) close the container. */
	public boolean keyPressed(KeyEvent event) {
		// This stub passes no key to widgets. The game's screen offers keys other than escape to
		// the focused widget first, and takes the inventory key from the key bindings rather than
		// a fixed 69.
		int key = InputConstants.getKey(event).getValue();
		if (key != InputConstants.KEY_ESCAPE && key != 69)
			return false;
		minecraft.player.closeContainer();
		return true;
	}

	public boolean charTyped(char character) {
		return children.stream().anyMatch(widget -> widget.isFocused() && widget.charTyped(character));
	}

	/** The widget under the mouse takes the focus and the click. */
	public boolean mouseClicked(double mouseX, double mouseY) {
		AbstractWidget clicked = null;
		for (AbstractWidget widget : children) {
			widget.setFocused(widget.isMouseOver(mouseX, mouseY));
			if (widget.isFocused())
				clicked = widget;
		}
		if (clicked != null)
			clicked.onClick();
		return clicked != null;
	}
}
