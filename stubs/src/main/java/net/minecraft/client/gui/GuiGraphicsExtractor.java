// Stand-in for the game's GuiGraphicsExtractor: records what a frame draws, one line each.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.Identifier;

public class GuiGraphicsExtractor {
	public final List<String> drawn = new ArrayList<>();

	public void blit(String pipeline, Identifier texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
		// A missing texture throws in this stub; the game draws a missing-texture pattern instead.
		if (Thread.currentThread().getContextClassLoader().getResource("assets/" + texture.namespace() + "/" + texture.path()) == null)
			throw new IllegalStateException("Missing texture " + texture);
		drawn.add("texture " + texture + " at " + x + "," + y + " size " + width + "x" + height);
	}

	public void text(Font font, String text, int x, int y, int color, boolean shadow) {
		drawn.add("text '" + text + "' at " + x + "," + y);
	}
}
