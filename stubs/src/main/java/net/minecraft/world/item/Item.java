// Stand-in for the game's Item: just a name.
package net.minecraft.world.item;

public record Item(String name) {
	@Override
	public String toString() {
		return name;
	}
}
