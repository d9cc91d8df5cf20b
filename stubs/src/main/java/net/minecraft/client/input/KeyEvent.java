// Stand-in for the game's KeyEvent (GLFW key codes).
package net.minecraft.client.input;

public record KeyEvent(int key, int scancode, int modifiers) {
}
